/*
 * Shows a video ad inside this layout through an AXAdVideo view and retries after failures with a
 * reload timer. onAdLoaded creates the view, builds a JSON request from the AdMixer singleton and
 * adInfo, centers the view and sends it its commands. A failure either stops the ad or arms reload
 * message 3 for 7000 ms. The message 3 handler reports a failure if none was recorded, then either
 * waits or stops and loads again.
 */
package com.mitetix.admixer.ads;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mitetix.admixer.common.AdMixer;
import com.mitetix.admixer.common.AdMixerLog;
import com.mitetix.admixer.common.Constants;
import com.mitetix.admixer.common.core.AXAdVideo;
import com.mitetix.admixer.common.util.DeviceInfo;
import com.mitetix.admixer.common.util.DeviceUtils2;

import org.json.JSONObject;

public class VideoAdView extends BaseAdView {

    public View adView;
    public AdListener listener;
    
    private void startReloadTimer(long interval){
        // Clears any queued reload first; an interval of 0 leaves none pending.
        stopReloadTimer();
        
        AdMixerLog.debug("Reload Timer Delay : " + interval);
        if(interval == 0)   
            return;
        
        Message message = handler.obtainMessage(3);
        handler.sendMessageDelayed(message, interval);
    }
    
    private void stopReloadTimer(){
        handler.removeMessages(3);
    }
    
    @Override
    public void onAdLoaded() {
        AdMixerLog.debug("[AdMixer] start videoAd");

        // No reload timer is armed here; reloads are scheduled only by onFailed and the message 3
        // handler.
        adView = new AXAdVideo(context);
        JSONObject param = new JSONObject();
        
        // Exceptions are ignored, so param keeps only the keys put before a failure.
        try{
        param.put("media_key", AdMixer.getInstance().getMediaKey());
        param.put("adunit_id", adInfo.getAdUnitId());
        param.put("width", AdMixer.getInstance().getWidth(adInfo.getAdUnitId()));
        param.put("height", AdMixer.getInstance().getAdUnitHeight(adInfo.getAdUnitId()));
        param.put("isInterstitial", adType);
        param.put("videoType", AdMixer.getInstance().getVideoType(adInfo.getAdUnitId()));
        param.put("videoPlacement", AdMixer.getInstance().getVideoPlacement(adInfo.getAdUnitId()));
        }catch(Exception e){}

        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(adView, adLayoutParams);

        // register this view as callback target, then start the ad
        invokeCommand(adView, 1, this, null);
        invokeCommand(adView, 3, context, param);
    }

    @Override
    public void onError(int category, String e) {
        if(listener != null)
            listener.onError(this, category, e);
    }

    @Override
    public void onFailed(int category, String log) {
        super.onFailed(category, log);
        // Non-closable ads stop, while closable ones retry after 7000 ms.
        if(!adInfo.isClosable())
            stop();
        else
            startReloadTimer(7000);

        onError(category, log);
    }


    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 3: // reload timer

                // A timer that fires with no failure recorded counts as a failed reload and sends
                // an impression log with null.
                if(!failed) {
                    AdMixerLog.debug("Reload timeout(all tried)");
                    onFailed(-2147483644, "Reload failed");
                    sendImpressionLog(null);
                }
                
                // Returns without rearming, so no further reload is scheduled from here.
                if (DeviceInfo.shouldSkipReload(getContext()))
                    return;

                // If reloading is not allowed yet, the check repeats after
                // Constants.DEFAULT_INTERVAL.
                if (!DeviceUtils2.canReload(getContext()))
                    startReloadTimer(Constants.DEFAULT_INTERVAL);
                else{
                    AdMixerLog.debug("Reloading..." + this);
                    // stop, which this class does not override, runs before load.
                    stop();
                    load(this.isLoadOnly());
                }

                break;

            default:
                super.handleMessage(message);
                break;
        }
    }

    @Override
    public JSONObject getData(){
        // The cast throws unless command 6 returns a JSONObject or null.
        return (JSONObject) super.invokeCommand(adView, 6,null, null);
    }  

    public void setAdViewListener(Object listener) {
        this.listener = (AdListener) listener;
    }
}
