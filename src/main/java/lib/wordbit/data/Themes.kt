/*
 * Gson maps the JSON "themes" array into a list of ThemeModel.
 */
package lib.wordbit.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Themes(
    @SerializedName("themes") val themes: ArrayList<ThemeModel>
)
