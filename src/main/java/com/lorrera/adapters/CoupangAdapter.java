/*
 * Connects an ads SDK built around AdsViewModel to the mediation layer, choosing a load path by
 * format string. Native and reward formats go through loadNativeAd, interstitial formats bind an
 * AdsInterstitial, ENDING is refused, and everything else becomes an AdsBannerView. Each path
 * builds an AdsViewModel from an AdsRequest and observes its result to call onAdLoaded or
 * onAdFailedToLoad. It then binds a view and calls loadAdData. mContext is cast to LifecycleOwner
 * for observing and binding, so loads need a context that implements it. Impressions are reported
 * through CommonUtils on load for banners and native ads, and on show for interstitials.
 */
package com.lorrera.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.telvilia.ads.AdsContext;
import com.telvilia.ads.AdsException;
import com.telvilia.ads.config.AdsCreativeSize;
import com.telvilia.ads.config.AdsMode;
import com.telvilia.ads.config.AdsViewType;
import com.telvilia.ads.custom.AdsNativeView;
import com.telvilia.ads.custom.AdsPlacementLayout;
import com.telvilia.ads.custom.AdsProductLayout;
import com.telvilia.ads.interstitial.AdsInterstitial;
import com.telvilia.ads.interstitial.AdsInterstitialListener;
import com.telvilia.ads.view.banner.AdsBannerView;
import com.telvilia.ads.viewmodels.AdsRequest;
import com.telvilia.ads.viewmodels.AdsViewModel;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.sdk.CommonUtils;
import com.lorrera.sdk.R;

public class CoupangAdapter extends AdapterObject {
    private final Context mContext;
    private final String mUnitId;
    private final String mScriptNo;
    private MediationAdListener mediationAdListener;

    /**
     * Replaced on every load and set to null by destroy().
     */
    private AdsViewModel adsViewModel;
    private AdsBannerView mAdView = null;
    private AdsInterstitial adsInterstitial = null;
    /**
     * Set only for REWARD_VIDEO. In that case isLoaded() reports isRewardAdLoaded, which the
     * native load result sets, instead of asking the interstitial.
     */
    private boolean isRewardAd = false;
    private boolean isRewardAdLoaded = false;

    @Override
    public boolean show() {
        if (adsInterstitial != null) {
            if (mContext instanceof Activity) {
                adsInterstitial.showAds(mContext);
                CommonUtils.sendAdSDKImpression(mContext, mScriptNo,
                        getName(), mUnitId);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean show(@NonNull Activity activity){
        if(adsInterstitial != null){
            adsInterstitial.showAds(activity);
            CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
            return true;
        }
        return false;
    }

    public CoupangAdapter(Context context, String adNetworkName, String unitId, String adFormat, boolean isTest, String scriptNo) {
        super(adNetworkName, unitId, adFormat, null, isTest);
        this.mUnitId = unitId;
        this.mContext = context;
        this.mScriptNo = scriptNo;

        // BANNER_320x50 and BANNER_320x100 share mAdType 200. Any other format, including
        // REWARD_VIDEO, leaves mAdType unchanged.
        if (adFormat.equals("INTERSTITIAL")) {
            mAdType = 300;
        } else if (adFormat.equals("BANNER_320x50") || adFormat.equals("BANNER_320x100")) {
            mAdType = 200;
        } else if (adFormat.equals("BANNER_300x250")) {
            mAdType = 202;
        }
        if (adFormat.equals("REWARD_VIDEO")){
            isRewardAd = true;
            isRewardAdLoaded = false;
        }

    }


    @Override
    public Object getAdView() {
        return mAdView;
    }

    @Override
    public boolean isLoaded() {
        if(isRewardAd){
            return isRewardAdLoaded;
        }
        return adsInterstitial != null && adsInterstitial.isLoaded();
    }

    @Override
    public void setAdListener(MediationAdListener listener) {
        mediationAdListener = listener;
    }

    /**
     * Inflates mAdViewItem's layout, makes sure its root sits inside an AdsNativeView and places
     * that in the container. It then registers the child views it finds with the SDK's layout
     * builders. mAdViewItem must be set; ids not found in the layout are left out of the builders.
     */
    private AdsNativeView makeNativeAdView() {
        View view = View.inflate(mContext, mAdViewItem.mViewLayoutID, null);

        AdsNativeView adsNativeView;
        // img_mark from this SDK's own resources is hidden whenever the inflated layout contains
        // it.
        View img_mark = view.findViewById(R.id.img_mark);
        if(img_mark !=null){
            img_mark.setVisibility(View.GONE);
        }

        View adLogoView = view.findViewById(mAdViewItem.mADLogoImageViewID);
        View infoLogoView = view.findViewById(mAdViewItem.mInfoLogoImageViewID);
        View mainImageView = view.findViewById(mAdViewItem.mADImageViewID);
        View titleView = view.findViewById(mAdViewItem.mTitleViewID);
        View descView = view.findViewById(mAdViewItem.mDescViewID);
        View gotoSiteView = view.findViewById(mAdViewItem.mGotoSiteViewID);

        // A root that is already an AdsNativeView is used as is. Otherwise the layout is wrapped
        // in a new AdsNativeView, and both are set to fill their parent.
        if (view instanceof AdsNativeView) {
            adsNativeView = (AdsNativeView) view;
        } else {
            adsNativeView = new AdsNativeView(mContext);
            adsNativeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            adsNativeView.addView(view);
        }

        // The container is emptied first so it holds only this native view. With no container, the
        // view is still built and returned but not attached.
        if(mAdViewItem.mContainerView != null){
            if(mAdViewItem.mContainerView.getChildCount() > 0){
                mAdViewItem.mContainerView.removeAllViews();
            }
            mAdViewItem.mContainerView.addView(adsNativeView);
        }

        AdsProductLayout.Builder productLayoutBuilder = new AdsProductLayout.Builder();
        // Each found view must have the type its builder method takes, and a view of another type
        // is hidden instead of registered. For example, a title id pointing at an ImageView hides
        // that view and no title is set.
        if(titleView != null){
            if (titleView instanceof TextView) {
                titleView.setVisibility(View.VISIBLE);
                productLayoutBuilder.setTitleView((TextView) titleView);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        if(mainImageView != null){
            if(mainImageView instanceof ImageView){
                mainImageView.setVisibility(View.VISIBLE);
                productLayoutBuilder.setMainImageView((ImageView) mainImageView);
            }else{
                mainImageView.setVisibility(View.GONE);
            }
        }
        if ( descView != null) {
            if (descView instanceof TextView) {
                descView.setVisibility(View.VISIBLE);
                // The description view is registered as the price view.
                productLayoutBuilder.setPriceView((TextView) descView);
            } else {
                descView.setVisibility(View.GONE);
            }
        }
        // Any view type can serve as the call-to-action, so this view is never hidden.
        if ( gotoSiteView != null) {
            productLayoutBuilder.setCallToActionView(gotoSiteView);
        }

        AdsPlacementLayout.Builder placementLayoutBuilder = new AdsPlacementLayout.Builder();
        if(adLogoView != null){
            if(adLogoView instanceof ImageView){
                adLogoView.setVisibility(View.VISIBLE);
                placementLayoutBuilder.setLogoView((ImageView) adLogoView);
            }else{
                adLogoView.setVisibility(View.GONE);
            }
        }

        if(infoLogoView != null){
            if(infoLogoView instanceof ImageView){
                infoLogoView.setVisibility(View.VISIBLE);
                placementLayoutBuilder.setAdsInfoView((ImageView) infoLogoView);
            }else{
                infoLogoView.setVisibility(View.GONE);
            }
        }

        // The product layout is built first and nested inside the placement layout, and the native
        // view receives that placement layout.
        AdsProductLayout productLayout = productLayoutBuilder.build();
        placementLayoutBuilder.setProductLayout(productLayout);
        AdsPlacementLayout placementLayout = placementLayoutBuilder.build();

        adsNativeView.setAdsPlacementLayout(placementLayout);

        return adsNativeView;
    }

    @Override
    public void loadNativeAd() {
        // The native view is built before the request so the view model can be bound to it. The
        // request uses the NATIVE size and the sub id from AdsContext.
        AdsNativeView adsNativeView = makeNativeAdView();
        CoupangAdapter adapter = this;
        adsViewModel =  new AdsViewModel(new AdsRequest(mUnitId, AdsCreativeSize.NATIVE, AdsMode.AUTO,"mobwithsdk_native_adview" ,
                "mobwithsdk_native_adview", AdsContext.getInstance().getSubId()));
        adsViewModel.observeJava((LifecycleOwner) mContext, (result) -> {

            // Success sets isRewardAdLoaded only for reward formats, but failure always clears it.
            // Both outcomes reach the listener, and only success reports an impression.
            if(result != null && result.isSuccess()){
                if(isRewardAd){
                    isRewardAdLoaded = true;
                }
                if(mediationAdListener != null){
                    mediationAdListener.onAdLoaded();
                }
                CommonUtils.sendAdSDKImpression(mContext, mScriptNo, adapter.getName(), mUnitId );

            }else {
                isRewardAdLoaded = false;
                LogPrint.d("[CoupangAdapter] " + (result != null?result.toString(): "result is null"));
                if(mediationAdListener != null){
                    mediationAdListener.onAdFailedToLoad("광고를 불러오는데 실패하였습니다.");
                }
            }
        });

        // The observer and the view binding are both in place before loadAdData starts the
        // request.
        adsNativeView.bindViewModel((LifecycleOwner) mContext, adsViewModel);
        adsViewModel.loadAdData();
    }

    @Override
    public void load(String adFormat) {
        super.load(adFormat);

        // REWARD_VIDEO is loaded through the native path, so a reward ad is rendered as a native
        // view in mAdViewItem's container.
        if (TextUtils.equals(adFormat, "NATIVE_AD") || TextUtils.equals(adFormat, "REWARD_VIDEO")) {
            loadNativeAd();
        }else if (TextUtils.equals(adFormat, "INTERSTITIAL") || TextUtils.equals(adFormat, "INTERSTITIAL_POPUP")) {
            CoupangAdapter adapter = this;
            // This view model only reports load success or failure to the listener. No impression
            // is sent here because show() sends it.
            adsViewModel = new AdsViewModel(new AdsRequest(mUnitId,
                    AdsCreativeSize.INTERSTITIAL, AdsMode.AUTO, "mobwithsdk_interstitial",
                    "mobwithsdk_interstitial","mobwithsdk_interstitial"));
            adsViewModel.observeJava((LifecycleOwner) mContext, (result -> {
                if(result != null && result.isSuccess()){
                    if(adapter.mediationAdListener != null){
                        adapter.mediationAdListener.onAdLoaded();
                    }
                }else{
                    if(adapter.mediationAdListener != null){
                        adapter.mediationAdListener.onAdFailedToLoad("광고를 불러오는데 실패하였습니다.");
                    }
                }
            }));


            // Each interstitial load creates a new AdsInterstitial that replaces any earlier one.
            // Its listener maps show, click, dismiss and show failure onto the mediation
            // callbacks, with a show failure reported as onAdFailedToLoad.
            adsInterstitial = new AdsInterstitial();
            adsInterstitial.setListener(new AdsInterstitialListener() {
                @Override
                public void onAdShowed() {
                    if(mediationAdListener != null){
                        mediationAdListener.onAdDisplayed();
                    }
                }

                @Override
                public boolean onClick(AdsViewType adsViewType) {
                    if(mediationAdListener != null){
                        mediationAdListener.onAdClicked();
                    }
                    return false;
                }

                @Override
                public void onAdFailedToShow(AdsException adsException) {
                    if(mediationAdListener != null){
                        mediationAdListener.onAdFailedToLoad(adsException.getLocalizedMessage());
                    }
                }

                @Override
                public void onAdDismissed() {
                    if(mediationAdListener != null){
                        mediationAdListener.onAdClosed();
                    }
                }
            });

            adsInterstitial.bindViewModel(adsViewModel);
            adsViewModel.loadAdData();

        }  else if (TextUtils.equals(adFormat, "ENDING")) {
            // With no listener set, ENDING is dropped silently; otherwise it is refused with a
            // fixed message.
            if(mediationAdListener == null){
                return;
            }
            mediationAdListener.onAdFailedToLoad("해당 DSP에서는 지원하지 않는 기능 입니다.");
        }  else {
            CoupangAdapter adapter = this;
            // Any format not matched above lands here and defaults to 320x50. For example,
            // BANNER_320x100 gives _320x100, while an unrecognised string still gets _320x50.
            AdsCreativeSize creativeSize = AdsCreativeSize._320x50;
            if (TextUtils.equals(adFormat, "BANNER_300x250")) {
                creativeSize = AdsCreativeSize._300x250;
            } else if (TextUtils.equals(adFormat, "BANNER_320x100")) {
                creativeSize = AdsCreativeSize._320x100;
            }

            // Each banner load creates a new view and exposes it through getAdView(). The view
            // gets WRAP_CONTENT params but is not added to any parent here.
            mAdView = new AdsBannerView(mContext);
            mAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            adsViewModel = new AdsViewModel(new AdsRequest(mUnitId,
                    creativeSize, AdsMode.AUTO, "mobwithsdk_banner",
                    "mobwithsdk_banner","mobwithsdk_banner"));

            // On failure, the message passed to the listener ends with the result's text, or
            // "result is null" when nothing came back.
            adsViewModel.observeJava((LifecycleOwner) mContext, (result) -> {
                if(result != null && result.isSuccess()){
                    if(adapter.mediationAdListener != null){
                        adapter.mediationAdListener.onAdLoaded();
                    }
                    CommonUtils.sendAdSDKImpression(mContext, mScriptNo, adapter.getName(), mUnitId );
                }else{
                    if(adapter.mediationAdListener != null){
                        adapter.mediationAdListener.onAdFailedToLoad("광고 로딩을 실패하였습니다. \n" +
                                (result != null?result.toString(): "result is null" ));
                    }
                }
            });
            mAdView.bindViewModel((LifecycleOwner) mContext, adsViewModel);
            adsViewModel.loadAdData();
        }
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
        try{
            adsViewModel = null;
            mAdView = null;
            adsInterstitial.setListener(null);
            adsInterstitial = null;
        }catch (Exception e){
            LogPrint.d( "[CoupangAdapter] " + e.getLocalizedMessage());
        }

    }

    @Override
    public boolean canUseNativeAdView() {
        return true;
    }
}
