/*
 * Shows a notice dialog about speech playback with OK, Cancel and a "do not show again" check.
 * onCreate inflates the layout, keeps the three views in public fields and records in shared
 * preferences how often and when the dialog was created. onAttachedToWindow then binds click
 * handlers and backgrounds to those views. Either button stores the opt-out flag through
 * DataManager while the check is ticked, but only OK calls the listener before both dismiss the
 * dialog.
 */
package lib.wordbit.tts;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import lib.page.core.BaseApplication2;
import lib.page.core.SharedPreferenceManager;
import lib.page.core.util.ViewExtensions;
import lib.wordbit.BaseDialog;
import lib.wordbit.R;
import lib.wordbit.data.user.DataManager;

public class DialogNotiTTSSetting extends BaseDialog {

    /**
     * Gets onConfirm only from the OK path; it may be null, which the OK handler checks before
     * calling it.
     */
    public DialogNotiTTSSettingListener listener;
    public LinearLayout cancelLayout;
    public LinearLayout okLayout;
    public CheckedTextView doNotShowCheck;

    public interface DialogNotiTTSSettingListener {

        void onConfirm();
    }
    public DialogNotiTTSSetting(DialogNotiTTSSettingListener listener) {
        this.listener = listener;
    }

    private void applyBackgrounds() {
        LinearLayout titleBar = findViewById(R.id.bookmark_dialog_titlebar);
        titleBar.setBackgroundDrawable(BaseApplication2.getAppContext2().getResources().getDrawable(R.drawable.round_dialog_top_bg));

        LinearLayout nav = findViewById(R.id.wd_navigator);
        nav.setBackgroundDrawable(BaseApplication2.getAppContext2().getResources().getDrawable(R.drawable.round_bottom_white));
    }

    /**
     * Binds handlers to the fields assigned in onCreate, so onCreate must have run before this;
     * applyBackgrounds looks up its own two views here.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupDisplay();
        bindClickListeners();
        applyBackgrounds();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice_tts2setting);

        Log.d("JDOE", "생성됨");
        cancelLayout = findViewById(R.id.tts_cancel);
        okLayout = findViewById(R.id.tts_ok);

        doNotShowCheck = findViewById(R.id.textview_check_do_not_show_again);

        // The counter reads as 0 when unset, so the first creation stores 1, the second 2, and so
        // on.
        int popupDialogCheckCount = SharedPreferenceManager.getInt("SHOW_TTS_DIALOG_POPUP_COUNT", 0);
        SharedPreferenceManager.putInt("SHOW_TTS_DIALOG_POPUP_COUNT", popupDialogCheckCount + 1);

        // Stores the creation moment in epoch milliseconds.
        SharedPreferenceManager.putLong("SHOW_TTS_DIALOG_POPUP_TIME", System.currentTimeMillis());
    }

    private void setupDisplay() {
    }

    private void bindClickListeners() {
        ViewExtensions.INSTANCE.onThrottleClick(okLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doNotShowCheck.isChecked()) {
                    saveDoNotShowAgain();
                }

                // Confirm action and proceed with any listener callbacks
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss(); // Close dialog
            }
        });

        // Implement toggle functionality for "do not show again"
        ViewExtensions.INSTANCE.onThrottleClick(doNotShowCheck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CheckedTextView does not flip its state on its own when clicked, so the handler
                // inverts it by hand.
                boolean isChecked = doNotShowCheck.isChecked();
                doNotShowCheck.setChecked(!isChecked); // Toggle the check state
            }
        });

        // Handle cancel action
        ViewExtensions.INSTANCE.onThrottleClick(cancelLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doNotShowCheck.isChecked()) {
                    saveDoNotShowAgain();
                }

                dismiss(); // Close dialog
            }
        });
    }

    /**
     * Only ever writes true; both button handlers call it just while the check is ticked, so this
     * dialog never clears the flag.
     */
    public final void saveDoNotShowAgain() {
        DataManager.INSTANCE.putNotShowDialogCheckTTS(true);
    }


}
