// Stand-in for the Bidmad SDK's rewarded ad (ad.helper.openbidding.reward.BidmadRewardAd): load answers with a placeholder
// (or no fill); show() opens it full screen.
package ad.helper.openbidding.reward;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import ad.helper.openbidding.BidmadCommon;
import com.adop.sdk.BMAdInfo;
import com.adop.sdk.reward.RewardListener;

public class BidmadRewardAd {
    private final Activity activity;
    private final String zoneId;
    private RewardListener listener;
    private boolean loaded;

    public BidmadRewardAd(Activity activity, String zoneId) {
        this.activity = activity;
        this.zoneId = zoneId;
    }

    public void setListener(RewardListener listener) { this.listener = listener; }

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
        dialog.setOnDismissListener(d -> { if (listener != null) { listener.onCompleteAd(info); listener.onCloseAd(info); } });
        dialog.show();
    }
}
