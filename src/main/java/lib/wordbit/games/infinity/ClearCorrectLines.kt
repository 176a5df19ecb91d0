package lib.wordbit.games.infinity

/** 셔플 이후 이전에 확보한 정답 라인을 폐기합니다. */
internal fun clearCorrectLines(view: FeverCustomGridView) = lib.wordbit.games.clearCorrectLines(view)
