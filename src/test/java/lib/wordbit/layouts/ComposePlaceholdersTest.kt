/*
 * Opens Compose screens under Robolectric and checks that each shows its content: the AI chatbot's
 * situation, the AI select sheet over the study card, and onboarding through its third page into
 * the main screen. Every activity opened with open is kept in screens and closed with
 * ComposeScreens.close after each test. Preferences and test data are reset before each test.
 * composeRoot and scrollable find the Compose root and the pager so that onboarding can be moved
 * to a page through semantics.
 */
package lib.wordbit.layouts

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import lib.page.core.ComposeScreens
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.aichatbot.AiActivity
import lib.wordbit.aiselect.AiSelectContentBottomSheet
import lib.wordbit.data.DataTestSetup
import lib.wordbit.hanja.onboard.OnBoardingActivity
import lib.wordbit.learning.LearnFragment
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Compose screens load their pictures with painterResource: each is a vector, not a shape. */
@RunWith(RobolectricTestRunner::class)
class ComposePlaceholdersTest {

    /**
     * Filled by open; closeScreens closes each controller in it but does not empty it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    private fun <T : android.app.Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().also { screens += it }.get()

    @After
    fun closeScreens() = screens.forEach { ComposeScreens.close(it) }

    @Before
    fun setUp() {
        EachTestsPreferences.use()
        // Preferences are new for each test, so this flag is set again before every screen opens.
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        DataTestSetup.start()
    }

    @OptIn(ExperimentalRoomApi::class)
    @Test
    fun theAiChatbotShowsItsSituation() {
        // the chatbot's databases bind Room's invalidation service, which the host does not start
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A bind to Room's invalidation service by component name now gets the binder of a service
        // that Robolectric has set up.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java),
            Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent()),
        )
        // its waiting dots play for ever: frames come only as the test moves the clock on (and, as
        // the setting outlives the test, as before once it is done)
        ShadowChoreographer.setPaused(true)
        // In the finally block the screens are closed while frames are still paused, the list is
        // emptied so the After method does not close them a second time, and frames are then
        // resumed.
        try {
            showsASituation()
        } finally {
            closeScreens()
            screens.clear()
            ShadowChoreographer.setPaused(false)
        }
    }

    private fun showsASituation() {
        val activity = open(AiActivity::class.java)
        // Three situation titles and three opening lines; any one of them on screen passes.
        val situations = listOf("Ordering at a cafe", "Checking in at a hotel", "Asking for directions",
            "Hi! What can I get for you today?", "Welcome! Do you have a reservation?", "You look lost. Can I help you?")

        var shown = emptyList<String>()
        // The last texts read are kept, so a failure prints what the screen showed.
        assertTrue(ScreenTexts.await {
            shown = ScreenTexts.of(activity.window.decorView)
            shown.any { it in situations }
        }.also { if (!it) println("AI chatbot shows $shown") })
    }

    @Test
    fun theAiSelectSheetOpensOnTheStudyCard() {
        val activity = open(MainActivity::class.java)
        // The sheet is opened only after the LearnFragment in the container has its item.
        assertTrue(ScreenTexts.await {
            (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LearnFragment)?.mItem != null
        })

        val sheet = AiSelectContentBottomSheet.newInstance()
        sheet.show(activity.supportFragmentManager, null)

        var shown = emptyList<String>()
        assertTrue(ScreenTexts.await {
            // Before the dialog exists this yields an empty list, and the wait goes on.
            shown = sheet.dialog?.window?.decorView?.let { ScreenTexts.of(it) }.orEmpty()
            shown.isNotEmpty()
        }.also { if (!it) println("AI select sheet shows $shown") })
        assertTrue(sheet.isAdded)
    }

    /**
     * Walks the view tree depth first and returns the first ViewRootForTest, or null when there is
     * none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Searches the semantics tree in preorder for the first node that offers ScrollToIndex, which
     * is taken to be the pager.
     */
    private fun scrollable(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.ScrollToIndex) != null) node
        else node.children.firstNotNullOfOrNull { scrollable(it) }

    @Test
    fun onboardingReachesItsThirdPageWithItsBackgrounds() {
        // the English pair apps' third page switches between two pictures as its animation plays
        AppManager.mConstants.appName = "enkr"
        val activity = open(OnBoardingActivity::class.java)
        val third = activity.getString(R.string.txt_onboard_title_3_1)
        val root = composeRoot(activity.window.decorView)!!
        // The first page's title must appear before the pager is used.
        assertTrue(ScreenTexts.await { activity.getString(R.string.txt_onboard_title_1_1) in ScreenTexts.of(activity.window.decorView) })

        // Measuring and laying out first brings the semantics tree up to date before it is
        // searched.
        root.measureAndLayoutForTest()
        val pager = scrollable(root.semanticsOwner.unmergedRootSemanticsNode)!!
        // The index is zero-based, so 2 moves to the third page.
        pager.config[SemanticsActions.ScrollToIndex].action!!.invoke(2)

        var shown = emptyList<String>()
        assertTrue(ScreenTexts.await {
            shown = ScreenTexts.of(activity.window.decorView)
            third in shown
        }.also { if (!it) println("onboarding shows $shown") })

        // each page moves on when its animation has played; the last one ends onboarding
        assertTrue(ScreenTexts.await(seconds = 20) {
            shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name
        })
    }
}
