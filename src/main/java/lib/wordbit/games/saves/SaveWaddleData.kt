/*
 * Writes one week's Waddle data as gzip-compressed JSON under files/saves, in a file named by the
 * week number and the data's key. Each week-and-key pair has its own file, and a new save replaces
 * it. Moshi with the Kotlin reflection adapter builds the JSON. The signal on
 * UserDataManager.channel() is sent after the try block, so it also goes out when the write fails.
 */
package lib.wordbit.games.saves

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog

// ════════════════════════════════════════════════════════════════════════
// Waddle 데이터 저장
// ════════════════════════════════════════════════════════════════════════

internal suspend fun saveWaddleData(weekNumber: Int, data: UserDataManager.UserWaddleData) {
    // For example, week 3 with key "a" gives WADDLE_3_a.bin.
    val filename = "WADDLE_${weekNumber}_${data.key}.bin"
    val saveDir =
        File(BaseApplication2.getAppContext2().filesDir, "saves").also { if (!it.exists()) it.mkdirs() }
    val file = File(saveDir, filename)
    if (file.exists()) file.delete()
    val moshi  = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val adapter = moshi.adapter(UserDataManager.UserWaddleData::class.java)
    try {
        // The nested use blocks close the writer, then the gzip stream, then the file stream, even
        // on error.
        FileOutputStream(file).use { fos ->
            GZIPOutputStream(fos).use { gzos ->
                OutputStreamWriter(gzos).use { it.write(adapter.toJson(data)) }
            }
        }
        withContext(Dispatchers.Main) { CLog.d("JDOE_SAVE", "Data saved successfully to ${file.absolutePath}") }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) { CLog.e("JDOE_SAVE", "Error saving data: ${e.message}") }
    }
    UserDataManager.channel().send(Unit)
}
