package lib.wordbit.games

import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.page.core.util.FirebaseOpenAdConfig
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.games.popup.WordSearchAddInfoActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

/**
 * The review stage of infinite word search, after every fifth stage (extra "stage"): the words
 * found in the earlier stages (extra "words", item ids), hidden a grid at a time. Found words score
 * with the combo; once every word is found the stage-clear screen shows. Finishing, or skipping,
 * returns RESULT_OK with the stage.
 */
class AlphaCrossReviewInfinityActivity : GameActivity() {

    internal val continueDialogFragmentTag = "CrosswordGameContinueDialogFragment"
    internal val tutorialDialogFragmentTag = "InfinityGameTutorialFragment"
    internal val pauseDialogFragmentTag = "InfinityGamePauseDialogFragment"

    private lateinit var views: WordSearchScreenViews
    internal val binding get() = views
    internal val _viewModel: CrossWordViewModel by viewModels { CrossWordViewModelFactory() }
    internal val quizMap = ConcurrentHashMap<String, Triple<String, Any?, Any?>>()
    private var generator = CrosswordGenerator()
    /** The review's words: (word, meaning, item id). */
    private var words: List<Triple<String, Any?, Any?>> = listOf()
    private val found = mutableSetOf<String>()
    internal val stage = MutableStateFlow(0)
    /** Play time before [currentStart]; the review is played in one go. */
    internal var duration = 0L
    internal var currentStart = 0L

    /** Play, the stage-clear screen once every word is found, or a cleared level. */
    sealed class ScreenState {
        sealed class PlayGame : ScreenState() {
            object Normal : PlayGame()
        }
        data class StageClear(val currentStageNumber: Int, val words: List<String>) : ScreenState()
        /** A cleared level: the stage and level name, the [nextCategory] played next, and the words found. */
        data class LevelClear(val currentStage: Pair<Int, String?>?, val nextCategory: GameCategory?, val correctCount: Int) : ScreenState() {
            val category get() = nextCategory
        }
    }
    internal var screenState: ScreenState = ScreenState.PlayGame.Normal
    /** The review's words by word: (item id, meaning, word). */
    internal val fullWordList get() = words.associate { (word, mean, id) -> word to Triple(id as Int, mean, word) }
    /** The item ids of the words found. */
    internal val correctList get() = words.filter { it.first in found }.map { it.third as Int }
    internal val correctCount get() = found.size
    internal val maxCount get() = words.size
    internal var _refreshOnResumeJob: Job? = null
    internal var _collectHintWordsJob: Job? = null
    /** The review keeps no clock: the hint reward's resume reads this. */
    internal val countDownTimerCustom = CustomCountdownTimer(onTick = {}, onFinished = {})
    internal var gameAdConfig: FirebaseOpenAdConfig? = null
    /** The ad layer's config once it is ready; the game reads it after its own config is in. */
    private val openAdReady = MutableStateFlow<BaseActivity2.OpenAdReadyEvent?>(null)

    internal var totalScore = 0
    internal val combo = MutableStateFlow(0)
    internal var feverStack = 0
    internal var maxCombo = 0
    /** The meaning cards by word (lowercase). */
    internal val meanViewMap = HashMap<String, View>()
    internal val meanViewMap2 = HashMap<String, View>()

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

    internal fun formatMillis(millis: Long): String = GameUtils.formatPlayTime(millis)

    /** Shows [word] with its meaning ([isClick]: asked for by a tap on the meaning list). */
    fun showInfo(word: String, isClick: Boolean = false) {
        val mean = quizMap[word]?.second ?: return
        Toast.makeText(this, "$word: $mean", Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stage.value = intent.getIntExtra("stage", 0)
        views = WordSearchScreenViews(this)
        setContentView(views.screen)
        views.grid.onSelected = { word, cells -> onWordSelected(word, cells) }
        views.action.text = getString(R.string.game_infinity_review_skip)
        views.action.setOnClickListener {
            EventLogger.sendEventLog("word_search_infinite_review_skip")
            finishReview()
        }
        views.stageClearContainer.nextStage.setOnClickListener { finishReview() }
        lifecycleScope.launch { backgroundImageFlow().collectLatest { showBackgroundImage(this@AlphaCrossReviewInfinityActivity, it) } }
        lifecycleScope.launch {
            combo.collect { views.comboTopField.text = if (it > 1) getString(R.string.game_combo, it) else "" }
        }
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
            words = withContext(Dispatchers.IO) {
                ids.mapNotNull { WordBitItemManager.getItem(it) }.mapNotNull { item ->
                    val word = item.getPlainWord()?.lowercase() ?: return@mapNotNull null
                    if (word.length !in 3..CrosswordGenerator.GRID_WIDTH || !word.all { it in 'a'..'z' }) return@mapNotNull null
                    Triple(word, item.itemData?.meanings?.firstOrNull() ?: "", item.getItemId() as Any?)
                }
            }
            if (words.isEmpty()) {
                finishReview()
                return@launch
            }
            currentStart = System.currentTimeMillis()
            advanceToNextStage()
            showTtsTutorial()
        }
    }

    /** The grid's size in cells. */
    internal val hBlock get() = CrosswordGenerator.GRID_WIDTH
    internal val vBlock get() = CrosswordGenerator.GRID_HEIGHT

    /**
     * Hides the review's words not found yet in a grid of [hBlockNum] × [vBlockNum] cells;
     * [complete] runs instead when there are none (or none fits).
     */
    internal fun makeCrossPuzzle(hBlockNum: Int, vBlockNum: Int, complete: () -> Unit) {
        lifecycleScope.launch {
            val left = words.filter { it.first !in found }
            if (left.isEmpty()) {
                complete()
                return@launch
            }
            val (board, grid) = buildWordSearchGrid(left, quizMap, hBlockNum, vBlockNum)
            if (quizMap.isEmpty()) {
                // None of the words left fits a grid.
                complete()
                return@launch
            }
            generator = board
            views.grid.setLetters(grid)
            showStatus()
        }
    }

    /** Every word of the review is found: its stage-clear screen. */
    internal fun onAllWordsExhausted() {
        StageClearSetup(this).run()
    }

    /** Builds the review's grid again. */
    internal suspend fun initGui16() = advanceToNextStage()

    /** Forgets the words found. */
    internal fun initUserData() = found.clear()

    /** The review ends as its time would run out: it hands its stage back. */
    internal fun actionTimeOver() = finishReview()

    private fun showStatus() {
        views.left.text = getString(R.string.game_infinity_review_title)
        views.middle.text = "Stage ${stage.value}"
        WatchFieldUpdater(this).update()
        views.showMeanings(quizMap, found)
    }

    private fun onWordSelected(selected: String, cells: List<Pair<Int, Int>>): Boolean {
        val word = matchHiddenWord(selected, quizMap)
        if (word == null || word in found) {
            combo.value = 0
            lifecycleScope.launch { WrongLineFeedback({}, this@AlphaCrossReviewInfinityActivity).run() }
            return false
        }
        found += word
        views.grid.addLine(CustomGridView.WordLine(cells, word, android.graphics.Paint().apply { color = generator.wordPlacements[word]?.firstOrNull()?.color ?: Color.GREEN }))
        showStatus()
        lifecycleScope.launch {
            applyCorrectAnswer(word)
            if (quizMap.keys.all { it in found }) advanceToNextStage()
        }
        return true
    }

    internal fun triggerVibration() = vibrateForWord()

    internal fun checkFever() = feverIfDue(feverStack, isFever, mediaPlayer, feverPlayer) { on ->
        isFever = on
        if (on) feverStack = 0
    }

    /** The star flies from the grid to the score; where it lands, [word] scores (ReviewShootingStarEndListener). */
    internal fun startShootingStarAnimation(word: String, hBlock: Int, vBlock: Int) =
        flyShootingStar(views.shootingStar, views.grid) { moveX, moveY, rotate, alpha ->
            ReviewShootingStarEndListener(moveX, moveY, rotate, alpha, this, word, hBlock, vBlock)
        }

    internal suspend fun onShootingStarEnd(activity: AlphaCrossReviewInfinityActivity, text: String, posX: Int, posY: Int) =
        activity.scoreShootingStar(text, posX, posY)

    /** Adds the score of [word] found at [stage] with [combo] on a grid of [width] × [height] cells. */
    internal fun calcScore(word: String, stage: Int, combo: Int, width: Int, height: Int) = runOnUiThread {
        totalScore += config.wordScore(word, config.scores.grid["${width}x$height"] ?: 1, combo, isFever)
        views.countField.setValue(totalScore)
    }

    private fun finishReview() {
        setResult(RESULT_OK, Intent().putExtra("stage", stage.value))
        finish()
    }
}
