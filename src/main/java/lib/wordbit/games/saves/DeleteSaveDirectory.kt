/*
 * Clears filesDir/saves through UserDataManager, then signals the change channel; if clearing
 * throws, the error is swallowed and no signal is sent.
 */
package lib.wordbit.games.saves

import java.io.File
import lib.page.core.BaseApplication2

suspend fun deleteSaveDirectory() {
    // 데이터 삭제.
    try {
        val file = File(BaseApplication2.appContext2.filesDir, "saves")
        UserDataManager.clearDirectory(file)
        UserDataManager.changeChannel().send(Unit)
    } catch (e: Throwable){
        // 삭제 실패는 무시합니다.
    }
}
