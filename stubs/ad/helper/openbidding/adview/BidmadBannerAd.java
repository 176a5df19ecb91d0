// Stand-in for the Bidmad SDK's banner (ad.helper.openbidding.adview.BidmadBannerAd): a load fills its
// view with a "Bidmad" placeholder, or reports no fill.
package ad.helper.openbidding.adview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.helper.openbidding.BidmadCommon;
import com.adop.sdk.BMAdInfo;
import com.adop.sdk.adview.AdViewListener;

public class BidmadBannerAd {
    private final String zoneId;
    private final FrameLayout view;
    private AdViewListener listener;

    public BidmadBannerAd(Context context, String zoneId) {
        this.zoneId = zoneId;
        this.view = new FrameLayout(context);
    }

    public void setListener(AdViewListener listener) { this.listener = listener; }

    public View getView() { return view; }

    /** Loads once, without refreshing. */
    public void onceload() {
        BidmadCommon.post(() -> {
            if (BidmadCommon.isNoFill()) {
                if (listener != null) listener.onLoadFailAd("No fill");
                return;
            }
            BMAdInfo info = new BMAdInfo("Bidmad", zoneId);
            TextView ad = BidmadCommon.placeholder(view.getContext());
            ad.setOnClickListener(v -> { if (listener != null) listener.onClickAd(info); });
            view.removeAllViews();
            view.addView(ad);
            if (listener != null) listener.onLoadAd(info);
        });
    }
}
