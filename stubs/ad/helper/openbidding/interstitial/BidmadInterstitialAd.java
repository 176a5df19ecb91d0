// Stand-in for the Bidmad SDK's interstitial (ad.helper.openbidding.interstitial.BidmadInterstitialAd): load answers with a placeholder
// (or no fill); show() opens it full screen.
package ad.helper.openbidding.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import ad.helper.openbidding.BidmadCommon;
import com.adop.sdk.BMAdInfo;
import com.adop.sdk.interstitial.InterstitialListener;

public class BidmadInterstitialAd {
    private final Activity activity;
    private final String zoneId;
    private InterstitialListener listener;
    private boolean loaded;

    public BidmadInterstitialAd(Activity activity, String zoneId) {
        this.activity = activity;
        this.zoneId = zoneId;
    }

    public void setListener(InterstitialListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    public void load() {
        BidmadCommon.post(() -> {
            if (BidmadCommon.isNoFill()) {
                if (listener != null) listener.onLoadFailAd("No fill");
                return;
            }
            loaded = true;
            if (listener != null) listener.onLoadAd(new BMAdInfo("Bidmad", zoneId));
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        BMAdInfo info = new BMAdInfo("Bidmad", zoneId);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = BidmadCommon.placeholder(activity);
        view.setOnClickListener(v -> { if (listener != null) listener.onClickAd(info); });
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> { if (listener != null) listener.onShowAd(info); });
        dialog.setOnDismissListener(d -> { if (listener != null) listener.onCloseAd(info); });
        dialog.show();
    }
}
