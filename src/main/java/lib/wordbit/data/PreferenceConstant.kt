/*
 * Holds eight string keys in one singleton, each starting with "noti_", so every caller uses the
 * same spelling.
 */
package lib.wordbit.data

object PreferenceConstant {
    val unknownCertainKey = "noti_unknown_certain"
    val intervalKey = "noti_interval"
    val todayKey = "noti_today"
    val yesterdayKey = "noti_yesterday"
    val weekKey = "noti_week"
    val monthKey = "noti_month"
    val studyKey = "noti_study"
    val matchingGameKey = "noti_matching_game"
}
