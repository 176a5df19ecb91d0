// Stand-in for the AdPopcorn SSP SDK's banner view (com.igaworks.ssp.part.banner): loadAd shows an
// "AdPopcorn" placeholder of the set size, or reports no fill.
package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igaworks.ssp.AdPopcornSSP;
import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.Placeholder;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.common.CentralProcessor;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

public class AdPopcornSSPBannerAd extends FrameLayout {
    private String placementId;
    private AdSize adSize = AdSize.BANNER_320x50;
    private int refreshTime = 60;
    private BannerAnimType animType = BannerAnimType.NONE;
    private IBannerEventCallbackListener listener;
    private boolean stopped;

    public AdPopcornSSPBannerAd(Context context) { super(context); }
    public AdPopcornSSPBannerAd(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setRefreshTime(int seconds) { refreshTime = seconds; }
    public void setBannerAnimType(BannerAnimType type) { animType = type; }
    public void setBannerEventCallbackListener(IBannerEventCallbackListener listener) { this.listener = listener; }

    public void loadAd() {
        stopped = false;
        CentralProcessor.getInstance().addBannerAd(this);
        Placeholder.post(() -> {
            if (stopped || listener == null) return;
            if (placementId == null || placementId.isEmpty()) {
                listener.OnBannerAdReceiveFailed(new SSPErrorCode(2030));
            } else if (AdPopcornSSP.isNoFill()) {
                listener.OnBannerAdReceiveFailed(new SSPErrorCode(SSPErrorCode.NO_AD));
            } else {
                removeAllViews();
                TextView view = Placeholder.create(getContext());
                view.setOnClickListener(v -> { if (listener != null) listener.OnBannerAdClicked(); });
                float d = getResources().getDisplayMetrics().density;
                addView(view, new LayoutParams((int) (adSize.width * d), (int) (adSize.height * d)));
                listener.OnBannerAdReceiveSuccess();
            }
        });
    }

    public void stopAd() {
        stopped = true;
        removeAllViews();
        CentralProcessor.getInstance().removeBannerAd(this);
    }
}
