package lib.page.core.user

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Memos go through the given Room code: stored rows come back by type, order and use. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    private lateinit var repository: UserRepository

    @Before
    fun setUp() {
        UserDatabase.close()
        repository = UserRepository.getInstance()
    }

    @After
    fun tearDown() {
        repository.release()
        UserDatabase.close()
    }

    /** Room refuses database work on the main thread, which the test thread is. */
    private fun offMain(block: () -> Unit) {
        var failure: Throwable? = null
        val thread = Thread { try { block() } catch (t: Throwable) { failure = t } }
        thread.start()
        thread.join()
        failure?.let { throw it }
    }

    @Test
    fun storedMemosComeBackByTypeAndUse() = offMain {
        assertNull(repository.loadMemo())
        val id = repository.insertUserContent(UserContent(type = "pray", content = "first", date = 1000L))
        repository.insertUserContent(UserContent(type = "pray", content = "second", date = 2000L))
        repository.insertUserContent(UserContent(type = "todo", content = "done one", date = 3000L, isUsed = false))

        assertEquals(listOf("first", "second"), repository.fetchContents("pray"))
        assertEquals(2, repository.fetchCount("pray"))
        assertEquals(listOf("todo"), repository.loadNoteTypes())
        assertEquals(listOf("second", "first"), repository.getUserContents("pray", UserRepository.ORDER.DESC).map { it.content })
        // a used memo with text is picked for the ad dialog; the finished one never is
        assertTrue(repository.loadMemo()!!.type == "pray")

        val stored = repository.getUserContent(id.toInt())!!
        assertEquals(id.toInt(), stored.order)
        stored.isUsed = false
        repository.updateUserContent(stored)
        assertEquals(listOf("second"), repository.fetchContents("pray"))

        repository.resetUser()
        assertTrue(repository.getUserContents().isEmpty())
    }
}
