// Stand-in for the Lorrera mediation SDK's native view (com.lorrera.sdk.LorreraNativeAdView):
// loadAd() inflates the app's layout into its container and fills it with a placeholder ad (or
// reports no fill), then tells the iBannerCallback.
package com.lorrera.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrera.sdk.callback.iBannerCallback;

public class LorreraNativeAdView {
    private final Context mContext;
    private final ViewGroup mContainer;
    private final int mLayoutId, mMediaContainerId, mImageId, mLogoId, mTitleId, mDescId, mGoId, mInfoLayoutId, mInfoImageId;
    private String unitId;
    private iBannerCallback adListener;

    public LorreraNativeAdView(Context context, String unitId, ViewGroup container, int layoutId, int mediaContainerId,
                               int imageId, int logoId, int titleId, int descId, int goId, int infoLayoutId, int infoImageId) {
        mContext = context;
        this.unitId = unitId;
        mContainer = container;
        mLayoutId = layoutId;
        mMediaContainerId = mediaContainerId;
        mImageId = imageId;
        mLogoId = logoId;
        mTitleId = titleId;
        mDescId = descId;
        mGoId = goId;
        mInfoLayoutId = infoLayoutId;
        mInfoImageId = infoImageId;
    }

    public String getUnitId() { return unitId; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
    public iBannerCallback getAdListener() { return adListener; }
    public void setAdListener(iBannerCallback adListener) { this.adListener = adListener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Placeholder.noFill || unitId == null || unitId.isEmpty() || mContainer == null) {
                if (adListener != null) adListener.onLoadedAdInfo(false, "no fill");
                return;
            }
            View layout = LayoutInflater.from(mContext).inflate(mLayoutId, mContainer, false);
            TextView title = layout.findViewById(mTitleId);
            if (title != null) title.setText("Lorrera");
            TextView desc = layout.findViewById(mDescId);
            if (desc != null) desc.setText("A placeholder native ad.");
            ImageView image = layout.findViewById(mImageId);
            if (image != null) image.setImageDrawable(new ColorDrawable(Color.rgb(0x6A, 0x1B, 0x9A)));
            ViewGroup media = layout.findViewById(mMediaContainerId);
            if (media != null) media.addView(Placeholder.create(mContext), new FrameLayout.LayoutParams(-1, -1));
            View go = layout.findViewById(mGoId);
            if (go != null) go.setOnClickListener(v -> { if (adListener != null) adListener.onAdClicked(); });
            mContainer.removeAllViews();
            mContainer.addView(layout);
            if (adListener != null) adListener.onLoadedAdInfo(true, null);
        });
    }
}
