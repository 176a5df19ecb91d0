/*
 * Keeps local copies of a game's assets in step with a JSON manifest on a resource server.
 * checkAndDownloadResources fetches and parses the manifest into ResourceConfig, then walks every
 * ResourceItem one after another on the IO dispatcher. Each item is reused if its file under
 * filesDir already passes a SHA-256 check, or downloaded again if not, and its absolute path is
 * saved in shared preferences under a key prefixed with the game's name. The object-level counters
 * totalCount and downloadedCount are shared by all calls, and listener callbacks always run on the
 * main dispatcher.
 */
package lib.wordbit.games

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.net.URL
import java.security.MessageDigest
import java.net.HttpURLConnection

object GameResourceDownloader {

    /** The resource server; the "games.resources.url" setting points it elsewhere (e.g. a local stand-in). */
    private val baseUrl: String
        get() = System.getProperty("games.resources.url") ?: "https://cdn.example/img/games/"

    /**
     * resolveResourceKey matches these strings exactly, and baseUrl reads the system property on
     * every access, so the property must hold the same value when a caller builds the URL and when
     * it is resolved.
     */
    val wordSearchJsonUrl
        get() = baseUrl + "word_search/resources_info_v2.json"

    val wordSearchInfiniteJsonUrl
        get() = baseUrl + "word_search_infinite/resources_info_v2.json"

    val waddleJsonUrl
        get() = baseUrl + "waddle/resources_info_v2.json"

    val mistakeJsonUrl
        get() = baseUrl + "mistake/resources_info_v2.json"

    /**
     * Used only to fetch the manifest; the files themselves are downloaded through
     * HttpURLConnection.
     */
    private val httpClient = OkHttpClient()
    /**
     * Every field has a default, so a manifest that leaves out a key parses to an empty string or
     * an empty list rather than failing.
     */
    @JsonClass(generateAdapter = true)
    data class ResourceConfig(
        @Json(name = "loading_img") val loadingImg: String = "",
        val fonts: List<ResourceItem> = emptyList(),
        val imgs: List<ResourceItem> = emptyList(),
        val lotties: List<ResourceItem> = emptyList(),
        val bgm: List<ResourceItem> = emptyList(),
        val effects: List<ResourceItem> = emptyList()
    )

    /**
     * path must be an absolute URL because it is passed straight to URL(); crc is compared against
     * a hex SHA-256 digest of the local file.
     */
    @JsonClass(generateAdapter = true)
    data class ResourceItem(
        val title: String = "",
        val path: String = "",
        val crc: String = "",
        val size: Long = 0
    )

    /**
     * Both callbacks are invoked inside withContext(Dispatchers.Main), so implementations may
     * touch the UI.
     */
    interface ResourceDownloadListener {
        /**
         * 각각의 리소스 다운이 완료될때마다 호출
         */
        fun onResourceReady(name: String)
        /**
         * 전체 리소스 다운이 완료되면 호출
         */
        fun onComplete(){}
    }

    /**
     * Formats a byte as two lowercase hex digits, with negative bytes shown unsigned: 10 becomes
     * "0a" and -1 becomes "ff".
     */
    private fun Byte.toHex(): CharSequence {
        return  String.format("%02x", this)

    }

    fun checkAndDownloadResources(
        coroutineScope: CoroutineScope,
        jsonURL: String, downloadListener: ResourceDownloadListener?) {
        // Any exception that escapes the coroutine, such as a malformed item path thrown by URL(),
        // is sent to Crashlytics and stops the remaining items.
        coroutineScope.launch(CoroutineExceptionHandler { _, exception ->
            FirebaseCrashlytics.getInstance().recordException(exception)
        } + Dispatchers.IO) {
            // A null config ends the job quietly, and onComplete is not called in that case.
            val config = fetchResourceConfig(jsonURL) ?: return@launch
            CLog.e("GAME_BGM", "DOWNLOAD :: $config")

            // With, for example, 3 effects, 2 bgm, 1 font, 4 imgs and 0 lotties, totalCount is 10.
            // Items that fail to download never increment downloadedCount, so it can end below
            // totalCount, and a second concurrent call resets both counters.
            totalCount = config.imgs.size + config.fonts.size + config.bgm.size + config.effects.size + config.lotties.size
            downloadedCount = 0

            // Effects come first, so every onResourceReady call arrives before any other kind of
            // item is processed.
            config.effects.forEach { effect ->
                downloadIfNeededEffects(jsonURL, effect, downloadListener)
            }

            config.bgm.forEach { bgm ->
                downloadIfNeeded(jsonURL, bgm)
            }

            config.fonts.forEach { font ->
                downloadIfNeeded(jsonURL, font)
            }

            config.imgs.forEach { img ->
                downloadIfNeeded(jsonURL, img)
            }
            config.lotties.forEach {lottie->
                downloadIfNeeded(jsonURL, lottie)

            }

            // Runs after every item has been tried, even if some downloads failed.
            withContext(Dispatchers.Main) {
                downloadListener?.onComplete()
            }
        }
    }

    var totalCount = 0
    var downloadedCount = 0

    /**
     * Streams the response body into outputFile in 4 KB chunks and returns true only after the
     * whole stream has been copied. HttpURLConnection throws on error statuses when inputStream is
     * read; that exception is caught here, so such failures return false. A partly written file
     * can remain on disk, and verifyChecksum deletes it on the next check.
     */
    private suspend fun downloadFile(fileUrl: String, outputFile: File): Boolean {
        return withContext(Dispatchers.IO) {
            var successful = false
            val bufferSize = 8 * 1024
            val url = URL(fileUrl)
            val httpsURLConnection = url.openConnection() as HttpURLConnection

            httpsURLConnection.requestMethod = "GET"

            try {
                httpsURLConnection.inputStream.buffered(bufferSize).use { bufferedInputStream ->
                    outputFile.outputStream().use { outputStream ->
                        val buffer = ByteArray(4 * 1024) // 4K Buffer
                        while (true) {
                            val byteCount = bufferedInputStream.read(buffer, 0, buffer.size)
                            if (byteCount == -1) {
                                break
                            }
                            outputStream.write(buffer, 0, byteCount)
                        }

                        successful = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                httpsURLConnection.disconnect()
            }

            successful
        }
    }


    /**
     * Example: with jsonURL equal to wordSearchJsonUrl and a path ending in "/bgm/main.mp3", the
     * key is "word_search_main" and the file is filesDir/bgm/word_search_main.mp3. The game prefix
     * keeps files with the same name from different games apart within one folder.
     */
    private suspend fun downloadIfNeeded(jsonURL: String, resourceItem: ResourceItem) {
        val context = BaseApplication2.getAppContext()

        val url = URL(resourceItem.path)

        // url.file keeps any query string, so a query stays part of the file name, while
        // folderName below uses url.path, which has no query.
        val fileName = url.file.substringAfterLast('/')
        val key = resolveResourceKey(jsonURL) + "_" + fileName.substringBeforeLast(".")

        val localFileName = resolveResourceKey(jsonURL) + "_" + url.file.substringAfterLast('/')

        val folderName = url.path.substringBeforeLast("/").substringAfterLast("/")

        val directory = File(context.filesDir, folderName)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        val destinationFile = File(directory, localFileName)

        // verifyChecksum deletes a file that fails the check, so the download below writes into a
        // fresh path. A cached file still counts toward downloadedCount and has its path stored
        // again.
        if (destinationFile.exists() && verifyChecksum(destinationFile, resourceItem.crc)) {
            withContext(Dispatchers.Main) {
                downloadedCount++
                SharedPreferenceManager.putString2(key, destinationFile.absolutePath)
                CLog.e("GAME_BGM", "already :: $key :: ${destinationFile.absolutePath}")
            }

            return
        }

        // On failure nothing is counted or stored, so consumers reading the key find no path for
        // this item.
        val successful = downloadFile(resourceItem.path, destinationFile)
        if (!successful) {
            return
        }
        withContext(Dispatchers.Main) {
            CLog.e("GAME_BGM", "downloadFile :: $key :: ${destinationFile.absolutePath}")
            downloadedCount++
            SharedPreferenceManager.putString2(key, destinationFile.absolutePath)
        }
    }


    /**
     * Keys and local names here are the bare file name with no game prefix; for example,
     * "/bgm/main.mp3" gives the key "main" and the file filesDir/bgm/main.mp3.
     */
    private suspend fun downloadIfNeededBgm(resourceItem: ResourceItem, downloadListener: ResourceDownloadListener?) {
        val context = BaseApplication2.getAppContext()

        val url = URL(resourceItem.path)
        val fileName = url.file.substringAfterLast('/')

        val key = fileName.substringBeforeLast(".")

        val folderName = url.path.substringBeforeLast("/").substringAfterLast("/")

        val directory = File(context.filesDir, folderName)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        val destinationFile = File(directory, fileName)

        if (destinationFile.exists() && verifyChecksum(destinationFile, resourceItem.crc)) {
            withContext(Dispatchers.Main) {
                downloadedCount++
                SharedPreferenceManager.putString2(key, destinationFile.absolutePath)
                CLog.e("GAME_BGM", "already :: $key :: ${destinationFile.absolutePath}")
            }

            return
        }

        val successful = downloadFile(resourceItem.path, destinationFile)
        if (!successful) {
            return
        }
        withContext(Dispatchers.Main) {
            CLog.e("GAME_BGM", "downloadFile :: $key :: ${destinationFile.absolutePath}")
            downloadedCount++
            SharedPreferenceManager.putString2(key, destinationFile.absolutePath)

        }
    }

    /**
     * Follows the same naming and caching steps as downloadIfNeeded, and also reports the key
     * through onResourceReady, for both a reused file and a fresh download.
     */
    private suspend fun downloadIfNeededEffects(jsonURL: String, resourceItem: ResourceItem, downloadListener: ResourceDownloadListener?) {
        val context = BaseApplication2.getAppContext()

        val url = URL(resourceItem.path)
        val fileName = url.file.substringAfterLast('/')

        val key = resolveResourceKey(jsonURL) + "_" + fileName.substringBeforeLast(".")

        val localFileName = resolveResourceKey(jsonURL) + "_" + url.file.substringAfterLast('/')

        val folderName = url.path.substringBeforeLast("/").substringAfterLast("/")

        val directory = File(context.filesDir, folderName)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        val destinationFile = File(directory, localFileName)

        if (destinationFile.exists() && verifyChecksum(destinationFile, resourceItem.crc)) {
            withContext(Dispatchers.Main) {
                downloadedCount++
                SharedPreferenceManager.putString2(key, destinationFile.absolutePath)
                CLog.e("GAME_BGM", "already :: $key :: ${destinationFile.absolutePath}")
                downloadListener?.onResourceReady(key)
            }

            return
        }

        val successful = downloadFile(resourceItem.path, destinationFile)
        if (!successful) {
            return
        }
        withContext(Dispatchers.Main) {
            CLog.e("GAME_BGM", "downloadFile :: $key :: ${destinationFile.absolutePath}")
            downloadedCount++
            SharedPreferenceManager.putString2(key, destinationFile.absolutePath)
            downloadListener?.onResourceReady(key)
        }
    }

    /**
     * Returns null when the status is not successful, when the body is absent, or when the request
     * or parsing throws; Moshi throws on malformed JSON, which is caught below.
     */
    private suspend fun fetchResourceConfig(jsonURL: String): ResourceConfig? {
        return withContext(Dispatchers.IO) {
            val request = Request.Builder().url(jsonURL).build()
            try {
                httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        CLog.e("GAME_BGM", "Failed to fetch resources: HTTP Status ${response.code}")
                        return@withContext null
                    }
                    response.body?.use { body ->
                        val jsonString = body.string()
                        CLog.e("GAME_BGM", "JSON Loaded: $jsonString")
                        val moshi = Moshi.Builder().build()
                        val adapter: JsonAdapter<ResourceConfig> = moshi.adapter(ResourceConfig::class.java)
                        return@withContext adapter.fromJson(jsonString)
                    }
                }
            } catch (e: Exception) {
                CLog.e("GAME_BGM", "Error fetching resource config: ${e.message}")
                e.printStackTrace()
            }
            null
        }
    }

    private suspend fun resolveResourceKey(jsonURL: String): String {
        // Only these four manifest URLs yield a game prefix; note that the infinite URL maps to
        // "word_search_infinity".
        return when (jsonURL) {
            wordSearchInfiniteJsonUrl -> "word_search_infinity"
            wordSearchJsonUrl -> "word_search"
            waddleJsonUrl -> "waddle"
            mistakeJsonUrl -> "mistake"
            else -> ""
        }
    }

    /**
     * Hashes the file in 1 KB chunks into a 64-character lowercase hex digest. The check passes
     * when the expected value appears anywhere in that digest, ignoring case, and a mismatch
     * deletes the file as a side effect.
     */
    private fun verifyChecksum(file: File, expectedChecksum: String): Boolean {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { inputStream ->
            val buffer = ByteArray(1024)
            var bytesRead: Int
            // also stores each read count in bytesRead before it is compared with -1, the
            // end-of-stream marker.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        val hashString = digest.digest().joinToString("") {
            it.toHex()
        }

        if (!hashString.contains(expectedChecksum, ignoreCase = true)) {
            file.delete()
            return false
        }
        return true
    }

}
