/*
 * Lists two text-to-speech choices, "web" and "sys", as radio rows and tracks one selected key.
 * refreshData rebuilds both keys and their title resource ids. It fills selectedKey from the
 * stored TTS type when the key is empty, then redraws the rows. Tapping a row sets selectedKey and
 * calls refreshData again, which rebinds the rows so only the matching radio is checked.
 * getSelectedTitle resolves the label of the selected key through the application context.
 */
package lib.wordbit.setting.pronunciation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.page.core.BaseApplication2;
import lib.page.core.util.ViewExtensions;
import lib.wordbit.R;
import lib.wordbit.ThemeManager;
import lib.wordbit.data.user.SettingDataManager;

@Deprecated
class ChoiceTTSItemAdapter extends RecyclerView.Adapter<ChoiceTTSItemAdapter.ViewHolder> {

    /**
     * Keys in display order, kept as a raw List, so every read needs a String cast.
     */
    public List items = new ArrayList<>();
    /**
     * Maps each key to a string resource id, read back with an Integer cast.
     */
    public Map titles = new HashMap<String, Integer>();
    public ViewHolder currentHolder;
    /**
     * Stays null until refreshData seeds it or a row is tapped.
     */
    public String selectedKey;

    public ChoiceTTSItemAdapter() {
    }

    public String getSelectedKey() {
        return selectedKey;
    }
    private void setSelectedKey(String value) {
        selectedKey = value;
    }
    public final String getDefaultKey() {
        SettingDataManager setting = SettingDataManager.INSTANCE;
        return setting.getTtsType();
    }


    @NonNull
    @Override
    public ChoiceTTSItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialog_setting, parent, false);
        return new ChoiceTTSItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceTTSItemAdapter.ViewHolder holder, int position) {
        currentHolder = holder;
        currentHolder.applyTheme();

        String key = (String)items.get(position);
        // An empty key leaves the text and radio from whatever was bound to this holder before.
        if (!TextUtils.isEmpty(key)) {
            currentHolder.text_content.setText((Integer) titles.get(key));
            // compareTo with a null selectedKey throws, so this relies on refreshData having
            // filled selectedKey before rows are bound.
            if (key.compareTo(selectedKey) == 0) {
                currentHolder.radio.setChecked(true);
            } else {
                currentHolder.radio.setChecked(false);
            }
        }
        ViewExtensions.onThrottleClick(currentHolder.layout_item, view -> {
            setSelectedKey(((String)items.get(position)));
            // The rebuild keeps the new selectedKey, because it is no longer empty and is
            // therefore not overwritten by the stored type.
            refreshData();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public String getSelectedTitle() {
        Context ctx = BaseApplication2.getAppContext2();
        // If selectedKey is not a key in titles, the cast gives null and unboxing it for getString
        // throws.
        return ctx.getResources().getString((Integer) titles.get(selectedKey));
    }


    public void refreshData() {
        items.clear();
        titles.clear();
        items.add("web");
        titles.put("web", R.string.title_web_tts);
        items.add("sys");
        titles.put("sys", R.string.title_sys_tts);

        // Only an empty key is replaced, so a choice made by tapping survives later refreshes.
        if(TextUtils.isEmpty(selectedKey)) {
            selectedKey = getDefaultKey();
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout  layout_item;
        TextView      text_content;
        RadioButton   radio;
        View underline;

        public ViewHolder(View view) {
            super(view);

            layout_item = view.findViewById(R.id.layout_item);
            text_content = view.findViewById(R.id.text_content);
            radio = view.findViewById(R.id.radio);
            underline = view.findViewById(R.id.underline);
        }
        public void applyTheme() {
            ThemeManager.applyItemBackground(layout_item, text_content);
            radio.setButtonDrawable(ThemeManager.getRadioButtonRes());

            underline.setBackgroundColor(ThemeManager.getDividerListColor());
        }
    }
}
