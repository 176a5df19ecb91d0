package lib.wordbit.userdelivery

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J16: a written memo is listed, a done todo leaves the delivery, a deleted memo is gone; the memo
 * list screen draws its rows, and its edit button leaves while editing.
 */
@RunWith(RobolectricTestRunner::class)
class UserContentViewModelTest {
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

    private fun settle() = repeat(20) { Thread.sleep(25); ShadowLooper.idleMainLooper() }

    @Test
    fun writeListCheckOffAndDelete() {
        val memo = UserContent(type = "todo", content = "buy milk")
        memo.order = io { viewModel.insertUserContent(memo) }.toInt()
        viewModel.loadItems("todo", true, UserRepository.ORDER.DESC)
        settle()
        assertEquals(listOf("buy milk"), viewModel.userItem.value!!.map { it.content })
        assertEquals(UserContentViewModel.UIState.STATE_ALL_LIST, viewModel.uiState)

        viewModel.onUpdateUse(viewModel.userItem.value!!.single(), true)
        settle()
        assertFalse(io { repository.getUserContent(memo.order) }!!.isUsed)
        viewModel.loadDeliveryItems("todo")
        settle()
        assertEquals(0, viewModel.userItem.value!!.size)

        viewModel.onDeleteItem(memo)
        settle()
        assertEquals(0, io { repository.fetchCount("todo") })
    }

    @Test
    fun theListScreenDrawsItsRowsAndEditButtonOutsideEditMode() {
        DataTestSetup.start()
        listOf("buy milk", "call home").forEach { io { viewModel.insertUserContent(UserContent(type = "todo", content = it)) } }
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserListActivity::class.java).putExtra("type", "todo")
        val screen = Robolectric.buildActivity(UserListActivity::class.java, intent).setup().get()
        val rows = screen.binding.rcView
        assertTrue(ScreenTexts.await { rows.childCount == 2 })
        assertTrue((0 until 2).all { rows.getChildAt(it).height > 0 && rows.getChildAt(it).bottom <= rows.height })
        assertNotNull(screen.binding.btnAdd.drawable)

        val edit = screen.binding.btnDone
        assertEquals("Edit", edit.text.toString())
        ClickGate.open()
        edit.performClick()
        assertFalse(edit.isShown)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.binding.btnCancel.performClick()
        assertTrue(edit.isShown)
        assertFalse(screen.isFinishing)
    }
}
