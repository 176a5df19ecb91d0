// Stand-in for the Lorrera mediation SDK's point banner (com.lorrera.sdk.LorreraPointBannerView): one
// page of the multi-point banner. A load shows the plain Lorrera placeholder; a click while the point
// is enabled counts as rewarded. Placeholder.noFill makes every load answer no fill.
package com.lorrera.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.lorrera.sdk.callback.iBannerCallback;

public class LorreraPointBannerView extends FrameLayout {
    private String mUnitId;
    private boolean mPointEnable;
    private boolean mRewarded;
    private boolean mLoaded;
    private boolean mStopped;
    private iBannerCallback mListener;

    public LorreraPointBannerView(Context context) {
        super(context);
    }

    public void setBannerUnitId(String unitId) { mUnitId = unitId; }

    public String getBannerUnitId() { return mUnitId; }

    public void setPointEnable(boolean enable) { mPointEnable = enable; }

    public void setAdListener(iBannerCallback listener) { mListener = listener; }

    /** Whether the last click gave this banner's point. */
    public boolean isRewarded() { return mRewarded; }

    public void loadAd() {
        standin.ads.StandIn.post(() -> {
            if (mStopped) return;
            if (Placeholder.noFill || mUnitId == null || mUnitId.isEmpty()) {
                if (mListener != null) mListener.onLoadedAdInfo(false, mUnitId == null || mUnitId.isEmpty() ? "No UnitId" : "No fill");
                return;
            }
            removeAllViews();
            android.view.View creative = Placeholder.create(getContext());
            creative.setOnClickListener(v -> {
                mRewarded = mPointEnable;
                if (mPointEnable) mPointEnable = false;
                if (mListener != null) mListener.onAdClicked();
            });
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mLoaded = true;
            if (mListener != null) mListener.onLoadedAdInfo(true, "");
        });
    }

    public void loadAdIfNeed() {
        if (!mLoaded) loadAd();
    }

    public void resetInfo() {
        mLoaded = false;
        mRewarded = false;
        removeAllViews();
    }

    public void restart() {
        mStopped = false;
        loadAdIfNeed();
    }

    public void stop() { mStopped = true; }

    public void destroyAd() {
        mStopped = true;
        mListener = null;
        removeAllViews();
    }
}
