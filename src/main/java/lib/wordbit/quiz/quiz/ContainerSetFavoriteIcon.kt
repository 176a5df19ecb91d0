/*
 * Sets an item's favorite control on a Container. The control is disabled for the favorite item
 * itself and checked when the item is stored in the default level of edited items.
 */
package lib.wordbit.quiz.quiz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.wordbit.AppManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems

suspend fun Container.setFavoriteIcon(item: Item3) {
	val isFavorite: Boolean = item.itemId == AppManager.instance.constants.getFavoriteItemId()
	val edited: Boolean = EditedDataManager.instance.hasItem(EditedItems.Level.defaultLevel(), item.itemId)
	
	// Both flags are read on the caller's dispatcher; only the two view updates switch to Main.
	withContext(Dispatchers.Main) {
		setFavoriteEnabled(!isFavorite)
		setFavoriteChecked(edited)
	}
}
