package lib.wordbit.games.infinity

/** 현재 타일 위치와 히트 상태를 유지한 채 Animated Shuffle 한 프레임을 만듭니다. */
internal fun scrambleGridLetters(view: FeverCustomGridView) {
    for (r in 0 until view.grid.size) {
        for (c in 0 until view.grid[r].size) {
            // Only the letter changes; paint and flag stay, and each row's own size is used.
            view.grid[r][c] =
                Triple(('A'..'Z').random(), view.grid[r][c].second, view.grid[r][c].third)
        }
    }
}
