/*
 * Shared base for the content-list RecyclerView adapters: it inflates item_content_list rows into
 * ViewHolder objects, reapplies ThemeManager colors on every bind, and remembers the most recently
 * bound holder in mHolder. Subclasses supply the data through refreshData and getItemCount. They
 * fill the row after calling super.onBindViewHolder, which is the call that points mHolder at the
 * row being bound.
 */
package lib.wordbit.learning.contentlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lib.wordbit.R;
import lib.wordbit.ThemeManager;
import lib.wordbit.dailyfeed.AllLearnedException;
import lib.wordbit.data.data3.Item3;

public abstract class BaseItemAdapter extends RecyclerView.Adapter<BaseItemAdapter.ViewHolder> {
    protected Item3 mCurrentItem;
    /**
     * Overwritten on each bind, so it refers to whichever row was bound last, not to a fixed
     * position.
     */
    protected ViewHolder mHolder;
    protected ItemClickListener mItemListener;

    public BaseItemAdapter(Item3 data, ItemClickListener itemListener) {
        mCurrentItem = data;
        mItemListener = itemListener;
    }

    public interface ItemClickListener {
        void onItemClick(int category_id, int item_id);
    }


    /**
     * Reloads the adapter's data and returns a position. In LearnLevelItemAdapter this is the saved
     * current item position.
     */
    public abstract int refreshData() throws AllLearnedException;

    /**
     * Rebinds every visible row; refreshData only reloads data and does not redraw anything.
     */
    public void notiDataChanged() {
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull BaseItemAdapter.ViewHolder holder, int position) {
        // Stored first so that subclass update methods reading mHolder act on this holder.
        mHolder = holder;
        // Reapplied on each bind because a recycled holder still carries the colors set at its
        // earlier bind.
        holder.applyTheme();
    }

    @NonNull
    @Override
    public BaseItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_list, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_item;
        TextView text_category;
        TextView text_content;
        ImageView image_current_mark;
        View underline;

        int category_id;
        int item_id;
        String key;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);

            text_category = itemView.findViewById(R.id.text_category); //category
            image_current_mark = itemView.findViewById(R.id.image_current_mark); // 현재 학습하고 있는 단어 표시 기호
            text_content = itemView.findViewById(R.id.text_content); //단어, 제목
            underline = itemView.findViewById(R.id.underline); //밑줄
        }

        public void applyTheme() {
            ThemeManager.applyItemBackground(layout_item, text_content);
            ThemeManager.applyBackgroundSelected(text_category, text_category);
            underline.setBackgroundColor(ThemeManager.getDividerListColor());
        }
    }


}
