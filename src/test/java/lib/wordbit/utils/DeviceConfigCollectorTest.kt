/*
 * Pretends the device runs Android 11 by overwriting Build.VERSION.SDK_INT. It then expects
 * hasPhoneStatePermission to answer false for a bare Application that has been granted no
 * permissions.
 */
package lib.wordbit.utils

import android.os.Build
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** The permissions reported with the device's settings are the ones the app holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceConfigCollectorTest {

    @Test
    fun aDeniedPhoneStatePermissionOnAndroid11IsReportedDenied() {
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        try {
            assertFalse(DeviceConfigCollector.hasPhoneStatePermission(ApplicationProvider.getApplicationContext()))
        } finally {
            // SDK_INT is a static field that later tests in the run also see, so the real value is
            // restored even when the assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
