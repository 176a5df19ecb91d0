// Stand-in helper shared by the ad SDK stand-ins in stubs/ (not part of any SDK): a plain placeholder
// view that names the network, main-thread posting, and a plain full-screen placeholder dialog.
package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StandIn {
    private StandIn() {}

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A plain view showing the network's name, used as the filled creative. */
    public static TextView placeholder(Context context, String network) {
        TextView view = new TextView(context);
        view.setText(network + " ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(224, 224, 224));
        view.setTextColor(Color.rgb(32, 32, 32));
        view.setContentDescription(network);
        return view;
    }

    /** Runs the callback on the main looper, as the SDKs deliver their results. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * Shows a full-screen placeholder naming the network with a Close button. onShown runs once the
     * dialog is up, onClosed when it goes away (by Close or back).
     */
    public static Dialog showFullScreen(Activity activity, String network, Runnable onShown, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(placeholder(activity, network), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> { if (onClosed != null) onClosed.run(); });
        dialog.show();
        if (onShown != null) onShown.run();
        return dialog;
    }

}
