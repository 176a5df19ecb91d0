package lib.wordbit.games

import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.games.saves.UserDataManager
import lib.wordbit.games.saves.saveWordSearchInfinityUsingMoshiStream
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

/**
 * Infinite word search: endless stages over the words of one word level (a category;
 * WORD_SEARCH_INFINITY_CRR_LEVEL, -1: the beginner categories), against a clock that found words
 * refill. A found word scores with the combo and fever; when the clock runs out an ad buys more
 * time once, else the result shows. Every fifth stage is followed by a review stage over the words
 * found so far; when every word of the level is found, the level-clear screen leads to the next
 * level. The stage, the play time and the found words are saved per level.
 */
class AlphaCrossInfinityActivity : GameActivity() {

    /** How the user marked a word from its notification: not known, or not sure. */
    enum class WordFlag { Unknown, Uncertain }

    /** What the screen shows: the play area, the screen of a cleared [StageClear.stage], or of a cleared level. */
    sealed class ScreenState {
        sealed class PlayGame : ScreenState() {
            object Normal : PlayGame()
        }
        data class StageClear(val stage: Int) : ScreenState()
        /** A cleared level: the level played, the [category] played next, and the words found in the level. */
        data class LevelClear(
            private val level: GameCategory?,
            val category: GameCategory?,
            private val correct: Int,
        ) : ScreenState() {
            fun levelInfo() = level
            fun nextCategory() = category
            fun correctCount() = correct
        }
    }

    /** Posted to close the game (from its review stage). */
    class Finish

    internal val tutorialDialogFragmentTag = "InfinityGameTutorialFragment"
    internal val continueDialogFragmentTag = "CrosswordGameContinueDialogFragment"
    internal val resultDialogFragmentTag = "CrosswordGameResultDialogFragment"
    internal val pauseDialogFragmentTag = "CrosswordGamePauseDialogFragment"
    internal val infinityGamePauseDialogFragmentTag = "InfinityGamePauseDialogFragment"
    internal val hintWordsDialogFragmentTag = "HintWordsDialogFragment"
    internal val changeLevelDialogFragmentTag = "InfinityGameSelectWordLevelDialog"
    internal val resetLevelDialogFragmentTag = "InfinityGameResetDialogFragment"
    internal val reviewStageConfirmDialogFragmentTag = "ReviewStageConfirmDialog"

    private lateinit var views: WordSearchScreenViews
    val binding get() = views
    internal val _viewModel: CrossWordViewModel by viewModels { CrossWordViewModelFactory() }
    private val continueViewModel: CrosswordGameContinueViewModel by viewModels()
    internal val quizMap = ConcurrentHashMap<String, Triple<String, Any?, Any?>>()
    private var generator = CrosswordGenerator()
    internal val checkedWords = mutableSetOf<String>()
    internal val checkedWordsMutex = kotlinx.coroutines.sync.Mutex()
    /** The words found in this puzzle and the words it hides (each new puzzle sets both). */
    internal var correctCount = 0
    internal var maxCount = 0
    internal val gameResultViewModel: CrosswordGameResultViewModel by viewModels()
    internal val countDownTimerCustom = CustomCountdownTimer(999, 1000, { showTime(it) }, { onTimeUp() })
    private var gameOver = false
    private var timeUp = false
    internal var totalScore = 0
    internal val combo = MutableStateFlow(0)
    internal var feverStack = 0
    internal var maxCombo = 0
    internal var screenState: ScreenState = ScreenState.PlayGame.Normal
    internal val _stageClearCount = MutableStateFlow(0)
    private val hintWordsState = MutableStateFlow(HintWordsViewModel.State())
    /** The stage-clear list: a word opens its card, its level buttons set its learn level, its favourite button drops it from the lists. */
    private val hintWordAdapter by lazy {
        HintWordAdapter(
            { lifecycleScope.launch { HintItemOpener(it, this@AlphaCrossInfinityActivity)(this) } },
            { level, word -> lifecycleScope.launch(Dispatchers.Default) { HintItemEditor(word, level, ::refreshHintWords)(this) } },
            { word -> lifecycleScope.launch(Dispatchers.Default) { HintItemDeleter(word, ::refreshHintWords)(this) } },
        )
    }

    private fun refreshHintWords() = hintWordsState.update { it.copy(changeRequestedAt = System.currentTimeMillis()) }
    private val resumed = MutableStateFlow(false)
    internal var gameAdConfig: lib.page.core.util.FirebaseOpenAdConfig? = null
    /** The ad layer's config once it is ready; the game reads it after its own config is in. */
    private val openAdReady = MutableStateFlow<BaseActivity2.OpenAdReadyEvent?>(null)
    /** The level's words: (word, meaning, item id). */
    internal var words: List<Triple<String, Any?, Any?>> = listOf()
    private var loadedLevel: Int? = null
    private var playStart = 0L

    /** The meaning cards by word (lowercase). */
    internal val meanViewMap = HashMap<String, View>()
    internal val meanViewMap2 = HashMap<String, View>()

    internal val stage = MutableStateFlow(1)
    internal val correctList = mutableListOf<Int>()
    internal var duration = 0L
    internal var currentStart = 0L
    private var levelName = ""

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

    fun isFever(): Boolean = isFever

    fun isPause(): Boolean = !resumed.value

    internal fun formatMillis(millis: Long): String = GameUtils.formatPlayTime(millis)

    /** Shows [word] with its meaning ([isClick]: asked for by a tap on the meaning list). */
    fun showInfo(word: String, isClick: Boolean = false) {
        val mean = quizMap[word]?.second ?: return
        Toast.makeText(this, "$word: $mean", Toast.LENGTH_LONG).show()
    }

    /** The meaning list's newly shown word. */
    internal fun setupBanner(word: String) = showInfo(word)

    /** Puts the meanings not found yet first. */
    internal fun sortMeanList() = _viewModel.updateEvenMeans { list -> list.sortedBy { it.hasAnswered } }

    internal val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        startNextStage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        views = WordSearchScreenViews(this)
        setContentView(views.screen)
        views.grid.onSelected = { word, cells -> onWordSelected(word, cells) }
        views.action.text = getString(R.string.game_infinity_select_level)
        views.action.setOnClickListener { _viewModel.showInfinityGameSelectLevelDialog() }
        views.pause.visibility = View.VISIBLE
        views.pause.setOnClickListener { _viewModel.showPauseDialog() }
        views.levelClearContainer.nextLevel.setOnClickListener { NextLevelClearHandler().handle(lifecycleScope, this) }
        views.levelClearContainer.currLevel.setOnClickListener {
            EventLogger.sendEventLog("game_infinite_level_clear_current")
            initUserData()
            screenState = ScreenState.PlayGame.Normal
            NextLevelStarter(this).start()
        }
        lifecycleScope.launch {
            _viewModel.eventFlow.flowWithLifecycle(lifecycle).collect(InfinityEventCollector(this@AlphaCrossInfinityActivity, supportFragmentManager))
        }
        lifecycleScope.launch { continueViewModel.eventChannelFlow.collect(ContinueEventCollector(this@AlphaCrossInfinityActivity)) }
        lifecycleScope.launch {
            combine(resumed, callbackFlow { bgmEnabledUpdates() }) { on, bgm -> on && bgm }.collect(InfinityMusicPlaybackCollector(this@AlphaCrossInfinityActivity))
        }
        lifecycleScope.launch { HintWordsCollector(hintWordsState, hintWordAdapter).run() }
        lifecycleScope.launch { backgroundImageFlow().collectLatest { BackgroundImageLoader(this@AlphaCrossInfinityActivity).load(it) } }
        // The second cleared stage asks for an in-app review (once, three days after install).
        lifecycleScope.launch { _stageClearCount.collect(ReviewRequestCollector(this@AlphaCrossInfinityActivity)) }
        lifecycleScope.launch {
            combo.collect { views.comboTopField.text = if (it > 1) getString(R.string.game_combo, it) else "" }
        }
        initConfig()
    }

    private fun levelId(): Int = SharedPreferenceManager.getInt("WORD_SEARCH_INFINITY_CRR_LEVEL", -1)

    private fun saveName() = "word_search_infinity_${levelId()}.bin"

    override fun initGame() {
        config = gamesConfig.wordSearch
        lifecycleScope.launch { openAdReady.filterNotNull().collect(GameAdConfigCollector(this@AlphaCrossInfinityActivity, this)) }
        // The game's music and effect sounds, from its resource list.
        GameResourceDownloader.checkAndDownloadResources(
            lifecycleScope,
            GameResourceDownloader.wordSearchInfiniteJsonUrl,
            object : GameResourceDownloader.ResourceDownloadListener {
                override fun onResourceReady(name: String) {
                    lifecycleScope.launch(Dispatchers.IO) { playDownloadedEffect(name) }
                }

                override fun onComplete() {
                    lifecycleScope.launch {
                        startBackgroundMusic(this@AlphaCrossInfinityActivity)
                        startFeverMusic(this@AlphaCrossInfinityActivity)
                    }
                }
            }
        )
        lifecycleScope.launch {
            SharedPreferenceManager.putBoolean2("HAS_PLAYED_INFINITE_BEFORE", true)
            playStart = System.currentTimeMillis()
            startNextStage()
        }
    }

    /** Reads the words of the level chosen now, and its saved progress (stage, play time, words found). */
    private suspend fun loadLevel() {
        val id = levelId()
        val ids = withContext(Dispatchers.IO) {
            val all = WordBitItemManager.allCategories()
            val level = if (id == -1) all.filter { it.categoryId < BEGINNER_CATEGORY_LIMIT } else all.filter { it.categoryId == id }
            levelName = level.firstOrNull()?.title ?: ""
            level.map { it.categoryId }
        }
        words = loadWordSearchWords(ids)
        initUserData()
        withContext(Dispatchers.IO) { UserDataManager.loadNewWordSearchData(saveName()) }?.let { save ->
            stage.value = maxOf(1, save.stage)
            duration = save.duration
            correctList += save.correctList
        }
        loadedLevel = id
    }

    /** Forgets the level's progress: back to its first stage, no play time, no word found. */
    internal fun initUserData() {
        stage.value = 1
        duration = 0
        correctList.clear()
    }

    /** The grid's size in cells. */
    internal val hBlock get() = CrosswordGenerator.GRID_WIDTH
    internal val vBlock get() = CrosswordGenerator.GRID_HEIGHT

    /**
     * Hides the next puzzle of the level in a grid of [hBlockNum] × [vBlockNum] cells, from the
     * level's words not found yet; [complete] runs instead when there are none (or none fits). A
     * level chosen since the last puzzle is read first. The clock starts with the first puzzle and
     * goes on.
     */
    internal fun makeCrossPuzzle(hBlockNum: Int, vBlockNum: Int, complete: () -> Unit) {
        lifecycleScope.launch {
            if (loadedLevel != levelId()) loadLevel()
            val left = words.filter { it.third as Int !in correctList }
            if (left.isEmpty()) {
                complete()
                return@launch
            }
            checkedWords.clear()
            val (board, grid) = buildWordSearchGrid(left, quizMap, hBlockNum, vBlockNum)
            if (quizMap.isEmpty()) {
                // None of the words left fits a grid.
                complete()
                return@launch
            }
            generator = board
            views.grid.setLetters(grid)
            maxCount = quizMap.size
            correctCount = 0
            currentStart = System.currentTimeMillis()
            showStatus()
            countDownTimerCustom.start(config.defaultTime.easy.takeIf { it > 0 } ?: 60)
            resumeClock()
        }
    }

    /** Every word of the level is found: the level-clear screen, leading on to the next level. */
    internal fun onAllWordsExhausted() {
        countDownTimerCustom.pause()
        EventLogger.sendEventLog("word_search_infinite_level_clear")
        lifecycleScope.launch {
            val levels = GetCategoryUseCase(this@AlphaCrossInfinityActivity).getCategories().first()
            val index = levels.indexOfFirst { it.id == levelId() }
            val state = ScreenState.LevelClear(levels.getOrNull(index), levels.getOrNull(index + 1), correctList.size)
            screenState = state
            bindLevelClear(this@AlphaCrossInfinityActivity, state)
        }
    }

    private fun showStatus() {
        views.left.text = levelName
        views.middle.text = "Stage ${stage.value}"
        views.right.text = "$correctCount/$maxCount"
        views.showMeanings(quizMap, checkedWords)
    }

    private fun showTime(seconds: Int) {
        views.timeField.text = formatMillis(seconds * 1000L)
    }

    /** The clock runs while a puzzle is played, with time left and no pause menu open. */
    internal fun resumeClock() {
        if (gameOver || timeUp || screenState !is ScreenState.PlayGame || quizMap.isEmpty()) return
        if ((supportFragmentManager.findFragmentByTag(infinityGamePauseDialogFragmentTag) as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true) return
        countDownTimerCustom.resume()
    }

    private fun onWordSelected(selected: String, cells: List<Pair<Int, Int>>): Boolean {
        if (gameOver) return false
        val word = matchHiddenWord(selected, quizMap)
        if (word == null || word in checkedWords) {
            combo.value = 0
            soundPoolManager.play(SoundPoolManager.Sound.Incorrect)
            return false
        }
        (quizMap[word]?.third as? Int)?.let { if (it !in correctList) correctList += it }
        _viewModel.correctWords.value = _viewModel.correctWords.value + word
        correctCount++
        views.grid.addLine(CustomGridView.WordLine(cells, word, android.graphics.Paint().apply { color = generator.wordPlacements[word]?.firstOrNull()?.color ?: Color.GREEN }))
        if (config.increaseTime.easy > 0) countDownTimerCustom.addTime(config.increaseTime.easy, shouldTickImmediately = true)
        lifecycleScope.launch {
            CheckedWordAdder(this@AlphaCrossInfinityActivity, word)(this)
            CorrectAnswerEffects(this@AlphaCrossInfinityActivity, word)(this)
            views.showMeanings(quizMap, checkedWords)
            if (correctCount == maxCount) stageClear()
        }
        return true
    }

    internal fun triggerVibration() = vibrateForWord()

    internal fun checkFever() = feverIfDue(feverStack, isFever, mediaPlayer, feverPlayer) { on ->
        isFever = on
        if (on) feverStack = 0
    }

    /** The star flies from the grid to the score; where it lands, [word] scores (InfinityShootingStarEndListener). */
    internal fun startShootingStarAnimation(word: String, hBlock: Int, vBlock: Int) =
        flyShootingStar(views.shootingStar, views.grid) { moveX, moveY, rotate, alpha ->
            InfinityShootingStarEndListener(moveX, moveY, rotate, alpha, this, word, hBlock, vBlock)
        }

    internal suspend fun onShootingStarEnd(word: String, startX: Int, startY: Int) = onShootingStarAnimationEnd(word, startX, startY)

    /** Adds the score of [word] found at [stage] with [combo] on a grid of [width] × [height] cells. */
    internal fun calcScore(word: String, stage: Int, combo: Int, width: Int, height: Int) = runOnUiThread {
        totalScore += config.wordScore(word, config.scores.grid["${width}x$height"] ?: 1, combo, isFever)
        views.countField.setValue(totalScore)
    }

    /** A cleared stage shows its screen and is saved; after every fifth one the review stage is offered. */
    private fun stageClear() {
        EventLogger.sendEventLog("word_search_infinite_stage_clear")
        countDownTimerCustom.pause()
        lifecycleScope.launch {
            val state = ScreenState.StageClear(stage.value)
            screenState = state
            stageClear(hintWordAdapter, state, hintWordsState)
            duration += System.currentTimeMillis() - currentStart
            currentStart = System.currentTimeMillis()
            saveUserData()
        }
    }

    internal fun startNextStage() {
        screenState = ScreenState.PlayGame.Normal
        NextLevelStarter(this).start()
    }

    /** Time is up: the continue offer once (an ad refills the time), else the end. */
    private fun onTimeUp() {
        timeUp = true
        if (_viewModel.shouldSkipContinue) actionTimeOver() else _viewModel.showContinueDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardEvent(event: GameIntroActivity.RewardEvent) {
        showRAd(config.adType(), object : BaseActivity2.RewardListener {
            override fun onReward() = runOnUiThread {
                _viewModel.shouldSkipContinue = true
                EventLogger.sendEventLog("word_search_infinite_continue_rewarded")
                timeUp = false
                countDownTimerCustom.setTime(config.extendTime, true)
            }
            override fun onCancel() = runOnUiThread { actionTimeOver() }
            override fun onFail() = runOnUiThread { actionTimeOver() }
        })
    }

    /** The game ends: its score goes to the result (and the leaderboard). */
    internal fun actionTimeOver() {
        if (gameOver) return
        gameOver = true
        countDownTimerCustom.stopTicking()
        val best = SharedPreferenceManager.getInt("INFINITE_BEST_SCORE", 0)
        val isNewBest = totalScore > best
        if (isNewBest) SharedPreferenceManager.putInt2("INFINITE_BEST_SCORE", totalScore)
        val scoreData = playerScoreData(1, totalScore, stage.value, maxCombo, System.currentTimeMillis() - playStart)
        EventLogger.sendEventLog("word_search_infinite_end")
        saveUserData()
        _viewModel.showResultDialog(isNewBest, best.toLong(), scoreData.time, scoreData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinish(event: Finish) = finish()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadyOpenAd(event: BaseActivity2.OpenAdReadyEvent) {
        openAdReady.value = event
    }

    override fun onResume() {
        super.onResume()
        resumed.value = true
        currentStart = System.currentTimeMillis()
        resumeClock()
    }

    /** Saves the level's progress, then runs [onSaved] on the main thread. */
    fun saveUserData(onSaved: () -> Unit = {}) {
        val data = UserDataManager.NewWordSearchData().apply {
            stage = this@AlphaCrossInfinityActivity.stage.value
            level = this@AlphaCrossInfinityActivity.stage.value
            duration = this@AlphaCrossInfinityActivity.duration
            correctList = this@AlphaCrossInfinityActivity.correctList.toList()
        }
        val name = saveName()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { UserDataManager.saveWordSearchInfinityUsingMoshiStream(data, name) }
            onSaved()
        }
    }

    override fun onPause() {
        countDownTimerCustom.pause()
        if (::views.isInitialized && quizMap.isNotEmpty()) {
            duration += System.currentTimeMillis() - currentStart
            currentStart = System.currentTimeMillis()
            saveUserData()
        }
        resumed.value = false
        super.onPause()
    }

    override fun onDestroy() {
        countDownTimerCustom.stopTicking()
        mediaPlayer?.release()
        feverPlayer?.release()
        super.onDestroy()
    }
}
