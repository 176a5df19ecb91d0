/*
 * Lists the items of one learning level, such as favorite or wrong words, using the level and
 * saved position that DataManager holds and the items EditedDataManager returns for that level.
 * refreshData loads the list and the position. Each bind then shows a level title on the first row
 * of every group of ten, marks the saved current item, and renders the item text through
 * TagsHandler. Tapping a row reports its position to this adapter's own ItemClickListener; the
 * base listener is passed as null.
 */
package lib.wordbit.learning.contentlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lib.page.core.BaseApplication2;
import lib.page.core.util.ViewExtensions;
import lib.wordbit.R;
import lib.wordbit.data.data3.Item3;
import lib.wordbit.data.user.DataManager;
import lib.wordbit.data.user.EditedDataManager;
import lib.wordbit.data.user.EditedItems;
import lib.wordbit.utils.TagsHandler;

public class LearnLevelItemAdapter extends BaseItemAdapter {
    List<Map<Integer, String>> mContentList = new ArrayList<>();
    /**
     * Hides the base field of the same name; the base constructor receives null, so only this
     * field carries the click callback.
     */
    private ItemClickListener mItemListener;
    private int mItemPos = 0;
    private int mLevel;                                   // Level(알짜단어, 헷갈리는 단어, 틀린 단어, 즐겨찾기 단어) 별 레벨

    public interface ItemClickListener {
        void onItemClick(int item_pos);
    }

    public LearnLevelItemAdapter(Item3 data, ItemClickListener itemListener) {
        super(data, null);
        mItemListener = itemListener;
    }


    private void updateCurrentItemMark(final int item_pos) {
        boolean is_current = (item_pos == mItemPos);
        // INVISIBLE rather than GONE keeps the mark's space, so rows keep the same layout whether
        // they are marked or not.
        mHolder.image_current_mark.setVisibility(is_current ? View.VISIBLE : View.INVISIBLE);
    }


    // level title header section
    private void updateHeader(final int item_pos) {
        Context c = BaseApplication2.getAppContext2();

        // True for positions 0, 10, 20 and so on. At position 10, (10 + 1) % 10 is 1, so the
        // header shows, for example "(11/25)" in a 25-item list.
        if ((item_pos + 1) % 10 == 1) {
            mHolder.text_category.setVisibility(View.VISIBLE);
            // 10개 단어를 학습하는 목록에서 맨 처음 단어에 Level 타이틀을 표시해 준다.
            // 예) 알짜 단어 (1/10)

            String level_title = null;
            if (mLevel == 1) {
                level_title = c.getString(R.string.dialog_category_toplevel_unknown_title);
            } else if (mLevel == 2) {
                level_title = c.getString(R.string.dialog_category_toplevel_uncertain_title);
            } else if (mLevel == 4) {
                level_title = c.getString(R.string.dialog_category_toplevel_unknown_uncertain_title);
            } else if (mLevel == 3) {
                level_title = c.getString(R.string.dialog_category_toplevel_learned_title);
            } else if (mLevel == EditedItems.Level.Companion.getFavoriteLevel()) { // 즐겨찾기 단어 리스트 표시용 문자열
                level_title = c.getString(R.string.favorite_text);
            } else if (mLevel == EditedItems.Level.Companion.getWrongLevel()) { // 틀린 단어 리스트 표시용 문자열
                level_title = c.getString(R.string.wrong_text);
            }

            // Locale.US keeps the digits in ASCII whatever the device language.
            String ss = String.format(Locale.US, "%s (%d/%d)", level_title, item_pos + 1, mContentList.size());
            mHolder.text_category.setText(ss);
        } else {
            mHolder.text_category.setVisibility(View.GONE);
        }
    }

    private void updateMainContent(
            final int item_pos
    ) {
        Map<Integer, String> item = mContentList.get(item_pos);

        // Each entry overwrites the text, so when a map has several entries the last one in
        // iteration order is shown.
        for (Integer key : item.keySet()) {
            String content = item.get(key);
            content = TagsHandler.INSTANCE.convertTags(content);
            mHolder.text_content.setText(content);
        }
    }

    //for recyclerview default override methods<<
    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    @Override
    public int refreshData() {
        mContentList.clear();
        // parseInt throws NumberFormatException if the stored level is not a whole number.
        mLevel = Integer.parseInt(DataManager.INSTANCE.getContentLevel());
        mContentList = EditedDataManager.INSTANCE.getItemsByLevel(String.valueOf(mLevel));
        mItemPos = DataManager.INSTANCE.getContentItemPos();
        // Does not notify RecyclerView; notiDataChanged must follow before the new list is drawn.
        return mItemPos;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemAdapter.ViewHolder holder, final int position) {
        // Must run first because it sets mHolder, and the three update calls below write into
        // mHolder.
        super.onBindViewHolder(holder, position);

        updateHeader(position);
        updateCurrentItemMark(position);
        updateMainContent(position);
        // The listener captures the position at bind time and is replaced each time this holder is
        // rebound.
        ViewExtensions.INSTANCE.onThrottleClick(mHolder.layout_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener != null) {
                    mItemListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public BaseItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_list, parent, false);
        return new BaseItemAdapter.ViewHolder(view);
    }
}
