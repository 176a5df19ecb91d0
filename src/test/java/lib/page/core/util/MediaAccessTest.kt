/*
 * Grants media permissions one at a time through the application shadow and reads
 * getMediaAccessScope after each grant. Grants accumulate, so the scope goes from Denied with
 * none, to Partial with only the user-selected grant, to Full once READ_MEDIA_IMAGES is also held.
 */
package lib.page.core.util

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Full image access, picked images only, or none, from the grants held. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaAccessTest {

    @Test
    fun scopeFollowsGrants() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(MediaAccessScope.Denied, app.getMediaAccessScope())
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        assertEquals(MediaAccessScope.Partial, app.getMediaAccessScope())
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        assertEquals(MediaAccessScope.Full, app.getMediaAccessScope())
    }
}
