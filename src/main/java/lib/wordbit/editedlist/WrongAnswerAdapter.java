/*
 * Adapter for the wrong-answer list: it loads the wrong-answer-level ids, opens the edited-item
 * popup with wrong-answer icon, title and stage on a row tap, and deletes an id from storage and
 * the list on a delete tap. The configured fixed wrong-answer id never shows a delete button.
 */
package lib.wordbit.editedlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.io.Serializable;

import lib.page.core.util.ViewExtensions;
import lib.wordbit.AppManager;
import lib.wordbit.R;
import lib.wordbit.data.user.EditedDataManager;
import lib.wordbit.data.user.EditedItems;

public class WrongAnswerAdapter extends ContentAdapter{

    public WrongAnswerAdapter(Activity activity) {
        super(activity, EditedItems.Level.Companion.getWrongAnswerLevel());
    }

    @Override
    public void refreshData(boolean isEditMode) {
        // Clears first so a refresh replaces the ids rather than appending to them.
        mList.clear();

        mIsEditMode = isEditMode;

        mList.addAll(EditedDataManager.INSTANCE.getItemIds(EditedItems.Level.Companion.getWrongAnswerLevel()));

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);

        final int itemId = mList.get(pos);

        // the fixed item cannot be deleted
        if (itemId == AppManager.INSTANCE.getConfig().getWrongAnswerFixedItemId()) {
            // Runs after the base class made the button visible in edit mode, so the fixed id
            // stays without one.
            mHolder.button_delete.setVisibility(View.GONE);
        }

        ViewExtensions.onThrottleClick(mHolder.layout_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle data = new Bundle();

                // The whole current id list is sent, in its present order; mList is created as an
                // ArrayList, so the Serializable cast holds.
                data.putSerializable("list", (Serializable) mList);
                data.putInt("item_id", itemId);

                data.putInt("edit_level", EditedItems.Level.Companion.getWrongAnswerLevel());

                data.putInt("icon", R.drawable.menu_wronganswers_icon_copy);
                data.putInt("title", R.string.wrong_text);
                data.putString("stage", "wrong_answer_popup");

                AppManager.INSTANCE.showEditedItemPopup(data);
            }
        });

        ViewExtensions.onThrottleClick(mHolder.button_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage first, then the adapter row at the holder's current position, since pos
                // can be outdated after moves or removals.
                EditedDataManager.INSTANCE.removeItem(EditedItems.Level.Companion.getWrongAnswerLevel(), itemId);
                removeAt(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout as the base class.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edited_list, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

}
