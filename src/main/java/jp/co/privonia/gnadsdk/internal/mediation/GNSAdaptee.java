/*
 * Base class for ad-network adapters. create builds a concrete subclass by reflection from a zone
 * source. init copies zone and source settings into fields, calls the subclass's startLoad and
 * arms a 10-second timeout. When that timeout fires while getStatus still returns INIT, onTimeout
 * records TIMEOUT and reports error 81001 through notifyFailure to the listener. Subclasses supply
 * loading, status, showing and availability.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * プラットフォームでのAdapteeの基本クラスを提供します.
 */
public abstract class GNSAdaptee {

    public Activity activity;

    public GNSAdMediator mediator;

    public String adapteeKey;

    public GNAdLogger logger = GNAdLogger.getInstance();

    public GNSAdapteeListener listener;

    public Bundle extras;

    public String adId;

    public String sourceName;

    public String idfa;

    public boolean adnwTestMode;

    public enum GNSAdapteeStatus {
        /**
         * EXISTS is never assigned in the code shown. init sets INIT and onTimeout sets TIMEOUT.
         */
        INIT, EXISTS, TIMEOUT
    }

    public GNSAdapteeStatus status;

    /**
     * Raw list copied by reference from the zone source.
     */
    public ArrayList extraParams;

    public String zoneSetting;

    public double price;

    public int resetIntervalMinutes;

    public GNSZoneInfo.ZoneType zoneType;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread and throws if there
     * is none. The timeout task runs on that thread.
     */
    public Handler handler = new Handler();

    public abstract String getAdapteeName();

    public abstract void startLoad();

    public abstract boolean isShowing();

    /**
     * アダプタインスタンス生成.
     * 
     * @param zoneInfoSource
     *            zoneIdから取得したAdnw情報
     * @return GNSAdapteeインスタンス(エラーの際はnull)
     */
    static public GNSAdaptee create(GNSZoneInfoSource zoneInfoSource) {
        GNAdLogger logger = GNAdLogger.getInstance();
        GNSAdaptee adaptee = null;
        // Stays empty for zone types other than the two handled, and Class.forName("") then throws
        // ClassNotFoundException, so create returns null.
        String className = "";
        try {
            GNSZoneInfo.ZoneType type = zoneInfoSource.zoneType;
            if( type == GNSZoneInfo.ZoneType.RewardVideo ){
                className = "jp.co.privonia.gnsrewardadapter.";
                // For example, a RewardVideo source with adapterName X gives
                // jp.co.privonia.gnsrewardadapter.X.
                className = className + zoneInfoSource.adapterName;
            }
            else if(type == GNSZoneInfo.ZoneType.FullscreenInterstitial) {
                className = "jp.co.privonia.gnsfullscreeninterstitialadapter.";
                className = className + zoneInfoSource.adapterName;
            }
            // newInstance needs an accessible no-argument constructor. A class that is not a
            // GNSAdaptee leaves adaptee null without an exception.
            Object instance = Class.forName(className).newInstance();
            if (instance instanceof GNSAdaptee) {
                adaptee = (GNSAdaptee) instance;
            }
        } catch (InstantiationException ie) {
            adaptee = null;
            logger.warn("Adaptee", zoneInfoSource.adapterName
                    + ":adaptee:" + ie.getMessage());
        } catch (IllegalAccessException iae) {
            adaptee = null;
            logger.warn("Adaptee", zoneInfoSource.adapterName
                    + ":adaptee:" + iae.getMessage());
        } catch (ClassNotFoundException cnfe) {
            adaptee = null;
            logger.warn("Adaptee", zoneInfoSource.adapterName
                    + ":adaptee:" + cnfe.getMessage());
        } catch (Exception ee) {
            // Every failure path ends in null, with the reason logged at warn level.
            adaptee = null;
            logger.warn("Adaptee", zoneInfoSource.adapterName
                    + ":adaptee:" + ee.getMessage());
        }
        if (adaptee != null ) {
            return adaptee;
        } else {
            logger.warn("Adaptee", zoneInfoSource.adapterName + ":Failed to load " + className
                    );
            return null;
        }
    }

    /**
     * タイムアウト発生を通知します.
     */
    public static void triggerTimeout(GNSAdaptee adaptee) {
        adaptee.onTimeout();
    }

    /**
     * Adaptee処理にタイムアウトが起きた際に呼ばれます.
     */
    public final void onTimeout() {
        logger.debug("Adaptee", getAdapteeName() + ":timeout processing");
        // Status is set before the listener hears of the failure, so a status check during
        // onAdFailed already returns TIMEOUT.
        status = GNSAdapteeStatus.TIMEOUT;
        GNSException e = new GNSException(getAdapteeName(), 81001, null, sourceName);
        notifyFailure(e);
    }

    /**
     * Each call posts another task and none is cancelled, so repeated calls give repeated checks.
     */
    public final void scheduleTimeoutCheck() {
        logger.debug("Adaptee", getAdapteeName()
                + ":timeoutSetHandler after10 seconds timeout");
        Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                GNSAdapteeStatus currentStatus = getStatus();
                logger.debug("Adaptee", getAdapteeName()
                        + ":timeout status=" + currentStatus);
                // The status comes from the subclass's getStatus, not the field. Any status other
                // than INIT skips the timeout.
                if (currentStatus == GNSAdapteeStatus.INIT) {
                    triggerTimeout(GNSAdaptee.this);
                } else {
                    logger.debug("Adaptee", getAdapteeName()
                            + ":timeout no processing");
                }
            }
        };
        // set timeout handler after10 seconds
        handler.postDelayed(timeoutTask, 10000L);
    }

    public abstract GNSAdapteeStatus getStatus();

    /**
     * 読込み失敗をリスナーへ通知します.
     * @param e エラー
     */
    public void notifyFailure(GNSException e) {
        // With no listener, the failure is neither logged nor delivered.
        if (listener != null) {
            logger.debug("Adaptee", getAdapteeName()
                    + ":advertisement loading Failed."
                    + e.getMessage()+" asid="+e.getDetail());
            listener.onAdFailed(e);
        }
    }

    public abstract boolean isAvailable();

    /**
     * Lifecycle hooks that do nothing here. Subclasses override them as needed.
     */
    public void onStart() {
        // no operation
    }

    public void onResume(Activity activity){
        // no operation
    }

    public void onPause() {
        // no operation
    }

    /**
     * Adapteeからの通知用interface
     */
    public interface GNSAdapteeListener {

        /**
         * 広告読込み完了後に通知します.
         * 
         * @param adaptee
         *            完了通知を発行したインスタンス
         * @param adapteeObj 発注元
         */
        void onAdLoaded(GNSAdaptee adaptee, Object adapteeObj);

        /**
         * 広告表示可能を通知します.
         * 
         * @param adaptee
         *            完了通知を発行したインスタンス
         * @param adapteeObj 発注元
         */
        void onAdShown(GNSAdaptee adaptee, Object adapteeObj);

        /**
         * 広告の通信に失敗した際に通知します.
         * 
         * @param e
         *            スローされたエラーオブジェクト
         */
        void onAdFailed(GNSException e);
    }

    /**
     * Adds no methods; it only tags reward-video listeners.
     */
    public interface GNSRewardVideoAdapteeListener extends GNSAdapteeListener {

    }

    public void setListener(GNSAdapteeListener listener) {
        this.listener = listener;
    }

    /**
     * Order matters: fields are filled before startLoad so the subclass can read them. The status
     * field gets INIT only after startLoad and the timeout are set up, so any status startLoad
     * writes synchronously is replaced by INIT.
     */
    @SuppressWarnings("unchecked")
    public void init(Activity cntxt, String adapteeKey,
                       GNSZoneInfo zoneInfo, GNSZoneInfoSource adnw, String adId, GNSAdMediator mediator) {
        this.activity = cntxt;
        this.mediator = mediator;
        this.adapteeKey = adapteeKey;
        this.extras = adnw.getExtras();
        this.adId = adId;
        sourceName = adnw.adSourceId;
        // Read from preferences through the activity just assigned above.
        idfa = GNSPrefUtil.getIdfa(activity);
        adnwTestMode = GNSEnv.getInstance().isAdnwTestMode();


        extraParams = adnw.extraParams;
        // Zone-level settings come from zoneInfo, while extras, source id and extra parameters
        // come from the network entry.
        zoneSetting = zoneInfo.zoneSetting;
        price = zoneInfo.price;
        resetIntervalMinutes = zoneInfo.resetIntervalMinutes;
        zoneType = zoneInfo.zoneType;
        this.startLoad();
        this.scheduleTimeoutCheck();
        status = GNSAdapteeStatus.INIT;
    }


}
