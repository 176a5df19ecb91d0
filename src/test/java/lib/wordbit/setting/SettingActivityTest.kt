/*
 * Exercises the settings screen under Robolectric: the layout of its rows, its dialogs, the theme
 * choice, and the screens started from it, and how each choice carries over to preferences, the
 * main screen and the lock-screen notification. setUp loads the test data, sets the app name and
 * opens the click gate. Lists, dialogs and screens load off the main thread, so tests poll with
 * waitFor or ScreenTexts.await. Taps go through tap, which first advances the clock so the app's
 * tap spacing does not drop them. Screens that a row starts are built from the intent the settings
 * activity's shadow records as its next started activity.
 */
package lib.wordbit.setting

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.SharedPreferenceManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.setting.general.DialogTheme
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.layouts.ScreenTexts
import lib.wordbit.data.PreferenceConstant
import lib.wordbit.data.user.EditedItems
import lib.wordbit.setting.general.scale.phrase.PhraseSizeActivity
import lib.wordbit.setting.noti.NotiReviewSettingActivity
import android.app.Notification
import android.app.NotificationManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.LearnLevelItems
import lib.wordbit.databinding.ActivityReviewNotifySettingBinding
import lib.wordbit.databinding.ItemReviewSettingBinding
import lib.wordbit.lockservice.ScreenService
import lib.wordbit.monitoring.NotificationUtil2
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The settings screen opens with its panels, and a choice made there is kept: the start mode
 * decides the main screen's first tab, the theme row opens the theme choice.
 */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Before
    fun setUp() {
        DataTestSetup.start()
        // the package code the app's own constants set; the settings screen reads its language pair
        lib.wordbit.AppManager.mConstants.appName = "enkr"
        lib.page.core.util.ClickGate.open()
    }

    /** Off for alarms from 00:30 to 01:00, past midnight: the start the user typed stays as typed. */
    @Test
    fun anOffForAlarmHalfHourAfterMidnightKeepsItsStart() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.binding.itemOffForAlarm.root.performClick()
        ShadowLooper.idleMainLooper()
        // The row's click opens a dialog; once the looper has idled, getLatestDialog returns it.
        val dialog = ShadowDialog.getLatestDialog()
        val start = dialog.findViewById<EditText>(R.id.edit_start_time)
        val end = dialog.findViewById<EditText>(R.id.edit_end_time)
        // Both fields are cleared, the start is typed, then the end is emptied and retyped. Any
        // rewrite that editing the end makes to the start would therefore show in the start's
        // text.
        start.setText("")
        end.setText("")
        start.setText("00:30")
        end.setText("")
        end.setText("01:00")
        assertEquals("00:30", start.text.toString())
        assertEquals("01:00", end.text.toString())
    }

    @Test
    fun tappingTheLevelButtonsRowTurnsTheSettingOffAndItStays() {
        // Read before the screen opens. The click must flip it, whichever value the test data
        // starts with.
        val before = SettingDataManager.isUseMarks()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        assertEquals(View.VISIBLE, activity.binding.itemUseMarks.root.visibility)
        val box = activity.binding.itemUseMarks.checkItemSettingToggle
        // current is the state-list child shown for the box's present state; a different one after
        // the click means the box redrew in its new state.
        val shown = box.buttonDrawable!!.current
        activity.binding.itemUseMarks.root.performClick()

        assertNotEquals(before, SettingDataManager.isUseMarks())
        // the theme's check box shows its new state
        assertNotEquals(shown, box.buttonDrawable!!.current)
        // a row shows only the control its code uses
        assertTrue(activity.binding.itemUseMarks.checkItemSettingToggle.isShown)
        // The marks row shows a check box and no radio; the theme row, which opens a dialog
        // instead, shows no check box.
        assertFalse(activity.binding.itemUseMarks.radioItemSetting.isShown)
        assertFalse(activity.binding.itemTheme.checkItemSettingToggle.isShown)
    }

    @Test
    fun theTotalsSetEachLabelApartFromItsNumber() {
        val info = Robolectric.buildActivity(SettingActivity::class.java).setup().get().binding.fieldLearnInfo
        ShadowLooper.idleMainLooper()
        val row = listOf(info.textTitleTotal, info.textTotal, info.textTitleToday, info.textToday)
        // zipWithNext pairs each view with its right neighbour, and each must begin strictly after
        // the previous one ends. In the order total title, total, today title, today, no label
        // touches its number.
        row.zipWithNext().forEach { (left, right) -> assertTrue(right.left > left.right) }
    }

    /** The screens load off the main thread: run the main looper until done. */
    private fun waitFor(done: () -> Boolean) {
        // At most 200 rounds of 25 ms, about five seconds; a timeout is silent and left to the
        // caller's assertion.
        repeat(200) {
            if (done()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
    }

    /** A tap a moment after the last one (taps closer than 100 ms are dropped). */
    private fun tap(view: View) {
        // A whole second is far more than the 100 ms spacing, so back-to-back taps in one test are
        // all accepted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
    }

    @Test
    fun pickingQuizAsTheStartModeOpensTheMainScreenOnTheQuizTab() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The two mode radios are exclusive, so checking quiz leaves study unchecked.
        tap(settings.binding.itemSelectMode.radioQuiz)
        assertTrue(settings.binding.itemSelectMode.radioQuiz.isChecked)
        assertFalse(settings.binding.itemSelectMode.radioStudy.isChecked)

        // With the tutorial marked done, MainActivity goes straight to a tab, and the stored mode
        // picks which one.
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) != null }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is QuizFragment)
    }

    @Test
    fun theThemeRowOpensTheThemeChoiceAndAChosenThemeIsApplied() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(activity.binding.itemTheme.root)
        // The theme dialog is a fragment tagged DialogTheme; its view exists only once its
        // transaction has run.
        waitFor { activity.supportFragmentManager.findFragmentByTag("DialogTheme")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("DialogTheme") as DialogTheme
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.list_theme)
        // Row 2 must be bound before it can be tapped.
        waitFor { list.findViewHolderForAdapterPosition(2) != null }

        // the third row is theme4 (Purple)
        tap(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.layout_item))
        // The choice is applied on Done, after which the stored name, the current theme and the
        // row's summary must agree.
        tap(dialog.requireView().findViewById(R.id.button_done))

        assertEquals("theme4", SettingDataManager.getThemeName())
        assertEquals("theme4", ThemeManager.getCurrentThemeName())
        assertEquals("Purple", activity.binding.itemTheme.textItemSettingSummary.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theThemeDialogsCancelAndDoneReadTheirWordsOnTheirThemedFaces() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(activity.binding.itemTheme.root)
        waitFor { activity.supportFragmentManager.findFragmentByTag("DialogTheme")?.view != null }
        val view = activity.supportFragmentManager.findFragmentByTag("DialogTheme")!!.requireView()
        // Each of Cancel and Done must have nonblank text and pass readsOnItsThemedFace; the
        // message names the button that fails.
        listOf(R.id.button_cancel, R.id.button_done).map { view.findViewById<TextView>(it) }.forEach { button ->
            assertTrue("${button.text}", button.text.isNotBlank() && ScreenTexts.readsOnItsThemedFace(button))
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theThemeChoiceFillsOnlyTheChosenRadioAndATapMovesIt() {
        // Native graphics mode makes the drawables paint real pixels, and the centre-pixel reads
        // below depend on that.
        val activity = openSettings()
        tapRow(activity.binding.itemTheme.root)
        waitFor { activity.supportFragmentManager.findFragmentByTag("DialogTheme")?.view != null }
        val list = activity.supportFragmentManager.findFragmentByTag("DialogTheme")!!.requireView().findViewById<RecyclerView>(R.id.list_theme)
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        // the centre pixel of each shown row's radio, as drawn in its state, the chosen one first
        fun centres() = (0 until list.childCount).map { list.getChildAt(it).findViewById<RadioButton>(R.id.radio) }.sortedBy { !it.isChecked }.map { radio ->
            val look = radio.buttonDrawable!!
            // Each radio's drawable is painted at its intrinsic size into its own bitmap, and the
            // middle pixel is read. Sorting by !isChecked puts the checked radio first, because
            // false sorts before true.
            Bitmap.createBitmap(look.intrinsicWidth, look.intrinsicHeight, Bitmap.Config.ARGB_8888).also {
                look.setBounds(0, 0, it.width, it.height)
                look.draw(Canvas(it))
            }.getPixel(look.intrinsicWidth / 2, look.intrinsicHeight / 2)
        }
        // The first entry is the checked radio's fill, and every other must read TRANSPARENT. With
        // five rows shown, for example, the expected list is [filled, 0, 0, 0, 0].
        val filled = centres().first()
        assertEquals(listOf(filled) + List(list.childCount - 1) { Color.TRANSPARENT }, centres())
        assertNotEquals(Color.TRANSPARENT, filled)
        // Row 2 starts unchecked. After the tap it is checked, and the pattern still has exactly
        // one fill of the same colour, so the fill moved rather than spread.
        assertFalse(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RadioButton>(R.id.radio).isChecked)
        ScreenTexts.tap(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.layout_item))
        ShadowLooper.idleMainLooper()
        assertTrue(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RadioButton>(R.id.radio).isChecked)
        assertEquals(listOf(filled) + List(list.childCount - 1) { Color.TRANSPARENT }, centres())
    }

    @Test
    fun aSettingsRowShowsItsIconThenItsTitleWithTheSummaryUnderItAndItsCheckBoxAtTheEnd() {
        val row = Robolectric.buildActivity(SettingActivity::class.java).setup().get().binding.itemUseMarks
        ShadowLooper.idleMainLooper()
        assertTrue(row.textItemSettingSummary.isShown && row.textItemSettingTitle.width > 0)
        fun frame(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
            .let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        // frame gives window coordinates, so views with different parents compare: icon left of
        // the title, summary below it, check box after it.
        val title = frame(row.textItemSettingTitle)
        assertTrue(frame(row.imageItemSettingIcon).right <= title.left)
        assertTrue(frame(row.textItemSettingSummary).top >= title.bottom)
        assertTrue(frame(row.checkItemSettingToggle).left >= title.right)
    }

    @Test
    fun aThemeChosenInTheDialogColoursEveryCheckBoxOfTheScreenAtOnce() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Red, then Gold: the fourth and fifth rows of the theme choice
        for ((position, theme) in listOf(3 to "theme6", 4 to "theme8")) {
            // Done closes the dialog, so each pass reopens it from the row.
            tap(activity.binding.itemTheme.root)
            waitFor { activity.supportFragmentManager.findFragmentByTag("DialogTheme")?.view != null }
            val dialog = activity.supportFragmentManager.findFragmentByTag("DialogTheme") as DialogTheme
            val list = dialog.requireView().findViewById<RecyclerView>(R.id.list_theme)
            waitFor { list.findViewHolderForAdapterPosition(position) != null }
            ScreenTexts.tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.layout_item))
            ScreenTexts.tap(dialog.requireView().findViewById(R.id.button_done))
            assertEquals(theme, ThemeManager.getCurrentThemeName())

            // Resolved after the theme change, so it is the new theme's colour.
            val colour = activity.getColor(ThemeManager.getNorColorRes())
            val boxes = ScreenTexts.shown(activity.binding.root).filterIsInstance<CheckBox>()
            // Both named boxes must be in the list, so an empty list cannot pass the loop below.
            assertTrue(activity.binding.itemAutoTts.checkItemSettingToggle in boxes)
            assertTrue(activity.binding.itemPincodeSetting.checkItemSettingToggle in boxes)
            boxes.forEach { box ->
                val look = box.buttonDrawable!!.constantState!!.newDrawable()
                // A copy made from the box's constant state is set to checked to read its fill,
                // then to no state, where it has no colour; the box's own state is left alone.
                look.state = intArrayOf(android.R.attr.state_checked)
                assertEquals(colour, (look.current as GradientDrawable).color!!.defaultColor)
                look.state = intArrayOf()
                assertNull((look.current as GradientDrawable).color)
            }
        }
    }

    /** The settings screen as the main screen's gear opens it (rows open their screens from the main screen). */
    private fun openSettings(): SettingActivity {
        // Only the main activity's setup is needed; it is not kept.
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    }

    /** A finger's tap on a row of the settings screen, scrolled to the top of the screen first. */
    private fun tapRow(view: View) {
        (view.parent.parent as ScrollView).scrollTo(0, view.top)
        // view.top is measured in the ScrollView's child, so scrolling there brings the row into
        // view before the tap.
        ScreenTexts.tap(view)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theReviewNotificationScreenShowsItsPreviewEightThemedRowsAndDoneAndStoresATappedRow() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tapRow(settings.binding.itemReviewNotiSetting.root)
        // Built from the intent the row fired, so the screen gets the same extras the app gave it.
        val screen = Robolectric.buildActivity(NotiReviewSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        val b = screen.binding
        val rows = listOf(b.itemUnknownCertain, b.itemInterval, b.itemToday, b.itemYesterday, b.itemWeek, b.itemMonth, b.itemStudy, b.itemMatchingGame)
        // overlapping must report nothing for the preview, the eight rows and Done, so they are
        // laid out apart.
        assertEquals(emptyList<String>(), ScreenTexts.overlapping(b.fieldNotiBottom, *rows.map { it.root }.toTypedArray(), b.btnDone))
        val colour = screen.getColor(ThemeManager.getNorColorRes())
        rows.forEach { row ->
            val box = row.checkItemSettingToggle
            // With no tint list the colour comes from the drawable itself: checked boxes fill with
            // the theme colour, unchecked ones have none.
            assertTrue(row.imageItemSettingIcon.drawable != null && box.isShown && box.buttonTintList == null)
            assertEquals(if (box.isChecked) colour else null, (box.buttonDrawable!!.current as GradientDrawable).color?.defaultColor)
        }
        ScreenTexts.tap(b.itemInterval.root)
        // The read defaults to true, so the false seen here was written by the tap.
        assertFalse(SharedPreferenceManager.getBoolean(PreferenceConstant.intervalKey, true))
        assertNull((b.itemInterval.checkItemSettingToggle.buttonDrawable!!.current as GradientDrawable).color)
    }

    /** Opens the review-notification screen from the settings, taps the [rows] it names and closes it. */
    private fun tapReviewSources(settings: SettingActivity, rows: (ActivityReviewNotifySettingBinding) -> List<ItemReviewSettingBinding>): ActivityReviewNotifySettingBinding {
        tapRow(settings.binding.itemReviewNotiSetting.root)
        val screen = Robolectric.buildActivity(NotiReviewSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper()
        rows(screen.get().binding).forEach { ScreenTexts.tap(it.root) }
        // The screen is taken through pause, stop and destroy, so whatever it does on closing runs
        // before the caller reads the notification.
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
        return screen.get().binding
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theNotificationShowsAWordOfTheOneReviewSourceSwitchedOnWithItsIcon() {
        DataManager.addHistory("main", "study", WordBitItemManager.getItem(1)!!) // apple: studied today
        EditedDataManager.setLearnLevel(LearnLevelItems.LEVEL_UNKNOWN, WordBitItemManager.getItem(2)!!) // book: unknown
        val settings = openSettings()
        // The service starts once, and shown() reads the notification by NotificationUtil2's id
        // after each change of sources.
        Robolectric.buildService(ScreenService::class.java).create().startCommand(0, 1)
        fun shown() = shadowOf(settings.getSystemService(NotificationManager::class.java)).getNotification(NotificationUtil2.getNotificationId())
            .let { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() to it.smallIcon.resId }

        // Six taps toggle every row except Today and the matching game. The expected result is
        // apple, studied today, shown with the today icon.
        val screen = tapReviewSources(settings) { listOf(it.itemUnknownCertain, it.itemInterval, it.itemYesterday, it.itemWeek, it.itemMonth, it.itemStudy) }
        assertEquals("apple" to R.drawable.ic_noti_today, shown())
        // the first row's small print stands apart from its title
        val title = settings.getString(R.string.unknown_certain)
        assertTrue(screen.itemUnknownCertain.textItemSettingTitle.text.toString().startsWith("$title ("))

        // This pass toggles unknown-certain back and Today off, so the word becomes book, marked
        // unknown, with the category icon.
        tapReviewSources(settings) { listOf(it.itemUnknownCertain, it.itemToday) }
        assertEquals("book" to R.drawable.ic_noti_category_both, shown())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun sentenceFontOpensWithASentenceSampleAndStoresAChosenSize() {
        val settings = openSettings()
        tapRow(settings.binding.itemFontPhrase.root)
        val screen = Robolectric.buildActivity(PhraseSizeActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals("How are you?", screen.text_sentence.text.toString())
        assertEquals("가벼운 인사로 쓴다.", screen.text_explain.text.toString())

        ScreenTexts.tap(screen.binding.itemSentence.root)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.list_font)
        // The result is not asserted; the tap below fails if row 0 never bound.
        ScreenTexts.await { list.findViewHolderForAdapterPosition(0) != null }
        // the first size, 10
        ScreenTexts.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.layout_item))
        ScreenTexts.tap(dialog.findViewById(R.id.button_ok))
        assertEquals(10, SettingDataManager.getSentenceSize())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theWrongAnswersRowReadsAsSuchAndOpensTheWrongList() {
        val settings = openSettings()
        assertEquals("Wrong answers", settings.binding.itemWrongAnswers.textItemSettingTitle.text.toString())
        tapRow(settings.binding.itemWrongAnswers.root)
        // The row must start its screen with edit_level set to the WRONG level; -1 would mean the
        // extra was absent.
        assertEquals(EditedItems.Level.WRONG, shadowOf(settings).nextStartedActivity.getIntExtra("edit_level", -1))
    }
}
