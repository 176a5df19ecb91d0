package com.lorrera.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lorrera.imgmodule.ImageModule;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.manager.nativeadview.NativeAdViewItem;
import com.lorrera.sdk.CommonUtils;

import lib.page.core.LorreRaAdMobInitListener;
import lib.page.core.LorreRaAdMobNativeAdListener;
import lib.page.core.LorreRaAdMobRewardListener;

import java.util.Map;

/**
 * AdMob (Google Mobile Ads) 어댑터 클래스입니다.
 */
public class LorreRaAdMobAdapter extends AdapterObject {
    private final Context mContext;
    private final String mUnitId;
    private final String mScriptNo;

    private MediationAdListener mediationAdListener;

    private boolean isInitialized = false;

    public NativeAdViewItem mAdViewItem; // 네이티브 광고 뷰 정보를 설정하기 위한 변수

    private InterstitialAd mInterstitial = null; // 전면광고를 제공하기 위한 변수
    private RewardedAd mRewardedAd; // 리워드 광고 인스턴스

    private AdView mAdView; // 배너 광고를 위한 AdView 객체 필드

    private boolean needLoadAd = false; // 초기화 전에 요청된 광고 로딩을 보류했는지 여부
    private String loadAdType = ""; // 설정된 광고 타입

    /**
     * LorreRaAdMobAdapter 생성자.
     * @param context 애플리케이션 컨텍스트
     * @param dspName DSP 이름
     * @param adUnitId 광고 단위 ID
     * @param adType 광고 타입
     * @param isTestMode 테스트 모드 여부
     * @param scriptNo 스크립트 번호
     */
    public LorreRaAdMobAdapter(Context context, String dspName, String adUnitId, String adType, boolean isTestMode, String scriptNo) {
        super(dspName, adUnitId, adType, null, isTestMode);

        mContext = context;
        mUnitId = adUnitId;
        mScriptNo = scriptNo;

        mAdType = mapAdType(adType); // DSP의 adType에 따른 LorreRa adType 설정

        if(!isInitialized){
            // Initialize the Google Mobile Ads SDK
            MobileAds.initialize(context, new LorreRaAdMobInitListener(this));
        }
        else{
            loadPendingAd();
        }
    }

    /**
     * 대기중인 광고를 로드합니다.
     */
    public void onInitialized(InitializationStatus status) {
        // 초기화가 완료되면 대기중인 광고 로딩 진행
        isInitialized = true;

        logAdapterStatus(status);
        // Replays a load that load() deferred because initialization had not finished; it
        // uses the last type stored in loadAdType.
        loadPendingAd();
    }

    public void onRewardEarned(RewardItem rewardItem) {
        // Completion is reported only for a reward amount above zero; a zero-amount reward
        // fires no callback.
        if(mediationAdListener != null && rewardItem.getAmount() > 0)
            mediationAdListener.onAdComplete();
    }

    private void loadPendingAd(){
        if(needLoadAd){
            load(loadAdType);
        }
    }

    /**
     * 현재 어댑터가 네이티브 광고 뷰를 사용할 수 있는지 여부를 반환합니다.
     * @return 네이티브 광고 뷰 사용 가능 여부
     */
    @Override
    public boolean canUseNativeAdView() {
        return true;
    }

    /**
     * 광고를 로드합니다.
     * @param adType 광고 타입
     */
    @Override
    public void load(String adType) {
        super.load(adType);

        // 로드 요청된 광고 타입 저장
        loadAdType = adType;

        // 초기화 전에는 로딩을 보류
        if(!isInitialized) {
            needLoadAd = true;
            return;
        }

        // Types not matched below, including unknown ones, fall through to the banner path.
        if(TextUtils.equals(adType, "NATIVE_AD"))
            loadNativeAd();
        else if(TextUtils.equals(adType, "INTERSTITIAL") || TextUtils.equals(adType, "INTERSTITIAL_POPUP"))
            loadInterstitialAd();
        else if(TextUtils.equals(adType, "ENDING"))
            notifyFailed("\ud574\ub2f9 DSP\uc5d0\uc11c\ub294 \uc9c0\uc6d0\ud558\uc9c0 \uc54a\ub294 \uae30\ub2a5 \uc785\ub2c8\ub2e4.");
        else if(TextUtils.equals(adType, "REWARD_VIDEO"))
            loadRewardAd();
        else
            loadBannerAd(adType);
    }

    /**
     * 배너 광고를 로드합니다.
     * @param adType 광고 타입
     */
    private void loadBannerAd(String adType) {
        // Each banner load destroys the previous AdView and creates a new one, so
        // getAdView() returns only the latest one.
        if(mAdView != null)
            mAdView.destroy();
        mAdView = new AdView(mContext);
        mAdView.setAdUnitId(mUnitId);

        // Unrecognised banner type strings get the standard banner size.
        AdSize adSize = AdSize.BANNER;

        if(TextUtils.equals(adType, "BANNER_320x50"))
            adSize = AdSize.BANNER;
        else if(TextUtils.equals(adType, "BANNER_320x100"))
            adSize = AdSize.LARGE_BANNER;
        else if(TextUtils.equals(adType, "BANNER_300x250"))
            adSize = AdSize.MEDIUM_RECTANGLE;

        mAdView.setAdSize(adSize);
        mAdView.setAdListener(bannerAdListener);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private final AdListener bannerAdListener = new AdListener() {
        /**
         * Called when ad is dismissed
         */
        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        /**
         * Called when ad clicked
         * 광고 클릭 시 호출
         */
        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        /**
         * Called when ad create fail
         * 광고 생성시 에러 호출
         */
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            notifyFailed(loadAdError.getMessage()); // 광고 실패 로딩
        }

        /**
         * Called when ad is visible
         */
        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        /**
         * Called when ad is opened
         * 광고가 열렸을 때 호출
         */
        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        /**
         * Called when ad is loaded
         * 광고 로딩
         */
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            notifyLoaded(); // 광고 성공 로딩
        }
    };

    /**
     * 전면 광고를 로드합니다.
     */
    private void loadInterstitialAd() {
        // AdRequest 객체 생성
        AdRequest adRequest = new AdRequest.Builder().build();

        // InterstitialAd에 대한 로드 콜백 설정
        InterstitialAd.load(mContext, mUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    /**
                     * Called when InterstitialAd is loaded.
                     */
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);

                        // 받은 전면 광고 객체 보관
                        mInterstitial = interstitialAd;

                        // The listener is notified after mInterstitial is assigned; the
                        // impression log is sent whether or not a listener is set.
                        if (mediationAdListener != null) {
                            mediationAdListener.onAdLoaded();
                        }
                        // Show-state callbacks only call the superclass and forward nothing to
                        // mediationAdListener.
                        interstitialAd.setFullScreenContentCallback(fullScreenCallback);

                        // AdSDK 로그 전송
                        CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
                    }

                    /**
                     * Called when error is occurs InterstitialAd is Load.
                     */
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        // Only the interstitial reference is cleared; a previously loaded rewarded
                        // ad is still held.
                        mInterstitial = null;
                        notifyFailed(loadAdError.getMessage());
                    }
                });
    }

    /**
     * 리워드 광고를 로드합니다.
     */
    private void loadRewardAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(mContext, mUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                // The rewarded ad is stored before the listener is notified, so a show() call made
                // from onAdLoaded already finds it.
                mRewardedAd = rewardedAd;
                checkLoadedAdapter();

                if (mediationAdListener != null) {
                    mediationAdListener.onAdLoaded();
                }

                // 리워드 광고에 대한 로그 전송
                CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mRewardedAd = null;
                notifyFailed(loadAdError.getMessage());
            }
        });
    }

    /**
     * 네이티브 광고를 로드합니다.
     */
    @Override
    public void loadNativeAd() {
        // The AdLoader is built and the request issued on a new background thread each call;
        // success goes to onNativeAdLoaded and failure to notifyFailed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 네이티브 광고 로딩
                AdLoader.Builder builder = new AdLoader.Builder(mContext, mUnitId);
                builder.forNativeAd(new LorreRaAdMobNativeAdListener(LorreRaAdMobAdapter.this));

                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    /**
                     * Called when ad create fail
                     * 광고 생성시 에러 호출
                     */
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        notifyFailed(loadAdError.getMessage()); // 광고 실패 로딩
                    }
                }).withNativeAdOptions(
                                new NativeAdOptions.Builder()
                                        .setVideoOptions(
                                                new VideoOptions.Builder()
                                                        .setCustomControlsRequested(true)
                                                        .setClickToExpandRequested(false)
                                                        .setStartMuted(true)
                                                        .build()
                                        ).build()
                        ).build();

                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }).start();
    }

    /**
     * 광고 상태를 로그에 출력합니다.
     * @param status 초기화 상태
     */
    public void logAdapterStatus(InitializationStatus status) {
        // Writes one error-level log line per mediation adapter reported by initialization,
        // including its initialization latency.
        for (Map.Entry<String, AdapterStatus> entry : status.getAdapterStatusMap().entrySet()) {
            AdapterStatus adapterStatus = entry.getValue();
            LogPrint.e(String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    entry.getKey(), adapterStatus.getDescription(), adapterStatus.getLatency()));
        }
    }

    /**
     * 전면 광고를 표시합니다.
     * @return 광고 표시 성공 여부
     */
    @Override
    public boolean show() {
        // This overload needs the adapter's own Context to be an Activity; with an application
        // context it always returns false without showing.
        if (!(mContext instanceof Activity))
            return false;

        Activity activity = (Activity)mContext;

        // If both an interstitial and a rewarded ad are held, the interstitial wins. The
        // interstitial reference is cleared once shown; the rewarded reference is kept, so
        // isLoaded() stays true after showing it until destroy() or a failed load of the same kind.
        if(mInterstitial != null) {
            mInterstitial.show(activity);
            mInterstitial = null;
            return true;
        }
        else if(mRewardedAd != null) {
            // 리워드 지급 시 완료 콜백 호출
            mRewardedAd.show(activity, new LorreRaAdMobRewardListener(this));
            return true;
        }

        return false;
    }

    /**
     * 전달받은 액티비티에서 전면 광고를 표시합니다.
     * @param activity 광고를 표시할 액티비티
     * @return 광고 표시 성공 여부
     */
    @Override
    public boolean show(@NonNull Activity activity) {
        if(mInterstitial != null) {
            mInterstitial.show(activity);
            mInterstitial = null;
            return true;
        }
        else if(mRewardedAd != null) {
            // 리워드 지급 시 완료 콜백 호출
            mRewardedAd.show(activity, new LorreRaAdMobRewardListener(this));
            return true;
        }

        return false;
    }

    /**
     * 전면 광고 콜백
     */
    private final FullScreenContentCallback fullScreenCallback =
            new FullScreenContentCallback() {
                /**
                 * Called when ad dismissed fullscreen content
                 * 광고가 닫혔을 때 호출
                 */
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                }

                /**
                 * Called when fullscreen content failed to show
                 * 광고 표시에 실패했을 때 호출
                 */
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                }

                /**
                 * Called when fullscreen content is shown
                 * 광고가 표시되었을 때 호출
                 */
                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }
            };

    /**
     * Logging only; video events are not forwarded to the mediation listener.
     */
    private final VideoController.VideoLifecycleCallbacks videoLifecycleCallbacks = new VideoController.VideoLifecycleCallbacks() {
        /**
         * 영상 종료시 동작
         */
        @Override
        public void onVideoEnd() {
            // Publishers should allow native ads to complete video playback before
            // refreshing or replacing them with another ad in the same UI location.
            LogPrint.d("Video ended.");
        }

        @Override
        public void onVideoMute(boolean isMuted) {
            LogPrint.d("Video isMuted: " + isMuted);
        }

        /**
         * 영상 Pause 시 호출
         */
        @Override
        public void onVideoPause() {
            LogPrint.d("Video paused.");
        }

        /**
         * 영상 play 재생시 호출
         */
        @Override
        public void onVideoPlay() {
            LogPrint.d("Video played.");
        }

        /**
         * 영상 시작 호출
         */
        @Override
        public void onVideoStart() {
            LogPrint.d("Video started.");
        }
    };

    /**
     * 광고 뷰를 반환합니다.
     * @return 광고 뷰
     */
    @Override
    public Object getAdView() {
        return mAdView;
    }

    /**
     * 전면,리워드 광고의 로딩 완료 여부를 반환합니다.
     * @return 로딩 완료 여부
     */
    @Override
    public boolean isLoaded() {
        // Counts only full-screen ads; a loaded banner or native ad does not make this true.
        return mInterstitial != null || mRewardedAd != null;
    }

    /**
     * 어댑터가 보유한 자원을 해제합니다.
     */
    @Override
    public void destroy() {
        super.destroy();

        // Exceptions are logged rather than thrown. If mAdView.destroy() throws, the nulling below
        // is skipped and the references stay set.
        try {
            if(mAdView != null)
                mAdView.destroy();

            mAdView = null;
            mInterstitial = null;
            mRewardedAd = null;
        } catch(Exception e) {
            LogPrint.d("[LorreRaAdmobAdapter] " + e.getLocalizedMessage());
        }
    }

    @Override
    public void setAdListener(MediationAdListener mediationAdListener) {
        this.mediationAdListener = mediationAdListener;
    }

    /**
     * 일시 중지 상태를 처리합니다.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            if(mAdView != null)
                mAdView.pause();
        } catch(Exception e) {
            LogPrint.d("[LorreRaAdmobAdapter] " + e.getLocalizedMessage());
        }
    }

    /**
     * 재개 상태를 처리합니다.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(mAdView != null)
            mAdView.resume();
    }

    /**
     * 광고 로딩 성공시 결과값을 전송합니다.
     */
    private void notifyLoaded(){
        // Used by the banner path; the impression log is sent even when no listener is set.
        if(mediationAdListener != null)
            mediationAdListener.onAdLoaded();

        // AdSDK 로그 전송
        CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
    }

    /**
     * 광고 로딩 실패시 결과값을 전송합니다.
     * @param errMsg 오류 메시지
     */
    private void notifyFailed(String errMsg){
        // With no listener set, failures are silently dropped.
        if (mediationAdListener != null)
            mediationAdListener.onAdFailedToLoad(errMsg);
    }


    /**
     * 로드된 네이티브 광고를 설정된 광고 뷰에 표시합니다.
     * @param nativeAd 네이티브 광고 객체
     */
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd){
        // mAdViewItem must be set before the native ad arrives; otherwise the loaded ad is dropped
        // and reported as a failure.
        if(mAdViewItem == null){
            nativeAd.destroy();
            notifyFailed("\uad11\uace0\ub97c \ubd88\ub7ec\uc624\ub294\ub370 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4 - \uad11\uace0\ubdf0\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.");
            return;
        }

        try {
                // 전달한 레이아웃으로 광고 뷰를 작성
                int xmlID = mAdViewItem.mViewLayoutID;
                // Inflated with no parent, so layout_* attributes on the root of the supplied
                // layout are ignored; NativeAdView below supplies MATCH_PARENT width and
                // WRAP_CONTENT height.
                View layout = LayoutInflater.from(mContext).inflate(xmlID, null);

                // Any of these IDs may be absent from the layout, which gives null views; every
                // later use is null-guarded.
                ImageView adLogoImageView = layout.findViewById(mAdViewItem.mADLogoImageViewID);
                TextView adTitleTextView = layout.findViewById(mAdViewItem.mTitleViewID);
                TextView adDescTextView = layout.findViewById(mAdViewItem.mDescViewID);

                FrameLayout layout_mediaView = layout.findViewById(mAdViewItem.mMediaViewContainerID);
                ImageView imageView_mainImage = layout.findViewById(mAdViewItem.mADImageViewID);
                View gotoSiteView = layout.findViewById(mAdViewItem.mGotoSiteViewID);

                // 제목, 설명, 아이콘, 콜투액션 설정
                bindNativeAssets(nativeAd, adTitleTextView, adDescTextView, adLogoImageView, gotoSiteView);

                // 미디어 뷰
                MediaView mediaView = new MediaView(mContext);
                setupMediaView(nativeAd, mediaView, layout_mediaView, imageView_mainImage);

                NativeAdView adView = new NativeAdView(mContext);
                adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                adView.addView(layout);

                // 광고 이미지
                adView.setMediaView(mediaView);

                // -----------------------------------------
                if(adTitleTextView != null) adView.setHeadlineView(adTitleTextView);
                if(adDescTextView != null) adView.setBodyView(adDescTextView);
                if(adLogoImageView != null) adView.setIconView(adLogoImageView);
                if(gotoSiteView != null) adView.setCallToActionView(gotoSiteView);
                // -----------------------------------------

                mAdViewItem.mContainerView.removeAllViews();
                mAdViewItem.mContainerView.addView(adView);

                // Called last, after the media view and asset views are registered and the view is
                // attached, so the SDK binds the ad to the views already in place.
                adView.setNativeAd(nativeAd); // 네이티브 광고 연결
                notifyLoaded();
            } catch(Exception e) {
            nativeAd.destroy();
            notifyFailed("\uad11\uace0\ub97c \ubd88\ub7ec\uc624\ub294\ub370 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4 - \uad11\uace0\ubdf0\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. - " + e.getMessage());
        }
    }

    /**
     * 네이티브 광고의 텍스트를 설정합니다.
     * @param nativeAd 네이티브 광고 객체
     * @param titleTextView 제목 TextView
     * @param contentTextView 내용 TextView
     * @param iconImageView 아이콘 ImageView
     * @param viewCallToAction 콜투액션 View
     */
    private void bindNativeAssets(@NonNull NativeAd nativeAd, TextView titleTextView, TextView contentTextView, ImageView iconImageView, View viewCallToAction) {
        // Set the text assets.
        if (titleTextView != null && nativeAd.getHeadline() != null) titleTextView.setText(nativeAd.getHeadline());
        if (contentTextView != null && nativeAd.getBody() != null) contentTextView.setText(nativeAd.getBody());

        // Set the icon (image) assets.
        if (iconImageView != null && nativeAd.getIcon() != null ) {
            // A ready drawable is preferred; the URI is loaded only when no drawable is present.
            // An icon with neither leaves the view unchanged.
            if(nativeAd.getIcon().getDrawable() != null)
                ImageModule.with(mContext).load(nativeAd.getIcon().getDrawable()).centerCrop().into(iconImageView);
            else if(nativeAd.getIcon().getUri() != null)
                ImageModule.with(mContext).load(nativeAd.getIcon().getUri()).centerCrop().into(iconImageView);
        }

        // Map buttons to actions.
        if(viewCallToAction != null && nativeAd.getCallToAction() != null) {
            TextView callToActionView = null;
            // Button is itself a TextView, so both branches set the text. A non-text view is still
            // registered as the call-to-action but keeps its own content.
            if(viewCallToAction instanceof Button)
                callToActionView = (Button)viewCallToAction;
            else if(viewCallToAction instanceof TextView)
                callToActionView = (TextView)viewCallToAction;

            if(callToActionView != null)
                callToActionView.setText(nativeAd.getCallToAction());
        }
    }

    /**
     * NativeAd의 MediaContent를 가져오려고 시도하고, 성공하면 MediaView를 MediaContent로 채웁니다. 그렇지 않으면 MediaContent의 메인 이미지가 대신 사용됩니다.
     * @param nativeAd 네이티브 광고 객체
     * @param mediaView 미디어 뷰
     * @param layout_mediaView 미디어 뷰 컨테이너
     * @param imageView_mainImage 이미지 뷰
     */
    private void setupMediaView(@NonNull NativeAd nativeAd, MediaView mediaView, FrameLayout layout_mediaView, ImageView imageView_mainImage) {
        MediaContent mediaContent = nativeAd.getMediaContent();

        // The media container takes priority; the main image view is used only when the layout has
        // no media container. Without media content neither is filled.
        if(layout_mediaView != null && mediaContent != null) {
            mediaView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            layout_mediaView.removeAllViews();
            layout_mediaView.addView(mediaView);

            // Lifecycle logging is attached only for video content; image-only media has no video
            // events.
            if(mediaContent.hasVideoContent())
                mediaContent.getVideoController().setVideoLifecycleCallbacks(videoLifecycleCallbacks);
        }
        else if(imageView_mainImage != null && mediaContent != null && mediaContent.getMainImage() != null) {
            ImageModule.with(mContext).load(mediaContent.getMainImage()).centerCrop().into(imageView_mainImage);
        }
    }

    /**
     * Adapter의 LoadAd Type을 변환합니다.
     * @param adType 원본 광고 타입
     * @return LorreRa 광고 타입
     */
    private int mapAdType(String adType) {
        // Types not listed here, such as INTERSTITIAL_POPUP, NATIVE_AD and ENDING, keep the
        // mAdType value already held. Both 320-wide banner sizes share one code.
        switch (adType) {
            case "REWARD_VIDEO":
                return 400;
            case "INTERSTITIAL":
                return 300;
            case "BANNER_320x50":
            case "BANNER_320x100":
                return 200;
            case "BANNER_300x250":
                return 202;
            default:
                return mAdType;
        }
    }

    /**
     * 로딩된 리워드 광고 객체의 어댑터 클래스를 확인합니다.
     */
    private void checkLoadedAdapter(){
        if(mRewardedAd == null) return;

        // Logs which mediation adapter filled the rewarded request.
        LogPrint.e("adapterClassName : " + mRewardedAd.getResponseInfo().getMediationAdapterClassName());
    }
}
