/*
 * Manages one reward ad through its load, show and teardown by driving a BDAdProxy and passing its
 * callbacks on to a CaulyRewardAdListener. A request copies adInfo.params, adds the reward keys,
 * starts a new proxy and registers this object for the application's activity lifecycle callbacks.
 * The proxy then reports load, click, reward and close through the BDAdProxyListener methods.
 * loadTimeMillis is the shared state that decides whether show() may display the loaded ad, and
 * canShow checks it against a configurable expiry. forceCleanup does the full teardown and is
 * reached from destroy(), from the host activity stopping or being destroyed, and after a deferred
 * measurement ends.
 */
package com.fsn.cauly;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;

public class CaulyRewardAd implements BDAdProxy.BDAdProxyListener, Application.ActivityLifecycleCallbacks {
    /**
     * Its params map is cloned into every request, so it must be set before any requestRewardAd
     * call; destroy() sets it to null.
     */
    public CaulyAdInfo adInfo;
    public CaulyRewardAdListener rewardListener;
    public BDAdProxy adProxy;

    public Context context;

    /**
     * Zero means there is no usable ad, and canShow() then returns false. It is reset on load
     * failure, click, close and cleanup, so a failed or used ad is never offered again.
     */
    public long loadTimeMillis = 0;

    /**
     * Result code of the last successful load callback, kept so that a request which finds a
     * still-valid ad can replay onReceiveRewardAd with loadCode == 0 as the validity flag.
     */
    public int loadCode;
    public String loadMessage;
    /**
     * Holds the message of the last successful load; getExtraInfo returns it.
     */
    public String extraInfo;
    public String userId;
    public String customData;
    public CaulyUserEarnedRewardListener userRewardListener;
    /**
     * True from a successful show until close or forceCleanup; while it is true, a stopped host
     * keeps the ad, and forceCleanup reports a show failure.
     */
    public boolean showing;
    /**
     * Set by a click only when a listener is set, and reset by each request; onActivityStopped
     * cleans up a live, stopped host only after a click.
     */
    public boolean clicked = false;
    /**
     *
     * @param code error code
     * @param message error message
     */
    public void onFailedToLoad(int code, String message) {
        Logger.writeLog(Logger.LogLevel.Debug, "Reward - onFailedToReceiveRewardAd(" + code + ")" + message);
        // Reset before the listener check, so a failed load blocks canShow even when nobody is
        // listening.
        loadTimeMillis = 0;
        if(rewardListener == null) return;

        rewardListener.onFailedToReceiveRewardAd(this, code, message);
    }

    /**
     *
     * @param code success code
     * @param message message
     */
    public void onSucceededToLoad(int code, String message) {
        Logger.writeLog(Logger.LogLevel.Debug, "Reward - onReceiveRewardAd(" + code + ")" + message);
        this.extraInfo = message;

        // A nonzero code still records a load time, so canShow may accept that ad; the code is
        // kept in loadCode and reported as isValid == false.
        boolean isValid = (code == 0);
        loadCode = code;
        loadMessage = message;
        loadTimeMillis = System.currentTimeMillis();

        if(rewardListener == null) return;

        rewardListener.onReceiveRewardAd(this, isValid);
    }

    public void onClickAd(boolean test) {
    }

    public void onClickAd() {
        Logger.writeLog(Logger.LogLevel.Debug, "Reward - onClickAd");
        // A clicked ad can never be shown again, even if the user comes back from the landing
        // screen.
        loadTimeMillis = 0;

        if(rewardListener == null) return;
        clicked = true;
        rewardListener.onClickRewardAd(this);
    }

    public void onInterstitialAdClosed() {
        Logger.writeLog(Logger.LogLevel.Debug, "Reward - onClosedRewardAd");
        showing = false;
        loadTimeMillis = 0;

        if(rewardListener == null) return;

        rewardListener.onClosedRewardAd(this);
        // Lifecycle callbacks are unregistered here only when a listener is set; otherwise the
        // registration lasts until forceCleanup.
        unregisterLifecycle();
    }

    @Override
    public void onUserRewarded(CaulyRewardItem item) {
        Logger.writeLog(Logger.LogLevel.Debug, "Reward - onUserRewarded");
        // The reward is passed on only when both the ad listener and the per-show reward listener
        // are set; forceCleanup clears the latter.
        if (rewardListener != null && userRewardListener != null) {
            userRewardListener.onUserRewarded(item);
        }
    }

    public void onModuleLoaded() {
    }

    @Override
    public void onCloseLandingScreen() {

    }

    @Override
    public void onShowLandingScreen() {

    }

    @Override
    public void OnCusomMessageReceived(int messageCode, Object message) {
        // CPC dwell measurement begins
        if (messageCode == 1001)
        {
            cpcMeasuring = true;
            android.util.Log.d("CaulyRewardAd", "Reward.cpcMeasure begin");
            return;
        }
        // CPC dwell measurement ends; run any cleanup deferred meanwhile
        if (messageCode == 1002)
        {
            cpcMeasuring = false;
            android.util.Log.d("CaulyRewardAd", "Reward.cpcMeasure end, pendingCleanup=" + pendingCleanup);
            if (pendingCleanup != null)
            {
                // The pending reason is cleared before the cleanup runs, so the deferred cleanup
                // runs once.
                String reason = pendingCleanup;
                pendingCleanup = null;
                forceCleanup(reason);
            }
        }
    }

    @Override
    public void OnAdItemReceived(int code, Object data) {
    }

    /**
     * Weak, so this ad does not keep the host Activity from being collected; isHostActivity
     * compares against it by identity.
     */
    public WeakReference<Activity> hostRef;

    /**
     * Set and cleared only by the custom messages 1001 and 1002.
     */
    public boolean cpcMeasuring;

    public String pendingCleanup;

    /**
     * Identity test that returns false when no request has set a host or when the referenced
     * Activity has been collected.
     */
    public final boolean isHostActivity(Activity activity) {
        return hostRef != null && hostRef.get() == activity;
    }

    public final void putUserParams(HashMap<String, Object> reqInfo) {
        // A null or empty userId is left out of the request with only a warning; customData is
        // likewise sent only when it is non-empty.
        if (!TextUtils.isEmpty(userId)) {
            reqInfo.put("user_id", userId);
        } else {
            Logger.writeLog(Logger.LogLevel.Warn, "Reward - userId is not set. Call setUserId() before requestRewardAd() to enable reward completion tracking.");
        }
        if (!TextUtils.isEmpty(customData)) {
            reqInfo.put("custom_data", customData);
        }
    }

    public CaulyRewardAd() {

    }

    /**
     * Reward ad expire 관리
     * @return 광고를 보여줄 수 있으면 true 아니면 false
     */
    public boolean canShow() {
        // Needs a context and a recorded load. forceCleanup clears context and the load time, so a
        // cleaned-up ad cannot show until a new request loads one.
        if(context != null && loadTimeMillis > 0) {
            // Elapsed time is in milliseconds and is compared with the interval in seconds times
            // 1000. Example: an ad loaded 30 minutes ago gives 1,800,000 ms; under the default of
            // 86400 the limit is 86,400,000, so the ad can be shown.
            long timeAfterLoadSec = (System.currentTimeMillis() - loadTimeMillis);
            int expireIntervalSec = 86400;

            Context ctx = context;
            if (ctx != null) {
                // per-appcode expiry wins when it is a positive number, otherwise the general reward expiry applies
                boolean appCodeExpireFound = false;
                try {
                    HashMap<String, Object> info = adInfo != null ? adInfo.params : null;
                    Object code = info != null ? info.get("appcode") : null;
                    String appCode = (code instanceof String) ? (String) code : null;

                    if (appCode != null && !appCode.isEmpty()) {
                        // A stored per-appcode value of "600" sets the interval to 600 s, so the
                        // same 30-minute-old ad (1,800,000 ≥ 600,000) has expired. A value of 0, a
                        // negative value or a parse failure leaves appCodeExpireFound false.
                        Map<String, String> map = BDPrefUtil.getHashMap(ctx, "CONFIG_INTER_EXPIRE_SEC_MAP");
                        String s = (map != null) ? map.get(appCode) : null;
                        if (s != null && !s.isEmpty()) {
                            expireIntervalSec = Integer.parseInt(s);
                            appCodeExpireFound = expireIntervalSec > 0;
                        }
                    }
                } catch (Throwable ignored) {
                }

                // Also reached when adInfo, its appcode or the map entry is missing; any
                // non-positive per-appcode value parsed above is overwritten here.
                if (!appCodeExpireFound)
                    expireIntervalSec = BDPrefUtil.getIntValue(ctx, "REWARD_EXPIRE_SEC", 86400);
            }
            // A negative elapsed time, as when the clock moved backwards, counts as expired.
            return (timeAfterLoadSec >= 0) && (timeAfterLoadSec < (expireIntervalSec*1000));
        }
        return false;
    }

    /**
     * 보상형 광고를 요청한다.
     *
     * @param activity 광고를 하고 응답을 받기 위한 Activity
     */
    public void requestRewardAd(Activity activity) {
        // A still-valid ad ends the request here: the listener gets the cached result again and no
        // new proxy starts.
        if(canShow()) {
            Logger.writeLog(Logger.LogLevel.Info, "Existing valid reward ad found. Request canceled. Cauly 3.5.47.");
            if(rewardListener != null) rewardListener.onReceiveRewardAd(this, loadCode == 0);
            return;
        }
        // Stops and detaches any previous proxy, so only the new proxy reports to this object.
        if(adProxy != null) {
            cancel();
        }

        context = activity;
        hostRef = new WeakReference<Activity>(activity);
        android.util.Log.d("CaulyRewardAd", "Reward.request() host=" + activity + " adProxyWasNull=" + (adProxy == null));
        Logger.writeLog(Logger.LogLevel.Debug, "Reward - start");

        // A shallow copy, so the keys added below do not end up in adInfo.params; adInfo must be
        // non-null here.
        HashMap<String, Object> reqInfo = (HashMap<String, Object>) adInfo.params.clone();
        reqInfo.put("adType", BDAdProxy.AdType.Reward.ordinal());
        reqInfo.put("sdk_viewtype", "all");
        putUserParams(reqInfo);

        reqInfo.put("closeOnBackKey", false);

        adProxy = new BDAdProxy(reqInfo, activity, activity);
        adProxy.listener = this;
        adProxy.start();
        // Unregistering first leaves a single registration when requests repeat, so each lifecycle
        // event reaches this object once.
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        android.util.Log.d("CaulyRewardAd", "Reward.registerLifecycle host=" + activity);
        // Reset after start, so a click on an earlier ad does not make a stop of this host trigger
        // cleanup.
        clicked = false;
    }


    public final void unregisterLifecycle()
    {
        try
        {
            // Falls back to context when the weak host is gone; failures are swallowed so that the
            // caller's teardown carries on.
            Activity host = hostRef != null ? hostRef.get() : null;
            if (host != null)
            {
                host.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
            else if (context instanceof Activity)
            {
                ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
        catch (Throwable ignored) {}
    }


    public static boolean isActivityGone(Activity a)
    {
        // A null Activity counts as gone, as does one that is finishing or already destroyed.
        if (a == null) return true;
        if (a.isFinishing()) return true;
        return a.isDestroyed();
    }


    public final void forceCleanup(String reason)
    {
        android.util.Log.d("CaulyRewardAd", "Reward.forceCleanup(" + reason + ") adProxyNull=" + (adProxy == null) + " clickCheck=" + clicked + " host=" + (hostRef != null ? hostRef.get() : null));

        // An ad torn down while showing gets no close callback from this path, so the listener
        // hears of it as show failure 202 instead; a listener exception is logged and the cleanup
        // goes on.
        if (showing)
        {
            showing = false;
            CaulyRewardAdListener listener = rewardListener;
            if (listener != null)
            {
                Logger.writeLog(Logger.LogLevel.Warn, "Reward - ad was destroyed while showing (" + reason + ")");
                try
                {
                    listener.onFailedToShowRewardAd(this, 202,
                            "Reward ad was destroyed because the host activity went away (" + reason + ")");
                }
                catch (Throwable ignored)
                {
                    Logger.writeLog(Logger.LogLevel.Warn, "Reward - listener threw on failure notice: " + ignored);
                }
            }
        }

        BDAdProxy p = adProxy;
        if (p != null)
        {
            try
            {
                // Detached before stop, so the stopping proxy can no longer reach this ad through
                // its listener field.
                p.listener = null;
                p.stop();
            }
            catch (Throwable ignored) {}
            adProxy = null;
            android.util.Log.d("CaulyRewardAd", "Reward.forceCleanup -> BDAdProxy.stop() done");
        }
        // The rest clears every per-request reference and the load time; rewardListener and adInfo
        // stay, so the same object can request again unless destroy() has cleared them.
        unregisterLifecycle();
        hostRef = null;
        context = null;
        userRewardListener = null;
        loadTimeMillis = 0;
        android.util.Log.d("CaulyRewardAd", "Reward.forceCleanup done (refs cleared)");
    }


    @Override
    public void onActivityStarted(@NonNull Activity activity) {}


    @Override
    public void onActivityStopped(@NonNull Activity activity)
    {
        android.util.Log.d("CaulyRewardAd", "Reward.onActivityStopped activity=" + activity + " isHost=" + isHostActivity(activity) + " dead=" + isActivityGone(activity) + " clickCheck=" + clicked + " adProxyNull=" + (adProxy == null));
        // Registered on the Application, this callback fires for every activity, so anything but
        // the current request's host is ignored.
        if (!isHostActivity(activity)) return;

        // A finishing or destroyed host is cleaned up at once, whatever state the ad is in.
        if (isActivityGone(activity))
        {
            forceCleanup("onActivityStopped");
            return;
        }

        // Without a click the host is only backgrounded, and the loaded ad is kept for a later
        // show.
        if (!clicked)
        {
            return;
        }

        if (showing) {
            android.util.Log.d("CaulyRewardAd", "Reward.cleanup skipped - ad is still showing, user may return from landing");
            return;
        }

        // During the measurement the cleanup is only recorded, and the end message (1002) runs it
        // with the reason "deferred-cpc".
        if (cpcMeasuring) {
            pendingCleanup = "deferred-cpc";
            android.util.Log.d("CaulyRewardAd", "Reward.cleanup deferred for CPC dwell measurement");
            return;
        }

        // Reached only for a clicked, non-showing ad on a live, stopped host, for example when a
        // click has taken the user to a landing page after the ad closed.
        forceCleanup("onActivityStopped");
    }


    @Override
    public void onActivityDestroyed(@NonNull Activity activity)
    {
        android.util.Log.d("CaulyRewardAd", "Reward.onActivityDestroyed activity=" + activity + " isHost=" + isHostActivity(activity) + " adProxyNull=" + (adProxy == null));
        if (!isHostActivity(activity)) return;
        // A destroyed host always triggers cleanup, with no check of the click, showing or
        // measurement state.
        forceCleanup("onActivityDestroyed");
    }


    @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {}
    @Override public void onActivityResumed(@NonNull Activity activity) {}
    @Override public void onActivityPaused(@NonNull Activity activity) {}
    @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}

    /**
     * 보상형 광고를 요청한다.
     *
     * @param activity 광고를 하고 응답을 받기 위한 Activity
     * @param target 광고를 보여줄 ViewGroup
     */
    public void requestRewardAd(Activity activity, ViewGroup target) {
        if(canShow()) {
            Logger.writeLog(Logger.LogLevel.Info, "Existing valid reward ad found. Request canceled. Cauly 3.5.47.");
            if(rewardListener != null) rewardListener.onReceiveRewardAd(this, loadCode == 0);
            return;
        }
        if(adProxy != null) {
            cancel();
        }
        this.context = activity;
        hostRef = new WeakReference<Activity>(activity);
        android.util.Log.d("CaulyRewardAd", "Reward.request(custom) host=" + activity + " viewGroup=" + target + " adProxyWasNull=" + (adProxy == null));
        Logger.writeLog(Logger.LogLevel.Debug, "Reward - start");

        HashMap<String, Object> reqInfo = (HashMap<String, Object>) adInfo.params.clone();
        reqInfo.put("adType", BDAdProxy.AdType.Reward.ordinal());
        reqInfo.put("sdk_viewtype", "all");
        putUserParams(reqInfo);

        // Same request as the one-argument form plus these keys; viewgroup_id carries the
        // ViewGroup object itself.
        reqInfo.put("custom_instl", "y");
        reqInfo.put("closeOnBackKey", false);
        reqInfo.put("viewgroup_id", target);

        adProxy = new BDAdProxy(reqInfo, activity, activity);
        adProxy.listener = this;
        adProxy.start();
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        android.util.Log.d("CaulyRewardAd", "Reward.registerLifecycle(custom) host=" + activity);
        clicked = false;
    }

    /**
     * 보상형 광고를 요청한다.
     *
     * @param activity 광고를 하고 응답을 받기 위한 Activity
     * @param screen_size 광고 사이즈 (eg : 320x480, 480x320)
     */
    public void requestRewardAd(Activity activity, String screen_size) {
        if(canShow()) {
            Logger.writeLog(Logger.LogLevel.Info, "Existing valid reward ad found. Request canceled. Cauly 3.5.47.");
            if(rewardListener != null) rewardListener.onReceiveRewardAd(this, loadCode == 0);
            return;
        }
        // "320x480" splits into two parts and is accepted, while "320" gives one part and
        // "320x480x1" three, and both are rejected with code 0. The canShow shortcut above runs
        // before this check.
        String[] strs = screen_size.split("x");
        if(strs.length == 2) {
            if(adProxy != null) {
                cancel();
            }
            this.context = activity;
            hostRef = new WeakReference<Activity>(activity);
            android.util.Log.d("CaulyRewardAd", "Reward.request(screen_size) host=" + activity + " screen_size=" + screen_size + " adProxyWasNull=" + (adProxy == null));
            Logger.writeLog(Logger.LogLevel.Debug, "Reward - start");

            HashMap<String, Object> reqInfo = (HashMap<String, Object>) adInfo.params.clone();
            reqInfo.put("adType", BDAdProxy.AdType.Reward.ordinal());
            reqInfo.put("sdk_viewtype", "all");
            putUserParams(reqInfo);

            reqInfo.put("custom_instl", "y");
            reqInfo.put("closeOnBackKey", false);
            reqInfo.put("ad_customSize", screen_size);

            adProxy = new BDAdProxy(reqInfo, activity, activity);
            adProxy.listener = this;
            adProxy.start();
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            android.util.Log.d("CaulyRewardAd", "Reward.registerLifecycle(screen_size) host=" + activity);
            clicked = false;
        } else {
            // Without a listener, a malformed size is dropped with no notice and no request.
            if(rewardListener != null) {
                rewardListener.onFailedToReceiveRewardAd(this, 0, "screen_size not allow, Please check the screen_size type.");
                return;
            }
        }
    }

    /**
     * 요청한 보상형 광고를 보여준다.
     *
     * @param activity 광고를 보여줄 activity
     * @param listener 사용자가 보상을 받았을 때 호출할 보상 콜백 리스너 객체
     */
    public void show(Activity activity, CaulyUserEarnedRewardListener listener) {
        // The context is set before canShow, which needs it non-null, and the reward listener is
        // kept for onUserRewarded.
        this.context = activity;
        this.userRewardListener = listener;
        if(canShow() == true) {
            Logger.writeLog(Logger.LogLevel.Debug, "Cauly SDK QA: Reward - 현재 객체의 유효한 광고 표시");
            adProxy.sendMessage(19, null, context);
            showing = true;
            if(rewardListener == null) return;
            rewardListener.onShowRewardAd(this);
            return;
        }

        // Failure 200 always comes first; onTimeout follows only when a load is recorded, meaning
        // the ad expired rather than never loaded. Example: an ad loaded 25 hours ago under the
        // default of 86400 s gets both callbacks.
        if(rewardListener != null) {
            rewardListener.onFailedToShowRewardAd(this, 200, "No valid reward ad available. Please request an ad before attempting to show it.");
            if(rewardListener != null && context != null && loadTimeMillis > 0) {
                rewardListener.onTimeout(this, "Unfortunately reward interval time has expired");
            }
        }
        Logger.writeLog(Logger.LogLevel.Warn, "No valid reward ad available. Please request an ad before attempting to show it.");
    }

    /**
     * 광고요청을 cancel 하고 자원을 free 시킨다. Reward ad 의 자원을 해제한다.
     */

    public void cancel() {
        // Only stops and drops the proxy; the load time, host reference, lifecycle registration
        // and reward listener stay as they are, unlike in forceCleanup.
        if(adProxy == null) return;
        Logger.writeLog(Logger.LogLevel.Debug, "Reward - cancel");
        adProxy.listener = null;
        adProxy.stop();
        adProxy = null;
    }

    /**
     * Reward ad 를 해제한다.
     */
    public void destroy() {
        // After this, a new request needs setAdInfo again, because requests clone adInfo.params.
        forceCleanup("destroy");
        this.rewardListener = null;
        this.adInfo = null;
    }
    /**
     * 광고 수신 리스너 객체를 설정한다.
     *
     * @param listener 광고 수신 리스너
     */
    public void setRewardAdListener(CaulyRewardAdListener listener) {
        rewardListener = listener;
    }

    /**
     * 광고의 광고 정보 객체를 설정한다.
     *
     * @param adInfo 광고 정보 객체
     */
    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * 보상형 광고 콜백에서 사용자를 식별하기 위한 식별자를 설정한다. 요청 전에 호출하면 광고 요청에 함께 전달된다.
     *
     * @param userId 사용자 식별자(예: 앱 내 user id). 설정하지 않으면 null
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 보상형 광고 콜백에 함께 전달할 사용자 정의 데이터. 요청 전에 호출하면 광고 요청에 함께 전달된다.
     *
     * @param customData 임의로 설정. 설정하지 않으면 null
     */
    public void setCustomData(String customData) {
        this.customData = customData;
    }

    /**
     * Map 형태의 사용자 정의 데이터. 요청 전에 호출하면 광고 요청에 함께 전달된다.<br/>
     * <b>map의 데이터는 JSON Object 구조의 문자열로 변환되어 전송된다.</b><br/><br/>
     * @param data 임의로 설정.
     */
    public void setCustomData(Map<String, String> data) {

        // Stays null for a null or empty map, which clears any earlier custom data; both
        // setCustomData overloads write the same field, so the last call wins.
        String result = null;
        if (data != null && !data.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            boolean isFirstItem = true;

            // Keys are sorted and null keys dropped, so the output order is fixed. Example: {b=2,
            // a=null} becomes {"a":"","b":"2"}, because a null value is sent as an empty string.
            Set<String> keys = new TreeSet<>();
            for (String k : data.keySet()) {
                if (k != null) keys.add(k);
            }
            for(String key: keys) {
                if (key == null)
                {
                    continue;
                }
                String value = data.get(key);

                if (!isFirstItem)
                {
                    sb.append(',');
                }

                // key/value를 JSON 문자열로 안전하게 이스케이프한다 (key 특수문자 → invalid JSON 방지).
                sb.append(JSONObject.quote(key)).append(':').append(JSONObject.quote(value != null ? value : ""));
                isFirstItem = false;
            }
            sb.append('}');
            // A map whose only key is null writes nothing, leaving result null rather than "{}".
            if (!isFirstItem)
            {
                result = sb.toString();
            }

        }

        this.customData = result;
    }

}
