/*
 * Opens the content popup for a single item when the activity's gesture detector reports a
 * gesture. The popup gets the item id, a bookmark icon and a stage label as intent extras.
 */
package lib.wordbit.games

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.editedlist.ContentPopupActivity

class ReviewShowInfoTouchListener(
    private val item: Item3,
    private val activity: AlphaCrossReviewInfinityActivity,
) : View.OnTouchListener {
    /**
     * Same popup as CorrectInfoTouchListener, but nothing is logged.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event skips the detector and just falls through to the return.
        if (event != null) {
            // Every non-null touch is fed to the shared detector, so it sees the whole gesture;
            // only a true result opens the popup.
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
        // The event is not consumed, so the view still gets it.
        return false

    }
}
