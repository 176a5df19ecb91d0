// Stand-in for the AdPopcorn SSP SDK's interstitial video (com.igaworks.ssp.part.video): a load
// answers with a placeholder ad (or no fill); showAd opens it full screen.
package com.igaworks.ssp.part.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.igaworks.ssp.AdPopcornSSP;
import com.igaworks.ssp.FullScreenPlaceholder;
import com.igaworks.ssp.Placeholder;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.common.CentralProcessor;
import com.igaworks.ssp.part.video.listener.IInterstitialVideoAdEventCallbackListener;

public class AdPopcornSSPInterstitialVideoAd {
    private final Context context;
    private String placementId;
    private int networkScheduleTimeout;
    private IInterstitialVideoAdEventCallbackListener listener;
    private boolean loaded;
    private Dialog dialog;

    public AdPopcornSSPInterstitialVideoAd(Context context) { this.context = context; }

    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public void setNetworkScheduleTimeout(int seconds) { networkScheduleTimeout = seconds; }
    public void setEventCallbackListener(IInterstitialVideoAdEventCallbackListener listener) { this.listener = listener; }
    public boolean isReady() { return loaded; }

    public void loadAd() {
        CentralProcessor.getInstance().addInterstitialVideoAd(this);
        Placeholder.post(() -> {
            if (listener == null) return;
            if (placementId == null || placementId.isEmpty()) listener.OnInterstitialVideoAdLoadFailed(new SSPErrorCode(2030));
            else if (AdPopcornSSP.isNoFill()) listener.OnInterstitialVideoAdLoadFailed(new SSPErrorCode(SSPErrorCode.NO_AD));
            else {
                loaded = true;
                listener.OnInterstitialVideoAdLoaded();
            }
        });
    }

    public void showAd() {
        if (!loaded || !(context instanceof Activity)) {
            if (listener != null) listener.OnInterstitialVideoAdOpenFalied();
            return;
        }
        loaded = false;
        dialog = FullScreenPlaceholder.show(context,
                () -> { if (listener != null) listener.OnInterstitialVideoAdOpened(); },
                () -> { if (listener != null) listener.OnInterstitialVideoAdClicked(); },
                () -> { if (listener != null) listener.OnInterstitialVideoAdClosed(); });
    }

    public void destroy() {
        loaded = false;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
