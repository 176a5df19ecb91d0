/*
 * Finishes a Google sign-in from the result intent. It awaits the account, stores its photo URL,
 * display name and email in preferences, updates the remote score profile when a nickname already
 * existed, and resets the stored best score. Any exception in these steps ends the call silently.
 * On success it refreshes the signed-in flag in state, sends a login toast event and logs a
 * completion event.
 */
package lib.wordbit.games

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.games.GameSettingsViewModel.Event

internal suspend fun GoogleSignInCompleteAction(
    it: Intent,
    model: GameSettingsViewModel
) {
    runCatching {
        val account = GoogleSignIn.getSignedInAccountFromIntent(it).await()
        // The old nickname is read here because GAME_NICK is overwritten just below.
        val oldName = SharedPreferenceManager.getString("GAME_NICK", "")
        SharedPreferenceManager.putString2(
            "PROFILE_PHOTO_URL",
            account.photoUrl?.toString()
        )
        SharedPreferenceManager.putString2("GAME_NICK", account.displayName)
        SharedPreferenceManager.putString2("SIGNED_EMAIL", account.email)

        // An existing nickname means a score profile exists that needs the new account data.
        if (!oldName.isNullOrEmpty()) {
            ScoreConn.updateUserProfile(
                oldName,
                account.displayName ?: "",
                account.photoUrl?.toString() ?: ""
            )
        }
        SharedPreferenceManager.putInt2("BEST_SCORE", 0)
    }.onFailure {
        return
    }.onSuccess {
        model.mutableStateFlow.update {
            it.copy(isSignedIn = model.googleSignInRepository.fetchSignedInAccount() != null)
        }
        model.eventChannel.send(Event.ShowToast(Event.ShowToast.Type.Login))
        EventLogger.sendEventLog("game_main_setting_google_logout_complete")
    }
}
