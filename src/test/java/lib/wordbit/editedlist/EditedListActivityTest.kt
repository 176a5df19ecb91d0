/*
 * Robolectric tests of EditedListActivity, opened at the level passed in the KEY extra, here the
 * favourites level. setUp seeds the shipped data before each test.
 * EditedDataManager.toggleFavorite marks word 1, and the list is read through the binding's
 * listContent adapter. Edit mode is followed through the Edit, OK and Cancel buttons and the first
 * row's delete button.
 */
package lib.wordbit.editedlist

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import lib.wordbit.R
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import lib.wordbit.layouts.ScreenTexts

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
        // With no favourite yet, the no-item notice is visible.
        assertEquals(View.VISIBLE, open(EditedItems.Level.FAVORITE).binding.itemNoItem.root.visibility)

        EditedDataManager.toggleFavorite(WordBitItemManager.getItem(1)!!)
        // A fresh activity is opened after the toggle, so the list is built with the new
        // favourite.
        val list = open(EditedItems.Level.FAVORITE).binding.listContent

        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun editShowsOkWithTheDeleteButtonsAndOkLeavesEditMode() {
        EditedDataManager.toggleFavorite(WordBitItemManager.getItem(1)!!)
        // Opened so the taps below are not dropped by the click gate.
        lib.page.core.util.ClickGate.open()
        val b = open(EditedItems.Level.FAVORITE).binding
        // Reads the delete button of the row at position 0; that row exists only because word 1
        // was made a favourite above.
        fun deleteShown() = b.listContent.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.button_delete).isShown
        ScreenTexts.tap(b.buttonEdit)
        assertTrue(b.buttonOk.isShown && b.buttonOk.height > 0 && deleteShown())

        ScreenTexts.tap(b.buttonOk)
        // After OK, both OK and the row's delete button are hidden again, and Cancel is shown.
        assertFalse(b.buttonOk.isShown || deleteShown())
        assertTrue(b.buttonCancel.isShown)
    }
}
