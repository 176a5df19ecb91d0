package lib.wordbit.games.infinity

import android.graphics.Paint

/**
 * 해머 힌트 대상 타일을 지정한 색으로 표시합니다.
 */
internal fun tintHammerTile(view: FeverCustomGridView, row: Int, column: Int, color: Int) {
    // Copies basePaint so the shared base paint is not recolored; the letter is kept and the third
    // flag becomes true.
    view.grid[row][column] = Triple(
        view.grid[row][column].first,
        Paint(view.basePaint).apply { this.color = color },
        true
    )
    view.invalidate()
}
