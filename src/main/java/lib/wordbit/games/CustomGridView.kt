package lib.wordbit.games

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The letter grid of the time attack word search. A drag from one letter to another in a straight
 * line (across, down or diagonal) selects the letters between; [onSelected] gets them as a word
 * with their cells and answers whether it was a hidden word, which then stays marked in its
 * colour. A hammer hint marks one letter of a word not found yet.
 */
class CustomGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** The two hints: the hammer marks a letter of a word, the thunderbolt a whole word. */
    enum class Hint { Hammer, Thunderbolt }

    /** A hammer mark on one cell ([x] column, [y] row) of [word]. */
    data class HintMark(val x: Int, val y: Int, val word: String)

    /** A found word: its cells, drawn with [paint] (animated by [animator] while fever lasts). */
    data class WordLine(
        val cells: List<Pair<Int, Int>>,
        val word: String,
        val paint: Paint,
        val isFever: Boolean = false,
        val animator: android.animation.ValueAnimator = android.animation.ValueAnimator(),
    )

    /** Letters by column, then row. */
    var gridData: Array<CharArray> = arrayOf()
        set(value) {
            field = value
            lines.clear()
            hints.clear()
            invalidate()
        }

    val hintInProgress = AtomicBoolean(false)
    /** The words waiting for a hammer or thunderbolt hint, and the cells of each hidden word. */
    val hammerHintQueue = ConcurrentLinkedQueue<WordMean>()
    val thunderHintQueue = ConcurrentLinkedQueue<WordMean>()
    val wordPositions = HashMap<String, List<Pair<Int, Int>>>()

    var onSelected: ((String, List<Pair<Int, Int>>) -> Boolean)? = null

    private val lines = mutableListOf<WordLine>()
    private val hints = mutableListOf<HintMark>()
    private var start: Pair<Int, Int>? = null
    private var current: List<Pair<Int, Int>> = listOf()

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#212121")
        textAlign = Paint.Align.CENTER
    }
    private val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private val columns get() = gridData.size
    private val rows get() = gridData.firstOrNull()?.size ?: 0

    fun addLine(line: WordLine) {
        lines += line
        hints.removeAll { it.word == line.word }
        invalidate()
    }

    fun showHint(hint: HintMark) {
        hints += hint
        invalidate()
    }

    private fun cellSize(): Float = if (columns == 0) 0f else min(width.toFloat() / columns, height.toFloat() / max(rows, 1))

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
                    val word = current.joinToString("") { gridData[it.first][it.second].toString() }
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
        invalidate()
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = cellSize()
        if (size <= 0f) return
        textPaint.textSize = size * 0.5f
        for (c in 0 until columns) for (r in 0 until rows) {
            rect.set(c * size + 2, r * size + 2, (c + 1) * size - 2, (r + 1) * size - 2)
            canvas.drawRoundRect(rect, size * 0.15f, size * 0.15f, cellPaint)
        }
        lines.forEach { line -> line.cells.forEach { mark(canvas, it, size, line.paint.color, 110) } }
        hints.forEach { mark(canvas, it.x to it.y, size, Color.parseColor("#FFB300"), 160) }
        current.forEach { mark(canvas, it, size, Color.parseColor("#42A5F5"), 140) }
        for (c in 0 until columns) for (r in 0 until rows) {
            val ch = gridData[c][r]
            canvas.drawText(ch.uppercaseChar().toString(), c * size + size / 2, r * size + size / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        }
    }

    private fun mark(canvas: Canvas, cell: Pair<Int, Int>, size: Float, color: Int, alpha: Int) {
        markPaint.color = color
        markPaint.alpha = alpha
        rect.set(cell.first * size + 2, cell.second * size + 2, (cell.first + 1) * size - 2, (cell.second + 1) * size - 2)
        canvas.drawRoundRect(rect, size * 0.15f, size * 0.15f, markPaint)
    }
}
