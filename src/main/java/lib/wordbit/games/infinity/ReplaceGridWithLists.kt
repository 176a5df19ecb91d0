package lib.wordbit.games.infinity

import android.graphics.Paint

/** 셔플로 생성한 새 그리드를 한 번에 교체합니다. */
internal fun replaceGridWithLists(
    view: FeverCustomGridView,
    lists: Array<MutableList<Triple<Char, Paint, Boolean>>>
): Boolean = lib.wordbit.games.collectShuffledLines(view, lists)
