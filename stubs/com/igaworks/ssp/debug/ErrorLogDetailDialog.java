// Stand-in for the AdPopcorn SSP SDK's inspector error dialog (com.igaworks.ssp.debug.ErrorLogDetailDialog):
// shows a network's status and detail message for one request, with a Close button.
package com.igaworks.ssp.debug;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorLogDetailDialog extends Dialog {
    public ErrorLogDetailDialog(Activity activity, String networkName, String detail, String sdkVersion, String status) {
        super(activity);
        setTitle(networkName + " : " + status);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText(networkName + " : " + status);
        root.addView(title);
        TextView unit = new TextView(activity);
        unit.setText(sdkVersion);
        root.addView(unit);
        TextView message = new TextView(activity);
        message.setText(detail);
        root.addView(message);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dismiss());
        root.addView(close);
        setContentView(root);
    }
}
