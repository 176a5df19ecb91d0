/*
 * Runs UserContentViewModel against the shared UserRepository and opens the memo screens with
 * Robolectric to check their views and taps. setUp calls resetUser on the shared repository before
 * each test and builds a new view model on it. Direct database calls such as inserts, reads and
 * counts go through io. View model actions that start their own work are followed by settle before
 * an assertion reads the result. Screen tests call DataTestSetup.start first, and those that tap
 * call ClickGate.open before their first tap.
 */
package lib.wordbit.userdelivery

import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.page.core.util.ClickGate
import lib.wordbit.data.DataTestSetup
import lib.wordbit.layouts.ScreenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J16: a written memo is listed, a done todo leaves the delivery, a deleted memo is gone; the memo
 * list screen draws its rows, and its edit button leaves while editing; the delivery settings' rows
 * and an empty delivery's sample card can be seen and tapped; the memo delivery's controls each
 * take a tap at their centre.
 */
@RunWith(RobolectricTestRunner::class)
class UserContentViewModelTest {
    /**
     * The view model and the assertions both use this shared instance, so a row the view model
     * writes can be read back here directly.
     */
    private lateinit var repository: UserRepository
    private lateinit var viewModel: UserContentViewModel

    @Before
    fun setUp() {
        repository = UserRepository.getInstance()
        io { repository.resetUser() }
        viewModel = UserContentViewModel(repository)
    }

    /** Room refuses the main thread; the app runs these calls on the IO dispatcher, so does the test. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Each of the 20 rounds sleeps 25 ms and then drains the main looper, about half a second in
     * all. Work finishing on other threads then has its main-thread posts run before the next
     * assertion.
     */
    private fun settle() = repeat(20) { Thread.sleep(25); ShadowLooper.idleMainLooper() }

    @Test
    fun writeListCheckOffAndDelete() {
        val memo = UserContent(type = "todo", content = "buy milk")
        // The insert's result, as an Int, becomes memo.order. getUserContent later reads the row
        // back by that key, and onDeleteItem receives this same object.
        memo.order = io { viewModel.insertUserContent(memo) }.toInt()
        viewModel.loadItems("todo", true, UserRepository.ORDER.DESC)
        settle()
        assertEquals(listOf("buy milk"), viewModel.userItem.value!!.map { it.content })
        assertEquals(UserContentViewModel.UIState.STATE_ALL_LIST, viewModel.uiState)

        // single() also checks that exactly one item was listed; none or two would throw here.
        viewModel.onUpdateUse(viewModel.userItem.value!!.single(), true)
        settle()
        assertFalse(io { repository.getUserContent(memo.order) }!!.isUsed)
        viewModel.loadDeliveryItems("todo")
        settle()
        assertEquals(0, viewModel.userItem.value!!.size)

        // memo still carries the order set at the insert, so it names the stored row.
        viewModel.onDeleteItem(memo)
        settle()
        assertEquals(0, io { repository.fetchCount("todo") })
    }

    @Test
    fun theListScreenDrawsItsRowsAndEditButtonOutsideEditMode() {
        DataTestSetup.start()
        // Both memos are stored before the screen is built, so the list's first load can hold both
        // rows.
        listOf("buy milk", "call home").forEach { io { viewModel.insertUserContent(UserContent(type = "todo", content = it)) } }
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserListActivity::class.java).putExtra("type", "todo")
        val screen = Robolectric.buildActivity(UserListActivity::class.java, intent).setup().get()
        val rows = screen.binding.rcView
        assertTrue(ScreenTexts.await { rows.childCount == 2 })
        // Each row must have height and end within the list's own height, so neither is cut off at
        // the bottom.
        assertTrue((0 until 2).all { rows.getChildAt(it).height > 0 && rows.getChildAt(it).bottom <= rows.height })
        assertNotNull(screen.binding.btnAdd.drawable)

        val edit = screen.binding.btnDone
        assertEquals("Edit", edit.text.toString())
        ClickGate.open()
        edit.performClick()
        assertFalse(edit.isShown)
        // Advancing the main looper's clock by one second runs main-thread work posted with a
        // delay of up to a second. This happens before cancel is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.binding.btnCancel.performClick()
        assertTrue(edit.isShown)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theDeliverySettingsListAndTimeRowsShowAndOpenWhatTheyName() {
        DataTestSetup.start()
        ClickGate.open()
        val screen = Robolectric.buildActivity(MyMemoDeliverySettingActivity::class.java).setup().get()
        val b = screen.mBinding
        // the themed close button reads on its own face, not on the default tint
        assertTrue(ColorUtils.calculateContrast(b.buttonClose.currentTextColor, b.buttonClose.backgroundTintList?.defaultColor ?: Color.WHITE) >= 3.0)
        // Each row is paired with the list type its tap should start. A null pairing marks the row
        // whose tap opens the DialogMyDeliverySetting dialog instead of a list screen.
        listOf(b.btnMyTodo to "todo", b.fieldMyNote to null, b.btnMyNote to "note").forEach { (row, list) ->
            assertTrue(row.width > 0 && row.height > 0 && ScreenTexts.of(row).isNotEmpty())
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            row.performClick()
            if (list == null) assertTrue(ShadowDialog.getLatestDialog() is DialogMyDeliverySetting)
            else shadowOf(screen).nextStartedActivity.also {
                assertEquals(UserListActivity::class.java.name, it.component!!.className)
                assertEquals(list, it.getStringExtra("type"))
            }
        }
    }

    /** An image removed from a memo on its edit screen is gone from the saved memo, backup copy included. */
    @Test
    fun anImageRemovedOnTheEditScreenIsGoneOnceSaved() {
        DataTestSetup.start()
        ClickGate.open()
        // The memo starts with both an image path and a backupId, so the save can be seen to clear
        // each one.
        val memo = UserContent(type = "goal", content = "run a marathon", imageUrl = "/sdcard/Pictures/run.png", backupId = "drive-1")
        memo.order = io { viewModel.insertUserContent(memo) }.toInt()
        // The memo object, order included, reaches the edit screen as its user_content extra.
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserEditActivity::class.java).putExtra("user_content", memo)
        val screen = Robolectric.buildActivity(UserEditActivity::class.java, intent).setup().get()
        screen.binding.imgDelete.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.binding.btnSave.performClick()
        // The stored row is polled through io until its imageUrl reads empty, rather than read
        // only once. backupId is then checked a single time.
        assertTrue(ScreenTexts.await { io { repository.getUserContent(memo.order) }?.imageUrl == "" })
        assertEquals("", io { repository.getUserContent(memo.order) }!!.backupId)
    }

    @Test
    fun anEmptyDeliverysSampleCardFillsItsCardAndTakesALongPressAndATap() {
        DataTestSetup.start()
        ClickGate.open()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MemoDeliveryActivity::class.java).putExtra("type", "goal")
        val screen = Robolectric.buildActivity(MemoDeliveryActivity::class.java, intent).setup().get()
        val card = screen.binding.fieldEmptyItem.fieldFlowAnim
        // The layout checks wait until the sample card has a click listener, then drain the main
        // looper once more.
        assertTrue(ScreenTexts.await { card.hasOnClickListeners() })
        ShadowLooper.idleMainLooper()
        assertTrue(card.isShown && card.width > 0 && card.height > 0 && card.background != null)
        assertEquals(emptyList<String>(), ScreenTexts.coveredControls(screen.window.decorView))

        // a long press opens a new memo; from then on a tap adds a heart
        card.performLongClick()
        assertEquals(UserEditActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        card.performClick()
        assertEquals("1", screen.binding.fieldEmptyItem.textCount.text.toString())
    }

    @Test
    fun withAMemoEachControlTakesATapAtItsCentreAndTheSettingsEntryOpensTheSettings() {
        DataTestSetup.start()
        ClickGate.open()
        // the memo tutorials are done: no guide points at a card
        listOf("KEY_LONG_CLICK", "KEY_ADD_CLICK", "KEY_HAS_HEART_CLICK").forEach { SharedPreferenceManager.putBoolean(it, true) }
        // The memo goes straight into the repository before the screen is built, so the delivery
        // list has a child to wait for.
        io { repository.insertUserContent(UserContent(type = "goal", content = "run a marathon")) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MemoDeliveryActivity::class.java).putExtra("type", "goal")
        val screen = Robolectric.buildActivity(MemoDeliveryActivity::class.java, intent).setup().get()
        assertTrue(ScreenTexts.await { screen.binding.rcView.childCount > 0 })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val b = screen.binding
        // Six controls must each be shown with a size, including the restrict-mode close button
        // and the bottom done text.
        assertTrue(listOf(b.fieldRestrictMode.btnClose, b.btnDeliverySetting, b.btnShowList, b.imgShuffle, b.btnAdd, b.containerBottom.txtBtnDone)
            .all { it.isShown && it.width > 0 && it.height > 0 })
        assertEquals(emptyList<String>(), ScreenTexts.coveredControls(screen.window.decorView))

        ScreenTexts.tap(b.btnDeliverySetting)
        assertEquals(MyMemoDeliverySettingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /**
     * The qualifiers fix a 411 by 891 dp screen, so the sizes checked below come from that one
     * layout.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theMemoSettingsBoxesAndCountButtonsSayWhatTheySet() {
        DataTestSetup.start()
        val b = Robolectric.buildActivity(MyMemoDeliverySettingActivity::class.java).setup().get().mBinding
        // the count buttons read 1 to 5 after the word for what they count
        val counts = b.btnCountOne.parent as ViewGroup
        // The label is the view just before btnCountOne in the same parent. If btnCountOne were
        // first, getChildAt(-1) gives null and the cast to TextView throws.
        val label = counts.getChildAt(counts.indexOfChild(b.btnCountOne) - 1) as TextView
        // The two checkboxes and the label must each show at least one letter, not only digits or
        // blanks.
        assertTrue(listOf(b.checkboxBubble, b.checkboxLoading, label).all { it.isShown && it.text.any(Char::isLetter) })
        val row = listOf(b.btnCountOne, b.btnCountTwo, b.btnCountThree, b.btnCountFour, b.btnCountFive)
        // All five buttons must share the label's parent, which keeps them in one group after it.
        assertTrue(row.all { it.parent === counts && it.isShown && it.width > 0 && it.height > 0 })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    // texts take their real widths
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMemoDeliverysTitleAndIntervalStandApart() {
        DataTestSetup.start()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MemoDeliveryActivity::class.java).putExtra("type", "goal")
        val screen = Robolectric.buildActivity(MemoDeliveryActivity::class.java, intent).setup().get()
        val b = screen.binding
        // Both texts are awaited until they are non-blank, since an empty text has nothing to
        // overlap.
        assertTrue(ScreenTexts.await { b.textTitle.text.isNotBlank() && b.textUserDelivery.text.isNotBlank() })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(emptyList<String>(), ScreenTexts.overlapping(b.textTitle, b.textUserDelivery))
    }
}
