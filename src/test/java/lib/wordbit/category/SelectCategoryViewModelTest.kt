package lib.wordbit.category

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.page.core.ui.slidetounlock.ISimpleSlideListener
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.category.dialog.SelectCategoryDialogFragment
import lib.wordbit.category.dialog.SelectViewInDialogFragment
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.layouts.ScreenTexts
import lib.wordbit.learning.LearnFragment
import lib.wordbit.learning.inner.WordFragment
import lib.wordbit.lockservice.ScreenService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Picking categories on the category tab: a category toggles alone and its group header follows
 * (all, some, none); a checked header drops its whole group. The screen, opened by the quiz tab's category button,
 * lists the groups and categories, refuses an empty choice and hands the choice back, which the quiz tab saves.
 */
@RunWith(RobolectricTestRunner::class)
class SelectCategoryViewModelTest {
    @Before
    fun setUp() {
        EachTestsPreferences.use()
    }

    private fun normal(id: Int, selected: Boolean) = Category.Normal(selected, 100, id, "c$id", 10, null, 0)

    @Test
    fun headerFollowsItsGroup() = runBlocking {
        val model = SelectCategoryViewModel()
        // the screen's collector: each click also sends the count animation
        val sink = launch { model.event.collect {} }
        // the model's start loads the shipped categories into the rows: the test's rows come after them
        while (model._state.value.categories.isEmpty()) delay(10)
        val header = Category.Header(100, "group", TriState.Checked, 2)
        model._state.value = model._state.value.copy(categories = listOf(header, normal(1, true), normal(2, true)))

        onClickCategoryBody(normal(1, true), model)
        var rows = model._state.value.categories
        assertEquals(TriState.Indeterminate, (rows[0] as Category.Header).state)
        assertEquals(false, (rows[1] as Category.Normal).selected)

        onClickHeaderBody(rows[0] as Category.Header, model)
        rows = model._state.value.categories
        assertEquals(TriState.Checked, (rows[0] as Category.Header).state)

        onClickHeaderBody(rows[0] as Category.Header, model)
        rows = model._state.value.categories
        assertEquals(TriState.Unchecked, (rows[0] as Category.Header).state)
        assertEquals(listOf(false, false), rows.filterIsInstance<Category.Normal>().map { it.selected })
        sink.cancel()
    }

    /** A category's word list longer than a page: scrolled to its end, it holds each word once. */
    @Test
    fun aLongCategorysWordListHoldsEachWordOnce() {
        val app = DataTestSetup.start()
        val model = lib.wordbit.category.dialog.CategoryItemsViewModel(app.resources,
            androidx.lifecycle.SavedStateHandle(mapOf("categoryType" to lib.wordbit.category.dialog.CategoryType.Study(7, 42))))
        val adapter = model.adapter
        val parent = android.widget.FrameLayout(app)
        fun words() = adapter.snapshot().items.filterIsInstance<lib.wordbit.category.dialog.CategoryItem.Normal>().map { it.itemId }
        // each row shown asks for the pages after it
        waitFor {
            (0 until adapter.itemCount).forEach { adapter.bindViewHolder(adapter.createViewHolder(parent, adapter.getItemViewType(it)), it) }
            words().size >= 42 && adapter.snapshot().none { it == null }
        }
        assertEquals(42, words().size)
        assertEquals(42, words().distinct().size)
    }

    /** The screens load off the main thread: run the main looper until done. */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)
            Thread.sleep(25)
        }
    }

    /** A tap a moment after the last one (taps closer than 100 ms are dropped). */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The main screen on its quiz tab, the study on the default category as the splash starts it. */
    private fun quizTab(): MainActivity {
        DataTestSetup.start()
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        SettingDataManager.saveMode("quiz")
        DataManager.setCategoryIds(listOf(1))
        lib.page.core.util.ClickGate.open()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.mQuizFragment.isResumed }
        return main
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theScreenListsGroupsAndCategoriesAndTheQuizTabSavesTheChoice() {
        val main = quizTab()
        // the quiz tab's category button
        tap(main.mQuizFragment.binding.fieldQuiz.containerQuizContent.groupCategory)
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult

        val screen = Robolectric.buildActivity(SelectCategoryActivity::class.java, started.intent).setup().get()
        val root = screen.window.decorView
        waitFor { textViews(root).any { it.text.toString() == "생활 영어 문장" } }
        val shown = textViews(root).map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("단어 (2)", "기초 영단어", "문장과 패턴 (2)", "생활 영어 문장")))
        // each group header's name reads whole beside its icon, inside the window
        for (name in textViews(root).filter { it.id == R.id.title && it.text.endsWith("(2)") }.also { assertTrue(it.size >= 2) }) {
            val icon = (name.parent as View).findViewById<View>(R.id.imageView18)
            val n = IntArray(2).also { name.getLocationInWindow(it) }; val i = IntArray(2).also { icon.getLocationInWindow(it) }
            assertTrue("icon ${i[0]}+${icon.width}, name ${n[0]}+${name.width}", icon.width > 0 && i[0] + icon.width <= n[0] && n[0] + name.layout.getLineWidth(0) <= minOf(n[0] + name.width, root.width))
        }

        val checked = { textViews(root).filter { it is CheckBox && it.isChecked }.map { it.text.toString() } }
        // a box ticks at once; the model takes the tap a moment later, off the main thread
        val chosen = { screen._binding.viewModel!!.categoryAdapter.currentList
            .filterIsInstance<Category.Normal>().filter { it.selected }.map { it.categoryTitle } }
        // with nothing ticked, saving is refused with what is wrong
        tap(textViews(root).first { it.text.toString() == "기초 영단어" })
        waitFor { chosen().isEmpty() && checked().isEmpty() }
        tap(screen._binding.btnSave)
        waitFor { textViews(root).any { it.text.toString() == "Select at least one category" } }
        assertTrue(textViews(root).any { it.text.toString() == "Select at least one category" })
        // a tap on a group header's row ticks its whole group; a second tap drops it again
        val words = { textViews(root).first { it.text.toString() == "단어 (2)" }.parent.parent as View }
        val rows = screen._binding.viewModel!!.categoryAdapter.currentList
        val group = rows.filterIsInstance<Category.Normal>().filter { it.headerId == rows.filterIsInstance<Category.Header>().first { h -> h.title == "단어" }.id }.map { it.categoryTitle }
        tap(words())
        waitFor { chosen() == group && checked() == group }
        assertEquals(2, group.size); assertEquals(group, checked())
        tap(words())
        waitFor { chosen().isEmpty() && checked().isEmpty() }
        assertEquals(emptyList<String>(), checked())
        tap(textViews(root).first { it.text.toString() == "기초 영단어" })
        waitFor { chosen() == listOf("기초 영단어") }

        tap(textViews(root).first { it.text.toString() == "생활 영어 문장" })
        waitFor { chosen() == listOf("기초 영단어", "생활 영어 문장") && checked() == chosen() }
        assertEquals(listOf("기초 영단어", "생활 영어 문장"), checked())
        // the save button is finger-sized, inside the screen, and shows its word with the count
        val save = screen._binding.btnSave
        val at = IntArray(2).also { save.getLocationInWindow(it) }
        assertTrue("${save.height} at ${at[1]}", save.height >= 48 * save.resources.displayMetrics.density && at[1] >= 0 && at[1] + save.height <= root.height)
        assertTrue(textViews(save).map { it.text.toString() }.toString(), textViews(save).any { it.text.startsWith("Save") })
        tap(save)
        waitFor { screen.supportFragmentManager.fragments.any { it is SelectCategoryDialogFragment && it.view != null } }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<SelectCategoryDialogFragment>().first().requireView()
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.findViewHolderForAdapterPosition(1) != null && !dialog.isLayoutRequested }
        // the dialog's header and each row read apart, whole inside the window
        val (name, type, start) = textViews(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val header = listOf(R.id.txt_top, R.id.txt_total, R.id.txt_order).map { dialog.findViewById<TextView>(it) }
        assertEquals(listOf("Top 2", "2 words", "생활 영어 문장", "Start"), (header.take(2) + name + start).map { it.text.toString() })
        for (view in header + listOf(name, type, start)) {
            val seen = Rect()
            assertTrue("${view.text} ${view.width}x${view.height} shows $seen", view.getGlobalVisibleRect(seen) && view.width > 0 && seen.width() == view.width && seen.height() == view.height)
        }
        assertEquals(emptyList<String>(), ScreenTexts.overlapping(*header.toTypedArray()) + ScreenTexts.overlapping(name, type, start))
        // a finger on the second chosen category's Start (생활 영어 문장) makes it the main one
        ScreenTexts.tap(start)
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)

        shadowOf(main).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitFor { DataManager.currentCategoryIdList() == listOf(3, 1) }
        assertEquals(listOf(3, 1), DataManager.currentCategoryIdList())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theStartDialogsOrderPickerListsItsRowsInTheCardAndMarksTheOrderInForce() {
        val main = quizTab()
        tap(main.mQuizFragment.binding.fieldQuiz.containerQuizContent.groupCategory)
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val screen = Robolectric.buildActivity(SelectCategoryActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        waitFor { textViews(screen.window.decorView).any { it is CheckBox && it.isChecked } }
        tap(screen._binding.btnSave)
        waitFor { screen.supportFragmentManager.fragments.any { it is SelectCategoryDialogFragment && it.view != null } }
        val order = screen.supportFragmentManager.fragments.filterIsInstance<SelectCategoryDialogFragment>().first().requireView().findViewById<View>(R.id.btn_order)
        // the order button opens the picker; its four rows read in its card, finger-sized, apart
        val picker = {
            ScreenTexts.tap(order)
            waitFor { screen.supportFragmentManager.fragments.any { it is SelectViewInDialogFragment && it.view?.isLaidOut == true && !it.requireView().isLayoutRequested } }
            screen.supportFragmentManager.fragments.filterIsInstance<SelectViewInDialogFragment>().first().requireView()
        }
        var view = picker()
        val names = listOf(R.id.field_view_in_alphabet, R.id.field_view_in_order, R.id.field_view_in_random, R.id.field_view_in_turns)
        val card = Rect().also { view.findViewById<View>(R.id.card_view).getGlobalVisibleRect(it) }
        val rows = names.map { view.findViewById<View>(it) }
        for (row in rows) {
            val at = Rect()
            assertTrue("$row at $at in $card", row.getGlobalVisibleRect(at) && at.height() == row.height && card.contains(at) && row.height >= 48 * row.resources.displayMetrics.density)
        }
        assertEquals(emptyList<String>(), ScreenTexts.overlapping(*rows.toTypedArray()))
        // a finger on Alphabetical makes it the order in force: reopened, the picker marks it alone
        assertEquals("Alphabetical", textViews(rows[0]).single().text.toString())
        ScreenTexts.tap(rows[0])
        waitFor { screen._binding.viewModel!!.state.value.viewType == ViewType.ALPHABET && screen.supportFragmentManager.fragments.none { it is SelectViewInDialogFragment } }
        view = picker()
        val checks = listOf(R.id.img_check_view_in_alphabet, R.id.img_check_view_in_order, R.id.img_check_view_in_random, R.id.img_check_view_in_turns)
        assertEquals(listOf(true, false, false, false), checks.map { view.findViewById<View>(it).let { check -> check.isShown && check.width > 0 } })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theOrderChosenInTheStartDialogIsTheWordOrderTheStudyRuns() {
        val main = quizTab()
        // from the quiz tab: both categories ticked, saved, [order] picked in the start dialog and 기초 영단어
        // started on its row; gives the order the dialog opened on
        fun startIn(order: String, first: String): String {
            tap(main.mQuizFragment.binding.fieldQuiz.containerQuizContent.groupCategory)
            waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
            val started = shadowOf(main).nextStartedActivityForResult
            val screen = Robolectric.buildActivity(SelectCategoryActivity::class.java, started.intent).setup().get()
            val root = screen.window.decorView
            val chosen = { screen._binding.viewModel!!.categoryAdapter.currentList.filterIsInstance<Category.Normal>().filter { it.selected }.map { it.categoryTitle } }
            waitFor { textViews(root).any { it.text.toString() == "생활 영어 문장" } }
            for (name in listOf("기초 영단어", "생활 영어 문장").filter { it !in chosen() }) tap(textViews(root).first { it.text.toString() == name })
            waitFor { chosen().size == 2 }
            tap(screen._binding.btnSave)
            waitFor { screen.supportFragmentManager.fragments.any { it is SelectCategoryDialogFragment && it.view != null } }
            val dialog = screen.supportFragmentManager.fragments.filterIsInstance<SelectCategoryDialogFragment>().first().requireView()
            val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
            waitFor { list.findViewHolderForAdapterPosition(1) != null && !dialog.isLayoutRequested }
            val opened = dialog.findViewById<TextView>(R.id.txt_order).text.toString()
            ScreenTexts.tap(dialog.findViewById(R.id.btn_order))
            waitFor { screen.supportFragmentManager.fragments.any { it is SelectViewInDialogFragment && it.view?.isLaidOut == true } }
            val picker = screen.supportFragmentManager.fragments.filterIsInstance<SelectViewInDialogFragment>().first().requireView()
            ScreenTexts.tap(textViews(picker).first { it.text.toString() == order })
            waitFor { dialog.findViewById<TextView>(R.id.txt_order).text.toString() == order }
            val row = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.first { r -> textViews(r).any { it.text.toString() == "기초 영단어" } }
            // the row's label: Start, or the mark of the category in study
            ScreenTexts.tap(textViews(row).last())
            waitFor { screen.isFinishing }
            shadowOf(main).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            waitFor { DataManager.currentCategoryIdList() == listOf(1, 3) && WordBitItemManager.getCurrentItem()?.word == first }
            return opened
        }
        // the study's next cards after the one it is on
        val next = { (1..5).map { WordBitItemManager.getNextItem()!!.word } }

        // on a fresh install the dialog opens on the planned order
        assertEquals("In order", startIn("Random", "water"))
        assertEquals("random", SettingDataManager.getSortOrder())
        assertEquals(listOf("water", "friend", "book", "eat", "apple", "happy"), listOf(WordBitItemManager.getCurrentItem()!!.word) + next())
        assertEquals("Random", startIn("Alphabetical", "apple"))
        assertEquals("alphabet", SettingDataManager.getSortOrder())
        // the study tab shows the first card, and its next cards follow
        ScreenTexts.tap(main.binding.actionbar.tabStudy)
        val card = { main.mLearnFragment.takeIf { it.isResumed }?.let { it.childFragmentManager.findFragmentById(it.binding.fragmentContainer.id) as? WordFragment }?.takeIf { it.view != null } }
        waitFor { card()?.binding?.textMainWord?.text?.isNotEmpty() == true }
        assertEquals(listOf("apple", "book", "eat", "friend", "happy", "water"), listOf(card()!!.binding.textMainWord.text.toString()) + next())
        // in turns, each slide unlock of the lock screen shows the other category's next word
        ScreenTexts.tap(main.binding.actionbar.tabQuiz)
        waitFor { main.mQuizFragment.isResumed }
        assertEquals("Alphabetical", startIn("In turns", "apple"))
        assertEquals("mix", SettingDataManager.getSortOrder())
        // the start writes its tab back off the main thread, after the main thread has run its part; the study tab is tapped after that
        repeat(40) { ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS); Thread.sleep(25) }
        ScreenTexts.tap(main.binding.actionbar.tabStudy)
        waitFor { main.mLearnFragment.isResumed }
        val unlocked = (1..5).map {
            val lock = Robolectric.buildActivity(MainActivity::class.java, Intent(main, MainActivity::class.java).putExtra(ScreenService.lockScreenKey, true)).setup().get()
            val study = { lock.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LearnFragment }
            waitFor { study()?.mItem?.word?.let { word -> word in ScreenTexts.of(lock.window.decorView) } == true }
            val word = study()?.mItem?.word
            assertTrue("$it: $word in ${ScreenTexts.of(lock.window.decorView)}", word != null && word in ScreenTexts.of(lock.window.decorView))
            word!!.also { study()!!.onSlideChange(ISimpleSlideListener.SLIDE_STATE.STATE_FINISH) }
        }
        assertEquals(listOf("apple", "How are you?", "book", "Thank you so much.", "friend"), unlocked)
    }
}
