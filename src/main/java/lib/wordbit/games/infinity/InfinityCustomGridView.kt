/*
 * Draws a letter grid of square cells for a word-search game, lets the player drag straight lines
 * across it to pick words, and colors cells for hammer and thunderbolt hints. Setters post the
 * word list, the word-to-cell map and the letters to the UI thread. onMeasure and onSizeChanged
 * derive the cell size, onDraw paints found lines, the live drag path and the letters, and
 * onTouchEvent turns a drag into a straight run of cells that is checked against the answers and
 * passed to the listener. Hints run in a Default-dispatcher scope under a mutex, take one word per
 * use from a per-hint queue that setAnswers refills, and switch to the main thread for every grid
 * change. Fever mode replaces the drag line with a scrolling repeating gradient driven by a shared
 * animator, and each line found in fever mode gets its own animator started at the same phase.
 */
package lib.wordbit.games.infinity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.games.CustomGridView
import lib.wordbit.games.WordMean
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.random.Random

/** A grid cell: (letter, paint, hint-marked). */
typealias GridCell = Triple<Char, Paint, Boolean>

/**
 * Top-level access to the view's private base text paint, routed through the companion.
 */
internal fun getTextPaintOf(view: InfinityCustomGridView): Paint = InfinityCustomGridView.getTextPaintOf(view)

/**
 * The lint suppression covers onTouchEvent, which handles every touch itself and never calls
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class InfinityCustomGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // Words found so far; onDraw strokes each one from its first to its last cell, and setData and
    // detachment cancel their animators.
    internal val correctLines = mutableListOf<CustomGridView.WordLine>()
    // Written by onMeasure and onSizeChanged on the UI thread and read by hint coroutines on the
    // Default dispatcher. It stays 0 until the first measure, and cellAt then finds no cell for
    // any point.
    @Volatile
    private var cellSize: Int = 0
    // Cell under the finger at ACTION_DOWN, or null if the touch missed every octagon; the drag
    // selects cells only while this is set.
    @Volatile
    private var dragStart: Pair<Int, Int>? = null
    @Volatile
    private var currentCell: Pair<Int, Int>? = null

    // SupervisorJob keeps one failed hint or shuffle from cancelling the others, and
    // onDetachedFromWindow cancels the whole scope.
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the shared fever animation after a reattach, because onDetachedFromWindow
        // cancels it.
        if (feverMode.get() && !feverModeAnimator.isRunning) {
            feverModeAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops every animator and coroutine, so none keeps invalidating or changing the grid of a
        // detached view.
        feverModeAnimator.cancel()
        correctLines.forEach { it.animator.cancel() }
        scope.cancel()
    }

    private var colorIndex = 0
    fun setIsFeverMode(isFeverMode: Boolean) {
        // compareAndSet writes only when the flag holds the opposite value, which gives the same
        // result as a plain set; the animator is started or cancelled later through post, on the
        // UI thread.
        feverMode.compareAndSet(!isFeverMode, isFeverMode)
        post {
            if (feverMode.get()) {
                if (feverModeAnimator?.isRunning == false) {
                    feverModeAnimator?.start()
                }
            } else {
                if (feverModeAnimator?.isRunning == true) {
                    feverModeAnimator?.cancel()
                }
            }
        }
    }

    // Random (start, end) pair for the non-fever drag gradient; the same pair can come up on
    // consecutive drags.
    private fun getRandomLightColor(): Pair<String, String> =
        lightColors.random(Random)

    // 선명한 색을 순서대로 돌아가며 반환
    private fun getRandomVividColor(): Int {
        // Round robin: with ten colors, index 9 returns the last color and wraps colorIndex back
        // to 0, so a color repeats only after ten calls.
        val c = vividColors[colorIndex]
        colorIndex = (colorIndex + 1) % vividColors.size
        return c
    }

    // 실제 단어 리스트 (정답 판정용)
    private val answers = mutableListOf<WordMean>()
    // Maps an uppercase word to its (row, col) cells. useHint looks up the polled answer in
    // uppercase, so a key stored in another case gives no target.
    private val charDataMap: HashMap<String, List<Pair<Int, Int>>> = HashMap()
    // 셀 데이터 (char, paint, isUsed)
    internal val grid = mutableListOf<MutableList<Triple<Char, Paint, Boolean>>>()

    // ─── 드래그 상태 ───
    private val selectedCells = mutableListOf<Pair<Int, Int>>()

    // ─── Paints ───
    private val textPaint: Paint by lazy {
        // Template paint: each grid cell gets its own copy, so recoloring one cell's text never
        // changes another.
        Paint().apply {
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            color = Color.WHITE
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium) // ✅ 폰트 적용
        }
    }

    private val backgroundPaint = Paint().apply {
        color = Color.parseColor("#CC000617")
        strokeWidth = 50f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    // onDraw sets the width to the cell size on every frame, and ACTION_DOWN gives the paint a new
    // gradient shader.
    private val linePaint = Paint().apply {
        strokeWidth = 50f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    // ─── Path ───
    @Volatile
    private var wordSelectedListener: ((CustomGridView.WordLine) -> Unit)? = null
    // Records the raw finger movement; it is reset together with the selection on release or
    // cancel.
    private val touchPath = Path()
    // Polyline through the centers of the selected cells, rebuilt from selectedCells in onDraw.
    private val selectedPath = Path()

    private val feverMode = AtomicBoolean(false)
    // Scrolls the drag gradient left by 0 to 1000 pixels every 2 s and then restarts. The fever
    // gradient repeats every 1000 pixels, so the jump back to 0 does not show.
    private val feverModeAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1000f).apply {
            duration = 2000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                // 그라디언트를 가로로 이동
                val value = animator.animatedValue as Float
                val matrix = Matrix()
                linePaint.shader?.getLocalMatrix(matrix)
                // setTranslate replaces the whole matrix read just above, so each frame sets an
                // absolute offset instead of adding to the previous one.
                matrix.setTranslate(-value, 0f)
                linePaint.shader?.setLocalMatrix(matrix)
                postInvalidate()
            }
        }
    }

    // ─────────────────────────────
    // Data setter
    // ─────────────────────────────
    private val lightColors = listOf(
        Pair("#b355fbff", "#b3fdffdd"),
        Pair("#b3a36eff", "#b3bfffc8"),
        Pair("#b3feffd3", "#b362ffcb"),
        Pair("#b3ff8e6c", "#b3fff197"),
        Pair("#b34eaaff", "#b3e1ffdd"),
        Pair("#b3ffe072", "#b3ffb8ba"),
        Pair("#b3fff9a9", "#b3877aff"),
        Pair("#b3a07aff", "#b3a6e3ff"),
        Pair("#b3f0ff99", "#b370f8ff"),
        Pair("#b36893ff", "#b3f0b4ff")
    )
    // Hint colors, handed out in this order by getRandomVividColor; each color also tints the
    // hinted word's meaning view.
    private val vividColors = listOf(
        Color.parseColor("#82F0FF"),
        Color.parseColor("#F082FF"),
        Color.parseColor("#FFF78C"),
        Color.parseColor("#82FFE4"),
        Color.parseColor("#FF9F82"),
        Color.parseColor("#BD97FF"),
        Color.parseColor("#FF97D0"),
        Color.parseColor("#97CDFF"),
        Color.parseColor("#FFD597"),
        Color.parseColor("#9CFF97")
    )

    // Posted, so the list and both queues change on the UI thread, where useHint polls them. Each
    // queue gets every answer in list order, so hammer and thunderbolt hints each walk the words
    // from first to last, one per use, independently.
    fun setAnswers(answers: List<WordMean>) {
        post {
            this@InfinityCustomGridView.answers.clear()
            this@InfinityCustomGridView.answers.addAll(answers)
            // 새 문제 세팅됐으니 힌트 큐 초기화
            synchronized(hammerHintQueue) {
                hammerHintQueue.clear()
                hammerHintQueue.addAll(answers)
            }
            synchronized(thunderHintQueue) {
                thunderHintQueue.clear()
                thunderHintQueue.addAll(answers)
            }
        }
    }

    fun setCharDataMap(charDataMap: HashMap<String, List<Pair<Int, Int>>>) {
        post {
            // The entries are copied into the view's own map, so later changes to the caller's map
            // object do not reach it.
            this@InfinityCustomGridView.charDataMap.clear()
            this@InfinityCustomGridView.charDataMap.putAll(charDataMap)
        }
    }

    // Rows should share one length, because measuring and hit testing take the column count from
    // the first row.
    fun setData(data: Array<CharArray>) {
        post {
            grid.clear()
            val list = data.map { row ->
                row.map { ch ->
                    // 빈 칸은 A~Z 중 랜덤 문자로 채움
                    val safeChar = if (ch.isWhitespace()) ('A'..'Z').random(Random) else ch
                    // Each cell starts unmarked with its own copy of textPaint. A whitespace cell
                    // gets a random letter from A to Z, so the same data can give different grids
                    // on each call.
                    Triple(safeChar, Paint(textPaint), false)
                }.toMutableList()
            }.toMutableList()
            grid.addAll(list)

            // 선택 경로 및 정답 라인 초기화
            selectedPath.reset()
            // Found lines belong to the old letters, so their animators are cancelled and the
            // lines dropped. A running hint is cancelled instead of left to recolor cells of the
            // new grid.
            correctLines.forEach { it.animator.cancel() }
            correctLines.clear()

            hintJob?.cancel()
            hintJob = null
            // 레이아웃 변화 + 다시 그리기
            requestLayout()
            invalidate()
        }
    }

    fun setOnWordSelected(onWordSelected: ((CustomGridView.WordLine) -> Unit)?) {
        wordSelectedListener = onWordSelected
    }

    // ─────────────────────────────
    // 셔플 애니메이션
    // ─────────────────────────────
    @Volatile
    private var shuffleJob: Job? = null
    fun startShuffleEffect(
        targetRow: Int, targetCol: Int
    ) {
        // A request that comes while a shuffle is still active is ignored, so shuffles never
        // overlap.
        if (shuffleJob?.isActive == true) return
        shuffleJob = scope.launch {
            shuffleEffect(
                targetRow, targetCol, this@InfinityCustomGridView
            )
        }
    }

    private suspend fun shuffleEffect(
        targetRow: Int,
        targetCol: Int,
        gridView: InfinityCustomGridView
    ) {
        // coroutineScope waits for every coroutine the three-argument startShuffleEffect launches,
        // so shuffleJob, and the guard in startShuffleEffect, stay active until the whole effect
        // ends.
        coroutineScope { startShuffleEffect(targetRow, targetCol, gridView) }
    }

    // Shuffle steps (startShuffleEffect): new letters, no found lines, new layout, next frame.
    fun shuffleStep1(list: Array<MutableList<GridCell>>) = refillGrid(list)

    fun shuffleStep4() = randomizeLetters()

    /** Screen area of a cell of [cell] pixels below a bar of [barH] pixels, [leftPx] from the left. */
    fun screenRectForCell(row: Int, col: Int, cell: Int, barH: Int, leftPx: Int): Rect =
        Rect(leftPx + col * cell, barH + row * cell, leftPx + (col + 1) * cell, barH + (row + 1) * cell)

    /** Marks the hammer cell [pos] and reports it (column, row, letter) to [callback]. */
    fun hammerHintEntry(
        startIdx: Int,
        pos: Pair<Int, Int>,
        i: Int,
        j: Int,
        columnCount: Int,
        callback: (ix: Int, iy: Int, word: List<Char>) -> Unit,
    ) {
        // An out-of-range position returns before a color is taken, so it does not advance the
        // color rotation.
        val cell = grid.getOrNull(pos.first)?.getOrNull(pos.second) ?: return
        highlightHammerCell(pos.first, pos.second, getRandomVividColor())
        callback(pos.second, pos.first, listOf(cell.first))
    }

    /**
     * Lights the cells of the word spelt by [howToPlay] (letter index, letter), each found in
     * [alphabetIndices] (letter -> (letter index, cell)), and reports the first cell and the letters.
     */
    suspend fun thunderboltHintEntry(
        startIdx: Int,
        alphabetIndices: HashMap<String, MutableList<Pair<Int, Pair<Int, Int>>>>,
        howToPlay: List<Pair<Int, Char>?>?,
        callback: (ix: Int, iy: Int, word: List<Char>) -> Unit,
    ) {
        // Null steps are dropped. Each remaining (index, letter) maps to the first entry under
        // that letter whose letter index equals index. Example: [(0,'C'), null, (1,'A')] with only
        // (0, (2,3)) under C gives cells [(2,3)] and letters C, A, so the callback gets 3, 2 and
        // both letters.
        val letters = howToPlay.orEmpty().filterNotNull()
        val cells = letters.mapNotNull { (index, ch) ->
            alphabetIndices[ch.toString()]?.firstOrNull { it.first == index }?.second
        }
        // No lighting and no callback when no letter matched a cell.
        if (cells.isEmpty()) return
        withContext(Dispatchers.Main) { flashThunderboltPairs(cells, getRandomVividColor()) }
        // The callback gets column first, then row, matching its (ix, iy) parameters.
        callback(cells[0].second, cells[0].first, letters.map { it.second })
    }

    // Each accessor hands back the live object, not a copy.
    companion object {
        fun getTextPaintOf(view: InfinityCustomGridView): Paint = view.textPaint
        fun getCharDataMap(view: InfinityCustomGridView): HashMap<String, List<Pair<Int, Int>>> = view.charDataMap
        fun getSelectedPath(view: InfinityCustomGridView): Path = view.selectedPath
        fun getGrid(view: InfinityCustomGridView): MutableList<MutableList<GridCell>> = view.grid
        fun getHintJob(view: InfinityCustomGridView): Job? = view.hintJob
        fun setHintJob(view: InfinityCustomGridView, job: Job?) {
            view.hintJob = job
        }
        fun shuffleStep2(view: InfinityCustomGridView) = view.clearCorrectLines()
        fun shuffleStep3(view: InfinityCustomGridView) = view.requestGridLayout()
    }

    fun stopShuffleEffect() {
        // Clearing the job lets the next startShuffleEffect launch at once instead of waiting for
        // the cancelled coroutine.
        shuffleJob?.cancel()
        shuffleJob = null
    }

    // ─────────────────────────────
    // 힌트 사용
    // ─────────────────────────────
    // 현재 실행 중인 힌트 작업
    @Volatile
    private var hintJob: Job? = null
    // Both queues are guarded by synchronizing on the queue itself. Each poll uses up a word, even
    // when that word then has no cells.
    internal val hammerHintQueue: Queue<WordMean> = LinkedList()
    internal val thunderHintQueue: Queue<WordMean> = LinkedList()

    // Serializes useHint, so only one call at a time picks a word and replaces hintJob.
    private val hintMutex = Mutex()
    // Cleared when a hint job ends in any way, and when no target cells are found for the polled
    // word.
    internal val hintInProgress = AtomicBoolean(false)
    fun getHammerHintQueue(): Queue<WordMean> = hammerHintQueue
    fun getThunderHintQueue(): Queue<WordMean> = thunderHintQueue
    fun getCorrectLines(): MutableList<CustomGridView.WordLine> = correctLines
    fun getHintInProgress(): AtomicBoolean = hintInProgress

    // Picks the next word for the hint type, tints its meaning view and launches hintJob. Hammer
    // marks one random cell of the word, or every cell when isFever, and passes that cell's screen
    // rect to animationBlock. Thunderbolt marks the whole word while animationBlock runs with a
    // null rect.
    fun useHint(
        meanViewMap: HashMap<String, View>,
        hint: CustomGridView.Hint,
        isFever: Boolean,
        animationBlock: suspend CoroutineScope.(Rect?) -> Unit
    ) {
        scope.launch {
            hintMutex.withLock {
                // Waiting for the old job ensures its finally block has run before the new hint
                // changes the grid.
                hintJob?.cancelAndJoin()
                // 힌트 대상 단어와 그 셀 좌표 찾기
                var targetWord = ""
                val target = withContext(Dispatchers.Main) {
                    val queue = if (hint == CustomGridView.Hint.Hammer) hammerHintQueue else thunderHintQueue
                    // An empty queue makes target null, and the check below then ends the call
                    // with hintInProgress cleared.
                    val word = synchronized(queue) { queue.poll() } ?: return@withContext null
                    targetWord = word.word.uppercase(Locale.ROOT)
                    charDataMap[targetWord]
                }
                // UI 스레드의 셀 데이터를 복사
                val tempData = withContext(Dispatchers.Main) {
                    // Row snapshot taken on the UI thread; only its size is used, as the bounds
                    // that cellRect checks.
                    grid.map { it.toList() }
                }
                if (tempData.isEmpty()) {
                    return@withLock
                }
                val rows = tempData.size
                if (tempData.getOrNull(0)?.isEmpty() == true) {
                    return@withLock
                }
                val cols = tempData[0].size
                // Read once, so every cell of this hint uses the same size and color.
                val currentCellSize = cellSize
                val pointColor = getRandomVividColor()
                if (target == null) {
                    getHintInProgress().set(false)
                    return@withLock
                }
                EventLogger.sendEventLog("word_search_action_" + if (hint == CustomGridView.Hint.Hammer) "hammer" else "thunder")

                try {
                    // A failure while tinting the meaning view is printed and does not stop the
                    // hint.
                    val meanView = meanViewMap[targetWord]
                    if (meanView != null) {
                        withContext(Dispatchers.Main) {
                            meanView.setBackgroundColor(pointColor)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // This launch uses the receiver of the outer scope.launch, so the hint job is its
                // child. The mutex is released as soon as the job is assigned, while the job keeps
                // running.
                hintJob = when (hint) {
                    CustomGridView.Hint.Hammer -> {
                        launch {
                            if (isFever) {
                                target.forEach {
                                    performHammerHint(pointColor, it, rows, cols, currentCellSize, animationBlock)
                                }
                            } else {
                                // randomOrNull gives null for an empty cell list;
                                // performHammerHint then only clears hintInProgress.
                                performHammerHint(pointColor, target.randomOrNull(), rows, cols, currentCellSize, animationBlock)
                            }
                        }
                    }

                    CustomGridView.Hint.Thunderbolt -> {
                        launch {
                            performThunderboltHint(pointColor, meanViewMap, target, animationBlock)
                        }
                    }
                }
            }
        }
    }

    // Each call clears hintInProgress when it ends, so in fever mode the flag clears after the
    // first cell.
    private suspend fun performHammerHint(
        pointColor: Int,
        charData: Pair<Int, Int>?,
        rows: Int,
        cols: Int,
        cellSize: Int,
        animationBlock: suspend CoroutineScope.(Rect?) -> Unit
    ) {
        try {
            if (charData == null) return
            val (row, col) = charData
            // 대상 셀을 힌트 색으로 표시
            withContext(Dispatchers.Main) {
                val cell = grid.getOrNull(row)?.getOrNull(col) ?: return@withContext
                // marked = true lets onDraw show the cell in white while a drag covers it.
                grid[row][col] = Triple(cell.first, Paint(textPaint).apply { color = pointColor }, true)
                invalidate()
            }
            // cellRect calls getLocationOnScreen, so it runs on the main thread; it gives null for
            // a cell outside the snapshot's bounds.
            val rect = withContext(Dispatchers.Main) {
                cellRect(charData.first, charData.second, rows, cols, cellSize)
            }
            withContext(Dispatchers.Main) {
                animationBlock(rect)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so it still reaches the caller after the finally step.
            throw e
        } finally {
            hintInProgress.set(false)
        }
    }

    private suspend fun performThunderboltHint(
        pointColor: Int,
        meanViewMap: HashMap<String, View>,
        cells: List<Pair<Int, Int>>,
        animationBlock: suspend CoroutineScope.(Rect?) -> Unit
    ) {
        try {
            coroutineScope {
                val jobs = mutableListOf<Job>()
                // The animation and the marking run as two concurrent main-thread jobs.
                jobs.add(launch(Dispatchers.Main) {
                    animationBlock(null)
                })
                jobs.add(launch(Dispatchers.Main) {
                    // 단어의 모든 셀을 힌트 색으로 표시
                    cells.forEach { (row, col) ->
                        val cell = grid.getOrNull(row)?.getOrNull(col) ?: return@forEach
                        grid[row][col] = Triple(cell.first, Paint(textPaint).apply { color = pointColor }, true)
                    }
                    invalidate()
                })
                // Waiting here keeps the finally block from clearing the flag before both jobs are
                // done.
                jobs.joinAll()
            }
        } catch (e: CancellationException) {
            throw e
        } finally {
            hintInProgress.set(false)
        }
    }

    // ─────────────────────────────
    // 셀 좌표 계산
    // ─────────────────────────────
    fun cellAt(x: Float, y: Float, cellSize: Int): Pair<Int, Int>? {
        val size = cellSize.toFloat()
        // Float-to-int conversion truncates toward zero, so x = -50 gives column 0; that point is
        // then rejected only by the octagon test, whose region is clipped to the cell.
        val col = (x / size).toInt()
        val row = (y / size).toInt()
        if (row >= 0 && row < grid.size && col >= 0 && col < grid[0].size) {
            // 셀 안의 팔각형 영역에 닿았을 때만 선택
            val path = octagonPath(row, col, cellSize)
            // Only points inside the cell's octagon count. With cellSize 100 the corners are cut
            // back about 29 pixels, so (5, 5) in cell (0, 0) gives null, and a diagonal drag past
            // a shared corner does not pick up the side cells.
            val region = Region()
            val clip = Rect(col * cellSize, row * cellSize, (col + 1) * cellSize, (row + 1) * cellSize)
            region.setPath(path, Region(clip))
            if (region.contains(x.toInt(), y.toInt())) {
                return Pair(row, col)
            }
        }
        return null
    }

    // 두 셀 사이의 셀 목록 (Bresenham)
    fun cellsBetween(start: Pair<Int, Int>, end: Pair<Int, Int>): List<Pair<Int, Int>> {
        // Bresenham walk over (row, col) pairs, with x as column and y as row, both ends included.
        // Example: (0,0) to (2,2) gives dx 2, dy -2 and err 0; both tests pass on each step,
        // giving (0,0), (1,1), (2,2). Equal start and end return just that cell.
        val result = ArrayList<Pair<Int, Int>>()
        var x0 = start.second
        var y0 = start.first
        val x1 = end.second
        val y1 = end.first
        val dx = abs(x1 - x0)
        val dy = -abs(y1 - y0)
        val sx = if (x0 < x1) 1 else -1
        val sy = if (y0 < y1) 1 else -1
        var err = dx + dy
        while (true) {
            result.add(Pair(y0, x0))
            if (x0 == x1 && y0 == y1) return result
            val e2 = err * 2
            if (e2 >= dy) {
                err += dy
                x0 += sx
            }
            if (e2 <= dx) {
                err += dx
                y0 += sy
            }
        }
    }

    // Exact floating test. The same cell as start and end gives atan2(0, 0) = 0, which passes.
    fun isAligned45(angle: Double): Boolean = angle % 45 == 0.0

    // 0~360도 사이의 각도
    fun angleBetween(start: Pair<Int, Int>, end: Pair<Int, Int>): Double {
        // Row difference is start minus end because rows grow downward, so dragging up gives a
        // positive angle. Example: (2,0) to (0,2) is 45; (0,0) to (2,2) is -45, shifted to 315.
        val dx = (end.second - start.second).toDouble()
        val degrees = Math.toDegrees(atan2((start.first - end.first).toDouble(), dx))
        return if (degrees < 0.0) degrees + 360 else degrees
    }

    fun octagonPath(row: Int, col: Int, cellSize: Int): Path {
        val path = Path()
        val size = cellSize.toFloat()
        val left = col * size
        val top = row * size
        val right = left + size
        val bottom = top + size
        // This inset makes all eight edges equal: for 100 pixels it is about 29.3, the straight
        // edges about 41.4, and each cut corner 29.3 times sqrt 2, also about 41.4.
        val inset = size / (2 + sqrt(2.0)).toFloat()
        val points = listOf(
            Pair(left + inset, top),
            Pair(right - inset, top),
            Pair(right, top + inset),
            Pair(right, bottom - inset),
            Pair(right - inset, bottom),
            Pair(left + inset, bottom),
            Pair(left, bottom - inset),
            Pair(left, top + inset)
        )
        points.forEachIndexed { index, (px, py) ->
            if (index == 0) path.moveTo(px, py)
            else path.lineTo(px, py)
        }
        path.close()
        return path
    }

    // 화면 기준 셀 영역
    private fun cellRect(row: Int, col: Int, rows: Int, cols: Int, cellSize: Int): Rect? {
        // Adds the view's on-screen origin to the cell offset, so the rect is in screen
        // coordinates for animationBlock.
        if (row >= 0 && row < rows && col >= 0 && col < cols) {
            val left = col * cellSize
            val top = row * cellSize
            val location = IntArray(2)
            getLocationOnScreen(location)
            val screenX = location[0]
            val screenY = location[1]
            return Rect(left + screenX, top + screenY, screenX + (left + cellSize), screenY + (cellSize + top))
        }
        return null
    }

    // ─────────────────────────────
    // View 기본 동작
    // ─────────────────────────────
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The side is the smaller of width per column and height per row. Example: 1080 by 1500
        // available for 12 rows and 10 columns gives min(108, 125) = 108, and the view measures
        // 1080 by 1296.
        if (grid.isNotEmpty()) {
            val rows = grid.size
            val cols = grid[0].size
            val size = (MeasureSpec.getSize(widthMeasureSpec) / cols)
                .coerceAtMost(MeasureSpec.getSize(heightMeasureSpec) / rows)
            cellSize = size
            setMeasuredDimension(
                resolveSize(cols * size, widthMeasureSpec),
                resolveSize(size * rows, heightMeasureSpec)
            )
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (grid.isNotEmpty()) {
            // Same formula, applied to the final size, which can differ from the measure specs.
            cellSize = min(w / grid[0].size, h / grid.size)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellSize = this.cellSize

        // Found lines are drawn first, so the drag line and the letters paint over them.
        for (line in correctLines) {
            val start = line.cells.firstOrNull()
            val end = line.cells.lastOrNull()
            if (start != null && end != null) {
                val startX = start.second * cellSize + cellSize / 2f // col → x
                val startY = start.first * cellSize + cellSize / 2f // row → y
                val endX = end.second * cellSize + cellSize / 2f
                val endY = end.first * cellSize + cellSize / 2f

                canvas.drawLine(startX, startY, endX, endY, line.paint)
            }

            // On every frame, fever lines start or stop their own animator to follow the current
            // fever flag.
            if (line.isFever) {
                val fever = feverMode.get()
                if (fever) {
                    if (line.animator.isRunning.not()) line.animator.start()
                } else {
                    if (line.animator.isRunning) line.animator.cancel()
                }
            }
        }

        // drag line 그리기
        // 선택된 셀 좌표를 모아서 Path로 연결
        selectedCells.forEachIndexed { index, (row, col) ->
            val x = col * cellSize + cellSize / 2f   // col → x (가로)
            val y = row * cellSize + cellSize / 2f   // row → y (세로)
            if (index == 0) {
                // The first point is both moved to and drawn to, so a one-cell selection still
                // shows as a round dot.
                selectedPath.moveTo(x, y)
                selectedPath.lineTo(x, y)
            } else selectedPath.lineTo(x, y)
        }
        linePaint.strokeWidth = cellSize.toFloat() // 선 두께를 셀 사이즈에 맞게

        canvas.drawPath(selectedPath, linePaint)

        for (row in grid.indices) for (col in grid[row].indices) {

            val x = col * cellSize
            val y = row * cellSize

            val (char, basePaint, marked) = grid.getOrNull(row)?.getOrNull(col) ?: break
            // 표시된 셀이 드래그 중이면 흰색으로
            val tempPaint =
                if (marked && basePaint.getColor() != Color.WHITE && selectedCells.contains(row to col))
                // Selected Cell Text Color
                    Paint(basePaint).apply { color = Color.WHITE }
                else basePaint

            // Sets text size on the cell's own paint. The baseline is then lowered by -(descent +
            // ascent) / 2 to center the glyph: ascent -40 and descent 10 put it 15 pixels below
            // the center line.
            val paint = basePaint.apply {
                textAlign = Paint.Align.CENTER
                textSize = cellSize * 0.5f
            }

            canvas.drawText(
                char.toString().uppercase(),
                x + cellSize / 2f,
                y + cellSize / 2f - (paint.descent() + paint.ascent()) / 2,
                tempPaint
            )
        }
    }

    // Every event is consumed, so the view keeps receiving the MOVE and UP of each gesture.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x;
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchPath.moveTo(x, y)
                // A touch outside every octagon leaves dragStart null, and the whole drag then
                // selects nothing.
                dragStart = cellAt(x, y, cellSize)
                selectedCells.run {
                    clear()
                    dragStart?.let { add(it) }
                }

                if (feverMode.get()) {
                    // 피버 전용 그라디언트
                    val colors = intArrayOf(
                        Color.parseColor("#5CF6FF"), // cyan
                        Color.parseColor("#6A67FF"), // blue
                        Color.parseColor("#CB5EFF"), // violet
                        Color.parseColor("#FFFBA0"), // pale yellow
                        Color.parseColor("#76FFB5"), // mint
                        Color.parseColor("#5CF6FF")
                    )

                    // Spans 1000 pixels and repeats, matching the animator's 0 to 1000 range; the
                    // first and last colors are equal, so the tiles join without a seam.
                    linePaint.shader = LinearGradient(
                        /* x0 = */ 0f, /* y0 = */ 0f, /* x1 = */ 1000f, /* y1 = */ 0f,
                        /* colors = */ colors,
                        /* positions = */ null,
                        /* tile = */ Shader.TileMode.REPEAT
                    )

                    feverModeAnimator?.let { animator ->
                        if (!animator.isRunning) {
                            animator.start()
                        }
                    }
                } else {
                    val (lightColor, strongColor) = getRandomLightColor()

                    // Outside fever mode the gradient runs once across the view width and clamps
                    // beyond it.
                    linePaint.shader = LinearGradient(
                        /* x0 = */ 0f,
                        /* y0 = */ 0f,
                        /* x1 = */ width.toFloat(),
                        /* y1 = */ 0f,
                        /* colors = */ listOf(lightColor, strongColor).map { Color.parseColor(it) }
                            .toIntArray(),
                        /* positions = */ null,
                        /* tile = */ Shader.TileMode.CLAMP
                    )
                }

                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                touchPath.lineTo(x, y)
                // A move that hits no cell, or leaves the 45-degree directions, keeps the last
                // valid selection.
                currentCell = cellAt(x, y, cellSize)
                dragStart?.let { s ->
                    currentCell?.let { c ->
                        if (isAligned45(angleBetween(s, c))) {
                            // The selection is replaced, not extended, by the straight run from
                            // the start cell to the current one.
                            val newPath = cellsBetween(s, c)
                            selectedCells.run {
                                clear()
                                selectedPath.reset()
                                addAll(newPath)
                            }
                        }
                    }
                }
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                // 1) 선택된 셀들의 글자 모으기
                if (grid.isNotEmpty()) {
                    // Letters are read in drag order, so a backward drag spells the word reversed.
                    val selected = selectedCells.toMutableList()
                    val word = selected.joinToString("") {
                        grid[it.first][it.second].first.toString().uppercase(Locale.ROOT)
                    }

                    // 2) 이 라인용 '개별 Paint' 생성 (이 라인만 쓰는 전용 색)
                    val fever = feverMode.get()
                    // The line keeps its own copy of the paint, so later drags, which replace
                    // linePaint's shader, do not restyle it.
                    val template = Paint(linePaint)
                    val lineAnimator = ValueAnimator.ofFloat(0f, 1000f).apply {
                        duration = 2000
                        repeatMode = ValueAnimator.RESTART
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                        // Starts at the shared animator's current fraction, so a new fever line
                        // scrolls in step with the drag gradient; onDraw starts it only for lines
                        // found in fever mode.
                        setCurrentFraction(feverModeAnimator.animatedFraction)
                        addUpdateListener { animator ->
                            val value = animator.animatedValue as Float
                            val matrix = Matrix()
                            template.shader?.getLocalMatrix(matrix)
                            matrix.setTranslate(-value, 0f)
                            template.shader?.setLocalMatrix(matrix)
                            invalidate()
                        }
                    }
                    val line = CustomGridView.WordLine(
                        selected,
                        word,
                        template,
                        fever,
                        lineAnimator
                    )

                    // 4) 정답 판정
                    val uppercaseAnswers = answers.map { it.word.uppercase(Locale.ROOT) }
                    if (uppercaseAnswers.contains(word)) {

                        // A word already found is not added again, but its cells are still reset
                        // and the listener is still called.
                        if (correctLines.none { it.word == line.word })
                            correctLines.add(line)

                        for ((r, c) in selectedCells) {
                            // 셀 텍스트는 기본 textPaint 복제본으로 되돌린다.
                            val baseTextPaint = textPaint

                            // Cells of a matched word get a fresh unmarked text paint, which
                            // clears any hint color on them.
                            grid[r][c] = Triple(
                                grid[r][c].first,
                                Paint(baseTextPaint),
                                false
                            )
                        }
                    }
                    // Called for every release on a non-empty grid, including an empty or wrong
                    // word.
                    wordSelectedListener?.invoke(line)
                }

                // 8) 터치 / 선택 내부 상태 리셋
                selectedPath.reset()
                touchPath.reset()
                selectedCells.clear()
                dragStart = null
                currentCell = null
                invalidate()
            }

            MotionEvent.ACTION_CANCEL -> {
                // Cancel drops the selection without checking it or calling the listener.
                selectedPath.reset()
                touchPath.reset()
                selectedCells.clear()
                dragStart = null
                currentCell = null
                invalidate()
            }
        }
        return true
    }
}
