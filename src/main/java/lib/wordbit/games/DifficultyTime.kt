/*
 * Time values per difficulty, read through Gson from the keys easy, normal and hard, each
 * defaulting to 0.
 */
package lib.wordbit.games

import com.google.gson.annotations.SerializedName

data class DifficultyTime(
    @SerializedName("easy")
    var easy: Int = 0,
    @SerializedName("normal")
    var normal: Int = 0,
    @SerializedName("hard")
    var hard: Int = 0
)
