/*
 * record turns an event name, the current time, the package name and the Bundle params into one
 * JSON line, then appends it to the journal and trims the journal under the shared lock.
 * uploadBlocking takes a snapshot of the lines, sends a size-limited prefix with an upload id, and
 * removes that prefix only after EventMirrorProtocol accepts the reply. Every read and rewrite of
 * the file happens under the lock. The AtomicBoolean stops a second upload from overlapping one
 * that is running. A day stamp in SharedPreferenceManager allows one successful upload per day
 * unless force is set.
 */
package lib.page.core.util

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Tasks
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.json.JSONObject

/**
 * Local journal of events that are mirrored to the event ingest server. Each record is one JSON
 * line in a file; [uploadBlocking] sends the oldest lines (at most [MAX_UPLOAD_BYTES]) and drops
 * them once the server acknowledges the upload id and count.
 */
object EventRecordStore {
    private const val TAG = "EventRecordStore"
    private const val JOURNAL_FILE = "event_mirror_journal.jsonl"
    /**
     * Holds the yyyyMMdd day of the last accepted upload, compared as a string with today's date.
     */
    private const val KEY_LAST_UPLOAD_DAY = "EVENT_MIRROR_LAST_UPLOAD_DAY"
    /**
     * Remote Config key for the ingest URL; a blank value makes every upload SKIPPED.
     */
    const val RC_INGEST_URL = "event_mirror_ingest_url"
    const val DEFAULT_MAX_VALUE_LENGTH = 1000
    /**
     * record keeps only this many newest lines: with 2000 stored, one more append drops the oldest
     * and leaves 2000.
     */
    const val MAX_PENDING_LINES = 2000
    /**
     * 256 KiB, handed to EventMirrorProtocol.selectPrefix as the batch budget.
     */
    const val MAX_UPLOAD_BYTES = 256 * 1024
    private const val TIMEOUT_MS = 15_000

    enum class UploadResult { SUCCESS, SKIPPED, RETRY }

    /**
     * Guards each read-modify-write of the journal so an append and the post-upload trim cannot
     * overwrite each other's lines.
     */
    private val lock = Any()
    /**
     * True while one upload runs; compareAndSet lets a single caller in and answers the others
     * with SKIPPED.
     */
    private val uploading = AtomicBoolean(false)

    private fun journal(): File = File(BaseApplication2.getAppContext2().filesDir, JOURNAL_FILE)

    /**
     * A missing file reads as empty, and blank lines are filtered out, so the trailing newline
     * adds no empty record.
     */
    private fun readLines(): List<String> {
        val file = journal()
        return if (file.exists()) file.readLines(Charsets.UTF_8).filter { it.isNotBlank() } else emptyList()
    }

    /**
     * Rewrites the whole file with each line ending in a newline; an empty list leaves an empty
     * file.
     */
    private fun writeLines(lines: List<String>) {
        journal().writeText(lines.joinToString(separator = "") { it + "\n" }, Charsets.UTF_8)
    }

    /**
     * Appends one event. String values longer than [maxValueLength] are cut. When the journal holds
     * [MAX_PENDING_LINES], the oldest records are dropped first.
     */
    @JvmStatic
    @JvmOverloads
    fun record(name: String, params: Bundle, maxValueLength: Int = DEFAULT_MAX_VALUE_LENGTH) {
        val context = BaseApplication2.getAppContext2()
        val values = JSONObject()
        // Non-string values are stored by toString; a null value leaves its key out, because
        // JSONObject.put with null removes the mapping.
        for (key in params.keySet()) {
            @Suppress("DEPRECATION")
            val value = params.get(key)
            // take cuts strings to at most maxValueLength characters: a 1500-character value keeps
            // its first 1000 under the default.
            values.put(key, if (value is String) value.take(maxValueLength) else value?.toString())
        }
        val line = JSONObject()
            .put("name", name)
            .put("ts", System.currentTimeMillis())
            .put("package", context.packageName)
            .put("params", values)
            .toString()
        // Reading, appending and trimming happen inside one lock, so a concurrent trim cannot lose
        // this line.
        synchronized(lock) {
            writeLines((readLines() + line).takeLast(MAX_PENDING_LINES))
        }
    }

    @JvmStatic
    fun pendingCount(): Int = synchronized(lock) { readLines().size }

    /**
     * Sends one batch. SKIPPED: nothing recorded, already sent today (unless [force]), no ingest
     * URL set, an upload already running, or a test device. RETRY: the network or the server
     * failed; the records are kept.
     */
    @JvmStatic
    fun uploadBlocking(tag: String, force: Boolean): UploadResult {
        val context = BaseApplication2.getAppContext2()
        // Locale.US keeps the stamp in ASCII digits, so it compares with the stored value in every
        // locale.
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val url = FirebaseRemoteConfig.getInstance().getString(RC_INGEST_URL)
        // This is a snapshot; lines recorded after this point are not part of the batch.
        val lines = synchronized(lock) { readLines() }
        // These checks run before the upload flag is taken, so a skip never leaves the flag set.
        if (lines.isEmpty() || url.isBlank() || CollectionPolicy.of(context).bot) return UploadResult.SKIPPED
        if (!force && SharedPreferenceManager.getString(KEY_LAST_UPLOAD_DAY, "") == today) return UploadResult.SKIPPED
        if (!uploading.compareAndSet(false, true)) return UploadResult.SKIPPED
        try {
            val batch = EventMirrorProtocol.selectPrefix(lines, MAX_UPLOAD_BYTES)
            val uploadId = EventMirrorProtocol.stableUploadId(context.packageName, batch)
            val body = JSONObject()
                .put("upload_id", uploadId)
                .put("package", context.packageName)
                .put("tag", tag)
                .put("events", org.json.JSONArray(batch.map { JSONObject(it) }))
                .toString()
            val connection = URL(url).openConnection() as HttpURLConnection
            // The inner try yields the status code and body, and its finally disconnects even when
            // reading throws.
            val (code, response) = try {
                connection.requestMethod = "POST"
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                // The App Check header is sent only when a token was obtained.
                appCheckToken(context)?.let { connection.setRequestProperty("X-Firebase-AppCheck", it) }
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                val code = connection.responseCode
                // Codes of 400 and above are read from errorStream, which may be null and then
                // gives an empty response.
                val stream = if (code < 400) connection.inputStream else connection.errorStream
                code to (stream?.bufferedReader()?.use { it.readText() } ?: "")
            } finally {
                connection.disconnect()
            }
            // The reply must match this upload id and the batch size; otherwise the journal stays
            // untouched.
            if (!EventMirrorProtocol.isAcceptedAck(code, response, uploadId, batch.size)) {
                CLog.w(TAG, "$tag upload not accepted (http $code)")
                return UploadResult.RETRY
            }
            synchronized(lock) {
                // Records added during the upload stay; only the sent prefix is removed.
                writeLines(readLines().drop(batch.size))
            }
            // The day is stamped only after success, so a RETRY allows another attempt on the same
            // day.
            SharedPreferenceManager.putString2(KEY_LAST_UPLOAD_DAY, today)
            CLog.d(TAG, "$tag uploaded ${batch.size} records")
            return UploadResult.SUCCESS
        } catch (e: Exception) {
            CLog.w(TAG, "$tag upload failed (${e.javaClass.simpleName})")
            return UploadResult.RETRY
        } finally {
            // Runs on every exit from the try, early returns included, so the next upload can
            // start.
            uploading.set(false)
        }
    }

    /**
     * With forceRefresh false a cached token can be reused; waiting ends after 10 seconds, and any
     * failure or timeout gives null.
     */
    private fun appCheckToken(context: Context): String? = runCatching {
        EventMirrorAppCheck.ensureInstalled(context)
        Tasks.await(FirebaseAppCheck.getInstance().getAppCheckToken(false), 10, TimeUnit.SECONDS).token
    }.getOrNull()
}
