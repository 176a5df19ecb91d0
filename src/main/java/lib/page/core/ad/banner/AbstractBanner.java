/*
 * Base class for one ad network's banner in a waterfall driven by BannerManager. A subclass is
 * bound to an activity (which registers it on EventBus), is attached to a container, and feeds its
 * SDK callbacks into onLoad2, onFail, onClick2 and onImpression2. Those entry points move to the
 * main thread and drop the callback once the activity is finishing or destroyed. The done flag
 * lets only the first load or fail result act; later ones are just logged as second events. When
 * the activity has a manager, a loaded banner becomes its current banner and posts an
 * AdPauseEvent, so banners of the same activity class hide and release, while a PagePauseEvent for
 * its own activity always tears it down.
 */
package lib.page.core.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Locale;

import lib.page.core.BaseActivity2;
import lib.page.core.BaseApplication2;
import lib.page.core.ad.AdClickNotifier;
import lib.page.core.ad.AdTapAudit;
import lib.page.core.ad.BannerIdHandler;
import lib.page.core.ad.BannerManager;
import lib.page.core.connection.AdData;
import lib.page.core.events.AdPauseEvent;
import lib.page.core.events.PagePauseEvent;
import lib.page.core.util.CLog;
import lib.page.core.util.EventLogger;
import lib.page.core.util.SampledEvent;
import lib.page.core.util.SampledEventRepository;
import lib.page.core.util.ScreenStateManager;
import lib.page.core.util.ViewExtensions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractBanner {
    public String logTag = "ADDEV_AD";
    /**
     * Shared by every banner instance; posts work to the main looper for runOnMainThread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseActivity2 activity;
    /**
     * Set by the first onFail or onLoad2, and by hide(); once true, further load or fail callbacks
     * are only logged as the second event types.
     */
    public boolean done = false;
    public View bannerView;
    public boolean ready = false;

    /**
     * These strings are internal event type keys compared with equals in toEventName and
     * createBundle; they are mapped to other names before anything is sent.
     */
    public String eventRequest = "request_ad_";

    public String eventLoaded = "loaded_ad_";       // first time ok
    public String eventLoaded2 = "loaded2_ad_";     // loaded callback double
    public String eventError = "error_ad_";         // first time fail
    public String eventError2 = "error2_ad_";       // fail callback double
    public String eventTimeout = "timeout_ad_";

    public String eventClick = "onclick_ad_";
    public String eventImpression = "imp_ad_";

    public String unitId;

    public ViewGroup container = null;
    public String appVersion;
    public AdData.KeysetModel keysetModel;
    /**
     * Either resolved from the keyset model or an empty map; read by getConfigString and for the
     * refresh duration in onLoad2.
     */
    public HashMap keysetMap;
    /**
     * Set by a subclass's SDK setup during bindActivity; the subclasses' attach2 reports "NOT init
     * SDK" through onFail while it is false.
     */
    public boolean sdkInitialized = false;
    public BannerIdHandler idHandler = BannerIdHandler.getInstance();

    public AbstractBanner(String unitId, AdData.KeysetModel keysetModel) {
        this.unitId = unitId;
        this.keysetModel = keysetModel;
        // A null keyset gives an empty map, so every getConfigString lookup falls through to the
        // string resources.
        keysetMap = keysetModel == null ? new HashMap<String, String>() : keysetModel.resolveKeys();
    }

    protected AbstractBanner() {
        this(null, null);
    }

    public abstract String getNetworkName();

    /**
     * Hook for subclass cleanup; empty here and reached through release().
     */
    public void onRelease() {
        // Subclasses release their SDK resources here.
    }

    /** Releases the network's resources; subclasses that override it call super. */
    public void release() {
        onRelease();
    }

    /**
     * Setting done here means a result that arrives after hiding is logged as a second event
     * instead of showing the banner.
     */
    public void hide() {
        done = true;
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    public void logEvent(String eventType) {
        // Nothing is logged while BannerManager reports itself disabled.
        if (!BannerManager.Companion.isEnabled()) return;

        Context context = BaseApplication2.getAppContext2();
        Bundle bundle = createBundle(eventType);

        // Only first and second load events hand their bundle to the manager's applyPendingBundle
        // before it is sent.
        if (eventType.equals(eventLoaded) || eventType.equals(eventLoaded2)) {
            BaseActivity2 act = activity;
            BannerManager mgr = act == null ? null : act.getAdController();
            if (mgr != null) {
                mgr.applyPendingBundle(bundle);
            }
        }

        String eventName = toEventName(eventType);
        // In a sample-target package only request events are stored locally with sampled=1 and not
        // sent; all other event types still go to EventLogger.
        if (SampledEventRepository.isSampleTargetPackage(context) && eventType.equals(eventRequest)) {
            bundle.putString("sampled", "1");
            new SampledEventRepository(context).insertSampledEvent(
                    new SampledEvent(0L, eventName, System.currentTimeMillis(), bundle)
            );
            return;
        }

        EventLogger.sendEventLog(eventName, bundle);
    }

    /**
     * Unlike logEvent, in a sample-target package every error event is stored as sampled rather
     * than only requests, and the bundle also carries APP_VERSION and ERROR_MSG.
     */
    public void logErrorEvent(String eventType, String errorMsg) {
        if (!BannerManager.Companion.isEnabled()) return;

        Context context = BaseApplication2.getAppContext2();
        Bundle bundle = createBundle(eventType);

        bundle.putString("APP_VERSION", appVersion);
        // Keeps at most the first 490 characters, so a 600-character message is cut to indices 0
        // to 489; a null message stays null.
        bundle.putString("ERROR_MSG", errorMsg != null && errorMsg.length() > 490 ? errorMsg.substring(0, 490) : errorMsg);

        String eventName = toEventName(eventType);
        if (SampledEventRepository.isSampleTargetPackage(context)) {
            bundle.putString("sampled", "1");
            new SampledEventRepository(context).insertSampledEvent(
                    new SampledEvent(0L, eventName, System.currentTimeMillis(), bundle)
            );
            return;
        }

        EventLogger.sendEventLog(eventName, bundle);
    }

    /**
     * First and second load or fail events share one name and are told apart by the "second"
     * bundle entry; an unknown type such as "custom_ad_x" falls through to "ad_banner_customx".
     */
    public final String toEventName(String eventType) {
        if (eventType.equals(eventRequest)) {
            return "ad_banner_request";
        }
        if (eventType.equals(eventError) || eventType.equals(eventError2)) {
            return "ad_banner_fail";
        }
        if (eventType.equals(eventLoaded) || eventType.equals(eventLoaded2)) {
            return "ad_banner_load";
        }
        if (eventType.equals(eventImpression)) {
            return "ad_banner_imp";
        }
        if (eventType.equals(eventClick)) {
            return "ad_banner_click";
        }
        if (eventType.equals(eventTimeout)) {
            return "ad_banner_timeout";
        }
        return "ad_banner_" + eventType.replace("_ad_", "");
    }

    /**
     * 이벤트 로그를 캡처 한다.
     */
    public void onRequest() {
        CLog.d(logTag, unitId + " onRequest!!");
        // Reading the field once makes the null check and the getAdController call use the same
        // reference.
        BaseActivity2 act = activity; // ★ 로컬 변수 참조
        BannerManager mgr = act == null ? null : act.getAdController();
        if (mgr != null) {
            mgr.showStatus(unitId, BannerManager.Companion.getStatusRequest(), getNetworkName());
        }

        logEvent(eventRequest);
    }

    public void onFail(String errorMsg) {
        // Off the main thread the call is reposted through failOnMain and this invocation stops;
        // on the main thread it continues below.
        if (runOnMainThread(() -> failOnMain(errorMsg))) {
            return;
        }
        // A failure after the banner already finished is only logged as a second error.
        if (done) {
            logErrorEvent(eventError2, errorMsg);
        } else {
            done = true;
            CLog.d(logTag, unitId + " onFail!! :: " + errorMsg);
            logErrorEvent(eventError, errorMsg);
            BannerManager mgr = activity.getAdController();
            // Called directly with a null banner and this banner's own activity, the class names
            // match and nothing is excluded, so this banner hides, releases and unregisters itself
            // before the manager retries.
            onPauseEvent(new AdPauseEvent(activity, null));
            if (mgr != null) {
                mgr.showStatus(unitId, BannerManager.Companion.getStatusFail(), getNetworkName());
                // The manager is told to retry only on the first failure and only when the
                // activity has one.
                mgr.retryBannerLoad();
            }
        }
    }

    public void onLoad2() {
        if (runOnMainThread(this::onLoad2)) {
            return;
        }

        // Runs for duplicate loads too, so the tap audit always reflects the latest load callback.
        AdTapAudit.setAdInfo(getNetworkName() + "/" + unitId);
        if (done) {
            logEvent(eventLoaded2);
            return;
        }
        done = true;
        CLog.d(logTag, unitId + " onLoad!!");

        try {
            // With no view the banner stays marked done but nothing is shown and no load event is
            // logged.
            if (bannerView != null) {
                // container에 배너뷰 제외한 모든 자식 뷰 삭제
                for (int i = container == null ? -1 : container.getChildCount() - 1; i >= 0; i--) {
                    View v = container.getChildAt(i);
                    if (v == bannerView) {
                        continue;
                    }
                    container.removeView(v);
                }

                bannerView.setVisibility(View.VISIBLE);
                ViewExtensions.INSTANCE.clearKeepScreenOnDelayed(activity, bannerView, 3000L);

                BannerManager mgr = activity.getAdController();
                if (mgr != null) {
                    // Posting the pause event with this banner as its sender makes every other
                    // registered banner of the same activity class tear down, while this one skips
                    // itself.
                    mgr.setCurrentBanner(this);

                    // Tell the other banners of this activity to clean up
                    EventBus.getDefault().post(new AdPauseEvent(activity, this));

                    mgr.showStatus(unitId, BannerManager.Companion.getStatusLoad(), getNetworkName());
                    mgr.onWaterfallLoaded(this);

                    // "duration" is read from the keyset as text. Any exception here is recorded
                    // to Crashlytics, and the load event is then never logged.
                    Object duration = keysetMap.get("duration");
                    // The keyset's duration is passed as text, or null when absent, and the
                    // manager turns it into the refresh delay.
                    mgr.scheduleRefresh(mgr.getDuration(getNetworkName(), duration == null ? null : String.valueOf(duration)));
                    // The load event is only logged when the activity has a manager and every
                    // earlier step succeeded.
                    logEvent(eventLoaded);
                }
            }
        } catch (Exception e1) {
            FirebaseCrashlytics.getInstance().recordException(e1);
        }
    }

    public void attachView(ViewGroup container, View bannerView) {
        // Off the main thread this is reposted through attachViewOnMain; a null container then
        // does nothing.
        if (runOnMainThread(() -> attachViewOnMain(container, bannerView))) {
            return;
        }
        if (container == null) return;

        // A view can have only one parent, so its old parent is emptied entirely, not just of this
        // view, before addView.
        ViewParent vp = bannerView.getParent();
        if (vp != null) {
            if (vp instanceof ViewGroup) {
                CLog.e("Remove Views");
                ((ViewGroup) vp).removeAllViews();
            }
        }

        // Fills the container and aligns to its bottom, unlike attachCentered, which wraps content
        // and centers it.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        CLog.e("ADDEV", "GROUP :: " + container + " VIEW :: " + bannerView + " :: " + adParams);
        container.addView(bannerView, adParams);
    }

    public void attachCentered(ViewGroup container, View bannerView) {
        if (runOnMainThread(() -> attachCenteredOnMain(container, bannerView))) {
            return;
        }
        if (container == null) return;

        ViewParent vp = bannerView.getParent();
        if (vp != null) {
            if (vp instanceof ViewGroup) {
                CLog.e("OldParent Exist");
                ((ViewGroup) vp).removeAllViews();
            }
        }

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(bannerView, adParams);
    }

    /**
     * Records the container and logs a request but builds no view and returns null; subclasses
     * call it through super.attach2 and then create and load their own view.
     */
    public View attach(ViewGroup container) {
        this.container = container;
        onRequest();
        return null;
    }

    /** What BannerManager calls; banners written against attach() are reached through it. */
    public View attach2(ViewGroup container) {
        return attach(container);
    }

    /**
     * 광고 생성시 피드백을 주기 위하여 공통 파라미터를 설정 하여 bundle을 생성하여 반환 한다.
     *
     * @param event event type
     * @return bundle
     */
    public final Bundle createBundle(String event) {
        Context context = BaseApplication2.getAppContext2();

        Bundle bundle = new Bundle();
        bundle.putString("ad_type", getNetworkName());
        // Normalizes the unit id, e.g. "Ab-C d" becomes "Ab_C d", then "Ab_Cd", then "ab_cd".
        bundle.putString("unit", unitId.replaceAll("-", "_").replaceAll(" ", "").toLowerCase(Locale.ENGLISH));
        bundle.putString("PACKAGE", context.getPackageName());
        bundle.putString("USER_STATE", getUserState());

        // Marks duplicate load and fail callbacks so they can be told apart from first results
        // under the same event name.
        if (event.equals(eventError2) || event.equals(eventLoaded2)) {
            bundle.putString("second", "1");
        }
        return bundle;
    }

    public String getConfigString(String key) {
        try {
            // A keyset value wins; a missing or empty one falls back to the app's string resource
            // of the same name, and any failure, such as a non-String value or no such resource,
            // returns an empty string.
            String value = (String) keysetMap.get(key);
            if (value == null || value.isEmpty()) {
                int id = BaseApplication2.getAppContext2().getResources().getIdentifier("@string/" + key, "string", BaseApplication2.getAppContext2().getPackageName());
                return BaseApplication2.getAppContext2().getString(id);
            } else {
                return value;
            }
        } catch (Exception e) {
            return "";
        }
    }

    public String getConfigOrDefault(String key, String defaultValue) {
        String value = getConfigString(key);
        // Any empty result, whether from a missing key or a failed lookup, yields the default.
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    // ========== 방어 로직 ==========


    /**
     * 콜백 스레드 안전성
     * SDK 콜백이 백그라운드 스레드에서 올 수 있으므로,
     * 모든 콜백 진입점에서 메인 스레드로 전환하여
     * Activity 라이프사이클과의 레이스 컨디션을 방지한다.
     * <p>
     * Activity가 이미 finishing/destroyed 상태이면 콜백을 무시한다.
     */
    public final boolean runOnMainThread(Runnable action) {
        // Returns false on the main thread so the caller goes on inline; otherwise it posts the
        // action and returns true so the caller returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }

        // The posted action runs later on the main thread, where the re-entered method finds
        // itself on the main looper and proceeds, and only if the activity is still alive.
        mainHandler.post(() -> runIfAlive(action));
        return true;
    }

    /**
     * These wrappers re-enter the public method once on the main thread, where runOnMainThread
     * returns false.
     */
    public final void attachViewOnMain(ViewGroup container, View bannerView) {
        attachView(container, bannerView);
    }

    public final void attachCenteredOnMain(ViewGroup container, View bannerView) {
        attachCentered(container, bannerView);
    }

    public final void failOnMain(String errorMsg) {
        onFail(errorMsg);
    }

    /**
     * 콜백 실행 전 Activity 생존 검증.
     * destroyed / finishing 상태면 콜백을 무시하고 로그만 남긴다.
     */
    public final void runIfAlive(Runnable action) {
        Activity act = activity;
        if (act != null && !act.isDestroyed() && !act.isFinishing()) {
            action.run();
        } else {
            CLog.d(logTag, unitId + " skip callback - activity gone");
        }
    }

    public void onClick2() {
        CLog.d(logTag, getNetworkName() + " onClick!!");
        // Notifies the shared click listener with the "banner" type before logging the click
        // event.
        AdClickNotifier.notifyClick("banner");
        logEvent(eventClick);
    }

    public void onImpression2() {
        logEvent(eventImpression);
    }

    public View getBannerView() {
        return bannerView;
    }

    /** The banner's view under the name some banners use for it. */
    public View getAdView() {
        return bannerView;
    }

    public void setAdView(View view) {
        bannerView = view;
    }

    /**
     * Registers for pause events before storing the activity; registration is undone only by the
     * two pause handlers, and subclasses call this before setting up their SDK.
     */
    public AbstractBanner bindActivity(BaseActivity2 activity) {
        EventBus.getDefault().register(this);
        this.activity = activity;
        appVersion = getAppVersion();
        return this;
    }

    public String getUserState() {
        try {
            // Finishing is checked before destroyed, so an activity that is both reports
            // "finishing".
            if (activity == null) return "no_activity";
            if (activity.isFinishing()) return "finishing";
            if (activity.isDestroyed()) return "destroyed";

            Lifecycle.State state = activity.getLifecycle().getCurrentState();
            String name;
            // STARTED maps to "paused" and CREATED to "stopped"; other states are lowercased, e.g.
            // INITIALIZED gives "initialized". A screen that is off appends "_lcd_off", as in
            // "paused_lcd_off".
            switch (state) {
                case RESUMED:
                    name = "resumed";
                    break;
                case STARTED:
                    name = "paused";
                    break;
                case CREATED:
                    name = "stopped";
                    break;
                default:
                    name = state.name().toLowerCase(Locale.ENGLISH);
                    break;
            }

            if (!ScreenStateManager.INSTANCE.isScreenOn()) {
                name += "_lcd_off";
            }
            return name;
        } catch (Exception e) {
            return "unknown";
        }
    }

    public String getAppVersion() {
        Context context = BaseApplication2.getAppContext2();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = packageInfo.versionName;
            // Concatenation turns a null versionName into the text "null"; only a missing package
            // gives an empty string.
            return "" + version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getUnitId() {
        return unitId;
    }

    public BaseActivity2 getMActivity() {
        return activity;
    }

    /** Value of the key in this unit's keyset, else the string resource of that name. */
    public String getAdKey(String key) {
        return getConfigString(key);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseEvent(AdPauseEvent evt) {
        try {
            // 같은 아이디지만 타 액티비티에서 리로딩됬다면, 지우면 안된다.
            CLog.d(logTag, "onPauseEvent!! :: " + unitId + " :: " + activity.getClass().getSimpleName() + "_" + evt.banner);
            // Matches activities by simple class name rather than by instance, and only the banner
            // named in the event escapes teardown; a null banner spares none.
            if (activity.getClass().getSimpleName().equals(evt.activity.getClass().getSimpleName()) && (evt.banner == null || evt.banner != this)) {
                CLog.e(logTag, "remove!! :: " + unitId + " :: " + evt.banner);
                hide();
                release();
                EventBus.getDefault().unregister(this);
                // Nulling the view lets a subclass's attach2 build a fresh view next time.
                if (bannerView != null && container != null) {
                    container.removeView(bannerView);
                    bannerView = null;
                }
            }
        } catch (Exception e) {
            // Exceptions are recorded to Crashlytics instead of being thrown to EventBus.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onPauseEvent(PagePauseEvent e) {
        // Matches by activity instance and spares no banner, so every banner bound to that
        // activity is torn down.
        if (activity != null && e.activity == activity) {
            // Page back/destroy는 무조건 정리한다.
            hide();
            release();
            EventBus.getDefault().unregister(this);
            if (bannerView != null && container != null) {
                container.removeView(bannerView);
                bannerView = null;
            }
        }
    }

    /**
     * True only when this unit id equals the first id in the handler's list; a null or empty list,
     * or any exception, gives false.
     */
    public boolean isActiveUnit() {
        try {
            if (idHandler.unitIds == null || idHandler.unitIds.isEmpty()) {
                return false;
            }
            return idHandler.unitIds.get(0).equals(unitId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
