/*
 * Robolectric tests that bring up the app's screens, dialogs and bound layouts and check what they
 * show a reader through ScreenTexts. The checks are: no shown text that only repeats its own
 * view's id or reads "Game", no shown view that takes taps but shows no word, image or background,
 * and tutorial buttons whose text contrasts with their face by at least 3.0. Each test builds its
 * own host activities. Work that is posted or loaded off the main thread is let run with
 * ShadowLooper or ScreenTexts.await before the view tree is walked.
 */
package lib.wordbit.layouts

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.button.MaterialButton
import lib.page.core.EachTestsPreferences
import lib.wordbit.AppManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.learning.LearnFragment
import lib.wordbit.learning.inner.BaseInnerFragment
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.DataTestSetup
import androidx.databinding.ViewDataBinding
import lib.wordbit.databinding.ActivityEditBackgroundBinding
import lib.wordbit.databinding.ActivityGameIntroBinding
import lib.wordbit.databinding.ActivityGameSettingsBinding
import lib.wordbit.databinding.FragmentCrosswordGamePauseDialogBinding
import lib.wordbit.databinding.FragmentTutorialDialogBinding
import lib.wordbit.databinding.FragmentWaddleResetDialogBinding
import lib.wordbit.databinding.FragmentWaddleSelectWordLevelDialogBinding
import lib.wordbit.databinding.ItemHintWordBinding
import lib.wordbit.hanja.HanjaSetting
import lib.wordbit.quiz.ExampleGameActivity
import lib.wordbit.delivery.review.ReviewActivity
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.userdelivery.MemoDeliveryActivity
import lib.wordbit.userdelivery.UserEditActivity
import lib.wordbit.delivery.others.DeliCategoryData
import lib.wordbit.delivery.others.DeliveryOthersActivity
import com.google.gson.Gson
import lib.wordbit.databinding.FragmentTimeAttackNewSeasonDialogBinding
import lib.wordbit.databinding.FragmentWaddlePauseBinding
import lib.wordbit.databinding.LayoutReviewStageClearBinding
import lib.wordbit.editedlist.ReviewPopupActivity
import lib.wordbit.setting.SettingActivity
import lib.wordbit.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Texts the code does not set read as plain words, readable on their backgrounds. */
@RunWith(RobolectricTestRunner::class)
class LabelsTest {

    /**
     * Runs before every test, so each screen below is built only after the preferences and the
     * test data have been set up by these two calls.
     */
    @Before
    fun setUp() {
        EachTestsPreferences.use()
        DataTestSetup.start()
        // the package code the app's own constants set; the settings screen reads its language pair
        AppManager.mConstants.appName = "enkr"
    }

    /**
     * The settings screen and the review popup are walked for placeholder texts, and the settings
     * screen must also show its study mode labels.
     */
    @Test
    fun settingsAndTheReviewPopupShowNoViewIds() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Runs the work the activity posted during setup, so texts set by posted work are in place
        // before the walk.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), ScreenTexts.idWords(settings.window.decorView))
        assertTrue(ScreenTexts.of(settings.window.decorView).containsAll(listOf("Study mode", "Study", "Quiz")))

        // The popup opens on item 1 of the test data; the same id is used by the other screens
        // below that take an item.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReviewPopupActivity::class.java).putExtra("item_id", 1)
        val popup = Robolectric.buildActivity(ReviewPopupActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), ScreenTexts.idWords(popup.window.decorView))
    }

    /**
     * Inflates the layouts of four game dialogs with no fragment code behind them, so only the
     * texts written in the layouts themselves are checked.
     */
    @Test
    fun theGameDialogsReadAsWhatTheyAre() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        listOf(
            FragmentCrosswordGamePauseDialogBinding.inflate(host.layoutInflater).root,
            FragmentWaddlePauseBinding.inflate(host.layoutInflater).root,
            FragmentTimeAttackNewSeasonDialogBinding.inflate(host.layoutInflater).root,
            LayoutReviewStageClearBinding.inflate(host.layoutInflater).root,
        ).forEach { root ->
            host.setContentView(root)
            // Each root is set as the host's content first: a root with no parent reports isShown
            // false, and both walkers would then return an empty list without looking.
            ShadowLooper.idleMainLooper()
            assertEquals(emptyList<String>(), ScreenTexts.idWords(root))
        }
    }

    /**
     * Looks for tappable views that show nothing, across bound layouts, the Hanja dialog, several
     * activities and the study card of each category.
     */
    @Test
    fun whatTakesATapShowsAWordOrAnImage() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the game screens' bindings set their own listeners
        listOf<ViewDataBinding>(
            ActivityGameSettingsBinding.inflate(host.layoutInflater),
            ActivityGameIntroBinding.inflate(host.layoutInflater),
            ActivityEditBackgroundBinding.inflate(host.layoutInflater),
            FragmentTutorialDialogBinding.inflate(host.layoutInflater),
            FragmentWaddleResetDialogBinding.inflate(host.layoutInflater),
            FragmentWaddleSelectWordLevelDialogBinding.inflate(host.layoutInflater),
            ItemHintWordBinding.inflate(host.layoutInflater),
        ).forEach { binding ->
            binding.executePendingBindings()
            // Each binding's root replaces the previous one as the host's content, so only one
            // layout is attached and walked at a time.
            host.setContentView(binding.root)
            ShadowLooper.idleMainLooper()
            assertEquals(emptyList<String>(), ScreenTexts.blankControls(binding.root))
        }

        // The Hanja settings dialog is shown through the host's fragment manager, and its
        // binding's root is walked once the looper has run the show.
        val hanja = HanjaSetting.newInstance("學 learn", "16", "", "a summary", -1, -1)
        hanja.show(host.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), ScreenTexts.blankControls(hanja.binding.root))

        // The talk category is handed to DeliveryOthersActivity as Gson JSON under its fragmentKey
        // extra.
        val talk = Gson().toJson(DeliCategoryData(DeliveryOthersActivity.CODE_TALK, 1))
        listOf<Pair<Class<out Activity>, (Intent) -> Intent>>(
            ExampleGameActivity::class.java to { it.putExtra("item_id", 1) },
            ReviewActivity::class.java to { it.putExtra("item_id", 1) },
            MyMemoDeliverySettingActivity::class.java to { it },
            // the memo delivery's cards (its sample card when empty), a new memo, the talk cards' bubbles
            MemoDeliveryActivity::class.java to { it.putExtra("type", "goal") },
            UserEditActivity::class.java to { it.putExtra("type", "goal") },
            DeliveryOthersActivity::class.java to { it.putExtra(DeliveryOthersActivity.fragmentKey, talk) },
        ).forEach { (activity, extras) ->
            val intent = extras(Intent(ApplicationProvider.getApplicationContext(), activity))
            // Each activity is built with the intent its paired function returns; for
            // MyMemoDeliverySettingActivity that intent is left as it is.
            val screen = Robolectric.buildActivity(activity, intent).setup().get()
            // the memo delivery and the cards load off the main thread
            ScreenTexts.await(1) { false }
            assertEquals(emptyList<String>(), ScreenTexts.blankControls(screen.window.decorView))
        }

        // the study card of each shipped category, with its level buttons, play and chat buttons
        // and the example game's entry
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        // With the tutorial marked complete, MainActivity is expected to open on the study card
        // that the wait below looks for.
        SharedPreferenceManager.putString("key_example_mode", "game")
        (1..6).forEach { category ->
            DataManager.setCategoryIds(listOf(category))
            // Each of categories 1 to 6 is chosen on its own, and the manager's items are cleared
            // before each new MainActivity is built.
            WordBitItemManager.clearItems()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The study card sits two levels down: LearnFragment in the activity's
            // fragment_container, then the inner fragment in LearnFragment's own container with
            // the same id. The wait lasts up to the default 5 seconds, until that inner fragment's
            // item belongs to the chosen category.
            assertTrue(ScreenTexts.await {
                val learn = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LearnFragment
                (learn?.childFragmentManager?.findFragmentById(R.id.fragment_container) as? BaseInnerFragment)?.mItem?.categoryId == category
            })
            // One more second of looper time lets the card's remaining posted work run before it
            // is walked.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // The message names the category, so a failure shows which of the six cards has the
            // blank control.
            assertEquals("category $category", emptyList<String>(), ScreenTexts.blankControls(main.window.decorView))
        }
    }

    /**
     * calculateContrast rejects a translucent background, so the background's alpha is forced to
     * 255 first. For example, black text on white gives 21.0, and white on white gives 1.0.
     */
    private fun contrast(text: Int, background: Int) =
        ColorUtils.calculateContrast(text, ColorUtils.setAlphaComponent(background, 255))

    @Test
    fun theTutorialsButtonsAreReadable() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        listOf(activity.binding.buttonNext, activity.binding.buttonClose).forEach { button ->
            val face = (button as? MaterialButton)?.backgroundTintList?.defaultColor ?: Color.WHITE
            // A button that is not a MaterialButton, or has no tint list, is measured against
            // white. Its current text colour must reach a ratio of 3.0, and the message names the
            // button by its text.
            assertTrue("${button.text}", contrast((button as TextView).currentTextColor, face) >= 3.0)
        }
    }
}
