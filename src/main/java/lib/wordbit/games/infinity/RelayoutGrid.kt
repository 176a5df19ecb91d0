package lib.wordbit.games.infinity

/** 새 그리드에 맞춰 레이아웃을 다시 요청합니다. */
internal fun relayoutGrid(view: FeverCustomGridView) = lib.wordbit.games.relayoutView(view)
