/*
 * Shows a native ad inside this layout using an AXAdNativeView laid out through a
 * NativeAdViewBinder, and reloads it on a timer. onAdLoaded rearms reload message 3, replaces any
 * earlier ad view and sends the new one its commands. When message 3 fires, a reload with no
 * recorded failure is reported as failed, and then the view either waits and retries or stops and
 * loads again. canLoad rejects a missing or incomplete binder, onFailed stops or retries depending
 * on adInfo.isClosable, and stop is carried to the main thread.
 */
package com.mitetix.admixer.ads;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mitetix.admixer.common.AdMixer;
import com.mitetix.admixer.common.AdMixerLog;
import com.mitetix.admixer.common.Constants;
import com.mitetix.admixer.common.core.AXAdNativeView;
import com.mitetix.admixer.common.nativeads.NativeAdViewBinder;
import com.mitetix.admixer.common.util.DeviceInfo;
import com.mitetix.admixer.common.util.DeviceUtils2;

import org.json.JSONObject;

public class NativeAdView extends BaseAdView  {

    public View adView;
    public AdListener listener;
    public NativeAdViewBinder viewBinder;
    /**
     * In seconds; getRollingInterval multiplies it by 1000, and 0 or less means the ad unit's
     * interval is used.
     */
    public long rollingInterval;

    private void startReloadTimer(long interval){
        // Cancels any pending reload first, so this method never leaves two message 3 entries
        // queued.
        stopReloadTimer();

        AdMixerLog.debug("Reload Timer Delay : " + interval);
        // An interval of 0 disables reloading.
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
        AdMixerLog.debug("[AdMixer] start nativeAd");
        // Armed before the new view is created, so the next reload is counted from the start of
        // this load.
        startReloadTimer(getRollingInterval());

        // An earlier view, which stop leaves in place for non-closable ads, is removed and sent
        // command 4 before its replacement is added.
        if(adView != null) {
            removeView(adView);
            invokeCommand(adView, 4, null, null);
        }
        adView = new AXAdNativeView(context);
        JSONObject param = new JSONObject();

        try{
        param.put("media_key", AdMixer.getInstance().getMediaKey());
        param.put("adunit_id", adInfo.getAdUnitId());
        param.put("width", AdMixer.getInstance().getWidth(adInfo.getAdUnitId()));
        param.put("height", AdMixer.getInstance().getAdUnitHeight(adInfo.getAdUnitId()));
        param.put("nativeViewBinder", viewBinder);
        }catch(Exception e){}

        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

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
        // Non-closable ads stop on failure, while closable ones retry the reload after 7000 ms.
        if(!adInfo.isClosable())
            stop();
        else
            startReloadTimer(7000);

        // The listener hears of the failure only after the stop or the retry has been set up.
        onError(category, log);
    }

    @Override
    public boolean canLoad() {
        String message = "";
        boolean result = true;
        // The checks run in order, and only the first problem found is reported.
        if(this.viewBinder == null) {
            message = "NativeAdViewBinder not set.";
            result = false;
        } else if (this.viewBinder.getLayoutId() == 0) {
            result = false;
            message = "NativeAdViewBinder layout id not set.";
        } else {
            // True only when all three ids are 0; a binder with title and icon at 0 but main view
            // 5 passes.
            boolean nullValueExist = (this.viewBinder.getTitleId() == 0)
                    && (this.viewBinder.getIconImageId() == 0)
                    && (this.viewBinder.getMainViewId() == 0);

            if(nullValueExist) {
                result = false;
                message = "NativeAdViewBinder (title or iconImage or mainView) is not set.";
                message += " (title or iconImage or mainView) is required";
            }
        }

        // A rejection is both logged and passed to the listener through onError.
        if(!result) {
            AdMixerLog.error(message);
            onError(-2147483647, message);
        }

        return result;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 3: // reload timer

                // Reaching the reload timer with no recorded failure is treated as a failed
                // reload: it is reported, and an impression log is sent with null.
                if(!failed) {
                    AdMixerLog.debug("Reload timeout(all tried)");
                    onFailed(-2147483644, "Reload failed");
                    sendImpressionLog(null);
                }

                // Returns without rearming the timer, so no further reload is scheduled from here.
                if (DeviceInfo.shouldSkipReload(getContext()))
                    return;

                // When reloading is not allowed, the check is retried after
                // Constants.DEFAULT_INTERVAL.
                if (!DeviceUtils2.canReload(getContext()))
                    startReloadTimer(Constants.DEFAULT_INTERVAL);
                else{
                    AdMixerLog.debug("Reloading..." + this);
                    // stop runs before load, so the pending timer and view are cleared first.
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
    public void stop() {
        // stopping has to happen on the main thread
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            // Off the main thread, the work is deferred by posting message 4 and returning; this
            // class passes message 4 on to super.handleMessage.
            handler.sendMessage(handler.obtainMessage(4));
            return;
        }

        // Removes only the message 2 entries whose object is this view.
        handler.removeMessages(2, this);

        // A non-closable ad keeps its view on screen; only closable ones are removed and sent
        // command 4.
        if(adView != null && adInfo.isClosable()) {
            removeView(adView);
            AdMixerLog.debug("[AdMixer] stop nativeAd");
            invokeCommand(adView, 4, null, null);
            adView = null;
        }
        stopReloadTimer();
        super.stop();
    }

    private long getRollingInterval(){
        // A rollingInterval of 30 gives 30000; without one, the ad unit's interval from AdMixer is
        // used, or Constants.DEFAULT_INTERVAL when adInfo is null.
        if(rollingInterval > 0)
            return rollingInterval * 1000;
        else
            if(adInfo != null)
                return AdMixer.getInstance().getAdUnitInterval(adInfo.getAdUnitId());
            else
                return Constants.DEFAULT_INTERVAL;
    }

    @Override
    public JSONObject getData(){
        return (JSONObject) super.invokeCommand(adView, 6, null,null);
    }

    public void setAdViewListener(Object listener) {
        this.listener = (AdListener) listener;
    }

    public void setViewBinder(NativeAdViewBinder item){
        this.viewBinder = item;
    }
}
