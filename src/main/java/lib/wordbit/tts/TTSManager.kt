/*
 * Serves as a singleton front end for text-to-speech. The speak variants choose a language,
 * context and queue key, then pass one text or a list of texts to TtsMediator, and playback state
 * is read back from TtsMediator.playbackState. Only the non-suspending speak logs a click event
 * first.
 */
package lib.wordbit.tts

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import lib.page.core.BaseApplication2
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager

object TTSManager {
    val instance: TTSManager
        /**
         * JvmName keeps this getter from clashing on the JVM with getInstance() below, which has
         * the same Java signature.
         */
        @JvmName("instanceOf") get() = this

    fun getInstance(): TTSManager = this

    /** 재생 상태 Flow ([TtsMediator]에 위임) */
    val stateFlow: StateFlow<MediaSessionPlaybackState>
        /**
         * This is renamed for the JVM so it does not collide with getStateFlow().
         */
        @JvmName("stateFlowOf") get() = TtsMediator.playbackState

    fun getStateFlow(): StateFlow<MediaSessionPlaybackState> = stateFlow

    fun playingFlow(): StateFlow<MediaSessionPlaybackState> = stateFlow

    /**
     * 단일 텍스트 또는 여러 텍스트의 연속 재생 진입점.
     *
     * - [isExample]에 따라 예문/일반 클릭 이벤트 로그를 남긴다.
     * - [text]가 1개: [TtsMediator.playTts]로 단발 재생
     * - 그 외: [TtsMediator.playTexts]로 큐 등록 + 순차 재생
     */
    fun speak(
        text: Array<String>,
        isExample: Boolean = false,
        language: TTSLanguage.Language = AppManager.instance.getConstants().getTTSLanguage(),
        context: Context = BaseApplication2.getAppContext(),
        queueMode: QueueMode = QueueMode.FLUSH,
        key: String = UUID.randomUUID().toString(),
    ) {
        // The event is logged before the size check, so an empty array still counts as a click.
        if (isExample)
            EventLogger.sendEventLog("action_click_tts_example")
        else
            EventLogger.sendEventLog("action_click_tts")
        // Unless a key is passed, each call gets a fresh random UUID, so separate calls never
        // share a queue key.
        if (text.size == 1) {
            val onlyText = text.firstOrNull() ?: return
            TtsMediator.playTts(context, onlyText, language, queueMode, key)
        } else {
            // This branch is taken for any size other than one, including an empty array.
            // queueMode is not forwarded here, so it only affects single-text playback.
            TtsMediator.playTexts(
                context = context,
                texts = text.toList(),
                language = language,
                queueKey = key
            )
        }
    }

    /** One text, as the cards pass it. */
    fun speak(
        text: String,
        isExample: Boolean = false,
        language: TTSLanguage.Language = AppManager.instance.getConstants().getTTSLanguage(),
    ) = speak(arrayOf(text), isExample, language)

    /** suspending 버전 — 단일 텍스트는 재생 호출을 suspend로 기다린다. 이벤트 로그는 남기지 않는다. */
    suspend fun speakSuspend(
        text: Array<String>,
        isExample: Boolean = false,
        language: TTSLanguage.Language = AppManager.instance.getConstants().getTTSLanguage(),
        context: Context = BaseApplication2.getAppContext(),
        queueMode: QueueMode = QueueMode.FLUSH,
        key: String = UUID.randomUUID().toString(),
    ) {
        if (text.size == 1) {
            val onlyText = text.firstOrNull() ?: return
            TtsMediator.playTtsSuspend(context, onlyText, language, queueMode, key)
        } else {
            // The multi-text path here is the same as in speak, so queueMode is not passed on here
            // either.
            TtsMediator.playTexts(
                context = context,
                texts = text.toList(),
                language = language,
                queueKey = key
            )
        }
    }
}
