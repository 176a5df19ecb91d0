package lib.wordbit.overlay

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.ClickGate
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ContinuousUsePopupBinding
import lib.wordbit.layouts.ScreenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.concurrent.TimeUnit

/**
 * The study bubble: with its setting on, leaving the app brings it up over other apps, and it leads to
 * its screens; closing it hides it for the chosen minutes, which the service then honours.
 */
@RunWith(RobolectricTestRunner::class)
class OverlayUtilsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        DataTestSetup.start()
        SettingDataManager.setOverlayHideUntil(0)
        ClickGate.open()
    }

    /** Runs the main looper (and lets background threads work) until [next] gives something. */
    private fun <T> waitFor(next: () -> T?): T? {
        repeat(150) {
            next()?.let { return it }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return next()
    }

    private fun startedActivity(cls: Class<*>) = waitFor {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
    }

    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /** Later tests get the host's windows as before. */
    @After
    fun forgetTheVisibleWindows() {
        System.clearProperty("robolectric.areWindowsMarkedVisible")
    }

    @Test
    fun leavingTheAppWithTheBubbleOnShowsItAndItOpensItsScreens() {
        // A device's window manager shows each screen's window, and only a shown window plays the
        // loading screen's animation; the host marks its windows shown only when asked to.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        // The bubble's own setting: "every 10 minutes" in its interval dialog.
        val screen = Robolectric.buildActivity(OverlaySelectActivity::class.java).setup()
        screen.get().binding.btnOverlaySetting.performClick()
        val list = findList(ShadowDialog.getLatestDialog().window!!.decorView)!!
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertTrue(SharedPreferenceManager.getBoolean(OverlayUtils.overlayEnabledKey, false))

        // The user leaves: the last screen stops.
        screen.pause().stop()
        // With no screen showing, a device ranks the process below the foreground; the host keeps no such rank.
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), arrayOf(app.packageName))
                .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))

        val start = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == OverlayService::class.java.name }
        // The work that brings the bubble back every chosen number of minutes waits its first turn.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork(OverlayUtils.overlayWorkName).get().single().state)
        Robolectric.buildService(OverlayService::class.java, start!!).create().startCommand(0, 1)

        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        val bubble = windows.views.single {
            (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }
        ContinuousUsePopupBinding.bind(bubble).fieldOverlay.performClick()
        assertTrue(bubble !in windows.views)

        val loading = startedActivity(OverlayAdActivity::class.java)!!
        Robolectric.buildActivity(OverlayAdActivity::class.java, loading).setup()
        val select = startedActivity(OverlaySelectActivity::class.java)!!
        val next = Robolectric.buildActivity(OverlaySelectActivity::class.java, select).setup().get()
        assertEquals(View.VISIBLE, next.binding.btnNextStudy.visibility)
    }

    /** WorkManager's clock is the host's only where the host instruments it. */
    @Test
    @Config(instrumentedPackages = ["androidx.work"])
    fun theBubblesWorkRunsAtItsTurnAndBringsTheBubbleBack() {
        SharedPreferenceManager.putBoolean(OverlayUtils.overlayEnabledKey, true)
        // The user leaves: the bubble's service starts at once and its work is enqueued.
        Robolectric.buildActivity(OverlaySelectActivity::class.java).setup().pause().stop()
        generateSequence { shadowOf(app).nextStartedService }.count()
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(OverlayUtils.overlayWorkName).get()

        // Its minutes (30 unless chosen) pass: WorkManager runs the work, which starts the service again.
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES)
        assertTrue(waitFor { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == OverlayService::class.java.name } } != null)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theBubbleSettingsShowTheirTitleAndTheStoredChoiceWhenReopened() {
        val screen = Robolectric.buildActivity(OverlaySelectActivity::class.java).setup().get()
        fun open(): ListView {
            ScreenTexts.tap(screen.binding.btnOverlaySetting)
            return findList(ShadowDialog.getLatestDialog().window!!.decorView)!!
        }
        // the bubble is off: Off, the last row, is checked
        val first = open()
        assertEquals(first.count - 1, first.checkedItemPosition)
        ScreenTexts.tap(first.getChildAt(2))
        val reopened = open()
        assertEquals(listOf("Bubble settings", "Every 10 minutes", "Every 30 minutes", "Every 60 minutes", "Every 120 minutes", "Off"),
            ScreenTexts.of(ShadowDialog.getLatestDialog().window!!.decorView))
        assertEquals(2, reopened.checkedItemPosition)
    }

    @Test
    fun closingTheBubbleHidesItForItsMinutes() {
        val view = OverlayUtils().buildOverlayView(30)!!
        ContinuousUsePopupBinding.bind(view).btnOverlayClose.performClick()
        val until = SettingDataManager.getOverlayHideUntil()
        assertTrue(until > System.currentTimeMillis() + 29 * 60_000L)
        val service = Robolectric.buildService(OverlayService::class.java).get()
        assertTrue(service.isOverlayAvailable())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theBubbleReadsStudyAndCloseApartAndCloseHidesIt() {
        SharedPreferenceManager.putBoolean(OverlayUtils.overlayEnabledKey, true)
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), arrayOf(app.packageName))
                .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        Robolectric.buildService(OverlayService::class.java).create().startCommand(0, 1)
        val bubble = ContinuousUsePopupBinding.bind(ScreenTexts.windows().single {
            (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        })
        ShadowLooper.idleMainLooper()

        assertEquals(listOf<String>(), ScreenTexts.overlapping(bubble.textOverlay, bubble.btnOverlayClose))
        ScreenTexts.tap(bubble.btnOverlayClose)
        assertTrue(SettingDataManager.getOverlayHideUntil() > System.currentTimeMillis())
        assertTrue(bubble.root !in ScreenTexts.windows())
    }
}
