/*
 * Runs a two-choice quiz game in which each question shows a subject, a numbered question and two
 * shuffled answer texts on an owl button and a penguin button. Progress (question ids, correct and
 * failed ids, index, hints, combo, max combo, start time) is restored from UserDataManager on the
 * IO dispatcher in onCreate, or built fresh from GameDBHelper. loadQuiz then picks the current
 * item and loadView draws it on the main thread. A choice updates the counters, plays a sound and
 * a vibration, and opens CommonMistakesResultActivity. An OK result calls onClickNext, which
 * repeats loading and drawing until the index reaches the list size and the clear screen appears.
 * Preference changes drive the hint badge and switch music and effect sounds on and off, and
 * onPause saves progress unless shouldSkipSaveData is set.
 */
package lib.wordbit.games.commonmistakes

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.R
import lib.wordbit.databinding.ActivityCommonMistakesBinding
import lib.wordbit.games.GameActivity
import lib.wordbit.games.GameResourceDownloader
import lib.wordbit.games.GameUtils
import lib.wordbit.games.SoundPoolManager
import lib.wordbit.games.database.GameDBHelper
import lib.wordbit.games.popup.CommonMistakesGetHintActivity
import lib.wordbit.games.saves.UserDataManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonMistakesActivity : GameActivity() {

    @Volatile
    var currentMistakeData: GameDBHelper.MistakeData? = null
    /**
     * Item ids in play order; its size is the number of questions, and the game counts as cleared
     * when currentItemIndex equals it. Because it is lateinit, code that can run before
     * loadUserData checks isInitialized first, as saveUserData and onClickNext do.
     */
    lateinit var quizList: ArrayList<Int>
    /**
     * Ids answered correctly; its size gives the correct count and the accuracy on the clear
     * screen.
     */
    lateinit var correctList: ArrayList<Int>
    /**
     * Ids answered wrongly; its size is shown as the incorrect count on the clear screen.
     */
    lateinit var failList: ArrayList<Int>
    /**
     * Saved and restored along with the rest of the progress.
     */
    lateinit var currentHintList: ArrayList<String>
    /**
     * Index into quizList of the question on screen. The answer handlers increment it before the
     * result screen opens, so a save made while that screen is up already points at the next
     * question.
     */
    var currentItemIndex: Int = 0
    /**
     * Reset to 0 by a wrong answer and raised by each correct one; maxCombo keeps the highest
     * value reached.
     */
    var combo: Int = 0
    var maxCombo: Int = 0
    /**
     * Wall-clock milliseconds of the first start, restored from lastStartTime. saveUserData stores
     * now minus this as the duration, so time spent away also counts; for example, a start at
     * 1,000,000 and a save at 1,600,000 give 600,000 ms.
     */
    private var initialStartTime: Long = 0
    /**
     * Either option click cancels this job, which runs its finally block and hides the tutorial
     * views before the five seconds are up.
     */
    internal var showTutorialJob: Job? = null
    var duration: Long = 0
    var gameAdConfig: FirebaseOpenAdConfig? = null
    internal lateinit var binding: ActivityCommonMistakesBinding

    @Volatile
    internal var mediaPlayer: MediaPlayer? = null

    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * Activity Result API requires. Only RESULT_OK moves on to the next question; any other result
     * code leaves the view unchanged.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                onClickNext()
            }
        }
    /**
     * loadQuiz sets this once every question is answered. onPause then saves synchronously and
     * only afterwards launches the clear on IO, so the stored progress ends up removed.
     */
    var shouldClearData = false
    /**
     * When true, both onPause and onPauseInner skip saveUserData; it is not set to true within
     * this class.
     */
    var shouldSkipSaveData = false
    /**
     * Game usage with sonification content. It is lazy, so it is built only when soundPoolManager
     * is first created.
     */
    private val audioAttributes by lazy {
        AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
    }

    /**
     * Lazy, so the pool is built on first use; onDestroy releases it.
     */
    internal val soundPoolManager by lazy {
        SoundPoolManager(this, audioAttributes, this)
    }

    // Emits the shared preferences whenever a setting changes
    private val _globalSettingFlow: Flow<SharedPreferences> by lazy {
        // The body runs once per collector, so each collector registers its own listener and
        // removes it in awaitClose when that collector is cancelled. The current preferences are
        // sent first so every collector gets a value at once. trySend never suspends, so a value
        // that does not fit the channel buffer is dropped.
        callbackFlow {
            val preferences = SharedPreferenceManager.getPreferences()
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, _ ->
                trySend(sharedPreferences)
            }
            trySend(preferences)
            preferences.registerOnSharedPreferenceChangeListener(listener)
            awaitClose {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before the IO job below starts, because that job's loadView
        // writes into it.
        binding = ActivityCommonMistakesBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CommonMistakesActivity
        }
        setContentView(binding.root)

        // The order matters: initConfig, then loadUserData to fill quizList and currentItemIndex,
        // then loadDataAndView, whose loadQuiz indexes into that list.
        lifecycleScope.launch(Dispatchers.IO) {
            initConfig()
            loadUserData()
            loadDataAndView()
        }
        // Caps each Lottie view's progress at 0.99, so playback stops just before the last frame.
        binding.tutorialWhiteHand1.setMaxProgress(0.99f)
        binding.tutorialWhiteHand2.setMaxProgress(0.99f)
        binding.owl.setMaxProgress(0.99f)
        binding.penguin.setMaxProgress(0.99f)

        initListeners()

        loadImageUriListFromPreferences()
        startAlternatingAnimations()
        // The background images picked for the game (pause menu, background screen), in turn.
        lifecycleScope.launch {
            // Each value from watchBackgroundImageUris is mapped by readImageUriList.
            // flatMapLatest drops the inner flow of an older value, and collectLatest cancels a
            // load still running when a newer uri arrives; null uris are skipped.
            callbackFlow { watchBackgroundImageUris() }
                .map { readImageUriList(it) }
                .flatMapLatest { flow { emitLatestBackgroundImages(it, this@launch) } }
                .collectLatest { uri -> uri?.let { loadBackgroundImage(this@CommonMistakesActivity, it) } }
        }

        updateBannerBottom(binding.fieldRoot, binding.fieldBanner.id, binding.contentContainer.id)
    }

    override fun onPause() {
        // The save runs on the main thread before the clear is launched, so in the cleared case
        // the write happens first and the clear removes it afterwards.
        if (!shouldSkipSaveData) {
            saveUserData()
        }
        if (shouldClearData) {
            lifecycleScope.launch(Dispatchers.IO) {
                UserDataManager.clearUserMistakesData()
            }
        }
        // Forced, so the player is paused whether or not it reports playing; runCatching swallows
        // the IllegalStateException that MediaPlayer throws when paused in a wrong state.
        pauseMediaPlayer(true)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts music only when BGM_ENABLED is true, which is the default.
        resumeMediaPlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFinish(finish: Finish) {
        // Posting a Finish event to the bus closes this screen; onPause still runs and saves
        // first.
        finish()
    }

    override fun onDestroy() {
        // Both releases share one runCatching, so an exception from mediaPlayer.release stops
        // soundPoolManager.release from running.
        runCatching {
            mediaPlayer?.release()
            soundPoolManager.release()
        }
        super.onDestroy()
    }

    /**
     * With force the player is paused without a state check; otherwise it is paused only when
     * isPlaying is true. A null player does nothing either way.
     */
    fun pauseMediaPlayer(force: Boolean = false) {
        runCatching {
            if (force) {
                mediaPlayer?.pause()
            } else {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                }
            }
        }
    }

    /** Pause work that must finish even when the caller is cancelled: the save and the music. */
    internal fun onPauseInner() {
        // Does the same save and music pause as onPause, but never clears stored data.
        if (!shouldSkipSaveData) saveUserData()
        pauseMediaPlayer(true)
    }

    fun resumeMediaPlayer() {
        if (SharedPreferenceManager.getBoolean("BGM_ENABLED", true)) {
            try {
                // With a null player the safe call yields null, not false, so nothing starts; only
                // an existing, stopped player is started.
                if (mediaPlayer?.isPlaying == false) {
                    mediaPlayer?.start()
                }
            } catch (e: Throwable) {
                // Playback errors are ignored
            }
        }
    }

    // UserData 관련 정보를 저장하는 함수
    fun saveUserData() {
        // Nothing is saved before loadUserData has run on IO, so a pause before that keeps the
        // stored progress.
        if (!::quizList.isInitialized) return
        // A new data object is built on every save, so the zero check reads that fresh object's
        // default rather than anything stored.
        val userData = UserDataManager.UserMistakesData()
        if (userData.getLastStartTime() == 0L) {
            // 최초 진입 시 시작 시간 설정
            userData.setLastStartTime(initialStartTime)
        }
        // 누적 시간 계산
        userData.setUserDuration(System.currentTimeMillis() - initialStartTime)
        // quizList is passed as the live ArrayList, while the correct, fail and hint lists are
        // passed as new copies made by toList.
        userData.setQuizList(if (::quizList.isInitialized) quizList else null)
        userData.setCorrectList(if (::correctList.isInitialized) correctList.toList() else null)
        userData.setFailList(if (::failList.isInitialized) failList.toList() else null)
        userData.setCurrentItemIndex(currentItemIndex)
        userData.setCurrentHintList(if (::currentHintList.isInitialized) currentHintList.toList() else null)
        userData.setCurrentCombo(combo)
        userData.setMaxCombo(maxCombo)
        UserDataManager.saveUserMistakesData(userData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadyOpenAd(event: BaseActivity2.OpenAdReadyEvent) {
        // send on the rendezvous channel suspends until initGame's collector takes the event. That
        // collector runs only while RESUMED, so an event arriving while paused waits in this
        // coroutine.
        lifecycleScope.launch(Dispatchers.Default) {
            openAdReadyEventChannel.send(event)
        }
    }

    /**
     * Created without a capacity, so it is a rendezvous channel with no buffer: each send waits
     * for a matching receive.
     */
    private val openAdReadyEventChannel = Channel<BaseActivity2.OpenAdReadyEvent>()

    fun showContent() {

    }

    fun initListeners() {
        // Finishing triggers onPause, which saves the current progress.
        binding.back.onThrottleClick {
            finish()
        }

        binding.menuBtn.onThrottleClick {
            // Opens the pause menu dialog; the game screen stays underneath.
            val fragment: BaseCoreDialogFragment = CommonMistakesPauseDialogFragment()
            fragment.show(supportFragmentManager, "CommonMistakesPauseDialogFragment")
        }

        binding.hint.onThrottleClick {
            EventLogger.sendEventLog("common_mistakes_use_hint")
            // Runs the hint logic as a suspending call on the main-thread scope.
            lifecycleScope.launch {
                HintButtonCoroutine(this@CommonMistakesActivity)()
            }
        }

        // The emitted preferences are ignored and the hint count is re-read, so any preference
        // change refreshes the badge. This collector is not stopped by lifecycle changes, only by
        // destruction.
        lifecycleScope.launch {
            _globalSettingFlow
                .map { SharedPreferenceManager.getInt("COMMON_MISTAKE_HINT_COUNT", 0) }
                .collectLatest { hintCount ->
                    binding.hint.badgeText = hintCount.toString()
                }
        }

        // distinctUntilChanged sits after flowWithLifecycle, so a restart that emits the same
        // value does not call resumeMediaPlayer again; onResume covers the return to the
        // foreground. Only a real change of BGM_ENABLED starts or pauses the music.
        lifecycleScope.launch(Dispatchers.IO) {
            _globalSettingFlow
                .flowWithLifecycle(lifecycle)
                .flowOn(Dispatchers.IO)
                .map { SharedPreferenceManager.getBoolean("BGM_ENABLED", true) }
                .distinctUntilChanged()
                .collectLatest { isBgmEnabled ->
                    if (isBgmEnabled) {
                        resumeMediaPlayer()
                    } else {
                        pauseMediaPlayer(true)
                    }
                }
        }
        // Sounds are preloaded each time effect sounds switch to enabled, including the first
        // value; switching them off does nothing in this collector.
        lifecycleScope.launch(Dispatchers.IO) {
            _globalSettingFlow
                .flowWithLifecycle(lifecycle)
                .flowOn(Dispatchers.IO)
                .map { SharedPreferenceManager.getBoolean("EFFECT_SOUND_ENABLED", true) }
                .distinctUntilChanged()
                .collectLatest { isSfxEnabled ->
                    if (isSfxEnabled) {
                        withContext(Dispatchers.IO) {
                            soundPoolManager.preloadSounds()
                        }
                    }
                }
        }
    }

    /**
     * The counts come from the stored data passed in, while the total comes from the in-memory
     * quizList. Example: 7 correct of 10 gives 7/10*100 = 70%, and 2 of 3 gives 66.67, which
     * rounds to 67%. An empty list gives 0, which avoids 0/0 = NaN, on which roundToInt throws.
     * Null data shows every count as 0.
     */
    fun loadClearView(userCurrentMistakesData: UserDataManager.UserMistakesData?) {
        val correctCount = userCurrentMistakesData?.getCorrectList()?.size ?: 0
        val accuracy = if (quizList.size == 0) 0 else (correctCount / quizList.size.toFloat() * 100).roundToInt()
        binding.clearContent.accuracy.text = "$accuracy%"
        binding.clearContent.correctCount.text = correctCount.toString()
        binding.clearContent.incorrectCount.text = (userCurrentMistakesData?.getFailList()?.size ?: 0).toString()
        binding.clearContent.maxCombo.text = (userCurrentMistakesData?.getMaxCombo() ?: 0).toString()
        binding.clearContent.playTime.text =
            GameUtils.formatPlayTime(userCurrentMistakesData?.getUserDuration() ?: 0L)
        // Each clear-screen button logs its event and then runs its clearing helper on IO.
        binding.clearContent.restart.onThrottleClick {
            EventLogger.sendEventLog("common_mistakes_clear_restart")
            lifecycleScope.launch(Dispatchers.IO) {
                clearSaveDataAndRecreate(this@CommonMistakesActivity)
            }
        }
        binding.clearContent.home.onThrottleClick {
            EventLogger.sendEventLog("common_mistakes_clear_home")
            lifecycleScope.launch(Dispatchers.IO) {
                clearSaveDataAndFinish(this@CommonMistakesActivity)
            }
        }
        binding.clearContent.back.onThrottleClick {
            lifecycleScope.launch(Dispatchers.IO) {
                clearSaveDataAndFinishAlt(this@CommonMistakesActivity)
            }
        }
        // Hides the question and shows the results in its place.
        binding.problemContent.visibility = View.GONE
        binding.clearContent.root.visibility = View.VISIBLE
    }

    // initGame 함수
    override fun initGame() {
        // config must be set before anything reads it, including the reward ad in
        // onCommonMistakesRewardEvent.
        config = gamesConfig.getCommonMistakeConfig()
        lifecycleScope.launch {
            // A new OpenAdReadyCollector is built for each event, and events are taken only while
            // the activity is RESUMED.
            openAdReadyEventChannel.receiveAsFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    OpenAdReadyCollector(this@CommonMistakesActivity, lifecycleScope).emit(event)
                }
        }
        GameResourceDownloader.checkAndDownloadResources(
            lifecycleScope,
            GameResourceDownloader.mistakeJsonUrl,
            object : GameResourceDownloader.ResourceDownloadListener {
                override fun onResourceReady(name: String) {
                    // Called once per resource name as each resource becomes ready; the name goes
                    // to EffectSoundLoader on IO.
                    this@CommonMistakesActivity.lifecycleScope.launch(Dispatchers.IO) {
                        EffectSoundLoader(this@CommonMistakesActivity, name)()
                    }
                }

                override fun onComplete() {
                    // Called once the download check is done, and starts the music coroutine on
                    // IO.
                    this@CommonMistakesActivity.lifecycleScope.launch(Dispatchers.IO) {
                        BgmStartCoroutine(this@CommonMistakesActivity)()
                    }
                }
            }
        )
    }

    private suspend fun loadDataAndView() {
        // Runs on the caller's IO thread; loadView then runs on the main thread in both the normal
        // and the cleared case.
        loadQuiz()
        withContext(Dispatchers.Main.immediate) {
            loadView()
        }
    }

    fun loadImageUriListFromPreferences() {
        lifecycleScope.launch {
            // Sends the stored JSON string once; awaitClose with no block keeps the flow open
            // until the collector is cancelled.
            val sharedPreferencesFlow = callbackFlow {
                trySend(SharedPreferenceManager.getString("IMAGE_DATA_URI_LIST", null))
                awaitClose()
            }
            sharedPreferencesFlow
                .map { Gson().fromJson<List<String>?>(it, object : TypeToken<List<String>>() {}.type) }
                .flatMapLatest { it.orEmpty().asFlow() }
                .flowWithLifecycle(lifecycle)
                .flowOn(Dispatchers.IO)
                .collectLatest { uriString ->
                    if (uriString.isNotEmpty()) {
                        soundPoolManager.addUri(Uri.parse(uriString))
                    }
                }
        }
    }

    private fun startAlternatingAnimations() {
        // The empty handler swallows any exception from the animation loop. withResumed suspends
        // until the activity first reaches RESUMED.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            withResumed { }
            val animationViews = listOf<LottieAnimationView>(binding.owl, binding.penguin)
            // Plays the owl and penguin animations one after the other
            flow {
                // Emits the owl, waits its duration, then the penguin and its duration, and
                // repeats. Example: with 2000 ms and 3000 ms, the penguin starts 2 s after the owl
                // and the owl again 3 s later. The timing runs on Default, while playAnimation
                // runs in the main-thread collector.
                while (isActive) {
                    for (view in animationViews) {
                        emit(view)
                        delay(view.duration)
                    }
                }
            }
                .flowWithLifecycle(lifecycle)
                .flowOn(Dispatchers.Default)
                .collect { view -> view.playAnimation() }
        }
    }

    fun initItem() {
        // Takes a fresh list in the order GameDBHelper returns it; maxCombo is not reset here and
        // keeps its current value.
        quizList = ArrayList<Int>(GameDBHelper.getInstance().getMistakeList())
        correctList = ArrayList<Int>()
        failList = ArrayList<Int>()
        currentHintList = ArrayList<String>()
        currentItemIndex = 0
        initialStartTime = System.currentTimeMillis()
        combo = 0
        // Writing at once means a relaunch restores this list instead of drawing a new one.
        saveUserData()
    }

    fun loadUserData() {
        val userData = UserDataManager.getUserMistakesData()
        // No stored data starts a new game through initItem.
        if (userData == null) {
            initItem()
            return
        }
        // Null stored lists become empty lists. An empty quizList restored with index 0 therefore
        // goes straight to the clear screen, since 0 equals the size 0.
        quizList = ArrayList<Int>(userData.getQuizList() ?: emptyList())
        correctList = ArrayList<Int>(userData.getCorrectList() ?: emptyList())
        failList = ArrayList<Int>(userData.getFailList() ?: emptyList())
        currentHintList = ArrayList<String>(userData.getCurrentHintList() ?: emptyList())
        currentItemIndex = userData.getCurrentItemIndex()
        initialStartTime = userData.getLastStartTime()
        combo = userData.getCurrentCombo()
        maxCombo = userData.getMaxCombo()
    }

    suspend fun loadQuiz() {
        // Example: with 5 questions, the fifth answer raises the index to 5, which equals the
        // size, so this branch runs.
        if (currentItemIndex == quizList.size) {
            EventLogger.sendEventLog("common_mistakes_clear")
            shouldClearData = true
            // The clear screen reads stored data, not the in-memory lists. Opening the result
            // screen paused this activity and ran onPause, so the store already holds the last
            // answer.
            val userCurrentMistakesData = UserDataManager.getUserMistakesData()
            withContext(Dispatchers.Main) {
                loadClearView(userCurrentMistakesData)
            }
            return
        }
        // In the cleared case this line is skipped and currentMistakeData keeps the previous item.
        currentMistakeData = GameDBHelper.getInstance().findMistakeItem(quizList[currentItemIndex])
    }

    fun loadView() {

        // Resets both option views before the new texts and borders are set.
        binding.option1.setShowType(false)
        binding.option2.setShowType(false)
        currentMistakeData?.let {
            binding.subject.text = it.getSubject()
            binding.question.text = buildSpannedString {
                inSpans(ForegroundColorSpan(Color.parseColor("#8e89e0")), StyleSpan(Typeface.BOLD)) {
                    // The question number is 1-based; for example, index 2 shows "3. ".
                    append("${currentItemIndex + 1}. ")
                }
                append(it.getQuestion())
            }
            // Must run before the tutorial check below, because showTutorial reads the border
            // types that shuffleOptions sets.
            shuffleOptions(it.getCorrectText() ?: "", it.getWrongText() ?: "", it.getId())
            lifecycleScope.launch(Dispatchers.IO) {
                // While the flag is true, the tutorial is shown, the hint count is set to 3 and
                // the flag is cleared, so later questions skip the tutorial.
                if (SharedPreferenceManager.getBoolean("SHOW_COMMON_MISTAKE_TUTORIAL", true)) {
                    // 튜토리얼 시작
                    withContext(Dispatchers.Main) {
                        showTutorial()
                    }
                    SharedPreferenceManager.putInt2("COMMON_MISTAKE_HINT_COUNT", 3)
                    SharedPreferenceManager.putBoolean2("SHOW_COMMON_MISTAKE_TUTORIAL", false)
                }
            }

        }
    }

    /**
     * 오답일 경우 이 메소드 호출
     */
    fun onClickWrong(id: Int, option: Option) {
        // The counters change before the result activity opens. The pause that follows then saves
        // state that already includes this answer.
        combo = 0
        failList.add(id)
        currentItemIndex++
        val intent = Intent(this, CommonMistakesResultActivity::class.java)
        intent.putExtra("mistakeData", currentMistakeData)
        intent.putExtra("isCorrect", false)
        intent.putExtra("option", option)
        soundPoolManager.playSound(SoundPoolManager.Sound.Incorrect)
        vibrateForAnswer(this, false)
        startForResult.launch(intent)
    }

    /**
     * 정답일 경우 이 메소드 호출
     */
    fun onClickCorrect(id: Int, option: Option) {
        // Example: combo 2 with maxCombo 4 becomes combo 3 with maxCombo 4; a wrong answer sets
        // combo back to 0 and leaves maxCombo as it is.
        combo++
        maxCombo = maxOf(maxCombo, combo)
        correctList.add(id)
        currentItemIndex++
        val intent = Intent(this, CommonMistakesResultActivity::class.java)
        intent.putExtra("mistakeData", currentMistakeData)
        intent.putExtra("isCorrect", true)
        // Only the correct path passes the combo; the wrong path leaves this extra out.
        intent.putExtra("combo", combo)
        intent.putExtra("option", option)
        soundPoolManager.playSound(SoundPoolManager.Sound.Correct)
        vibrateForAnswer(this, true)
        startForResult.launch(intent)
    }

    fun showTutorial() {
        // The hand goes on the option bordered as Answer. If both carry that border, the second
        // check runs last and only the penguin hand shows.
        showTutorialJob = lifecycleScope.launch {
            try {
                binding.tutorialBulb.visibility = View.VISIBLE
                binding.tutorialText.visibility = View.VISIBLE
                if (binding.option1.getBorderType() == EmbossButtonTextView.BorderType.Answer) {
                    binding.tutorialWhiteHand1.visibility = View.VISIBLE
                    binding.tutorialWhiteHand2.visibility = View.GONE
                    binding.tutorialWhiteHand1.playAnimation()
                }
                if (binding.option2.getBorderType() == EmbossButtonTextView.BorderType.Answer) {
                    binding.tutorialWhiteHand1.visibility = View.GONE
                    binding.tutorialWhiteHand2.visibility = View.VISIBLE
                    binding.tutorialWhiteHand2.playAnimation()
                }
                delay(5000)
            } finally {
                // NonCancellable lets the hiding finish even when an option click cancels the job.
                // It also runs after the 5-second delay ends normally.
                withContext(NonCancellable) {
                    binding.tutorialWhiteHand1.cancelAnimation()
                    binding.tutorialWhiteHand1.visibility = View.GONE
                    binding.tutorialWhiteHand2.cancelAnimation()
                    binding.tutorialWhiteHand2.visibility = View.GONE
                    binding.tutorialBulb.visibility = View.GONE
                    binding.tutorialText.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun shuffleOptions(correctText: String, wrongText: String, id: Int) {
        // A shuffled pair, so either text can land on the owl. Correctness is decided by text
        // equality, so if both texts are equal, both options count as correct.
        val options = listOf(correctText, wrongText).shuffled()
        val option1 = options[0]
        val option2 = options[1]

        // 첫 번째 옵션 설정
        binding.option1.text = TagsHandler.applyTags(option1.replace("<fg>", "<fg:${Option.Owl.getColor()}>"))
        binding.option1.setBorderType(
            if (option1 == correctText) EmbossButtonTextView.BorderType.Answer else EmbossButtonTextView.BorderType.Wrong
        )
        binding.option1.onThrottleClick {
            EventLogger.sendEventLog("common_mistakes_selection")
            // Clicking stops the tutorial and hides it through the job's finally block.
            showTutorialJob?.cancel()
            lifecycleScope.launch {
                if (option1 == correctText) {
                    onClickCorrect(id, Option.Owl)
                } else {
                    onClickWrong(id, Option.Owl)
                }
            }
        }
        // Returns true for down, up, move and cancel, so the view's default handling does not run
        // for them; a click reaches onThrottleClick only through performClick on ACTION_UP.
        binding.option1.setOnTouchListener { v, event ->
            fun isTouchInsideView(view: View, motionEvent: MotionEvent): Boolean {
                val x = motionEvent.x
                val y = motionEvent.y
                // Coordinates are relative to the view, and the edges count as inside. Example:
                // with width 300, a release at x = 310 is outside and does not click.
                return x >= 0 && x <= view.width && y >= 0 && y <= view.height
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.isPressed = true
                    // While pressed, the owl image is pushed down 10 dp; up, cancel or moving
                    // outside puts it back.
                    binding.owl.setPadding(0, UiUtil.dpToPx(10), 0, 0)
                    true
                }

                MotionEvent.ACTION_UP -> {
                    if (isTouchInsideView(v, event)) {
                        v.isPressed = false
                        v.performClick()
                    } else {
                        v.isPressed = false
                    }
                    binding.owl.setPadding(0, UiUtil.dpToPx(0), 0, 0)
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Moving out releases the pressed look, and moving back in does not restore
                    // it, but a release inside the view still clicks.
                    if (!isTouchInsideView(v, event)) {
                        v.isPressed = false
                        binding.owl.setPadding(0, UiUtil.dpToPx(0), 0, 0)
                    }
                    true
                }

                MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                    binding.owl.setPadding(0, UiUtil.dpToPx(0), 0, 0)
                    true
                }

                else -> false
            }
        }

        // 두 번째 옵션 설정
        binding.option2.text = TagsHandler.applyTags(option2.replace("<fg>", "<fg:${Option.Penguin.getColor()}>"))
        // Same rules as the owl option, with the penguin color, the penguin image and
        // Option.Penguin.
        binding.option2.setBorderType(
            if (option2 == correctText) EmbossButtonTextView.BorderType.Answer else EmbossButtonTextView.BorderType.Wrong
        )
        binding.option2.onThrottleClick {
            EventLogger.sendEventLog("common_mistakes_selection")
            showTutorialJob?.cancel()
            lifecycleScope.launch {
                if (option2 == correctText) {
                    onClickCorrect(id, Option.Penguin)
                } else {
                    onClickWrong(id, Option.Penguin)
                }
            }
        }
        binding.option2.setOnTouchListener { v, event ->
            fun isTouchInsideView(view: View, motionEvent: MotionEvent): Boolean {
                val x = motionEvent.x
                val y = motionEvent.y
                return x >= 0 && x <= view.width && y >= 0 && y <= view.height
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.isPressed = true
                    binding.penguin.setPadding(0, UiUtil.dpToPx(10), 0, 0)
                    true
                }

                MotionEvent.ACTION_UP -> {
                    if (isTouchInsideView(v, event)) {
                        v.isPressed = false
                        v.performClick()
                    } else {
                        v.isPressed = false
                    }
                    binding.penguin.setPadding(0, UiUtil.dpToPx(0), 0, 0)
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!isTouchInsideView(v, event)) {
                        v.isPressed = false
                        binding.penguin.setPadding(0, UiUtil.dpToPx(0), 0, 0)
                    }
                    true
                }

                MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                    binding.penguin.setPadding(0, UiUtil.dpToPx(0), 0, 0)
                    true
                }

                else -> false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonMistakesRewardEvent(commonMistakesRewardEvent: CommonMistakesGetHintActivity.CommonMistakesRewardEvent) {
        // Not forced, so the music is paused only if it is playing.
        pauseMediaPlayer()
        showRAd(config.getRewardAdConfig(), object : BaseActivity2.RewardListener {
            override fun onFail() {
                // The callback may arrive off the main thread. runBlocking then blocks that thread
                // until the UI work has run on the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    rewardFailed()
                } else {
                    runBlocking(Dispatchers.Main.immediate) {
                        rewardFailed()
                    }
                }
            }

            override fun onCancel() {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    rewardCancelled()
                } else {
                    runBlocking(Dispatchers.Main.immediate) {
                        rewardCancelled()
                    }
                }
            }

            override fun onReward() {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Sets the hint count to 3 rather than adding to it.
                    SharedPreferenceManager.putInt2("COMMON_MISTAKE_HINT_COUNT", 3)
                }
            }

            private fun rewardCancelled() {
                EventLogger.sendEventLog("waddle_continue_reward_cancel")
                resumeMediaPlayer()

            }

            private fun rewardFailed() {
                Toast.makeText(
                    this@CommonMistakesActivity,
                    R.string.game_time_attack_load_ad_fail,
                    Toast.LENGTH_LONG
                ).show()
                EventLogger.sendEventLog("waddle_continue_reward_fail")
                resumeMediaPlayer()
            }
        })
        EventLogger.sendEventLog("waddle_call_continue_reward")
    }

    fun vibrateForAnswer(context: Context, isCorrect: Boolean) {
        // The qualified name calls the package-level function; the unqualified name would resolve
        // to this member and call itself. The scope is not tied to the lifecycle, so the vibration
        // is not cancelled when the activity is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            lib.wordbit.games.commonmistakes.vibrateForAnswer(context, isCorrect)
        }
    }

    // 사용자가 결과 액티비티에서 다음 문제 버튼 같은 걸 눌러서 넘어올 때 처리하는 함수
    fun onClickNext() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Loads stored progress first if it is not in memory yet, so loadQuiz never reads an
            // uninitialized list.
            if (!::quizList.isInitialized) {
                loadUserData()
            }
            loadDataAndView()
            withContext(Dispatchers.Main) {
            }
        }
    }

    /**
     * A marker event with no fields: posting it reaches receiveFinish, which closes the activity.
     */
    class Finish {
    }
}
