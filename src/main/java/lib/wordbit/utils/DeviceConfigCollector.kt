package lib.wordbit.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserRepository
import lib.page.core.util.EventRecordStore
import lib.page.core.util.Utils
import lib.page.core.weather.DialogWeatherSettingCore
import lib.wordbit.AppManager
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.lockservice.ResurrectionReceiver
import lib.wordbit.overlay.DialogOverlaySetting
import lib.wordbit.overlay.OverlayUtils
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.utils.Extensions.getPackageInfoCompat

object DeviceConfigCollector {

    private suspend fun buildDeviceConfig(context: Context): Bundle {
        val installDate = System.currentTimeMillis()
        val simpleDateFormat = createDateFormat()
        val firstInstallTime =
            context.packageManager.getPackageInfoCompat(context.packageName).firstInstallTime
        val repository = UserRepository.instance()
        val existingList = repository.loadMemoTypes()

        val existingTypeNoteList = repository.loadNoteTypes()

        val typeResult = countByType(existingList)
        val typeNoteResult = countByType(existingTypeNoteList)

        val countList =
            listOf(repository.fetchCount("pray"), repository.fetchCount("note"),
                repository.fetchCount("wish"), repository.fetchCount("todo"))
        // Intervals are stored in milliseconds and sent as whole minutes, truncated. For example,
        // 3,600,000 becomes 60 and 59,999 becomes 0.
        val timeStampListOf = listOf(
            SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.myGoalInterval,
                MyMemoDeliverySettingActivity.myPraySubjectDefaultTime
            ) / (60 * 1000),
            SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.myNoteInterval,
                MyMemoDeliverySettingActivity.myPrayNoteDefaultTime
            ) / (60 * 1000),
            SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.myWishInterval,
                MyMemoDeliverySettingActivity.myPrayWishDefaultTime
            ) / (60 * 1000),
            SharedPreferenceManager.getLong(
                MyMemoDeliverySettingActivity.myTodoInterval,
                MyMemoDeliverySettingActivity.myPrayTodoDefaultTime
            ) / (60 * 1000)
        )

        val onOtherDelivery = ArrayList<String>()

        if(SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myGoalDefaultBooleanStr, MyMemoDeliverySettingActivity.myGoalDefaultBoolean))
        {
            onOtherDelivery.add("0")
        }
        if(SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myNoteDefaultBooleanStr, MyMemoDeliverySettingActivity.myNoteDefaultBoolean))
        {
            onOtherDelivery.add("1")
        }
        if(SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myWishDefaultBooleanStr, MyMemoDeliverySettingActivity.myWishDefaultBoolean))
        {
            onOtherDelivery.add("2")
        }
        if(SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myTodoDefaultBooleanStr, MyMemoDeliverySettingActivity.myTodoDefaultBoolean))
        {
            onOtherDelivery.add("3")
        }

        // This stays an empty string while the overlay is off, so the key is always present.
        var timeSetOverlayPopUp=""

        if(SharedPreferenceManager.getBoolean(OverlayUtils.overlayEnabledKey, false))
        {
            timeSetOverlayPopUp=SharedPreferenceManager.getInt(
                OverlayUtils.overlayTimeKey,
                DialogOverlaySetting.defaultTime()
            ).toString()
        }

        var timeSetWeatherDelivery=""

        // Weather delivery counts as enabled when the flag was never stored. If both the interval
        // and the fallback are null, toString() stores the text "null".
        if(SharedPreferenceManager.getBoolean(
                DialogWeatherSettingCore.WEATHER_DELIVERY_ENABLED,
                true
            ))
        {
            timeSetWeatherDelivery= SharedPreferenceManager.getString(
                DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, SharedPreferenceManager.getString(
                    "DEFAULT_WEATHER_TIME", null)).toString()
        }

        val beforeagoDay = Calendar.getInstance()
        beforeagoDay.add(Calendar.DATE, -1)
        val beforeDay = beforeagoDay.time
        // The key is "dt:" followed by yesterday's yyyy-MM-dd. A stored 0 and a missing key both
        // read as 0L, and then prev_second_dt is left out.
        val dt = SharedPreferenceManager.getLong("dt:" + simpleDateFormat.format(beforeDay), 0L)
        val yesterdayRange = getYesterdayRange()
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val manufacturer = Build.MANUFACTURER

        return Bundle().apply {
            putString("version", AppManager.instance.versionName)
            putString("package_name", context.packageName)
            // This is a blocking Play services call that throws when run on the main thread, so
            // callers of this suspend function must stay off it.
            putString("ad_id", AdvertisingIdClient.getAdvertisingIdInfo(context).id)
            putValue("setting_study_mode", SettingDataManager.studyMode())
            putValue("setting_main_theme", SettingDataManager.mainTheme())
            putValue("setting_onscreen_show_order", SettingDataManager.onscreenShowOrder())
            putValue("setting_is_word_position_abc", SettingDataManager.isWordPositionAbc())
            putValue("setting_voice_type", SettingDataManager.voiceType())
            putValue(
                "setting_onscreen_expire_time_stamp",
                SettingDataManager.onscreenExpireTimeStamp()
            )
            putValue("setting_default_web_tts", SettingDataManager.defaultWebTts())
            putValue("setting_is_autosound", SettingDataManager.isAutosound())
            putValue("setting_word_word_font_size", SettingDataManager.wordFontSize())
            putValue("setting_word_voice_font_size", SettingDataManager.wordVoiceFontSize())
            putValue("setting_word_concise_font_size", SettingDataManager.wordConciseFontSize())
            putValue("setting_word_example_font_size", SettingDataManager.wordExampleFontSize())
            putValue("setting_talk_example_font_size", SettingDataManager.talkExampleFontSize())
            putValue(
                "setting_talk_explanation_font_size",
                SettingDataManager.talkExplanationFontSize()
            )
            putValue("setting_talk_words_font_size", SettingDataManager.talkWordsFontSize())
            putValue("setting_move_to_pin_setting", SettingDataManager.moveToPinSetting())
            putValue(
                "setting_is_show_learnlevel_button_on_screen",
                SettingDataManager.isShowLearnlevelButtonOnScreen()
            )

            putBoolean("DailyFeed.RepeatOn", DailyFeedManager.instance().isRepeatOn())
            putInt("DailyFeed.RepeatCount", DailyFeedManager.instance().repeatCount())

            putValue("current_category_item_id", DataManager.currentCategoryItemId())
            putValue("current_category_id", DataManager.currentCategoryId())
            putValue("theme_type", SettingDataManager.mainTheme())
            putValue("set_off_alarm", SettingDataManager.setOffAlarm())
            putValue("set_button_swap", SettingDataManager.setButtonSwap())
            putString("install_date", simpleDateFormat.format(firstInstallTime))
            // This is whole hours since first install, truncated. For example, 90,000,000 ms apart
            // gives "25".
            putString(
                "install_date_different",
                ((installDate - firstInstallTime) / (1000 * 60 * 60)).toString()
            )
            putString("time_set_overlay_popup", timeSetOverlayPopUp)
            putString("time_set_weather_delivery", timeSetWeatherDelivery)
            putInt("usage_unknown_count", EditedDataManager.countByStatus(1))
            putInt("usage_uncertain_count", EditedDataManager.countByStatus(2))
            putInt("usage_learned_count", EditedDataManager.countByStatus(3))
            putString(
                "delivery_time_memo_list", timeStampListOf.toString()
            )
            putString(
                "on_other_delivery", onOtherDelivery.toString()
            )
            putString(
                "is_already_use_memo", typeNoteResult.toString()
            )
            putString(
                "is_not_use_memo", typeResult.toString()
            )
            putString(
                "user_display_language", getDisplayLanguage(context)
            )
            putString(
                "user_contry", getCountryCode(context)
            )
            putString(
                "pray_contents", repository.fetchContents("pray").toString()
            )
            putString(
                "note_contents", repository.fetchContents("note").toString()
            )
            putString(
                "wish_contents", repository.fetchContents("wish").toString()
            )
            putString(
                "todo_contents", repository.fetchContents("todo").toString()
            )
            putString("memo_count_list", countList.toString())
            putString("current_category_id_list",DataManager.currentCategoryIdList().toString())
            // Both sources are counted over the same yesterday range and added together.
            putString("field_yesterday_learn_count", (EditedDataManager.countEditedBetween(
                yesterdayRange.first,
                yesterdayRange.second
            )   + DataManager.countLearnedBetween(
                yesterdayRange.first,
                yesterdayRange.second
            )).toString())

            putString("FIELD_PERMISSION_LOCATION",hasLocationPermission(context).toString())

            putString("FIELD_PERMISSION_OVERLAY",Settings.canDrawOverlays(context).toString())

            putString("FIELD_PERMISSION_CALL",hasPhoneStatePermission(context).toString())

            putString("FIELD_PERMISSION_NOTIFICATION",Utils.hasNotiPermission(context).toString())

            putString("FIELD_DEVICE_MENUFACTOR",manufacturer)
            putInt("FIELD_BUILD_SDK", Build.VERSION.SDK_INT)

            putBoolean(
                "FIELD_BATTERY_WHITE_LIST",
                powerManager.isIgnoringBatteryOptimizations(
                    context.packageName
                )
            )

            putInt("TODAY_MAIN_COUNT", SharedPreferenceManager.getInt("TODAY_MAIN_COUNT", 0))

            putInt("YESTERDAY_MAIN_COUNT", SharedPreferenceManager.getInt("YESTERDAY_MAIN_COUNT", 0))

            putBoolean("game_bgm_enabled",SharedPreferenceManager.getBoolean("BGM_ENABLED",true))
            putBoolean("game_effect_enabled",SharedPreferenceManager.getBoolean("EFFECT_SOUND_ENABLED",true))
            putBoolean("game_vibration_enabled",SharedPreferenceManager.getBoolean("EFFECT_VIBRATION", true))
            // A missing DEFAULT_CATEGORY is stored as a null String under this key.
            putValue("game_levels", SharedPreferenceManager.getString("DEFAULT_CATEGORY", null))
            putValue("game_most_played_level", DataManager.mostPlayedLevel())
            putValue("game_prev_played_level", DataManager.previousPlayedLevel())
            putInt("game_word_search_hammer_hint",SharedPreferenceManager.getInt("HAMMER_HINT", 0))
            putInt("game_word_search_thunder_hint",SharedPreferenceManager.getInt("THUNDER_HINT", 0))
            putString("game_signed_nickname",SharedPreferenceManager.getString("GAME_NICK", ""))
            putString("game_signed_account",SharedPreferenceManager.getString("SIGNED_EMAIL", ""))
            putString("game_word_search_difficulty",SharedPreferenceManager.getString("CROSS_DIFF", "EASY"))
            putInt("game_word_search_best_score",SharedPreferenceManager.getInt("BEST_SCORE", 0))

            putString("FIELD_MODEL",Build.MODEL)
            putBoolean("FIELD_FULLSCREEN",NotificationManagerCompat.from(context).canUseFullScreenIntent())

            putBoolean(
                "FIELD_FULLSCREEN_FROM_A_B",
                SharedPreferenceManager.getBoolean(
                    ResurrectionReceiver.fsiRequestKey,
                    false
                )
            )

            putBoolean( "FIELD_HAS_CLICK_FULLSCREEN_NOTI",
                SharedPreferenceManager.getBoolean(
                    ResurrectionReceiver.permissionNotiClickKey,
                    false
                ))

            putString( "default_category_from_firestore",
                SharedPreferenceManager.getString("defaultCategoriesFromFirestore", ""))

            if(dt != 0L)
            {
                val durationTime = (dt)
                // The stored value is divided by 1000 and truncated, e.g. 90500 becomes 90.
                val currentDurationMinute: Long = durationTime / (1000)
                putLong("prev_second_dt", currentDurationMinute)
            }

            val getLastActiveDate = SharedPreferenceManager.getString(
                "FIELD_TODAY_YYYYMMDD",
                ""
            )!!
            // A blank value means the date was never stored, and the key is omitted.
            if (getLastActiveDate.isNotBlank()) {
                putString("FIELD_LAST_ACTIVE_DATE", getLastActiveDate)
            }

            val cursor = DataManager.usageCursor()

            // use() closes the cursor even when a row throws.
            cursor.use {
                while (it.moveToNext()) {
                    // Column 1 holds the row kind, column 2 the count and column 3 extra data.
                    // Rows with a null kind are skipped.
                    if (it.getString(1) != null) {
                        val mimeText = it.getString(1)
                        when (mimeText) {
                            "mime_total_count" -> {
                                val totalCount = it.getString(2)
                                // A non-numeric count makes toInt() throw. That aborts the whole
                                // build, so nothing is recorded today.
                                putInt("usage_total_study_count", totalCount.toInt())
                            }
                            "mime_today_count" -> {
                                // The row is counted only when column 3 equals the yyyy-MM-dd date
                                // 24 hours before now.
                                val todate =
                                    formatDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))
                                if (todate == it.getString(3)) {
                                    val todayCount = it.getString(2)
                                    val intTodayCount = todayCount.toInt()
                                    putInt("usage_today_study_count", intTodayCount)
                                }
                            }
                            "mime_quiz" -> {
                                val maxComboCount = runCatching {
                                    it.getString(3)
                                }.getOrDefault("0")
                                putInt("usage_max_combo_count", maxComboCount.toInt())
                            }
                        }
                    }
                }
            }
        }
    }

    // 4개 카테고리(pray/note/wish/todo) 중 타입별 카운트를 [pray, note, wish, todo] 순서로 반환한다.
    fun countByType(types: List<String>): List<Int> {
        val counts = mutableListOf(0, 0, 0, 0)
        for (t in types) {
            when (t) {
                "pray" -> counts[0]++
                "note" -> counts[1]++
                "wish" -> counts[2]++
                "todo" -> counts[3]++
            }
        }
        return counts
    }

    // yyyy-MM-dd 형식 기본 포맷터
    fun createDateFormat(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    // 디바이스 기본 로케일 텍스트 (예: "ko_KR")
    fun getDisplayLanguage(context: Context): String {
        return try {
            // locales exists only from API 24. On older devices the call throws, and the catch
            // turns that into "".
            context.resources.configuration.locales[0].toString()
        } catch (e: Throwable) {
            ""
        }
    }

    // 밀리초 시각을 yyyy-MM-dd 문자열로 변환
    fun formatDate(timeMillis: Long): String =
        TimeUtil.format("yyyy-MM-dd", Date(timeMillis))

    // 위치 권한 보유 여부 (API 23 미만은 항상 true)
    fun hasLocationPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    // 전화 권한 READ_PHONE_STATE 보유 여부 (API 23 미만은 항상 true)
    fun hasPhoneStatePermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
    }

    // 타입별로 적절한 Bundle put* 메서드를 호출하는 헬퍼. SettingDataManager 등에서 반환되는 값의 타입이 다양하여 사용한다.
    fun Bundle.putValue(key: String, value: Any?) {
        // A null value still creates the key, holding a null String. Short and Byte are widened so
        // readers can use getInt.
        when (value) {
            null -> putString(key, null)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Double -> putDouble(key, value)
            is Short -> putInt(key, value.toInt())
            is Byte -> putInt(key, value.toInt())
            else -> putString(key, value.toString())
        }
    }

    suspend fun recordOnceToday(context: Context) {
        // The date comes from the default time zone, so "once" means once per local calendar day.
        // It changes when the device zone changes.
        val today = createDateFormat().format(Date())                 // ex) yyyy-MM-dd
        // The day is checked before building and LAST_RECORD is written only after record()
        // returns, so if the build throws, nothing is stored and a later call the same day tries
        // again.
        if (SharedPreferenceManager.getString("LAST_RECORD", "") == today) return
        val bundle = buildDeviceConfig(context)
        EventRecordStore.record("device_config", bundle)
        SharedPreferenceManager.putString2("LAST_RECORD", today)           // 중복 방지
    }

    /**
     * getCountryCode는 사용자 국가 데이터를 반환해주는 메소드입니다.
     * getSimCountryIso의 리턴은 sim카드 기반인데 해당값이 없으면 사용자의 locale 값을 기반으로 국가 데이터를 리턴합니다.
     * @param context Activity Context,
     * @return 국가 데이터
     */
    fun getCountryCode(context: Context): String {
        val localeLang = Locale.getDefault().country
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // getSimCountryIso returns a lowercase code while Locale.country is uppercase, so the
            // same country can arrive as "kr" or "KR". Any failure getting the service falls back
            // to the locale.
            if (tm.simCountryIso.isNullOrEmpty()) localeLang else tm.simCountryIso.toString()
        } catch (e: Throwable) {
            localeLang
        }
    }

    /**
     * Returns [start of yesterday, start of today) in local time as epoch millis. Across a DST
     * change the span is 23 or 25 hours, not 24.
     */
    fun getYesterdayRange(): Pair<Long, Long> {
        val todayCal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val start = (todayCal.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
        return Pair(start.timeInMillis, todayCal.timeInMillis)
    }
}
