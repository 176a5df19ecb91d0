package lib.wordbit.games.waddle

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.wordbit.games.saves.UserDataManager

/**
 * 현재 카테고리 진행을 리셋하고 첫 단어부터 다시 시작한다.
 *
 * - 현재 카테고리의 저장 데이터 정리
 * - 인메모리 리스트 비움 + 큐 재초기화
 * - 저장 후 결과 모달 숨김
 */
internal suspend fun WaddleActivity.resetLevelClear() {
    withContext(Dispatchers.IO) {
        // With no current category, stored progress stays but the in-memory lists below still
        // reset.
        _currentCategory?.let { cat ->
            UserDataManager.clearLevelProgress(cat.id.toString())
        }
    }
    currentHintList.clear()
    currentHistory.clear()
    initWordQueue()
    // Saving after clearing keeps stored data in step with the emptied lists.
    saveUserData()
    binding.waddleLevelResult.root.visibility = View.GONE
}
