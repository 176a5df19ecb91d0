/*
 * Reads and writes the games' progress as gzip-compressed JSON files in one save folder, through a
 * single Moshi instance. A read gives null for a missing or unreadable file. A write goes to a
 * temporary file, is renamed over the save and then fires the change signal; deletions fire it as
 * well. Screens collect observeDataChanges, which joins that signal with a file observer on the
 * folder. Besides the files, it keeps the selected save id in memory, the current level ids in the
 * preferences, and the word search games in saveData until save writes them.
 */
package lib.wordbit.games.saves

import android.os.FileObserver
import android.util.Base64
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.games.waddle.WaddleKeyButton
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * The games' save files: filesDir/saves/<name>.bin, each one gzip'd JSON written with Moshi (the
 * generated adapters beside this file). Every write is signalled, so screens showing progress
 * reload.
 */
object UserDataManager {

    private const val MISTAKES_FILE = "GRAMMER_MISTAKES.bin"
    private const val SAVE_DATA_FILE = "SAVE_DATA.bin"

    /**
     * Moshi asks factories in the order they were added, so HashMapAdapterFactory sees each type
     * before KotlinJsonAdapterFactory does. The instance is built on first use and shared by every
     * read and write.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder().add(HashMapAdapterFactory()).add(KotlinJsonAdapterFactory()).build()
    }

    /**
     * Runs the background mistake saves on the IO pool. Nothing here cancels it, so a launched
     * save outlives the screen that asked for it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /** A save changed. A reader that is behind misses only repeats, so no save waits for it. */
    class ChangeSignal {
        // With no replay and DROP_OLDEST, tryEmit never fails or waits. A collector 16 signals
        // behind loses the oldest, which are all Unit anyway, and a signal sent while nothing
        // collects is dropped.
        internal val flow = MutableSharedFlow<Unit>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        suspend fun send(value: Unit) = flow.emit(value)
        fun trySend(value: Unit) = flow.tryEmit(value)
    }

    private val signal = ChangeSignal()

    /**
     * All three return the same single signal, so a send through any of them reaches every
     * observer of observeDataChanges.
     */
    fun channel(): ChangeSignal = signal
    fun changeChannel(): ChangeSignal = signal
    fun getSaveChannel(): ChangeSignal = signal

    /** Emits now, then on every change of a save (signalled here or seen in the folder). */
    fun observeDataChanges(): Flow<Unit> = merge(signal.flow, folderChanges()).onStart { emit(Unit) }

    fun waddleChanges(): Flow<Unit> = observeDataChanges()

    /**
     * Each collector gets its own observer, which starts when collection starts and is stopped by
     * awaitClose when collection ends. The observer is given the producer scope.
     */
    private fun folderChanges(): Flow<Unit> = callbackFlow {
        val dir = saveDirectory()
        val observer = DirectoryFileObserver(dir, FileObserver.CLOSE_WRITE or FileObserver.DELETE or FileObserver.MOVED_TO, this)
        observer.startWatching()
        awaitClose { observer.stopWatching() }
    }

    /**
     * Creates the folder on any call that finds it missing, so read and write need no setup step.
     * The result of mkdirs is not checked.
     */
    fun saveDirectory(): File =
        File(BaseApplication2.getAppContext2().filesDir, "saves").also { if (!it.exists()) it.mkdirs() }

    private fun <T> read(name: String, type: Class<T>): T? {
        val file = File(saveDirectory(), name)
        // A file that was never written gives null. So do a broken gzip stream, bad JSON and a
        // JSON null.
        if (!file.exists()) return null
        return try {
            // The reader sits inside both use blocks, so the gzip stream and the file stream close
            // even when readText throws.
            val json = file.inputStream().use { raw -> GZIPInputStream(raw).use { InputStreamReader(it).readText() } }
            // JSON whose shape doesn't fit type throws here and ends in the catch, so a corrupt
            // save reads as no save.
            moshi.adapter(type).fromJson(json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun <T> write(name: String, type: Class<T>, data: T) {
        val file = File(saveDirectory(), name)
        // Each write has a temporary file of its own, renamed over the save once whole, so neither a
        // read nor a second write at the same time meets a part of it.
        var tmp: File? = null
        try {
            // The temporary file is created in the save folder itself, so renameTo stays on one
            // file system. Its name starts with name, as in SAVE_DATA.bin<digits>.tmp.
            tmp = File.createTempFile(name, ".tmp", saveDirectory())
            tmp.outputStream().use { raw -> GZIPOutputStream(raw).use { it.write(moshi.adapter(type).toJson(data).toByteArray()) } }
            // When the rename fails, the temporary file is removed and the method returns before
            // the signal. Observers therefore hear only of saves that reached their final name.
            if (!tmp.renameTo(file)) {
                tmp.delete()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // tmp is still null when createTempFile itself threw, which is why the call is
            // null-safe.
            tmp?.delete()
            return
        }
        signal.trySend(Unit)
    }

    // ---------------- active save and keys ---------------- //

    private var activeSaveId: String? = null

    fun getActiveSaveId(): String? = activeSaveId
    fun clearActiveSave(saveId: String?) {
        // Clears only when saveId is the one selected, so clearing an older id leaves a newer
        // selection in place. A null saveId changes nothing.
        if (activeSaveId == saveId) activeSaveId = null
    }
    /** The save file the next load reads. */
    fun selectFile(name: String) {
        activeSaveId = name
    }

    /** The infinite word search level played now (WORD_SEARCH_INFINITY_CRR_LEVEL). */
    fun setCategory(id: Int) {
        SharedPreferenceManager.putInt2("WORD_SEARCH_INFINITY_CRR_LEVEL", id)
    }
    fun saveCategoryId(id: Int) = setCategory(id)
    /**
     * Gives "-1" when no infinite level is stored; level 12 gives "12".
     */
    fun getSaveKey(): String = SharedPreferenceManager.getInt("WORD_SEARCH_INFINITY_CRR_LEVEL", -1).toString()
    fun getUserId(): String = getSaveKey()
    /** The waddle category played now. */
    fun userKey(): String = SharedPreferenceManager.getInt("WADDLE_CRR_LEVEL", -1).toString()

    // ---------------- files ---------------- //

    fun deleteSaveFile(name: String) {
        File(saveDirectory(), name).delete()
        // Signals even when the file was missing or could not be deleted.
        signal.trySend(Unit)
    }

    fun clearDirectory(file: File) {
        // Recurses into subfolders but deletes only files, so the folders themselves remain,
        // empty. listFiles gives null for a missing or unreadable folder, and then nothing is
        // deleted.
        file.listFiles()?.forEach { if (it.isDirectory) clearDirectory(it) else it.delete() }
    }

    /** Deletes every game save. */
    fun clearUserData() {
        clearDirectory(saveDirectory())
        // The in-memory games are reset too; otherwise the next save would write the deleted games
        // back.
        saveData = SaveData(HashMap())
        signal.trySend(Unit)
    }
    fun resetData() = clearUserData()
    fun resetUserData() = clearUserData()

    /** Waddle progress of one category. */
    fun clearLevelProgress(categoryId: String) = deleteSaveFile("WADDLE_${categoryId}_5.bin")
    fun resetCategory(categoryId: String) = clearLevelProgress(categoryId)
    /** Infinite word search progress of one category. */
    fun resetInfinityLevel(categoryId: String) = deleteSaveFile("word_search_infinity_${categoryId}.bin")

    // ---------------- common mistakes ---------------- //

    fun getUserMistakesData(): UserMistakesData? = read(MISTAKES_FILE, UserMistakesData::class.java)
    /**
     * Moves the file read off the caller's thread and returns the same result as
     * getUserMistakesData.
     */
    suspend fun loadMistakesData(): UserMistakesData? = withContext(Dispatchers.IO) { getUserMistakesData() }
    fun saveUserMistakesData(data: UserMistakesData) {
        // Returns before the save runs. Two calls launch two coroutines on the IO pool, with no
        // order between them.
        scope.launch { saveMistakeData(data) }
    }
    fun clearUserMistakesData() = deleteSaveFile(MISTAKES_FILE)

    // ---------------- waddle ---------------- //

    fun getWaddleData(name: String): UserWaddleData? = read(name, UserWaddleData::class.java)
    fun readWaddleData(name: String): UserWaddleData? = getWaddleData(name)

    // ---------------- word search ---------------- //

    fun loadNewWordSearchData(name: String): NewWordSearchData? = read(name, NewWordSearchData::class.java)
    fun readNewWordSearchData(fileName: String): NewWordSearchData? = loadNewWordSearchData(fileName)

    /** Word search games kept by save id, written by [save]. */
    var saveData: SaveData = read(SAVE_DATA_FILE, SaveData::class.java) ?: SaveData(HashMap())

    fun save() {
        // Writes on the caller's thread and blocks it through the compression and the rename.
        write(SAVE_DATA_FILE, SaveData::class.java, saveData)
    }

    /** An extend reward was granted: the game is saved with it. */
    fun applyExtendReward() = save()

    /** Last-save details of a game, kept in the preferences. */
    internal fun saveMeta(key: String, saveId: String, playTime: Long, score: Int, size: Int) {
        // One string of four fields joined by semicolons. Key "ws", save "s1", play time 12000,
        // score 340 and size 15 give "s1;12000;340;15" under "ws_META".
        SharedPreferenceManager.putString2("${key}_META", "$saveId;$playTime;$score;$size")
    }

    /** Gzip + Base64 of [json], for a save kept in the preferences. */
    internal fun compress(json: String): String {
        val out = ByteArrayOutputStream()
        // use closes the gzip stream before toByteArray; closing writes the gzip trailer, and
        // without it the bytes would be cut short.
        GZIPOutputStream(out).use { it.write(json.toByteArray()) }
        // NO_WRAP keeps the encoded text on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    // ---------------- data ---------------- //

    @JsonClass(generateAdapter = true)
    class UserMistakesData {
        @JvmField var startTime: Long = 0L
        @JvmField var duration: Long = 0L
        @JvmField var quizList: List<Int>? = null
        @JvmField var correctList: List<Int>? = null
        @JvmField var failList: List<Int>? = null
        @JvmField var currentIndex: Int = 0
        @JvmField var hintList: List<String>? = null
        @JvmField var combo: Int = 0
        @JvmField var maxCombo: Int = 0

        fun getLastStartTime(): Long = startTime
        fun setLastStartTime(v: Long) { startTime = v }
        fun getUserDuration(): Long = duration
        fun setUserDuration(v: Long) { duration = v }
        fun getQuizList(): List<Int>? = quizList
        fun setQuizList(v: List<Int>?) { quizList = v }
        fun getCorrectList(): List<Int>? = correctList
        fun setCorrectList(v: List<Int>?) { correctList = v }
        fun getFailList(): List<Int>? = failList
        fun setFailList(v: List<Int>?) { failList = v }
        fun getCurrentItemIndex(): Int = currentIndex
        fun setCurrentItemIndex(v: Int) { currentIndex = v }
        fun getCurrentHintList(): List<String>? = hintList
        fun setCurrentHintList(v: List<String>?) { hintList = v }
        fun getCurrentCombo(): Int = combo
        fun setCurrentCombo(v: Int) { combo = v }
        fun getMaxCombo(): Int = maxCombo
        fun setMaxCombo(v: Int) { maxCombo = v }

        /** Answered right the first time. */
        fun correctAnswers(): List<Int>? = correctList?.filter { failList?.contains(it) != true }
        /** Answered wrong first, right later. */
        fun correctedAnswers(): List<Int>? = correctList?.filter { failList?.contains(it) == true }
        /** Still wrong. */
        fun wrongAnswers(): List<Int>? = failList?.filter { correctList?.contains(it) != true }
        /** Share of the quiz answered right, 0-100. */
        fun percentage(): Int {
            val total = quizList?.size ?: 0
            // A null or empty quizList gives 0 instead of dividing by zero.
            if (total == 0) return 0
            // Corrected answers count as right, and the division rounds down: 2 of 3 gives 200 / 3
            // = 66.
            return (correctList?.size ?: 0) * 100 / total
        }
    }

    @JsonClass(generateAdapter = true)
    class UserGrammerData {
        var startTime: Long = 0L
        var duration: Long = 0L
        var quizList: List<Int>? = null
        var correctList: List<Int>? = null
        var failList: List<Int>? = null
        var currentIndex: Int = 0
        var hintList: List<String>? = null
    }

    /**
     * WaddleActivity stores an erased letter as WRONG with that letter, and a bulb clue as CERTAIN
     * with an empty alphabet.
     */
    @JsonClass(generateAdapter = true)
    data class HintHistory(
        val state: WaddleKeyButton.State = WaddleKeyButton.State.DEFAULT,
        val alphabet: String = ""
    )

    @JsonClass(generateAdapter = true)
    class UserWaddleData {
        var startTime: Long = 0L
        var duration: Long = 0L
        /**
         * 5 is the word length WaddleActivity plays and puts into its save name.
         */
        var spellCount: Int = 5
        var wordList: List<Int>? = null
        var correctList: List<Int>? = null
        var failList: List<Int>? = null
        var currentHistory: List<String>? = null
        var currentIndex: Int = 0
        var hintList: List<HintHistory>? = null

        /**
         * Read-only aliases: key is spellCount and timerDone is duration.
         */
        val key: Int get() = spellCount
        /** Words solved. */
        val done: List<Int>? get() = correctList
        /** Words of the category. */
        val problems: List<Int>? get() = wordList
        val timerDone: Long get() = duration
    }

    @JsonClass(generateAdapter = true)
    class NewWordSearchData {
        var isMoshi: Boolean = true
        var scoreScale: Double = 1.0
        var combo: Int = 0
        var feverStack: Int = 0
        var maxCombo: Int = 0
        var score: Int = 0
        var totalScore: Int = 0
        var start: Long = 0L
        var lineCount: Int = 0
        var matchCount: Int = 0
        var stage: Int = 1
        var hBlock: Int = 0
        var vBlock: Int = 0
        var limit: Int = 0
        var level: Int = 1
        var characterDefSize: Int = 0
        var duration: Long = 0L
        var correctList: List<Int> = listOf()

        @Transient
        var saveId: String? = null
        @Transient
        private var savePending: Boolean = false

        fun setSavePending(pending: Boolean) {
            savePending = pending
        }

        /** Play time of the level so far, in seconds. */
        val bestTime: Long get() = duration / 1000
    }

    /** A word search game in the older Gson save form. */
    class WordSearchData(
        val saveId: String = "",
        val playTime: Long = 0L,
        val score: Int = 0,
        val letters: List<String> = listOf()
    )

    data class SimpleState(val value: Long = 0L)

    @JsonClass(generateAdapter = true)
    data class SaveData(val wordSearch: HashMap<String, NewWordSearchData>)

    /** Moshi adapter of a HashMap, by its key and value adapters. */
    class HashMapJsonAdapter(
        private val keyAdapter: JsonAdapter<Any?>,
        private val valueAdapter: JsonAdapter<Any?>
    ) : JsonAdapter<HashMap<Any?, Any?>>() {
        /**
         * JSON object names are always strings. promoteNameToValue lets keyAdapter read each name
         * as a value, so an Int adapter reads "3" as 3. A name that appears twice keeps its last
         * value.
         */
        override fun fromJson(reader: JsonReader): HashMap<Any?, Any?> {
            val map = HashMap<Any?, Any?>()
            reader.beginObject()
            while (reader.hasNext()) {
                reader.promoteNameToValue()
                val key = keyAdapter.fromJson(reader)
                map[key] = valueAdapter.fromJson(reader)
            }
            reader.endObject()
            return map
        }

        /**
         * promoteValueToName before each key makes the key adapter's value the object's name, so 3
         * is written as "3". A null map writes {}.
         */
        override fun toJson(writer: JsonWriter, value: HashMap<Any?, Any?>?) {
            writer.beginObject()
            value?.forEach { (k, v) ->
                writer.promoteValueToName()
                keyAdapter.toJson(writer, k)
                valueAdapter.toJson(writer, v)
            }
            writer.endObject()
        }
    }
}
