/*
 * Decides whether a zone's view limit is reached by comparing viewLimitCount with the stored count
 * from GNSMediationAdStartCnt over the reset interval. The static limit is what fetchZoneInfo
 * sends as ran.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.content.Context;

import jp.co.privonia.gnadsdk.common.GNAdLogger;

/**
 * VideoViewの表示に関する制限
 */
public class GNSMediationAdTerm {

    /**
     * Defaults to 0. Nothing in this class assigns it.
     */
    public static int limit;
    /**
     * Video表示制限情報を取得
     * 
     * @return Video表示制限情報
     */
    public static int getLimit() {

        return limit;
    }

    /**
     * 視聴制限回数を超えず、クールタイムを満たした場合は広告のリクエストが可能(ViewLimitCount = 0の場合は常に
     * リクエスト可能)
     *
     * @param context  Context
     * @param zoneInfo GNSZoneInfo
     * @return 視聴制限回数に達している場合true
     */
    public static boolean isLimitReached(Context context, GNSZoneInfo zoneInfo) {
        GNAdLogger logger = GNAdLogger.getInstance();
        // The count key is "video" for reward-video zones and the zone type name otherwise, so all
        // zones of one type share one counter.
        String zoneType = "video";

        if (zoneInfo.zoneType != GNSZoneInfo.ZoneType.RewardVideo) {
            zoneType = zoneInfo.zoneType.toString();
        }

        // The interval is converted to milliseconds: 30 minutes gives 30 × 60 × 1000 = 1,800,000
        // ms. The count is read once for this log and read again below.
        logger.debug("Term", "View count " + GNSMediationAdStartCnt.getStartCount(context, zoneType, zoneInfo.resetIntervalMinutes * 60 * 1000L));
        logger.debug("Term", "View limit count " + zoneInfo.viewLimitCount);
        logger.debug("Term", "Reset interval of playback limit (minutes) " + zoneInfo.resetIntervalMinutes);
        // クールタイムと視聴制限回数をcheck
        // VideoViewLimit == 0の場合は常にリクエスト可能
        if (zoneInfo.viewLimitCount != 0) {
            // 視聴回数にterm時間以内のカウントが異なる場合
            if (zoneInfo.viewLimitCount <= GNSMediationAdStartCnt.getStartCount(context, zoneType, zoneInfo.resetIntervalMinutes * 60 * 1000L)) {
                
                return true;
            }
        }
        return false;
    }

}
