/*
 * Holds the process-wide ad SDK setup. The static initSDK reads the ad id, sets a user agent only
 * when none is stored, and constructs the ad context class named by COUPANG_ADS_CONTEXT through
 * reflection until that succeeds. Each key setter passes its adapter's init call to
 * initMediationAdapter. That method first checks by reflection that the SDK class is present when
 * a class name is given, then runs the init and logs success or failure instead of throwing. The
 * remaining setters hold flags for test mode, log output and full-screen display.
 */
package com.lorrera;

import android.content.Context;
import android.text.TextUtils;

import com.lorrera.adapters.AdViewAdapter;
import com.lorrera.adapters.DTExchangeAdapter;
import com.lorrera.adapters.InMobiAdapter;
import com.lorrera.adapters.LevelPlayAdapter;
import com.lorrera.adapters.PangleAdapter;
import com.lorrera.adapters.UnityAdapter;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.SpManager;
import com.lorrera.sdk.CommonUtils;
import com.lorrera.sdk.Url;

public class LorreraSDK {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile LorreraSDK instance;
    private static final String LEVELPLAY_CLASS = "com.unity3d.mediation.LevelPlay";
    private static final String COUPANG_ADS_CONTEXT = "com.telvilia.ads.AdsContext";

    private static final String UNITY_ADS_CLASS = "com.unity3d.ads.UnityAds";

    public static boolean isFullScreenMode;

    private LorreraSDK() {
    }

    /**
     * Set only after the reflective constructor returns, so a failed attempt leaves it false and
     * the next initSDK call tries again.
     */
    private static boolean isInited = false;
    public static LorreraSDK getInstance() {
        if (instance == null) {
            synchronized (LorreraSDK.class) {
                if (instance == null) {
                    instance = new LorreraSDK();
                }
            }
        }
        return instance;
    }

    protected boolean isTestMode = false;
    protected boolean isLogPrint = false;
    /**
     * Both failure paths fall through to the single log line below: a missing class keeps the
     * default message, while any other exception replaces it with its localized message.
     */
    private static void initCoupangSDK(Context context) {
        if (!isInited) {
            String errorMsg = "initSDK - Coupang SDK init fail : ClassNotFoundException";
            try {
                Class.forName(COUPANG_ADS_CONTEXT).getConstructor(Context.class).newInstance(context);
                LogPrint.d("initSDK - Coupang SDK init success");

                isInited = true;
                return;
            } catch (ClassNotFoundException ignored) {
            } catch (Exception e) {
                LogPrint.d("initSDK - Coupang SDK init fail");
                errorMsg = e.getLocalizedMessage();
            }
            LogPrint.d(errorMsg);
        }
    }

    /**
     * With a null className the presence check is skipped, so any failure comes from init itself;
     * the "ClassNotFoundException" message appears only if that exception reaches this catch.
     */
    private void initMediationAdapter(String sdkName, String className, Runnable init) {
        String errorMsg;
        try {
            if (className != null)
                Class.forName(className);
            init.run();
            LogPrint.d("initSDK - " + sdkName + " SDK init success");
            return;
        } catch (ClassNotFoundException ignored) {
            errorMsg = "initSDK - " + sdkName + " SDK init fail - ClassNotFoundException";
        } catch (Exception e) {
            errorMsg = "initSDK - " + sdkName + " SDK init fail - " + e.getLocalizedMessage();
        }
        LogPrint.d(errorMsg);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a user agent is set the first time
     * and again whenever the stored value is cleared.
     */
    public static void initSDK(Context context) {
        CommonUtils.getAdId(context);
        String userAgent = SpManager.getString(context, "Key.USER_AGENT");
        if (TextUtils.isEmpty(userAgent)) {
            CommonUtils.setUserAgent(context);
        }
        initCoupangSDK(context);
    }

    public boolean isShowLog() {
        return isLogPrint;
    }

    public boolean isTestMode() {
        return isTestMode;
    }

    /**
     * Both setters store the key before attempting init, so the value is kept even when the
     * adapter's init fails.
     */
    protected String unityGameId = "", levelPlaySDKAppKey = "";

    public void setADViewAppKey(String skey) {
        initMediationAdapter("ADVIEW", null, () -> AdViewAdapter.initSDK(skey));
    }

    public void setDTExChangeAppKey(String skey) {
        initMediationAdapter("DTExchange", null, () -> DTExchangeAdapter.initSDK(skey));
    }

    /**
     * The flag is static, so this setting applies to the whole process and not just to this
     * instance.
     */
    public void setFullScreenMode(boolean fullScreen) {
        isFullScreenMode = fullScreen;
    }

    public void setInMobiAppKey(String skey) {
        initMediationAdapter("InMobi", null, () -> InMobiAdapter.initSDK(skey));
    }

    public void setLevelPlayAppKey(Context context, String appKey) {
        this.levelPlaySDKAppKey = appKey;
        initMediationAdapter("LevelPlay", LEVELPLAY_CLASS, () -> LevelPlayAdapter.initSDK(context, appKey));
    }

    /**
     * Forwards the flag to LogPrint, which does the actual logging, and keeps a copy for
     * isShowLog.
     */
    public void setLogPrint(boolean isLogPrint) {
        LogPrint.setLogPrint(isLogPrint);
        this.isLogPrint = isLogPrint;
    }

    public void setPangleAppKey(String skey) {
        initMediationAdapter("Pangle", null, () -> PangleAdapter.initSDK(skey));
    }

    /**
     * The flag is written before Url.setUrl() runs.
     */
    public void setTestMode(boolean isDebug) {
        isTestMode = isDebug;
        Url.setUrl();
    }

    public void setUnityGameId(Context context, String unityGameId) {
        this.unityGameId = unityGameId;

        initMediationAdapter("Unity Ad", UNITY_ADS_CLASS, () -> UnityAdapter.initSDK(context, unityGameId));
    }
}
