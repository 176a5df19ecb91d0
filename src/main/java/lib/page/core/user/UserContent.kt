/*
 * Defines the Room row for one user entry, along with display strings built from its dates. The
 * row stores a type, text, timestamps in milliseconds and a used flag kept in the column use. Its
 * id is generated automatically and exposed as order. ddayLabel, dateRange and dateString read
 * date and endDate on every access and use the device time zone. equals, hashCode and toString
 * cover every field except order.
 */
package lib.page.core.user

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Entity
@StabilityInferred(parameters = 0)
class UserContent(
        var type: String = "",
        var content: String = "",
        val rate: Int = 0,
        var date: Long = 0,
        @ColumnInfo(name = "use") var isUsed: Boolean = true,
        var emotionCount: Int = 0,
        var imageUrl: String = "",
        var endDate: Long = 0,
        val param1: String = "",
        val param2: String = "",
        val param3: String = "",
        var backupId: String = "",
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var order: Int = 0
) : Serializable {

    /**
     * Counts calendar days from date to today, with both cut to local midnight, and numbers the
     * start day as day one. An entry dated today gives D+1 and one from yesterday gives D+2. One
     * dated three days ahead gives a difference of -3 and so D-3.
     */
    val ddayLabel: String
        get() {
            val today: Calendar = Calendar.getInstance()
            today[Calendar.HOUR_OF_DAY] = 0
            today[Calendar.MINUTE] = 0
            today[Calendar.SECOND] = 0
            today[Calendar.MILLISECOND] = 0
            val cal: Calendar = Calendar.getInstance()
            cal.timeInMillis = date
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            val ld: Long = today.timeInMillis
            // The millisecond difference is divided by 86,400,000, the number of milliseconds in a
            // day, and the integer division drops any remainder.
            val diffDay = ((ld - cal.timeInMillis) / (60 * 60 * 24 * 1000)).toInt()
            return if (diffDay >= 0) {
                "D+${diffDay + 1}"
            } else {
                "D-${-diffDay}"
            }
        }

    /**
     * Gives the form "yyyy.MM.dd ~ yyyy.MM.dd" only when both date and endDate are positive and
     * isUsed is false. Otherwise it gives the start date alone, or an empty string when date is
     * zero or negative.
     */
    val dateRange: String
        get() {
            val transFormat = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)

            if(endDate > 0 && date > 0 && !isUsed) {
                val ed = transFormat.format(Date(endDate))
                val sd = transFormat.format(Date(date))
                return "$sd ~ $ed"
            }else if(date > 0) {
                return transFormat.format(Date(date))
            }
            return ""
        }
    // 다이어리 날짜 스트링
    val dateString: String
        get() {
            // A date of zero or less counts as unset and gives an empty string.
            if (date > 0) {
                val transFormat = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)
                return transFormat.format(Date(date))
            }
            return ""
        }


    /**
     * Compares every stored field except order. Two rows with different ids but the same contents
     * are therefore equal, and a new unsaved entry with order 0 can equal a saved one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserContent) return false

        if (this.type != other.type) return false
        if (this.content != other.content) return false
        if (this.rate != other.rate) return false
        if (this.date != other.date) return false
        if (this.isUsed != other.isUsed) return false
        if (this.emotionCount != other.emotionCount) return false
        if (this.imageUrl != other.imageUrl) return false
        if (this.endDate != other.endDate) return false
        if (this.param1 != other.param1) return false
        if (this.param2 != other.param2) return false
        if (this.param3 != other.param3) return false
        if (this.backupId != other.backupId) return false

        return true
    }

    /**
     * Combines the same twelve fields as equals, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + rate.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + isUsed.hashCode()
        result = 31 * result + emotionCount.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + param1.hashCode()
        result = 31 * result + param2.hashCode()
        result = 31 * result + param3.hashCode()
        result = 31 * result + backupId.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserContent(type=$type, content=$content, rate=$rate, date=$date, isUsed=$isUsed, emotionCount=$emotionCount, imageUrl=$imageUrl, endDate=$endDate, param1=$param1, param2=$param2, param3=$param3, backupId=$backupId)"
    }
}
