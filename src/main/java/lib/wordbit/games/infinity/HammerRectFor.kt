package lib.wordbit.games.infinity

import android.graphics.Rect

/**
 * 해머 힌트 대상 타일의 Rect 를 계산합니다.
 */
internal fun hammerRectFor(
    view: FeverCustomGridView,
    pair: Pair<Int, Int>,
    size: Int,
    offsetX: Int,
    offsetY: Int
): Rect {
    return view.hintRect(pair.first, pair.second, size, offsetX, offsetY)
}
