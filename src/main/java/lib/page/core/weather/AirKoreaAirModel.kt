package lib.page.core.weather

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
data class AirKoreaAirModel(
    //pm25 Group---------------------------START
    var pm25Flag: String?,      //측정자료 상태정보
    var pm25Grade: Int?,        //구간
    var pm25Grade1h: Int?,      //구간 1시간
    var pm25Value: Int?,        //1시간
    var pm25Value24: Int?,      //24시간
    //pm25 Group---------------------------END

    //so2 Group----------------------------START
    var so2Flag: String?,       //측정자료 상태정보
    var so2Grade: Int?,         //구간
    var so2Value: Double?,      //농도
    //so2 Group----------------------------END

    //khai--------------------------------------START
    var khaiGrade: Int?,        //구간
    var khaiValue: Int?,        //통합대기지수
    //khai--------------------------------------END

    //co--------------------------------------START
    var coFlag: String?,        //측정자료 상태정보
    var coGrade: Int?,          //구간
    var coValue: Double?,       //농도
    //co--------------------------------------END

    //pm10 Group--------------------------------START
    var pm10Flag: String?,      //측정자료 상태정보
    var pm10Grade: Int?,        //구간
    var pm10Grade1h: Int?,      //구간 1시간
    var pm10Value: Int?,        //1시간
    var pm10Value24: Int?,      //24시간
    //pm10 Group--------------------------------END

    //o3 Group----------------------------------START
    var o3Flag: String?,        //측정자료 상태정보
    var o3Grade: Int?,          //구간
    var o3Value: Double?,       //농도
    //o3 Group----------------------------------END

    //no2 Group---------------------------------START
    var no2Flag: String?,       //측정자료 상태정보
    var no2Grade: Int?,         //구간
    var no2Value: Double?,      //농도
    //no2 Group---------------------------------END

    var mangName: String?,      //측정망정보
    var dataTime: String?       //"yyyy-MM-dd HH:mm"
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString. Each
     * instance builds its own formatter.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    /**
     * Re-parsed on every read.
     */
    val dateTime: Date?
        get() {
            return runCatching {
                // A null dataTime returns null before parsing, and a ParseException from unmatched
                // text is caught by runCatching, so dateTime is null instead of throwing. Text
                // after a matched "yyyy-MM-dd HH:mm" prefix is ignored.
                dateFormat.parse(dataTime ?: return@runCatching null)
            }.getOrNull()
        }
}
