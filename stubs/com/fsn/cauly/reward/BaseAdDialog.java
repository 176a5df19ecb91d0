// Stand-in for the Cauly SDK's ad dialog base (com.fsn.cauly.reward.BaseAdDialog): tells its listener
// when it is dismissed.
package com.fsn.cauly.reward;

import android.app.Dialog;
import android.content.Context;

public class BaseAdDialog extends Dialog {
    public interface AdDialogListener {
        void onDialogDismissed(Dialog dialog);
    }

    private AdDialogListener dialogListener;

    public BaseAdDialog(Context context, int theme) {
        super(context, theme);
        setOnCancelListener(d -> { if (dialogListener != null) dialogListener.onDialogDismissed(this); });
    }

    public void setDialogListener(AdDialogListener listener) { dialogListener = listener; }
}
