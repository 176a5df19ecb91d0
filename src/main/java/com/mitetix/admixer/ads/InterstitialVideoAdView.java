/*
 * Shows an interstitial video through an AXAdInterstitialVideoAd instance under a load timeout.
 * onAdLoaded arms message 5, fills a JSON request from the AdMixer singleton and adInfo, and sends
 * the instance its commands. When message 5 fires, the view backdates startTime, sets
 * timeoutReached and calls startLoad. stop sends command 4, drops the instance and clears messages
 * 5 and 6.
 */
package com.mitetix.admixer.ads;

import android.os.Message;

import com.mitetix.admixer.common.AdMixer;
import com.mitetix.admixer.common.AdMixerLog;
import com.mitetix.admixer.common.Constants;
import com.mitetix.admixer.common.core.AXAdInterstitialVideoAd;

import org.json.JSONObject;

public class InterstitialVideoAdView extends BaseAdView {
    
    public Object adInstance;
    public AdListener listener;
    public boolean timeoutReached;

    private void startTimer(){
        // Values of 0 or less fall back to Constants.DEFAULT_TIMEOUT, and the result is used as
        // milliseconds.
        long interval = adInfo.getDelaySeconds();
        if(interval <= 0)
            interval = Constants.DEFAULT_TIMEOUT;
        
        // Skipped only when Constants.DEFAULT_TIMEOUT is not positive.
        if(interval > 0){
            Message message = handler.obtainMessage(5);
            handler.sendMessageDelayed(message, interval);
            AdMixerLog.debug("InterstitialVideoAd Timer Started : " + interval);
        }
    }

    private void stopTimer(){
        handler.removeMessages(5);
        AdMixerLog.debug("InterstitialVideoAd Timer Stopped");
    }
    
    @Override
    public void onAdLoaded() {
        AdMixerLog.debug("[AdMixer] start InterstitialVideoAd");
        startTimer();

        adInstance = new AXAdInterstitialVideoAd();

        JSONObject param = new JSONObject();

        // Any failure while filling param is ignored, so the request carries only the keys put
        // before it.
        try {
            param.put("media_key", AdMixer.getInstance().getMediaKey());
            param.put("adunit_id", adInfo.getAdUnitId());
            param.put("width", AdMixer.getInstance().getWidth(adInfo.getAdUnitId()));
            param.put("height", AdMixer.getInstance().getAdUnitHeight(adInfo.getAdUnitId()));
            param.put("isInterstitial", adType);
            param.put("videoType", AdMixer.getInstance().getVideoType(adInfo.getAdUnitId()));
            param.put("videoPlacement", AdMixer.getInstance().getVideoPlacement(adInfo.getAdUnitId()));
            param.put("mute_state", adInfo.isPreloaded());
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
            case 5: // video ad timer timeout
                AdMixerLog.debug("InterstitialVideoAd Timer Timeout");
                long delay = adInfo.getDelaySeconds();
                long interval = delay <= 0?  Constants.DEFAULT_TIMEOUT : delay;
                // Sets startTime interval + 1 ms in the past; a delay of 5000 gives now minus
                // 5001.
                startTime = System.currentTimeMillis() - (interval + 1);
                timeoutReached = true;
                startLoad();
                break;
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
        // Guarded so that a repeated stop sends command 4 only once per instance.
        if(adInstance != null) {
            AdMixerLog.debug("[AdMixer] stop interstitialVideoAd");
            invokeCommand(adInstance, 4, null, null);
            adInstance = null;
        }
        handler.removeMessages(6);
        stopTimer();
        super.stop();
    }

    @Override
    public JSONObject getData() {
        // Throws ClassCastException if command 6 returns anything but a JSONObject or null.
        return (JSONObject) super.invokeCommand(adInstance, 6, null, null);
    }  

    public void setAdViewListener(Object listener) {
        // A null listener is accepted and silences onError.
        this.listener = (AdListener) listener;
    }
}
