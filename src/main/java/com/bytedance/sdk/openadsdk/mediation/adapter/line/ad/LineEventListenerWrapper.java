/*
 * Forwards Five SDK view events to a mediation ad callback. Only impression, click, view error and
 * close are passed on, and start, pause, resume, stall, replay, recover and view-through are
 * ignored. A null callback turns every forwarding method into a no-op.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.line.ad;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.line.LineErrorWrapper;
import com.five_corp.ad.FiveAdErrorCode;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdViewEventListener;

/**
 * Line event listener 封装,广告事件回调给穿山甲
 **/
public class LineEventListenerWrapper<T extends PAGMAdCallback> implements FiveAdViewEventListener {

    /**
     * May be null, and each forwarding method checks it before use.
     */
    T adapterCallback;

    public LineEventListenerWrapper(T adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    @Override
    public void onFiveAdStart(@NonNull FiveAdInterface fiveAdInterface) {
        
    }

    @Override
    public void onFiveAdPause(@NonNull FiveAdInterface fiveAdInterface) {

    }

    @Override
    public void onFiveAdResume(@NonNull FiveAdInterface fiveAdInterface) {

    }

    @Override
    public void onFiveAdStall(@NonNull FiveAdInterface fiveAdInterface) {

    }

    @Override
    public void onFiveAdReplay(@NonNull FiveAdInterface fiveAdInterface) {

    }

    @Override
    public void onFiveAdImpression(@NonNull FiveAdInterface fiveAdInterface) {
        if (null != adapterCallback) {
            // One impression produces two calls in this order: shown, then a revenue report with a
            // null argument.
            adapterCallback.onAdShowed();
            adapterCallback.onAdReturnRevenue(null);
        }
    }

    @Override
    public void onFiveAdClick(@NonNull FiveAdInterface fiveAdInterface) {
        if (adapterCallback != null) {
            adapterCallback.onAdClicked();
        }
    }

    @Override
    public void onFiveAdRecover(@NonNull FiveAdInterface fiveAdInterface) {

    }

    @Override
    public void onFiveAdViewThrough(@NonNull FiveAdInterface fiveAdInterface) {

    }

    @Override
    public void onFiveAdViewError(@NonNull FiveAdInterface fiveAdInterface, @NonNull FiveAdErrorCode fiveAdErrorCode) {
        if (adapterCallback != null) {
            // A display error is mapped like a load error, so BAD_SLOT_ID, for example, arrives as
            // 103.
            adapterCallback.onAdShowFailed(LineErrorWrapper.getMediationErrorInfo(fiveAdErrorCode));
        }
    }

    @Override
    public void onFiveAdClose(@NonNull FiveAdInterface fiveAdInterface) {
        if (adapterCallback != null) {
            // Closing the ad is reported as a dismissal.
            adapterCallback.onAdDismissed();
        }
    }
}
