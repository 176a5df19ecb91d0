/*
 * Holds a range string and a mag value, which Gson maps from the JSON keys range and mag.
 */
package lib.wordbit.games

import com.google.gson.annotations.SerializedName

data class ComboMagnitude(
    @SerializedName("range") val range: String,
    @SerializedName("mag") val mag: Double
)
