// Stand-in helper shared by the ad SDK stand-ins in stubs/ (not part of any SDK): a plain placeholder
// view that names the network, main-thread posting, a plain full-screen placeholder dialog, and the
// app's screen in front, which an SDK that shows its full-screen ad without being handed an
// activity shows it over.
package standin.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.lang.ref.WeakReference;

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

    private static WeakReference<Application> followed = new WeakReference<>(null);
    private static WeakReference<Activity> front = new WeakReference<>(null);

    /** From now on follows the app's screen in front (the last resumed activity), starting from the context's own. */
    public static void followFront(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof Application) || followed.get() == app) return;
        followed = new WeakReference<>((Application) app);
        front = new WeakReference<>(activityOf(context));
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { front = new WeakReference<>(activity); }
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    /** The app's screen in front now (see followFront), else the context's own activity. */
    public static Activity front(Context context) {
        Activity activity = front.get();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() ? activity : activityOf(context);
    }

    public static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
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
