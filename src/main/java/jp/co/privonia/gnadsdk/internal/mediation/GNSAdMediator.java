/*
 * Holds the state of one mediation cycle: the activity, the zone command, the callback, the
 * received zone info, the retry count and handler, and the loading flag. The zone callbacks and
 * the retry task read and write these public fields directly. notifyResult is the single point
 * where success or failure reaches the callback and the onNotify hook.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.app.Activity;
import android.os.Handler;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * メディエーターの基本機能を提供します.
 */
public class GNSAdMediator {

    /**
     * コンテキスト
     */
    public Activity activity;

    /**
     * プラットフォームへの通信処理
     */
    public GNSZoneGetCommand zoneGetCommand;

    /**
     * プラットフォーム処理のコールバック
     */
    public GNSIMediator mediatorCallback;

    /**
     * メディエーターの動作状態
     */
    public enum MediatorCycleState {
        /**
         * 初期化された状態
         */
        INIT,
        /**
         * onStart()が呼ばれた状態
         */
        START,
        /**
         * onResume()が呼ばれた状態
         */
        RESUME,
        /**
         * onPause()へ移行した状態
         */
        PAUSE,
        /**
         * onStop()へ移行した状態
         */
        STOP,
        /**
         * destroyが呼ばれた状態
         */
        DESTROY
    }

    /**
     * Starts at DESTROY, so isStopped returns true, and the retry paths do nothing, until
     * something moves the state.
     */
    public MediatorCycleState cycleState = MediatorCycleState.DESTROY;

    /**
     * 受信したzone情報
     */
    public GNSZoneInfo zoneInfo;

    /**
     * zone情報の再取得タスク
     */
    public Runnable retryTask;

    /**
     * 呼び出し回数
     */
    public int retryCount = 0;

    /**
     * zone情報取得リトライ用
     */
    public Handler handler = new Handler();

    /**
     * ロガークラス
     */
    public GNAdLogger logger = GNAdLogger.getInstance();

    /**
     * Cleared by notifyResult on every FAIL.
     */
    public boolean loading = false;

    public GNSZoneInfo.ZoneType zoneType;

    /**
     * 通知ステータス
     */
    public enum MediatorNotifyStatus {
        SUCCESS, FAIL
    }

    /**
     * Empty hook for subclasses. notifyResult calls it only when the callback reports ready.
     */
    public void onNotify(MediatorNotifyStatus status, GNSException e) {
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Synchronized so concurrent reports run one at a time. mediatorCallback is dereferenced
     * without a check, so it must be set first. When the callback is ready, onShowResult(false) is
     * always sent. SUCCESS then only calls onNotify. FAIL calls onNotify, then sends
     * onLoadResult(false) and clears loading.
     */
    public synchronized void notifyResult(MediatorNotifyStatus status, GNSException e) {
        logger.debug("Mediator", "Ad Request loading success / failure Notification process to application side");

        if (mediatorCallback.isReady()) {
            mediatorCallback.onShowResult(false);
            if (status == MediatorNotifyStatus.SUCCESS){
                //  VideoView表示通知
                onNotify(status, e);

            }else if(status == MediatorNotifyStatus.FAIL){
                //  VideoView非表示通知
                onNotify(status, e);
                mediatorCallback.onLoadResult(false);
                setLoading(false);
            }else{
                // With two enum values, only a null status reaches this branch.
                logger.error("Mediator", "Notification status violation, it should not come here");
            }

        }else{
            // When the callback is not ready, SUCCESS is only logged, but FAIL still sends
            // onLoadResult(false) and clears loading, without calling onNotify.
            if (status == MediatorNotifyStatus.SUCCESS){
                logger.debug("Mediator", "Double notification prevention, already notified Video advertisement load success");
            }else if (status == MediatorNotifyStatus.FAIL) { //notified Load Failed.
                logger.debug("Mediator", "Double notification prevention, already notified Video advertisement load failure");
                mediatorCallback.onLoadResult(false);
                setLoading(false);
            }else{
                logger.error("Mediator", "Double notification prevention, already notified notification status violation, should not come here");
            }
        }

    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean isStopped() {
        if (cycleState == MediatorCycleState.STOP){
            logger.debug("Mediator", "status STOP");
        } else if (cycleState == MediatorCycleState.DESTROY){
            logger.debug("Mediator", "status DESTROY");
        }
        // STOP and DESTROY both count as stopped; only those two states are logged.
        return (cycleState == MediatorCycleState.STOP || cycleState == MediatorCycleState.DESTROY);
    }


}
