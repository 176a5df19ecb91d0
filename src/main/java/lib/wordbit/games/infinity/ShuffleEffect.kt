package lib.wordbit.games.infinity

import kotlinx.coroutines.CoroutineScope
import lib.wordbit.games.shuffleEffectLoop

/**
 * 그리드를 새 글자로 교체한 뒤 글자를 계속 섞는 셔플 효과입니다.
 */
internal suspend fun CoroutineScope.shuffleEffect(view: FeverCustomGridView, rows: Int, columns: Int) =
    shuffleEffectLoop(rows, columns, view)
