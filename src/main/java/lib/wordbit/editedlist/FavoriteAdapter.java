/*
 * Adapter for the favourites list: it loads the favourite-level ids, opens the edited-item popup
 * with favourite icon, title and stage on a row tap, and deletes an id from storage and from the
 * list on a delete tap. The configured fixed favourite id never shows a delete button.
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

public class FavoriteAdapter extends ContentAdapter {

    public FavoriteAdapter(Activity activity) {
        super(activity, EditedItems.Level.Companion.getFavoriteLevel());
    }


    @Override
    public void refreshData(boolean isEditMode) {
        // Clears first so a refresh replaces the ids rather than adding to them.
        mList.clear();

        mIsEditMode = isEditMode;

        mList.addAll(EditedDataManager.INSTANCE.getItemIds(EditedItems.Level.Companion.getFavoriteLevel()));

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);

        // Reads the id at pos, which is the same id the base class just bound.
        final int itemId = mList.get(pos);

        // the fixed item cannot be deleted
        if (itemId == AppManager.INSTANCE.getConfig().getFavoriteFixedItemId()) {
            // Runs after the base class set the button visible in edit mode, so it overrides that.
            mHolder.button_delete.setVisibility(View.GONE);
        }

        ViewExtensions.onThrottleClick(mHolder.layout_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle data = new Bundle();

                // The whole current id list is passed, in its present order; mList is created as
                // an ArrayList, which is Serializable, so the cast holds.
                data.putSerializable("list", (Serializable) mList);
                data.putInt("item_id", itemId);

                data.putInt("edit_level", EditedItems.Level.Companion.getFavoriteLevel());

                data.putInt("icon", R.drawable.menu_bookmark_icon);
                data.putInt("title", R.string.favorite_text);
                data.putString("stage", "favorite_popup");

                AppManager.INSTANCE.showEditedItemPopup(data);
            }
        });

        ViewExtensions.onThrottleClick(mHolder.button_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage is updated first; removeAt then uses the holder's current adapter
                // position, not pos, because moves or earlier removals may have shifted the row
                // since it was bound.
                EditedDataManager.INSTANCE.removeItem(EditedItems.Level.Companion.getFavoriteLevel(), itemId);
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
