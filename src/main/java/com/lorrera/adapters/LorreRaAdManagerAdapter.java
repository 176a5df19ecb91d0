/*
 * Wraps the Google Mobile Ads SDK behind AdapterObject so a mediation layer can load and show Ad
 * Manager banner, interstitial, rewarded and native ads for one ad unit. The constructor starts
 * SDK initialization, and a load that arrives before onInitialized runs is remembered and replayed
 * from there. load picks a loader from the placement-type string, and each loader's SDK callbacks
 * store the ad and report to the MediationAdListener through notifyLoaded or notifyFailed. show
 * presents a stored interstitial first, else a stored rewarded ad, and the shared full-screen
 * callback clears both after dismissal. Native ads are rendered into the layout that mAdViewItem
 * describes, so it must be set before the ad arrives.
 */
package com.lorrera.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lorrera.imgmodule.ImageModule;
import com.bumptech.glide.RequestBuilder;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.manager.nativeadview.NativeAdViewItem;
import com.lorrera.sdk.CommonUtils;

import lib.page.core.LorreRaAdManagerInitListener;
import lib.page.core.LorreRaNativeAdListener;
import lib.page.core.LorreRaRewardListener;

import java.util.Map;

public class LorreRaAdManagerAdapter extends AdapterObject {


    /**
     * One listener shared by every banner view this adapter creates; it forwards load success and
     * failure to the mediation listener.
     */
    private final AdListener bannerAdListener;
    /**
     * Attached only when a native ad's media content has video; it only logs.
     */
    private final VideoController.VideoLifecycleCallbacks videoLifecycleCallbacks;
    /**
     * Shared by interstitial and rewarded ads; dismissal clears both fields, so isLoaded reports
     * false until another load succeeds.
     */
    private final FullScreenContentCallback fullScreenCallback;

    /**
     * Layout and view IDs used to render native ads; if it is null when a native ad arrives, that
     * ad is destroyed and the load reported as failed.
     */
    public NativeAdViewItem mAdViewItem = null;

    /**
     * Current banner view, returned by getAdView and replaced on each banner load.
     */
    private AdManagerAdView mAdView;
    private AdManagerInterstitialAd mInterstitial;
    private RewardedAd mRewardedAd;
    private MediationAdListener mediationAdListener;
    private NativeAd mNativeAd = null;

    private final String mUnitId;
    private final Context mContext;
    private final String mScriptNo;
    /**
     * Set true only in onInitialized; load checks it to decide whether to defer the request.
     */
    private boolean isInitialized = false;

    /**
     * Uses the constructor context, so it shows only when that context is an Activity and
     * otherwise returns false even with an ad loaded. An interstitial wins over a rewarded ad when
     * both are stored; the reward goes to a LorreRaRewardListener built on this adapter.
     */
    @Override
    public boolean show(){
        if(mContext instanceof Activity) {

            if (mInterstitial != null) {
                mInterstitial.show((Activity) mContext);
                return true;
            } else if (mRewardedAd != null) {
                mRewardedAd.show((Activity) mContext, new LorreRaRewardListener(this));
                return true;
            }
        }

        return false;
    }

    /**
     * Same order as show(), but with the given activity; the reward is routed to
     * onRewardEarnedFromActivity.
     */
    @Override
    public boolean show(@NonNull Activity activity){

        if(mInterstitial != null){
            mInterstitial.show(activity);
            return true;
        }
        else if(mRewardedAd != null) {
            mRewardedAd.show(activity, rewardItem -> {
                LorreRaAdManagerAdapter.this.onRewardEarnedFromActivity(rewardItem);
            });
            return true;
        }
        return false;
    }

    /**
     * userID is used as the ad unit ID for every request, and adType is mapped through mapAdType.
     */
    public LorreRaAdManagerAdapter(Context context, String name, String userID, String adType, boolean isForNative, String scriptNo) {
        super(name, userID, adType, null, isForNative);

        this.mAdView = null;
        this.mInterstitial = null;

        this.bannerAdListener = new AdListener() {
            @Override
            public void onAdClosed() {
                LogPrint.d("[LorreRaAdmobAdapter][BannerAdListener] onAdClicked");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // The SDK's error message is what the mediation listener receives as the failure
                // reason.
                LorreRaAdManagerAdapter.this.notifyFailed(adError.getMessage());
                LogPrint.d("[LorreRaAdmobAdapter][BannerAdListener] onAdFailedToLoad: " + adError.getMessage());
            }

            @Override
            public void onAdLoaded() {
                LorreRaAdManagerAdapter.this.notifyLoaded();
                LogPrint.d("[LorreRaAdmobAdapter][BannerAdListener] onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                // Opening a banner is only logged; the load already reported through
                // notifyLoaded.
                LogPrint.d("[LorreRaAdmobAdapter][BannerAdListener] onAdOpened");
            }

            @Override
            public void onAdClicked() {
                LogPrint.d("[LorreRaAdmobAdapter][BannerAdListener] onAdClicked");
            }

            @Override
            public void onAdImpression() {
                LogPrint.d("[LorreRaAdmobAdapter][BannerAdListener] onAdImpression");
            }
        };

        this.videoLifecycleCallbacks = new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoPlay() {
                LogPrint.d("Video played.");
            }
            @Override
            public void onVideoPause() {
                LogPrint.d("Video paused.");
            }
            @Override
            public void onVideoEnd() {
                LogPrint.d("Video ended.");
            }
            @Override
            public void onVideoMute(boolean isMuted) {
                LogPrint.d("Video isMuted: " + isMuted);
            }
            @Override
            public void onVideoStart() {
                LogPrint.d("Video started.");
            }
        };

        this.fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                LorreRaAdManagerAdapter.this.mInterstitial = null;
                LorreRaAdManagerAdapter.this.mRewardedAd = null;
                LogPrint.d("[LorreRaAdmobAdapter][InterstitialAdListener] onAdClosed");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failed show is reported through the same onAdFailedToLoad path as load
                // failures; the stored ad stays in its field.
                LorreRaAdManagerAdapter.this.notifyFailed(adError.getMessage());
                LogPrint.d("[LorreRaAdmobAdapter][InterstitialAdListener] onAdFailedToShowFullScreenContent: " + adError.getMessage());
            }

            @Override
            public void onAdImpression() {
                LogPrint.d("[LorreRaAdmobAdapter][InterstitialAdListener] onAdImpression");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The listener already got onAdLoaded and the SDK impression after the load, so
                // showing is only logged.
                LogPrint.d("[LorreRaAdmobAdapter][InterstitialAdListener] onAdOpened");
            }

            @Override
            public void onAdClicked() {
                LogPrint.d("[LorreRaAdmobAdapter][InterstitialAdListener] onAdClicked");
            }
        };

        // For a type mapAdType does not list, it returns the current mAdType, which is the value
        // the superclass constructor left.
        mAdType = mapAdType(adType);
        mContext = context;
        mUnitId = userID;
        mScriptNo = scriptNo;

        // onInitialized replays any load that came in while initialization was still running.
        if(!isInitialized){
            MobileAds.initialize(context, new LorreRaAdManagerInitListener(this));
        }
        else {
            loadPendingAd();
        }
    }

    /**
     * Set when load is called before initialization; loadAdType holds the last requested type, so
     * only the latest deferred request is replayed.
     */
    private boolean needLoadAd = false;
    private String loadAdType = "";

    /**
     * Logs each adapter's status before replaying, so the status lines come before any deferred
     * load's output.
     */
    public void onInitialized(@NonNull InitializationStatus initializationStatus){
        isInitialized = true;

        logAdapterStatus(initializationStatus);
        loadPendingAd();
    }

    /**
     * Only a positive amount counts as completion: an amount of 10 calls onAdComplete, an amount
     * of 0 calls nothing.
     */
    public void onRewardEarned(@NonNull RewardItem rewardItem) {
        int rewardAmount = rewardItem.getAmount();
        if(mediationAdListener != null && rewardAmount > 0){
            mediationAdListener.onAdComplete();
        }
    }

    /**
     * Same positive-amount rule as onRewardEarned, for rewards from show(Activity).
     */
    private void onRewardEarnedFromActivity(@NonNull RewardItem rewardItem) {

        int rewardAmount = rewardItem.getAmount();
        if(mediationAdListener != null && rewardAmount > 0){
            mediationAdListener.onAdComplete();
        }
    }

    /**
     * Reissues the request with the last type passed to load.
     */
    private void loadPendingAd(){
        if(needLoadAd){
            load(loadAdType);
        }
    }

    /**
     * A new AdManagerAdView replaces, and destroys, any earlier one on each banner load.
     */
    private void loadBannerAd(String picType){
        // Only the newest view is kept, so after a reload getAdView returns the new view and
        // callers must attach it again.
        if(this.mAdView != null)
            this.mAdView.destroy();
        this.mAdView = new AdManagerAdView(mContext);
        this.mAdView.setAdUnitId(mUnitId);
        // For example, BANNER_300x250 gives MEDIUM_RECTANGLE, and an unknown type gives BANNER.
        this.mAdView.setAdSize(resolveBannerSize(picType));
        this.mAdView.setAdListener(bannerAdListener);

        // Request a generic ad.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        this.mAdView.loadAd(adRequest);
    }

    /**
     * Native video starts muted, asks for custom controls and does not expand on click.
     */
    private NativeAdOptions buildNativeAdOptions(){
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setCustomControlsRequested(true)
                .setClickToExpandRequested(false)
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        return adOptions;
    }

    /**
     * The stored rewarded ad is not cleared here, so if one is still loaded show will pick this
     * interstitial over it.
     */
    private void loadInterstitialAd(){
        AdManagerAdRequest  adManagerAdRequest = new AdManagerAdRequest .Builder().build();
        AdManagerInterstitialAd.load(mContext, mUnitId, adManagerAdRequest ,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                        // The ad is stored and its callback set before notifyLoaded, so a listener
                        // that checks isLoaded inside onAdLoaded already sees true.
                        LorreRaAdManagerAdapter.this.mInterstitial = interstitialAd;
                        LorreRaAdManagerAdapter.this.mInterstitial.setFullScreenContentCallback(fullScreenCallback);
                        LorreRaAdManagerAdapter.this.notifyLoaded();

                        // checkLoadedAdapter logs only for a rewarded ad, so here it does nothing
                        // unless one is also stored.
                        checkLoadedAdapter();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        LorreRaAdManagerAdapter.this.notifyFailed(loadAdError.getMessage());
                    }
                });
    }

    private void loadRewardAd(){
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        RewardedAd.load(mContext, mUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                // Stored before notifyLoaded so the listener can call show from onAdLoaded.
                LorreRaAdManagerAdapter.this.mRewardedAd = rewardedAd;
                LorreRaAdManagerAdapter.this.mRewardedAd.setFullScreenContentCallback(fullScreenCallback);
                LorreRaAdManagerAdapter.this.notifyLoaded();

                checkLoadedAdapter();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                LorreRaAdManagerAdapter.this.notifyFailed(loadAdError.getMessage());

                checkLoadedAdapter();
            }
        });
    }

    private void checkLoadedAdapter(){
        if(mRewardedAd == null){
            return;
        }

        // Logs which mediation adapter class served the rewarded ad, at error level so it stands
        // out.
        String adapterClassName = mRewardedAd.getResponseInfo().getMediationAdapterClassName();
        LogPrint.e("adapterClassName : " + adapterClassName);
    }

    @Override
    public boolean isLoaded(){
        // Only full-screen ads count; a loaded banner or native ad never makes this true.
        return mInterstitial != null || mRewardedAd != null;
    }

    @Override
    public boolean canUseNativeAdView(){
        return true;
    }

    @Override
    public void load(String picType){
        // loadAdType is recorded before the initialization check, so a deferred call is replayed
        // with the same type.
        super.load(picType);
        loadAdType = picType;

        if(!isInitialized){
            needLoadAd = true;
            return;
        }

        // TextUtils.equals accepts null, so a null type falls through to the banner branch here.
        if(TextUtils.equals(picType, "NATIVE_AD")){
            loadNativeAd();
        }
        else if(TextUtils.equals(picType, "INTERSTITIAL") ||
                TextUtils.equals(picType, "INTERSTITIAL_POPUP")){
            loadInterstitialAd();
        }
        else if(TextUtils.equals(picType, "ENDING")){
            // ENDING is rejected at once, so the listener hears the failure before load returns.
            notifyFailed("해당 DSP에서는 지원하지 않는 기능 입니다.");
        }
        else if(TextUtils.equals(picType, "REWARD_VIDEO")){
            loadRewardAd();
        }
        else {
            // Every type not matched above, including the banner sizes, is loaded as a banner.
            loadBannerAd(picType);
        }
    }

    /**
     * Does nothing when no listener is set; failures send no impression report.
     */
    private void notifyFailed(String error){
        if(mediationAdListener != null)
            mediationAdListener.onAdFailedToLoad(error);
    }

    /**
     * Runs on every successful load of any format, so each load sends one impression report, even
     * with no listener set.
     */
    private void notifyLoaded(){
        if(mediationAdListener != null)
            mediationAdListener.onAdLoaded();


        CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
    }

    @Override
    public void loadNativeAd(){

        // The AdLoader is built and its request started on a new background thread, so
        // loadNativeAd returns before the request is issued.
        Thread thread = new Thread(() -> {

            // The native-ad listener is built on this adapter; onNativeAdLoaded is the public
            // entry for a loaded NativeAd.
            AdLoader.Builder builder = new AdLoader.Builder(mContext, mUnitId)
                    .forNativeAd(new LorreRaNativeAdListener(this));

            // Load failures here are reported through notifyFailed.
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    LorreRaAdManagerAdapter.this.notifyFailed(loadAdError.getMessage());
                }
            }).withNativeAdOptions(buildNativeAdOptions()).build();

            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        });
        thread.start();
    }

    /**
     * Inflates the item's layout, fills it from the ad, wraps it in a NativeAdView and swaps that
     * into the item's container, so it must run where views can be changed.
     */
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

        // With no view item there is nowhere to render, so the ad is destroyed at once instead of
        // stored.
        if(this.mAdViewItem == null){
            nativeAd.destroy();
            notifyFailed("광고를 불러오는데 실패하였습니다 - 광고뷰가 설정되지 않았습니다.");
            return;
        }

        // Assign native ad object to the native view.
        try {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflating with a null parent means the layout root's own layout_ attributes are not
            // applied.
            View resultView = inflater.inflate(mAdViewItem.mViewLayoutID, null);

            // Any ID missing from the layout gives null here, and each later step skips a null
            // view.
            ImageView iconImage = resultView.findViewById(mAdViewItem.mADLogoImageViewID); //Icon
            TextView titleView = resultView.findViewById(mAdViewItem.mTitleViewID);  //Headline
            TextView descView = resultView.findViewById(mAdViewItem.mDescViewID);    //Body/Desc
            FrameLayout videoLayout = resultView.findViewById(mAdViewItem.mMediaViewContainerID); //MediaView/Video
            ImageView bannerImg = resultView.findViewById(mAdViewItem.mADImageViewID); //MediaView/ImageView
            View clickTextView = resultView.findViewById(mAdViewItem.mGotoSiteViewID); //ActionButton/ClickingText

            // Set other ad assets.
            bindNativeAssets(nativeAd, titleView, descView, iconImage, clickTextView);
            // The MediaView is made in code, not found in the layout; setupMediaView places it in
            // the video container when there is one.
            MediaView mediaView = new MediaView(mContext);
            setupMediaView(nativeAd, mediaView, videoLayout, bannerImg);

            NativeAdView admobNativeAdView = new NativeAdView(mContext);
            admobNativeAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            admobNativeAdView.addView(resultView);
            admobNativeAdView.setMediaView(mediaView);
            if(titleView != null)
                admobNativeAdView.setHeadlineView(titleView);
            if(descView != null)
                admobNativeAdView.setBodyView(descView);
            if(iconImage != null)
                admobNativeAdView.setIconView(iconImage);
            if(clickTextView != null)
                admobNativeAdView.setCallToActionView(clickTextView);

            //result NativeAd View 를 ContainerView 에 설정
            mAdViewItem.mContainerView.removeAllViews();
            // Clearing the container first detaches the old view before its ad is destroyed; the
            // same ad object delivered again is kept alive.
            if(mNativeAd != null && mNativeAd != nativeAd){
                mNativeAd.destroy();
            }
            mNativeAd = nativeAd;
            mAdViewItem.mContainerView.addView(admobNativeAdView);

            // Set after every asset view is registered, so the SDK tracks the views already bound.
            admobNativeAdView.setNativeAd(nativeAd);
            notifyLoaded();
        }
        catch (Exception e){
            // Any exception from inflation or binding is reported as a failure with its message
            // appended.
            notifyFailed("광고를 불러오는데 실패하였습니다 - 광고뷰가 설정되지 않았습니다. - " + e.getMessage());
        }
    }

    /**
     * Each asset is set only when both its view and its value exist; otherwise the layout's own
     * content stays.
     */
    private void bindNativeAssets(@NonNull NativeAd nativeAd, TextView titleView, TextView descView, ImageView iconImage, View clickTextView){
        if(titleView != null && nativeAd.getHeadline() != null){
            titleView.setText(nativeAd.getHeadline());
        }

        if(descView != null && nativeAd.getBody() != null){
            descView.setText(nativeAd.getBody());
        }

        if(iconImage != null && nativeAd.getIcon() != null){
            RequestBuilder<Drawable> requestBuilder = null;
            // The icon's drawable is used when present, else its URI; both load through
            // ImageModule with centerCrop.
            if(nativeAd.getIcon().getDrawable() != null){
                requestBuilder = ImageModule.with(mContext).load(nativeAd.getIcon().getDrawable());
                requestBuilder.centerCrop().into(iconImage);
            }
            else if(nativeAd.getIcon().getUri() != null){
                requestBuilder = ImageModule.with(mContext).load(nativeAd.getIcon().getUri());
                requestBuilder.centerCrop().into(iconImage);
            }
        }

        // A view that is neither Button nor TextView keeps its content but is still registered as
        // the call-to-action view.
        if(clickTextView != null && nativeAd.getCallToAction() != null){
            if(clickTextView instanceof Button) {
                Button tempButton = (Button)clickTextView;
                tempButton.setText(nativeAd.getCallToAction());
            }
            else if(clickTextView instanceof TextView){
                TextView tempTextView = (TextView)clickTextView;
                tempTextView.setText(nativeAd.getCallToAction());
            }
        }
    }

    /**
     * A video container wins: with both a container and an image view in the layout, the MediaView
     * fills the container and the image view is left untouched.
     */
    private void setupMediaView(@NonNull NativeAd nativeAd, MediaView mediaView, FrameLayout videoLayout, ImageView bannerImg){
        MediaContent mediaContent = nativeAd.getMediaContent();
        if(videoLayout != null && mediaContent != null){
            mediaView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            videoLayout.removeAllViews();
            videoLayout.addView(mediaView);

            // Lifecycle callbacks are attached only when the content has video.
            if(mediaContent.hasVideoContent()){
                mediaContent.getVideoController().setVideoLifecycleCallbacks(videoLifecycleCallbacks);
            }
        }
        else if(bannerImg != null && mediaContent != null && mediaContent.getMainImage() != null){
            // The main image is used only when the layout has no video container.
            RequestBuilder<Drawable> requestBuilder = ImageModule.with(mContext).load(mediaContent.getMainImage());
            requestBuilder.centerCrop().into(bannerImg);
        }
    }

    @Override
    public void setAdListener(MediationAdListener adListener){
        this.mediationAdListener = adListener;
    }

    @Override
    public Object getAdView(){
        // Only the banner view; null before any banner load and after destroy.
        return mAdView;
    }

    /**
     * Both small banner sizes share 200; INTERSTITIAL_POPUP, NATIVE_AD and other types keep the
     * existing mAdType.
     */
    private int mapAdType(String picType){
        switch (picType){
            case "BANNER_320x50":
            case "BANNER_320x100":
                return 200;
            case "BANNER_300x250":
                return 202;
            case "REWARD_VIDEO":
                return 400;
            case "INTERSTITIAL":
                return 300;
        }

        return mAdType;
    }

    @Override
    public void onResume(){
        super.onResume();
        LogPrint.d("onResume");
        // Resume and pause affect only the banner view; full-screen and native ads are not
        // touched.
        if(mAdView != null){
            mAdView.resume();
        }
    }

    @Override
    public void onPause(){
        super.onPause();

        // Exceptions from pausing are only logged so the lifecycle call cannot fail.
        try{
            if(mAdView != null){
                mAdView.pause();
            }
        }catch (Exception e){
            LogPrint.d("[LorreRaAdmobAdapter] " + e.getLocalizedMessage());
        }
    }

    /**
     * Banner and native ads are destroyed, while stored full-screen ads are only dropped;
     * afterwards isLoaded is false and getAdView returns null.
     */
    @Override
    public void destroy(){
        super.destroy();
        LogPrint.d("destroy");

        try{

            if(mAdView != null){
                mAdView.destroy();
            }
            mAdView = null;
            if(mNativeAd != null){
                mNativeAd.destroy();
            }
            mNativeAd = null;
            mInterstitial = null;
            mRewardedAd = null;
        }catch (Exception e){
            LogPrint.d("[LorreRaAdmobAdapter] " + e.getLocalizedMessage());
        }

    }

    /**
     * BANNER_320x100 maps to LARGE_BANNER and BANNER_300x250 to MEDIUM_RECTANGLE; BANNER_320x50
     * and any other type use BANNER.
     */
    private AdSize resolveBannerSize(String picType){
        if(TextUtils.equals(picType, "BANNER_320x100")) {
            return AdSize.LARGE_BANNER;
        }
        else if(TextUtils.equals(picType, "BANNER_300x250")) {
            return AdSize.MEDIUM_RECTANGLE;
        }
        else {
            return AdSize.BANNER;
        }
    }

    /**
     * Logs one line per mediation adapter in the SDK's status map, with its description and
     * latency.
     */
    public void logAdapterStatus(InitializationStatus initializationStatus) {
        for (Map.Entry<String, AdapterStatus> entry
                : initializationStatus.getAdapterStatusMap().entrySet()) {
            String adapterName = entry.getKey();
            AdapterStatus status = entry.getValue();

            LogPrint.d("Adapter name: " + adapterName + " , Description: " + status.getDescription() + ", Latency: " + status.getLatency());
        }
    }
}
