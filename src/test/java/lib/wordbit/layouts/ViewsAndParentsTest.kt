/*
 * Robolectric tests that drive three screens and check that the views their code reads exist and
 * sit where that code needs them. The category dialog from the study card fills one of its two
 * lists, and the example game's result sheet is expanded with its next button shown. The Hanja
 * settings dialog gives its mean box a height and the text it was given. setUp marks the tutorial
 * complete, prepares the test data and opens ClickGate before each test.
 */
package lib.wordbit.layouts

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.ClickGate
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.category.DialogCategory
import lib.wordbit.data.DataTestSetup
import lib.wordbit.hanja.HanjaSetting
import lib.wordbit.learning.LearnFragment
import lib.wordbit.quiz.ExampleGameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Views the code reads are in the layouts with their ids and inside the parents the code needs. */
@RunWith(RobolectricTestRunner::class)
class ViewsAndParentsTest {

    /**
     * The tutorial flag is set before any activity is built, so MainActivity can open on the study
     * card.
     */
    @Before
    fun setUp() {
        EachTestsPreferences.use()
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        DataTestSetup.start()
        ClickGate.open()
    }

    @Test
    fun theCategoryDialogFromTheStudyCardListsItsLevels() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var fragment: LearnFragment
        assertTrue(ScreenTexts.await {
            (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LearnFragment)
                ?.also { fragment = it }?.mItem != null
        })
        // Advances the looper clock one second after the card came up and before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // The tap on the category group is expected to add a DialogCategory to LearnFragment's
        // child fragments.
        fragment.binding.groupCategory.performClick()

        assertTrue(ScreenTexts.await {
            // The dialog's _binding is checked before binding is read, and either of its two lists
            // having children ends the wait.
            val dialog = fragment.childFragmentManager.fragments.filterIsInstance<DialogCategory>().firstOrNull()
            // The dialog picks the list it opens on off the main thread (the study type), as it is written.
            dialog?._binding != null && (dialog.binding.listLearnlevel.childCount > 0 || dialog.binding.listCategory.childCount > 0)
        })
    }

    @Test
    fun theExampleGameShowsItsResultSheet() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ExampleGameActivity::class.java).putExtra("item_id", 1)
        val activity = Robolectric.buildActivity(ExampleGameActivity::class.java, intent).setup().get()
        // One second of looper time lets the game finish its posted setup before Done is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        activity.binding.btnDone.performClick()
        ShadowLooper.idleMainLooper()

        // After Done, the result sheet must be VISIBLE, its behaviour EXPANDED and its next button
        // shown.
        assertEquals(View.VISIBLE, activity.binding.fieldBottomSheet.visibility)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.behavior.state)
        assertTrue(activity.binding.btnMyResultNext.isShown)
    }

    @Test
    fun theHanjaSettingsDialogLaysOutItsMeanBox() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = HanjaSetting.newInstance("學 learn", "16", "", "a summary", -1, -1)
        dialog.show(host.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()

        // the mean box takes the height its size setting gives, in its own parent
        val mean = dialog.binding.meanField
        // The dialog's window is measured at exactly 1080 px wide and at most 1920 px high, then
        // laid out at the height it measured, so the mean box gets a real height.
        mean.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        mean.rootView.layout(0, 0, 1080, mean.rootView.measuredHeight)
        assertTrue(mean.height > 0)
        // The mean box shows the first argument passed to newInstance.
        assertEquals("學 learn", mean.text.toString())
    }
}
