/*
 * Clears the stored flag showing that the TTS language dialog was shown, and logs a download event
 * first. It does nothing if the flag is unset.
 */
package lib.wordbit.tts

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.core.os.bundleOf
import lib.page.core.util.EventLogger

internal class ResetLanguageDialogFlagAfterSetup(private val preferences: SharedPreferences) {
    fun reset() {
        if (preferences.getBoolean("HAS_SHOWN_TTS_LANGUAGE_DIALOG", false).not()) return

        EventLogger.sendEventDirect("tts_language_downloaded", bundleOf())
        // commit = true writes the change synchronously before reset returns.
        preferences.edit(commit = true) {
            putBoolean("HAS_SHOWN_TTS_LANGUAGE_DIALOG", false)
        }
    }
}
