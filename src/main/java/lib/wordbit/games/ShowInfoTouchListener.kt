/*
 * Passes each non-null touch event to the activity's gesture detector. When the detector reports a
 * gesture, it opens ContentPopupActivity with the item's id, the bookmark icon and a fixed stage
 * string, and logs no event.
 */
package lib.wordbit.games

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.editedlist.ContentPopupActivity

class ShowInfoTouchListener(private val item: Item3, private val activity: AlphaCrossInfinityActivity): View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            if (activity.gestureDetector.onTouchEvent(event)) {
                val bundle = Bundle()
                bundle.putInt("item_id", item.itemId)
                bundle.putInt("icon", R.drawable.menu_bookmark_icon)
                bundle.putString("stage", "random_game_hint")
                val intent = Intent(activity, ContentPopupActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)

            }
        }
        // Always returns false, so the event is never consumed here.
        return false
    }
}
