/*
 * Shows an interstitial ad through an AXAdInterstitial instance and limits how long loading may
 * take. onAdLoaded arms timeout message 5, builds a JSON request from the AdMixer singleton and
 * adInfo, and then sends the instance its commands. When message 5 arrives, the view marks itself
 * timed out and calls startLoad. Errors go to the listener, and stop tears down the instance and
 * clears both pending messages. adInstance, timeoutReached and the handler's message queue are the
 * state these methods share.
 */
package com.mitetix.admixer.ads;

import android.os.Message;

import com.mitetix.admixer.common.AdMixer;
import com.mitetix.admixer.common.AdMixerLog;
import com.mitetix.admixer.common.Constants;
import com.mitetix.admixer.common.core.AXAdInterstitial;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAdView extends BaseAdView {
    
    /**
     * Set by onAdLoaded and cleared by stop; getData queries whichever instance is held here.
     */
    public Object adInstance;
    public AdListener listener;
    /**
     * This class only ever sets it to true, when the timeout message is handled.
     */
    public boolean timeoutReached;

    @Override
    public void onAdLoaded() {
        AdMixerLog.debug("[AdMixer] start interstitial");
        // The timer is armed before the instance is created, so the timeout window also covers
        // building the request below.
        startTimer();
        
        adInstance = new AXAdInterstitial();
        JSONObject param = new JSONObject();

        // Any exception here is swallowed, so the request still goes out with only the keys put
        // before the failure.
        try{
        param.put("media_key", AdMixer.getInstance().getMediaKey());
        param.put("adunit_id", adInfo.getAdUnitId());
        param.put("width", AdMixer.getInstance().getWidth(adInfo.getAdUnitId()));
        param.put("height", AdMixer.getInstance().getAdUnitHeight(adInfo.getAdUnitId()));
        }catch(Exception e){}
        
        JSONObject popupOption = new JSONObject();
        // The unbraced if guards the whole try block, so popup_option is built only for the Popup
        // type with a non-null option; the two booleans are always written, and each null string
        // is left out of the JSON.
        if(adInfo.getType().equals(AdInfo.InterstitialAdType.Popup) && adInfo.getPopupOption() != null)
            try {
                popupOption.put("disable_backKey", adInfo.getPopupOption().disableBackKey);
                popupOption.put("use_right_button", adInfo.getPopupOption().useRightButton);

                if(adInfo.getPopupOption().leftButtonText != null)
                    popupOption.put("left_button_text", adInfo.getPopupOption().leftButtonText);
                if(adInfo.getPopupOption().leftButtonColor != null)
                    popupOption.put("left_button_color", adInfo.getPopupOption().leftButtonColor);
                if(adInfo.getPopupOption().rightButtonText != null)
                    popupOption.put("right_button_text", adInfo.getPopupOption().rightButtonText);
                if(adInfo.getPopupOption().rightButtonColor != null)
                    popupOption.put("right_button_color", adInfo.getPopupOption().rightButtonColor);
                if(adInfo.getPopupOption().buttonFrameColor != null)
                    popupOption.put("button_frame_color", adInfo.getPopupOption().buttonFrameColor);

                // Added only after every popup field succeeded, so a JSONException above drops the
                // whole popup_option.
                param.put("popup_option", popupOption);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        try{
        param.put("close_delay", AdMixer.getInstance().getCloseDelay());
        // The enum's ordinal is sent, so reordering the InterstitialAdType constants changes the
        // value the instance receives.
        param.put("interstitial_ad_type", adInfo.getType().ordinal());
        param.put("use_background_alpha", adInfo.isSkippable());
        }catch(JSONException e){
            e.printStackTrace();
        }
        
        // register this view as callback target, then start the ad
        invokeCommand(adInstance, 1, this, null);
        invokeCommand(adInstance, 3, context, param);
    }

    @Override
    public void onError(int category, String e) {
        // With a null listener, errors are silently dropped.
        if(listener != null)
            listener.onError(this, category, e);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 5: // interstitial timer timeout
                AdMixerLog.debug("Interstitial Timer Timeout");
                // Uses the same interval rule as startTimer: a delay of 0 or less falls back to
                // Constants.DEFAULT_TIMEOUT.
                long delay = adInfo.getDelaySeconds();
                long interval = delay <= 0?  Constants.DEFAULT_TIMEOUT : delay;
                // Backdates startTime so that the time since it exceeds the interval by one
                // millisecond; with a delay of 3000, startTime becomes now minus 3001.
                startTime = System.currentTimeMillis() - (interval + 1);
                timeoutReached = true;
                startLoad();
                break;
            // Message 6 calls startLoad without marking a timeout; stop removes it from the queue.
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
            AdMixerLog.debug("[AdMixer] stop interstitial");
            // Command 4 is sent only while an instance exists, and the field is nulled so that a
            // second stop skips it.
            invokeCommand(adInstance, 4, null, null);
            adInstance = null;
        }
        // Both pending messages are removed before super.stop, so neither a queued reload nor the
        // timeout can fire after stopping.
        handler.removeMessages(6);
        stopTimer();
        super.stop();
    }
    
    public final void startTimer(){
        // The delay is passed unchanged to sendMessageDelayed, which counts milliseconds; 0 or a
        // negative value means Constants.DEFAULT_TIMEOUT.
        long interval = adInfo.getDelaySeconds();
        if(interval <= 0)
            interval = Constants.DEFAULT_TIMEOUT;
        
        // If Constants.DEFAULT_TIMEOUT is itself not positive, no timeout message is posted.
        if(interval > 0){
            Message message = handler.obtainMessage(5);
            handler.sendMessageDelayed(message, interval);
            AdMixerLog.debug("Interstitial Timer Started : " + interval);
        }
    }

    public final void stopTimer(){
        // Removes every pending message 5 from the shared handler, whichever method posted it.
        handler.removeMessages(5);
        AdMixerLog.debug("Interstitial Timer Stopped");
    }

    @Override
    public JSONObject getData(){
        // The result of command 6 must be a JSONObject or null, or the cast throws
        // ClassCastException.
        return (JSONObject) super.invokeCommand(adInstance, 6,null, null);
    }  

    public void setAdViewListener(Object listener) {
        // An object that is not an AdListener throws ClassCastException here; null is accepted and
        // leaves errors unreported.
        this.listener = (AdListener) listener;
    }
}
