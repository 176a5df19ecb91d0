/*
 * Builds the GET URL that reports a completed reward to the ad server. The constructor URL-encodes
 * each query value through urlEncode and picks the scheme from the config's network settings. The
 * retry handler runs the command with execute() and reads the outcome through commandListener,
 * which come from the HttpCommand base. logResult writes the final outcome, but only when a
 * listener is passed.
 */
package com.fsn.cauly.reward;

import android.text.TextUtils;
import android.util.Log;

import com.fsn.cauly.blackdragoncore.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 보상형 광고 완료 서버 통보 커맨드.
 */
public class RewardCompleteCommand extends HttpCommand {
    public static final int NO_RETRY = 0;

    public RewardCompleteCommand(AdConfig2 config, AdInfo info, String completionType, String userId, String customData) {
        applyConfig(config.requestConfig);
        // A null networkSettings falls back to a default NetworkSettings, and its useHttps decides
        // between the two schemes below.
        NetworkSettings ns = (config.networkSettings != null) ? config.networkSettings : new NetworkSettings();

        StringBuffer sb = new StringBuffer();
        // iserial and user_id are always sent, possibly with an empty value because urlEncode
        // returns "" for null or empty input. reward_completion_type and custom_data are left out
        // when they are empty.
        sb.append("iserial=").append(urlEncode(info.serial));

        if(!TextUtils.isEmpty(completionType)) {
            sb.append("&reward_completion_type=").append(urlEncode(completionType));
        }

        sb.append("&user_id=").append(urlEncode(userId));

        if(!TextUtils.isEmpty(customData)) {
            sb.append("&custom_data=").append(urlEncode(customData));
        }

        if(ns.useHttps == true) { // https
            setHttps(true);
            url = "https://ad.adnetwork.example/rewardComplete?" + sb;
        } else {
            setHttps(false);
            url = "http://ad.adnetwork.example/rewardComplete?" + sb;
        }

        Log.d("AdSdk", RewardCompleteCommand.class.getSimpleName() + ": url=" + url);
    }

    public static void warnIfTooLong(String name, String value) {
        // Only strings longer than 1024 characters log a warning; null and shorter values pass
        // silently.
        if(value != null && value.length() > 1024) {
            Logger.log(Logger.LogLevel.Warn, "RewardComplete - " + name + " exceeds 1024 chars (" + value.length() + "). The server will reject it.");
        }
    }

    public static String urlEncode(String key) {
        String encoded = "";

        if(TextUtils.isEmpty(key)) {
            return encoded;
        }

        try {
            encoded = URLEncoder.encode(key, "UTF-8");
            // URLEncoder writes a space as "+" and a literal plus as "%2B", so this replace only
            // turns spaces into %20: "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
            encoded = encoded.replace("+", "%20");
        } catch(UnsupportedEncodingException e) {
            // If encoding fails, encoded still holds the initial "" and that empty string is
            // returned.
            Logger.log(Logger.LogLevel.Warn, "RewardComplete - fail to encode param.");
        }

        return encoded;
    }

    /**
     * 리워드 완료 광고 참조. 재시도 시점에 광고가 그대로 살아있는지 확인하기 위함.
     */
    public interface RewardAdRef {
    }

    /**
     * 보상형 광고 완료 통보 결과 콜백.
     */
    public interface RewardCompleteListener {
    }

    /**
     * 결과 로그 출력 (리스너가 있을 때만).
     */
    public static void logResult(RewardCompleteListener listener, boolean granted, String reason, String transactionId) {
        if(listener != null) {
            Logger.log(granted ? Logger.LogLevel.Info : Logger.LogLevel.Warn, "RewardComplete result granted=" + granted + ", reason=" + reason + ", transaction_id=" + transactionId);
        }
    }
}
