/*
 * Writes grammar-game user data as gzip-compressed JSON to filesDir/saves/GRAMMER_HUNTER.bin, then
 * signals UserDataManager's change channel. Moshi with KotlinJsonAdapterFactory serializes the
 * data class. The streams are nested so that closing the writer also finishes the gzip stream and
 * closes the file. Log calls are switched onto the main dispatcher.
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

internal suspend fun saveGrammerData(data: UserDataManager.UserGrammerData) {
    val context = BaseApplication2.appContext2

    val directory = File(context.filesDir, "saves")
    // mkdirs also creates missing parents; if creation fails, the FileOutputStream below throws
    // and that exception is caught.
    if (!directory.exists()) {
        directory.mkdirs()
    }

    val userDataFile = File(directory, "GRAMMER_HUNTER.bin")

    // 기존 파일 삭제 후 저장
    if (userDataFile.exists()) {
        userDataFile.delete()
    }

    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    val userDataAdapter = moshi.adapter(UserDataManager.UserGrammerData::class.java)

    // Serialization and I/O exceptions are logged, not rethrown, so the change signal below is
    // sent whether or not the write succeeded.
    try {
        FileOutputStream(userDataFile).use { fos ->
            GZIPOutputStream(fos).use { gzip ->
                OutputStreamWriter(gzip).use { it.write(userDataAdapter.toJson(data)) }
            }
        }

        withContext(Dispatchers.Main) {
            CLog.d("DOE_SAVE", "Data saved successfully to ${userDataFile.absolutePath}")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            CLog.e("DOE_SAVE", "Error saving data: ${e.message}")
        }
    }

    UserDataManager.changeChannel().send(Unit)
}
