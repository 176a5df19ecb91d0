/*
 * Emits background image URIs into a flow: an empty list emits one null, a single URI is emitted
 * once, and longer lists rotate every 25 seconds while the scope is active, saving the next index
 * so a restart resumes after the last image shown.
 */
package lib.wordbit.games

import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import lib.page.core.SharedPreferenceManager

suspend fun emitBackgroundImages(
    collector: FlowCollector<String?>,
    imageUris: ArrayList<String>,
    scope: CoroutineScope,
) {
    if (imageUris.isEmpty()) {
        collector.emit(null)
    } else if (imageUris.size == 1) {
        collector.emit(imageUris.getOrNull(0))
    } else {
        val sharedPreferences = SharedPreferenceManager.getPrefs()
        var currentIndex = sharedPreferences.getInt("backgroundImageIndex", -1)
        if (currentIndex == -1) {
            // 초기 시작 인덱스 (0부터 시작)
            currentIndex = 0
        }
        while (scope.isActive) {
            collector.emit(imageUris.getOrNull(currentIndex))
            // 다음 배경 전환 시 다음 인덱스로 increment 후, SharedPreferences에 저장
            currentIndex = (currentIndex + 1) % imageUris.size
            sharedPreferences.edit(commit = true) {
                putInt("backgroundImageIndex", currentIndex)
            }
            // 지정한 간격은 여기서!!! 조정
            delay(25 * 1000)
        }
    }
}
