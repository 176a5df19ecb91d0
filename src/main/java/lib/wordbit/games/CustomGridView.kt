package lib.wordbit.games

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/**
 * The letter grid of the word search games. A drag from one letter to another in a straight
 * line (across, down or diagonal) selects the letters between; [onSelected] gets them as a word
 * with their cells and answers whether it was a hidden word, which then stays marked in its
 * colour. A hammer hint marks one letter of a word not found yet, a thunderbolt hint the letters
 * of a word one after another; the shuffle effect turns the letters over until it is cancelled.
 */
open class CustomGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The two hints: the hammer marks a letter of a word, the thunderbolt a whole word. */
    enum class Hint { Hammer, Thunderbolt }

    /** A hammer mark on one cell ([x] column, [y] row) of [word], drawn in [color]. */
    data class HintMark(val x: Int, val y: Int, val word: String, val color: Int = Color.parseColor("#FFB300"))

    /** A found word: its cells, drawn with [paint] (animated by [animator] while fever lasts). */
    data class WordLine(
        val cells: List<Pair<Int, Int>>,
        val word: String,
        val paint: Paint,
        val isFever: Boolean = false,
        val animator: android.animation.ValueAnimator = android.animation.ValueAnimator(),
    )

    /** Cells by column, then row: (letter, its paint, hint-marked). The hint and shuffle steps change them in place. */
    val gridData = mutableListOf<MutableList<Triple<Char, Paint, Boolean>>>()

    val hintInProgress = AtomicBoolean(false)
    /** The words waiting for a hammer or thunderbolt hint, and the cells of each hidden word. */
    val hammerHintQueue = ConcurrentLinkedQueue<WordMean>()
    val thunderHintQueue = ConcurrentLinkedQueue<WordMean>()
    val wordPositions = HashMap<String, List<Pair<Int, Int>>>()

    var onSelected: ((String, List<Pair<Int, Int>>) -> Boolean)? = null

    /** The words found, each marked over its cells. */
    val correctLines = mutableListOf<WordLine>()
    /** The drag through the cell centres; the shuffle clears it. */
    val selectionPath = Path()
    /** The hint or shuffle effect running now. */
    @Volatile
    var effectJob: Job? = null

    private val hints = mutableListOf<HintMark>()
    private var start: Pair<Int, Int>? = null
    private var current: List<Pair<Int, Int>> = listOf()

    /** The letters' paint; each cell draws with its own copy. */
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#212121")
        textAlign = Paint.Align.CENTER
    }
    private val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private val columns get() = gridData.size
    private val rows get() = gridData.firstOrNull()?.size ?: 0

    /** Shows [letters] (by column, then row) as a new grid. */
    fun setLetters(letters: Array<CharArray>) {
        gridData.clear()
        letters.forEach { column -> gridData += column.map { Triple(it, Paint(textPaint), false) }.toMutableList() }
        correctLines.clear()
        hints.clear()
        invalidate()
    }

    fun addLine(line: WordLine) {
        correctLines += line
        hints.removeAll { it.word == line.word }
        invalidate()
    }

    fun showHint(hint: HintMark) {
        hints += hint
        invalidate()
    }

    private fun cellSize(): Float = if (columns == 0) 0f else min(width.toFloat() / columns, height.toFloat() / max(rows, 1))

    /**
     * The area of the cell gridData[[row]][[col]] less [padding] on each side, moved by
     * ([offsetX], [offsetY]); null before the grid is laid out.
     */
    fun calculateCellRect(row: Int, col: Int, padding: Int, offsetX: Int, offsetY: Int): Rect? {
        val size = cellSize().toInt()
        if (size <= 0) return null
        return Rect(
            offsetX + row * size + padding, offsetY + col * size + padding,
            offsetX + (row + 1) * size - padding, offsetY + (col + 1) * size - padding
        )
    }

    /** Marks the cell [pair] in [hintColor] and paints its letter in [color], then runs [block] over the cell's area. */
    suspend fun performHammerHint(
        hintColor: Int,
        pair: Pair<Int, Int>,
        color: Int,
        padding: Int,
        offsetY: Int,
        block: suspend (CoroutineScope, Rect) -> Unit
    ) {
        val word = wordPositions.entries.firstOrNull { (w, cells) -> pair in cells && correctLines.none { it.word == w } }?.key ?: ""
        showHint(HintMark(pair.first, pair.second, word, hintColor))
        applyHammerHint(this, pair.first, pair.second, color)
        val area = hammerHintRect(this, pair, padding, 0, offsetY) ?: return
        coroutineScope { block(this, area) }
    }

    /** Lights the cells [unchecked] in [color] one after another, then runs [block]. */
    suspend fun performThunderboltHint(
        color: Int,
        alreadyChecked: HashMap<String, List<Pair<Int, Int>>>,
        unchecked: List<Pair<Int, Int>>,
        block: suspend (CoroutineScope, Rect) -> Unit
    ) {
        thunderboltHighlight(unchecked, this, color)
        coroutineScope { block(this, Rect()) }
    }

    private fun cellAt(x: Float, y: Float): Pair<Int, Int>? {
        val size = cellSize()
        if (size <= 0f) return null
        val c = (x / size).toInt()
        val r = (y / size).toInt()
        return if (c in 0 until columns && r in 0 until rows) c to r else null
    }

    /** The cells from [a] to [b] when they lie in a straight line, else just [a]. */
    private fun lineBetween(a: Pair<Int, Int>, b: Pair<Int, Int>): List<Pair<Int, Int>> {
        val dx = b.first - a.first
        val dy = b.second - a.second
        if (dx != 0 && dy != 0 && abs(dx) != abs(dy)) return listOf(a)
        val steps = max(abs(dx), abs(dy))
        val sx = Integer.signum(dx)
        val sy = Integer.signum(dy)
        return (0..steps).map { a.first + it * sx to a.second + it * sy }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val cell = cellAt(event.x, event.y)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                start = cell
                current = listOfNotNull(cell)
            }
            MotionEvent.ACTION_MOVE -> {
                val s = start
                if (s != null && cell != null) current = lineBetween(s, cell)
            }
            MotionEvent.ACTION_UP -> {
                if (current.size > 1) {
                    val word = current.joinToString("") { gridData[it.first][it.second].first.toString() }
                    onSelected?.invoke(word, current)
                }
                start = null
                current = listOf()
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                start = null
                current = listOf()
            }
        }
        val size = cellSize()
        selectionPath.reset()
        current.forEachIndexed { i, (c, r) ->
            if (i == 0) selectionPath.moveTo(c * size + size / 2, r * size + size / 2) else selectionPath.lineTo(c * size + size / 2, r * size + size / 2)
        }
        invalidate()
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = cellSize()
        if (size <= 0f) return
        for (c in 0 until columns) for (r in 0 until rows) {
            rect.set(c * size + 2, r * size + 2, (c + 1) * size - 2, (r + 1) * size - 2)
            canvas.drawRoundRect(rect, size * 0.15f, size * 0.15f, cellPaint)
        }
        correctLines.forEach { line -> line.cells.forEach { mark(canvas, it, size, line.paint.color, 110) } }
        hints.forEach { mark(canvas, it.x to it.y, size, it.color, 160) }
        current.forEach { mark(canvas, it, size, Color.parseColor("#42A5F5"), 140) }
        for (c in 0 until columns) for (r in 0 until rows) {
            val (ch, paint, _) = gridData[c][r]
            paint.textSize = size * 0.5f
            canvas.drawText(ch.uppercaseChar().toString(), c * size + size / 2, r * size + size / 2 - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    private fun mark(canvas: Canvas, cell: Pair<Int, Int>, size: Float, color: Int, alpha: Int) {
        markPaint.color = color
        markPaint.alpha = alpha
        rect.set(cell.first * size + 2, cell.second * size + 2, (cell.first + 1) * size - 2, (cell.second + 1) * size - 2)
        canvas.drawRoundRect(rect, size * 0.15f, size * 0.15f, markPaint)
    }
}
