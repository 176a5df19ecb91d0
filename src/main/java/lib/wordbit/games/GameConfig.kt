/*
 * Gson maps the JSON keys named in @SerializedName onto these fields. Every constructor parameter
 * has a default, so Kotlin generates a no-argument constructor, and a key missing from the JSON
 * keeps its default. The methods below are read-only accessors over adType and useFever.
 */
package lib.wordbit.games

import com.google.gson.annotations.SerializedName

data class GameConfig(
    @SerializedName("default_time")
    var defaultTime: DifficultyTime = DifficultyTime(),


    @SerializedName("increase_time")
    var increaseTime: DifficultyTime = DifficultyTime(),

    @SerializedName("stage_grid")
    var stageGrid: List<StageGrid> = listOf(),

    @SerializedName("scores")
    var scores: Scores = Scores(),

    @SerializedName("combo_mag")
    var comboMag: List<ComboMagnitude> = listOf(),

    @SerializedName("fever")
    var fever: FeverTime = FeverTime(),

    @SerializedName("extend_ad_type")
    var adType: String = "",

    @SerializedName("extend_time")
    var extendTime: Int = 0,

    @SerializedName("use_fever")
    var useFever: Boolean = false,

    @SerializedName("rect_ad_type")
    var rectAdType: Int = 0
) {
    /** The ad the extend/hint reward shows: "reward" or an interstitial reward. */
    fun adType(): String = adType
    /**
     * type, adType() and getRewardAdConfig() all return the same extend_ad_type value.
     */
    val type: String get() = adType
    fun getRewardAdConfig(): String = adType
    /**
     * False unless the JSON sets use_fever.
     */
    fun isFeverEnabled(): Boolean = useFever
}
