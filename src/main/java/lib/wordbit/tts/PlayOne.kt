package lib.wordbit.tts

import android.content.Context

/**
 * 単一のテキストを読み上げます。
 *
 * @param context コンテキスト
 * @param text TTSに読み上げさせる文字列
 * @param lang 読み上げに使用する言語
 * @param queueMode 新しい読み上げを既存のキューにどのように追加するか
 */
public suspend fun playOne(
    context: Context,
    text: String,
    lang: TTSLanguage.Language,
    queueMode: QueueMode,
) {
    // This takes the same path as playTtsSuspendJob. Both pass their arguments unchanged to
    // playTtsInternalForward.
    TtsMediator.playTtsInternalForward(context, text, lang, queueMode)
}
