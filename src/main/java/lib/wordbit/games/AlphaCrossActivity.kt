/*
 * Runs a timed word search on one screen: initGame reads the difficulty, loads the words, builds
 * the first stage and starts the clock. Each grid selection goes to onWordSelected, which matches
 * it against quizMap, draws its line, adds time and starts the next stage once every word of the
 * stage is in found. When the clock ends, onTimeUp pauses it and either offers the continue dialog
 * or calls actionTimeOver, which records the result. The hammer hint spends the HAMMER_HINT count,
 * or sends the player to the reward screen when it is empty. EventBus delivery is registered in
 * onResume and removed in onDestroy, and gameOver stops selections, hints and clock resumes after
 * the end.
 */
package lib.wordbit.games

import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

/**
 * Time attack word search: find the hidden words of the game categories on an 8×5 grid before the
 * time runs out. A found word scores by its length, the difficulty and the combo, and adds time;
 * when every word of a stage is found the next stage begins. The hammer hint marks a letter of a
 * word not found yet (an ad refills it). The final score goes to the leaderboard.
 */
class AlphaCrossActivity : GameActivity() {

    companion object {
        /** Swells [view] and back, to show its count changed. */
        fun playScaleAnimation(view: android.view.View) {
            // Each half of the animation takes 200 ms. withEndAction chains the shrink, so it
            // starts only after the swell ends, for 400 ms in all.
            view.animate().scaleX(1.5f).scaleY(1.5f).setDuration(200).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
            }.start()
        }
    }

    /** The difficulty chosen in the tutorial and the pause menu (stored as "CROSS_DIFF"). */
    enum class Difficulty { EASY, NORMAL, HARD }

    internal lateinit var gridView: CustomGridView
    private lateinit var stageText: TextView
    private lateinit var scoreText: TextView
    private lateinit var timeText: TextView
    private lateinit var views: WordSearchScreenViews
    /**
     * binding and views are the same object; binding lets code in this package reach the private
     * views.
     */
    internal val binding get() = views
    private lateinit var hammerButton: Button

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

    internal val _viewModel: CrossWordViewModel by viewModels { CrossWordViewModelFactory() }
    internal val gameResultViewModel: CrosswordGameResultViewModel by viewModels()
    private val continueViewModel: CrosswordGameContinueViewModel by viewModels()
    private val tutorialViewModel: TutorialViewModel by viewModels { GameTutorialViewModelFactory(this) }

    /** The meaning cards by word (lowercase), and the last word found. */
    internal val meanViewMap = HashMap<String, android.view.View>()
    internal var _lastCorrectWord: String? = null
    /**
     * getIdentifier returns 0 when the platform has no such dimen, and the height is then taken as
     * 0.
     */
    internal val statusBarHeight: Int
        get() = resources.getIdentifier("status_bar_height", "dimen", "android").let { if (it > 0) resources.getDimensionPixelSize(it) else 0 }

    internal val tutorialDialogFragmentTag = "TutorialDialogFragment"
    internal val continueDialogFragmentTag = "CrosswordGameContinueDialogFragment"
    internal val resultDialogFragmentTag = "CrosswordGameResultDialogFragment"
    internal val pauseDialogFragmentTag = "CrosswordGamePauseDialogFragment"
    internal val timeAttackNewSeasonDialogFragment = "TimeAttackNewSeasonDialogFragment"

    /**
     * Stays EASY until initGame reads CROSS_DIFF.
     */
    internal var difficulty = Difficulty.EASY
    /** The words of this stage: word -> (word, meaning, item id). */
    internal val quizMap = ConcurrentHashMap<String, Triple<String, Any?, Any?>>()
    /**
     * startStage replaces this for each stage; its wordPlacements give the colours of found lines
     * and the cells that hints mark.
     */
    private var generator = CrosswordGenerator()
    /**
     * The words found in the current stage. startStage clears it, and onWordSelected compares its
     * size with quizMap to see that a stage is clear.
     */
    private val found = mutableSetOf<String>()
    /**
     * Loaded once in initGame; every stage builds its grid from this same list.
     */
    private var words: List<Triple<String, Any?, Any?>> = listOf()

    internal var totalScore = 0
    internal val stage = MutableStateFlow(1)
    internal val combo = MutableStateFlow(0)
    internal var feverStack = 0
    internal var maxCombo = 0
    /**
     * The play time sent to the result is wall-clock time from this start, so pauses and dialogs
     * count toward it.
     */
    private var playStart = 0L
    private var gameOver = false
    /**
     * Null until onReadyOpenAd posts the ad config; initGame waits for the first non-null value.
     */
    private val openAdReady = MutableStateFlow<BaseActivity2.OpenAdReadyEvent?>(null)
    /**
     * Its ticks update the time text through showTime, and its end calls onTimeUp.
     */
    internal val countDownTimerCustom = CustomCountdownTimer(999, 1000, { showTime(it) }, { onTimeUp() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buildScreen()
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the screen falls below STARTED and starts
            // again when it returns.
            _viewModel.eventFlow.flowWithLifecycle(lifecycle).collect(AlphaCrossEventCollector(this@AlphaCrossActivity, supportFragmentManager))
        }
        lifecycleScope.launch { continueViewModel.eventChannelFlow.collect(AlphaCrossContinueCollector(this@AlphaCrossActivity)) }
        // The tutorial collector gets a callback that resumes the clock when the tutorial lets
        // play go on.
        lifecycleScope.launch { tutorialViewModel.event.collect(AlphaCrossTutorialCollector({ countDownTimerCustom.resume() }, this@AlphaCrossActivity)) }
        // initConfig runs last, after the screen is built and all three collectors are running.
        initConfig()
    }

    private fun buildScreen() {
        val views = WordSearchScreenViews(this)
        this.views = views
        stageText = views.left
        scoreText = views.middle
        timeText = views.right
        gridView = views.grid
        hammerButton = views.action
        hammerButton.setOnClickListener { useHammer() }
        views.pause.visibility = android.view.View.VISIBLE
        views.pause.setOnClickListener { _viewModel.showPauseDialog() }
        setContentView(views.screen)
        // onSelected gets false for a miss or a word already found, and true for a new word.
        gridView.onSelected = { word, cells -> onWordSelected(word, cells) }
        // The count follows the stored hammers, also when a rewarded ad adds them during play.
        lifecycleScope.launch { PreferenceKeyFlow("HAMMER_HINT").toFlow().collect { showHammerCount() } }
    }

    override fun initGame() {
        lifecycleScope.launch {
            // config has to be set first: the ad load and the time and score lookups below all
            // read it.
            config = gamesConfig.wordSearch
            // Launched as a child coroutine, so the game starts without waiting for the ad config.
            launch { loadRewardAd(openAdReady.filterNotNull().first()) }
            // valueOf throws on an unknown stored name, and runCatching turns that into EASY.
            difficulty = runCatching {
                Difficulty.valueOf(SharedPreferenceManager.getString("CROSS_DIFF", null) ?: "EASY")
            }.getOrDefault(Difficulty.EASY)
            words = loadWords()
            val time = when (difficulty) {
                Difficulty.EASY -> config.defaultTime.easy
                Difficulty.NORMAL -> config.defaultTime.normal
                Difficulty.HARD -> config.defaultTime.hard
            }.takeIf { it > 0 } ?: 60
            playStart = System.currentTimeMillis()
            // The grid is built before the clock starts, so no time runs while there is nothing to
            // find.
            startStage()
            showTime(time)
            countDownTimerCustom.start(time)
            // giveRewardAndPlayAnimationForNewSeason clears this flag, so the gift is given only
            // once.
            if (_viewModel.shouldShowNewSeasonRewards) giveRewardAndPlayAnimationForNewSeason()
            EventLogger.sendEventLog("word_search_time_attack_start")
        }
    }

    /** The words of the game categories (DEFAULT_CATEGORY, -1: the beginner categories; all when none is chosen). */
    private suspend fun loadWords(): List<Triple<String, Any?, Any?>> {
        // A failed read of the chosen categories counts as no choice, which takes every category.
        val chosen = runCatching { GameSettingRepository().selectedCategories.first().map { it.first } }.getOrDefault(listOf())
        val ids = withContext(Dispatchers.IO) {
            val all = WordBitItemManager.allCategories()
            if (chosen.isEmpty()) all.map { it.categoryId }
            else chosen.flatMap { id -> if (id == -1) all.filter { it.categoryId < BEGINNER_CATEGORY_LIMIT }.map { it.categoryId } else listOf(id) }
        }
        return loadWordSearchWords(ids)
    }

    private suspend fun startStage() {
        found.clear()
        // buildWordSearchGrid receives quizMap together with the words; the status, matching and
        // hints then read quizMap as the stage's words.
        val (board, grid) = buildWordSearchGrid(words, quizMap)
        generator = board
        gridView.setLetters(grid)
        gridView.wordPositions.clear()
        // The grid keeps each word's cells as (x, y) pairs, rebuilt from the new placements.
        board.wordPlacements.forEach { (word, cells) -> gridView.wordPositions[word] = cells.map { it.x to it.y } }
        showStatus()
    }

    private fun showStatus() {
        stageText.text = "Stage ${stage.value}"
        scoreText.text = totalScore.toString()
        views.showMeanings(quizMap, found)
    }

    private fun showTime(seconds: Int) {
        timeText.text = formatMillis(seconds * 1000L)
    }

    internal fun formatMillis(millis: Long): String = GameUtils.formatPlayTime(millis)

    internal fun calcScore(word: String): Int {
        val level = when (difficulty) {
            Difficulty.EASY -> 1
            Difficulty.NORMAL -> 2
            Difficulty.HARD -> 3
        }
        // When the config has no weight for the lowercase difficulty name, the level is used
        // instead; for example, HARD with no "hard" key gives a weight of 3.
        val weight = config.scores.difficulty[difficulty.name.lowercase()] ?: level
        return config.wordScore(word, weight, combo.value, isFever)
    }

    private fun onWordSelected(selected: String, cells: List<Pair<Int, Int>>): Boolean {
        if (gameOver) return false
        val word = matchHiddenWord(selected, quizMap)
        // A miss or a repeated word ends the combo and plays the miss sound.
        if (word == null || word in found) {
            combo.value = 0
            soundPoolManager.play(SoundPoolManager.Sound.Incorrect)
            return false
        }
        found += word
        _lastCorrectWord = word
        // A new collection is assigned instead of changing the old one, so the flow's value
        // actually changes.
        _viewModel.correctWords.value = _viewModel.correctWords.value + word
        lifecycleScope.launch { onCorrectLine(word) }
        // The line takes the colour of the word's first placed cell, or green when it has none.
        gridView.addLine(CustomGridView.WordLine(cells, word, android.graphics.Paint().apply { color = generator.wordPlacements[word]?.firstOrNull()?.color ?: Color.GREEN }))
        val increase = when (difficulty) {
            Difficulty.EASY -> config.increaseTime.easy
            Difficulty.NORMAL -> config.increaseTime.normal
            Difficulty.HARD -> config.increaseTime.hard
        }
        if (increase > 0) countDownTimerCustom.addTime(increase, shouldTickImmediately = true)
        // For example, with 6 words in quizMap, the sixth find raises the stage and builds a new
        // grid; startStage empties found again.
        if (found.size == quizMap.size) {
            stage.value++
            lifecycleScope.launch { startStage() }
        } else {
            showStatus()
        }
        return true
    }

    /** The grid's size in cells, which the score's star flies across. */
    internal val hBlock get() = CrosswordGenerator.GRID_WIDTH
    internal val vBlock get() = CrosswordGenerator.GRID_HEIGHT

    internal suspend fun startShootingStarAnimation(word: String, width: Int, height: Int) = updateShootingStarScore(word, width, height)

    /** Adds the score of [word] found at [stage] with [combo] to the total. */
    internal fun calcScore(word: String, stage: Int, combo: Int, width: Int, height: Int) {
        totalScore += calcScore(word)
        binding.countField.setValue(totalScore)
        showStatus()
    }

    internal fun triggerVibration() = vibrateForWord()

    /**
     * Turning fever on resets feverStack, so the count toward the next fever starts again from 0.
     */
    internal fun checkFever() = feverIfDue(feverStack, isFever, mediaPlayer, feverPlayer) { on ->
        isFever = on
        if (on) feverStack = 0
    }

    // ---------------- hammer hint ---------------- //

    private fun showHammerCount() {
        binding.hint.setHammerCount(SharedPreferenceManager.getInt("HAMMER_HINT", 0))
        hammerButton.text = getString(R.string.game_time_attack_hammer, SharedPreferenceManager.getInt("HAMMER_HINT", 0))
    }

    private fun useHammer() {
        if (gameOver) return
        // The count is read from preferences, so hammers bought through an ad are already
        // included.
        val count = SharedPreferenceManager.getInt("HAMMER_HINT", 0)
        if (count <= 0) {
            // The clock stays paused while the reward screen is open; onHintEvent resumes it on
            // CANCEL or shows the ad.
            countDownTimerCustom.pause()
            startActivity(
                Intent(this, GameHintRewardActivity::class.java)
                    .putExtra("HINT_GAME_TYPE", GameHintRewardActivity.GameType.TimeAttack.ordinal)
                    .putExtra("HINT_TYPE", GameHintEvent.Type.POINT_HINT.ordinal)
                    .putExtra("HINT_SOURCE_ACTIVITY", javaClass.simpleName)
            )
            return
        }
        showPointHint(true)
    }

    /** Marks a letter of a word not found yet; [useCount] takes it from the hammer count. */
    internal fun showPointHint(useCount: Boolean, onEnd: (() -> Unit)? = null) {
        // ConcurrentHashMap does not keep insertion order, so which unfound word gets marked is
        // not fixed.
        val word = quizMap.keys.firstOrNull { it !in found } ?: return
        val first = generator.wordPlacements[word]?.firstOrNull() ?: return
        gridView.showHint(CustomGridView.HintMark(first.x, first.y, word))
        // The count is read and written back one lower; the flow collected in buildScreen and the
        // showHammerCount call below both refresh the display.
        if (useCount) SharedPreferenceManager.putInt2("HAMMER_HINT", SharedPreferenceManager.getInt("HAMMER_HINT", 0) - 1)
        soundPoolManager.play(SoundPoolManager.Sound.Point_hint)
        showHammerCount()
        onEnd?.invoke()
    }

    /** Loads the rewarded ad of the hint and continue offers, named in the ad layer's config. */
    private fun loadRewardAd(event: BaseActivity2.OpenAdReadyEvent) {
        val name = if (config.adType() == "reward") "word_search_reward" else "word_search_reward_interstitial"
        // Loading stops without an error when any step of this lookup is missing.
        val adUnitId = event.adConfig.interstitionNativeAd?.keyset?.get(name)?.keySet?.get("ad_unit_id") ?: return
        setAdmobRewardAd(config.adType(), adUnitId, null)
    }

    /** The ad layer's config, posted while the screen is created (before the game's own config is in). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadyOpenAd(event: BaseActivity2.OpenAdReadyEvent) {
        openAdReady.value = event
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHintEvent(event: GameHintEvent) {
        // Reward screens of other games post the same event; only one opened from this screen's
        // class name is handled here.
        if (event.sourceActivity != javaClass.simpleName) return
        if (event.type == GameHintEvent.Type.CANCEL) {
            countDownTimerCustom.resume()
            return
        }
        // Any other hint type shows the rewarded ad, whose listener gives the hint.
        showRAd(config.adType(), AlphaCrossActivityOnHintEvent1(event, this))
    }

    // ---------------- end ---------------- //

    /**
     * Time is up: the continue offer once (an ad refills the time), else the end. The clock stands
     * paused, so that the continue's resume restarts its ticks.
     */
    private fun onTimeUp() {
        countDownTimerCustom.pause()
        // shouldSkipContinue decides between the continue dialog and the end; the flag itself is
        // held by the view model.
        if (_viewModel.shouldSkipContinue) actionTimeOver() else _viewModel.showContinueDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardEvent(event: GameIntroActivity.RewardEvent) {
        showRAd(config.adType(), AlphaCrossActivityOnExtendEvent1(this))
    }

    internal fun actionTimeOver() {
        // Time-up and a declined continue can both lead here; the flag lets only the first call
        // save and show the result.
        if (gameOver) return
        gameOver = true
        countDownTimerCustom.stopTicking()
        val best = SharedPreferenceManager.getInt("BEST_SCORE", 0)
        // The comparison is strict, so a score equal to the best (for example, 120 against 120) is
        // not a new best and is not stored.
        val isNewBest = totalScore > best
        if (isNewBest) SharedPreferenceManager.putInt2("BEST_SCORE", totalScore)
        SharedPreferenceManager.putBoolean2("HAS_PLAYED_TIME_ATTACK_BEFORE", true)
        val scoreData = playerScoreData(0, totalScore, stage.value, maxCombo, System.currentTimeMillis() - playStart)
        EventLogger.sendEventLog("word_search_time_attack_end")
        _viewModel.showResultDialog(isNewBest, best.toLong(), scoreData.time, scoreData)
    }

    internal fun showTutorialFromNewSeasonBanner() = _viewModel.showTutorialDialog(CrossWordViewModel.TutorialType.TimeAttack)

    /** The new season's gift: three of each hint, the banner, then the counters swell. */
    internal fun giveRewardAndPlayAnimationForNewSeason() {
        // The flag is cleared before the gift is given, so a second call cannot give it twice.
        _viewModel.shouldShowNewSeasonRewards = false
        binding.hint.addHammers(3)
        binding.longHint.addThunderCount(3)
        NewSeasonBannerBlock(this).invoke()
        NewSeasonRewardAnimationBlock(this).invoke()
    }

    internal fun resumeTimer() {
        // The ad controller is attached again to this screen before play goes on.
        adController?.attachActivity(this)
        countDownTimerCustom.resume()
    }

    override fun onResume() {
        super.onResume()
        // Registration happens only once, and removal happens only in onDestroy, so events also
        // arrive while the screen is paused.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // While the continue dialog is open, the clock stays paused until the player decides.
        if (!gameOver && supportFragmentManager.findFragmentByTag(continueDialogFragmentTag) == null) countDownTimerCustom.resume()
    }

    override fun onPause() {
        // The clock is paused before the screen leaves the foreground, so no time is lost while it
        // is hidden.
        countDownTimerCustom.pause()
        super.onPause()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Ticks are stopped and the music player is released before the screen is destroyed.
        countDownTimerCustom.stopTicking()
        mediaPlayer?.release()
        super.onDestroy()
    }
}
