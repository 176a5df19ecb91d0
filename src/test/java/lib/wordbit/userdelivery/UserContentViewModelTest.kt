package lib.wordbit.userdelivery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J16: a written memo is listed, a done todo leaves the delivery, a deleted memo is gone. */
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
}
