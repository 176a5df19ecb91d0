/*
 * Adapter for one learn-level list, chosen by the level passed in: it loads that level's ids,
 * opens the edited-item popup on a row tap and deletes from that level on a delete tap. Levels 1,
 * 2 and 3 each get their own popup icon, title and stage.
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

public class LearnLevelAdapter extends ContentAdapter {

    public LearnLevelAdapter(Activity activity, int level) {
        super(activity, level);
    }


    @Override
    public void refreshData(boolean isEditMode) {
        mList.clear();

        mIsEditMode = isEditMode;

        // Uses the learn-level lookup rather than the getItemIds lookup used by the favourite and
        // wrong-answer adapters.
        mList.addAll(EditedDataManager.INSTANCE.getLearnLevelItemIds(mLevel));

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);

        // Captured per bind; after a reorder without rebinding, the tap still uses this id.
        final int itemId = mList.get(pos);
        ViewExtensions.onThrottleClick(mHolder.layout_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle data = new Bundle();

                // The whole current id list is passed in its present order; mList is created as an
                // ArrayList, so it can be stored as Serializable.
                data.putSerializable("list", (Serializable) mList);
                data.putInt("item_id", itemId);

                data.putInt("edit_level", mLevel);

                // For any level other than 1, 2 or 3 the bundle carries no icon, title or stage
                // keys.
                if (mLevel == 1) {
                    data.putInt("icon", R.drawable.menu_unknown_icon);
                    data.putInt("title", R.string.dialog_category_toplevel_unknown_title);
                    data.putString("stage", "unknown_popup");
                } else if (mLevel == 2) {
                    data.putInt("icon", R.drawable.menu_uncertain_icon);
                    data.putInt("title", R.string.dialog_category_toplevel_uncertain_title);
                    data.putString("stage", "uncertain_popup");
                } else if (mLevel == 3) {
                    data.putInt("icon", R.drawable.menu_learned_icon);
                    data.putInt("title", R.string.dialog_category_toplevel_learned_title);
                    data.putString("stage", "learned_popup");
                }

                AppManager.INSTANCE.showEditedItemPopup(data);
            }
        });

        ViewExtensions.onThrottleClick(mHolder.button_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes from the learn-level store for mLevel before removing the row; removeAt
                // takes the holder's current position because pos may be stale.
                EditedDataManager.INSTANCE.removeLearnLevelItem(mLevel, itemId);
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
