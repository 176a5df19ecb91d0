/*
 * Adapts the Bidmad SDK to the mediation AdapterObject contract for banner, native, interstitial
 * and rewarded ads. Each instance starts SDK initialization in its constructor. Until OnCompleted
 * arrives, load only records the requested type so the callback can replay it, and OnFailed
 * reports that pending load as failed instead. Once the SDK is initialized, load picks one loader
 * by type, and each loader creates the SDK object and forwards its clicks to the listener from
 * setAdListener. isLoaded and show check the interstitial first and the reward ad second, and each
 * successful show sends an impression.
 */
package com.lorrera.adapters;

import ad.helper.openbidding.BidmadCommon;
import ad.helper.openbidding.adview.BidmadBannerAd;
import ad.helper.openbidding.initialize.BidmadInitializeListener;
import ad.helper.openbidding.interstitial.BidmadInterstitialAd;
import ad.helper.openbidding.nativead.BidmadNativeAd;
import ad.helper.openbidding.reward.BidmadRewardAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.adop.sdk.BMAdInfo;
import com.adop.sdk.adview.AdViewListener;
import com.adop.sdk.interstitial.InterstitialListener;
import com.adop.sdk.nativead.NativeListener;
import com.adop.sdk.reward.RewardListener;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.manager.nativeadview.NativeAdViewItem;
import com.lorrera.sdk.CommonUtils;

/**
 * Bidmad 광고 Adapter
 *
 */
public class AdopBidmadAdapter extends AdapterObject {
    private Context mContext;
    /**
     * SDK ad objects created by the loaders. Each stays null until its loader runs and is cleared
     * again by destroy.
     */
    BidmadBannerAd mAdView;
    BidmadInterstitialAd mInterstitial;
    BidmadNativeAd nativeAd;
    BidmadRewardAd mRewardAd;

    /**
     * Must be set before a native load, since loadNativeAd reads its view ids directly.
     */
    public NativeAdViewItem mAdViewItem;

    private MediationAdListener mediationAdListener;

    private String mUnitId = "";
    private String mScriptNo = "";

    /**
     * isInitialized is set by the initialization callback. needLoadAd and loadAdType hold a load
     * that was requested before that happened.
     */
    private boolean isInitialized = false;
    private boolean needLoadAd = false;
    private String loadAdType = "";

    public AdopBidmadAdapter(Context context, String name, String unitId, String adTypeSting, boolean isTestMode, String scriptNo) {
        super(name, unitId, adTypeSting, null, isTestMode);

        this.mUnitId = unitId;
        this.mContext = context;
        this.mScriptNo = scriptNo;

        // Uses the same type-code mapping as the other adapters: 300 for interstitial, 200, 201
        // and 202 for banners, and 400 for rewarded video. Nothing else in this class reads
        // mAdType.
        if (adTypeSting.equals("INTERSTITIAL")) {
            mAdType = 300;
        } else if (adTypeSting.equals("BANNER_320x50")) {
            mAdType = 200;
        } else if (adTypeSting.equals("BANNER_320x100")) {
            mAdType = 201;
        } else if (adTypeSting.equals("BANNER_300x250")) {
            mAdType = 202;
        } else if (adTypeSting.equals("REWARD_VIDEO")) {
            mAdType = 400;
        }

        // Initialization runs for every new adapter. Once it completes, isInitialized lets later
        // load calls go straight to the loaders.
        BidmadCommon.initializeSdk(mContext, new BidmadInitializeListener() {
            @Override
            public void OnCompleted() {
                isInitialized = true;
                // a load requested before initialization finished is run now
                if(needLoadAd){
                    load(loadAdType);
                }
            }

            @Override
            public void OnFailed() {
                // a load requested before initialization is reported as failed
                if (needLoadAd && mediationAdListener != null) {
                    // The flag is cleared so this failed request is reported only once.
                    needLoadAd = false;
                    mediationAdListener.onAdFailedToLoad("SDK initialize failed");
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // The interstitial is checked before the reward ad, so if both are loaded the interstitial
        // wins. Both show methods follow the same order.
        if(mInterstitial != null && mInterstitial.isLoaded()) {
            return true;
        }else if (mRewardAd != null && mRewardAd.isLoaded()){
            return true;
        }

        return false;
    }

    @Override
    public boolean show() {
        if (mInterstitial != null && mInterstitial.isLoaded()) {
            mInterstitial.show();
        }else if (mRewardAd != null && mRewardAd.isLoaded()){
            mRewardAd.show();
        }else {
            return false;
        }

        // The impression is sent only after an SDK show call, never on the path that returns
        // false.
        CommonUtils.sendAdSDKImpression(mContext,mScriptNo,getName(),mUnitId);
        return true;
    }

    /**
     * The activity argument is not used; this behaves the same as show().
     */
    @Override
    public boolean show(@NonNull Activity activity) {
        if (mInterstitial != null && mInterstitial.isLoaded()) {
            mInterstitial.show();
        }else if (mRewardAd != null && mRewardAd.isLoaded()){
            mRewardAd.show();
        }else {
            return false;
        }

        CommonUtils.sendAdSDKImpression(mContext,mScriptNo,getName(),mUnitId);
        return true;
    }

    @Override
    public void load(String apiAdvertiseType) {
        super.load(apiAdvertiseType);
        // Stored before the initialization check so the callback can replay the latest request. A
        // second call before initialization replaces the first type.
        loadAdType = apiAdvertiseType;

        if(!isInitialized){
            needLoadAd = true;
            return;
        }

        // NATIVE_AD, the two interstitial types, ENDING and REWARD_VIDEO are handled explicitly;
        // any other type loads a banner.
        if (TextUtils.equals(apiAdvertiseType, "NATIVE_AD")) {
            loadNativeAd();
        } else if (TextUtils.equals(apiAdvertiseType, "INTERSTITIAL") || TextUtils.equals(apiAdvertiseType, "INTERSTITIAL_POPUP")) {
            loadInterstitial();
        } else if (TextUtils.equals(apiAdvertiseType, "ENDING")) {
            if (mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad("해당 DSP에서는 지원하지 않는 기능 입니다.");
            }
        } else if (TextUtils.equals(apiAdvertiseType, "REWARD_VIDEO")) {
            loadRewardAd();
        } else {
            loadBanner();
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // Only the references are dropped here, after the base class cleanup has run.
        mAdView = null;
        mInterstitial = null;
        nativeAd = null;
        mRewardAd = null;
    }

    @Override
    public boolean canUseNativeAdView() {
        // Adop SDK는 NativeAdView 사용 가능
        return true;
    }

    @Override
    public Object getAdView() {
        // Needs a prior banner load, since mAdView is created only by loadBanner.
        return mAdView.getView();
    }

    @Override
    public void loadNativeAd() {
        // Each call creates a new native ad that replaces the earlier one. The six ids from
        // mAdViewItem tell the SDK which views to bind.
        nativeAd = new BidmadNativeAd(mContext, mUnitId);
        nativeAd.setViewForInteraction(
                mAdViewItem.mViewLayoutID,
                mAdViewItem.mADImageViewID,
                mAdViewItem.mADLogoImageViewID,
                mAdViewItem.mDescViewID,
                mAdViewItem.mTitleViewID,
                mAdViewItem.mGotoSiteViewID
        );

        nativeAd.setListener(new NativeListener() {
            @Override
            public void onClickAd(BMAdInfo bmAdInfo) {
                super.onClickAd(bmAdInfo);
                if (mediationAdListener != null) {
                    mediationAdListener.onAdClicked();
                }
            }
        });
        nativeAd.load();
    }

    // 배너 광고
    private void loadBanner() {
        mAdView = new BidmadBannerAd(mContext, mUnitId);
        mAdView.setListener(new AdViewListener() {
            @Override
            public void onClickAd(BMAdInfo bmAdInfo) {
                super.onClickAd(bmAdInfo);
                if (mediationAdListener != null) {
                    mediationAdListener.onAdClicked();
                }
            }
        });
        mAdView.onceload();

    }

    // Interstitial 광고
    private void loadInterstitial() {
        // Interstitial and reward ads need an Activity. With any other context, nothing is created
        // and the load is reported as failed.
        if (mContext instanceof Activity) {
            mInterstitial = new BidmadInterstitialAd((Activity) mContext, mUnitId);
            mInterstitial.setListener(new InterstitialListener() {
                @Override
                public void onClickAd(BMAdInfo bmAdInfo) {
                    super.onClickAd(bmAdInfo);
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdClicked();
                    }
                }

            });
            mInterstitial.load();
        } else {
            if (mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad("Need Activity Context");
            }
        }
    }

    private void loadRewardAd(){
        if(mContext instanceof Activity) {
            mRewardAd = new BidmadRewardAd((Activity) mContext, mUnitId);
            // As in the other loaders, only onClickAd is overridden, so clicks are the only SDK
            // events this code forwards to the listener.
            mRewardAd.setListener(new RewardListener() {
                @Override
                public void onClickAd(BMAdInfo bmAdInfo) {
                    super.onClickAd(bmAdInfo);
                    if(mediationAdListener != null){
                        mediationAdListener.onAdClicked();
                    }
                }
            });
            mRewardAd.load();
        }else{
            if(mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad("Need Activity Context");
            }
        }

    }

    @Override
    public void setAdListener(MediationAdListener mediationAdListener) {
        // The loaders and the initialization failure path check this for null, so a missing
        // listener simply drops those events.
        this.mediationAdListener = mediationAdListener;
    }
}
