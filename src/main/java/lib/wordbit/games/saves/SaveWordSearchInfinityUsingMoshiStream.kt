/*
 * Writes NewWordSearchData as gzip-compressed JSON to a named file in the app's files/saves
 * directory. It clears the active save if that save has the same id, marks the data as
 * save-pending, and streams Moshi JSON into a temp file that then replaces the target. Errors are
 * printed and logged on the main dispatcher. onDone and a save-channel signal follow in both
 * cases.
 */
package lib.wordbit.games.saves

import android.util.Log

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

internal suspend fun UserDataManager.saveWordSearchInfinityUsingMoshiStream(
    data: UserDataManager.NewWordSearchData,
    targetName: String,
    onDone: (() -> Unit)? = null
) {

    if (UserDataManager.getActiveSaveId() == data.saveId) {
        UserDataManager.clearActiveSave(data.saveId)
    }

    data.setSavePending(true)

    val saveDir = File(BaseApplication2.getAppContext2().filesDir, "saves")
    if (!saveDir.exists()) {
        saveDir.mkdirs()
    }

    // write to a temp file first, then move it over the target
    val finalFile = File(saveDir, targetName)
    // The millisecond timestamp gives each call its own temp name, and the target is touched only
    // after this file is fully written.
    val tempFile = File(saveDir, "temp_fs_i_${System.currentTimeMillis()}.bin")

    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    val adapter = moshi.adapter(UserDataManager.NewWordSearchData::class.java)

    try {
        // The nested use blocks close the writer, then the gzip stream, which writes its trailer,
        // then the file, so the temp file is complete before the rename.
        FileOutputStream(tempFile).use { fos ->
            GZIPOutputStream(fos).use { gzipOs ->
                OutputStreamWriter(gzipOs).use { writer ->

                    val json = adapter.toJson(data)

                    Log.d("DEV_SAVE", "JSON :: $json")

                    writer.write(json)

                }
            }
        }

        // The existing target is removed first so that renameTo can move the temp file into its
        // place.
        if (finalFile.exists()) finalFile.delete()
        tempFile.renameTo(finalFile)

        CLog.d("DEV_SAVE", "Data saved successfully to ${finalFile.absolutePath}")

    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            CLog.e("DEV_SAVE", "Error saving data: ${e.message}")
        }
    }

    // The catch does not rethrow, so this runs after both success and failure, and save-channel
    // listeners are woken either way.
    onDone?.invoke()
    UserDataManager.getSaveChannel().send(Unit)
}
