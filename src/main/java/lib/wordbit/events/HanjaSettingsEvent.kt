package lib.wordbit.events

/**
 * Posted by the hanja settings dialog when one of its show/hide toggles changes; settingsType
 * names the toggle.
 */
class HanjaSettingsEvent(val settingsType: HanjaSettingsType) {
    val type: HanjaSettingsType get() = settingsType

    companion object {
        enum class HanjaSettingsType { SHOW_GRID, SHOW_HANJA, SHOW_IMG, SHOW_INFO, SHOW_MEAN, SHOW_LEARNED, SHOW_REDI }
    }
}
