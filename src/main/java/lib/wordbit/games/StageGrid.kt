/*
 * Gson fills both strings from the JSON keys stage_range and grid_size.
 */
package lib.wordbit.games

import com.google.gson.annotations.SerializedName

data class StageGrid(
    @SerializedName("stage_range") val stageRange: String,
    @SerializedName("grid_size") val gridSize: String
)
