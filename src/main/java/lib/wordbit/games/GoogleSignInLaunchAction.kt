/*
 * Logs which sign-in entry was tapped and sends an event asking the screen to launch the Google
 * sign-in intent; the sign-out event is logged only when state says not signed in.
 */
package lib.wordbit.games

import lib.page.core.util.EventLogger
import lib.wordbit.games.GameSettingsViewModel.Event

internal suspend fun GoogleSignInLaunchAction(
    isSignOut: Boolean,
    model: GameSettingsViewModel
) {
    if (isSignOut) {
        if (!model.stateFlow.value.isSignedIn) {
            EventLogger.sendEventLog("game_main_setting_click_profile_signout")
        }
    } else {
        EventLogger.sendEventLog("game_main_settings_click_google_login")
    }
    model.eventChannel.send(
        Event.LaunchGoogleSignIn(
            model.googleSignInRepository.getSignInIntent()
        )
    )
}
