/*
 * Holds three Gson-mapped values, time, mag and count, with value-based equality so equal field
 * sets compare and hash alike.
 */
package lib.wordbit.games

import com.google.gson.annotations.SerializedName

class FeverTime {

    @SerializedName("time")
    var time: Int = 0;

    @SerializedName("mag")
    var mag: Double = 0.0;

    @SerializedName("count")
    var count: Int = 0;

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeverTime) return false

        if (time != other.time) return false
        // compareTo instead of == makes NaN equal NaN and 0.0 differ from -0.0, matching
        // Double.hashCode.
        if (mag.compareTo(other.mag) != 0) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time
        result = 31 * result + mag.hashCode()
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "FeverTime(time=$time, mag=$mag, count=$count)"
    }
}
