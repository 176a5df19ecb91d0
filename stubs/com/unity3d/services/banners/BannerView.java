// Stands in for the Unity Ads banner view, written from its callers: load fills it with a
// placeholder naming the network after initialize (or reports no-fill); it reports being shown
// when attached and a click when tapped.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.unity3d.ads.UnityAds;

public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerShown(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }

    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;
    private boolean loaded;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public String getPlacementId() { return placementId; }

    public UnityBannerSize getSize() { return size; }

    public void setListener(IListener listener) { this.listener = listener; }

    public IListener getListener() { return listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!UnityAds.isInitialized()) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("not initialized", BannerErrorInfo.BannerErrorCode.INITIALIZE_FAILED));
                return;
            }
            if (UnityAds.noFill || placementId == null || placementId.isEmpty()) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("no fill", BannerErrorInfo.BannerErrorCode.NO_FILL));
                return;
            }
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText("Unity Ads");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(UnityAds.BACKGROUND);
            ad.setOnClickListener(v -> {
                if (listener != null) listener.onBannerClick(this);
            });
            // The placeholder fills this view whatever size was given, unlike Unity Ads, which
            // lays the banner out at the requested UnityBannerSize.
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loaded = true;
            listener.onBannerLoaded(this);
            if (isAttachedToWindow()) listener.onBannerShown(this);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) listener.onBannerShown(this);
    }

    public void destroy() {
        listener = null;
        loaded = false;
        removeAllViews();
    }
}
