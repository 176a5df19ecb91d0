package lib.wordbit.games

import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.activity.viewModels
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.page.core.util.FirebaseOpenAdConfig
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.games.popup.WordSearchAddInfoActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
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

    /** Play, or the stage-clear screen once every word is found. */
    sealed class ScreenState {
        sealed class PlayGame : ScreenState() {
            object Normal : PlayGame()
        }
        data class StageClear(val currentStageNumber: Int, val words: List<String>) : ScreenState()
    }
    internal var screenState: ScreenState = ScreenState.PlayGame.Normal
    /** The hidden words by word: (item id, meaning, word). */
    internal val fullWordList get() = quizMap.mapValues { (_, v) -> Triple(v.third as Int, v.second, v.first) }
    /** The item ids of the words found. */
    internal val correctList get() = found.mapNotNull { quizMap[it]?.third as? Int }
    internal val correctCount get() = found.size
    internal val maxCount get() = quizMap.size
    internal var _refreshOnResumeJob: Job? = null
    internal var _collectHintWordsJob: Job? = null
    /** The review keeps no clock: the hint reward's resume reads this. */
    internal val countDownTimerCustom = CustomCountdownTimer(onTick = {}, onFinished = {})
    internal var gameAdConfig: FirebaseOpenAdConfig? = null
    /** The ad layer's config once it is ready; the game reads it after its own config is in. */
    private val openAdReady = MutableStateFlow<BaseActivity2.OpenAdReadyEvent?>(null)
    internal val gestureDetector by lazy {
        GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent) = true
        })
    }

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
    internal var isFever = false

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
        views.stageClearContainer.nextStage.setOnClickListener { finishReview() }
        initConfig()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { updatePlayback(this@AlphaCrossReviewInfinityActivity, true) }
    }

    override fun onPause() {
        lifecycleScope.launch { updatePlayback(this@AlphaCrossReviewInfinityActivity, false) }
        super.onPause()
    }

    /** Shows the rewarded ad for [event]'s extend reward. */
    internal fun rewardEarned(event: WordSearchAddInfoActivity.RewardEvent) =
        showRAd(config.adType(), OnExtendEventRewardListener(this, event))

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadyOpenAd(event: BaseActivity2.OpenAdReadyEvent) {
        openAdReady.value = event
    }

    override fun initGame() {
        config = gamesConfig.wordSearch
        lifecycleScope.launch { openAdReady.filterNotNull().collect(InitGame1FlowCollector(this@AlphaCrossReviewInfinityActivity, this)) }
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
            showTtsTutorial()
        }
    }

    private fun showStatus() {
        views.left.text = getString(R.string.game_infinity_review_title)
        views.middle.text = "Stage ${stage.value}"
        WatchFieldUpdater(this).update()
        views.showMeanings(quizMap, found)
    }

    private fun onWordSelected(selected: String, cells: List<Pair<Int, Int>>): Boolean {
        val word = matchHiddenWord(selected, quizMap)
        if (word == null || word in found) return false
        found += word
        views.grid.addLine(CustomGridView.WordLine(cells, word, android.graphics.Paint().apply { color = generator.wordPlacements[word]?.firstOrNull()?.color ?: Color.GREEN }))
        showStatus()
        if (found.size == quizMap.size) StageClearSetup(this).run()
        return true
    }

    private fun finishReview() {
        setResult(RESULT_OK, Intent().putExtra("stage", stage.value))
        finish()
    }
}
