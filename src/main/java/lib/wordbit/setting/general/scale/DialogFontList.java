/*
 * Shows a font-size picker dialog whose concrete subclasses decide which setting it edits. When
 * the dialog attaches to its window, loadSettings fills the title, the option strings, the default
 * size and the stored size. Those sizes go into a new FontListAdapter, whose refreshData builds
 * the rows and returns the row to scroll to. OK passes the adapter's current selection to the
 * listener and dismisses the dialog, while cancel only dismisses it.
 */
package lib.wordbit.setting.general.scale;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lib.page.core.util.ViewExtensions;
import lib.wordbit.BaseDialog;
import lib.wordbit.R;
import lib.wordbit.ThemeManager;

public abstract class DialogFontList extends BaseDialog {

    public interface OkButtonListener {
        void onOkSelected(int value);
    }


    public LinearLayout layoutTitle;
    public TextView titleText;
    public RecyclerView fontList;
    public FontListAdapter adapter;
    public Button cancelButton;
    public Button okButton;

    public String title;
    public String[] values;
    public int defaultSize;
    public int selectedSize;
    public OkButtonListener listener;

    /**
     * Must set title, values, defaultSize and selectedSize, because setupAdapter reads all four
     * right after calling this.
     */
    abstract public void loadSettings();

    // bring changed font size value when ok button click
    public void setOkButtonListener(OkButtonListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_font_list);

        layoutTitle   = findViewById(R.id.layout_title);
        titleText     = findViewById(R.id.text_title);
        fontList      = findViewById(R.id.list_font);
        cancelButton  = findViewById(R.id.button_cancel);
        okButton      = findViewById(R.id.button_ok);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // setupContent must run before scrollToSelected, since it creates the adapter that
        // scrollToSelected fills.
        setupContent();
        setupClickListeners();
        applyTheme();

        scrollToSelected();
    }


    private void setupContent() {
        setupAdapter();

        // 다이얼로그 타이틀
        titleText.setText(title);
    }

    private void setupClickListeners() {
        ViewExtensions.onThrottleClick(okButton, view -> {
            // If no row was tapped, this is still the selectedSize that loadSettings supplied,
            // even when that value is zero or negative.
            int selectedValue = getAdapter().getSelected();
            if (listener != null) {
                listener.onOkSelected(selectedValue);
            }
            dismiss();
        });
        ViewExtensions.onThrottleClick(cancelButton, view -> {
            dismiss();
        });
    }


    private void setupAdapter() {
        // load settings values
        loadSettings();

        adapter = new FontListAdapter(getContext(), defaultSize, selectedSize);
        fontList.setAdapter(adapter);
    }

    private void applyTheme() {
        layoutTitle.setBackgroundColor(ThemeManager.getModelHighlightColor());

        ThemeManager.applyDefaultButtonStyle(okButton);
        ThemeManager.applyDefaultButtonStyle(cancelButton);
    }


    private FontListAdapter getAdapter() { return adapter; }
    /**
     * refreshData rebuilds the rows from values and returns the selected row, or else the default
     * row, so the list opens on the current choice.
     */
    public void scrollToSelected() {
        int selectedPos = adapter.refreshData(values);
        fontList.scrollToPosition(selectedPos);
    }


}
