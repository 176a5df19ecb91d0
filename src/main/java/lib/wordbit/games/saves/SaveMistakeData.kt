/*
 * Writes the user's mistake data as gzip-compressed JSON to one fixed file under the app's
 * files/saves directory, replacing any earlier copy. Moshi with the Kotlin reflection adapter
 * turns the data into JSON, and the log lines run on the main dispatcher. The completion signal on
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
// 오답 데이터 저장
// ════════════════════════════════════════════════════════════════════════
internal suspend fun saveMistakeData(data: UserDataManager.UserMistakesData) {
    // The name is fixed, so each save replaces the one before it.
    val filename = "GRAMMER_MISTAKES.bin"
    val saveDir =
        File(BaseApplication2.getAppContext2().filesDir, "saves").also { if (!it.exists()) it.mkdirs() }
    val file = File(saveDir, filename)
    if (file.exists()) file.delete()
    val moshi  = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val adapter = moshi.adapter(UserDataManager.UserMistakesData::class.java)
    try {
        // Closing the writer flushes it and finishes the gzip stream before the file stream is
        // closed.
        FileOutputStream(file).use { fos ->
            GZIPOutputStream(fos).use { gzos ->
                OutputStreamWriter(gzos).use { it.write(adapter.toJson(data)) }
            }
        }
        withContext(Dispatchers.Main) { CLog.d("JDOE_SAVE", "Mistake data saved successfully to ${file.absolutePath}") }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) { CLog.e("JDOE_SAVE", "Error saving data: ${e.message}") }
    }
    UserDataManager.channel().send(Unit)
}
