/*
 * Runs the quiz screen: in onCreate it injects its controller, presenter and blocks through
 * Dagger, inflates the binding and registers two activity-result launchers. Each launcher handles
 * a category or learn-level choice on the IO dispatcher, stores it, moves the item controller back
 * to the current item on the main thread and switches the study mode when exam items are involved.
 * Resume and pause reset the presenter, and resume also refreshes the item controller. Two flows
 * tie UI to stored state: correctCount crossing 3 can open the in-app review, and a preferences
 * listener hides the category badge once the tooltip count reaches 3.
 */
package lib.wordbit.quiz

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseFragment
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.BaseItemController
import lib.wordbit.R
import lib.wordbit.category.SelectCategoryActivity
import lib.wordbit.category.SelectCategoryResult
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentQuizBinding
import lib.wordbit.events.ModeChangeEvent
import lib.wordbit.games.isEnglishPairApp
import lib.wordbit.hanja.ui.HanjaCategoryActivity
import lib.wordbit.quiz.quiz.QuizBlock
import lib.wordbit.quiz.result3.ResultBlock3
import lib.wordbit.utils.Extensions
import org.greenrobot.eventbus.EventBus

/**
 * Implements the presenter's View contract, so the injected QuizFragmentPresenter can call back
 * into this fragment.
 */
class QuizFragment : BaseFragment(), QuizFragmentPresenter.View {

    /**
     * Notifies the quiz block's navigator before finishing whatever activity AppManager reports as
     * topmost; if there is none, only the navigator call happens.
     */
    fun closeAppInQuizResult() {
        mQuizBlock.mNavigator.onAppClose()
        AppManager.getTopActivity()?.finish()
    }

    /**
     * Decides which item is shown; every subscribe method below delegates to it after
     * ensureFragment binds it to this fragment.
     */
    @Inject
    internal lateinit var mItemController: ItemController

    @Inject
    lateinit var mPresenter: QuizFragmentPresenter

    @Inject
    internal lateinit var mQuizBlock: QuizBlock

    @Inject
    internal lateinit var mResultBlock3: ResultBlock3


    /**
     * Holds the same root view that onCreateView returns.
     */
    private var mBaseView: View? = null
    private var mCode: Int = 0

    internal fun setCurrentItem(item: Item3) {
        mCurrentItem3 = item
    }

    private lateinit var mCurrentItem3: Item3

    /**
     * Returns null until setCurrentItem has run, so callers never touch the uninitialized lateinit
     * field.
     */
    val currentItem: Item3?
        get() = if (::mCurrentItem3.isInitialized) mCurrentItem3 else null

    var _binding: FragmentQuizBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, which is why code that resumes after a delay
     * checks _binding first.
     */
    val binding get() = _binding!!

    /**
     * Observed in onViewCreated through map { it >= 3 }, so only the step from 2 to 3 (false to
     * true) or back down produces a new value.
     */
    val correctCount = MutableStateFlow(0)

    private fun initialize() {
        setComponent()
    }
    private fun setComponent() {
        DaggerQuizComponent.builder()
            .quizModule(QuizModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CLog.v("onCreate")
        // Inflated here instead of in onCreateView, so the views already exist when onCreateView
        // simply returns binding.root.
        _binding = FragmentQuizBinding.inflate(LayoutInflater.from(activity))
        _binding?.fieldQuiz?.btnPlayGame?.visibility = if (isEnglishPairApp(AppManager.constants.appName))View.VISIBLE else View.GONE
        EventLogger.sendEventLog("ai_chat_btn_main_show", bundleOf("fragment" to "quiz", "hash" to hashCode().toString()))
        // Must come before subscribeCurrent at the end of onCreate, which uses the injected item
        // controller.
        initialize()

        // AndroidX requires launchers to be registered before the fragment reaches STARTED, so
        // both are created here in onCreate.
        selectCategoryActivityContract = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 결과 데이터에서 카테고리 ID 가져오기
                val categoryResult = if (Build.VERSION.SDK_INT >= 33) {
                    result.data?.getParcelableExtra("result", SelectCategoryResult::class.java)
                } else {
                    result.data?.getParcelableExtra<SelectCategoryResult>("result")
                }

                // Persistence and item lookup run on IO; every view or controller call switches to
                // Main with withContext.
                lifecycleScope.launch (Dispatchers.IO){
                    when (categoryResult) {
                        is SelectCategoryResult.Study -> {
                            val categoryIds = categoryResult.categoryIds
                            // first() throws NoSuchElementException on an empty list; for a
                            // non-empty list, listOf(main) + others rebuilds the same order, for
                            // example [4, 9, 2] stays [4, 9, 2].
                            val main = categoryIds.first()
                            val others = categoryIds.drop(1)
                            DataManager.setSelectedCategories(listOf(main) + others)
                            // When no first item is found, nothing below runs: no feed reset, no
                            // subscribe and no mode change.
                            WordBitItemManager.getFirstItem()?.also {
                                WordBitItemManager.setItem(it)
                                DailyFeedManager.resetFeed(false)
                                withContext(Dispatchers.Main) {
                                    subscribeCategory(BaseItemController.Move.CURRENT)
                                }
                                // Before forcing "quiz" for an exam item, the current mode is
                                // saved under BFR_STUDY_MODE (unless it is already "quiz") so a
                                // later non-exam selection can restore it.
                                if(it.type == Item3.TYPE.EXAM){
                                    SettingDataManager.apply {
                                        if (getStudyMode() != "quiz") SharedPreferenceManager.putString2("BFR_STUDY_MODE", getStudyMode())
                                        setStudyMode("quiz", false)
                                        EventBus.getDefault().post(ModeChangeEvent())
                                    }
                                }else{
                                    SettingDataManager.apply {
                                        // Falls back to the current mode when nothing was saved,
                                        // then removes the key so the saved mode is restored only
                                        // once. Example: "word" mode plus an exam item saves
                                        // "word" and switches to quiz; a later non-exam item
                                        // restores "word" and clears the key.
                                        val lastMode = SharedPreferenceManager.get("BFR_STUDY_MODE", getStudyMode())
                                        setStudyMode(lastMode)
                                        SharedPreferenceManager.getPrefs().edit().remove("BFR_STUDY_MODE").apply()
                                        EventBus.getDefault().post(ModeChangeEvent())
                                    }
                                }
                                withContext(Dispatchers.Main) {

                                    // The dim overlay is shown only when the selection reports
                                    // alreadyProgress.
                                    if (!categoryResult.alreadyProgress) {
                                        return@withContext
                                    }
                                    // The overlay stays up for about one second; the view can be
                                    // destroyed during the delay, hence the _binding check before
                                    // touching it again.
                                    binding.fieldDim.visibility = View.VISIBLE
                                    delay(1000)
                                    if (_binding == null) return@withContext
                                    binding.fieldDim.onThrottleClick {
                                        binding.fieldDim.visibility = View.GONE
                                    }
                                    binding.fieldDim.visibility = View.GONE
                                }
                            }
                        }
                        is SelectCategoryResult.LearnLevel -> {
                            // The id is stored as text before the feed refresh and the learn-level
                            // subscribe, so both read the new level.
                            DataManager.setLearnLevelId(categoryResult.selectedId.toString())
                            DailyFeedManager.getInstance().refreshFeed(false)
                            withContext(Dispatchers.Main) {
                                subscribeLearnLevel(BaseItemController.Move.CURRENT)
                            }
                        }
                        // Null covers a missing intent or a missing "result" extra; nothing is
                        // changed.
                        null -> {}
                    }
                }
            }
        }

        // Same handling as the launcher above; launchSelectCategory uses this one only for the
        // Hanja category screen.
        categoryActivityContract = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 결과 데이터에서 카테고리 ID 가져오기
                val categoryResult = if (Build.VERSION.SDK_INT >= 33) {
                    result.data?.getParcelableExtra("result", SelectCategoryResult::class.java)
                } else {
                    result.data?.getParcelableExtra<SelectCategoryResult>("result")
                }

                lifecycleScope.launch (Dispatchers.IO){
                    when (categoryResult) {
                        is SelectCategoryResult.Study -> {
                            val categoryIds = categoryResult.categoryIds
                            val main = categoryIds.first()
                            val others = categoryIds.drop(1)
                            DataManager.setSelectedCategories(listOf(main) + others)
                            WordBitItemManager.getFirstItem()?.also {
                                WordBitItemManager.setItem(it)
                                DailyFeedManager.resetFeed(false)
                                withContext(Dispatchers.Main) {
                                    subscribeCategory(BaseItemController.Move.CURRENT)
                                }
                                if(it.type == Item3.TYPE.EXAM){
                                    SettingDataManager.apply {
                                        if (getStudyMode() != "quiz") SharedPreferenceManager.putString2("BFR_STUDY_MODE", getStudyMode())
                                        setStudyMode("quiz", false)
                                        EventBus.getDefault().post(ModeChangeEvent())
                                    }
                                }else{
                                    SettingDataManager.apply {
                                        val lastMode = SharedPreferenceManager.get("BFR_STUDY_MODE", getStudyMode())
                                        setStudyMode(lastMode)
                                        SharedPreferenceManager.getPrefs().edit().remove("BFR_STUDY_MODE").apply()
                                        EventBus.getDefault().post(ModeChangeEvent())
                                    }
                                }
                                withContext(Dispatchers.Main) {

                                    if (!categoryResult.alreadyProgress) {
                                        return@withContext
                                    }
                                    binding.fieldDim.visibility = View.VISIBLE
                                    delay(1000)
                                    if (_binding == null) return@withContext
                                    binding.fieldDim.onThrottleClick {
                                        binding.fieldDim.visibility = View.GONE
                                    }
                                    binding.fieldDim.visibility = View.GONE
                                }
                            }
                        }
                        is SelectCategoryResult.LearnLevel -> {
                            DataManager.setLearnLevelId(categoryResult.selectedId.toString())
                            DailyFeedManager.getInstance().refreshFeed(false)
                            withContext(Dispatchers.Main) {
                                subscribeLearnLevel(BaseItemController.Move.CURRENT)
                            }
                        }
                        null -> {}
                    }
                }
            }
        }

        // Loads the current item by category or by learn level, depending on the stored edited
        // type.
        subscribeCurrent()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        // Returns the binding inflated in onCreate.
        mBaseView = binding.root
        return binding.root
    }

    /**
     * Any exception while releasing the quiz container or destroying the result view is swallowed,
     * so teardown continues.
     */
    override fun onDestroy() {
        CLog.e("onDestory")
        super.onDestroy()
        try{
            mQuizBlock.mContainer.release()
            mResultBlock3.resultView.destroy()
        }catch (ex : Exception){

        }
    }

    override fun onDestroyView() {
        CLog.e("onDestoryView")
        super.onDestroyView()
        // Cleared so the view tree is not held after the view is gone; later code must go through
        // _binding or check it.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, which reloads user data, refreshes the item controller and shows
        // the quiz background again.
        mPresenter.resetQuiz()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.resetUserData()
        mItemController.refresh()
        CLog.e("onResume")
        showQuizUi(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CLog.e("onViewCreated")
        // The handler discards any throwable, so a failure in the install-date lookup or the
        // review call ends this coroutine without crashing the app.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { ctx, throwable -> }) {
            // flowWithLifecycle pauses collection below STARTED, and collectLatest cancels a
            // running check if a new value arrives.
            correctCount.map { it >= 3 }
                .distinctUntilChanged()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .flowOn(Dispatchers.IO)
                .collectLatest { shouldRequestReview ->
                    // 앱 설치 후 3일이 경과했는지 확인
                    fun getDaysSinceInstallation(context: Context): Long {
                        val packageManager = context.packageManager
                        val packageName = context.packageName
                        val installTime = Extensions.getPackageInfoCompat(packageManager, packageName, 0).firstInstallTime
                        val installDate = Instant.ofEpochMilli(installTime).atZone(ZoneId.systemDefault()).toLocalDate()
                        val currentDate = LocalDate.now()
                        // Counts calendar days between local dates, not 24-hour periods: an
                        // install late yesterday already gives 1.
                        return ChronoUnit.DAYS.between(installDate, currentDate)
                    }
                    val daysSinceInstallation = getDaysSinceInstallation(requireContext())
                    // The preference defaults to true, so the prompt stays allowed until the first
                    // launch. Example: 2 days since install fails the check even with 3 correct
                    // answers; 3 days passes it.
                    val canRequest = daysSinceInstallation >= 3 && SharedPreferenceManager.getBoolean("SHOULD_REQUEST_REVIEW", true)
                    if (canRequest && shouldRequestReview) {
                        val manager = ReviewManagerFactory.create(requireContext())
                        with(manager) {
                            // requestReview suspends until Play returns a ReviewInfo, which
                            // launchReview then uses to show the flow over the activity.
                            launchReview(requireActivity(), requestReview())
                        }
                        // Written after the launch call, so later threshold crossings skip the
                        // prompt.
                        SharedPreferenceManager.putBoolean2("SHOULD_REQUEST_REVIEW", false)
                    }
                }
        }
    }

    fun initView() {

    }

    /**
     * Receives results from HanjaCategoryActivity; selectCategoryActivityContract receives results
     * from SelectCategoryActivity.
     */
    private lateinit var categoryActivityContract: ActivityResultLauncher<Intent>
    private lateinit var selectCategoryActivityContract: ActivityResultLauncher<Intent>

    /**
     * Waits until both the fragment and its view lifecycle are RESUMED before launching; the
     * custom fade animation applies only on the Hanja path.
     */
    fun launchSelectCategory(withAnimation : Boolean = false) {
        lifecycleScope.launch {
            lifecycle.withResumed {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.lifecycle.withResumed {
                        if(AppManager.constants.isHanjaApp) {
                            val intent = Intent(requireContext(), HanjaCategoryActivity::class.java)
                            if (withAnimation) {
                                val animation = ActivityOptionsCompat.makeCustomAnimation(
                                    requireContext(),
                                    R.anim.fade_in,
                                    R.anim.fade_out
                                )
                                categoryActivityContract.launch(intent, animation)
                            } else {
                                categoryActivityContract.launch(intent)
                            }
                        }else{
                            val intent = Intent(requireContext(), SelectCategoryActivity::class.java)
                            selectCategoryActivityContract.launch(intent)
                        }
                    }
                }
            }
        }
    }

    fun subscribeItem(move: BaseItemController.Move) {
        mItemController.subscribeItem(move)
    }

    fun subscribeCategory(move: BaseItemController.Move) {
        mItemController.subscribeCategory(move)
    }

    fun subscribeLearnLevel(move: BaseItemController.Move) {
        mItemController.subscribeLearnLevel(move)
    }

    /**
     * Binds the controller to this fragment, then moves to the next item in whichever mode,
     * category or learn level, the stored edited type selects.
     */
    fun subscribeNext() {
        mItemController.ensureFragment(this)
        if(DataManager.getEditedType() == EditedItems.Type.categoryType()) {
            subscribeCategory(BaseItemController.Move.NEXT)
        }else{
            subscribeLearnLevel(BaseItemController.Move.NEXT)
        }
    }

    fun subscribeCurrent() {
        mItemController.ensureFragment(this)
        if(DataManager.getEditedType() == EditedItems.Type.categoryType()) {
            subscribeCategory(BaseItemController.Move.CURRENT)
        }else{
            subscribeLearnLevel(BaseItemController.Move.CURRENT)
        }
    }

    @Deprecated("")
    fun showQuizUi(showQuizUi: Boolean) {
        // Only toggles the quiz block's background visibility.
        mQuizBlock.setBackgroundVisible(showQuizUi)
    }

    /**
     * Returns early once the tooltip has been shown three times. Otherwise it keeps the category
     * badge in step with the stored count, and when the main screen count is above 10 it shows the
     * guide for five seconds and stores an incremented count.
     */
    fun showCategoryTooltip() {
        lifecycleScope.launch {
            CLog.e("showCategoryTooltip")
            var tooltipShowCount = SharedPreferenceManager.getInt("TOOLTIP_SHOW_COUNT", 0)
            val mainShowCount = SharedPreferenceManager.getInt("MAIN_SHOW_COUNT", 0)

            if(tooltipShowCount >= 3) return@launch
            lifecycleScope.launch {
                // Emits the count read above, then each new value of "TOOLTIP_SHOW_COUNT";
                // awaitClose unregisters the listener when collection stops.
                callbackFlow {
                    val pref = SharedPreferenceManager.getPrefs()
                    val listener = SharedPreferences.OnSharedPreferenceChangeListener { pref, key ->
                        when (key) {
                            "TOOLTIP_SHOW_COUNT" -> {
                                // Also updates the outer variable, so the check below can see a
                                // change made while this flow runs.
                                tooltipShowCount = pref.getInt(key,0)
                                trySend(pref.getInt(key,0))
                            }
                        }
                    }
                    pref.registerOnSharedPreferenceChangeListener(listener)
                    trySend(tooltipShowCount)
                    awaitClose { pref.unregisterOnSharedPreferenceChangeListener(listener) }
                }.distinctUntilChanged()
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .flowOn(Dispatchers.IO)
                    .collectLatest { count ->
                        binding.fieldQuiz.containerQuizContent.categoryBadge.visibility = if(count < 3){
                            View.VISIBLE
                        }else{
                            View.GONE
                        }
                    }
            }
            CLog.e("mainShowCount : $mainShowCount, tooltipShowCount : $tooltipShowCount")
            CLog.d("SDSSD", "조건 ${mainShowCount > 10 && tooltipShowCount < 3} ")
            // Example: main count 11 and tooltip count 2 pass the check; the guide appears and the
            // stored count becomes 3, so later calls return early.
            if(mainShowCount > 10 && tooltipShowCount < 3){
                binding.fieldQuiz.containerQuizContent.fieldCategoryGuide.visibility = View.VISIBLE
                SharedPreferenceManager.putInt2("TOOLTIP_SHOW_COUNT", tooltipShowCount + 1)
                delay(5000)
                // Uses safe calls because the view may have been destroyed during the five-second
                // delay.
                _binding?.fieldQuiz?.containerQuizContent?.fieldCategoryGuide?.visibility = View.GONE
            }
        }
    }
}
