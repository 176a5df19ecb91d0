/*
 * Records a background choice: logs an analytics event for the chosen type, commits the type to
 * preferences, and for Custom asks the view model's event channel to start image selection.
 */
package lib.wordbit.games.waddle

import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.games.EditBackgroundViewModel

internal suspend fun clickBackgroundImageType(
    image: EditBackgroundViewModel.BackgroundImage,
    viewModel: WaddlePauseViewModel
) {
    val prefs = SharedPreferenceManager.getPrefs()

    when (image) {
        EditBackgroundViewModel.BackgroundImage.Default -> EventLogger.sendEventLog("game_waddle_settings_default")
        EditBackgroundViewModel.BackgroundImage.Custom -> EventLogger.sendEventLog("game_waddle_settings_custom_image")
    }

    // Committed synchronously, so the preference listener sees the new type before any image
    // selection starts.
    prefs.edit(commit = true) {
        putString("WADDLE_BACKGROUND_IMAGE_TYPE", image.name)
        // Default must clear the URIs, since PreferenceStateCollector reports Custom whenever that
        // list is non-empty.
        if (image == EditBackgroundViewModel.BackgroundImage.Default) {
            putString("WADDLE_BACKGROUND_IMAGE_URIS", null)
        }
    }

    if (image == EditBackgroundViewModel.BackgroundImage.Custom) {
        viewModel._event.send(WaddlePauseViewModel.Event.SelectImages)
    }
}
