package lib.wordbit.games.infinity

/**
 * 해머 힌트 대상 타일을 지정한 색으로 표시합니다.
 */
internal fun tintHammerTile(view: FeverCustomGridView, row: Int, column: Int, color: Int) =
    lib.wordbit.games.applyHammerHint(view, row, column, color)
