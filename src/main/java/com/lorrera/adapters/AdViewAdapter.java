/*
 * Adapts the AdView SDK to the mediation AdapterObject contract for banner, interstitial and
 * rewarded video ads. initSDK has to store a non-empty app id before load is called, and load then
 * picks a loader from the requested type. Each loader creates an SDK manager and wires its
 * callbacks to notifyLoaded or notifyFailed, which forward to the listener given in setAdListener.
 * The numeric type code set in the constructor then decides what isLoaded, show and the banner
 * size do, so it has to agree with the type passed to load.
 */
package com.lorrera.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.advg.loader.AdViewBannerManager;
import com.advg.loader.AdViewInstlManager;
import com.advg.loader.AdViewVideoManager;
import com.advg.loader.loaderInterface.AdViewBannerListener;
import com.advg.loader.loaderInterface.AdViewInstlListener;
import com.advg.loader.loaderInterface.AdViewVideoListener;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.sdk.CommonUtils;

/**
 * AdViewAdapter
 * Description : ADView Adapter
 *
 */
public class AdViewAdapter extends AdapterObject {
    private Context mContext;
    private LinearLayout adViewContainer; // adview banner 를 보여줄 view
    /**
     * Null until setAdListener is called. Every notification checks for null, so SDK callbacks
     * that arrive before then are dropped.
     */
    private MediationAdListener mediationAdListener;

    /**
     * This is static, so the one app id set through initSDK is shared by every instance. The empty
     * default makes load fail.
     */
    static public String adViewAppId = "";

    private String mUnitId = "";
    private String mScriptNo = "";

    /**
     * Set to true by the SDK load callbacks and read by isLoaded, which uses the type code to
     * choose between them.
     */
    private Boolean isRewardedVideoAdLoaded = false;
    private Boolean isInterstitialAdLoaded = false;

    // SDK 광고 객체
    private AdViewBannerManager adViewBIDView = null;
    private AdViewInstlManager adInstlBIDView = null;
    private AdViewVideoManager videoManager = null;

    public AdViewAdapter(Context context, String name, String unitId, String adTypeSting, boolean isTestMode, String scriptNo) {
        super(name, unitId, adTypeSting, null, isTestMode);

        this.mContext = context;
        this.mUnitId = unitId;
        this.mScriptNo = scriptNo;

        // Maps the configured type string to a code used by isLoaded, show and loadAdBanner: 300
        // for interstitial, 200, 201 and 202 for banners, and 400 for rewarded video. Any other
        // string leaves mAdType as the base class set it.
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
    }

    public static void initSDK(String appId){
        adViewAppId = appId;
    }

    @Override
    public boolean isLoaded() {
        // Banners always report false here, because only the full-screen types keep a loaded flag.
        if(mAdType == 300)
            return isInterstitialAdLoaded;
        else if( mAdType == 400)
            return isRewardedVideoAdLoaded;

        return false;
    }

    @Override
    public boolean show() {

        // Only full-screen types whose manager was created by load can be shown. A banner code or
        // a null manager returns false and sends no impression.
        if(mAdType == 300) {
            if(adInstlBIDView == null){
                return false;
            }
            adInstlBIDView.showInstl(mContext);
        } else if( mAdType == 400 ){
            if(videoManager == null){
                return false;
            }
            videoManager.showVideo(mContext);
        } else {
            return false;
        }

        // The impression is reported right after the SDK show call, using the script number and
        // unit id from the constructor.
        CommonUtils.sendAdSDKImpression(mContext,mScriptNo,getName(),mUnitId);
        return true;
    }

    @Override
    public void load(String apiAdvertiseType) {
        super.load(apiAdvertiseType);

        // Without an app id from initSDK nothing is created, and the failure goes to the listener
        // if one is set.
        if(adViewAppId.isEmpty()){
            if(mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad("AdView SDK 초기화 실패(AppId 누락)");
            }
            return;
        }


        // Dispatch uses the type passed to load, not mAdType. Any type not listed here, including
        // the banner strings, falls through to loadAdBanner.
        if (TextUtils.equals(apiAdvertiseType, "NATIVE_AD")) {
            if(mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad("현재 지원하지 않는 유형입니다.");
            }
        } else if (TextUtils.equals(apiAdvertiseType, "INTERSTITIAL") || TextUtils.equals(apiAdvertiseType, "INTERSTITIAL_POPUP")) {
            loadAdInterstitial();
        } else if (TextUtils.equals(apiAdvertiseType, "REWARD_VIDEO")) {
            loadAdRewardedVideo();
        } else {
            loadAdBanner();
        }
    }

    @Override
    public Object getAdView() {
        // Null until loadAdBanner has run, and set back to null if creating the banner throws.
        return adViewContainer;
    }

    // 배너 광고
    private void loadAdBanner() {
        // Only code 202 selects the medium rectangle size. Codes 200, 201 and any other code use
        // auto fill.
        int refSize = AdViewBannerManager.BANNER_AUTO_FILL;
        try {
            if ((mAdType == 200)) {
                refSize = AdViewBannerManager.BANNER_AUTO_FILL;
            }else if ((mAdType == 201)) {
                refSize = AdViewBannerManager.BANNER_AUTO_FILL;
            } else if ((mAdType == 202)) {
                refSize = AdViewBannerManager.BANNER_MREC;
            }else{
                refSize = AdViewBannerManager.BANNER_AUTO_FILL;
            }

            adViewBIDView = new AdViewBannerManager(mContext, adViewAppId, mUnitId, refSize, false);
            adViewContainer = new LinearLayout(mContext);
            adViewBIDView.setOnAdViewListener(new AdViewBannerListener() {
                @Override
                public void onAdReceived() {
                    // The SDK layout is added to the container only when an ad arrives, so the
                    // view from getAdView stays empty until the loaded callback.
                    adViewContainer.addView(adViewBIDView.getAdViewLayout());
                    notifyLoaded();
                }

                @Override
                public void onAdFailedReceived(String error) {
                    notifyFailed(error);
                }
            });
        } catch (Exception e) {
            // An exception here is not passed to the listener; getAdView then returns null.
            adViewContainer = null;
            e.printStackTrace();
        }
    }

    private void loadAdInterstitial() {

        try {
            adInstlBIDView = new AdViewInstlManager(mContext, adViewAppId, mUnitId, true);
            adInstlBIDView.enableFullScreen(true);
            adInstlBIDView.setOnAdViewListener(new AdViewInstlListener() {
                @Override
                public void onAdReceived() {
                    isInterstitialAdLoaded = true;
                    notifyLoaded();
                }

                @Override
                public void onAdFailedReceived(String error) {
                    notifyFailed(error);
                }
            });
        } catch (Exception e) {
            // Unlike the banner path, an exception while creating the interstitial manager is
            // reported to the listener.
            if(mediationAdListener !=null) {
                mediationAdListener.onAdFailedToLoad("onAdFailedToLoad" + e.getLocalizedMessage());
            }
        }
    }

    private void loadAdRewardedVideo(){
        try {
            videoManager = new AdViewVideoManager(mContext, adViewAppId, mUnitId, new AdViewVideoListener() {
                @Override
                public void onReceivedVideo(String info) {
                    // This callback is the one place that sets the flag isLoaded reads for code
                    // 400.
                    isRewardedVideoAdLoaded = true;
                    notifyLoaded();
                }

                @Override
                public void onFailedReceivedVideo(String error) {
                    notifyFailed(error);
                }
            });
            videoManager.setVideoOrientation(1);
        }catch (Exception e){
            if(mediationAdListener !=null) {
                mediationAdListener.onAdFailedToLoad("onAdFailedToLoad : " + e.getLocalizedMessage());
            }
        }
    }

    private void notifyLoaded(){
        if(mediationAdListener != null)
            mediationAdListener.onAdLoaded();
    }

    private void notifyFailed(String error){
        if(mediationAdListener != null)
            mediationAdListener.onAdFailedToLoad(error);
    }

    @Override
    public void setAdListener(MediationAdListener mediationAdListener) {
        // Replaces any earlier listener. Callbacks reach whichever listener is stored when they
        // fire.
        this.mediationAdListener = mediationAdListener;
    }
}
