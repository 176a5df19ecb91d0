/*
 * Fills a memo card from one stored UserContent entry, or hides it. bind first sets the card GONE.
 * Only when the checked flag is true and an entry is given does it show the card, copy the entry's
 * text and choose an icon and title from the entry's type. The object keeps no state, so each call
 * sets the views it touches again.
 */
package lib.page.core.user

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import lib.page.core.R

@StabilityInferred(parameters = 1)
object UserBindingAdapter {

    /**
     * The card is shown only when checked is true and userContent is non-null. In any other case
     * it stays hidden and its child views keep whatever an earlier call set.
     */
    fun bind(view: ViewGroup, checked: Boolean, userContent: UserContent?) {
        // Hiding first means a reused view never shows old content when this call does not fill
        // it.
        view.visibility = View.GONE
        if (checked && userContent != null) {
            view.visibility = View.VISIBLE

            // The layout must hold txt_my_memo, because this lookup has no null check. The type
            // icon and label below are simply skipped when they are missing.
            view.findViewById<TextView>(R.id.txt_my_memo).text = userContent.content

            //type별 list_title & icon
            when(userContent.type) {
                "pray" -> {
                    view.findViewById<ImageView>(R.id.img_my_memo_type)?.setImageResource(R.drawable.icon_pray_floating)
                    view.findViewById<TextView?>(R.id.txt_my_memo_type)?.apply {
                        text = context.getString(R.string.my_delivery_main_mylist_title)
                    }
                }
                "todo" -> {
                    view.findViewById<ImageView>(R.id.img_my_memo_type)?.setImageResource(R.drawable.ic_todo_list)
                    view.findViewById<TextView?>(R.id.txt_my_memo_type)?.apply {
                        text = context.getString(R.string.my_delivery_main_mytodo_title)
                    }
                }
                "note" -> {
                    view.findViewById<ImageView>(R.id.img_my_memo_type)?.setImageResource(R.drawable.ic_note_list)
                    view.findViewById<TextView?>(R.id.txt_my_memo_type)?.apply {
                        text = context.getString(R.string.my_delivery_main_mynote_title)
                    }
                }
                "goal" -> {
                    view.findViewById<ImageView>(R.id.img_my_memo_type)?.setImageResource(R.drawable.ic_goals_list)
                    view.findViewById<TextView?>(R.id.txt_my_memo_type)?.apply {
                        text = context.getString(R.string.my_delivery_main_mylist_title)
                    }
                }
                "wish" -> {
                    view.findViewById<ImageView>(R.id.img_my_memo_type)?.setImageResource(R.drawable.ic_wish_list)
                    view.findViewById<TextView?>(R.id.txt_my_memo_type)?.apply {
                        text = context.getString(R.string.my_delivery_main_mywish_title)
                    }
                }
                else -> {
                    // Any type other than the five listed, including the empty default, gets the
                    // goals icon and the list title, the same pair that "goal" uses.
                    view.findViewById<ImageView>(R.id.img_my_memo_type)?.setImageResource(R.drawable.ic_goals_list)
                    view.findViewById<TextView?>(R.id.txt_my_memo_type)?.apply {
                        text = context.getString(R.string.my_delivery_main_mylist_title)
                    }
                }
            }

        }
    }
}
