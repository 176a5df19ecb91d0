/*
 * A RelativeLayout that loads one free-pass banner ad through a mediation chain and shows it
 * inside a fixed-height FrameLayout container. loadAd refuses to start while a load is in flight
 * and calls realLoadAd, which checks the network, fetches a sort list for the unit id and builds a
 * MediationManager from the response data. The mediation callback then takes one of three paths:
 * it renders the adapter's JSON ad data through the view model, turns that data into a video
 * adapter, or attaches the container for an adapter that supplies its own content. The listener
 * hears one result per load through responseSuccessMessage or responseFailMessage, both posted to
 * the main thread. Shared fields such as mCurrentAdapter, showedFrameModel and the frame models
 * drive later lifecycle handling and the frame impression and click requests.
 */
package com.lorrera.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorrera.LorreraSDK;
import com.lorrera.adapters.AdapterObject;
import com.lorrera.adapters.CoupangAdapter;
import com.lorrera.adapters.JsonAdapter;
import com.lorrera.adapters.ScriptAdapter;
import com.lorrera.adapters.VideoAdapter;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationManager;
import com.lorrera.manager.SpManager;
import com.lorrera.manager.Utils;
import com.lorrera.manager.iMobonMediationCallback;
import com.lorrera.sdk.api.MWRequestSortList;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWCommonRequestInterface;
import com.lorrera.sdk.api.freepass.MWRequestFreepassFrameClick;
import com.lorrera.sdk.api.freepass.MWRequestFreepassFrameImp;
import com.lorrera.sdk.callback.iFreePassBannerCallback;
import com.lorrera.sdk.custom.freepass.LorreraFreePassViewModel;
import com.lorrera.sdk.loader.MMAdData;
import com.lorrera.sdk.models.AdDataImageModel;
import com.lorrera.sdk.models.AdDataModel;
import com.lorrera.sdk.models.AdDataResponseDataModel;
import com.lorrera.sdk.models.AdDataResponseModel;
import com.lorrera.sdk.models.LorreraAdCategoryModel;
import com.lorrera.sdk.models.freepass.MWFreePassFrameDataModel;
import com.lorrera.sdk.models.freepass.MWFreePassFrameModel;
import com.lorrera.sdk.utils.MainThreadHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LorreraFreePassAdView extends RelativeLayout implements MWCommonRequestInterface {
    private final Context mContext;
    private Activity mActivity;
    /**
     * Set by setLorreraAdCategoryModel and passed to the MediationManager as is; it stays null if
     * the setter is never called.
     */
    LorreraAdCategoryModel lorreraAdCategoryModel;

    /**
     * Unit id from setBannerUnitId; the sort list request and every impression, frame and click
     * request read it.
     */
    private String mScriptNo;
    /**
     * Cleared at the start of each load, then filled from the response's sessionId and used for
     * the DSP and passback impressions.
     */
    private String mSessionId;
    private String isParallel;
    /**
     * Read from the response data and handed to every VideoAdapter built in checkJsonAd, together
     * with adBname.
     */
    private String exlItlMemo;
    private String adBname;
    LorreraFreePassViewModel.ViewType testNormalViewType;
    LorreraFreePassViewModel.ViewType testProductViewType;

    //널포를 감쌀 컨테이너 뷰.
    private FrameLayout containerFrameLayout;

    //베너에서 콜백으로.
    private iFreePassBannerCallback mIBannerAdCallback = null;
    /**
     * realLoadAd resets this to false. Whichever response method first runs its posted block sets
     * it, and later results of the same load no longer reach the listener.
     */
    private boolean isSendedCallback; //콜백을 이미 보냇즤
    /**
     * loadAd sets this to true. The response methods and the mediation callbacks clear it, and
     * while it is true loadAd returns without doing anything.
     */
    private boolean isInLoading = false;
    private boolean viewVisible; //베너에 현재 포커스가 있냐. 갱신 할수 있는 상황이냐.

    /**
     * Window visibility changes are forwarded to this adapter only when it is non-null.
     */
    private AdapterObject mBannerAdapter;
    private MediationManager mediationManager;
    /**
     * The adapter currently shown. checkJsonAd replaces it with a VideoAdapter when the JSON
     * carries a video, and both the lifecycle callbacks and destroyAdFromMain act on it.
     */
    private AdapterObject mCurrentAdapter; // Adapter that responded Ad

    /**
     * Created once and reused by every load. It builds the native item views, the JSON ad view and
     * the video layout.
     */
    private LorreraFreePassViewModel freePassViewModel = new LorreraFreePassViewModel();

    /**
     * Defaults to a drawable resource set in onInit. It is applied only at render time, so
     * changing it after an ad is shown does not alter that ad's view.
     */
    private Drawable mMcLogoImage;
    private String mMcName = "샘플";

    /**
     * Each loadAd resets both view types to their unknown values before realLoadAd passes them to
     * the view model.
     */
    private LorreraFreePassViewModel.ViewType normalViewType = LorreraFreePassViewModel.ViewType.unknownLayout;
    private LorreraFreePassViewModel.ViewType productViewType  = LorreraFreePassViewModel.ViewType.unknownPrductLayout;

    /**
     * Frame impression and click requests are sent only when frameDataModel is set.
     * showedFrameModel is chosen on each render as either the product model or the normal model.
     */
    MWFreePassFrameDataModel frameDataModel = null;
    MWFreePassFrameModel normalFrameModel = null;
    MWFreePassFrameModel productFrameModel = null;
    MWFreePassFrameModel showedFrameModel = null;

    //객체 일시정지
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogPrint.d("[LorreraFreePassAdView] onActivityCreated");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogPrint.d("[LorreraFreePassAdView] onActivityStarted");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogPrint.d("[LorreraFreePassAdView] onActivityResumed: " + activity.getLocalClassName());
            // When the host resumes, a paused video continues from where it stopped; otherwise
            // playVideo starts it.
            if ( activity == mActivity ) {
                if (mCurrentAdapter != null) {
                    if (mCurrentAdapter instanceof VideoAdapter) {
                        VideoAdapter videoAdapter = (VideoAdapter) mCurrentAdapter;
                        if (videoAdapter.isPaused()) {
                            videoAdapter.resumeVideo();
                        }else{
                            videoAdapter.playVideo();
                        }
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LogPrint.d("[LorreraFreePassAdView] onActivityPaused: " + activity.getLocalClassName());
            // Only a VideoAdapter is paused here; adapters of other types keep running while the
            // host is paused.
            if ( activity == mActivity ) {
                if (mCurrentAdapter != null) {
                    if (mCurrentAdapter instanceof VideoAdapter) {
                        VideoAdapter videoAdapter = (VideoAdapter) mCurrentAdapter;
                        videoAdapter.pauseVideo();
                    }
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            LogPrint.d("[LorreraFreePassAdView] onActivityStopped");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            LogPrint.d("[LorreraFreePassAdView] onActivitySaveInstanceState");
        }

        // Only the host activity's destruction tears the view down. destroyAd unregisters these
        // callbacks, so after that no further events reach this view.
        @Override
        public void onActivityDestroyed(Activity activity) {
            LogPrint.d("[LorreraFreePassAdView] onActivityDestroyed");
            if ( activity == mActivity )
                destroyAd();
        }
    };

    /**
     * 생성자.
     * @param context
     */
    public LorreraFreePassAdView(Context context) {
        super(context);
        mContext = context;
        isInLoading =  false;
        onInit();
    }

   /**
    * 생성자.
    * @param context
    * @param attrs
    */
    public LorreraFreePassAdView(Context context, AttributeSet attrs) {
      super(context, attrs);
      mContext = context;
      isInLoading =  false;
      onInit();
    }

    public LorreraFreePassAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        isInLoading =  false;
        onInit();
    }

    /**
     * Layout 초기화.
     */
    private void onInit(){
       // mActivity is set only when the context is an Activity itself. Otherwise the lifecycle
       // hooks are never registered and destroy skips unregistering.
       if(mContext instanceof Activity)
          mActivity = (Activity) mContext;

       setGravity(Gravity.CENTER);
       // initSDK runs again for every view that is constructed.
       LorreraSDK.initSDK(mContext);
       mMcLogoImage = mContext.getResources().getDrawable(R.drawable.logo_whowho);

        // The container matches the parent's width and takes its height from the
        // freepass_banner_height dimension. It is built once and re-added on every render.
        containerFrameLayout = new FrameLayout(mContext);
        containerFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)
                mContext.getResources().getDimension(R.dimen.freepass_banner_height)));

       setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    /**
     * 베너 광고 unitId 세팅
     * @param scriptNo 베너용 unitId.
     */
    public LorreraFreePassAdView setBannerUnitId(String scriptNo) {

        try {
           mScriptNo = scriptNo;
        }catch (Exception e){
           e.printStackTrace();
        }
        return this;
    }


    /**
     * 콜백 세팅.
     * @param callback 베너 콜백.
     */
    public void setAdListener(iFreePassBannerCallback callback){
      // A null listener is accepted. In that case a failure leaves isSendedCallback false, while a
      // success still sets it.
      mIBannerAdCallback = callback;
    }

    /**
     * 베너 광고 로딩 에러, 로딩 성공시 결과 콜백.
     * @param errMsg
     */
    private void responseFailMessage(String errMsg){
       MainThreadHandler.post(() -> {
          if(mIBannerAdCallback != null && !isSendedCallback) {
            isSendedCallback = true;
            mIBannerAdCallback.onLoadedAdInfo(false, errMsg);
          }
        });
       isInLoading = false;
    }
    /**
     * Unlike the failure path, this marks the result as sent even when no listener is set. A later
     * failure in the same load is then dropped.
     */
    private void responseSuccessMessage() {
       MainThreadHandler.post(() -> {
          if(!isSendedCallback){
            isSendedCallback = true;
            if(mIBannerAdCallback != null)
              mIBannerAdCallback.onLoadedAdInfo(true, "");
          }
        });
       isInLoading = false;
    }

    @Override
    public void onAttachedToWindow() {
       super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
       super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only GONE and VISIBLE are handled; INVISIBLE leaves the adapter's paused or resumed state
     * unchanged.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
       LogPrint.d("onWindowVisibilityChanged = " + visibility);

        if(mBannerAdapter != null) {
            if (visibility == android.view.View.GONE) {
                viewVisible = false;
                mBannerAdapter.onPause();

            }
            else if (visibility == android.view.View.VISIBLE) {
                viewVisible = true;
                mBannerAdapter.onResume();
            }
        }
       super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
       LogPrint.d(  "hasWindowFocus = " + hasWindowFocus);

       super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public int getDescendantFocusability() {
       return super.getDescendantFocusability();
    }

    /**
     * Builder style. The drawable is used as the logo on the next render.
     */
    public LorreraFreePassAdView setMcLogoImage(Drawable mcLogoImage){
       this.mMcLogoImage = mcLogoImage;
       return this;
    }

    /**
     * Builder style, replacing the default name "샘플" that updateMcName writes into the rendered
     * view.
     */
    public LorreraFreePassAdView setMcName(String mcName) {
       this.mMcName = mcName;
       return this;
    }

    /**
     * Resets the session id and the sent flag, so results from this load can reach the listener
     * again.
     */
    private void realLoadAd() {
        mSessionId = "";
        isSendedCallback = false;

        // Without a network connection the load ends at once with "noConnectNetwork", and no
        // request is made.
        if (!Utils.isConnectNetwork(mContext)) {
            LogPrint.d("banner loadAd noConnectNetwork");
            responseFailMessage("noConnectNetwork");
            isInLoading = false;
            return;
        }

        // The response may arrive off the main thread, which is why every UI step below is posted
        // through MainThreadHandler.
        MWRequestSortList loader = new MWRequestSortList(mContext, mScriptNo);

        loader.execute(new LorreRaApiCallback() {
            @Override
            public void onFailure(IOException e) {
                LogPrint.d("sendCallTime api error : " + e.getLocalizedMessage());
                responseFailMessage(e.getLocalizedMessage());

            }

            @Override
            public void onSuccess(String strBody) {
                try {
                    JSONObject root = new JSONObject(strBody);

                    // Only code "01" continues; any other code reports "No fill". A response
                    // without a "data" object throws in getJSONObject, and the catch below reports
                    // the exception message.
                    String responseCode = root.optString("code");
                    if (TextUtils.equals(responseCode, "01")) {
                        mSessionId = root.optString("sessionId");
                        JSONObject dataObj = root.getJSONObject("data");
                        exlItlMemo = dataObj.optString("exlItlMemo");
                        adBname = dataObj.optString("adBname");

                        isParallel = Utils.checkParallelYn(dataObj.optString("sortListParallelYn"));
                        // The sort list impression is sent before mediation starts, using the
                        // advrtsPrdtCode from the response data.
                        sendSortListImpression(mContext, mScriptNo,dataObj.optString("advrtsPrdtCode"), mSessionId);
                        // The view types and the container must be set on the view model before
                        // toNativeAdViewItem builds the two items (flag false and true) that are
                        // passed to the MediationManager.
                        freePassViewModel.setViewTypes(normalViewType,productViewType);
                        freePassViewModel.setContainerView(containerFrameLayout);
                        mediationManager = new MediationManager(mContext, dataObj, "NATIVE_AD",
                                lorreraAdCategoryModel, freePassViewModel.toNativeAdViewItem(mContext, false),
                                freePassViewModel.toNativeAdViewItem(mContext, true));


                        mediationManager.LoadMediation(new iMobonMediationCallback() {
                            @Override
                            public void onAdAdapter(AdapterObject adapterObject) {
                                MMAdData data = adapterObject.getAdData();
                                mCurrentAdapter = adapterObject;
                                if(data != null && data.jsonData != null && !data.jsonData.isEmpty()) {
                                    // checkJsonAd returns true whenever data.data is a non-empty
                                    // array, so d is posted even after a video adapter was
                                    // prepared. For example, with videoAd empty and custom10 empty
                                    // it returns true and d renders the image ad.
                                    if (checkJsonAd(adapterObject, this)) {
                                        MainThreadHandler.post(() -> d(data));
                                    } else {
                                        onAdFailedToLoad(adapterObject, "No fill");
                                    }

                                } else if(adapterObject instanceof JsonAdapter
                                        || adapterObject instanceof ScriptAdapter) {
                                    onAdFailedToLoad(adapterObject, "No fill");
                                } else{
                                    MainThreadHandler.post(() -> c(adapterObject));
                                }
                                // Cleared right after dispatching, before the posted rendering has
                                // run.
                                isInLoading = false;
                            }

                            @Override
                            public void onLoadedAdData(String loadedName, AdapterObject adObj) {
                                if (adObj != null)
                                    LogPrint.d("onLoadedAdData : " + adObj.getName() + " : " + loadedName);
                                else
                                    LogPrint.d("onLoadedAdData : NoAdapter : " + loadedName);
                                isInLoading = false;
                            }

                            @Override
                            public void onAdDisplayed() {
                            }

                            @Override
                            public void onAdClicked() {
                                // Shares sendClickedCallback with the JSON ad click listener, so
                                // both paths store the click time and send the frame click
                                // request.
                                sendClickedCallback();
                            }

                            @Override
                            public void onAdSkip() {
                            }

                            @Override
                            public void onAdComplete() {

                            }


                            @Override
                            public void onAdCancel() {
                            }

                            @Override
                            public void onAdImpression() {
                            }

                            @Override
                            public void onAdClosed() {
                            }

                            // Whatever the message, the listener receives "No fill". The sent flag
                            // lets only the first result of a load through.
                            @Override
                            public void onAdFailedToLoad(AdapterObject adObj, String errorMsg) {
                                if (adObj != null)
                                    LogPrint.d("onAdFailedToLoad : " + adObj.getName() + " msg : " + errorMsg);
                                LorreraFreePassAdView.this.responseFailMessage("No fill");
                            }

                            @Override
                            public void onAdFailedToOpen() {
                            }

                            @Override
                            public void onAppFinish() {
                            }

                            @Override
                            public void onAdRequest(String mediaName, String aPrdtCode) {
                                // Sends the DSP impression with the response's advrtsPrdtCode,
                                // which falls back to "" when the field is missing.
                                String advrtsPrdtCode = dataObj.optString("advrtsPrdtCode", "");
                                sendDspImpression(mContext, mSessionId, mScriptNo, advrtsPrdtCode, mediaName, aPrdtCode);

                            }

                            @Override
                            public void onAdFailedAdapterName(String mediaName, String aPrdtCode) {
                                // Sends the passback impression for the adapter that failed, with
                                // the same advrtsPrdtCode fallback.
                                String advrtsPrdtCode = dataObj.optString("advrtsPrdtCode", "");
                                sendPassBackImpression(mContext, mSessionId, mScriptNo, advrtsPrdtCode, mediaName, aPrdtCode);
                            }

                            // Success is reported first. The layout is cleared, the container gets
                            // its logo, info text, name and info mark, and the container is then
                            // attached.
                            private void c(AdapterObject adapterObject) {
                                responseSuccessMessage();
                                removeAllViews();
                                LorreraFreePassViewModel.setMcLogoImage(containerFrameLayout, mMcLogoImage);
                                if (adapterObject instanceof CoupangAdapter) {
                                    LorreraFreePassViewModel.setTxtInfoShow(containerFrameLayout, true);
                                }else{
                                    LorreraFreePassViewModel.setTxtInfoShow(containerFrameLayout, false);
                                }
                                LorreraFreePassViewModel.updateMcName(containerFrameLayout, mMcName);
                                // The product frame model is used only for the adapter type tested
                                // here; every other adapter gets the normal frame model.
                                showedFrameModel = (adapterObject instanceof CoupangAdapter)?productFrameModel:normalFrameModel;

                                if(freePassViewModel != null){
                                    // The info mark is shown only when the adapter name contains
                                    // the literal tested here.
                                    if(adapterObject.getName().contains("MOBON")){
                                        LorreraFreePassViewModel.setInfoMarkShow(containerFrameLayout, true);
                                    }else{
                                        LorreraFreePassViewModel.setInfoMarkShow(containerFrameLayout, false);

                                    }
                                }

                                // The frame impression is requested only when frameDataModel is
                                // set.
                                if(frameDataModel != null){
                                    MWRequestFreepassFrameImp.requestWith(mContext, mScriptNo, showedFrameModel.adFrameCode, frameDataModel.advrtsPrdtCode);
                                }
                                addView(containerFrameLayout);

                            }

                            // updateUIWith runs first so the view model's ad view is filled before
                            // it replaces the container's children. The final success reaches the
                            // listener only if updateUIWith has not already reported a failure for
                            // this load.
                            private void d(MMAdData data) {

                                updateUIWith(data);
                                removeAllViews();
                                containerFrameLayout.removeAllViews();
                                containerFrameLayout.addView(freePassViewModel.getAdView());
                                addView(containerFrameLayout);
                                responseSuccessMessage();
                            }
                        });

                    } else {
                        LorreraFreePassAdView.this.responseFailMessage("No fill");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LorreraFreePassAdView.this.responseFailMessage(e.getLocalizedMessage());

                }
            }
        });

    }
    /**
     * Reads the data.data array from the adapter's JSON. The cast to JsonAdapter for useParallel
     * throws on any other adapter type; the catch then keeps that adapter and returns false. A
     * missing or empty array also returns false.
     */
    private  boolean checkJsonAd(AdapterObject adapterObject, iMobonMediationCallback callback){
        try {
                String paraellelYn = String.valueOf(((JsonAdapter) adapterObject).useParallel);
                JSONObject json = new JSONObject(adapterObject.getAdData().jsonData);
                JSONArray array = json.optJSONObject("data").optJSONArray("data");
                if(array != null && array.length() > 0){
                    String videoAdUrl =  array.getJSONObject(0).optString("videoAd");
                    String vastUrl =  array.getJSONObject(0).optString("custom10");
                    // videoAd takes priority over custom10 when both are set. Either one replaces
                    // mCurrentAdapter with a new VideoAdapter.
                    if (!videoAdUrl.isEmpty()) {
                        VideoAdapter videoAdapter = new VideoAdapter(mContext, adapterObject.getName(), adapterObject.getUnitId(),
                                exlItlMemo, "",
                                adapterObject.getAdData() ,false, mScriptNo, paraellelYn, adBname);
                        // The video is initialised with the first item's videoAd and pUrl values.
                        videoAdapter.initVideoAd(videoAdUrl, array.getJSONObject(0).optString("pUrl"), null);
                        mCurrentAdapter = videoAdapter;
                    }else if(!vastUrl.isEmpty()){
                        VideoAdapter videoAdapter = new VideoAdapter(mContext, adapterObject.getName(), adapterObject.getUnitId(),
                                exlItlMemo, "", adapterObject.getAdData() ,false, mScriptNo, paraellelYn, adBname);
                        // The VAST path reports success only from onReady(true), then clears the
                        // layout and mounts the video. onReady(false) does nothing, so this path
                        // sends no result of its own.
                        videoAdapter.initVastVideo(vastUrl, new VideoAdapter.OnVideoListener() {
                            @Override
                            public void onReady(boolean b) {
                                if(b){
                                    responseSuccessMessage();
                                    removeAllViews();
                                    setMixerVideoContainer(videoAdapter, callback);

                                }
                            }
                        });
                        mCurrentAdapter = videoAdapter;
                    }else {
                        mCurrentAdapter = adapterObject;
                        return true;
                    }

                    return true;
                }else {
                    mCurrentAdapter = adapterObject;
                    return false;
                }

        }catch (Exception e){
            mCurrentAdapter = adapterObject;
            return false;
        }

    }
    /**
     * Unregistering before registering leaves a single registration even if this runs more than
     * once. Any exception goes to callback.onAdFailedToLoad, which reports "No fill".
     */
    private void setMixerVideoContainer(AdapterObject adapterObject, iMobonMediationCallback callback) {
        try {
            if(mActivity != null) {
            mActivity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            mActivity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }

            VideoAdapter videoAdapter = (VideoAdapter)adapterObject;
            // Loop and mute are set before playVideo starts the playback.
            videoAdapter.setLoop(true);
            videoAdapter.setMuteMode(true);
            View adView = (View) videoAdapter.getAdView();
            View videoView = null;
            videoAdapter.playVideo();

            // The view model wraps the adapter's view in the free-pass video layout before it goes
            // into the container. The container itself is not cleared here.
            videoView = freePassViewModel.setVideoLayout(mContext, adView);
            containerFrameLayout.addView(videoView);
            // A click anywhere on the container goes to the video adapter first, then to
            // callback.onAdClicked, which runs sendClickedCallback.
            containerFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoAdapter.performAdClick();
                    callback.onAdClicked();
                }
            });
            addView(containerFrameLayout);

        } catch (Exception e) {
            callback.onAdFailedToLoad(adapterObject, e.getMessage());
        }
    }

    /**
     * Calls made while a load is running are dropped. The flag is cleared when a result is
     * dispatched, not when the ad has rendered.
     */
    public void loadAd(){
        if(isInLoading)
            return;

        isInLoading = true;
        productViewType  = LorreraFreePassViewModel.ViewType.unknownPrductLayout;
        normalViewType = LorreraFreePassViewModel.ViewType.unknownLayout;

        realLoadAd();
    }

    /**
     * A parse failure reports "NO FILL" and returns before any view work is done.
     */
    private void updateUIWith(MMAdData data){
        AdDataResponseModel responseModel = null;
        try {

            JSONObject json = new JSONObject(data.jsonData);
            responseModel = new AdDataResponseModel(json);

        } catch (JSONException e) {
            responseFailMessage("NO FILL");
            return;
        }

        AdDataResponseDataModel responseDataModel = responseModel.getData();
        String logoUrl = responseDataModel.getLogoUrl();
        String logoDefaultUrl = responseDataModel.getLogoDefault();
        String mImpUrl = responseDataModel.getImpUrl();


        // Only the first ad of the response is used; a null first ad ends the load with "NO FILL".
        AdDataModel adDataModel = responseDataModel.getFirstAd();
        if(adDataModel == null){
            responseFailMessage("NO FILL");
            return;
        }
        AdDataImageModel adDataImageModel = adDataModel.getAdImageModel();

        // The impression and the impression trackers are sent before the view is built, using
        // custom08 and the response's impUrl.
        sendImpressionWith(mContext, adDataModel.getCustom08(), mImpUrl);
        CommonUtils.sendImpressTrackersEvent(mContext, adDataModel);

        String pCode = adDataModel.getpCode();
        String pUrl = adDataModel.getpUrl();
        // The ad counts as a product when pCode is non-empty. For example, pCode "" gives the
        // banner image path, while pCode "123" gives the product image, name and price.
        boolean isProduct = !TextUtils.isEmpty(pCode);
        freePassViewModel.loadView(mContext, isProduct);
        LorreraFreePassViewModel.setTxtInfoShow(freePassViewModel.getAdView(),isProduct);
        LorreraFreePassViewModel.updateMcName(freePassViewModel.getAdView(), mMcName);
        LorreraFreePassViewModel.setMcLogoImage(freePassViewModel.getAdView(), mMcLogoImage);

        String adImgUrl = "";
        if(!isProduct){
            showedFrameModel = normalFrameModel;
            // Takes the first non-empty BANNER_300x250 URL and falls back to aLogoDefault. For
            // example, the list ["", "u2"] yields "u2", and ["", ""] yields aLogoDefault.
            ArrayList<String> imageUrls = adDataImageModel.getImageArray("BANNER_300x250");
            for (String urlStr:imageUrls) {
                if(!urlStr.isEmpty()){
                    adImgUrl = urlStr;
                    break;
                }
            }

            if(TextUtils.isEmpty(adImgUrl))
                adImgUrl = adDataModel.getaLogoDefault();
        }else{
            showedFrameModel = productFrameModel;
            adImgUrl = adDataModel.getpImg();
            String pNm = adDataModel.getpNm();
            String desc = adDataModel.getPrice();
            freePassViewModel.setTitle(pNm);
            freePassViewModel.setDesc(desc);
        }
        freePassViewModel.setThumbnailImage(mContext, adImgUrl,isProduct);

        // The info mark appears only when logoUrl is non-empty. Its image comes from logoDefault,
        // and a click on it opens logoUrl.
        boolean isLogoAvailable = logoUrl != null && !logoUrl.isEmpty();

        freePassViewModel.setInfoMarkShow(isLogoAvailable);
        LogPrint.d("isLogoAvailable : "+isLogoAvailable);

        if(isLogoAvailable){
            freePassViewModel.setInfoMarkImage(mContext, logoDefaultUrl);
            freePassViewModel.setInfoMarkClickListener(view -> {
                Utils.getBrowserPackageName(this.mContext, logoUrl, false);
            });
        }

        // A click opens pUrl, then reports the click to the listener and sends the frame click
        // request, then fires the click trackers.
        freePassViewModel.setAdClickListener(view -> {
            Utils.getBrowserPackageName(this.mContext, pUrl, false);
            sendClickedCallback();
            CommonUtils.sendClickTrackersEvent(this.mContext, adDataModel);

        });

        // The frame impression needs both the chosen frame model and frameDataModel.
        if(showedFrameModel != null &&
                frameDataModel != null)
        MWRequestFreepassFrameImp.requestWith(mContext, mScriptNo, showedFrameModel.adFrameCode, frameDataModel.advrtsPrdtCode);
    }


    /**
     * The click time is stored before the listener is called, so getLastAdClickedTime returns that
     * same time. With no listener set, no time is stored, but the frame click request is still
     * sent.
     */
    public void sendClickedCallback(){
        if(mIBannerAdCallback != null) {
            SpManager.setFreePassViewClickedTime(mContext, System.currentTimeMillis());
            mIBannerAdCallback.onAdClicked(getLastAdClickedTime(mContext));
        }

        if(showedFrameModel != null &&
                frameDataModel != null)
            MWRequestFreepassFrameClick.requestWith(mContext, mScriptNo, showedFrameModel.adFrameCode, frameDataModel.advrtsPrdtCode);

    }
    /**
     * Static, so the last stored click time can be read without a view instance.
     */
    public static Date getLastAdClickedTime(final Context context){
        return SpManager.getFreePassViewClickedTime(context);
    }

    public LorreraFreePassAdView setLorreraAdCategoryModel(LorreraAdCategoryModel lorreraAdCategoryModel) {
        this.lorreraAdCategoryModel = lorreraAdCategoryModel;
        return this;
    }

    /**
     * Can be called from any thread; the teardown runs later on the main thread.
     */
    public void destroyAd(){
       MainThreadHandler.post(this::destroyAdFromMain);
    }
    /**
     * Callbacks are unregistered first so that no resume event restarts the video during teardown.
     * A video is closed and reset before the generic onPause and destroy calls, and any exception
     * is logged rather than thrown.
     */
    private void destroyAdFromMain() {
       try {
          if (mActivity !=null )
              mActivity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);

          if (mCurrentAdapter != null) {
              if(mCurrentAdapter instanceof VideoAdapter){
                  VideoAdapter v = (VideoAdapter) mCurrentAdapter;
                  v.close();
                  v.reset();
              }
              mCurrentAdapter.onPause();
              mCurrentAdapter.destroy();
              // Clearing the reference makes a second destroy skip the adapter cleanup.
              mCurrentAdapter = null;
          }

          removeAllViews();
       }catch (Exception e){
           LogPrint.d("DestroyAd() Error : "+e.getLocalizedMessage());
       }
    }

}
