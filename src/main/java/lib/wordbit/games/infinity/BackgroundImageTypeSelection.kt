/*
 * Records a chosen background image type. It logs one analytics event per type and commits the
 * type name to shared preferences, clearing stored image URIs for Default. For Custom it then asks
 * the pause view model to start image selection through its event channel.
 */
package lib.wordbit.games.infinity

import androidx.core.content.edit
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.games.EditBackgroundViewModel

internal suspend fun applyBackgroundImageType(
    imageType: EditBackgroundViewModel.BackgroundImage,
    model: InfinityGamePauseViewModel
) {
    val pref = SharedPreferenceManager.getPrefs()
    when (imageType) {
        EditBackgroundViewModel.BackgroundImage.Default ->
            EventLogger.sendEventLog("game_infinite_settings_default")
        EditBackgroundViewModel.BackgroundImage.Custom ->
            EventLogger.sendEventLog("game_infinite_settings_custom_image")
    }
    // With commit = true the write completes before the function continues, so the new type is
    // stored before SelectImages is sent.
    pref.edit(commit = true) {
        putString(
            "INFINITY_BACKGROUND_IMAGE_TYPE",
            imageType.name
        )
        if(imageType == EditBackgroundViewModel.BackgroundImage.Default) {
            // Writing null removes the key, so the stored URI list reads as empty and no longer
            // forces Custom.
            putString("backgroundImageUris", null)
        }
    }
    if (imageType == EditBackgroundViewModel.BackgroundImage.Custom) {
        model.eventChannel.send(InfinityGamePauseViewModel.Event.SelectImages)
    }
}
