package lib.wordbit.games.infinity

import android.graphics.Paint
import kotlinx.coroutines.delay

/**
 * 썬더볼트 힌트 대상 타일을 지정한 색으로 순서대로 표시합니다.
 */
internal suspend fun flashThunderboltTiles(
    view: FeverCustomGridView,
    pairs: List<Pair<Int, Int>>,
    color: Int
) {
    pairs.forEach { pair ->
        view.grid[pair.first][pair.second] = Triple(
            view.grid[pair.first][pair.second].first,
            Paint(view.basePaint).apply { this.color = color },
            true
        )
        view.invalidate()
        // Tiles light up one by one, 150 ms apart; 4 tiles take about 600 ms, and an empty list
        // returns at once.
        delay(150)
    }
}
