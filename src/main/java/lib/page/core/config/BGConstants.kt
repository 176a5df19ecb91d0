/*
 * Holds shared string constants for background selection: two key names and three type values,
 * PHOTO, WEATHER and WALLPAPER.
 */
package lib.page.core.config

class BGConstants {

    companion object {
        const val weatherBackgroundSelectionKey = "weather_background_selection"
        const val backgroundSelectionKey = "background_selection"
        const val photoType = "PHOTO"
        const val weatherType = "WEATHER"
        const val wallpaperType = "WALLPAPER"
        const val emptyValue = ""
    }

}
