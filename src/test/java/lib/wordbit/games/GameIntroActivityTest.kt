/*
 * Checks the intro's watch-ad path under Robolectric. The test registers itself on the default
 * EventBus, clicks the intro's first button and polls the main looper until the activity finishes.
 * It then checks that exactly one RewardEvent("extend") arrived. Registering happens before the
 * click, and unregistering sits in finally so a failed run leaves no subscriber on the
 * process-wide bus.
 */
package lib.wordbit.games

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The intro's watch-ad button asks the game for the reward and closes the intro. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameIntroActivityTest {

    private val events = mutableListOf<Any>()

    @Subscribe
    fun onReward(event: GameIntroActivity.RewardEvent) {
        events += event
    }

    /**
     * Searches depth first in child order and returns the first Button under view, or null; the
     * test relies on the watch-ad button being the first one in the intro's tree.
     */
    private fun findButton(view: View): Button? = when (view) {
        is Button -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findButton(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun watchAdButtonPostsRewardAndCloses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
        EventBus.getDefault().register(this)
        try {
            val activity = Robolectric.buildActivity(GameIntroActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            findButton(activity.window.decorView)!!.performClick()
            // the view model sends the event from a background dispatcher
            val until = System.currentTimeMillis() + 5_000
            // Polls for at most five seconds, idling the main looper every 20 ms so that work
            // posted back from the background reaches the activity.
            while (!activity.isFinishing && System.currentTimeMillis() < until) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
            }
            assertTrue(activity.isFinishing)
            assertEquals(listOf(GameIntroActivity.RewardEvent("extend")), events)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
