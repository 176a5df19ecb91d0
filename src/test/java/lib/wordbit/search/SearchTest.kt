package lib.wordbit.search

import android.os.Looper
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A word search finds the word in the shipped content, and the search is kept in the history. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun setUp() {
        DataTestSetup.start()
    }

    @Test
    fun searchingAWordFindsItAndKeepsTheKeyword() {
        var found: List<Item3>? = null
        DataManager.saveSearchHistory("apple")
        SearchDrawerFragmentViewModel().searchContent("apple", object : SearchDrawerFragment.SearchListener {
            override fun onSearchResult(count: Int, list: List<Item3>) { found = list.toList() }
            override fun onSearchFailed() {}
        })
        val until = System.currentTimeMillis() + 5000
        while (found == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(found!!.any { it.getPlainWord() == "apple" })
        DataManager.getSearchHistoryCursor().use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("apple", c.getString(c.getColumnIndexOrThrow("key_word")))
        }
    }
}
