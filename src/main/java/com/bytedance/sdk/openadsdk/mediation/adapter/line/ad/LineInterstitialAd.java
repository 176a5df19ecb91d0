/*
 * Loads a Five interstitial for one slot and shows it through the PAGMInterstitialAd contract.
 * loadAd checks the configuration and slot id, requires the configured context to be an Activity,
 * creates a FiveAdInterstitial, applies the mute setting, registers this object as load listener
 * and starts an asynchronous load. The load result goes to the load callback. showAd later
 * requires the LOADED state, attaches the event wrapper and shows the ad on the Activity it is
 * given. The interstitial field is shared by getReqId, isReadyStatus, getMediaExtraInfo and
 * showAd.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.line.ad;

import android.app.Activity;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.line.LineErrorWrapper;
import com.five_corp.ad.FiveAdErrorCode;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;

import java.util.Map;

/**
 * 插屏广告加载
 */
public class LineInterstitialAd extends PAGMInterstitialAd implements FiveAdLoadListener {

    private final PAGMInterstitialAdConfiguration mConfiguration;
    private final PAGMAdLoadCallback<PAGMInterstitialAd> mCallback;
    /**
     * Stays null until loadAd finds an Activity context. It is assigned before the load completes,
     * so its state decides readiness.
     */
    private FiveAdInterstitial interstitial;
    public LineInterstitialAd(PAGMInterstitialAdConfiguration mConfiguration, PAGMAdLoadCallback<PAGMInterstitialAd> mCallback) {

        this.mConfiguration = mConfiguration;
        this.mCallback = mCallback;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return MediaExtra.extra(interstitial);
    }

    @Override
    public String getReqId() {
        if (interstitial != null) {
            // The request id is the Five slot id once the interstitial exists.
            return interstitial.getSlotId();
        }
        return super.getReqId();
    }

    @Override
    public AdIsReadyStatus isReadyStatus() {
        if (interstitial != null) {
            // Any state other than LOADED, including one still loading, counts as not ready.
            if (interstitial.getState() == FiveAdState.LOADED) {
                return AdIsReadyStatus.AD_IS_READY;
            }
            return AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return super.isReadyStatus();
    }

    public void loadAd() {
        if (mConfiguration == null) {
            if (mCallback != null ) {
                mCallback.onFailure(LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_INVALID_CONFIGURATION));
            }
            return;
        }

        String adSlotId = null;
        BaseBundle serverParameters = mConfiguration.getServerParameters();
        if (serverParameters != null) {
            adSlotId = serverParameters.getString("adn_slot_id");
        }

        if (TextUtils.isEmpty(adSlotId)) {
            if (mCallback != null) {
                mCallback.onFailure(LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_INVALID_AD_SLOT_ID));
            }
            return;
        }

        Activity activity = null;
        // A null context fails instanceof just as an Application context does, so both end in
        // ERROR_INVALID_ACTIVITY_CONTEXT (106) rather than ERROR_INVALID_CONTEXT.
        if (mConfiguration.getContext() instanceof Activity) {
            activity = (Activity) mConfiguration.getContext();
        }
        if (null != activity) {
            interstitial = new FiveAdInterstitial(activity, adSlotId);
            //是否设置静音
            int muteStatus = mConfiguration.getMuteStatus();
            // A value of -1 keeps the SDK's sound default. Otherwise 0 enables sound and any other
            // value disables it.
            if (muteStatus != -1) {
                interstitial.enableSound(muteStatus == 0);
            }
            // The listener is set before loading so that the outcome reaches onFiveAdLoad or
            // onFiveAdLoadError here.
            interstitial.setLoadListener(this);
            interstitial.loadAdAsync();
        } else {
            if (mCallback != null) {
                mCallback.onFailure(LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_INVALID_ACTIVITY_CONTEXT));
            }
        }
        
    }

    @Override
    public void onFiveAdLoad(@NonNull FiveAdInterface fiveAdInterface) {
        if (mCallback != null) {
            // The loaded ad handed back is this object, and showAd is called on it later.
            mCallback.onSuccess(this);
        }
    }

    @Override
    public void onFiveAdLoadError(@NonNull FiveAdInterface fiveAdInterface, @NonNull FiveAdErrorCode fiveAdErrorCode) {
        if (mCallback != null) {
            // SDK load errors are mapped, so NO_AD, for example, arrives as 105.
            mCallback.onFailure(LineErrorWrapper.getMediationErrorInfo(fiveAdErrorCode));
        }
    }

    @Override
    public void showAd(Activity activity, Map<String, Object> map) {
        // A null interstitial means loadAd never created one, and this is reported as
        // ERROR_AD_IS_NULL (109), apart from the not-loaded case below.
        if (interstitial != null) {
            // Only the LOADED state is allowed to show, matching isReadyStatus, where only
            // LOADED counts as ready.
            if (interstitial.getState() == FiveAdState.LOADED) {
                // The wrapper is attached before showAd so that impression, click, error and close
                // events reach the show callback held at this moment. The Activity passed here is
                // used for display, and it may differ from the one used at load time.
                interstitial.setViewEventListener(new LineEventListenerWrapper<>(pagmInterstitialAdCallback));
                interstitial.showAd(activity);
            } else {
                if (null != pagmInterstitialAdCallback){
                    pagmInterstitialAdCallback.onAdShowFailed(LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_AD_NOT_LOADED));
                }
            }
        } else {
            if (null != pagmInterstitialAdCallback){
                pagmInterstitialAdCallback.onAdShowFailed(LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_AD_IS_NULL));
            }
        }
    }
}
