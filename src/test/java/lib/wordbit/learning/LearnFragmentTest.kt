/*
 * Robolectric tests that build MainActivity until LearnFragment in its container holds an item,
 * then drive the study tab by view clicks, simulated finger presses and direct calls such as
 * subscribeCategory and onSlideChange. They check stored levels, favourites and categories, the
 * inner card chosen for each category, dialogs, started activities, and on a phone-sized screen
 * that controls and texts do not overlap. setUp clears preferences, the UserDBHelper singleton,
 * WordBitItemManager's items and the click gate before each test. openStudyTab and waitFor are the
 * shared entry: they poll the main looper until loads made off the main thread have posted their
 * results. tap advances the clock first so the gate does not drop a tap. The hanja WebView's
 * client callbacks and JavaScript interface are called by hand.
 */
package lib.wordbit.learning

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lib.wordbit.BaseItemController.Move
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.DataTestSetup
import lib.page.core.ui.slidetounlock.ISimpleSlideListener
import lib.wordbit.category.DialogCategory
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.learning.contentlist.DialogContentList2
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.delivery.others.DeliveryOthersActivity
import lib.wordbit.delivery.review.ReviewActivity
import lib.wordbit.data.user.DateReview
import lib.wordbit.popup.DialogGoogleBackupRemind
import lib.wordbit.learning.inner.BaseInnerFragment
import lib.wordbit.learning.inner.HanjaFragment
import lib.wordbit.learning.inner.PatternFragment
import lib.wordbit.learning.inner.SentenceFragment
import lib.wordbit.learning.inner.WordFragment
import lib.wordbit.learning.inner.WordImageFragment
import lib.wordbit.databinding.FragmentLearnWordImageBinding
import lib.wordbit.report.DialogErrorReport
import lib.wordbit.lockservice.ScreenService
import lib.wordbit.layouts.ScreenTexts
import lib.wordbit.aichat.AiExplainActivity
import lib.wordbit.quiz.EXAMPLE_TYPE
import lib.wordbit.quiz.ExampleGameActivity
import lib.wordbit.quiz.QuizUtil
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import lib.wordbit.report.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The study tab: MainActivity puts LearnFragment in its container, and it holds an item of
 * content.db; the cover tab, the category dialog, the hanja and infobox cards, the unlock and the
 * interval prompt of the main screen around it.
 */
@RunWith(RobolectricTestRunner::class)
class LearnFragmentTest {

    @Before
    fun setUp() {
        EachTestsPreferences.use()
        // This flag is put before any activity is built, because every test expects MainActivity
        // to put a LearnFragment in R.id.fragment_container.
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        // user.db and the current item of an earlier test in this JVM are not this test's
        UserDBHelper.instance = null
        WordBitItemManager.clearItems()
        // nor its last tap (the clock starts over in each test; a new process has no last tap)
        lib.page.core.util.ClickGate.open()
    }

    /** The tab is picked and the card loaded off the main thread: run the main looper until the card is in. */
    private fun waitFor(done: () -> Boolean) {
        // Polls up to 200 times, 25 ms apart, so for about five seconds of wall time at most. It
        // returns quietly when the time runs out and leaves the caller's next assertion to report
        // the failure.
        repeat(200) {
            if (done()) return
            // Each round runs the main thread's queued tasks, which is where results posted by
            // background loads are applied. The sleep gives the background threads time to finish
            // before the next check.
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
    }

    private fun openStudyTab(intent: Intent? = null, created: () -> Unit = {}): LearnFragment {
        // created() runs right after onCreate and before start. A caller can therefore set state
        // there, such as remote config defaults, that the later lifecycle steps meet.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).create().also { created() }
            .start().postCreate(null).resume().visible().get()
        // Waits until the container holds a LearnFragment whose mItem is set. If it never does,
        // the hard cast on the next line fails the test there.
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LearnFragment)?.mItem != null }
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as LearnFragment
    }

    /** A tap a moment after the screen came up (taps closer than 100 ms to the last one are dropped). */
    private fun tap(view: View) {
        // Advancing the main looper's clock by a second puts the tap well past the 100 ms gap and
        // first runs any work posted for that second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
    }

    /**
     * The card is the child fragment in the tab's own fragmentContainer. The safe cast gives null
     * while nothing, or something other than a BaseInnerFragment, is there.
     */
    private fun innerCard(fragment: LearnFragment) =
        fragment.childFragmentManager.findFragmentById(fragment.binding.fragmentContainer.id) as? BaseInnerFragment

    @Test
    fun studyTabShowsTheCurrentItem() {
        val fragment = openStudyTab()

        assertTrue(fragment.isAdded)
        val item = fragment.mItem
        assertNotNull(item)
        assertTrue(item!!.word.isNotEmpty())
        // The inner card gets its item after the tab does, so it is awaited separately before the
        // two item ids are compared.
        waitFor { innerCard(fragment)?.mItem != null }
        assertEquals(item.itemId, innerCard(fragment)!!.mItem!!.itemId)
    }

    @Test
    fun aStudyTabWhoseViewIsRebuiltShowsACardAgain() {
        val fragment = openStudyTab()
        // Detach and attach with commitNow destroy and recreate the fragment's view while the
        // fragment instance stays. The new view's container must then get a card again.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitFor { innerCard(fragment)?.mItem != null }
        assertNotNull(innerCard(fragment)?.mItem)
    }

    @Test
    fun flipNextShowsAnotherCardAndFlipBackTheFirstAgain() {
        val fragment = openStudyTab()
        val first = fragment.mItem!!

        fragment.subscribeCategory(Move.NEXT, true)
        // subscribeCategory loads the next card asynchronously, so the changed id is polled for
        // rather than read right after the call.
        waitFor { fragment.mItem?.itemId != first.itemId }
        assertNotEquals(first.itemId, fragment.mItem!!.itemId)

        // Move.PRE from the second card must give back exactly the first card, so NEXT and PRE
        // step through the same order in both directions.
        fragment.subscribeCategory(Move.PRE, true)
        waitFor { fragment.mItem?.itemId == first.itemId }
        assertEquals(first.itemId, fragment.mItem!!.itemId)
    }

    /** The app sent to the background and brought back: a flip still shows the next card. */
    @Test
    fun aStudyTabBackFromTheBackgroundStillFlipsToTheNextCard() {
        // setup() runs create through visible in one call. The controller is kept so the same
        // activity can be sent through the background lifecycle afterwards.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { (main.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as? LearnFragment)?.mItem != null }
        val fragment = main.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as LearnFragment
        val first = fragment.mItem!!

        // A full round trip to the background and back on the same activity and fragment instance,
        // before the flip is tried.
        main.pause().stop().restart().start().resume()
        fragment.subscribeCategory(Move.NEXT, true)
        waitFor { fragment.mItem?.itemId != first.itemId }
        assertNotEquals(first.itemId, fragment.mItem!!.itemId)
    }

    @Test
    fun learnedButtonStoresTheLevelAndAReopenedTabShowsIt() {
        val fragment = openStudyTab()
        val item = fragment.mItem!!

        tap(fragment.binding.fieldLearnlevelButtons.buttonLearned)
        // The learned button stores level 3 for the card's item id, and the button shows as
        // selected.
        assertEquals(3, EditedDataManager.getLevel(item.itemId))
        assertTrue(fragment.binding.fieldLearnlevelButtons.buttonLearned.isSelected)

        // the app starts again: a new helper over user.db, a new study tab on the same card
        UserDBHelper.getInstance().close()
        UserDBHelper.instance = null
        WordBitItemManager.clearItems()
        val reopened = openStudyTab()
        // The reopened tab must land on the same card, so that its learned button's state is the
        // one stored above.
        assertEquals(item.itemId, reopened.mItem!!.itemId)
        assertTrue(reopened.binding.fieldLearnlevelButtons.buttonLearned.isSelected)
    }

    @Test
    fun favouriteButtonSavesTheCardAndMarksBothButtons() {
        val fragment = openStudyTab()
        val item = fragment.mItem!!

        tap(fragment.binding.buttonFavorite)

        assertTrue(EditedDataManager.isFavorite(item.itemId))
        // One tap must mark both buttonFavorite and popupFavorite as selected, as well as store
        // the favourite.
        assertTrue(fragment.binding.buttonFavorite.isSelected)
        assertTrue(fragment.binding.popupFavorite.isSelected)
    }

    /** The main screen as the lock screen opens it. */
    private fun lockScreenStart() = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        .putExtra(ScreenService.lockScreenKey, true)

    private fun row(list: RecyclerView, position: Int): View {
        // A row has a view holder only once the RecyclerView has laid it out, so it is awaited.
        // The position is an adapter position.
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun coverTabCoversTheCardAtOnceAndTheStudyTabUncoversIt() {
        val fragment = openStudyTab()
        // The cover and study tabs belong to MainActivity's action bar binding, not to the
        // fragment's.
        val tabs = (fragment.requireActivity() as MainActivity).binding.actionbar
        val cover = fragment.binding.layoutCover.root
        assertEquals(View.GONE, cover.visibility)

        tap(tabs.tabCover)
        // The cover is shown after the tab's handling has run on the looper, so its visibility is
        // polled.
        waitFor { cover.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, cover.visibility)
        // it covers the card from below its word down, the meaning with it
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val card = innerCard(fragment) as WordFragment
        // Positions are compared in screen coordinates because the cover, the card's texts and the
        // container sit in different parents.
        val covered = onScreen(cover)
        assertTrue(covered.top > onScreen(card.binding.textMainWord).top)
        assertTrue(covered.top <= onScreen(card.binding.textMeanWord).top)
        // The cover's bottom must reach at least the bottom of the card container, so no part of
        // the card below the word is left uncovered.
        assertTrue(covered.bottom >= onScreen(fragment.binding.fragmentContainer).bottom)

        tap(tabs.tabStudy)
        // A tap on the study tab must hide the cover again, and the change is polled as it was
        // when covering.
        waitFor { cover.visibility == View.GONE }
        assertEquals(View.GONE, cover.visibility)
    }

    private fun onScreen(view: View) = IntArray(2).let {
        // getLocationOnScreen fills the array with x then y. The Rect adds the view's width and
        // height to them, so views in different parents can be compared by top and bottom.
        view.getLocationOnScreen(it)
        android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height)
    }

    /** On a phone's screen (the default one is too short to show the card beside an ad banner). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun eachControlOfTheStudyTabTakesAFingerAtItsCentreAndLeavesTheCardsTextFree() {
        // the repeat and AI chat buttons show too, and the game button moves to the other side
        SharedPreferenceManager.putBoolean("key_repeat", true)
        // The ai_config default is set inside created so that it exists before the tab starts and
        // shows btnStartAiChatbot.
        val fragment = openStudyTab {
            Firebase.remoteConfig.setDefaultsAsync(mapOf("ai_config" to """{"chat_enable": true}"""))
        }
        val b = fragment.binding
        // The AI button being shown confirms that the config took effect before anything is
        // measured. The card having its item means that its texts are filled.
        waitFor { b.btnStartAiChatbot.isShown && innerCard(fragment)?.mItem != null }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Keeps the screen rectangles of the card's shown, non-blank TextViews. takeIf drops a
        // text whose getGlobalVisibleRect reports no visible part.
        val cardTexts = ScreenTexts.shown(innerCard(fragment)!!.requireView()).filter { it is TextView && it.text.isNotBlank() }
            .mapNotNull { text -> android.graphics.Rect().takeIf { text.getGlobalVisibleRect(it) } }
        // Controls are the tab's shown, clickable views outside the card's container. The card's
        // own buttons are therefore not held to the no-overlap rule here.
        val controls = ScreenTexts.shown(b.root).filter { it.isClickable && !ScreenTexts.within(it, b.fragmentContainer) }
        // containsAll only requires these controls to be found. Any further clickable view outside
        // the card is checked in the loop too.
        assertTrue(controls.containsAll(listOf(b.groupCategory, b.groupCategoryPosition, b.buttonFavorite, b.btnMatchGame,
            b.btnRepeat, b.btnPlayGame, b.btnStartAiChatbot, b.fieldLearnlevelButtons.buttonUnknown,
            b.fieldLearnlevelButtons.buttonUncertain, b.fieldLearnlevelButtons.buttonLearned)))
        assertTrue(cardTexts.isNotEmpty())

        controls.forEach { control ->
            val at = android.graphics.Rect().apply { control.getGlobalVisibleRect(this) }
            // A control with an empty visible rectangle could not be touched at all, so a width
            // and height above zero are required first.
            assertTrue(at.width() > 0 && at.height() > 0)
            // a finger put down at its centre: the window hands the touch to the control, which shows it pressed
            assertTrue("$control", ScreenTexts.press(control, at, MotionEvent.ACTION_CANCEL))
            // No control's visible rectangle may intersect the rectangle of any text shown on the
            // card.
            cardTexts.forEach { assertFalse("$control", android.graphics.Rect.intersects(at, it)) }
        }
    }

    /** On a phone's screen, as the other controls' test. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSliderHeldShowsTheDaysCountsAndTheMemoApart() {
        // The user is reset and exactly one goal is inserted on the IO dispatcher before the tab
        // opens, so the memo can only show this text.
        UserRepository.getInstance().let { runBlocking(Dispatchers.IO) { it.resetUser(); it.insertUserContent(UserContent(type = "goal", content = "run a marathon")) } }
        // with the tap unlock turned off, the card is slid away
        val fragment = openStudyTab { Firebase.remoteConfig.setDefaultsAsync(mapOf("app_configure" to """{"tap_unlock_enable": false}""")) }
        // Finds the SeekBar among the navigator's shown views. It gives null until the slider is
        // shown.
        fun slider() = ScreenTexts.shown(fragment.binding.learnNavigator).firstOrNull { it is android.widget.SeekBar }
        // The activity's mUserContent being set means it has read the user content, the goal
        // inserted above among it.
        waitFor { slider() != null && (fragment.activity as MainActivity).mUserContent != null }
        val bubble = fragment.binding.bubbleTodayCount
        val memo = bubble.fieldMyMemo.findViewById<TextView>(R.id.txt_my_memo)
        ScreenTexts.slide(slider()!!) {
            assertEquals("run a marathon", memo.text.toString())
            // An empty list from overlapping is the passing case. Here it means the two counts and
            // the memo do not overlap one another.
            assertEquals(listOf<String>(), ScreenTexts.overlapping(bubble.textBubbleTodayCount, bubble.textBubbleUntillCount, memo))
            // and none of them over a level button's label
            val labels = fragment.binding.fieldLearnlevelButtons.let { listOf(it.textUnknown, it.textUncertain, it.textLearned) }
            // Each non-blank text shown in the bubble is compared with each of the three level
            // labels, one pair at a time.
            ScreenTexts.shown(bubble.root).filter { it is TextView && it.text.isNotBlank() }
                .forEach { text -> labels.forEach { assertEquals(listOf<String>(), ScreenTexts.overlapping(text, it)) } }
        }
    }

    /** On a phone's screen, as the other controls' test. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPictureWordCardsImageAndReportButtonsTakeAFingerAndAct() {
        // With category 2 chosen, the inner card is awaited as a WordImageFragment.
        DataManager.setCategoryIds(listOf(2))
        val fragment = openStudyTab()
        waitFor { (innerCard(fragment) as? WordImageFragment)?.mItem != null }
        // the card shown now (the tab may show its first card again once its loads are done)
        fun card() = (innerCard(fragment) as WordImageFragment).binding
        // a finger put down and lifted at the button's centre, once the card has scrolled it into view
        fun press(of: (FragmentLearnWordImageBinding) -> View) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val button = of(card())
            // requestRectangleOnScreen with immediate set to true asks the scrolling parents to
            // bring the whole button into view before its visible rectangle is read.
            button.requestRectangleOnScreen(android.graphics.Rect(0, 0, button.width, button.height), true)
            ShadowLooper.idleMainLooper()
            val at = android.graphics.Rect().apply { button.getGlobalVisibleRect(this) }
            assertTrue(at.width() > 0 && at.height() > 0)
            // Per the comment above, the press ends with the finger lifted, so the button's click
            // acts. The layout test ends its presses with ACTION_CANCEL and only checks that the
            // touch is taken.
            assertTrue(ScreenTexts.press(button, at, MotionEvent.ACTION_UP))
        }

        // Open shows the detail layout, close hides it again, and the report button's root opens
        // DialogErrorReport. Each change is polled because it may be posted.
        press { it.layoutBeginnerImageOpen }
        waitFor { card().layoutDetailWordImage.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, card().layoutDetailWordImage.visibility)
        press { it.layoutBeginnerImageClose }
        waitFor { card().layoutDetailWordImage.visibility == View.GONE }
        assertEquals(View.GONE, card().layoutDetailWordImage.visibility)
        press { it.buttonReportErrorWordImage.root }
        waitFor { ShadowDialog.getLatestDialog() is DialogErrorReport }
        assertTrue(ShadowDialog.getLatestDialog() is DialogErrorReport)
    }

    @Test
    fun theCardsAiButtonAndExampleGameEntryShowAWordAndOpenTheirScreens() {
        // The example mode preference is put before the tab opens, so the card shows
        // layoutExampleGame as its example entry.
        SharedPreferenceManager.putString("key_example_mode", "game")
        // the served config asks for the AI button on word cards
        val fragment = openStudyTab {
            Firebase.remoteConfig.setDefaultsAsync(mapOf(
                "gpt_prompt_en_v2" to """{"stepWordPrompt": "Explain the word."}""",
                "ai_config" to """{"explain_enable": true}"""))
        }
        // The AI container being shown confirms that the served config reached the card before the
        // buttons are tapped.
        waitFor { (innerCard(fragment) as? WordFragment)?.binding?.sentenceAiExplanationContainer?.isShown == true }
        val card = innerCard(fragment) as WordFragment
        // The activity's shadow records started intents. nextStartedActivity takes one off, so
        // each button's intent is read exactly once.
        val main = shadowOf(fragment.requireActivity())

        // Each pair is a button and the activity class that its tap must start, checked in turn on
        // the same card.
        listOf(card.binding.sentenceAiExplanationContainer to AiExplainActivity::class.java,
            card.binding.layoutExampleGame to ExampleGameActivity::class.java).forEach { (button, screen) ->
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertTrue(button.isShown && button.width > 0 && button.height > 0)
            // Each button must show some non-blank text, not only take taps.
            assertTrue(texts(button).any { it.isNotBlank() })
            tap(button)
            waitFor { main.peekNextStartedActivity() != null }
            assertEquals(screen.name, main.nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun theExampleGameFromTheCardPlaysARoundOnTheCardsExample() {
        SharedPreferenceManager.putString("key_example_mode", "game")
        // The difficulty is stored before the card is opened, so the game starts its round on
        // hard.
        QuizUtil.setDifficulty(QuizUtil.Difficulty.HARD)
        val fragment = openStudyTab()
        waitFor { (innerCard(fragment) as? WordFragment)?.binding?.layoutExampleGame?.isShown == true }
        tap((innerCard(fragment) as WordFragment).binding.layoutExampleGame)
        waitFor { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
        // The intent that the card started is built into a real ExampleGameActivity, so that the
        // round can be played.
        val game = Robolectric.buildActivity(ExampleGameActivity::class.java,
            shadowOf(fragment.requireActivity()).nextStartedActivity).setup().get()
        val chips = mutableListOf<TextView>()
        // exampleViews is copied into chips on the poll where it is first non-empty. Earlier polls
        // add nothing, so chips holds each chip once.
        waitFor { game.binding.orderingView.exampleViews.also { chips.addAll(it) }.isNotEmpty() }
        val asked = game.viewModel.example.value!!
        // The chips must be the asked text split on spaces: the meaning for TYPE_MEAN, the example
        // otherwise. The sorted comparison ignores their shuffled order.
        val words = (if (asked.exampleType == EXAMPLE_TYPE.TYPE_MEAN) asked.meanStr else asked.exampleStr).split(" ")
        assertEquals(words.sorted(), chips.map { it.text.toString() }.sorted())
        // Each word taps the first chip that has its text and is still enabled. Chips already
        // placed are thereby skipped, and a repeated word uses a different chip.
        fun play(order: List<String>) = order.forEach { word -> tap(chips.first { it.text.toString() == word && it.isEnabled }) }
        // The grade is read as the colour of the result field's ColorDrawable background.
        fun graded() = (game.binding.fieldResult.background as android.graphics.drawable.ColorDrawable).color

        // The words are played in reverse order, which is expected to grade as wrong.
        play(words.reversed())
        assertEquals(game.getColor(R.color.quiz_result_bg_wrong), graded())
        // imgRemove is tapped once per word, taking every placed chip back before the right order
        // is played.
        words.forEach { tap(game.binding.imgRemove) }
        play(words)
        assertEquals(game.getColor(R.color.point_color), graded())
        // The answer shown is the words in order, joined by single spaces, with the ends trimmed.
        assertEquals(words.joinToString(" "), game.binding.textMyAnswer.text.toString().trim())
    }

    @Test
    fun theExampleGamesDifficultyIconsShowAndATapOnThemSetsTheRoundsBlanks() {
        QuizUtil.setDifficulty(QuizUtil.Difficulty.HARD)
        // The game is opened directly with item_id 1 rather than from a card, so the data is set
        // up here first.
        DataTestSetup.start()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ExampleGameActivity::class.java).putExtra("item_id", 1)
        val game = Robolectric.buildActivity(ExampleGameActivity::class.java, intent).setup().get()
        // More than one chip is awaited, so the later drop to a single chip shows that the tap
        // changed the round.
        waitFor { game.binding.orderingView.exampleViews.size > 1 }
        val icons = game.binding.run { listOf(iconDifficultyEasy, iconDifficultyNormal, iconDifficultyHard) }
        assertTrue(icons.all { it.isShown && it.width > 0 && it.height > 0 && it.drawable != null })
        // An icon counts as chosen when its colour filter equals the theme's secondary colour with
        // SRC_ATOP. The list reads easy, normal, hard.
        fun chosen() = icons.map { it.colorFilter == PorterDuffColorFilter(ThemeManager.getThemeSecondaryColor(), PorterDuff.Mode.SRC_ATOP) }
        assertEquals(listOf(false, false, true), chosen())

        // a tap on the easy icon: the difficulty after hard
        ScreenTexts.tap(icons[0])
        assertEquals(QuizUtil.Difficulty.EASY, QuizUtil.getDifficulty())
        assertEquals(listOf(true, false, false), chosen())
        // On easy, the round that follows has a single chip.
        assertEquals(1, game.binding.orderingView.exampleViews.size)
    }

    @Test
    fun categoriesChosenInTheCategoryDialogGiveTheirOwnCardAtOnce() {
        // the splash starts the study on the default category
        DataManager.setCategoryIds(listOf(1))
        val fragment = openStudyTab()
        // The first card comes from the only chosen category.
        assertEquals(1, fragment.mItem!!.categoryId)

        tap(fragment.binding.groupCategory)
        // DialogCategory is added to the fragment's child manager, so it is looked up there rather
        // than as a window dialog.
        waitFor { fragment.childFragmentManager.fragments.any { it is DialogCategory } }
        val list = fragment.childFragmentManager.fragments.filterIsInstance<DialogCategory>().first()
            .requireView().findViewById<RecyclerView>(R.id.list_category)
        // the rows show the studied category once the dialog has read the categories
        waitFor { (row(list, 0) as CheckBox).isChecked }
        // drop the first category (기초 영단어), then pick the third (생활 영어 문장)
        tap(row(list, 0))
        tap(row(list, 2))
        // After the two taps only category 3 is chosen, and DataManager already holds it when the
        // tap returns.
        assertEquals(listOf(3), DataManager.currentCategoryIdList())

        // Both the tab's item and the inner card's item must move to category 3 and agree, so the
        // card is not left on the old category.
        waitFor { fragment.mItem?.categoryId == 3 && innerCard(fragment)?.mItem?.categoryId == 3 }
        assertEquals(3, fragment.mItem!!.categoryId)
        assertEquals(fragment.mItem!!.itemId, innerCard(fragment)!!.mItem!!.itemId)
    }

    /** A learn level studied: the category dialog opens on the level list, even while its loads off the main thread wait. */
    @Test
    fun theCategoryDialogOpensOnTheLearnLevelListWhenALevelIsStudied() {
        // The database is opened before items 1 to 3 are put into learn level 1 through
        // EditedDataManager.
        WordBitItemManager.initDatabase()
        (1..3).forEach { EditedDataManager.addItem(1, WordBitItemManager.getItem(it)!!) }
        DataManager.setLearnLevel("1")
        val fragment = openStudyTab()
        // every IO thread busy, so the dialog's loads start only after it has drawn its lists
        val busy = CountDownLatch(1)
        // Dispatchers.IO runs at most 64 threads or the core count, whichever is larger, so this
        // many waiting jobs take all of them. Each job gives up after 10 seconds at the latest.
        repeat(maxOf(64, Runtime.getRuntime().availableProcessors())) {
            CoroutineScope(Dispatchers.IO).launch { busy.await(10, TimeUnit.SECONDS) }
        }
        try {
            tap(fragment.binding.groupCategory)
            waitFor { fragment.childFragmentManager.fragments.any { it is DialogCategory } }
            ShadowLooper.idleMainLooper()
            val dialog = fragment.childFragmentManager.fragments.filterIsInstance<DialogCategory>().first()
            // Expansion is read while the loads are still held back, so it must follow from the
            // stored learn level alone.
            assertTrue(dialog.binding.expandableListLearnlevel.isExpanded)
            assertFalse(dialog.binding.expandableListCategory.isExpanded)
        } finally {
            // The latch is released in finally, so the blocked IO threads are freed even when an
            // assertion fails. Later tests in this JVM then find the pool free.
            busy.countDown()
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aTapOnTheCategoryDialogsOrderSwitchFlipsTheOrderAndItsLabel() {
        val fragment = openStudyTab()
        tap(fragment.binding.groupCategory)
        waitFor { fragment.childFragmentManager.fragments.any { it is DialogCategory } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<DialogCategory>().first()
        // The stored order and the label shown before any tap are kept for comparison.
        val (order, label) = SettingDataManager.instance.order to dialog.binding.orderText.text.toString()

        // The label is checked right after the switch. The stored order is checked only after
        // buttonOk confirms the dialog.
        ScreenTexts.tap(dialog.binding.orderBtn)
        assertNotEquals(label, dialog.binding.orderText.text.toString())
        ScreenTexts.tap(dialog.binding.buttonOk)
        assertNotEquals(order, SettingDataManager.instance.order)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aFreshInstallsOrderSwitchReadsPlannedAndRandomShufflesTheCards() {
        DataManager.setCategoryIds(listOf(1))
        val fragment = openStudyTab()
        tap(fragment.binding.groupCategory)
        waitFor { fragment.childFragmentManager.fragments.any { it is DialogCategory } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<DialogCategory>().first()
        // A fresh install's switch reads category_order_seq before any tap.
        assertEquals(fragment.getString(R.string.category_order_seq), dialog.binding.orderText.text.toString())

        // planned → alphabet → random
        tap(dialog.binding.orderBtn)
        tap(dialog.binding.orderBtn)
        tap(dialog.binding.buttonOk)
        // Runs what the confirmation posted, so that the tab shows the shuffled order's position.
        ShadowLooper.idleMainLooper()
        // the first card stands fifth in the shuffle, and Next moves to the sixth
        assertEquals("5/6", fragment.binding.textCategoryPosition.text.toString())
        val first = fragment.mItem!!.itemId
        var guide: String? = null
        // The listener records the guide's text on any layout pass where the guide is shown with a
        // size. The guide shows only for a moment and might be gone by the time the poll looks.
        fragment.binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            (innerCard(fragment) as? WordFragment)?.view?.findViewById<TextView>(R.id.text_emoji_guide)
                ?.takeIf { it.isShown && it.width > 0 && it.height > 0 }?.let { guide = it.text.toString() }
        }
        fragment.subscribeCategory(Move.NEXT, true)
        // Waits both for the card to change and for the guide to have been seen on some layout
        // pass.
        waitFor { fragment.mItem?.itemId != first && guide != null }
        // in category 1 the planned order is that of the item ids
        assertNotEquals(first + 1, fragment.mItem!!.itemId)
        // Next from position 5 of 6 in the shuffled order lands on 6 of 6.
        assertEquals("6/6", fragment.binding.textCategoryPosition.text.toString())
        // the guide to the example switch, shown for a moment on a fresh install's first cards, read while laid out
        assertEquals(fragment.getString(R.string.example_switch_guide), guide)
    }

    @Test
    fun thePositionPillCountsTheFirstCardAsOne() {
        DataManager.setCategoryIds(listOf(1))
        val fragment = openStudyTab()
        // The pill counts from one over the category's six items, so the first card reads 1/6, not
        // 0/6.
        assertEquals("1/6", fragment.binding.textCategoryPosition.text.toString())
        fragment.subscribeCategory(Move.NEXT, true)
        // After Next the pill must read 2/6. The change is polled because the card loads
        // asynchronously.
        waitFor { fragment.binding.textCategoryPosition.text.toString() == "2/6" }
        assertEquals("2/6", fragment.binding.textCategoryPosition.text.toString())
    }

    /** The error report of the study card's word, opened by its report button. */
    private fun openErrorReport(fragment: LearnFragment): DialogErrorReport {
        waitFor { (innerCard(fragment) as? WordFragment)?.mItem != null }
        tap((innerCard(fragment) as WordFragment).binding.buttonReportErrorWord.root)
        waitFor { ShadowDialog.getLatestDialog() is DialogErrorReport }
        // One more idle runs what the dialog posted after it appeared, so its views are ready for
        // the caller.
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as DialogErrorReport
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theWordListsCancelAndTheErrorReportsButtonsReadOnTheirThemedFaces() {
        val fragment = openStudyTab()
        // groupCategoryPosition opens DialogContentList2, the word list whose cancel button is
        // checked.
        tap(fragment.binding.groupCategoryPosition)
        ShadowLooper.idleMainLooper()
        assertTrue(ScreenTexts.readsOnItsThemedFace((ShadowDialog.getLatestDialog() as DialogContentList2).cancelButton))
        // The list is dismissed, so that the latest dialog afterwards is the error report.
        ShadowDialog.getLatestDialog().dismiss()

        val report = openErrorReport(fragment)
        // The report's cancel and OK buttons are both checked on their themed faces.
        listOf(R.id.button_cancel, R.id.button_ok).forEach { assertTrue(ScreenTexts.readsOnItsThemedFace(report.findViewById(it))) }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aOneCharacterReportIsToldItsLeastLength() {
        val report = openErrorReport(openStudyTab())
        // The user-input option is ticked first, so that the typed text is what the OK button
        // checks.
        ScreenTexts.tap(report.findViewById(R.id.checktextUserInputReport))
        report.findViewById<EditText>(R.id.inputtext_user_text).setText("a")
        ScreenTexts.tap(report.findViewById(R.id.button_ok))
        val message = ShadowToast.getTextOfLatestToast()
        // The toast must contain 2 as a whole number. The word boundaries keep a 12 or a 20 from
        // matching.
        assertTrue(message, Regex("\\b2\\b").containsMatchIn(message))
    }

    @Test
    fun aWordCardShowsItsGrammarMeaningPronunciationAndExample() {
        val fragment = openStudyTab()
        waitFor { (innerCard(fragment) as? WordFragment)?.mItem != null }

        val card = innerCard(fragment) as WordFragment
        // With the default setup the first card is apple. Its grammar, meaning and pronunciation
        // fields are checked as shown.
        assertEquals("apple", card.mItem!!.word)
        assertEquals("명사", card.binding.textGrammerWord.text.toString())
        assertEquals("사과", card.binding.textMeanWord.text.toString())
        assertEquals("[ǽpl]", card.binding.textTtsWord.text.toString())
        // texts walks the example layout depth first, so the English sentence comes before its
        // Korean translation.
        assertEquals(listOf("I ate an apple for breakfast.", "나는 아침으로 사과를 먹었다."), texts(card.binding.fieldExamples.layoutExample))
    }

    @Test
    fun aHanjaItemShowsItsHanjaCard() {
        // Category 6 makes the tab show HanjaFragment cards, with 山 first.
        DataManager.setCategoryIds(listOf(6))
        val fragment = openStudyTab()
        waitFor { innerCard(fragment)?.mItem != null }

        val card = innerCard(fragment) as HanjaFragment
        assertEquals("山", card.binding.textMainWord.text.toString())
        assertEquals("메", card.binding.textMeanWord.text.toString())
    }

    @Test
    fun aHanjaCardWhoseWriterPageFailsShowsTheHanjaAsText() {
        DataManager.setCategoryIds(listOf(6))
        val fragment = openStudyTab()
        waitFor { innerCard(fragment)?.mItem != null }
        val card = innerCard(fragment) as HanjaFragment

        // the writer page fails to load (no page on this host calls back by itself)
        card.binding.hanja1Field.webViewClient.onReceivedError(card.binding.hanja1Field, null, null)

        // Once the client reports the error, the hanja must be shown as plain text in
        // hanja1TextMainHanja.
        assertEquals(View.VISIBLE, card.binding.hanja1TextMainHanja.visibility)
        assertEquals("山", card.binding.hanja1TextMainHanja.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPatternCardsDetailReadsItsPartsBelowThePattern() {
        DataManager.setCategoryIds(listOf(4))
        val fragment = openStudyTab()
        waitFor { (innerCard(fragment) as? PatternFragment)?.mItem != null }
        ShadowLooper.idleMainLooper()
        val card = (innerCard(fragment) as PatternFragment).binding
        // The detail's short-form part must read its heading and the pattern's form, in that
        // order.
        assertEquals(listOf("Short form", "I would like to ~"), ScreenTexts.of(card.layoutDetailPattern.layoutShortFormPattern))
        // The detail's top at or below the pattern's bottom means that it is laid out under the
        // pattern, not over it.
        assertTrue(onScreen(card.layoutDetailPattern.root).top >= onScreen(card.textMainPattern).bottom)
    }

    @Test
    fun aSentenceCardsTextFollowsTheChosenSentenceSize() {
        // The sentence size is stored before the tab opens, so the first sentence card is drawn at
        // it.
        SettingDataManager.setSentenceSize(22)
        DataManager.setCategoryIds(listOf(3))
        val fragment = openStudyTab()
        waitFor { (innerCard(fragment) as? SentenceFragment)?.mItem != null }
        val sentence = (innerCard(fragment) as SentenceFragment).binding.textMainPattern
        assertEquals("How are you?", sentence.text.toString())
        // 22 is in sp, so the expected pixel size goes through applyDimension with the screen's
        // metrics. The 0.01 tolerance allows for float rounding.
        assertEquals(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 22f, sentence.resources.displayMetrics), sentence.textSize, 0.01f)
    }

    @Test
    fun favouritingWithMoreFavouritesThanCardsStudiedBringsUpTheBackupReminder() {
        val fragment = openStudyTab()
        // two favourites saved before, from the word lists
        EditedDataManager.toggleFavorite(WordBitItemManager.getWordItem("friend")!!)
        EditedDataManager.toggleFavorite(WordBitItemManager.getWordItem("water")!!)

        // This favourite makes three in all, which is meant to be more than the cards studied in
        // this new install.
        tap(fragment.binding.buttonFavorite)

        waitFor { ShadowDialog.getLatestDialog() is DialogGoogleBackupRemind }
        assertTrue(ShadowDialog.getLatestDialog() is DialogGoogleBackupRemind)
        // The reminder must be both the latest dialog and showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theGameTooltipShowsOnTheFourthToSixthVisitForFiveSeconds() {
        // A stored count of 3 means that this visit is the fourth, the first one in the range
        // named by the test.
        SharedPreferenceManager.putInt(DeliveryOthersActivity.createCountForCommonMistakesKey, 3)
        val fragment = openStudyTab()

        waitFor { fragment.binding.tooltip.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fragment.binding.tooltip.visibility)
        // The clock is moved on five seconds, so the post that hides the tooltip can run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        waitFor { fragment.binding.tooltip.visibility == View.GONE }
        assertEquals(View.GONE, fragment.binding.tooltip.visibility)
        // The visit count goes from 3 to 4 and is stored, possibly after a posted write, so it is
        // polled.
        waitFor { SharedPreferenceManager.getInt(DeliveryOthersActivity.createCountForCommonMistakesKey, 0) == 4 }
        assertEquals(4, SharedPreferenceManager.getInt(DeliveryOthersActivity.createCountForCommonMistakesKey, 0))
    }

    @Test
    fun aWordWithInfoboxesShowsThem() {
        val fragment = openStudyTab()
        // friend: an antonym and an origin
        val friend = WordBitItemManager.getWordItem("friend")!!
        // friend is made the current item, and Move.CURRENT then reloads the tab on it without
        // stepping.
        WordBitItemManager.updateItem(friend)
        fragment.subscribeCategory(Move.CURRENT)
        waitFor { (innerCard(fragment) as? WordFragment)?.mItem?.itemId == friend.itemId }

        val boxes = (innerCard(fragment) as WordFragment).requireView().findViewById<ViewGroup>(R.id.container_word_infobox)
        // The infoboxes are added to the container after the card is bound, so the child count is
        // awaited.
        waitFor { boxes.childCount > 0 }
        assertTrue(texts(boxes).any { it.contains("enemy") })
    }

    /**
     * Depth-first list of the text of every TextView under a view, in child order. Views that are
     * neither TextViews nor groups give nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun unlockingTheLockScreenMovesToTheNextCard() {
        // The tab is opened from the lock screen, where a finished slide ends the activity.
        val fragment = openStudyTab(lockScreenStart())
        val first = fragment.mItem!!

        // The slide's end state is passed to the listener directly, instead of dragging the
        // slider.
        fragment.onSlideChange(ISimpleSlideListener.SLIDE_STATE.STATE_FINISH)

        assertTrue(fragment.requireActivity().isFinishing)
        // The card after the first is position 1 in the first card's category. A second lock
        // screen start must open on it, so the move was stored.
        val next = WordBitItemManager.getItemAt(first.categoryId, 1)!!
        assertEquals(next.itemId, openStudyTab(lockScreenStart()).mItem!!.itemId)
    }

    /**
     * Lock screen after lock screen, with the review's auto-start on (its default): the prompt at the
     * limit, the review by itself at the next one; opening it, by itself or by the button, starts the count over.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theIntervalPromptShowsWhenTheCountReachesItsLimit() {
        // The limit is read rather than written in, so the expected sequences follow whatever
        // PreferenceUtils holds.
        val limit = PreferenceUtils.getIntervalLimit()
        lateinit var main: MainActivity
        val reviews = mutableListOf<Intent>()
        // Drains every started intent and adds the ReviewActivity ones to reviews. filterTo
        // returns reviews itself, so the result is true whenever reviews is non-empty since its
        // last clear.
        fun reviewStarted() = generateSequence { shadowOf(main).nextStartedActivity }
            .filterTo(reviews) { it.component?.className == ReviewActivity::class.java.name }.isNotEmpty()
        // what a lock screen showed: the prompt's count, the review it started by itself, or ""
        fun lockScreen(): String {
            // Cleared for each lock screen, so single() below sees only the review that this
            // screen started.
            reviews.clear()
            main = openStudyTab(lockScreenStart()).requireActivity() as MainActivity
            // Stops waiting once a review has started, or once the prompt is shown with the
            // interval review marked ready.
            ScreenTexts.await(1) { reviewStarted() || main.binding.intervalField.isShown && PreferenceUtils.isIntervalReviewReady() }
            return when {
                reviews.isNotEmpty() -> "review, interval_auto=" + reviews.single().getBooleanExtra("interval_auto", false)
                main.binding.intervalField.isShown -> main.binding.txtIntervalCount.text.toString()
                else -> ""
            }
        }
        // For a limit of 3, toPrompt is "", "", "3", and seven screens must read "", "", "3", the
        // auto review, then "", "", "3" again.
        val toPrompt = List(limit - 1) { "" } + "$limit"
        assertEquals(toPrompt + "review, interval_auto=true" + toPrompt, List(2 * limit + 1) { lockScreen() })

        // The last screen shows the prompt, and a tap on its button starts the review by hand.
        ScreenTexts.tap(main.binding.btnMainInterval)
        assertTrue(reviewStarted())
        // The review started by the button carries DateReview.typeFive as its type extra.
        assertEquals(DateReview.typeFive, reviews.single().getIntExtra("type", 0))
        // After the tap the count starts over, so another limit's worth of screens ends on the
        // prompt again.
        assertEquals(toPrompt, List(limit) { lockScreen() })
    }

    /** On a phone's screen, by finger: the interval button stands clear of the card's '<', unlock, '>' and label, on the lock screen and the study tab. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theIntervalButtonLeavesTheNavigatorItsTaps() {
        // Runs once started from the lock screen and once as a plain start, with a null intent.
        listOf(lockScreenStart(), null).forEach { start ->
            // the lock screen's start counts one more; the prompt shown before armed the review's own start
            PreferenceUtils.setIntervalCount(PreferenceUtils.getIntervalLimit() - if (start == null) 0 else 1)
            PreferenceUtils.setIntervalReviewReady(false)
            val fragment = openStudyTab(start)
            val main = fragment.requireActivity() as MainActivity
            // Waits for the interval badge, which the count set above puts at its limit.
            waitFor { main.binding.intervalField.isShown }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // The navigator's first shown view is skipped, and the next three are taken as '<',
            // the unlock and '>'.
            val (prev, unlock, next) = ScreenTexts.shown(fragment.binding.learnNavigator).drop(1)
            val interval = main.binding.btnMainInterval
            // Both the interval button and its count are checked against each navigator control,
            // the unknown label and the game button.
            listOf(interval, main.binding.txtIntervalCount).forEach { badge ->
                listOf(prev, unlock, next, fragment.binding.fieldLearnlevelButtons.textUnknown, fragment.binding.btnPlayGame)
                    .forEach { assertEquals(listOf<String>(), ScreenTexts.overlapping(badge, it)) }
            }
            // The unlock must still take a finger at its centre while the badge is shown.
            assertTrue(ScreenTexts.press(unlock, android.graphics.Rect().apply { unlock.getGlobalVisibleRect(this) }, MotionEvent.ACTION_CANCEL))
            val first = fragment.mItem!!.itemId
            ScreenTexts.tap(next)
            // '>' must change the card and '<' bring the first one back, so the badge does not
            // take their taps.
            waitFor { fragment.mItem!!.itemId != first }
            ScreenTexts.tap(prev)
            waitFor { fragment.mItem!!.itemId == first }
            assertEquals(first, fragment.mItem!!.itemId)
            ScreenTexts.tap(interval)
            // last() drains every started intent and keeps the latest. It must be ReviewActivity
            // with type typeFive.
            val review = generateSequence { shadowOf(main).nextStartedActivity }.last()
            assertEquals(listOf(ReviewActivity::class.java.name, DateReview.typeFive), listOf(review.component!!.className, review.getIntExtra("type", 0)))
        }
    }

    @Test
    fun theFifthSortOfACardThreeDaysAfterInstallAsksForTheReview() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The package's first install time is moved four days back, so the install counts as more
        // than three days old.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).firstInstallTime =
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)
        // Four sorts are counted before this one, so the learned tap below is the fifth.
        SharedPreferenceManager.putInt("CATEGORY_SORT_CLICK_COUNT", 4)
        val fragment = openStudyTab()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // getBoolean's default is true, so true here means the flag is unset or still asks for the
        // review.
        assertTrue(SharedPreferenceManager.getBoolean("SHOULD_REQUEST_REVIEW", true))

        tap(fragment.binding.fieldLearnlevelButtons.buttonLearned)

        // The flag turns false once the fifth sort has asked for the review. The write may be
        // posted, so it is polled.
        waitFor { !SharedPreferenceManager.getBoolean("SHOULD_REQUEST_REVIEW", true) }
        assertFalse(SharedPreferenceManager.getBoolean("SHOULD_REQUEST_REVIEW", true))
    }

    @Test
    fun aHanjaCardsWritingPracticeFollowsTheGridSettingAndPlaysTheStrokes() {
        // The grid mode is stored before the card opens, so the practice is drawn with that
        // setting.
        SharedPreferenceManager.putInt("QUIZ_GRID_MODE", 1)
        DataManager.setCategoryIds(listOf(6))
        val fragment = openStudyTab()
        waitFor { innerCard(fragment)?.mItem != null }
        val card = innerCard(fragment) as HanjaFragment
        val page = card.binding.hanja1Field
        // onPageFinished is called by hand. The last loaded URL then shows which script the
        // current client ran on the page.
        fun pageLoaded(): String {
            page.webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
            return shadowOf(page).lastLoadedUrl
        }

        // the writer page opens the practice (no page on this host calls back by itself)
        (shadowOf(page).getJavascriptInterface("Android") as HanjaFragment.WebInterface).initQuiz()
        // The client is swapped after the call returns, so the new client is polled for.
        waitFor { page.webViewClient is lib.wordbit.learning.inner.LoadQuizHiddenClient }
        assertEquals(View.VISIBLE, card.binding.hanja1WriteAnimation.visibility)
        // Only the start of the script, up to the size argument, is compared.
        assertTrue(pageLoaded().startsWith("javascript:loadQuizHidden('山', 300,"))

        tap(card.binding.hanja1WriteAnimation)
        // While the strokes play, Stop replaces the Write animation button.
        assertEquals(View.VISIBLE, card.binding.hanja1StopAnimation.visibility)
        assertTrue(pageLoaded().startsWith("javascript:loadAnimationRedical('山', 300,"))

        tap(card.binding.hanja1StopAnimation)
        assertEquals(View.VISIBLE, card.binding.hanja1WriteAnimation.visibility)
        // Stop swaps the buttons back and returns the page to the hidden practice script.
        assertTrue(pageLoaded().startsWith("javascript:loadQuizHidden('山', 300,"))
    }

    /** On a phone's screen, as the other controls' test: the strokes play and More opens the detail, by finger. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aHanjaCardsStrokeAnimationAndMoreButtonsTakeAFingerAndAct() {
        DataManager.setCategoryIds(listOf(6))
        val fragment = openStudyTab()
        waitFor { (innerCard(fragment) as? HanjaFragment)?.mItem != null }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val card = (innerCard(fragment) as HanjaFragment).binding
        val page = card.hanja1Field

        press(card.hanja1WriteAnimation)
        // The page's load is finished by hand, so the animation client runs its script.
        page.webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith("javascript:loadAnimationRedical('山',"))

        press(card.buttonMoreWord)
        waitFor { card.buttonMoreWord.isSelected }
        // More must both mark its button as selected and store that the detail is open.
        assertTrue(card.buttonMoreWord.isSelected && DataManager.isDetailOpen())
    }

    /** A finger's tap at the button's centre, once the card has settled and scrolled it into view. */
    private fun press(button: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The Rect is in the button's own coordinates, so it covers the whole button.
        button.requestRectangleOnScreen(android.graphics.Rect(0, 0, button.width, button.height), true)
        ScreenTexts.tap(button)
    }

    /** With "hide hanja" on: Show reveals the hanja, Write opens the practice and Close brings the card back, the settings open. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aHanjaCardsShowWriteAndSettingsButtonsTakeAFingerAndAct() {
        // Hiding the hanja is stored before the card opens, so the card starts with only Show
        // visible.
        SharedPreferenceManager.putBoolean(lib.wordbit.hanja.HanjaSetting.hiddenHanjaKey(), true)
        DataManager.setCategoryIds(listOf(6))
        val fragment = openStudyTab()
        waitFor { (innerCard(fragment) as? HanjaFragment)?.mItem != null }
        val card = (innerCard(fragment) as HanjaFragment).binding

        press(card.hanja1ShowBtn)
        // With hiding on, Show makes the writer page visible.
        assertEquals(View.VISIBLE, card.hanja1Field.visibility)
        // the writer page has drawn the hanja (no page on this host calls back by itself)
        card.hanja1Field.webViewClient.onPageFinished(card.hanja1Field, shadowOf(card.hanja1Field).lastLoadedUrl)
        press(card.hanja1MainWriteBtn)
        // Write hides the main layout, shows the write layout, and sets a LoadQuizClient on the
        // page.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(card.hanja1MainLayout.visibility, card.hanja1WriteLayout.visibility))
        assertTrue(card.hanja1Field.webViewClient is lib.wordbit.learning.inner.LoadQuizClient)
        press(card.hanja1WriteLayout.findViewById(R.id.hanja1_write_close_btn))
        // Close brings the main layout back. The change is polled because it may be posted.
        waitFor { card.hanja1MainLayout.visibility == View.VISIBLE }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(card.hanja1MainLayout.visibility, card.hanja1WriteLayout.visibility))

        press(card.hanjaSetting2)
        // The settings open as a fragment tagged HANJA_SETTING in the tab's parent manager.
        waitFor { fragment.parentFragmentManager.findFragmentByTag("HANJA_SETTING") != null }
        assertNotNull(fragment.parentFragmentManager.findFragmentByTag("HANJA_SETTING"))
    }

    @Test
    fun aHanjaCardsWriterPageIsAnAssetThatDefinesWhatTheCardCallsAndCallsTheCardBack() {
        DataManager.setCategoryIds(listOf(6))
        val fragment = openStudyTab()
        waitFor { innerCard(fragment)?.mItem != null }
        val card = innerCard(fragment) as HanjaFragment
        val page = card.binding.hanja1Field
        val url = shadowOf(page).lastLoadedUrl
        val assets = ApplicationProvider.getApplicationContext<Context>().assets
        fun asset(path: String) = assets.open(path).bufferedReader().readText()
        // the page and the scripts it includes, read as the app ships them
        val dir = url.removePrefix("file:///android_asset/").substringBeforeLast('/')
        val html = asset(url.removePrefix("file:///android_asset/"))
        // The page's text is joined with every script that it includes by src, each resolved
        // against the page's folder, so that lookups see all of them.
        val text = html + Regex("<script src=\"([^\"]+)\"").findAll(html).joinToString { asset(dir + "/" + it.groupValues[1]) }
        // A data file named by the hanja's first code point in hex must ship. For 山, U+5C71, that
        // is 5c71.json.
        assertNotNull(assets.open("$dir/data/${card.mItem!!.content.codePointAt(0).toString(16)}.json"))
        // each script the card runs once the page has loaded names a function of the page
        fun calledFunction(): String {
            page.webViewClient.onPageFinished(page, url)
            // The function's name is the text between javascript: and the first '('.
            return shadowOf(page).lastLoadedUrl.removePrefix("javascript:").substringBefore('(')
        }
        val callbacks = shadowOf(page).getJavascriptInterface("Android") as HanjaFragment.WebInterface
        // The first call gives the script run on the plain card, before any callback.
        val called = mutableListOf(calledFunction())
        callbacks.playAnimation()
        waitFor { page.webViewClient is lib.wordbit.learning.inner.LoadAnimationMainRadicalClient }
        called += calledFunction()
        callbacks.initQuiz()
        waitFor { page.webViewClient is lib.wordbit.learning.inner.LoadQuizClient }
        called += calledFunction()
        tap(card.binding.hanja1WriteAnimation)
        called += calledFunction()
        // The expected order follows the sequence of steps above: the plain card, playAnimation,
        // initQuiz, then the Write animation tap.
        assertEquals(listOf("loadHanzi", "loadAnimationMainRedical", "loadQuiz", "loadAnimationRedical"), called)
        // Each name must be defined in the page or its scripts as "function name(".
        called.forEach { assertTrue(it, text.contains("function $it(")) }
        // and the page calls back each method the card gives it
        callbacks.javaClass.methods.filter { it.isAnnotationPresent(JavascriptInterface::class.java) }
            .forEach { assertTrue(it.name, text.contains("Android.${it.name}(")) }
    }

    /** On a phone's screen, by finger: the next cards draw, write and show their own hanja; "Hide hanja" set from the card hides it there, page and title, and its hanja is still written. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theNextHanjaCardsDrawWriteAndShowTheirOwnHanjaAndTheCardsSettingHidesIt() {
        DataManager.setCategoryIds(listOf(6))
        val fragment = openStudyTab()
        waitFor { (innerCard(fragment) as? HanjaFragment)?.mItem != null }
        // card() looks the fragment up again on each call, because Next replaces the card.
        fun card() = (innerCard(fragment) as HanjaFragment).binding
        // the script the writer page runs once loaded (no page on this host calls back by itself)
        fun drawn(): String = card().hanja1Field.let { page ->
            page.webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
            // Only the text up to the first comma is kept, so the hanja argument is compared and
            // the later arguments are not.
            shadowOf(page).lastLoadedUrl.substringBefore(',')
        }
        // The visibility of the writer page, the title word and the Show button, in that order.
        fun shown() = listOf(card().hanja1Field.isShown, card().textMainWord.isShown, card().hanja1ShowBtn.isShown)
        fun next(hanja: String) {
            // Next is found as the navigator's shown Button labelled '>', and is pressed by
            // finger.
            press(ScreenTexts.shown(fragment.binding.learnNavigator).first { it is android.widget.Button && it.text == ">" })
            waitFor { (innerCard(fragment) as HanjaFragment).mItem!!.content == hanja }
        }
        // Write, the animation, Stop and Close must each act on this card's own hanja, ending back
        // on the loadHanzi script.
        fun writes(hanja: String) {
            press(card().hanja1MainWriteBtn)
            assertTrue(card().hanja1Field.isShown)
            assertEquals("javascript:loadQuiz('$hanja'", drawn())
            press(card().hanja1WriteAnimation)
            assertEquals("javascript:loadAnimationRedical('$hanja'", drawn())
            press(card().hanja1StopAnimation)
            press(card().hanja1WriteLayout.findViewById(R.id.hanja1_write_close_btn))
            waitFor { card().hanja1Field.webViewClient is lib.wordbit.learning.inner.LoadHanziClient }
            assertEquals("javascript:loadHanzi('$hanja'", drawn())
        }

        // The first Next leaves 山 for 水, whose page must draw 水.
        next("水")
        assertEquals("javascript:loadHanzi('水'", drawn())
        writes("水")
        press(card().hanjaSetting2)
        waitFor { fragment.parentFragmentManager.findFragmentByTag("HANJA_SETTING") != null }
        val setting = fragment.parentFragmentManager.findFragmentByTag("HANJA_SETTING") as lib.wordbit.hanja.HanjaSetting
        // the card's settings read 水's own meaning, strokes and description (the shipped content), not 山's
        assertEquals(listOf("물", "4", "흐르는 물의 모양을 본뜬 글자"),
            listOf(setting.binding.meanField, setting.binding.strokeField, setting.binding.summaryField).map { it.text.toString() })
        press(setting.binding.hideHanjaBtn)
        // Hiding from the card's settings and closing them hides both the page and the title,
        // leaving only Show.
        press(setting.binding.closeBtn)
        assertEquals(listOf(false, false, true), shown())
        writes("水")
        // Writing with hiding on still returns to the main layout, and the hanja stays hidden
        // afterwards.
        assertEquals(listOf(true, false), listOf(card().hanja1MainLayout.isShown, card().hanja1WriteLayout.isShown))
        assertEquals(listOf(false, false, true), shown())
        press(card().hanja1ShowBtn)
        assertEquals(listOf(true, true, false), shown())
        assertEquals("javascript:loadHanzi('水'", drawn())

        // Write, then Next with the panel open: Close on the next card brings it back hidden, with Show
        press(card().hanja1MainWriteBtn)
        // Next is pressed while the write panel is still open, moving to 火.
        next("火")
        press(card().hanja1WriteLayout.findViewById(R.id.hanja1_write_close_btn))
        waitFor { card().hanja1MainLayout.isShown }
        assertEquals(listOf(true, false), listOf(card().hanja1MainLayout.isShown, card().hanja1WriteLayout.isShown))
        assertEquals(listOf(false, false, true), shown())
        press(card().hanja1ShowBtn)
        assertEquals(listOf(true, true, false), shown())
        assertEquals("javascript:loadHanzi('火'", drawn())
        writes("火")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theChosenLevelLooksChosenAndTheOthersDoNot() {
        val buttons = openStudyTab().binding.fieldLearnlevelButtons
        // A level icon's look is the colour of its GradientDrawable's current state.
        fun look(icon: ImageView) = (icon.drawable.current as GradientDrawable).color!!.defaultColor
        val unknown = look(buttons.iconUnknown)
        val learned = look(buttons.iconLearned)

        ScreenTexts.tap(buttons.buttonUnknown)
        assertTrue(buttons.buttonUnknown.isSelected)
        // Only the tapped level's icon changes colour. The learned icon keeps the colour it had.
        assertNotEquals(unknown, look(buttons.iconUnknown))
        assertEquals(learned, look(buttons.iconLearned))
    }

    /** A word card of the sub layout: a tap on its example game area opens the examples. */
    @Test
    fun aSubWordCardsExampleGameAreaOpensItsExamples() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The sub layout is inflated on a plain activity and wired by WordSub2.initLayout, with no
        // study tab around it.
        val binding = lib.wordbit.databinding.LayoutLearningWord2Binding.inflate(android.view.LayoutInflater.from(activity))
        WordSub2().initLayout(binding)
        tap(binding.o2LayoutExampleGame)
        // The tap hides the game area and shows the examples in its place.
        assertEquals(View.GONE, binding.o2LayoutExampleGame.visibility)
        assertEquals(View.VISIBLE, binding.fieldExamples.layoutExample.visibility)
    }

    /** A learn level with no words: the tab goes back to the chosen categories, which stay chosen, as the level does. */
    @Test
    fun anEmptyLearnLevelFallsBackToTheChosenCategoriesAndKeepsThem() {
        DataManager.setCategoryIds(listOf(2))
        DataManager.setLearnLevel("2")
        val fragment = openStudyTab()
        // Level 2 has no words here, so the tab shows category 2. Both the category and the level
        // remain stored as they were.
        assertEquals(listOf(2), DataManager.currentCategoryIdList())
        assertEquals("2", DataManager.getLearnLevel())
        assertEquals(2, fragment.mItem!!.categoryId)
    }

    /** The word list of a learn level: a tapped row's word becomes the card and its place the study's, and the level stays. */
    @Test
    fun aTappedRowOfALearnLevelsWordListBecomesTheCardAndTheLevelStays() {
        WordBitItemManager.initDatabase()
        (1..3).forEach { EditedDataManager.addItem(1, WordBitItemManager.getItem(it)!!) }
        DataManager.setLearnLevel("1")
        val fragment = openStudyTab()
        tap(fragment.binding.groupCategoryPosition)
        val list = (ShadowDialog.getLatestDialog() as DialogContentList2).contentList
        // The third id stored in level 1 is the one behind the row at adapter position 2.
        val chosen = EditedDataManager.getItemIds(1)[2]
        // The tap goes to the row's layout_item, not to the row's root view.
        tap(row(list, 2).findViewById(R.id.layout_item))
        waitFor { fragment.mItem?.itemId == chosen }
        assertEquals(chosen, fragment.mItem!!.itemId)
        assertEquals("1", DataManager.getLearnLevel())
        // The level's edited index becomes the tapped row's position, 2.
        assertEquals(2, DataManager.getCurrentEditedIndex())
    }
}
