package lib.wordbit.games.infinity

import android.graphics.Paint

/** 현재 그리드의 스냅샷을 만듭니다. */
internal fun snapshotGrid(view: FeverCustomGridView): List<List<Triple<Char, Paint, Boolean>>> =
    lib.wordbit.games.flattenBoard(view)
