package lib.wordbit.editedlist

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The favourites list shows the words marked as favourites, and an empty list says so. */
@RunWith(RobolectricTestRunner::class)
class EditedListActivityTest {

    @Before
    fun setUp() {
        DataTestSetup.start()
    }

    private fun open(level: Int): EditedListActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), EditedListActivity::class.java)
            .putExtra(EditedListActivity.KEY, level)
        return Robolectric.buildActivity(EditedListActivity::class.java, intent).setup().get()
    }

    @Test
    fun aFavouriteWordIsListedAndAnEmptyListShowsTheNotice() {
        assertEquals(View.VISIBLE, open(EditedItems.Level.FAVORITE).binding.itemNoItem.root.visibility)

        EditedDataManager.toggleFavorite(WordBitItemManger.getItem(1)!!)
        val list = open(EditedItems.Level.FAVORITE).binding.listContent

        assertEquals(1, list.adapter!!.itemCount)
    }
}
