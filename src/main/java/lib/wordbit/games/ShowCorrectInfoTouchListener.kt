/*
 * Passes each non-null touch event to the activity's shared gesture detector. When the detector
 * reports a gesture, it logs an event and opens ContentPopupActivity with the item's id, the
 * bookmark icon and a fixed stage string.
 */
package lib.wordbit.games

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.editedlist.ContentPopupActivity

class ShowCorrectInfoTouchListener(private val item: Item3, private val activity: AlphaCrossInfinityActivity): View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            if (activity.gestureDetector.onTouchEvent(event)) {
                EventLogger.sendEventLog("word_search_infinite_word_info")
                val bundle = Bundle()
                bundle.putInt("item_id", item.itemId)
                bundle.putInt("icon", R.drawable.menu_bookmark_icon)
                bundle.putString("stage", "random_game_hint")
                val intent = Intent(activity, ContentPopupActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)

            }
        }
        // Always returns false, leaving the event unconsumed so the view's own touch handling
        // still runs.
        return false
    }
}
