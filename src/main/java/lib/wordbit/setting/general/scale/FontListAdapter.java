/*
 * Backs a checkable list of font sizes and tracks one selected size as an int. refreshData turns
 * the string options into rows, adds a label suffix to the default size and returns the index to
 * scroll to. When a row is bound, it is checked if it matches a positive mSelected, or if it
 * matches the default while mSelected is negative. Tapping a row stores its value and rebinds
 * every row, so the check mark moves.
 */
package lib.wordbit.setting.general.scale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.page.core.util.ViewExtensions;
import lib.wordbit.R;
import lib.wordbit.ThemeManager;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.ViewHolder> {

    /**
     * Each row is a map. TITLE holds the shown label, and VALUE holds the raw number string that
     * selection is matched against.
     */
    private List<Map<String, String>> mList = new ArrayList<>();
    /**
     * Map keys shared by refreshData, binding and the click handler.
     */
    private final String TITLE = "title";
    private final String VALUE = "value";

    protected Context mContext;
    /**
     * Holds only the most recently bound holder.
     */
    protected ViewHolder mHolder;
    private int mDefault;
    /**
     * Positive means a chosen size. Negative means the default row is checked instead. Zero leaves
     * every row unchecked.
     */
    private int mSelected;

    public FontListAdapter(Context context, int defaultFontSize, int selectedFontSize) {
        mContext = context;
        mDefault = defaultFontSize;
        mSelected = selectedFontSize;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_font_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        mHolder = holder;
        mHolder.applyTheme();

        Map<String, String> map = mList.get(position);
        String title = map.get(TITLE);
        String value = map.get(VALUE);
        mHolder.checktext_item.setText(title);

        // Integer.parseInt throws NumberFormatException if an option string is not a plain
        // integer.
        int valueInt = Integer.parseInt(value);
        if (mSelected > 0 && valueInt == mSelected) {
            mHolder.checktext_item.setChecked(true);
        } else if (mSelected < 0) {
            if (mDefault > 0 && valueInt == mDefault) {
                mHolder.checktext_item.setChecked(true);
            } else {
                mHolder.checktext_item.setChecked(false);
            }
        } else {
            mHolder.checktext_item.setChecked(false);
        }

        // position is captured at bind time, and notifyDataSetChanged rebinds every row so only
        // the tapped value stays checked.
        ViewExtensions.onThrottleClick(mHolder.layout_item, view -> {
            Map<String, String> selected = getList().get(position);
            int value1 = Integer.parseInt(selected.get(VALUE));
            setSelected(value1);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }




    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_item;
        public CheckedTextView checktext_item;
        public View underline;

        public ViewHolder(View view) {
            super(view);
            layout_item   = view.findViewById(R.id.layout_item);
            checktext_item    = view.findViewById(R.id.checktext_item);
            underline = view.findViewById(R.id.underline);
        }
        public void applyTheme() {
            ThemeManager.applyItemBackground(layout_item, checktext_item);
            checktext_item.setCheckMarkDrawable(ThemeManager.getRadioButtonRes());
            underline.setBackgroundColor(ThemeManager.getDividerListColor());
        }

    }


    private List<Map<String, String>> getList() {
        return mList;
    }
    private void setSelected(int value) {
        mSelected = value;
    }
    public int getSelected() {
        return mSelected;
    }

    public List<Map<String, String>> getData() {
        return mList;
    }

    /**
     * Clears and rebuilds mList in the given order. If several options equal mDefault, the last
     * one sets defaultSelected, and if none do, it stays 0.
     */
    public int refreshData(String[] values) {
        int defaultSelected = 0;

        mList.clear();
        for(String value: values) {
            Map<String, String> itemData = new HashMap<>();

            int intValue = Integer.parseInt(value);
            // Example: values {"12","14","16"} with mDefault 14 give the titles "12", "14" plus
            // the default label, and "16", with defaultSelected set to 1.
            if (intValue == mDefault) {
                defaultSelected = mList.size();
                String fontDefaultTitle = mContext.getResources().getString(R.string.font_defult);
                itemData.put(TITLE, value + " " + fontDefaultTitle);
            } else {
                itemData.put(TITLE, value);
            }
            itemData.put(VALUE, value);

            mList.add(itemData);
        }
        int index = getSelectedPos(defaultSelected);
        notifyDataSetChanged();
        return index;
    }

    /**
     * With values {"12","14","16"}, an mSelected of 16 returns 2. An mSelected of 18, or of zero
     * or less, returns defaultSelected.
     */
    private int getSelectedPos(int defaultSelected) {
        int selectedPos = defaultSelected;
        // 저장된값 찾아서 포커싱 하기
        if (mSelected > 0) {
            for (Map<String, String> data : mList) {
                if (Integer.parseInt(data.get(VALUE)) == mSelected) {
                    selectedPos = mList.indexOf(data);
                    break;
                }
            }
        }

        return selectedPos;
    }
}
