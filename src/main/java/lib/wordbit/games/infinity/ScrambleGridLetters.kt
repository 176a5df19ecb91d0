package lib.wordbit.games.infinity

/** 현재 타일 위치와 히트 상태를 유지한 채 Animated Shuffle 한 프레임을 만듭니다. */
internal fun scrambleGridLetters(view: FeverCustomGridView) = lib.wordbit.games.randomizeCells(view)
