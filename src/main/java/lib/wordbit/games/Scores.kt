/*
 * Gson model that groups score counts into three string-keyed maps: difficulty, category and grid.
 */
package lib.wordbit.games

import com.google.gson.annotations.SerializedName

data class Scores(
    @SerializedName("difficulty") var difficulty: Map<String, Int> = mapOf(),
    @SerializedName("category") var category: Map<String, Int> = mapOf(),
    @SerializedName("grid") var grid: Map<String, Int> = mapOf()
)
