/*
 * Holds one ad, identified by adId, for a web bridge and turns reward-ad callbacks into JavaScript
 * events. release destroys the held reward ad once, and the destroyed flag makes later calls do
 * nothing. dispatchEvent wraps each event as an {adId, event, data} JSON object and evaluates it
 * in the bridge's WebView, dropping it silently when the bridge or its WebView has been collected.
 * BridgeRewardListener maps each listener callback to a single event name and builds error
 * payloads with buildError.
 */
package com.fsn.cauly;

import android.webkit.WebView;

import com.fsn.cauly.blackdragoncore.utils.CoreLogger;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 단일 광고 인스턴스(adId)의 수명 + 콜백 브릿지를 담당한다.
 * Reward 광고는 본 클래스가 {@link CaulyRewardAd}를 직접 들고 있다.
 */
final class CaulyWebAdSession {

    /**
     * Weak, so a session that outlives its bridge simply stops delivering events.
     */
    public final WeakReference<CaulyWebBridge> bridgeRef;
    public final String adId;
    public final String adType;

    public CaulyRewardAd rewardAd;

    public boolean destroyed;

    public CaulyWebAdSession(CaulyWebBridge bridge, String adId, String adType) {
        this.bridgeRef = new WeakReference<CaulyWebBridge>(bridge);
        this.adId = adId;
        this.adType = adType;
    }

    /** 보유한 광고 객체(reward)의 자원을 해제한다. */
    public void release() {
        // The flag is set before destroying, so a second call does nothing, even if the first
        // destroy threw.
        if (destroyed) return;
        destroyed = true;

        if (rewardAd != null) {
            // A throwing destroy is logged, and the reference is still dropped.
            try { rewardAd.destroy(); } catch (Throwable e) {
                CoreLogger.write(CoreLogger.Level.Debug, "CaulyWebAdSession - destroy threw: " + e);
            }
            rewardAd = null;
        }
    }

    /**
     * 광고 이벤트를 JS 측 콜백으로 전달.
     * event = loaded / failed / shown / failedToShow / clicked / closed / rewarded / expired
     */
    public final void dispatchEvent(String event, JSONObject data) {
        CaulyWebBridge bridge = bridgeRef.get();
        if (bridge == null) return;
        WebView webView = bridge.webViewRef.get();
        if (webView == null) return;

        String payload;
        try {
            JSONObject message = new JSONObject();
            message.put("adId", adId);
            message.put("event", event);
            message.put("data", data);
            payload = message.toString();
        } catch (Throwable e) {
            CoreLogger.write(CoreLogger.Level.Warn, "CaulyWebBridge - fail to build the event: " + e);
            return;
        }
        CoreLogger.write(CoreLogger.Level.Debug, "CaulyWebBridge - event " + event + " (" + adId + ")");
        // The && guard makes the script do nothing on pages that never defined
        // window.__caulyNative; the payload is inserted as a JSON object literal.
        String script = "window.__caulyNative && window.__caulyNative.onEvent(" + payload + ");";
        try {
            webView.evaluateJavascript(script, null);
        } catch (Throwable e) {
            CoreLogger.write(CoreLogger.Level.Warn, "CaulyWebBridge - fail to deliver the event: " + e);
        }
    }

    public static JSONObject buildError(int code, String msg) {
        JSONObject err = new JSONObject();
        try {
            err.put("errorCode", code);
            // A null message becomes "", so the error object always has both keys.
            err.put("errorMsg", msg == null ? "" : msg);
        } catch (Throwable ignore) { }
        return err;
    }

    // --- Reward listeners ---

    /**
     * Reward용 콜백 어댑터.
     * SDK의 {@link CaulyRewardAdListener} 콜백을 JS 이벤트로 전달한다.
     */
    public final class BridgeRewardListener implements CaulyRewardAdListener {

        @Override public void onReceiveRewardAd(CaulyRewardAd ad, boolean isChargeableAd) {
            JSONObject data = new JSONObject();
            try { data.put("isChargeableAd", isChargeableAd); } catch (Throwable ignore) { }
            dispatchEvent("loaded", data);
        }

        @Override public void onFailedToReceiveRewardAd(CaulyRewardAd ad, int errorCode, String errorMsg) {
            dispatchEvent("failed", buildError(errorCode, errorMsg));
        }

        @Override public void onShowRewardAd(CaulyRewardAd ad) {
            dispatchEvent("shown", new JSONObject());
        }

        @Override public void onFailedToShowRewardAd(CaulyRewardAd ad, int errorCode, String errorMsg) {
            dispatchEvent("failedToShow", buildError(errorCode, errorMsg));
        }

        /**
         * Expiry arrives as an error-shaped payload with code 0 under the event name "expired".
         */
        @Override public void onTimeout(CaulyRewardAd ad, String msg) {
            dispatchEvent("expired", buildError(0, msg));
        }

        @Override public void onClickRewardAd(CaulyRewardAd ad) {
            dispatchEvent("clicked", new JSONObject());
        }

        @Override public void onClosedRewardAd(CaulyRewardAd ad) {
            dispatchEvent("closed", new JSONObject());
        }
    }
}
