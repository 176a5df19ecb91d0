/*
 * Opens ContentPopupActivity for the hint word's item, passing its item id, a bookmark icon and a
 * stage tag as intent extras; returns without opening anything when the item is null.
 */
package lib.wordbit.games

import android.content.Intent
import android.os.Bundle
import lib.wordbit.R
import lib.wordbit.editedlist.ContentPopupActivity

class OpenHintWordPopup(
    private val word: HintWord,
    private val activity: AlphaCrossReviewInfinityActivity
) {
    suspend fun run() {
        val item = word.item ?: return
        val bundle = Bundle().apply {
            putInt("item_id", item.itemId)
            putInt("icon", R.drawable.menu_bookmark_icon)
            putString("stage", "random_game_hint")
        }
        val intent = Intent(activity, ContentPopupActivity::class.java).apply {
            putExtras(bundle)
        }
        activity.startActivity(intent)
    }
}
