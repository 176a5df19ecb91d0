// Stand-in for the Cauly SDK's ad engine proxy (com.fsn.cauly.BDAdProxy): start() answers with a
// placeholder ad (or no fill); message 19 shows it full screen, and closing it earns the reward.
package com.fsn.cauly;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Unlike the Cauly SDK, no server is asked: start answers only from Placeholder.isNoFill, and a
 * shown ad is a full-screen dialog holding the Cauly text view.
 */
public class BDAdProxy {
    public enum AdType { Banner, Interstitial, Native, Reward }

    public interface BDAdProxyListener {
        void onSucceededToLoad(int code, String message);
        void onFailedToLoad(int code, String message);
        void onClickAd();
        void onClickAd(boolean test);
        void onInterstitialAdClosed();
        void onModuleLoaded();
        void onUserRewarded(CaulyRewardItem item);
        void onShowLandingScreen();
        void onCloseLandingScreen();
        void OnCusomMessageReceived(int messageCode, Object message);
        void OnAdItemReceived(int code, Object data);
    }

    public static final int MESSAGE_SHOW = 19;

    private final HashMap<String, Object> params;
    private final Context context;
    public BDAdProxyListener listener;
    private boolean stopped;
    private Dialog dialog;

    public BDAdProxy(HashMap<String, Object> params, Context context, Activity activity) {
        this.params = params;
        this.context = context;
    }

    public void start() {
        stopped = false;
        Placeholder.post(() -> {
            if (stopped || listener == null) return;
            if (Placeholder.isNoFill()) listener.onFailedToLoad(200, "No fill");
            else listener.onSucceededToLoad(0, "placeholder");
        });
    }

    public void sendMessage(int code, Object data, Context host) {
        if (code != MESSAGE_SHOW || !(host instanceof Activity)) return;
        dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = Placeholder.create(host);
        view.setOnClickListener(v -> { if (listener != null) listener.onClickAd(); });
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener == null) return;
            listener.onUserRewarded(new CaulyRewardItem("reward", 1));
            listener.onInterstitialAdClosed();
        });
        dialog.show();
    }

    public void stop() {
        stopped = true;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
