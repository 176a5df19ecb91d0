/*
 * Hands all four arguments unchanged to TtsMediator.playTtsInternalForward, exactly as playOne
 * does.
 */
package lib.wordbit.tts

import android.content.Context

/**
 * 指定されたテキストを読み上げます。
 */
public suspend fun playTtsSuspendJob(
    context: Context,
    text: String,
    lang: TTSLanguage.Language,
    queueMode: QueueMode,
) {
    TtsMediator.playTtsInternalForward(context, text, lang, queueMode)
}
