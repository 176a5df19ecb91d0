/*
 * Runs SDK start-up once, on the main looper, and hands the result to every caller's listener.
 * initialize posts its work to the main handler and queues the listener. The first call then
 * starts three things: a device ID request, a server configuration prefetch and a 3000 ms timeout.
 * Each request reports through markReady. finishInitialize runs once, when both are ready, when
 * the timeout fires or on an early error. The static flags and the listener queue are only changed
 * inside these posted runnables. getAdId separately races its own ID request against a 5000 ms
 * timer, and registerWebView keeps one bridge per WebView.
 */
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fsn.cauly.reward.Command2;
import com.fsn.cauly.reward.ConfigCommand;
import com.fsn.cauly.reward.ContextHolder;
import com.fsn.cauly.reward.DeviceIdManager;
import com.fsn.cauly.reward.ResultCommand;
import com.fsn.cauly.blackdragoncore.utils.AdIdUtils;
import com.fsn.cauly.blackdragoncore.utils.Logger;
import com.fsn.cauly.blackdragoncore.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SDK 초기화, 광고 ID 조회, 웹뷰 브리지 등록을 위한 진입점.
 */
public final class Cauly {
    /**
     * Result codes given to listeners; INIT_SUCCESS is also reported when the configuration wait
     * times out.
     */
    public static final int INIT_SUCCESS = 0;
    public static final int INIT_ERROR_INNER = -100;
    public static final int INIT_ERROR_INVALID_APP_CODE = 400;

    /**
     * If both readiness signals have not arrived within this many milliseconds, initialization
     * still finishes with INIT_SUCCESS.
     */
    private static final int PREFETCH_TIMEOUT_MS = 3000;
    /**
     * Upper wait for each getAdId call before it falls back to the stored ID.
     */
    private static final int GET_ID_TIMEOUT_MS = 5000;

    /**
     * Weak keys let an entry go once its WebView is no longer referenced elsewhere; at most one
     * bridge is kept per WebView.
     */
    public static final Map<WebView, CaulyWebBridge> bridges = new WeakHashMap<WebView, CaulyWebBridge>();

    /**
     * Listeners waiting for an initialization that is still in progress; finishInitialize empties
     * it.
     */
    public static final List<CaulyInitListener> pendingListeners = new ArrayList<CaulyInitListener>();

    public static Handler mainHandler;
    public static Context appContext;

    /**
     * initStarted lets only the first call do the start-up work; initialized makes later calls
     * answer at once with the stored initCode and initMessage.
     */
    public static boolean initStarted;
    public static boolean initialized;
    /**
     * Both flags must be true for the normal success path.
     */
    public static boolean adIdReady;
    public static boolean configReady;
    public static int initCode;
    public static String initMessage = "";

    /**
     * 콜백과 지연 실행을 메인 루퍼에서 처리하는 핸들러를 돌려준다.
     */
    public static Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void initialize(final CaulyInitConfig config, final CaulyInitListener listener) {
        initialize(ContextHolder.context, config, listener);
    }

    public static void initialize(final Context context, final CaulyInitConfig config, final CaulyInitListener listener) {
        // Posting runs every state check on the main thread, so calls from any thread are handled
        // one at a time.
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Already finished: reply directly with the stored result without queuing the
                // listener.
                if (initialized) {
                    if (listener != null) {
                        listener.onInitialized(initCode, initMessage, getAdIdInfo(appContext));
                    }
                    return;
                }

                // The listener is queued before the initStarted check, so a second call made
                // during start-up is still notified when the first one finishes.
                if (listener != null) {
                    pendingListeners.add(listener);
                }
                if (initStarted) {
                    return;
                }
                initStarted = true;

                // No context: finish with INIT_ERROR_INNER; appContext stays null, so listeners
                // get an ID info with reason "no context".
                if (context == null) {
                    finishInitialize(INIT_ERROR_INNER, "no context");
                    return;
                }

                appContext = context.getApplicationContext();
                ContextHolder.setContext(appContext);

                // A null config counts as an empty app code and ends with
                // INIT_ERROR_INVALID_APP_CODE (400).
                String appCode = config != null ? config.getAppCode() : "";
                if (TextUtils.isEmpty(appCode)) {
                    Logger.log(Logger.Level.Error, "Cauly.initialize - appCode is empty");
                    finishInitialize(INIT_ERROR_INVALID_APP_CODE, "appCode is empty");
                    return;
                }

                Logger.log(Logger.Level.Debug, "Cauly.initialize - started. appCode=" + appCode);

                AdIdUtils.prepare(appContext);

                // The timeout is armed before either request starts; finishInitialize removes it.
                mainHandler().postDelayed(timeoutTask, PREFETCH_TIMEOUT_MS);

                // ID readiness: the callback marks only the ID side ready, passing the stored
                // EN_ID preference (default false).
                DeviceIdManager.requestSCode(appContext, PreferenceUtils.getBoolean(appContext, "EN_ID", false), new DeviceIdManager.SCodeListener() {
                    @Override
                    public void onSCodeReady(Context context) {
                        markReady(true, false);
                    }
                });

                // If building or starting the prefetch throws, the configuration side is still
                // marked ready, so start-up does not have to wait for the timeout.
                try {
                    // 서버 설정을 미리 받아 둔다. 완료되면 실패 여부와 관계없이 준비된 것으로 본다.
                    ConfigCommand prefetch = new ConfigCommand(appContext,
                            appCode,
                            DeviceIdManager.getUrlPrefix(appContext) + "/xconf.cauly.co.kr");
                    prefetch.retryEnabled = false;
                    prefetch.commandListener = new Command2.CommandListener() {
                        @Override
                        public void onCommandCompleted(Command2 command) {
                            // A non-zero result code is only logged; it never changes the code
                            // reported to listeners.
                            if (command != null) {
                                ResultCommand result = (ResultCommand) command;
                                if (result.resultCode != 0) {
                                    Logger.log(Logger.Level.Debug, "Cauly.initialize - fail to prefetch the server configuration: " + result.resultCode);
                                }
                            }
                            markReady(false, true);
                        }
                    };
                    prefetch.execute();
                } catch (Throwable e2) {
                    Logger.log(Logger.Level.Debug, "Cauly.initialize - fail to start the server configuration request: " + e2);
                    markReady(false, true);
                }
            }
        });
    }

    /**
     * Runs on the main handler PREFETCH_TIMEOUT_MS after start unless finishInitialize removed it
     * first.
     */
    public static final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // 서버 설정을 기다리다 시간이 초과되어도 성공으로 끝낸다.
            finishInitialize(INIT_SUCCESS, "timed out waiting for the server configuration");
        }
    };

    /**
     * Each call sets only its own flag, so the two signals may arrive in either order. For
     * example, the ID arrives first and sets adIdReady; later the configuration sets configReady,
     * both are true, and initialization finishes. The work is posted so the flags change on the
     * main thread whichever thread the callback came from.
     */
    public static void markReady(final boolean idState, final boolean configState) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (idState) {
                    adIdReady = true;
                }
                if (configState) {
                    configReady = true;
                }
                if (adIdReady && configReady) {
                    finishInitialize(INIT_SUCCESS, "success");
                }
            }
        });
    }

    public static void finishInitialize(final int code, final String message) {
        // Once-only guard: a late markReady or timeout after finishing does nothing.
        if (initialized) {
            return;
        }
        initialized = true;
        mainHandler().removeCallbacks(timeoutTask);
        initCode = code;
        initMessage = message;
        CaulyAdIdInfo info = getAdIdInfo(appContext);
        Logger.log(Logger.Level.Debug, "Cauly.initialize - finished. code=" + initCode
                + ", message=" + initMessage + ", adId=" + info);
        // A snapshot is iterated and the queue is cleared, so each queued listener is called once.
        ArrayList<CaulyInitListener> listeners = new ArrayList<CaulyInitListener>(pendingListeners);
        pendingListeners.clear();
        for (CaulyInitListener registeredListener : listeners) {
            // A listener that throws is logged and does not stop the ones after it.
            try {
                registeredListener.onInitialized(initCode, initMessage, info);
            } catch (Throwable e3) {
                Logger.log(Logger.Level.Debug, "Cauly.initialize - listener threw: " + e3);
            }
        }
    }

    /**
     * 현재 저장된 값으로 광고 ID 정보를 만든다.
     * IS_GA_ID 설정이 켜져 있으면 GA ID만 사용한다.
     */
    public static CaulyAdIdInfo getAdIdInfo(Context context) {
        // A null context gives UNAVAILABLE, limited, with reason "no context".
        if (context == null) {
            return new CaulyAdIdInfo("", "", CaulyAdIdInfo.State.UNAVAILABLE, true, "no context");
        }
        String value = DeviceIdManager.getAdId(context);
        // IS_GA_ID is read from the "Default" preferences and defaults to true.
        boolean preferAdvertising = context.getSharedPreferences("Default", Context.MODE_PRIVATE)
                .getBoolean("IS_GA_ID", true);
        // Advertising path: a usable stored ID gives READY, type "gid", not limited; otherwise the
        // value is empty and AdIdUtils supplies the reason.
        if (preferAdvertising) {
            if (!TextUtils.isEmpty(value) && !"00000000-0000-0000-0000-000000000000".equals(value)) {
                return new CaulyAdIdInfo(value, "gid",
                        CaulyAdIdInfo.State.READY, false, "");
            }
            return new CaulyAdIdInfo("", "",
                    CaulyAdIdInfo.State.UNAVAILABLE, true, AdIdUtils.getUnavailableReason(context));
        }

        // With IS_GA_ID off, the state is always UNAVAILABLE and limited; a stored value is still
        // passed along with type "app_set_id", or "" for both value and type if none is stored.
        return new CaulyAdIdInfo(
                TextUtils.isEmpty(value) ? "" : value,
                TextUtils.isEmpty(value) ? "" : "app_set_id",
                CaulyAdIdInfo.State.UNAVAILABLE,
                true,
                AdIdUtils.getUnavailableReason(context));
    }

    /**
     * Android에는 ATT와 같은 동의 다이얼로그가 없다.
     * 이 호출은 광고 ID를 새로 만들지 않고 현재 상태를 그대로 반환한다.
     */
    public static void requestTrackingAuthorization(final CaulyAdIdListener listener) {
        requestTrackingAuthorization(ContextHolder.context, listener);
    }

    public static void requestTrackingAuthorization(Context context, final CaulyAdIdListener listener) {
        Logger.log(Logger.Level.Debug, "Cauly.requestTrackingAuthorization - Android has no consent dialog for the advertising id, returning the current state");
        getAdId(context, listener);
    }

    public static void getAdId(final CaulyAdIdListener listener) {
        getAdId(ContextHolder.context, listener);
    }

    public static void getAdId(Context context, final CaulyAdIdListener listener) {
        // A null listener returns at once and no ID request is made.
        if (listener == null) {
            return;
        }
        final Handler handler = mainHandler();
        // Even with no context, the answer is posted, so the listener is never called inside this
        // method.
        if (context == null) {
            final CaulyAdIdInfo cached = new CaulyAdIdInfo("", "", CaulyAdIdInfo.State.UNAVAILABLE, true, "no context");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.log(Logger.Level.Debug, "Cauly.getAdId - " + cached);
                    listener.onAdIdReceived(cached);
                }
            });
            return;
        }

        final Context appCtx = context.getApplicationContext();
        ContextHolder.setContext(appCtx);
        AdIdUtils.prepare(appCtx);
        // The first of the timeout and the ID callback to win compareAndSet delivers the result;
        // the other returns, so the listener is called exactly once.
        final AtomicBoolean done = new AtomicBoolean(false);

        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                Logger.log(Logger.Level.Debug, "Cauly.getAdId - timed out, falling back to the cached value");
                // On timeout, whatever ID is currently stored is reported.
                listener.onAdIdReceived(getAdIdInfo(appCtx));
            }
        };
        handler.postDelayed(timeout, GET_ID_TIMEOUT_MS);

        DeviceIdManager.requestSCode(appCtx, PreferenceUtils.getBoolean(appCtx, "EN_ID", false), new DeviceIdManager.SCodeListener() {
            @Override
            public void onSCodeReady(Context ctx) {
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                // The ID arrived first, so the pending timer is cancelled.
                handler.removeCallbacks(timeout);
                // The info is built on the callback's thread, and the listener is called on the
                // main thread.
                final CaulyAdIdInfo info = getAdIdInfo(ctx);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.log(Logger.Level.Debug, "Cauly.getAdId - " + info);
                        listener.onAdIdReceived(info);
                    }
                });
            }
        });
    }

    /**
     * 웹뷰에 새 브리지를 만들어 Cauly 웹 페이지가 접근할 수 있도록 {@code window.caulyBridge}로 추가한다.
     * 같은 웹뷰에 이미 등록된 브리지는 해제한다.
     */
    public static void registerWebView(WebView webView) {
        // A null WebView is only logged; nothing is registered.
        if (webView == null) {
            Logger.log(Logger.Level.Warn, "Cauly.registerWebView - web view is null");
            return;
        }
        ContextHolder.setContext(webView.getContext());
        // Registering the same WebView again releases its previous bridge before the new one
        // replaces it.
        CaulyWebBridge bridge = bridges.remove(webView);
        if (bridge != null) {
            bridge.release("registerWebView called again");
        }
        bridge = new CaulyWebBridge(webView);
        bridges.put(webView, bridge);
        // Page scripts reach the bridge under the name caulyBridge.
        webView.addJavascriptInterface(bridge, "caulyBridge");
        Logger.log(Logger.Level.Debug, "Cauly.registerWebView - bridge registered as window.caulyBridge");
    }
}
