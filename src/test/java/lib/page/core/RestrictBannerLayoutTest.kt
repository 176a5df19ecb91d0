/*
 * Inflates the restrict banner through its generated binding on the application context. It checks
 * that the root starts hidden and that the description view holds the restrict action message
 * string.
 */
package lib.page.core

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import lib.page.core.databinding.LayoutRestrictBannerBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The built resources serve the first commit's binding classes: the restrict banner binds every view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestrictBannerLayoutTest {

    @Test
    fun bindingFindsTheBannerViewsInTheBuiltLayout() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The app theme is applied before inflating, so the inflation sees the same theme the
        // app's screens use.
        context.setTheme(lib.wordbit.R.style.AppTheme)
        val binding = LayoutRestrictBannerBinding.inflate(LayoutInflater.from(context))

        assertEquals(View.GONE, binding.root.visibility)
        assertEquals(context.getString(R.string.txt_restrict_action_msg), binding.textDesc.text.toString())
    }
}
