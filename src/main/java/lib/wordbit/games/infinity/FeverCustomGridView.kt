package lib.wordbit.games.infinity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import lib.wordbit.games.CustomGridView
import lib.wordbit.games.WordMean

/**
 * The letter grid of the fever round of infinite word search: letters with their own paints, the
 * found-word lines, the hammer and thunderbolt hint queues over [hintMap] (word -> cells), and the
 * shuffle effect (shuffleEffect.kt).
 */
class FeverCustomGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Hint { Hammer, Thunderbolt }

    /** Cells: (letter, paint, hint-marked). */
    val grid = mutableListOf<MutableList<Triple<Char, Paint, Boolean>>>()
    val basePaint = Paint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        color = Color.WHITE
    }
    val correctLines = mutableListOf<CustomGridView.WordLine>()
    /** The drag path; the shuffle resets it. */
    val shuffleTimer = Path()
    @Volatile
    var shuffleJob: Job? = null
    val hammerHintQueue: Queue<WordMean> = LinkedList()
    val thunderHintQueue: Queue<WordMean> = LinkedList()
    val hintMap: HashMap<String, List<Pair<Int, Int>>> = HashMap()
    private var cellSize = 0

    private val pointColors = listOf("#82F0FF", "#F082FF", "#FFF78C", "#82FFE4", "#FF9F82").map { Color.parseColor(it) }

    /** Screen area of a cell of [size] pixels, offset by ([offsetX], [offsetY]). */
    fun hintRect(row: Int, col: Int, size: Int, offsetX: Int, offsetY: Int): Rect =
        Rect(offsetX + col * size, offsetY + row * size, offsetX + (col + 1) * size, offsetY + (row + 1) * size)

    suspend fun performHammerHint(
        i: Int,
        pair: Pair<Int, Int>,
        color: Int,
        x: Int,
        y: Int,
        action: suspend CoroutineScope.(Rect) -> Unit
    ) {
        tintHammerTile(this, pair.first, pair.second, color)
        val rect = hammerRectFor(this, pair, cellSize, x, y)
        coroutineScope { invokeHammerRect(this, rect, action) }
    }

    suspend fun performThunderboltHint(
        i: Int,
        hintMap: HashMap<String, List<Pair<Int, Int>>>,
        maybeRect: List<Pair<Int, Int>>,
        action: suspend CoroutineScope.(Rect) -> Unit
    ) {
        flashThunderboltTiles(this, maybeRect, pointColors[i.mod(pointColors.size)])
        coroutineScope { runThunderboltRect(action) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (grid.isEmpty() || grid[0].isEmpty()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val size = (MeasureSpec.getSize(widthMeasureSpec) / grid[0].size)
            .coerceAtMost(MeasureSpec.getSize(heightMeasureSpec) / grid.size)
        cellSize = size
        setMeasuredDimension(resolveSize(grid[0].size * size, widthMeasureSpec), resolveSize(grid.size * size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (line in correctLines) {
            val start = line.cells.firstOrNull() ?: continue
            val end = line.cells.last()
            canvas.drawLine(
                start.second * cellSize + cellSize / 2f, start.first * cellSize + cellSize / 2f,
                end.second * cellSize + cellSize / 2f, end.first * cellSize + cellSize / 2f, line.paint
            )
        }
        for (row in grid.indices) for (col in grid[row].indices) {
            val (char, paint, _) = grid[row][col]
            paint.textSize = cellSize * 0.5f
            canvas.drawText(
                char.uppercase(),
                col * cellSize + cellSize / 2f,
                row * cellSize + cellSize / 2f - (paint.descent() + paint.ascent()) / 2,
                paint
            )
        }
    }
}
