/*
 * newInstance packs the four values into the arguments, which survive the fragment being
 * recreated. onCreateDialog builds the dialog from those arguments. Install logs an event and
 * opens the engine's voice-data installer; later just closes the dialog.
 */
package lib.wordbit.tts

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import kotlinx.coroutines.launch
import lib.page.core.util.EventLogger
import lib.wordbit.R

/**
 * Asks the user to install the text-to-speech voice data of a language the engine lacks. Posted
 * as [Params] by TtsMediator and shown by LockScreenActivity2; while it is up, the screen's
 * banners are paused.
 */
class RequestInstallLanguagePackDialogFragment : DialogFragment() {

    /** A language the engine [path] (its package) reports without voice data. */
    data class Params(val locale: Locale, val code: String, val voice: String, val path: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Runs in lifecycleScope, so the banner pause is cancelled when the fragment is destroyed.
         */
        lifecycleScope.launch { pauseBannersWhileWaiting() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was created without arguments rather than
        // through newInstance.
        val args = requireArguments()
        // A missing display name shows as empty text in the message.
        val displayName = args.getString(ARG_DISPLAY_NAME).orEmpty()
        val enginePackage = args.getString(ARG_PATH).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.tts_language_pack_title)
            .setMessage(getString(R.string.tts_language_pack_message, displayName))
            .setPositiveButton(R.string.tts_language_pack_install) { _, _ ->
                EventLogger.sendEventLog("tts_language_install_click")
                val intent = Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
                // With no package, the system may pick any app that handles the install action.
                if (enginePackage.isNotEmpty()) intent.setPackage(enginePackage)
                // Any failure to start the installer, such as no app handling the intent, is
                // swallowed, and the dialog just closes.
                runCatching { startActivity(intent) }
            }
            .setNegativeButton(R.string.tts_language_pack_later, null)
            .create()
    }

    companion object {
        private const val ARG_DISPLAY_NAME = "display_name"
        private const val ARG_CODE = "code"
        private const val ARG_VOICE = "voice"
        private const val ARG_PATH = "path"

        fun newInstance(displayName: String, code: String, voice: String, path: String) =
            RequestInstallLanguagePackDialogFragment().apply {
                arguments = bundleOf(ARG_DISPLAY_NAME to displayName, ARG_CODE to code, ARG_VOICE to voice, ARG_PATH to path)
            }
    }
}
