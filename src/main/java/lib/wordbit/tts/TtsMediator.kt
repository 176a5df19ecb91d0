package lib.wordbit.tts

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager
import lib.wordbit.setting.tts.TtsSettingViewModel
import org.greenrobot.eventbus.EventBus

/** How a new text joins speech already queued: FLUSH replaces it, ADD waits behind it. */
enum class QueueMode { FLUSH, ADD }

/** The state TTSManager hands out is the mediator's playback state. */
typealias MediaSessionPlaybackState = TtsPlaybackState

/**
 * Speaks texts one request at a time. Each request is a job queued behind the previous one
 * (FLUSH cancels the previous first); its key is the playing key of [playbackState] while it
 * runs. Text goes to Android's TextToSpeech; when the engine has no voice for the language, the
 * language's TTSBuilder URL is played with a MediaPlayer instead.
 */
object TtsMediator {
    val instance: TtsMediator get() = this

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val playbackMutex = Mutex()
    @JvmName("playbackMutexOf") fun getPlaybackMutex() = playbackMutex

    /** The last queued request; a finished job until the first request. */
    var currentJob: Job = Job().apply { complete() }
    @JvmName("currentJobOf") fun getCurrentJob() = currentJob

    private val _playbackState = MutableStateFlow(TtsPlaybackState())
    val playbackState: StateFlow<TtsPlaybackState> = _playbackState.asStateFlow()

    fun setPlaybackKeyForward(key: String) {
        _playbackState.value = TtsPlaybackState(playingKey = key, isPlaying = true)
    }

    /** Clears the state only while it still belongs to [key], leaving a newer request's state. */
    fun clearPlaybackIfMatches(key: String?) {
        _playbackState.update { if (it.playingKey == key) TtsPlaybackState() else it }
    }

    fun clearPlaybackIfMatchesForward(key: String) = clearPlaybackIfMatches(key)

    /** Queues [finalBlock] under [key] behind the current job and makes it the current job. */
    suspend fun enqueueAndReturnJobForward(key: String, queueMode: QueueMode, finalBlock: suspend () -> Unit): Job =
        playbackMutex.withLock {
            val previous = currentJob
            if (queueMode == QueueMode.FLUSH) previous.cancel()
            scope.launch(JobExceptionHandler(CoroutineExceptionHandler)) {
                runQueuedJob(key, previous, finalBlock)
            }.also { currentJob = it }
        }

    /** Starts the engine early with the app's language, so the first word is spoken without delay. */
    suspend fun preloadTts(context: Context) {
        val tts = NativeTtsPlayer.obtain(context) ?: return
        val result = tts.setLanguage(AppManager.constants.getTTSLanguage().toLocale())
        if (result >= TextToSpeech.LANG_AVAILABLE) ResetLanguageDialogFlagAfterSetup(preferences(context)).reset()
    }

    fun playTts(context: Context, text: String, language: TTSLanguage.Language, queueMode: QueueMode, key: String) {
        scope.launch(EnqueueExceptionHandler(CoroutineExceptionHandler)) {
            launchEnqueue(key, queueMode) { playTtsInternal(context, text, language, queueMode) }
        }
    }

    /** Like [playTts], returning when the text has been spoken (or the request was replaced). */
    suspend fun playTtsSuspend(context: Context, text: String, language: TTSLanguage.Language, queueMode: QueueMode, key: String) {
        enqueueAndReturnJobForward(key, queueMode) { playTtsInternal(context, text, language, queueMode) }.join()
    }

    /** Replaces what is playing with [texts], spoken one after another under one key. */
    fun playTexts(context: Context, texts: List<String>, language: TTSLanguage.Language, queueKey: String) {
        scope.launch(EnqueueExceptionHandler(CoroutineExceptionHandler)) {
            launchEnqueue(queueKey, QueueMode.FLUSH) { speakEachItem(texts, context, language, 0L) }
        }
    }

    fun stopTts() {
        scope.launch(StopTtsExceptionHandler(CoroutineExceptionHandler)) { stopPlayback() }
    }

    suspend fun playTtsInternal(context: Context, text: String, language: TTSLanguage.Language, queueMode: QueueMode) {
        if (NativeTtsPlayer.speak(context, text, language, queueMode)) {
            ResetLanguageDialogFlagAfterPlay(preferences(context)).reset()
            return
        }
        MediaPlayerTtsPlayer.play(TTSAdapter.create(language).builder.getUrl(text))
    }

    suspend fun playTtsInternalForward(context: Context, text: String, language: TTSLanguage.Language, queueMode: QueueMode) =
        playTtsInternal(context, text, language, queueMode)

    private fun preferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Android's TextToSpeech. The primary engine is the device default; the secondary is Google's
     * engine, asked only when the default has no voice for a language.
     */
    object NativeTtsPlayer {
        class Holder(val tts: TextToSpeech, val ready: CompletableDeferred<Boolean>)

        var primaryHolder: Holder? = null
        var secondaryHolder: Holder? = null
        private val setupMutex = Mutex()

        /** The engine once it has started, or null when it fails to start within 5 s. */
        suspend fun obtain(context: Context, enginePackage: String? = null): TextToSpeech? {
            val holder = setupMutex.withLock {
                (if (enginePackage == null) primaryHolder else secondaryHolder) ?: withContext(Dispatchers.Main) {
                    val ready = CompletableDeferred<Boolean>()
                    val listener = TextToSpeech.OnInitListener { ready.complete(it == TextToSpeech.SUCCESS) }
                    Holder(TextToSpeech(context.applicationContext, listener, enginePackage), ready)
                }.also { if (enginePackage == null) primaryHolder = it else secondaryHolder = it }
            }
            val ready = withTimeoutOrNull(5_000) { holder.ready.await() }
            if (ready == false) {
                setupMutex.withLock {
                    if (primaryHolder === holder || secondaryHolder === holder) holder.tts.shutdown()
                    if (primaryHolder === holder) primaryHolder = null
                    if (secondaryHolder === holder) secondaryHolder = null
                }
            }
            return if (ready == true) holder.tts else null
        }

        /** Speaks [text] and waits for the end; false when no engine has a voice for [language]. */
        suspend fun speak(context: Context, text: String, language: TTSLanguage.Language, queueMode: QueueMode): Boolean {
            val locale = language.toLocale()
            val tts = listOf<String?>(null, GOOGLE_ENGINE).firstNotNullOfOrNull { engine ->
                obtain(context, engine)?.takeIf { engineTts ->
                    val result = engineTts.setLanguage(locale)
                    if (result == TextToSpeech.LANG_MISSING_DATA) requestLanguagePack(context, engineTts, locale)
                    result >= TextToSpeech.LANG_AVAILABLE
                }
            } ?: return false
            val utteranceId = UUID.randomUUID().toString()
            val settings = SharedPreferenceManager.getPrefs()
            tts.setSpeechRate(settings.getFloat(TtsSettingViewModel.SPEECH_RATE_KEY, TtsSettingViewModel.DEFAULT_VALUE) / TtsSettingViewModel.DEFAULT_VALUE)
            tts.setPitch(settings.getFloat(TtsSettingViewModel.PITCH_KEY, TtsSettingViewModel.DEFAULT_VALUE) / TtsSettingViewModel.DEFAULT_VALUE)
            suspendCancellableCoroutine { continuation ->
                tts.setOnUtteranceProgressListener(SpeakAndWaitListener(utteranceId, continuation, tts))
                continuation.invokeOnCancellation(CancelSpeechHandler(tts))
                val mode = if (queueMode == QueueMode.FLUSH) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
                if (tts.speak(text, mode, null, utteranceId) != TextToSpeech.SUCCESS && continuation.isActive) {
                    tts.setOnUtteranceProgressListener(null)
                    continuation.resumeWithException(TextToSpeechUtteranceProgressException.ErrorException())
                }
            }
            return true
        }

        /** Asks once (until the voice works) to install the missing voice data; LockScreenActivity2 shows it. */
        private fun requestLanguagePack(context: Context, tts: TextToSpeech, locale: java.util.Locale) {
            if (preferences(context).getBoolean("HAS_SHOWN_TTS_LANGUAGE_DIALOG", false)) return
            EventBus.getDefault().post(
                RequestInstallLanguagePackDialogFragment.Params(locale, locale.language, tts.voice?.name.orEmpty(), tts.defaultEngine.orEmpty())
            )
        }

        fun stop() {
            primaryHolder?.tts?.stop()
            secondaryHolder?.tts?.stop()
        }

        private const val GOOGLE_ENGINE = "com.google.android.tts"

        sealed class TextToSpeechUtteranceProgressException : Exception() {
            class ErrorException : TextToSpeechUtteranceProgressException()
            class ErrorSynthesisException : TextToSpeechUtteranceProgressException()
            class ErrorServiceException : TextToSpeechUtteranceProgressException()
            class ErrorOutputException : TextToSpeechUtteranceProgressException()
            class ErrorNetworkException : TextToSpeechUtteranceProgressException()
            class ErrorNetworkTimeoutException : TextToSpeechUtteranceProgressException()
            class ErrorInvalidRequestException : TextToSpeechUtteranceProgressException()
            class ErrorNotInstalledYetException : TextToSpeechUtteranceProgressException()
            class ErrorUnknownException : TextToSpeechUtteranceProgressException()
        }
    }

    /** Plays a TTS web URL: prepare, start, wait for the end; the player is released after. */
    object MediaPlayerTtsPlayer {
        var mediaPlayer: MediaPlayer? = null

        suspend fun play(url: String) {
            ReleaseMediaPlayer().release()
            val player = MediaPlayer().also { mediaPlayer = it }
            PlayMediaAndAwait(player, url).play()
        }

        suspend fun awaitPlayback(player: MediaPlayer) {
            val prepared = AtomicBoolean(false)
            suspendCancellableCoroutine { continuation ->
                player.setOnPreparedListener(PreparationCompletionListener(prepared, player, continuation))
                player.setOnErrorListener(PreparationErrorListener(prepared, player, continuation))
                continuation.invokeOnCancellation(PreparationAbortHandler(prepared, player))
                player.prepareAsync()
            }
            val completed = AtomicBoolean(false)
            suspendCancellableCoroutine { continuation ->
                player.setOnCompletionListener(PlaybackCompletionListener(completed, continuation, player))
                player.setOnErrorListener(PlaybackErrorListener(completed, player, continuation))
                continuation.invokeOnCancellation(PlaybackAbortHandler(completed, player))
                player.start()
            }
        }

        /** Prepared: the first path to set [completed] resumes the wait. */
        fun onStopComplete(completed: AtomicBoolean, player: MediaPlayer, continuation: CancellableContinuation<Unit>) {
            if (completed.compareAndSet(false, true).not()) return
            player.clearPlayerListeners()
            continuation.resume(Unit)
        }

        fun onStopError(completed: AtomicBoolean, player: MediaPlayer, continuation: CancellableContinuation<Unit>, exception: Exception) {
            if (completed.compareAndSet(false, true).not()) return
            releasePlayer(player)
            continuation.resumeWithException(exception)
        }

        fun onPlaybackComplete(completed: AtomicBoolean, continuation: CancellableContinuation<Unit>, player: MediaPlayer) {
            if (completed.compareAndSet(false, true).not()) return
            releasePlayer(player)
            continuation.resume(Unit)
        }

        fun onPlaybackError(completed: AtomicBoolean, player: MediaPlayer, continuation: CancellableContinuation<Unit>, exception: Exception) {
            if (completed.compareAndSet(false, true).not()) return
            releasePlayer(player)
            continuation.resumeWithException(exception)
        }

        fun releasePlayer(player: MediaPlayer) {
            player.clearPlayerListeners()
            runCatching { player.release() }
            if (mediaPlayer === player) mediaPlayer = null
        }

        fun MediaPlayer.clearPlayerListeners() {
            setOnPreparedListener(null)
            setOnCompletionListener(null)
            setOnErrorListener(null)
        }

        fun stop() = ReleaseMediaPlayer().release()
    }
}
