package lib.page.core.gallery

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The pager opens on the asked photo and the arrows move through the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagingGalleryActivityTest {

    @Test
    fun opensOnStartIndexAndArrowsMove() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
        val intent = Intent(app, PagingGalleryActivity::class.java)
            .putStringArrayListExtra("photo_urls", arrayListOf("content://a/1", "content://a/2", "content://a/3"))
            .putExtra("start_index", 1)
            .putExtra("is_editable", false)
        val activity = Robolectric.buildActivity(PagingGalleryActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // clicks are throttled against the clock, which a fresh test starts near zero; the last
        // click time is shared by the whole app and outlives a test that clicked later on its clock
        lib.page.core.util.ClickGate.open()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val count = activity.findViewById<TextView>(R.id.text_count)
        assertEquals("2 / 3", count.text.toString())

        activity.binding.btnRight.performClick()
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(2, activity.binding.pager.currentItem)
        assertEquals("3 / 3", count.text.toString())
        // past the last photo nothing moves
        activity.binding.btnRight.performClick()
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(2, activity.binding.pager.currentItem)
    }
}
