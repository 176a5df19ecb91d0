package lib.wordbit.games.infinity

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import kotlinx.coroutines.Job
import lib.wordbit.games.CustomGridView

/**
 * The letter grid of the fever round of infinite word search: the word search grid under the
 * names its fever helpers (shuffleEffect.kt and the hint steps) use.
 */
class FeverCustomGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomGridView(context, attrs, defStyleAttr) {

    enum class Hint { Hammer, Thunderbolt }

    val grid get() = gridData
    val basePaint get() = textPaint
    val shuffleTimer get() = selectionPath
    var shuffleJob: Job?
        get() = effectJob
        set(value) {
            effectJob = value
        }
    val hintMap get() = wordPositions

    /** Screen area of the cell grid[[row]][[col]] of [size] pixels, offset by ([offsetX], [offsetY]). */
    fun hintRect(row: Int, col: Int, size: Int, offsetX: Int, offsetY: Int): Rect =
        Rect(offsetX + row * size, offsetY + col * size, offsetX + (row + 1) * size, offsetY + (col + 1) * size)
}
