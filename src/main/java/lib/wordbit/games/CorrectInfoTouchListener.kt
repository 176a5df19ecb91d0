/*
 * Opens a content popup for an item when the activity's gesture detector recognizes a gesture in a
 * touch on the view this listener is attached to. It logs an event and passes the item id, an icon
 * and a stage value as intent extras.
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

class CorrectInfoTouchListener(
    private val item: Item3,
    private val activity: AlphaCrossReviewInfinityActivity,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            // Every non-null event is fed to the detector, but the popup opens only on events for
            // which the detector reports a recognized gesture.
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
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
