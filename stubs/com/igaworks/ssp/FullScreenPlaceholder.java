// Stand-in for the AdPopcorn SSP SDK's full-screen creative: a dialog with the "AdPopcorn" placeholder.
package com.igaworks.ssp;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public final class FullScreenPlaceholder {
    private FullScreenPlaceholder() {}

    public static Dialog show(Context context, Runnable onShown, Runnable onClicked, Runnable onClosed) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = Placeholder.create(context);
        view.setOnClickListener(v -> onClicked.run());
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> onShown.run());
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        return dialog;
    }
}
