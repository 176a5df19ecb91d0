// Stand-in for the AdPopcorn SSP SDK's reward video help dialog (com.igaworks.ssp): a plain
// notice that reward help is not available here.
package com.igaworks.ssp;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class RewardVideoCsDialog extends Dialog {
    public RewardVideoCsDialog(Activity activity, int style, boolean isLandscape, boolean fullscreen, String placementId) {
        super(activity, style);
        TextView text = new TextView(activity);
        text.setText("AdPopcorn reward help (" + placementId + ")");
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
    }
}
