/*
 * Runs the waddle screen. onCreate builds the views and keyboard and starts flows that follow the
 * hint counts, the pause-menu switches, the music and the background images. initGame picks the ad
 * config, loads the sounds, restores the level's save and starts a round. Each round replays the
 * saved guesses and hints onto a fresh grid; key presses fill typed, submit checks the word bank
 * and scores with evaluate, and endRound records the word. Progress is saved after each word, on
 * Next and on pause, so a level resumes mid-word.
 */
package lib.wordbit.games.waddle

import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.databinding.ActivityWaddleBinding
import lib.wordbit.games.BEGINNER_CATEGORY_LIMIT
import lib.wordbit.games.CustomNavController
import lib.wordbit.games.GameActivity
import lib.wordbit.games.GameCategory
import lib.wordbit.games.SoundPoolManager
import lib.wordbit.games.GameResourceDownloader
import lib.wordbit.games.observeBgmEnabled
import lib.wordbit.games.database.WaddleHintHelper
import lib.wordbit.games.database.WordBankHelper
import lib.wordbit.games.popup.WaddleGetHintActivity
import lib.wordbit.games.popup.WaddleHintType
import lib.wordbit.games.saves.UserDataManager
import lib.wordbit.games.saves.saveWaddleData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Waddle: guess the five-letter word of the level in six tries. Each guess must be in the word
 * bank; its letters turn green (in place), yellow (elsewhere in the word) or grey (not in it), on
 * the tiles and on the keyboard. The eraser hint greys out three letters the word lacks; the bulb
 * shows the word's next clue. The words are the five-letter words of the level's categories
 * (WADDLE_CRR_LEVEL, -1: the beginner categories); the progress is saved per level.
 */
class WaddleActivity : GameActivity() {

    /**
     * Also part of the save name. UserDataManager.clearLevelProgress builds the same file name
     * with a literal 5, so the two must agree.
     */
    val SPELL_COUNT = 5
    /**
     * One grid row per try. Six guesses without the word end the round as failed.
     */
    private val MAX_TRIES = 6

    internal lateinit var binding: ActivityWaddleBinding
    internal lateinit var customNavController: CustomNavController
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
    internal var gameAdConfig: FirebaseOpenAdConfig? = null
    /** The ad layer's config, posted while the screen is created (before the game's own config is in). */
    private val openAdReady = MutableStateFlow<BaseActivity2.OpenAdReadyEvent?>(null)

    /**
     * Set by loadLevelWords. While it is null, saveUserData writes nothing.
     */
    internal var _currentCategory: GameCategory? = null
    /** Item ids of the level's words, in play order. */
    internal val wordQueue = mutableListOf<Int>()
    /**
     * Item ids of solved and failed words. currentIndex points into wordQueue at the word being
     * played.
     */
    private val correctList = mutableListOf<Int>()
    private val failList = mutableListOf<Int>()
    private var currentIndex = 0
    /** The guesses made on the current word. */
    internal val currentHistory = mutableListOf<String>()
    /** The hints used on the current word. */
    internal val currentHintList = mutableListOf<UserDataManager.HintHistory>()
    /**
     * duration holds play time from earlier sessions, and levelStartTime marks when this session's
     * counting began. A save adds the two together (see saveUserData).
     */
    private var levelStartTime = System.currentTimeMillis()
    private var duration = 0L

    /** The current word, in capitals. */
    internal var target: String = ""
    /**
     * Letters of the row being typed, in capitals from the keyboard, so they compare directly with
     * target.
     */
    private var typed = StringBuilder()
    /**
     * Set once a round is decided. Keys, submit and hints do nothing until the next round starts.
     */
    private var roundOver = false
    internal var shouldBringNextWord = true
    /**
     * Changed through setShouldSaveCurrentState and read only by onPause.
     */
    private var shouldSaveCurrentState = true
    private var shouldShowHintTooltip = false
    private var paused = false

    /**
     * MAX_TRIES rows of SPELL_COUNT tiles, rebuilt by buildGrid each round. keys maps each letter
     * to its button and leaves out backspace.
     */
    private val rows = mutableListOf<List<WaddleTextView>>()
    private val keys = mutableMapOf<Char, WaddleKeyButton>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWaddleBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        customNavController = CustomNavController(supportFragmentManager)

        binding.menuBtn.setOnClickListener {
            customNavController.replaceFragment(WaddlePauseFragment(), WaddlePauseFragment.TAG)
        }
        binding.submit.setOnClickListener { submit() }
        binding.eraser.setOnClickListener { useHint(WaddleHintType.Eraser) }
        binding.bulb.setOnClickListener { useHint(WaddleHintType.Bulb) }
        binding.waddleLevelResult.next.setOnClickListener { nextWord() }
        // Built once, before initConfig, and only reset to default for each round. startRound,
        // showGuess and the hints all look letters up in keys.
        buildKeyboard()
        // The counts follow the stored hints, also when a rewarded ad adds them during play.
        lifecycleScope.launch { callbackFlow<SharedPreferences> { observeHintPreferences() }.collect { showHintCounts() } }
        // The clue follows the pause menu's hint switch.
        lifecycleScope.launch { callbackFlow { waddleActivityOnCreate41() }.collect { waddleActivityOnCreate42(it) } }
        // The music follows the pause menu's music switch.
        lifecycleScope.launch { callbackFlow { observeBgmEnabled() }.collect(WaddleActivityOnCreate51(this@WaddleActivity)) }
        // The background images picked for the game (pause menu, background screen), in turn.
        lifecycleScope.launch {
            callbackFlow { watchBackgroundImageUris() }
                .map { readImageUriList(it) }
                .flatMapLatest { flow { flatMapLatestBackgroundImages(it, this@launch) } }
                .collectLatest { loadBackgroundImage(this@WaddleActivity, it) }
        }
        initConfig()
    }

    override fun initGame() {
        // Waddle's reward ads and their type are the word search's.
        config = gamesConfig.wordSearch
        // Waits for the ad layer's event, then hands each event to WaddleGameAdCollector.
        lifecycleScope.launch { openAdReady.filterNotNull().collect(WaddleGameAdCollector(this@WaddleActivity, this)) }
        // The game's music and effect sounds, from its resource list.
        GameResourceDownloader.checkAndDownloadResources(
            lifecycleScope,
            GameResourceDownloader.waddleJsonUrl,
            object : GameResourceDownloader.ResourceDownloadListener {
                override fun onResourceReady(name: String) {
                    // Each resource is handled on the IO pool as soon as it is ready, without
                    // waiting for the rest of the list.
                    lifecycleScope.launch(Dispatchers.IO) { WaddleEffectLoader(this@WaddleActivity, name)() }
                }

                override fun onComplete() {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Runs only once all resources have completed, starting the normal music
                        // and then the fever music.
                        WaddleBgmStarter(this@WaddleActivity)()
                        WaddleFeverBgmStarter(this@WaddleActivity)()
                    }
                }
            }
        )
        lifecycleScope.launch {
            // Both calls run in order in one coroutine, so the first round sees the restored
            // queue, index and history.
            loadUserData()
            startRound()
        }
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Registration lasts until onDestroy, not onPause, so a WaddleRewardEvent posted by the
        // hint popup above this paused screen still arrives. The check avoids registering twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        resumeMediaPlayer()
    }

    override fun onPause() {
        paused = true
        // Saves before the music pauses, including when the hint popup opens on top.
        if (shouldSaveCurrentState) saveUserData()
        pauseMediaPlayer()
        super.onPause()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        mediaPlayer?.release()
        feverPlayer?.release()
        super.onDestroy()
    }

    fun isPause(): Boolean = paused

    fun pauseMediaPlayer() {
        // pause is called only while playing, and runCatching swallows the IllegalStateException
        // that MediaPlayer throws in the wrong state.
        runCatching { mediaPlayer?.takeIf { it.isPlaying }?.pause() }
    }

    fun resumeMediaPlayer() {
        // Music starts only when BGM_ENABLED is on, which is true when never set. A player that is
        // still null does nothing.
        if (SharedPreferenceManager.getBoolean("BGM_ENABLED", true)) runCatching { mediaPlayer?.start() }
    }

    fun setShouldSaveCurrentState(value: Boolean) {
        shouldSaveCurrentState = value
    }

    fun setShouldShowHintTooltip(value: Boolean) {
        shouldShowHintTooltip = value
        binding.hintTooltip.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun getWordQueue(): List<Int> = wordQueue

    /** Shows the hint tooltip (after the tutorial). */
    fun showHintTooltip() = setShouldShowHintTooltip(true)

    // ---------------- level and words ---------------- //

    private fun levelId(): Int = SharedPreferenceManager.getInt("WADDLE_CRR_LEVEL", -1)

    /**
     * Level 12 gives "WADDLE_12_5.bin", and the beginner level -1 gives "WADDLE_-1_5.bin".
     */
    private fun saveName(categoryId: Int) = "WADDLE_${categoryId}_$SPELL_COUNT.bin"

    /**
     * Exactly five ASCII letters: "apple" passes, while "it's", "café" and "apples" don't.
     */
    private fun isWord(text: String) = text.length == SPELL_COUNT && text.all { it in 'a'..'z' || it in 'A'..'Z' }

    /** The level's five-letter words (item ids), and its category. */
    private suspend fun loadLevelWords(): List<Int> = withContext(Dispatchers.IO) {
        val id = levelId()
        // -1 means no level was chosen: all categories below BEGINNER_CATEGORY_LIMIT play
        // together, named after the first.
        val categories = if (id == -1) {
            WordBitItemManager.allCategories().filter { it.categoryId < BEGINNER_CATEGORY_LIMIT }
        } else {
            listOf(WordBitItemManager.getCategory(id))
        }
        // loadUserData relies on this assignment, since it keeps only the category and discards
        // the returned words.
        _currentCategory = if (id == -1) {
            GameCategory.Beginner(name = categories.firstOrNull()?.title ?: "", categories = categories.map { it.categoryId to it.title })
        } else {
            GameCategory.Normal(id = id, name = categories.first().title)
        }
        // Takes up to 10 000 items per category from offset 0. distinct keeps a word shared by two
        // categories only once, at its first place.
        categories.flatMap { WordBitItemManager.getCategoryItems(it.categoryId, 10_000, 0) }
            .filter { isWord(it.getPlainWord() ?: "") }
            .map { it.getItemId() }
            .distinct()
    }

    /** Builds a fresh word queue for the level; with [shuffle] the words come in random order. */
    suspend fun initWordQueue(shuffle: Boolean = true) {
        // The level's progress starts over, play time included. Nothing is written until the next
        // saveUserData.
        val words = loadLevelWords()
        wordQueue.clear()
        wordQueue += if (shuffle) words.shuffled() else words
        correctList.clear()
        failList.clear()
        currentIndex = 0
        currentHistory.clear()
        currentHintList.clear()
        levelStartTime = System.currentTimeMillis()
        duration = 0L
    }

    /**
     * Starts the level over with a new shuffled queue, then shows its first word.
     */
    fun executeInitWordQueue() {
        lifecycleScope.launch {
            initWordQueue()
            startRound()
        }
    }

    private suspend fun loadUserData() {
        val save = withContext(Dispatchers.IO) { UserDataManager.getWaddleData(saveName(levelId())) }
        // No save, or a save with no words, starts a fresh shuffled level.
        if (save?.wordList.isNullOrEmpty()) {
            initWordQueue()
            return
        }
        // Called only to set _currentCategory. The saved queue is kept, so the level resumes in
        // the same order, and words added to the categories since then don't join it.
        loadLevelWords()
        wordQueue.clear()
        wordQueue += save!!.wordList!!
        // These append, so they rely on the lists being empty on a fresh screen.
        correctList += save.correctList.orEmpty()
        failList += save.failList.orEmpty()
        currentIndex = save.currentIndex
        currentHistory += save.currentHistory.orEmpty()
        currentHintList += save.hintList.orEmpty()
        // The saved play time carries over. Counting restarts from now, so time spent with the
        // game closed isn't added.
        levelStartTime = System.currentTimeMillis()
        duration = save.duration
    }

    fun saveUserData() {
        // Nothing is saved before loadLevelWords has set the category.
        val category = _currentCategory ?: return
        val data = UserDataManager.UserWaddleData().apply {
            startTime = this@WaddleActivity.levelStartTime
            // Earlier time plus this session so far: 60 000 loaded and 30 000 since levelStartTime
            // give 90 000. The duration field itself is not changed, so later saves don't count
            // this session twice.
            duration = this@WaddleActivity.duration + (System.currentTimeMillis() - this@WaddleActivity.levelStartTime)
            spellCount = SPELL_COUNT
            wordList = wordQueue.toList()
            correctList = this@WaddleActivity.correctList.toList()
            failList = this@WaddleActivity.failList.toList()
            currentHistory = this@WaddleActivity.currentHistory.toList()
            currentIndex = this@WaddleActivity.currentIndex
            hintList = currentHintList.toList()
        }
        // toList copies each list, so changes made on the main thread after this line don't reach
        // the write on the IO pool.
        lifecycleScope.launch(Dispatchers.IO) { saveWaddleData(category.id, data) }
    }

    // ---------------- a round ---------------- //

    private suspend fun startRound() {
        binding.categoryName.text = _currentCategory?.name ?: ""
        binding.waddleLevelResult.root.visibility = View.GONE
        binding.waddleLevelResult.next.visibility = View.VISIBLE
        // Past the end of the queue, or with an empty queue, the level is over.
        val itemId = wordQueue.getOrNull(currentIndex)
        if (itemId == null) {
            showLevelEnd()
            return
        }
        // A missing item gives an empty target, which also stops useHint from acting.
        target = withContext(Dispatchers.IO) { WordBitItemManager.getItem(itemId)?.getPlainWord() ?: "" }.uppercase()
        typed = StringBuilder()
        roundOver = false
        buildGrid()
        // Keys go back to default, and the saved guesses are replayed without animation to rebuild
        // the tiles and key colours.
        keys.values.forEach { it.setDefaultState() }
        currentHistory.toList().forEachIndexed { i, guess -> showGuess(guess, i, animate = false) }
        // A round ended before Next was pressed comes back ended, its word counted once.
        currentHistory.lastOrNull()?.let { if (it == target || currentHistory.size >= MAX_TRIES) showRoundResult(it == target) }
        // Erased letters are greyed again, and as many clues are shown as there are CERTAIN
        // entries.
        currentHintList.filter { it.state == WaddleKeyButton.State.WRONG }.forEach { keys[it.alphabet.first()]?.setWrongState() }
        showHint(currentHintList.count { it.state == WaddleKeyButton.State.CERTAIN })
        changeSubmitButton(typed.length)
    }

    private fun buildGrid() {
        binding.grid.removeAllViews()
        rows.clear()
        // 52 dp in pixels, for example 156 px at density 3. The margins of 4 are plain pixels.
        val size = resources.displayMetrics.density * 52
        repeat(MAX_TRIES) {
            val row = LinearLayout(this).apply { gravity = Gravity.CENTER; orientation = LinearLayout.HORIZONTAL }
            val tiles = (0 until SPELL_COUNT).map {
                WaddleTextView(this).apply {
                    layoutParams = LinearLayout.LayoutParams(size.toInt(), size.toInt()).apply { setMargins(4, 4, 4, 4) }
                }
            }
            tiles.forEach(row::addView)
            rows += tiles
            binding.grid.addView(row)
        }
    }

    private fun buildKeyboard() {
        binding.keyboard.removeAllViews()
        // '<' is backspace: it shows as ⌫ and is left out of keys, so no guess or hint colours it.
        listOf("QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM<").forEach { letters ->
            val row = LinearLayout(this).apply { gravity = Gravity.CENTER; orientation = LinearLayout.HORIZONTAL }
            letters.forEach { c ->
                val key = WaddleKeyButton(this).apply {
                    text = if (c == '<') "⌫" else c.toString()
                    minWidth = 0
                    minimumWidth = 0
                    // Width 0 with weight 1 shares each row equally, so each top-row key gets a
                    // tenth of the width.
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    setOnClickListener { onKey(c) }
                }
                if (c != '<') keys[c] = key
                row.addView(key)
            }
            binding.keyboard.addView(row)
        }
    }

    private fun onKey(c: Char) {
        if (roundOver) return
        soundPoolManager.play(SoundPoolManager.Sound.Click)
        if (c == '<') {
            // Backspace on an empty row does nothing, and a sixth letter is ignored.
            if (typed.isNotEmpty()) typed.deleteCharAt(typed.length - 1)
        } else if (typed.length < SPELL_COUNT) {
            typed.append(c)
        }
        // The row being typed is the one after the guesses already made. After the sixth guess
        // there is none.
        val row = rows.getOrNull(currentHistory.size) ?: return
        // Every tile of the row is rewritten, so the tile of a deleted letter becomes empty.
        row.forEachIndexed { i, tile -> tile.text = typed.getOrNull(i)?.toString() ?: "" }
        changeSubmitButton(typed.length)
    }

    fun changeSubmitButton(length: Int) {
        binding.submit.isEnabled = length == SPELL_COUNT
        binding.submit.alpha = if (length == SPELL_COUNT) 1f else 0.5f
    }

    /** The state of each letter of [guess] against the word. */
    internal fun evaluate(guess: String): List<WaddleKeyButton.State> {
        // Two passes: the first marks exact matches and counts the word's unmatched letters, and
        // the second marks a letter CERTAIN while a copy is left, using that copy up. Target APPLE
        // with guess PAPER: the middle P is CORRECT; the first P, the A and the E are CERTAIN; R
        // stays WRONG.
        val result = MutableList(SPELL_COUNT) { WaddleKeyButton.State.WRONG }
        val left = mutableMapOf<Char, Int>()
        guess.forEachIndexed { i, c ->
            if (target.getOrNull(i) == c) result[i] = WaddleKeyButton.State.CORRECT
            else target.getOrNull(i)?.let { left[it] = (left[it] ?: 0) + 1 }
        }
        // Counting copies limits repeats. Against APPLE, PUPPY marks the first P CERTAIN and the
        // fourth WRONG, because only one unmatched P remains.
        guess.forEachIndexed { i, c ->
            if (result[i] != WaddleKeyButton.State.CORRECT && (left[c] ?: 0) > 0) {
                result[i] = WaddleKeyButton.State.CERTAIN
                left[c] = left.getValue(c) - 1
            }
        }
        return result
    }

    private fun showGuess(guess: String, index: Int, animate: Boolean) {
        val row = rows.getOrNull(index) ?: return
        val states = evaluate(guess)
        states.forEachIndexed { i, state ->
            row[i].text = guess[i].toString()
            row[i].setState(state)
            val key = keys[guess[i]] ?: return@forEachIndexed
            // Key colours only move up: CORRECT always applies, CERTAIN never replaces a CORRECT
            // key, and WRONG only colours a key still at default.
            when (state) {
                WaddleKeyButton.State.CORRECT -> key.setCorrectState()
                WaddleKeyButton.State.CERTAIN -> if (key.currentState != WaddleKeyButton.State.CORRECT) key.setCertainState(animate)
                else -> if (key.currentState == WaddleKeyButton.State.DEFAULT) key.setWrongState(animate)
            }
        }
    }

    private fun submit() {
        if (roundOver || typed.length != SPELL_COUNT) return
        val guess = typed.toString()
        lifecycleScope.launch {
            val known = withContext(Dispatchers.IO) {
                // The word is looked up in lowercase on the IO pool. If the lookup throws, the
                // guess counts as known and is played.
                runCatching { WordBankHelper.getInstance().findWord(guess.lowercase()) }.getOrDefault(true)
            }
            // The lookup suspends, so if the round ended or the row was edited meanwhile, this
            // result is dropped.
            if (roundOver || typed.toString() != guess) return@launch
            // The target is accepted even when the word bank lacks it.
            if (!known && guess != target) {
                soundPoolManager.play(SoundPoolManager.Sound.Incorrect)
                Toast.makeText(this@WaddleActivity, R.string.game_waddle_not_a_word, Toast.LENGTH_SHORT).show()
                return@launch
            }
            // Added before showGuess, so its row is size - 1, the row it was typed in.
            currentHistory += guess
            showGuess(guess, currentHistory.size - 1, animate = true)
            typed = StringBuilder()
            changeSubmitButton(0)
            when {
                // This case is checked first, so a correct sixth try counts as solved.
                guess == target -> endRound(solved = true)
                currentHistory.size >= MAX_TRIES -> endRound(solved = false)
            }
        }
    }

    private fun endRound(solved: Boolean) {
        // currentIndex still points at this word and moves on only in nextWord.
        val itemId = wordQueue[currentIndex]
        if (solved) {
            correctList += itemId
            soundPoolManager.play(SoundPoolManager.Sound.Correct)
            EventLogger.sendEventLog("waddle_correct")
        } else {
            failList += itemId
            soundPoolManager.play(SoundPoolManager.Sound.Incorrect)
            EventLogger.sendEventLog("waddle_fail")
        }
        SharedPreferenceManager.putBoolean2("HAS_PLAYED_WADDLE_BEFORE", true)
        showRoundResult(solved)
        // Saved with the finished history, so reopening shows the round as ended without counting
        // it again (see startRound).
        saveUserData()
    }

    private fun showRoundResult(solved: Boolean) {
        roundOver = true
        binding.waddleLevelResult.resultTitle.text = getString(if (solved) R.string.game_waddle_solved else R.string.game_waddle_failed)
        binding.waddleLevelResult.resultWord.text = target
        binding.waddleLevelResult.root.visibility = View.VISIBLE
    }

    private fun nextWord() {
        // Advancing, clearing and saving come before the next round, so a restart lands on the new
        // word.
        currentIndex++
        currentHistory.clear()
        currentHintList.clear()
        saveUserData()
        lifecycleScope.launch { startRound() }
    }

    private fun showLevelEnd() {
        binding.grid.removeAllViews()
        binding.waddleLevelResult.resultTitle.text =
            getString(if (wordQueue.isEmpty()) R.string.game_waddle_no_words else R.string.game_waddle_level_clear)
        // Solved over all words, as in 7/10. Failed words count only in the total.
        binding.waddleLevelResult.resultWord.text = "${correctList.size}/${wordQueue.size}"
        // There is no next word, so the Next button is hidden.
        binding.waddleLevelResult.next.visibility = View.GONE
        binding.waddleLevelResult.root.visibility = View.VISIBLE
    }

    // ---------------- hints ---------------- //

    private fun hintKey(type: WaddleHintType) =
        if (type == WaddleHintType.Eraser) "WADDLE_ERASER_HINT_COUNT" else "WADDLE_BULB_HINT_COUNT"

    private fun showHintCounts() {
        // A count that was never set shows as 3.
        binding.eraser.text = getString(R.string.game_waddle_eraser, SharedPreferenceManager.getInt(hintKey(WaddleHintType.Eraser), 3))
        binding.bulb.text = getString(R.string.game_waddle_bulb, SharedPreferenceManager.getInt(hintKey(WaddleHintType.Bulb), 3))
    }

    private fun useHint(type: WaddleHintType) {
        if (roundOver || target.isEmpty()) return
        // The counts are shared by all levels and default to 3.
        val count = SharedPreferenceManager.getInt(hintKey(type), 3)
        if (count <= 0) {
            // With no hints left, the popup gets the type's name, which it turns back into a
            // WaddleHintType.
            startActivity(Intent(this, WaddleGetHintActivity::class.java).putExtra("HINT_TYPE", type.name))
            return
        }
        val used = when (type) {
            WaddleHintType.Eraser -> {
                // Picks up to three random letters that are not in the word and whose keys are
                // still default. If none are left, the hint isn't used and no count is spent.
                val letters = keys.filter { (c, key) -> c !in target && key.currentState == WaddleKeyButton.State.DEFAULT }
                    .keys.shuffled().take(3)
                letters.forEach { c ->
                    keys[c]?.setWrongState(true)
                    // Each erased letter is kept so startRound can grey it again after a restart.
                    currentHintList += UserDataManager.HintHistory(WaddleKeyButton.State.WRONG, c.toString())
                }
                letters.isNotEmpty()
            }
            WaddleHintType.Bulb -> {
                val shown = currentHintList.count { it.state == WaddleKeyButton.State.CERTAIN }
                // At most three clues per word, and a fourth press is not charged.
                if (shown >= 3) false else {
                    // Only the number of CERTAIN entries is read, so the letter stays empty.
                    currentHintList += UserDataManager.HintHistory(WaddleKeyButton.State.CERTAIN, "")
                    showHint(shown + 1)
                    true
                }
            }
        }
        if (used) {
            // A hint is charged only when it actually did something.
            SharedPreferenceManager.putInt2(hintKey(type), count - 1)
            soundPoolManager.play(SoundPoolManager.Sound.Point_hint)
            showHintCounts()
            setShouldShowHintTooltip(false)
        }
    }

    /** Shows the first [count] clues of the current word. */
    fun showHint(count: Int) {
        if (count <= 0) {
            binding.hintContent.visibility = View.GONE
            return
        }
        val itemId = wordQueue.getOrNull(currentIndex) ?: return
        lifecycleScope.launch {
            val word = withContext(Dispatchers.IO) {
                runCatching { WaddleHintHelper.getInstance().findWordById(itemId) }.getOrNull()
            }
            // Keeps the first count of the non-blank hint1 to hint3. With none, or no entry for
            // the word, the item's meaning is shown instead.
            val clues = listOfNotNull(word?.hint1, word?.hint2, word?.hint3).filter { it.isNotBlank() }.take(count)
            binding.hintContent.text = if (clues.isEmpty()) {
                WordBitItemManager.getItem(itemId)?.itemData?.meaning ?: ""
            } else {
                clues.joinToString("\n")
            }
            binding.hintContent.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadyOpenAd(event: BaseActivity2.OpenAdReadyEvent) {
        // Stored for the collector that initGame starts.
        openAdReady.value = event
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWaddleRewardEvent(event: WaddleGetHintActivity.WaddleRewardEvent) {
        // The music pauses before the rewarded ad, and the event is passed on to
        // WaddleActivityOnWaddleRewardEvent1.
        pauseMediaPlayer()
        showRAd(config.adType(), WaddleActivityOnWaddleRewardEvent1(event, this))
    }
}
