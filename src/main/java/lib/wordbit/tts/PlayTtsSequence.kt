package lib.wordbit.tts

import android.content.Context
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * リスト内のテキストを順番に読み上げます。
 * @param texts 読み上げるテキストのリスト
 * @param lang 読み上げに使用する言語
 * @param delayMs 各文の間の待機時間（ミリ秒、デフォルト: 0）
 */
public suspend fun playTtsSequence(
    texts: List<String>,
    context: Context,
    lang: TTSLanguage.Language,
    delayMs: Long = 0
) {
    // The loop iterates a copy, so changes to the caller's list have no effect. An empty list
    // flushes nothing.
    texts.toList().forEachIndexed { index, sentence ->
        // キャンセルされていたら終了する
        if (!coroutineContext.isActive) return

        // 最初の1件は FLUSH で現在の読み上げを中断し、
        // 2件目以降は ADD でキューの末尾に追加する
        val mode = if (index == 0) QueueMode.FLUSH else QueueMode.ADD

        // TTS に追加
        TtsMediator.playTtsInternalForward(context, sentence, lang, mode)

        // 文間のポーズ
        if (delayMs > 0) delay(delayMs)
    }
}
