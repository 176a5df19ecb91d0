/*
 * Collects daily alarm entries and registers each with AlarmManager as an inexact daily repeating
 * broadcast to DeliveryAlarmReceiver. There is one entry per category from the user database, one
 * per review type, and optionally one statistics entry taken from a stored timestamp. Each entry
 * is a string map whose "time" is "HH:mm", and its "type", "category_code", "is_review" and
 * "is_statistic" keys become both the intent extras and the request code. Because each entry keeps
 * the same request code and FLAG_UPDATE_CURRENT is used, calling this again replaces the earlier
 * alarm for that entry instead of adding a second one.
 */
package lib.wordbit.delivery

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.lockservice.DeliveryAlarmReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DeliveryAlarmManager {

    /** 설정된 딜리버리/복습/통계 정보로 알람 재설정 */
    @JvmStatic
    fun scheduleAlarms(context: Context) {
        // 1. 카테고리 정보 가져옴 & 복습 알람 정보
        val list = ArrayList<MutableMap<String, String?>>().apply {
            UserDBHelper.getInstance().getAllCategory().forEach { ht ->
                ht["time"] = ht["user_setting"] ?: ht["default_time"]
                add(ht)
            }

            // Each of the five review types gets its own entry, with its time read from the
            // settings.
            intArrayOf(
                DateReview.typeNone(),
                DateReview.typeOne(),
                DateReview.typeTwo(),
                DateReview.typeThree(),
                DateReview.typeFour()
            ).forEach { type ->
                add(mutableMapOf<String, String?>().apply {
                    put("is_review", "1")
                    put("type", type.toString())
                    put("time", SettingDataManager.getTimeString(type))
                })
            }

            // 2. 통계 정보 가져옴 & 추가  (통계 발송 time 가져옴)
            val statisticsLearned: String? = SharedPreferenceManager.getString("KEY_STATISTICS_LEARNED", null)
            // The stored value is a full "yyyy-MM-dd HH:mm" timestamp, but only its clock part is
            // kept, so a stored 21:30 becomes a daily alarm at "21:30"; a parse failure drops only
            // the statistics entry.
            if (statisticsLearned != null) {
                try {
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(statisticsLearned)
                    val strTime = SimpleDateFormat("HH:mm", Locale.US).format(date)
                    add(mutableMapOf<String, String?>().apply {
                        put("is_statistic", "1")
                        put("time", strTime)
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val sdf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // 3. reset Alarm
        list.forEach { category ->
            try {
                // Today's date is read before the parsed time overwrites the calendar, because
                // parsing "HH:mm" alone yields a date on 1 Jan 1970, and the three set calls below
                // restore today.
                val cur: Calendar = Calendar.getInstance()
                val year: Int = cur.get(Calendar.YEAR)
                val month: Int = cur.get(Calendar.MONTH)
                val day: Int = cur.get(Calendar.DAY_OF_MONTH)

                category["time"]?.let { time ->
                    cur.time = sdf.parse(time)
                }

                cur.set(Calendar.YEAR, year)
                cur.set(Calendar.MONTH, month)
                cur.set(Calendar.DAY_OF_MONTH, day)
                println("Time : ${cur.time}")

                val intent = Intent(context, DeliveryAlarmReceiver::class.java).apply {
                    putExtra("type", category["type"])
                    putExtra("category_code", category["category_code"])
                    putExtra("is_review", category["is_review"])
                    putExtra("is_statistic", category["is_statistic"])
                }

                // Android 12 이상에서는 FLAG_MUTABLE이나 FLAG_IMMUTABLE을 반드시 지정해야 합니다.
                val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }

                // 알람 종류별 requestCode 생성
                val requestCode = when {
                    // Request codes must differ per entry because PendingIntent matching ignores
                    // extras, so two entries sharing a code would overwrite each other; a missing
                    // or non-numeric type or category code falls back to 0.
                    category["is_review"] == "1" -> {
                        val type = category["type"]?.toIntOrNull() ?: 0
                        DeliveryAlarmReceiver.REQUEST_CODE_BASE + DeliveryAlarmReceiver.REVIEW_CODE_OFFSET + type
                    }
                    category["is_statistic"] == "1" -> {
                        DeliveryAlarmReceiver.REQUEST_CODE_BASE + DeliveryAlarmReceiver.STATISTIC_CODE_OFFSET
                    }
                    else -> {
                        val categoryCode = category["category_code"]?.toIntOrNull() ?: 0
                        DeliveryAlarmReceiver.REQUEST_CODE_BASE + categoryCode
                    }
                }

                val alarmIntent: PendingIntent =
                    PendingIntent.getBroadcast(context, requestCode, intent, pendingIntentFlags)

                // 지나간 시간인 경우, 그 다음날부터 알람 세팅 - (최대 24시간 차이)
                if (cur.timeInMillis < System.currentTimeMillis()) {
                    // For example, an 08:00 alarm scheduled at 09:00 gets its first trigger at
                    // 08:00 tomorrow.
                    cur.add(Calendar.DATE, 1)
                }

                CLog.w("Alarm Set ${cur.time}, $category")

                // RTC_WAKEUP: 기기가 슬립 상태여도 깨워서 알람을 울림
                alarmMgr.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    cur.timeInMillis,
                    AlarmManager.INTERVAL_DAY, // 24시간 간격으로 반복
                    alarmIntent
                )

            } catch (e: Exception) {
                // The failure is recorded and only this entry is skipped, so the remaining entries
                // are still scheduled.
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }
}
