/*
 * Tests when the study-goal congratulation goes out. Below the goal, sendCongratulation leaves the
 * share flag off and broadcasts no congratulation action. With a goal of 2 served through
 * remote-config defaults and two study entries logged, the same call leads a running review screen
 * to show the dialog, whose text is formatted with the goal. setUp gives each test its own
 * preferences and turns both share flags off before anything else runs.
 */
package lib.wordbit.lockservice

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.delivery.review.ReviewActivity
import lib.wordbit.popup.congratulation.DialogCongratulation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The study-goal congratulation: quiet below the goal (100 words by default), and naming the goal once it is reached. */
@RunWith(RobolectricTestRunner::class)
class CongratulationReceiverTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        lib.page.core.EachTestsPreferences.use()
        // Both share flags start false, so a test can tell whether sending switched the enable
        // flag on.
        SharedPreferenceManager.putBoolean(DialogCongratulation.KEY_IS_SHOW_ENABLE_SHARE, false)
        SharedPreferenceManager.putBoolean(DialogCongratulation.KEY_IS_SHOW_ALREADY_SHARE, false)
    }

    @Test
    fun belowTheGoalNothingIsSent() {
        // Nothing has been studied in this test, so the learned count stays below the default goal
        // and the call should change nothing.
        CongratulationReceiver.sendCongratulation()
        assertFalse(SharedPreferenceManager.getBoolean(DialogCongratulation.KEY_IS_SHOW_ENABLE_SHARE, false))
        assertFalse(shadowOf(app).broadcastIntents.any { it.action == CongratulationReceiver.ACTION_CONGRATULATION })
    }

    @Test
    fun reachingTheGoalShowsTheDialogThatNamesIt() {
        DataTestSetup.start()
        // The mode is set before the review screen is built, which is the screen expected to host
        // the dialog.
        BaseApplication2.modeType = BaseApplication2.ModeType.APP_MODE
        val intent = Intent(app, ReviewActivity::class.java).putExtra("type", DateReview.typeOne())
        val activity = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
        // The goal of the remote config (set after the screen's start, which sets its own defaults).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("congratulation_study" to """{"goal_count": 2, "goal_enable": true}"""))
        // Two study entries bring today's learned count to 2, equal to the goal set above, so
        // sending is no longer quiet.
        DataManager.addHistory("main", "study", WordBitItemManager.getItem(1)!!)
        DataManager.addHistory("main", "study", WordBitItemManager.getItem(2)!!)

        // What the end of a study, review or quiz round calls.
        CongratulationReceiver.sendCongratulation()
        // The screen waits a few seconds off the main thread and shows a toast before the dialog.
        var dialog: DialogFragment? = null
        // Polls up to 300 times; each round advances the main looper by 100 ms and sleeps 25 ms,
        // covering the delay and the toast, and stops looking once a dialog with a view is found.
        repeat(300) {
            if (dialog?.view == null) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                Thread.sleep(25)
                dialog = activity.supportFragmentManager.findFragmentByTag("DialogCongratulation") as? DialogFragment
            }
        }
        // The failure message lists the fragments, the goal in use, today's learned count and the
        // top activity, so a miss shows which step did not happen.
        assertNotNull("shown: ${activity.supportFragmentManager.fragments}, goal ${CongratulationReceiver.instance.item.count}, learned ${DataManager.todayLearnCount()}, top ${lib.wordbit.AppManager.topActivity}", dialog?.view)
        val text = dialog!!.requireView().findViewById<TextView>(R.id.text_top2).text.toString()
        // The expected text is the description string formatted with 2, the goal from the config.
        assertEquals(app.getString(R.string.str_congratulation_des, 2), text)
    }
}
