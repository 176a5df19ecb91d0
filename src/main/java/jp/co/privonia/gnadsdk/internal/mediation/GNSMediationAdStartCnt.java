/*
 * Reads a per-zone view count from preferences and treats it as zero once the period starting at
 * the stored first-view time has passed.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.content.Context;

/**
 * VideoViewの表示回数管理
 */
public class GNSMediationAdStartCnt {

    /**
     * Video再生回数を取得
     * 
     * @param context
     *            Context
     * @return 再生回数(期間外の場合は0)
     */
    // ゾーンIDとクールタイムを見て、視聴回数取得
    public static int getStartCount(Context context, String zoneId, long term) {

        String initialTermKey = zoneId + "_start_cnt_first_unixtime";
        String cntKey = zoneId + "_start_cnt";

        // A term of zero or less disables expiry, so the stored count is returned as is.
        if (term > 0) {
            // 初回リクエストの時刻
            long firstTime = GNSPrefUtil.getLong(context,
                    initialTermKey, 0);

            // 初回の視聴時刻＋視聴制限の時間が現在時刻よりも小さい場合0を生成（リクエスト可能判定）
            if ((firstTime + term) < System.currentTimeMillis()) {
                return 0;
            }

        }

        // 初回の視聴時刻＋待ち時間が現在時刻よりも大きい場合前回の視聴回数を返す
        return GNSPrefUtil
                .getInt(context, cntKey, 0);
    }

}
