// Stand-in for the AdPopcorn SSP SDK's interstitial (com.igaworks.ssp.part.interstitial): a load
// answers with a placeholder ad (or no fill); showAd opens it full screen.
package com.igaworks.ssp.part.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.igaworks.ssp.AdPopcornSSP;
import com.igaworks.ssp.FullScreenPlaceholder;
import com.igaworks.ssp.Placeholder;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.common.CentralProcessor;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialLoadEventCallbackListener;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialShowEventCallbackListener;

public class AdPopcornSSPInterstitialAd {
    private final Context context;
    private Activity activity;
    private String placementId;
    private IInterstitialLoadEventCallbackListener loadListener;
    private IInterstitialShowEventCallbackListener showListener;
    private boolean loaded;
    private Dialog dialog;

    public AdPopcornSSPInterstitialAd(Context context) { this.context = context; }

    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public void setCurrentActivity(Activity activity) { this.activity = activity; }
    public void setInterstitialLoadEventCallbackListener(IInterstitialLoadEventCallbackListener l) { loadListener = l; }
    public void setInterstitialShowEventCallbackListener(IInterstitialShowEventCallbackListener l) { showListener = l; }
    public boolean isLoaded() { return loaded; }

    public void loadAd() {
        CentralProcessor.getInstance().addInterstitialAd(this);
        Placeholder.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (loadListener != null) loadListener.OnInterstitialReceiveFailed(new SSPErrorCode(2030));
            } else if (AdPopcornSSP.isNoFill()) {
                if (loadListener != null) loadListener.OnInterstitialReceiveFailed(new SSPErrorCode(SSPErrorCode.NO_AD));
            } else {
                loaded = true;
                if (loadListener != null) loadListener.OnInterstitialLoaded();
            }
        });
    }

    public void showAd() {
        Context host = activity != null ? activity : context;
        if (!loaded || !(host instanceof Activity)) {
            if (showListener != null) showListener.OnInterstitialOpenFailed(new SSPErrorCode(loaded ? 200 : SSPErrorCode.NO_AD));
            return;
        }
        loaded = false;
        dialog = FullScreenPlaceholder.show(host,
                () -> { if (showListener != null) showListener.OnInterstitialOpened(); },
                () -> { if (showListener != null) showListener.OnInterstitialClicked(); },
                () -> { if (showListener != null) showListener.OnInterstitialClosed(0); });
    }

    public void destroy() {
        loaded = false;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
