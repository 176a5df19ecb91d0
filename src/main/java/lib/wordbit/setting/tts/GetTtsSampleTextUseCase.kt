/*
 * Gives the tagline for the app's current TTS language as sample text, resolved through the stored
 * Context.
 */
package lib.wordbit.setting.tts

import android.content.Context
import lib.wordbit.AppManager
import lib.wordbit.tts.getTagline

class GetTtsSampleTextUseCase(private val context: Context) {

    fun getSampleText(): String {
        val language = AppManager.instance.constants.ttsLanguage
        return language.getTagline(context)
    }

}
