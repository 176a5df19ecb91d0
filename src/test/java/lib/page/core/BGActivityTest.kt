package lib.page.core

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BGActivity hands over to the app's main screen through its action; FirstActivity shows its plain page. */
@RunWith(RobolectricTestRunner::class)
class BGActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun bgActivityFinishesAndOpensTheMainScreen() {
        // it finishes in onCreate, after which the system takes it no further
        val activity = Robolectric.buildActivity(BGActivity::class.java).create().get()

        assertTrue(activity.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals("${app.packageName}.intent.action.MAIN_ACTIVITY", next.action)
        assertEquals("lib.wordbit.MainActivity", app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
    }

    @Test
    fun firstActivityShowsItsPage() {
        val activity = Robolectric.buildActivity(FirstActivity::class.java).setup().get()

        val page = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertEquals(Color.WHITE, (page.background as ColorDrawable).color)
    }
}
