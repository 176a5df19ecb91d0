/*
 * Writes WordSearchData as gzip-compressed JSON to a named file under files/saves. It clears a
 * matching active save id and logs the full JSON. Gson then streams the object through a
 * JsonWriter, an OutputStreamWriter and a GZIPOutputStream into a timestamped temp file, which
 * replaces the target. Failures are printed and logged on the main dispatcher, and onDone and a
 * save-channel signal run in every case.
 */
package lib.wordbit.games.saves

import com.google.gson.Gson
import com.google.gson.stream.JsonWriter

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.zip.GZIPOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import lib.page.core.BaseApplication2
import lib.page.core.util.CLog

internal suspend fun UserDataManager.saveWordSearchInfinityUsingStream(
    data: UserDataManager.WordSearchData,
    targetName: String,
    onDone: (() -> Unit)? = null
) {

    if (UserDataManager.getActiveSaveId() == data.saveId) {
        UserDataManager.clearActiveSave(data.saveId)
    }

    // log
    CLog.d("DEV_SAVE", "SAVE :: \n${Gson().toJson(data)}")

    val saveDir = File(BaseApplication2.getAppContext2().filesDir, "saves")
    if (!saveDir.exists()) saveDir.mkdirs()

    // [핵심 안전 장치] 타켓 파일과 임시 파일 설정
    val finalFile = File(saveDir, targetName)
    val tempFile = File(saveDir, "temp_fs_i_${System.currentTimeMillis()}.bin")

    try {
        // Gson writes tokens straight into the stream, so no JSON string is built for the file.
        // The innermost-first closing flushes the JSON and the gzip trailer before the file
        // closes.
        FileOutputStream(tempFile).use { fos ->
            GZIPOutputStream(fos).use { gzipOs ->
                OutputStreamWriter(gzipOs).use { writer ->
                    JsonWriter(writer).use { jsonWriter ->
                        Gson().toJson(data, UserDataManager.WordSearchData::class.java, jsonWriter)
                    }
                }
            }
        }

        // The delete happens only after the temp file was written without an exception, so a
        // failed write leaves the previous target in place.
        if (finalFile.exists()) {
            finalFile.delete()
        }
        tempFile.renameTo(finalFile)

        CLog.d("DEV_SAVE", "Data saved successfully to ${finalFile.absolutePath}")

    } catch (e: Exception){
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            CLog.e("DEV_SAVE","Error saving data: ${e.message}")
        }
    }

    // The catch does not rethrow, so this callback and the channel send run after failures too.
    onDone?.invoke()
    UserDataManager.getSaveChannel().send(Unit)

}
