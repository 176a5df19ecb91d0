/*
 * Shows an interstitial reward video through an AXAdInterstitialVideoAd instance, with a load
 * timeout and optional custom parameters. onAdLoaded arms timeout message 5, builds a JSON request
 * from the AdMixer singleton, adInfo and its extras, and then sends the instance its commands. The
 * timeout handler marks the view as timed out and calls startLoad. stop sends command 4, drops the
 * instance and clears messages 5 and 6 before delegating to super.stop.
 */
package com.mitetix.admixer.ads;

import android.os.Message;

import com.mitetix.admixer.common.AdMixer;
import com.mitetix.admixer.common.AdMixerLog;
import com.mitetix.admixer.common.Constants;
import com.mitetix.admixer.common.core.AXAdInterstitialVideoAd;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class InterstitialRewardVideoAdView extends BaseAdView {

    public Object adInstance;
    public AdListener listener;
    /**
     * Only set to true, and only when the timeout message is handled.
     */
    public boolean timeoutReached;

    private void startTimer() {
        // A delay of 0 or less becomes Constants.DEFAULT_TIMEOUT, and the value is used unchanged
        // as milliseconds.
        long interval = adInfo.getDelaySeconds();
        if (interval <= 0)
            interval = Constants.DEFAULT_TIMEOUT;
        
        if (interval > 0) {
            Message message = handler.obtainMessage(5);
            handler.sendMessageDelayed(message, interval);
            AdMixerLog.debug("InterstitialRewardAd Timer Started : " + interval);
        }
    }

    private void stopTimer() {
        handler.removeMessages(5);
        AdMixerLog.debug("InterstitialRewardAd Timer Stopped");
    }
    
    @Override
    public void onAdLoaded() {
        AdMixerLog.debug("[AdMixer] start InterstitialRewardAd");
        // Armed before the request is built, so the timeout window also covers this setup.
        startTimer();

        adInstance = new AXAdInterstitialVideoAd();

        JSONObject param = new JSONObject();
        try {
            param.put("media_key", AdMixer.getInstance().getMediaKey());
            param.put("adunit_id", adInfo.getAdUnitId());
            param.put("width", AdMixer.getInstance().getWidth(adInfo.getAdUnitId()));
            param.put("height", AdMixer.getInstance().getAdUnitHeight(adInfo.getAdUnitId()));
            param.put("isInterstitial", adType);
            param.put("videoType", AdMixer.getInstance().getVideoType(adInfo.getAdUnitId()));
            param.put("videoPlacement", AdMixer.getInstance().getVideoPlacement(adInfo.getAdUnitId()));
            param.put("mute_state", adInfo.isPreloaded());

            // Each extra becomes cpl_key=value, joined by &; extras {a=1, b=2} give
            // cpl_a=1&cpl_b=2, in the map's iteration order.
            if (adInfo.getExtras() != null) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry entry : (Set<Map.Entry>) adInfo.getExtras().entrySet()) {
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    // A key or value that is not a String throws ClassCastException, which the
                    // catch below swallows, so custom_param is left out while the earlier keys
                    // stay.
                    String value = String.format("cpl_%s=%s", ((String) entry.getKey()).toString(),
                            ((String) entry.getValue()).toString());
                    sb.append(value);
                }
                param.put("custom_param", sb.toString());
            }

        } catch (Exception e) {

        }

        // register this view as callback target, then start the ad
        invokeCommand(adInstance, 1, this, null);
        invokeCommand(adInstance, 3, context, param);
    }

    @Override
    public void onError(int category, String e) {
        if(listener != null)
            listener.onError(this, category, e);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 5: // reward ad timer timeout
                AdMixerLog.debug("InterstitialRewardAd Timer Timeout");
                long delay = adInfo.getDelaySeconds();
                long interval = delay <= 0 ? Constants.DEFAULT_TIMEOUT : delay;
                // Backdates startTime one millisecond past the interval; for a delay of 0 that is
                // now minus (DEFAULT_TIMEOUT + 1).
                startTime = System.currentTimeMillis() - (interval + 1);
                timeoutReached = true;
                startLoad();
                break;
            // Calls startLoad without setting timeoutReached.
            case 6:
                startLoad();
                break;
            default:
                super.handleMessage(message);
                break;
        }
    }

    @Override
    public void stop() {
        if(adInstance != null) {
            AdMixerLog.debug("[AdMixer] stop InterstitialRewardAd");
            invokeCommand(adInstance, 4, null, null);
            adInstance = null;
        }
        // Queued reload and timeout messages are cleared, so neither fires after stopping.
        handler.removeMessages(6);
        stopTimer();
        super.stop();
    }

    @Override
    public JSONObject getData() {
        // Command 6's result must be a JSONObject or null, or the cast throws.
        return (JSONObject) super.invokeCommand(adInstance, 6, null, null);
    }

    public void setAdViewListener(Object listener) {
        // An object that is not an AdListener throws ClassCastException; null is accepted and
        // silences onError.
        this.listener = (AdListener) listener;
    }
}
