/*
 * Base adapter for the edited-item lists: each row shows one stored item id, resolved through
 * WordBitItemManager into text, an optional image and a delete button. A subclass fills mList in
 * refreshData and, after calling super.onBindViewHolder, attaches its own click listeners through
 * mHolder. The drag handle forwards a press to the ItemDragListener, and the
 * ItemTouchHelperCallback reports moves back through onMoved, which reorders mList in place.
 * removeAt drops a row from mList only, so subclasses delete the stored entry themselves first.
 */
package lib.wordbit.editedlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import lib.page.core.util.CLog;
import lib.wordbit.R;
import lib.wordbit.ThemeManager;
import lib.wordbit.data.WordBitItemManager;
import lib.wordbit.data.data3.Item3;
import lib.wordbit.utils.TagsHandler;

public abstract class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> implements ItemTouchHelperCallback.ItemMoveListener{

    /**
     * Inner (non-static) class, so each holder reaches its adapter's mItemDragListener and,
     * through getContentAdapter, the adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageButton button_delete;
        TextView text_item;
        ImageView img_item;
        ImageView image_item_move;

        View underline;

        public ViewHolder(View view) {
            super(view);
            layout_item = view.findViewById(R.id.layout_item);
            button_delete = view.findViewById(R.id.button_delete);
            text_item = view.findViewById(R.id.text_item);
            img_item = view.findViewById(R.id.img_field);
            image_item_move = view.findViewById(R.id.image_item_move);

            underline = view.findViewById(R.id.underline);
        }

        /**
         * Static entry point that lets the enclosing adapter attach the drag handler to a given
         * holder.
         */
        public static void bindHolderDragEvent(@NonNull ViewHolder holder) {
            holder.bindDragEvent();
        }

        /**
         * Replaces any earlier touch listener on the handle, so binding the same recycled holder
         * again never stacks listeners.
         */
        private void bindDragEvent() {
            image_item_move.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the initial press starts a drag; with no drag listener set, the handle
                    // does nothing.
                    if (mItemDragListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                        mItemDragListener.onDragStart(ViewHolder.this);
                    }
                    // Returns true for every event, so the handle consumes all touches and they
                    // never reach the row underneath.
                    return true;
                }
            });
        }

        /**
         * Run on every bind so recycled rows pick up the current theme colours.
         */
        public void applyTheme() {
            ThemeManager.applyItemBackground(layout_item, text_item);
            underline.setBackgroundColor(ThemeManager.getDividerListColor());
        }

        final ContentAdapter getContentAdapter() { return ContentAdapter.this; }
    }

    public interface ItemDragListener {
        void onDragStart(RecyclerView.ViewHolder holder);
    }

    /**
     * Holder from the most recent onBindViewHolder call; subclasses read it right after
     * super.onBindViewHolder, when it is still the holder they were given.
     */
    protected ViewHolder mHolder;

    /**
     * Item ids in display order; it is the adapter's only data and is reordered by onMoved and
     * shrunk by removeAt.
     */
    protected List<Integer> mList = new ArrayList<>();

    /**
     * Set by refreshData; it decides whether delete buttons show on the next bind.
     */
    protected boolean mIsEditMode = false;

    protected Activity mActivity;

    protected ItemDragListener mItemDragListener;

    /**
     * Storage level this adapter lists; LearnLevelAdapter uses it to choose the ids and the popup
     * it shows.
     */
    protected int mLevel;

    public ContentAdapter(Activity activity, int level ) {
        super();
        mActivity = activity;
        mLevel = level;
    }

    /**
     * Implementations reload mList for their level, store the edit flag and rebind every row.
     */
    public abstract void refreshData(boolean isEditMode);

    public int getItemCount() {
        return mList.size();
    }

    public void loadImage(ImageView imageView, String url) {
        // Any url that does not contain the fixed path string gets the image host prefix
        // prepended; a url that already contains it is used unchanged.
        String imagePath = url;
        // relative paths are resolved against the image host
        if (!imagePath.contains("content.example/img/number/number001-number.jpg")) {
            imagePath = "https://content.example/img/" + imagePath;
        }
        CLog.d("DEV_HANJA", "URL :: " + imagePath);

        // A failure while starting the Glide load is printed and ignored, so the row simply shows
        // no new image.
        try {
            Glide.with(imageView.getContext()).load(imagePath)
                    .fitCenter()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves one id and shifts the rest, e.g. [10, 20, 30] moved from 0 to 2: remove gives [20,
     * 30], insert at 2 gives [20, 30, 10].
     */
    @Override
    public void onMoved(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            Integer prev = mList.remove(fromPosition);
            mList.add(toPosition, prev);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Removes only the adapter's copy of the id; an out-of-range position, such as -1 from a
     * detached holder, is silently ignored.
     */
    public void removeAt(int position ) {
        try {
            mList.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows from position onward so their listeners capture the ids now at
            // those positions.
            notifyItemRangeChanged(position, mList.size());
        } catch (IndexOutOfBoundsException e) {
            // position no longer in the list
        }
    }

    public void setDragListener(ItemDragListener itemDragListener) {
        mItemDragListener = itemDragListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        mHolder = holder;

        holder.applyTheme();

        // Attached before the null-item check below, so even rows with unknown ids can still be
        // dragged.
        ViewHolder.bindHolderDragEvent(mHolder);

        final int itemId = mList.get(pos);
        final Item3 item = WordBitItemManager.INSTANCE.getItem(itemId);
        // For an id WordBitItemManager does not know, the row keeps the text, image and
        // delete-button state from its previous use. Subclass listeners are still attached after
        // this return.
        if (item == null) return;

        // Tags are stripped for display; the raw word is still checked below for type-4 items.
        String itemWord = TagsHandler.INSTANCE.removeTags(item.getWord());

        // Both branches set visibility because recycled rows keep whatever the last bind left.
        if (mIsEditMode) {
            mHolder.button_delete.setVisibility(View.VISIBLE);
        } else {
            mHolder.button_delete.setVisibility(View.GONE);
        }

        // Only type-4 items can show an image; for these a blank word is replaced by the category
        // name, a space and the item-number text for the item's display position.
        if (item.getItemData().getType() == 4 ) {
            if (item.getWord() == null || item.getWord().trim().isEmpty()) {
                itemWord = item.getCategory().getName() + " " + WordBitItemManager.INSTANCE.getItemNumberText(item.getDisplayPosition(), item.getCategoryId());
            }
            mHolder.text_item.setText(itemWord);
            // An image is loaded only when the url is non-null and non-empty; otherwise the view
            // is hidden so a recycled row shows no earlier image.
            if (item.getItemData().getImageUrl() != null && !item.getItemData().getImageUrl().isEmpty()) {
                mHolder.img_item.setVisibility(View.VISIBLE);
                loadImage(mHolder.img_item, item.getItemData().getImageUrl());
            } else {
                mHolder.img_item.setVisibility(View.GONE);
            }
        } else {
            // Hidden for every other type for the same recycling reason.
            mHolder.img_item.setVisibility(View.GONE);
            mHolder.text_item.setText(itemWord);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edited_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

}
