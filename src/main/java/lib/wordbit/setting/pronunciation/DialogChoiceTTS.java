/*
 * Shows a dialog for choosing the text-to-speech engine from the two rows that
 * ChoiceTTSItemAdapter provides. When it attaches to its window, it sets the title, creates the
 * adapter, wires the buttons, applies the theme and then calls refresh to fill the rows. Done
 * reports the selected title and key to the listener, if one is set, and dismisses the dialog.
 * Cancel only dismisses it.
 */
package lib.wordbit.setting.pronunciation;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lib.page.core.util.ViewExtensions;
import lib.wordbit.BaseDialog;
import lib.wordbit.R;
import lib.wordbit.ThemeManager;

public class DialogChoiceTTS extends BaseDialog {

    public ChoiceTTSItemAdapter adapter;
    public SelectListener listener;
    public RecyclerView list;
    public Button cancelButton;
    public Button doneButton;
    public LinearLayout layoutTitle;
    public TextView titleText;

    public interface SelectListener {
        public void onSelected(String title, String value);
    }

    private ChoiceTTSItemAdapter getAdapter() { return adapter; }
    private SelectListener getListener() { return listener; }

    /**
     * Depends on adapter, which setupAdapter creates only when the list view was found.
     */
    public void refresh() {
        adapter.refreshData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting);

        layoutTitle   = (LinearLayout)findViewById(R.id.layout_title);
        titleText     = (TextView)findViewById(R.id.text_title);
        list          = findViewById(R.id.list);
        cancelButton  = findViewById(R.id.button_cancel);
        doneButton    = findViewById(R.id.button_done);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        setupContent();
        setupClickListeners();
        applyTheme();

        // Runs last so the adapter exists and seeds the selected key from the stored TTS type
        // before the rows are bound.
        refresh();
    }


    private void setupContent() {
        titleText.setText(R.string.header_pronunciation);
        setupAdapter();
    }

    private void setupClickListeners() {
        ViewExtensions.onThrottleClick(cancelButton, view -> {
            dismiss();
        });
        ViewExtensions.onThrottleClick(doneButton, view -> {
            // The title is looked up only when a listener exists, so getSelectedTitle runs only in
            // that case.
            if (getListener() != null) {
                String title = getAdapter().getSelectedTitle();
                String key   = getAdapter().getSelectedKey();
                getListener().onSelected(title, key);
            }
            dismiss();
        });
    }

    private void setupAdapter() {
        // When the layout has no list view, no adapter is created.
        if (list != null) {
            adapter = new ChoiceTTSItemAdapter();
            list.setAdapter(adapter);
        }
    }

    private void applyTheme() {
        layoutTitle.setBackgroundColor(ThemeManager.getModelHighlightColor());

        ThemeManager.applyDefaultButtonStyle(cancelButton);
        ThemeManager.applyDefaultButtonStyle(doneButton);
    }

}
