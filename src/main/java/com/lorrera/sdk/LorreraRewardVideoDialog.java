/*
 * Loads a reward video ad for one of a rotating list of unit ids and shows it. Callers set unit
 * ids and a listener, call build so the view item and container exist, then call load. load asks
 * the server for a sort list through MWRequestSortList, stores its settings in fields, and hands
 * its data to a MediationManager whose callbacks pick the first usable adapter. JSON adapters that
 * carry a video URL or a VAST payload are wrapped in a VideoAdapter that reports success once its
 * video is ready. show either lets the adapter display itself or binds it to RewardVideoAdActivity
 * and starts that activity.
 */
package com.lorrera.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.lorrera.LorreraSDK;
import com.lorrera.adapters.AdapterObject;
import com.lorrera.adapters.CoupangAdapter;
import com.lorrera.adapters.JsonAdapter;
import com.lorrera.adapters.ScriptAdapter;
import com.lorrera.adapters.VideoAdapter;
import com.lorrera.manager.MediationManager;
import com.lorrera.manager.SpManager;
import com.lorrera.manager.Utils;
import com.lorrera.manager.iMobonMediationCallback;
import com.lorrera.manager.nativeadview.NativeAdViewItem;
import com.lorrera.sdk.api.MWRequestSortList;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWCommonRequestInterface;
import com.lorrera.sdk.callback.iRewardAdsCallback;
import com.lorrera.sdk.models.LorreraAdCategoryModel;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sendSortListImpression, sendPassBackImpression and sendDspImpression calls used below come
 * from MWCommonRequestInterface, since this class declares and extends nothing else.
 */
public class LorreraRewardVideoDialog implements MWCommonRequestInterface {
    private final Context mContext;
    private iRewardAdsCallback mCallback;
    private MediationManager mediationManager;

    private AdapterObject mLoadedAdapter;
    private String mSessionId;
    /**
     * Unit ids rotated by load; the index starts at -1 so the first load uses element 0, and with
     * three ids successive loads use 0, 1, 2, 0.
     */
    private String[] mScriptNos = new String[0];
    private int mScriptNoIndex = -1;
    /**
     * Unit id of the load in progress, reused by impression reports and passed to adapters and the
     * reward activity.
     */
    private String mCurrentScriptNo = "";
    private String advrtsPrdtCode = "";
    private String exlItlMemo = "";
    private String isParallel = "";
    private String adBname = "";
    private String interstitialFormatCode = "";
    private String closeBtnDisplaySeconds = "";
    /**
     * Recomputed from the server's interstitialFormatCode on each successful sort-list response.
     */
    private Key.INTERSTITIAL_TYPE screenType = Key.INTERSTITIAL_TYPE.RANDOM;

    private FrameLayout frameLayoutAdContainer;
    /**
     * Per-load guards so sendFailCallback and sendSuccessCallback each reach the listener at most
     * once; load clears both.
     */
    private boolean sendFailCallback;
    private boolean sendSuccessCallback;
    private NativeAdViewItem nativeAdViewItem;
    private LorreraAdCategoryModel lorreraAdCategoryModel;
    private boolean isFail = false;

    /**
     * Resets the rotation so the next load starts again at the first id.
     */
    public LorreraRewardVideoDialog setUnitId(String scriptNo){
        mScriptNos = new String[]{scriptNo};
        mScriptNoIndex = -1;
        return this;
    }

    /**
     * Stores the given array reference and resets the rotation to its first element.
     */
    public LorreraRewardVideoDialog setUnitId(String[] scriptNos){
        mScriptNos = scriptNos;
        mScriptNoIndex = -1;
        return this;
    }

    public LorreraRewardVideoDialog(Context context){
        this.mContext = context;
    }

    /**
     * Returns true when the adapter is accepted, either as loaded now or as a video still
     * preparing, and false only if something inside the try throws, such as a missing "data"
     * object; the caller then moves to the next mediation entry. Any adapter that is not a
     * JsonAdapter is accepted at once.
     */
    private boolean checkJsonAd(AdapterObject adapterObject) {
        try {
            if(adapterObject instanceof JsonAdapter) {
                // The parallel flag is passed to the VideoAdapter as text.
                String strUseParallel = String.valueOf(((JsonAdapter) adapterObject).useParallel);
                JSONObject json = new JSONObject(adapterObject.getAdData().jsonData);
                JSONObject data = json.optJSONObject("data");
                JSONArray jsonArray = data.optJSONArray("data");
                if(jsonArray != null && jsonArray.length() > 0){
                    String videoUrl = jsonArray.getJSONObject(0).optString("videoAd");
                    String custom10 = jsonArray.getJSONObject(0).optString("custom10");
                    // Only the first entry of data.data is read; a non-empty videoAd takes
                    // precedence, and custom10 is used only when videoAd is empty.
                    if(!videoUrl.isEmpty() || !custom10.isEmpty()){
                        VideoAdapter videoAdapter = new VideoAdapter(mContext, adapterObject.getName(), adapterObject.getUnitId(), exlItlMemo, screenType.toString(), adapterObject.getAdData(), false, mCurrentScriptNo, strUseParallel, adBname);
                        if(!videoUrl.isEmpty()) {
                            String pUrl = jsonArray.getJSONObject(0).optString("pUrl");
                            videoAdapter.initVideoAd(videoUrl, pUrl, new VideoAdapter.OnVideoListener() {
                                @Override
                                public void onReady(boolean loadComplete) {
                                    if(loadComplete){
                                        sendSuccessCallback();
                                    }else{
                                        failLoad("no ad");
                                    }
                                }
                            });
                        }else{
                            // custom10 is handed to the VAST initializer instead of a plain video
                            // URL.
                            videoAdapter.initVastVideo(custom10, new VideoAdapter.OnVideoListener() {
                                @Override
                                public void onReady(boolean loadComplete) {
                                    if(loadComplete){
                                        sendSuccessCallback();
                                    }else{
                                        failLoad("no ad");
                                    }
                                }
                            });
                        }
                        // Stored before the video is ready, so isLoaded reflects the
                        // VideoAdapter's own state until onReady reports.
                        mLoadedAdapter = videoAdapter;
                        return true;
                    }
                }
            }
            // A JSON ad with neither video field, or any other adapter type, is treated as ready
            // immediately.
            mLoadedAdapter = adapterObject;
            sendSuccessCallback();
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Calls the listener directly on the caller's thread. It is guarded by isFail, a flag separate
     * from sendFailCallback and cleared at the start of each load().
     */
    private void failLoad(String message) {
        if(mCallback != null && !isFail){
            isFail = true;
            mCallback.onLoadedAdInfo(false, message);
        }
    }

    /**
     * Posts to the main looper so listeners run on the UI thread whatever thread the network or
     * mediation callback used.
     */
    private void sendFailCallback(String message) {
        if(mCallback != null && !sendFailCallback){
            sendFailCallback = true;
            new Handler(Looper.getMainLooper()).post(() -> mCallback.onLoadedAdInfo(false, message));
        }
    }

    /**
     * Success is also posted to the main thread and sent at most once per load, guarded
     * independently of the fail flag.
     */
    private void sendSuccessCallback() {
        if(mCallback != null && !sendSuccessCallback){
            sendSuccessCallback = true;
            new Handler(Looper.getMainLooper()).post(() -> mCallback.onLoadedAdInfo(true, ""));
        }
    }

    /**
     * Maps format codes to a screen type: "02" gives MODAL, "03" gives FULL, and "01", null
     * (treated as empty) or any other value give RANDOM.
     */
    private void setScreenType(String interstitialFormatCode) {
        if(interstitialFormatCode == null){
            interstitialFormatCode = "";
        }
        switch (interstitialFormatCode){
            case "02":
                screenType = Key.INTERSTITIAL_TYPE.MODAL;
                break;
            case "03":
                screenType = Key.INTERSTITIAL_TYPE.FULL;
                break;
            case "01":
            default:
                screenType = Key.INTERSTITIAL_TYPE.RANDOM;
                break;
        }
    }

    /**
     * Initializes the SDK, clears the cached reward data stored in SpManager, and creates a
     * full-size container plus a NativeAdViewItem bound to the reward layout's view ids, with two
     * id slots passed as -1.
     */
    public LorreraRewardVideoDialog build(){
        LorreraSDK.initSDK(mContext);
        SpManager.setString(mContext, "Key.REWARDAD_CACHE_DATA", "");
        frameLayoutAdContainer = new FrameLayout(mContext);
        frameLayoutAdContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        nativeAdViewItem = new NativeAdViewItem(mContext, frameLayoutAdContainer, R.layout.lorrera_reward_ad_basic_layout, R.id.framelayout_mediaview_container, R.id.imageview_thumbnail, R.id.imageview_sitelogo, R.id.textview_title, R.id.textview_desc,
                -1, -1, R.id.infoBtn);

        return this;
    }

    /**
     * True only after an adapter has been chosen and that adapter reports itself loaded.
     */
    public boolean isLoaded(){
        return mLoadedAdapter != null && mLoadedAdapter.isLoaded();
    }

    /**
     * isFail is cleared before the network and unit id checks so each of those early failures can
     * reach the listener; the session id and callback flags are reset only once both checks pass.
     */
    public void load(){
        if(mContext == null){
            return;
        }
        isFail = false;
        if(!Utils.isConnectNetwork(mContext)){
            failLoad("noConnectNetwork");
            return;
        }
        if(mScriptNos.length == 0){
            failLoad("noUnitId");
            return;
        }

        mSessionId = "";
        sendSuccessCallback = false;
        sendFailCallback = false;

        // rotate through the configured unit ids on each load
        mScriptNoIndex = (mScriptNoIndex + 1) % mScriptNos.length;
        // With two ids and the index at 1, (1 + 1) % 2 gives 0, so the first id is used again.
        mCurrentScriptNo = mScriptNos[mScriptNoIndex];
        new MWRequestSortList(mContext, mCurrentScriptNo).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only code "01" counts as success; any other code reports the server's
                    // message as the failure.
                    if (TextUtils.equals(json.optString("code"), "01")) {
                        mSessionId = json.optString("sessionId");
                        JSONObject data = json.getJSONObject("data");
                        advrtsPrdtCode = data.optString("advrtsPrdtCode");
                        exlItlMemo = data.optString("exlItlMemo");
                        adBname = data.optString("adBname");
                        isParallel = Utils.checkParallelYn(data.optString("sortListParallelYn"));
                        interstitialFormatCode = data.optString("interstitialFormatCode");
                        closeBtnDisplaySeconds = data.optString("closeBtnDisplaySeconds");
                        // Must run here so screenType is current before VideoAdapter or
                        // RewardVideoAdActivity read it.
                        setScreenType(interstitialFormatCode);

                        // The sort-list impression is reported before mediation starts, using the
                        // session id just received.
                        sendSortListImpression(mContext, mCurrentScriptNo, advrtsPrdtCode, mSessionId);
                        mediationManager = new MediationManager(mContext, data, "REWARD_VIDEO", lorreraAdCategoryModel, nativeAdViewItem, false);
                        mediationManager.LoadMediation(mediationCallback);
                    } else {
                        sendFailCallback(json.optString("message"));
                    }
                } catch (Exception e){
                    sendFailCallback(e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(IOException e) {
                sendFailCallback(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Walks the mediation list: ScriptAdapter entries are reported as passbacks and skipped, other
     * adapters go through checkJsonAd, and when the adapter is null or next() finds no further
     * entry the load ends with "No fill".
     */
    private final iMobonMediationCallback mediationCallback = new iMobonMediationCallback() {
        @Override
        public void onAdAdapter(AdapterObject adapterObject) {
            if(adapterObject != null){
                if(adapterObject instanceof ScriptAdapter){
                    sendPassBackImpression(mContext, mSessionId, mCurrentScriptNo, advrtsPrdtCode, adapterObject.getName(), adapterObject.getUnitId());
                    if(mediationManager.next()){
                        return;
                    }
                }else{
                    if(checkJsonAd(adapterObject)){
                        return;
                    }
                    if(mediationManager.next()){
                        return;
                    }
                }
            }
            sendFailCallback("No fill");
        }

        @Override
        public void onAdFailedToLoad(AdapterObject adapterObject, String message) {
            if(adapterObject != null) {
                adapterObject.destroy();
            }
            sendFailCallback("No fill");
        }

        // Display events below are forwarded to the listener only when one is set.
        @Override
        public void onAdSkip() {
            if(mCallback != null){
                mCallback.onSkip();
            }
        }

        // A cancel is reported to the listener as a close, the same as onAdClosed.
        @Override
        public void onAdCancel() {
            if(mCallback != null){
                mCallback.onClosed();
            }
        }

        // Each network request is reported with the current session id and unit id.
        @Override
        public void onAdRequest(String network, String unitId) {
            sendDspImpression(mContext, mSessionId, mCurrentScriptNo, advrtsPrdtCode, network, unitId);
        }

        @Override
        public void onAdClicked() {
            if(mCallback != null){
                mCallback.onAdClicked();
            }
        }

        @Override
        public void onAppFinish() {
            //empty
        }

        @Override
        public void onAdImpression() {
            //empty
        }

        @Override
        public void onAdDisplayed() {
            //empty
        }

        @Override
        public void onAdClosed() {
            if(mCallback != null){
                mCallback.onClosed();
            }
        }

        // Completion of the ad is what triggers the reward callback.
        @Override
        public void onAdComplete() {
            if(mCallback != null){
                mCallback.onReward();
            }
        }

        @Override
        public void onAdFailedToOpen() {
            if(mCallback != null){
                mCallback.onFailOpened();
            }
        }

        // An adapter that failed by name is reported as a passback for the current session.
        @Override
        public void onAdFailedAdapterName(String name, String unitId) {
            sendPassBackImpression(mContext, mSessionId, mCurrentScriptNo, advrtsPrdtCode, name, unitId);
        }

        @Override
        public void onLoadedAdData(String adTypeCode, AdapterObject adapterObject) {

        }
    };

    /**
     * Tries the adapter's own show first; if that fails, the context must be a visible activity,
     * and JSON, video and Coupang adapters are then shown through RewardVideoAdActivity, while any
     * other adapter gets one more direct show attempt.
     */
    public void show(){
        if(mLoadedAdapter == null){
            if(mCallback != null){
                mCallback.onFailOpened();
            }
            return;
        }
        if(mLoadedAdapter.show()){
            if(mCallback != null){
                mCallback.onOpened();
            }
            return;
        }
        if(!CommonUtils.isActivityVisible(mContext)){
            if(mCallback != null){
                mCallback.onFailOpened();
            }
            return;
        }

        if(mLoadedAdapter instanceof JsonAdapter || mLoadedAdapter instanceof VideoAdapter || mLoadedAdapter instanceof CoupangAdapter){
            // The adapter and settings are bound statically before the activity starts so they are
            // in place when the activity is created.
            RewardVideoAdActivity.bind(mLoadedAdapter, mCallback, screenType, mSessionId, mCurrentScriptNo, advrtsPrdtCode, closeBtnDisplaySeconds, frameLayoutAdContainer);
            Intent intent = new Intent(mContext, RewardVideoAdActivity.class);
            // A non-activity context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if(!(mContext instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
            return;
        }

        if(mLoadedAdapter.show()){
            if(mCallback != null){
                mCallback.onOpened();
            }
        }
    }

    /**
     * Same sequence as show(), but visibility is checked on the given activity and
     * FLAG_ACTIVITY_NEW_TASK is always added.
     */
    public void show(Activity activity){
        if(mLoadedAdapter == null){
            if(mCallback != null){
                mCallback.onFailOpened();
            }
            return;
        }
        if(mLoadedAdapter.show(activity)){
            if(mCallback != null){
                mCallback.onOpened();
            }
            return;
        }
        if(!CommonUtils.isActivityVisible(activity)){
            if(mCallback != null){
                mCallback.onFailOpened();
            }
            return;
        }

        if(mLoadedAdapter instanceof JsonAdapter || mLoadedAdapter instanceof VideoAdapter || mLoadedAdapter instanceof CoupangAdapter){
            RewardVideoAdActivity.bind(mLoadedAdapter, mCallback, screenType, mSessionId, mCurrentScriptNo, advrtsPrdtCode, closeBtnDisplaySeconds, frameLayoutAdContainer);
            Intent intent = new Intent(activity, RewardVideoAdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return;
        }

        if(mLoadedAdapter.show(activity)){
            if(mCallback != null){
                mCallback.onOpened();
            }
        }
    }

    /**
     * With no listener set, every load and display event is dropped silently.
     */
    public LorreraRewardVideoDialog setAdListener(final iRewardAdsCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Read only when load builds the MediationManager, so it must be set before load to take
     * effect.
     */
    public LorreraRewardVideoDialog setLorreraAdCategoryModel(LorreraAdCategoryModel lorreraAdCategoryModel){
        this.lorreraAdCategoryModel = lorreraAdCategoryModel;
        return this;
    }
}
