/*
 * Only writes a debug log line with the given file's absolute path.
 */
package lib.wordbit.games.saves

import java.io.File
import lib.page.core.util.CLog

internal fun saveMistakeDataLog(userDataFile: File) {
    CLog.d("DOE_SAVE", "Data saved successfully to ${userDataFile.absolutePath}")
}
