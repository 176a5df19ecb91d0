// Stand-in for the Lorrera mediation SDK's adapter base (com.lorrera.adapters.AdapterObject): the
// network name, unit id and format of one mediated ad, and the calls each network adapter overrides.
package com.lorrera.adapters;

import android.app.Activity;

import com.lorrera.manager.MediationAdListener;
import com.lorrera.manager.nativeadview.NativeAdViewItem;
import com.lorrera.sdk.loader.MMAdData;
import com.lorrera.sdk.models.splash.MWSplashAdResponse;

public class AdapterObject {
    private final String mName;
    private final String mUnitId;
    private final String mAdFormat;
    private final MMAdData mAdData;
    private final boolean mFlag;
    /** 200 banner, 202 300x250 banner, 300 interstitial, 400 reward video (0: not set). */
    protected int mAdType = 0;
    /** The app's native layout, for adapters that render native ads. */
    public NativeAdViewItem mAdViewItem;
    private String mLoadedFormat;
    private boolean mPaused;
    private MWSplashAdResponse.MWAdvertData mSplashData;

    public AdapterObject(String name, String unitId, String adFormat, MMAdData adData, boolean flag) {
        mName = name;
        mUnitId = unitId;
        mAdFormat = adFormat;
        mAdData = adData;
        mFlag = flag;
    }

    public String getName() { return mName; }
    public String getUnitId() { return mUnitId; }
    public String getAdFormat() { return mAdFormat; }
    public MMAdData getAdData() { return mAdData; }
    public boolean getFlag() { return mFlag; }
    public int getAdType() { return mAdType; }
    public String getLoadedFormat() { return mLoadedFormat; }
    public boolean isPaused() { return mPaused; }
    /** The splash ad this adapter serves, when the slot is a splash. */
    public MWSplashAdResponse.MWAdvertData getSplashData() { return mSplashData; }
    public void setSplashData(MWSplashAdResponse.MWAdvertData splashData) { mSplashData = splashData; }

    public void load(String adFormat) { mLoadedFormat = adFormat; }
    public void loadNativeAd() {}
    public boolean canUseNativeAdView() { return false; }
    public Object getAdView() { return null; }
    public boolean isLoaded() { return false; }
    public boolean show() { return false; }
    public boolean show(Activity activity) { return show(); }
    public void setAdListener(MediationAdListener listener) {}
    public void onPause() { mPaused = true; }
    public void onResume() { mPaused = false; }
    /** Closes a shown ad (video adapters stop playback). */
    public void close() {}
    public void destroy() {}
}
