package lib.wordbit.games

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager

/**
 * The games' effect sounds. The sound files are downloaded by GameResourceDownloader, which keeps
 * each path in the preferences under the game's key and the effect's name (mistake_correct,
 * waddle_click, …) and hands that key to the game, which loads it (loadSound). Sounds play only
 * while "EFFECT_SOUND_ENABLED" is on, and the pool is released with [owner].
 */
class SoundPoolManager(
    private val context: Context,
    audioAttributes: AudioAttributes,
    owner: LifecycleOwner
) {
    enum class Sound { Click, Correct, Correct_f, Incorrect, Point_hint }

    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(6)
        .setAudioAttributes(audioAttributes)
        .build()

    var effectCorrect = 0
    var effectWrong = 0
    var effectStart = 0
    var effectNext = 0
    var effectEmergency = 0
    var effectCorrectFade = 0
    var effectComplete = 0
    var effectIncrease = 0
    var effectBest = 0
    var effectCongrats = 0
    var effectPointHint = 0
    var effectLineHint = 0
    var effectClick = 0

    private val streams = mutableListOf<Int>()

    init {
        // A lifecycle takes observers on the main thread only, and the games may build their pool
        // on a background thread (common mistakes preloads its sounds on the IO dispatcher).
        owner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    release()
                }
            })
        }
    }

    /**
     * Loads the sound file at [path], or the file GameResourceDownloader stored under the key
     * [path] (e.g. "mistake_wrong"), which then becomes the effect the key ends with; 0 when none.
     */
    fun loadSound(path: String): Int {
        val file = SharedPreferenceManager.getString(path, null) ?: path
        val id = if (file.isEmpty()) 0 else soundPool.load(file, 1)
        effects.entries.firstOrNull { path.endsWith("_" + it.key) }?.value?.set(id)
        return id
    }

    private val effects get() = mapOf(
        "correct" to ::effectCorrect, "wrong" to ::effectWrong, "start" to ::effectStart, "next" to ::effectNext,
        "emergency" to ::effectEmergency, "correct_f" to ::effectCorrectFade, "complete" to ::effectComplete,
        "increase" to ::effectIncrease, "best" to ::effectBest, "congrats" to ::effectCongrats,
        "point_hint" to ::effectPointHint, "line_hint" to ::effectLineHint, "click" to ::effectClick
    )

    /** A downloaded effect: kept under its file name's effect. */
    fun loadEffect(path: String): Int = loadSound(path)

    fun addUri(uri: Uri): Int =
        context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { soundPool.load(it, 1) } ?: 0

    fun preloadSounds() = loadEffectSounds()

    private fun idOf(sound: Sound): Int = when (sound) {
        Sound.Click -> effectClick
        Sound.Correct -> effectCorrect
        Sound.Correct_f -> effectCorrectFade
        Sound.Incorrect -> effectWrong
        Sound.Point_hint -> effectPointHint
    }

    fun play(sound: Sound) = play(idOf(sound))

    fun play(soundId: Int) {
        if (soundId == 0 || !SharedPreferenceManager.getBoolean("EFFECT_SOUND_ENABLED", true)) return
        val stream = soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
        if (stream != 0) streams += stream
    }

    fun playSound(sound: Sound) = play(sound)

    fun stopAllSounds() {
        streams.forEach { soundPool.stop(it) }
        streams.clear()
    }

    fun release() = releaseSoundPool()
}
