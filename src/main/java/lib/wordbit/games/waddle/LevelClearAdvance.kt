package lib.wordbit.games.waddle

import lib.page.core.SharedPreferenceManager
import lib.wordbit.games.GameCategory

/** 다음 레벨로 이동 — categories 안에서 현재 레벨 다음 항목으로 진입, 마지막이면 no-op */
internal fun WaddleActivity.advanceToNextCategory(
    currentLevelNo: Int,
    categories: List<GameCategory>,
) {
    // A level number of -1 leaves everything unchanged, including shouldBringNextWord.
    if (currentLevelNo == -1) return
    shouldBringNextWord = false
    val currentId = _currentCategory?.id
    val currentIdx = categories.indexOfFirst { it.id == currentId }
    // An unmatched current id gives index -1, so the first category is chosen; after the last,
    // nothing happens.
    val next = categories.getOrNull(currentIdx + 1) ?: return
    SharedPreferenceManager.putInt2("WADDLE_CRR_LEVEL", next.id)
    recreate()
}
