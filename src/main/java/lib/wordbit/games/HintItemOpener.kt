/*
 * Suspend block that starts ContentPopupActivity for the hint word's item. It passes the item's
 * id, a bookmark icon and a stage tag as extras.
 */
package lib.wordbit.games

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import lib.wordbit.R
import lib.wordbit.editedlist.ContentPopupActivity

/**
 * Opens the hint word's item (コンテンツポップアップ) in a new activity.
 */
internal class HintItemOpener(
    private val hintWord: HintWord,
    private val activity: AlphaCrossInfinityActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        // A null item starts nothing.
        hintWord.item?.let { item ->
            val context: Context = activity
            val bundle = Bundle()
            bundle.putInt("item_id", item.id)
            bundle.putInt("icon", R.drawable.menu_bookmark_icon)
            bundle.putString("stage", "random_game_hint")
            val intent = Intent(context, ContentPopupActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
