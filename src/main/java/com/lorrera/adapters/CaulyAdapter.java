/*
 * Connects the Cauly banner SDK to the mediation layer. The constructor maps the format string to
 * an mAdType code. load(String) builds and requests a banner on the main thread, and
 * loadNativeAd() requests a native ad into the views described by mAdViewItem. SDK callbacks are
 * forwarded to the MediationAdListener set through setAdListener. Both the banner and native
 * receive callbacks report an impression through CommonUtils.sendAdSDKImpression with the script
 * number, network name and unit id. Native, interstitial and ending formats passed to load get a
 * failure callback instead of a request, and destroy() tears down whichever banner and native
 * views were created.
 */
package com.lorrera.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fsn.cauly.CaulyAdBannerView;
import com.fsn.cauly.CaulyAdBannerViewListener;
import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyNativeAdInfoBuilder;
import com.fsn.cauly.CaulyNativeAdView;
import com.fsn.cauly.CaulyNativeAdViewListener;
import com.fsn.cauly.Logger;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.sdk.CommonUtils;
import com.lorrera.sdk.utils.MainThreadHandler;

public class CaulyAdapter extends AdapterObject {

    private final Context mContext;
    private final String mUnitId;
    private final String mScriptNo;
    /**
     * These two flags gate show(): once show() succeeds, isShowed stays true, so both show() and
     * isLoaded() return false from then on.
     */
    private boolean isLoaded = false;
    private boolean isShowed = false;
    private MediationAdListener mediationAdListener;
    /**
     * Replaced on each banner load, and getAdView() hands out this reference, so callers always
     * get the view from the most recent load.
     */
    private CaulyAdBannerView mCaulyAdView;
    private CaulyNativeAdView nativeAdView;
    private CaulyInterstitialAd interstitialAd;

    /**
     * SDK logging is raised to Info only when LogPrint logging is on. mAdType comes from adFormat;
     * for example "BANNER_300x250" gives 202.
     */
    public CaulyAdapter(Context context, String adNetworkName, String unitId, String adFormat, boolean isTest, String scriptNo) {
        super(adNetworkName, unitId, adFormat, null, isTest);
        mUnitId = unitId;
        mContext = context;
        mScriptNo = scriptNo;
        if (LogPrint.isLogPrint()) {
            Logger.setLogLevel(Logger.LogLevel.Info);
        }

        // Unknown formats leave mAdType unchanged
        switch (adFormat){
            case "BANNER_320x50":{
                mAdType = 200;
            }break;
            case "BANNER_320x100":{
                mAdType = 201;
            }break;
            case "BANNER_300x250":{
                mAdType = 202;
            }break;
            case "INTERSTITIAL":{
                mAdType = 300;
            }break;
            default:{
            }break;
        }

    }


    @Override
    public Object getAdView() {
        return mCaulyAdView;
    }

    @Override
    public boolean show() {
        // Returns true only for the first successful call, because isShowed is set right after
        // show() and blocks any later call.
        if (interstitialAd != null && isLoaded && !isShowed) {
            interstitialAd.show();
            isShowed = true;
            return true;
        }
        return false;
    }

    /**
     * Uses the same condition show() checks, so show() succeeds exactly when this returns true.
     */
    @Override
    public boolean isLoaded() {
        return interstitialAd != null && isLoaded && !isShowed;
    }

    @Override
    public void setAdListener(MediationAdListener listener) {
        mediationAdListener = listener;
    }


    @Override
    public void load(String adFormat) {
        super.load(adFormat);
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // These three format groups are refused: the listener gets onAdFailedToLoad with a
                // fixed message, and no banner view is created or replaced. With no listener set,
                // the call does nothing at all.
                if (TextUtils.equals(adFormat, "NATIVE_AD")) {
                    if(mediationAdListener == null){
                        return;
                    }
                    mediationAdListener.onAdFailedToLoad("해당 DSP에서는 지원하지 않는 기능 입니다.");
                    return;
                }else if(TextUtils.equals(adFormat, "INTERSTITIAL") || TextUtils.equals(adFormat, "INTERSTITIAL_POPUP")){
                    if(mediationAdListener == null){
                        return;
                    }
                    mediationAdListener.onAdFailedToLoad("해당 DSP에서는 지원하지 않는 기능 입니다.");
                    return;
                }
                if (TextUtils.equals(adFormat, "ENDING")) {
                    if(mediationAdListener == null){
                        return;
                    }
                    mediationAdListener.onAdFailedToLoad("해당 DSP에서는 지원하지 않는 기능 입니다.");
                    return;
                }

                // The size defaults to 320x50 and only the two larger banner formats change it, so
                // any other format string is requested as 320x50.
                int adHeight = 50;
                int adWidth = 320;

                if (TextUtils.equals(adFormat, "BANNER_320x100")) {
                    adHeight = 100;
                } else if (TextUtils.equals(adFormat, "BANNER_300x250")) {
                    adHeight = 250;
                    adWidth = 300;
                }

                // Only the 300x250 case reaches 250, so only it asks for an Adaptive height. For
                // example, BANNER_320x100 gives 320 wide, 100 high and Fixed.
                String bannerHeight = ((adHeight)>=250)?"Adaptive":"Fixed";

                CaulyAdInfo adInfo = new CaulyAdInfoBuilder(mUnitId).
                        effect(CaulyAdInfo.Effect.None.toString()).
                        bannerHeight(bannerHeight).
                        setBannerSize(adWidth, adHeight).
                        build();

                // A new banner view is created on every load and replaces the previous reference
                // after destroying it.
                if (mCaulyAdView != null) {
                    mCaulyAdView.destroy();
                }
                mCaulyAdView = new CaulyAdBannerView(mContext);

                mCaulyAdView.setAdInfo(adInfo);

                // Each callback reads mediationAdListener when it fires, so a listener set after
                // load() still receives events. Timeout and landing-screen events are not
                // forwarded.
                mCaulyAdView.setAdViewListener(new CaulyAdBannerViewListener() {
                    @Override
                    public void onReceiveAd(CaulyAdBannerView bannerView, boolean isChargeableAd) {

                        if(mediationAdListener != null) {
                            mediationAdListener.onAdLoaded();
                        }

                        LogPrint.d("[CaulyAdapter] onReceiveAd");

                        // Cauly SDK impression 발생
                        CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId );
                    }

                    @Override
                    public void onFailedToReceiveAd(CaulyAdBannerView adView, int errorCode, String errorMsg) {
                        if(mediationAdListener != null) {
                            mediationAdListener.onAdFailedToLoad(errorMsg);
                        }
                        LogPrint.d("[CaulyAdapter] onFailedToReceiveAd : " + errorMsg);
                    }

                    @Override
                    public void onTimeout(CaulyAdBannerView adView, String arg1) {
                    }

                    @Override
                    public void onClickAd(CaulyAdBannerView bannerView) {
                        if(mediationAdListener != null) {
                            mediationAdListener.onAdClicked();
                        }
                        LogPrint.d("[CaulyAdapter] onClickAd");
                    }


                    @Override
                    public void onShowLandingScreen(CaulyAdBannerView bannerView) {
                    }


                    @Override
                    public void onCloseLandingScreen(CaulyAdBannerView bannerView) {
                    }
                });

                // The banner loads into a new FrameLayout that spans the parent's width and wraps
                // its height. That container is not kept in a field.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout adContainer = new FrameLayout(mContext);
                adContainer.setLayoutParams(lp);

                mCaulyAdView.load(mContext, adContainer);
            }
        });
    }

    @Override
    public void loadNativeAd() {
        if(nativeAdView != null){
            nativeAdView.destroy();
        }
        if(mAdViewItem == null){
            if(mediationAdListener != null){
                mediationAdListener.onAdFailedToLoad("광고를 불러오는데 실패하였습니다 - 광고뷰가 설정되지 않았습니다.");
            }
            return;
        }

        // Maps mAdViewItem's ids onto the native ad: the description view becomes the text view
        // and the ad-logo view becomes the icon image.
        CaulyAdInfo adInfo = new CaulyNativeAdInfoBuilder(mUnitId).
                layoutID(mAdViewItem.mViewLayoutID).
                mainImageID(mAdViewItem.mADImageViewID).
                titleID(mAdViewItem.mTitleViewID).
                textID(mAdViewItem.mDescViewID).
                iconImageID(mAdViewItem.mADLogoImageViewID).
                build();


        nativeAdView = new CaulyNativeAdView(mContext);
        nativeAdView.setAdInfo(adInfo);
        nativeAdView.setAdViewListener(new CaulyNativeAdViewListener() {
            @Override
            public void onReceiveNativeAd(CaulyNativeAdView adView, boolean isChargeableAd) {
                if(mediationAdListener != null){
                    mediationAdListener.onAdLoaded();
                }

                LogPrint.d("[CaulyAdapter] onReceiveNativeAd");
                // Clearing the container first leaves only this ad in it. The null checks skip
                // attaching if mAdViewItem, its container or nativeAdView is missing when the ad
                // arrives.
                if(mAdViewItem != null && mAdViewItem.mContainerView != null && nativeAdView != null) {
                    mAdViewItem.mContainerView.removeAllViews();
                    nativeAdView.attachToView(mAdViewItem.mContainerView);
                }

                // Cauly SDK impression 발생
                CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
            }

            @Override
            public void onFailedToReceiveNativeAd(CaulyNativeAdView adView, int errorCode, String errorMsg) {
                if(mediationAdListener != null){
                    mediationAdListener.onAdFailedToLoad(errorMsg);
                }
                LogPrint.d("[CaulyAdapter] onFailedToReceiveNativeAd : " + errorMsg);

            }

            @Override
            public void onClickNativeAd(CaulyNativeAdView adView) {
                if(mediationAdListener != null){
                    mediationAdListener.onAdClicked();
                }
                LogPrint.d("[CaulyAdapter] onClickNativeAd");
            }
        });

        // request() starts the load, and the result arrives through the listener set above.
        nativeAdView.request();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Exceptions thrown by the SDK destroy calls are logged and not rethrown, so destroy()
        // always returns normally.
        try{
            if(mCaulyAdView != null) {
                mCaulyAdView.destroy();
            }
            if(nativeAdView != null){
                nativeAdView.destroy();
            }

        }catch (Exception e){
            LogPrint.d("[CaulyAdapter] destroy : " + e.getMessage());
        }
    }

    @Override
    public boolean canUseNativeAdView() {
        return false;
    }
}
