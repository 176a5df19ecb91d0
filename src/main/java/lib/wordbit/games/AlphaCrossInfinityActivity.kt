package lib.wordbit.games

import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.games.saves.UserDataManager
import lib.wordbit.games.saves.saveWordSearchInfinityUsingMoshiStream
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

/**
 * Infinite word search: endless stages over the words of one word level (a category;
 * WORD_SEARCH_INFINITY_CRR_LEVEL, -1: the beginner categories), with no clock. Every fifth stage
 * is followed by a review stage over the words found so far. The stage, the play time and the
 * found words are saved per level.
 */
class AlphaCrossInfinityActivity : GameActivity() {

    /** How the user marked a word from its notification: not known, or not sure. */
    enum class WordFlag { Unknown, Uncertain }

    /** What the screen shows: the play area, or the screen of a cleared [stage]. */
    sealed class ScreenState {
        data class StageClear(val stage: Int) : ScreenState()
    }

    /** Posted to close the game (from its review stage). */
    class Finish

    internal val tutorialDialogFragmentTag = "InfinityGameTutorialFragment"
    internal val continueDialogFragmentTag = "CrosswordGameContinueDialogFragment"
    internal val resultDialogFragmentTag = "CrosswordGameResultDialogFragment"
    internal val infinityGamePauseDialogFragmentTag = "InfinityGamePauseDialogFragment"
    internal val hintWordsDialogFragmentTag = "HintWordsDialogFragment"
    internal val changeLevelDialogFragmentTag = "InfinityGameSelectWordLevelDialog"
    internal val resetLevelDialogFragmentTag = "InfinityGameResetDialogFragment"
    internal val reviewStageConfirmDialogFragmentTag = "ReviewStageConfirmDialog"

    private lateinit var views: WordSearchScreenViews
    internal val binding get() = views
    internal val _viewModel: CrossWordViewModel by viewModels { CrossWordViewModelFactory() }
    internal val quizMap = ConcurrentHashMap<String, Triple<String, Any?, Any?>>()
    private var generator = CrosswordGenerator()
    internal val checkedWords = mutableSetOf<String>()
    internal val checkedWordsMutex = kotlinx.coroutines.sync.Mutex()
    internal val correctCount get() = checkedWords.size
    internal val maxCount get() = quizMap.size
    internal val gameResultViewModel: CrosswordGameResultViewModel by viewModels()
    /** The infinite game keeps no clock, score or combo: the dialogs shared with time attack read these. */
    internal val countDownTimerCustom = CustomCountdownTimer(onTick = {}, onFinished = {})
    internal var totalScore = 0
    internal var maxCombo = 0
    internal val _stageClearCount = MutableStateFlow(0)
    private val hintWordsState = MutableStateFlow(HintWordsViewModel.State())
    private val hintWordAdapter by lazy { HintWordAdapter({ showInfo(it.word, true) }, { _, _ -> }, {}) }
    private val resumed = MutableStateFlow(false)
    internal var gameAdConfig: lib.page.core.util.FirebaseOpenAdConfig? = null
    private var words: List<Triple<String, Any?, Any?>> = listOf()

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
    private var fever = false

    fun isFever(): Boolean = fever

    fun isPause(): Boolean = !resumed.value

    internal fun formatMillis(millis: Long): String = GameUtils.formatPlayTime(millis)

    /** Shows [word] with its meaning ([isClick]: asked for by a tap on the meaning list). */
    fun showInfo(word: String, isClick: Boolean = false) {
        val mean = quizMap[word]?.second ?: return
        Toast.makeText(this, "$word: $mean", Toast.LENGTH_LONG).show()
    }

    internal val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        startNextStage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        views = WordSearchScreenViews(this)
        setContentView(views.root)
        views.grid.onSelected = { word, cells -> onWordSelected(word, cells) }
        views.action.text = getString(R.string.game_infinity_select_level)
        views.action.setOnClickListener { _viewModel.showInfinityGameSelectLevelDialog() }
        lifecycleScope.launch {
            _viewModel.eventFlow.flowWithLifecycle(lifecycle).collect(InfinityEventCollector(this@AlphaCrossInfinityActivity, supportFragmentManager))
        }
        lifecycleScope.launch {
            resumed.map { it && SharedPreferenceManager.getBoolean("BGM_ENABLED", true) }.collect(InfinityMusicPlaybackCollector(this@AlphaCrossInfinityActivity))
        }
        lifecycleScope.launch { HintWordsCollector(hintWordsState, hintWordAdapter).run() }
        initConfig()
    }

    private fun levelId(): Int = SharedPreferenceManager.getInt("WORD_SEARCH_INFINITY_CRR_LEVEL", -1)

    private fun saveName() = "word_search_infinity_${levelId()}.bin"

    override fun initGame() {
        lifecycleScope.launch {
            config = gamesConfig.wordSearch
            val ids = withContext(Dispatchers.IO) {
                val all = WordBitItemManger.allCategories()
                val id = levelId()
                val level = if (id == -1) all.filter { it.categoryId < BEGINNER_CATEGORY_LIMIT } else all.filter { it.categoryId == id }
                levelName = level.firstOrNull()?.title ?: ""
                level.map { it.categoryId }
            }
            words = loadWordSearchWords(ids)
            withContext(Dispatchers.IO) { UserDataManager.loadNewWordSearchData(saveName()) }?.let { save ->
                stage.value = maxOf(1, save.stage)
                duration = save.duration
                correctList += save.correctList
            }
            SharedPreferenceManager.putBoolean2("HAS_PLAYED_INFINITE_BEFORE", true)
            startBackgroundMusic(this@AlphaCrossInfinityActivity)
            startFeverMusic(this@AlphaCrossInfinityActivity)
            startStage()
        }
    }

    private suspend fun startStage() {
        checkedWords.clear()
        val (board, grid) = buildWordSearchGrid(words, quizMap)
        generator = board
        views.grid.gridData = grid
        currentStart = System.currentTimeMillis()
        showStatus()
    }

    private fun showStatus() {
        views.left.text = levelName
        views.middle.text = "Stage ${stage.value}"
        views.right.text = "$correctCount/$maxCount"
        views.showMeanings(quizMap, checkedWords)
    }

    private fun onWordSelected(selected: String, cells: List<Pair<Int, Int>>): Boolean {
        val word = matchHiddenWord(selected, quizMap)
        if (word == null || word in checkedWords) return false
        (quizMap[word]?.third as? Int)?.let { if (it !in correctList) correctList += it }
        views.grid.addLine(CustomGridView.WordLine(cells, word, android.graphics.Paint().apply { color = generator.wordPlacements[word]?.firstOrNull()?.color ?: Color.GREEN }))
        lifecycleScope.launch {
            CheckedWordAdder(this@AlphaCrossInfinityActivity, word)(this)
            views.showMeanings(quizMap, checkedWords)
            if (correctCount == maxCount) stageClear()
        }
        return true
    }

    /** A cleared stage shows its screen and is saved; after every fifth one the review stage is offered. */
    private fun stageClear() {
        EventLogger.sendEventLog("word_search_infinite_stage_clear")
        lifecycleScope.launch {
            stageClear(hintWordAdapter, ScreenState.StageClear(stage.value), hintWordsState)
            duration += System.currentTimeMillis() - currentStart
            currentStart = System.currentTimeMillis()
            saveUserData()
        }
    }

    internal fun startNextStage() {
        views.stageClearContainer.root.visibility = android.view.View.GONE
        views.playGameContainer.visibility = android.view.View.VISIBLE
        lifecycleScope.launch { startStage() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinish(event: Finish) = finish()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadyOpenAd(event: BaseActivity2.OpenAdReadyEvent) {
        lifecycleScope.launch { GameAdConfigCollector(this@AlphaCrossInfinityActivity, this).emit(event) }
    }

    override fun onResume() {
        super.onResume()
        resumed.value = true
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
        if (::views.isInitialized && quizMap.isNotEmpty()) {
            duration += System.currentTimeMillis() - currentStart
            currentStart = System.currentTimeMillis()
            saveUserData()
        }
        resumed.value = false
        super.onPause()
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        feverPlayer?.release()
        super.onDestroy()
    }
}
