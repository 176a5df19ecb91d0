/*
 * Saves the chosen background type, logs it, clears saved URIs for Default and asks the UI to pick
 * images for Custom.
 */
package lib.wordbit.games.commonmistakes

import androidx.core.content.edit

import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.games.EditBackgroundViewModel

internal suspend fun CommonMistakesPauseViewModel.applyBackgroundImageType(
    backgroundImage: EditBackgroundViewModel.BackgroundImage,
) {
    val sharedPreferences = SharedPreferenceManager.getPrefs()

    when (backgroundImage) {
        EditBackgroundViewModel.BackgroundImage.Default -> {
            EventLogger.sendEventLog("game_mistake_settings_default")
        }

        EditBackgroundViewModel.BackgroundImage.Custom -> {
            EventLogger.sendEventLog("game_mistake_settings_custom_image")
        }
    }

    sharedPreferences.edit(commit = true) {
        putString("COMMON_MISTAKE_BACKGROUND_IMAGE_TYPE", backgroundImage.name)

        // PreferenceCollector reports Custom whenever saved URIs exist, so leaving them in place
        // would override a Default choice.
        if (backgroundImage == EditBackgroundViewModel.BackgroundImage.Default) {
            putString(
                "COMMON_MISTAKE_BACKGROUND_IMAGE_URIS",
                null,
            )
        }
    }

    // Sent after the synchronous commit, so the type is already stored when image selection
    // starts.
    if (backgroundImage == EditBackgroundViewModel.BackgroundImage.Custom) {
        _event.send(CommonMistakesPauseViewModel.Event.SelectImages)
    }
}
