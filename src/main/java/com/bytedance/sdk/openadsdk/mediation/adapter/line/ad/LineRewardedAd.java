/*
 * Wraps a FiveAdVideoReward so the mediation layer can load, check and show a rewarded video.
 * loadAd checks the configuration, creates the Five ad and registers this object as its load
 * listener, and the load result is reported through the stored load callback. showAd then attaches
 * a RewardLineEventListener built from the reward callback held at that moment, and that listener
 * grants or fails the reward when the ad closes. The adVideoReward field is shared by every method
 * and stays null until loadAd finds an Activity.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.line.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBaseAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.line.LineErrorWrapper;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAdCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardItem;
import com.five_corp.ad.FiveAdErrorCode;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;

import java.util.Map;

public class LineRewardedAd extends PAGMRewardAd implements FiveAdLoadListener {
    private final PAGMAdLoadCallback<PAGMRewardAd> mCallback;
    private final PAGMRewardAdConfiguration mConfiguration;
    /**
     * Null until loadAd runs with an Activity context; the getters below fall back to the base
     * class while it is null.
     */
    FiveAdVideoReward adVideoReward;

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        // Built from the current ad object, which is still null if loadAd has not created it.
        return MediaExtra.extra(adVideoReward);
    }

    @Override
    public String getReqId() {
        if (adVideoReward != null) {
            // Once an ad exists, its slot id, taken from the adn_slot_id server parameter, serves
            // as the request id.
            return adVideoReward.getSlotId();
        }
        return super.getReqId();
    }

    @Override
    public PAGMBaseAd.AdIsReadyStatus isReadyStatus() {
        FiveAdVideoReward fiveAdVideoReward = this.adVideoReward;
        if (fiveAdVideoReward != null) {
            // Only the LOADED state counts as ready; any other state reports not ready, while a
            // null ad defers to the base class.
            if (fiveAdVideoReward.getState() == FiveAdState.LOADED) {
                return PAGMBaseAd.AdIsReadyStatus.AD_IS_READY;
            }
            return PAGMBaseAd.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return super.isReadyStatus();
    }

    public LineRewardedAd(PAGMRewardAdConfiguration configuration, PAGMAdLoadCallback<PAGMRewardAd> callback) {
        this.mConfiguration = configuration;
        this.mCallback = callback;
    }

    public void loadAd() {
        Activity activity;
        // Each failed precondition reports one adapter error and returns without setting
        // adVideoReward: 101 for a missing configuration, 103 for an empty slot id and 106 for a
        // non-Activity context.
        if (this.mConfiguration == null) {
            if (this.mCallback != null) {
                this.mCallback.onFailure(LineErrorWrapper.getAdapterErrorInfo(101));
                return;
            }
            return;
        }
        String string = this.mConfiguration.getServerParameters() != null ? this.mConfiguration.getServerParameters().getString("adn_slot_id") : null;
        if (TextUtils.isEmpty(string)) {
            if (this.mCallback != null) {
                this.mCallback.onFailure(LineErrorWrapper.getAdapterErrorInfo(103));
                return;
            }
            return;
        }
        Context context = this.mConfiguration.getContext();
        // The Five ad is constructed from an Activity, so an application or service context ends
        // in error 106.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            this.adVideoReward = new FiveAdVideoReward(activity, string);
            int muteStatus = this.mConfiguration.getMuteStatus();
            // -1 leaves the SDK's sound setting untouched; 0 enables sound and every other value,
            // for example 1, disables it.
            if (muteStatus != -1) {
                this.adVideoReward.enableSound(muteStatus == 0);
            }
            // The listener is registered before loadAdAsync so that the result reaches
            // onFiveAdLoad or onFiveAdLoadError.
            this.adVideoReward.setLoadListener(this);
            this.adVideoReward.loadAdAsync();
        } else if (this.mCallback != null) {
            this.mCallback.onFailure(LineErrorWrapper.getAdapterErrorInfo(106));
        }
    }

    @Override // com.five_corp.ad.FiveAdLoadListener
    public void onFiveAdLoad(@NonNull FiveAdInterface fiveAdInterface) {
        if (this.mCallback != null) {
            // Hands this wrapper, not the Five ad object, to the mediation layer.
            this.mCallback.onSuccess(this);
        }
    }

    @Override // com.five_corp.ad.FiveAdLoadListener
    public void onFiveAdLoadError(@NonNull FiveAdInterface fiveAdInterface, @NonNull FiveAdErrorCode fiveAdErrorCode) {
        if (this.mCallback != null) {
            // LineErrorWrapper translates the Five error code into a mediation error.
            this.mCallback.onFailure(LineErrorWrapper.getMediationErrorInfo(fiveAdErrorCode));
        }
    }

    @Override
    public void showAd(Activity activity, Map<String, Object> extras) {
        // Showing fails with 109 when loadAd never created an ad, and with 110 when the ad exists
        // but is not in the LOADED state.
        if (this.adVideoReward == null) {
            if (this.pagmRewardAdCallback != null) {
                this.pagmRewardAdCallback.onAdShowFailed(LineErrorWrapper.getAdapterErrorInfo(109));
            }
        } else if (this.adVideoReward.getState() != FiveAdState.LOADED) {
            if (this.pagmRewardAdCallback != null) {
                this.pagmRewardAdCallback.onAdShowFailed(LineErrorWrapper.getAdapterErrorInfo(110));
            }
        } else {
            // The reward callback is read at this point, so a callback set after showAd is not
            // seen by the listener.
            this.adVideoReward.setViewEventListener(new RewardLineEventListener(this.pagmRewardAdCallback));
            this.adVideoReward.showAd(activity);
        }
    }

    /**
     * Turns the close event into the reward result; the other events are left to
     * LineEventListenerWrapper.
     */
    public static class RewardLineEventListener extends LineEventListenerWrapper<PAGMRewardAdCallback> {
        public RewardLineEventListener(PAGMRewardAdCallback adapterCallBack) {
            super(adapterCallBack);
        }

        @Override
        public void onFiveAdClose(@NonNull FiveAdInterface fiveAdInterface) {
            if (this.adapterCallback != null) {
                // An ad that closes in the ERROR state fails the reward with 100; in any other
                // state the user gets a fixed PAGMRewardItem built from 1 and an empty string.
                if (fiveAdInterface.getState() == FiveAdState.ERROR) {
                    this.adapterCallback.onUserEarnedRewardFail(LineErrorWrapper.getAdapterErrorInfo(100));
                } else {
                    this.adapterCallback.onUserEarnedReward(new PAGMRewardItem(1, ""));
                }
            }
            // The base close handling runs after the reward callback, so the reward result is
            // reported before the close is passed on.
            super.onFiveAdClose(fiveAdInterface);
        }
    }
}
