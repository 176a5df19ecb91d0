package lib.wordbit.games.infinity

/**
 * 썬더볼트 힌트 대상 타일을 지정한 색으로 순서대로 표시합니다.
 */
internal suspend fun flashThunderboltTiles(
    view: FeverCustomGridView,
    pairs: List<Pair<Int, Int>>,
    color: Int
) = lib.wordbit.games.thunderboltHighlight(pairs, view, color)
