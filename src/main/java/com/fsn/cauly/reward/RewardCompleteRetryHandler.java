/*
 * Handles the outcome of a reward-completion request and schedules new sends after transport
 * failures. A nonzero errorCode counts as a network error and is the only case that can retry; any
 * server reply, including one that cannot be parsed, ends the chain. Retries run on the main
 * thread after 30 seconds, each with a new RewardCompleteCommand and a new handler holding the
 * next count, since retryCount is final. Before scheduling and again when the delay ends, the
 * chain stops if the referenced RewardAd is gone or destroyed.
 */
package com.fsn.cauly.reward;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fsn.cauly.blackdragoncore.utils.Logger;

import org.json.JSONObject;

/**
 * 보상 완료 재시도 (네트워크 에러 시 최대 2회, 30초 간격)
 *
 * - 전송 실패(네트워크 에러)에만 재시도.
 * - 서버 응답을 받은 경우("ok" / "already_completed" 포함)는 재시도 X.
 * - 리워드 광고 객체가 사라졌으면 재시도 X.
 */
public class RewardCompleteRetryHandler implements Command2.CommandListener {
    /**
     * A chain that starts at retryCount 0 sends at most three requests: the first one, then
     * retries 1 and 2, after which retryCount < MAX_RETRY is false.
     */
    private static final int MAX_RETRY = 2;
    private static final long RETRY_DELAY_MS = 30 * 1000;

    public final int retryCount;
    public final RewardCompleteCommand.RewardAdRef rewardAdRef;
    public final RewardCompleteCommand.RewardCompleteListener listener;
    public final AdConfig2 config;
    public final AdInfo info;
    public final String completionType;
    public final String userId;
    public final String customData;

    public RewardCompleteRetryHandler(int retryCount, RewardCompleteCommand.RewardAdRef rewardAdRef, RewardCompleteCommand.RewardCompleteListener listener, AdConfig2 config, AdInfo info, String completionType, String userId, String customData) {
        this.retryCount = retryCount;
        this.rewardAdRef = rewardAdRef;
        this.listener = listener;
        this.config = config;
        this.info = info;
        this.completionType = completionType;
        this.userId = userId;
        this.customData = customData;
    }

    @Override
    public void onCommandCompleted(Command2 command) {
        RewardCompleteCommand rc = (RewardCompleteCommand) command;

        boolean granted = false;
        String reason = null;
        String transactionId = null;
        boolean shouldRetry = false;

        if (rc.errorCode != 0) {
            // 네트워크 에러 => 재시도 대상
            Logger.log(Logger.LogLevel.Warn, "RewardComplete - network error: " + rc.errorMessage);
            reason = "network_error";
            shouldRetry = true;
        } else {
            String rawResponse = rc.getResponse();
            // An empty response leaves reason and transactionId null. It then counts as not
            // granted and, because there was no network error, it is not retried.
            if (!TextUtils.isEmpty(rawResponse)) {
                try {
                    JSONObject json = new JSONObject(rawResponse);
                    String result = json.optString("result", "");

                    // Any result other than "ok" takes its reason from the "reason" field, and an
                    // empty or missing field becomes null. Malformed JSON also leaves reason null.
                    if ("ok".equals(result)) {
                        reason = "ok";
                    } else {
                        reason = json.optString("reason", "");
                        if (TextUtils.isEmpty(reason)) {
                            reason = null;
                        }
                    }
                } catch (Throwable e) {
                    Logger.log(Logger.LogLevel.Warn, "RewardComplete - fail to parse response: " + rawResponse);
                    reason = null;
                }
            }

            if (!TextUtils.isEmpty(rawResponse)) {
                try {
                    JSONObject json = new JSONObject(rawResponse);
                    // The response is parsed a second time only to read transaction_id. optString
                    // with a null fallback returns null when the key is absent.
                    transactionId = json.optString("transaction_id", null);
                } catch (Throwable e) {
                    transactionId = null;
                }
            }

            // "already_completed" 도 지급된 것으로 처리
            granted = "ok".equals(reason) || "already_completed".equals(reason);
            // Both "ok" and "already_completed" count as granted, and reason is then cleared so
            // that only failures carry a reason. For example,
            // {"result":"fail","reason":"already_completed"} gives granted true and reason null.
            if (granted) {
                reason = null;
            }

            Logger.log(granted ? Logger.LogLevel.Info : Logger.LogLevel.Warn,
                    "RewardComplete - granted=" + granted + ", reason=" + reason + ", transaction_id=" + transactionId);
        }

        // Example: retryCount 1 gives nextRetry 2 and logs "retry 2/2 in 30s". At retryCount 2 the
        // code falls through to logResult with reason "network_error".
        if (!granted && shouldRetry && retryCount < MAX_RETRY) {
            int nextRetry = retryCount + 1;

            // 광고 객체가 이미 사라졌으면 재시도하지 않음
            if (rewardAdRef != null) {
                // The ref is cast to RewardAdHolder and its adRef is read. A null result or a
                // destroyed ad ends the chain, and the failure is logged without a transaction id.
                RewardAd ad = (RewardAd) ((RewardAdHolder) rewardAdRef).adRef.get();
                if (ad == null || ad.destroyed == true) {
                    Logger.log(Logger.LogLevel.Debug, "RewardComplete - retry skipped, the reward ad is already gone");
                    RewardCompleteCommand.logResult(listener, false, reason, null);
                    return;
                }
            }

            Logger.log(Logger.LogLevel.Debug, "RewardComplete - retry " + nextRetry + "/" + MAX_RETRY + " in " + (RETRY_DELAY_MS / 1000) + "s");

            // Copied into a final local so that the anonymous Runnable can read it.
            final String finalReason = reason;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 재시도 시점에 광고 객체가 사라졌으면 재시도 중단
                    if (rewardAdRef != null) {
                        RewardAd ad = (RewardAd) ((RewardAdHolder) rewardAdRef).adRef.get();
                        if (ad == null || ad.destroyed == true) {
                            Logger.log(Logger.LogLevel.Debug, "RewardComplete - retry cancelled, the reward ad is already gone");
                            RewardCompleteCommand.logResult(listener, false, finalReason, null);
                            return;
                        }
                    }

                    RewardCompleteCommand retryCommand = new RewardCompleteCommand(config, info, completionType, userId, customData);
                    // Each retry gets a fresh handler with the incremented count and the same ref,
                    // listener and request data, so the counter advances along the chain.
                    retryCommand.commandListener = new RewardCompleteRetryHandler(nextRetry, rewardAdRef, listener, config, info, completionType, userId, customData);
                    retryCommand.execute();
                }
            }, RETRY_DELAY_MS);
            // Returning here leaves logResult to whichever later handler ends the chain.
            return;
        }

        RewardCompleteCommand.logResult(listener, granted, reason, transactionId);
    }
}
