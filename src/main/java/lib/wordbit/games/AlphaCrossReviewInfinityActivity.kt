package lib.wordbit.games

import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import androidx.activity.viewModels
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import java.util.concurrent.ConcurrentHashMap

/**
 * The review stage of infinite word search, after every fifth stage (extra "stage"): one grid of
 * words found in the earlier stages (extra "words", item ids). Finding them all, or skipping,
 * returns RESULT_OK with the stage.
 */
class AlphaCrossReviewInfinityActivity : GameActivity() {

    private lateinit var views: WordSearchScreenViews
    internal val binding get() = views
    internal val _viewModel: CrossWordViewModel by viewModels { CrossWordViewModelFactory() }
    internal val quizMap = ConcurrentHashMap<String, Triple<String, Any?, Any?>>()
    private var generator = CrosswordGenerator()
    private val found = mutableSetOf<String>()
    internal val stage = MutableStateFlow(0)
    /** Play time before [currentStart]; the review is played in one go. */
    internal var duration = 0L
    internal var currentStart = 0L

    internal val soundPoolManager by lazy {
        SoundPoolManager(
            this,
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build(),
            this
        )
    }
    internal var mediaPlayer: MediaPlayer? = null
    internal var feverPlayer: MediaPlayer? = null
    private var fever = false

    fun isFever(): Boolean = fever

    /** Shows [word] with its meaning ([isClick]: asked for by a tap on the meaning list). */
    fun showInfo(word: String, isClick: Boolean = false) {
        val mean = quizMap[word]?.second ?: return
        Toast.makeText(this, "$word: $mean", Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stage.value = intent.getIntExtra("stage", 0)
        views = WordSearchScreenViews(this)
        setContentView(views.root)
        views.grid.onSelected = { word, cells -> onWordSelected(word, cells) }
        views.action.text = getString(R.string.game_infinity_review_skip)
        views.action.setOnClickListener {
            EventLogger.sendEventLog("word_search_infinite_review_skip")
            finishReview()
        }
        initConfig()
    }

    override fun initGame() {
        lifecycleScope.launch {
            val ids = intent.getIntegerArrayListExtra("words").orEmpty()
            val words = withContext(Dispatchers.IO) {
                ids.mapNotNull { WordBitItemManger.getItem(it) }.mapNotNull { item ->
                    val word = item.getPlainWord()?.lowercase() ?: return@mapNotNull null
                    if (word.length !in 3..CrosswordGenerator.GRID_WIDTH || !word.all { it in 'a'..'z' }) return@mapNotNull null
                    Triple(word, item.itemData?.meanings?.firstOrNull() ?: "", item.getItemId() as Any?)
                }
            }
            if (words.isEmpty()) {
                finishReview()
                return@launch
            }
            val (board, grid) = buildWordSearchGrid(words, quizMap)
            generator = board
            views.grid.gridData = grid
            currentStart = System.currentTimeMillis()
            showStatus()
        }
    }

    private fun showStatus() {
        views.left.text = getString(R.string.game_infinity_review_title)
        views.middle.text = "Stage ${stage.value}"
        views.right.text = "${found.size}/${quizMap.size}"
        views.showMeanings(quizMap, found)
    }

    private fun onWordSelected(selected: String, cells: List<Pair<Int, Int>>): Boolean {
        val word = matchHiddenWord(selected, quizMap)
        if (word == null || word in found) return false
        found += word
        views.grid.addLine(CustomGridView.WordLine(cells, word, android.graphics.Paint().apply { color = generator.wordPlacements[word]?.firstOrNull()?.color ?: Color.GREEN }))
        showStatus()
        if (found.size == quizMap.size) {
            EventLogger.sendEventLog("word_search_infinite_review_clear")
            finishReview()
        }
        return true
    }

    private fun finishReview() {
        setResult(RESULT_OK, Intent().putExtra("stage", stage.value))
        finish()
    }
}
