/*
 * Runs the main learning screen. It shows one inner card fragment for the current item, keeps the
 * favourite, level, category, position and repeat controls in step with that item, and drives a
 * bottom-sheet cover whose peek height is measured from the card. An item arrives through
 * updateContent, which stores mItem, refreshes the controls and calls updateInnerFragment. That
 * call goes to applyFragment, which either updates the card already in the container or replaces
 * it. A replacement commit then calls setCover, unless the screen is in popup mode. EventBus
 * events, the navigator's slide callbacks and the category activity results feed back into the
 * same methods. The view binding exists only from onCreateView until onDestroy, so delayed code
 * checks _binding first. Several tutorial hints read counters in SharedPreferences to limit how
 * many times they appear.
 */
package lib.wordbit.learning

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.permission.NotiPermissionGuideView
import lib.page.core.permissions.CommonPermissionBottomSheetDialog
import lib.page.core.ui.slidetounlock.ISimpleSlideListener
import lib.page.core.unlock.UnlockUiBinder
import lib.page.core.unlock.UnlockUiPolicy
import lib.page.core.user.UserBindingAdapter
import lib.page.core.user.UserContent
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions
import lib.wordbit.AppManager
import lib.wordbit.BaseItemController.Move
import lib.wordbit.ItemFragment
import lib.wordbit.LearnLevelButtons
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.aichatbot.AiActivity
import lib.wordbit.category.DialogCategory
import lib.wordbit.category.SelectCategoryResult
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemData3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentLearnBinding
import lib.wordbit.delivery.matching.DialogMatchPicker
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.events.GuideEvent
import lib.wordbit.events.HanjaSettingsEvent
import lib.wordbit.events.PreviewMatchEvent
import lib.wordbit.games.animateButtons
import lib.wordbit.games.launchChooseGame
import lib.wordbit.hanja.HanjaSetting
import lib.wordbit.learning.contentlist.DialogContentList2
import lib.wordbit.learning.inner.BaseInnerFragment
import lib.wordbit.learning.inner.ExamFragment
import lib.wordbit.learning.inner.HanjaFragment
import lib.wordbit.learning.inner.HanjaImageFragment
import lib.wordbit.learning.inner.PatternFragment
import lib.wordbit.learning.inner.SentenceFragment
import lib.wordbit.learning.inner.Word2Fragment
import lib.wordbit.learning.inner.WordFragment
import lib.wordbit.learning.inner.WordImageFragment
import lib.wordbit.lockservice.CongratulationReceiver
import lib.wordbit.popup.DialogExamGuide
import lib.wordbit.popup.DialogGoogleBackupRemind
import lib.wordbit.popup.DialogRequestModalOverlay
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.UiUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ISimpleSlideListener so that the navigator's slider can report start, finish and
 * cancel to onSlideChange; onCreateView registers this fragment as that listener.
 */
class LearnFragment : ItemFragment(), ISimpleSlideListener {

    /**
     * Set in onCreateView and cleared in onDestroy. Posted runnables and coroutines that may
     * outlive the view test this field before touching views.
     */
    var _binding: FragmentLearnBinding? = null
    /**
     * Throws a NullPointerException outside the window between onCreateView and onDestroy, so any
     * callback that can run late must check _binding first.
     */
    val binding get() = _binding!!
    /**
     * Registered by initResultLauncher during onViewCreated. Only a RESULT_OK result does
     * anything: it shows the save toast.
     */
    lateinit var activityResultLauncher : ActivityResultLauncher<Intent>
    /**
     * Registered in onCreate. A RESULT_OK result goes to onCreateSelectCategory on the IO
     * dispatcher and then to the notification permission request.
     */
    lateinit var selectCategoryActivityContract: ActivityResultLauncher<Intent>
    /**
     * The same flow as selectCategoryActivityContract, except that the result is handed to
     * startStudy.
     */
    lateinit var hanjaCategoryActivityContract: ActivityResultLauncher<Intent>
    var requestModalOverlay: DialogRequestModalOverlay? = null
        private set
    var permissionDialog: CommonPermissionBottomSheetDialog? = null
    /**
     * Taken from the cover layout in onCreateView and null before then, which is why every use
     * goes through the safe-call operator.
     */
    var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Bound to the level button row in onCreateView; updateContent then gives it each new item.
     */
    var learnLevelButtons: LearnLevelButtons? = null
    /**
     * Read from ARG_FROM_POPUP in onCreateView and forced to true by setPopupMode. While it is
     * true, replaceFragment skips setCover, onResume skips refresh and updateRepeat returns at
     * once.
     */
    var fromPopup = false
    /**
     * startFlipAnimation cancels the previous job before it launches a new one, so only one flip
     * tutorial sequence runs at a time.
     */
    var flipJob: Job? = null
    /**
     * A preference key. setTextTodayCount reads the "+" count stored under it, and a finished
     * slide removes it.
     */
    val learnedUntil = "KEY_LEAREND_UNTILL"
    var wasRestrict = false

    /**
     * Registered as a property initializer, so it exists from construction, before the fragment is
     * started, as the Activity Result API requires.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        if (result) {
            EventLogger.sendEventLog("onboarding_noti_allow")
        } else {
            EventLogger.sendEventLog("onboarding_noti_disallow")
        }
        // Stored on both outcomes. startFlipAnimation waits for this flag, so the flip guide can
        // appear after the first answer, whatever that answer was.
        SharedPreferenceManager.putBoolean("ONE_TIME_ALARM_REQUEST_DONE", true)

        //퍼미션 요청이 끝나면 권한 안내를 숨긴다.
        val mainActivity = activity as? MainActivity
        // Hides the two guide views that categorySelAfterNotiRequest showed just before it
        // launched the request.
        mainActivity?.binding?.let { notiPermissionGuideView ->
            NotiPermissionGuideView.hideBoth(notiPermissionGuideView.fieldNotiHelper,notiPermissionGuideView.fieldNotiBottomHelper)
        }
    }

    /**
     * Starts at 1. onViewCreated maps each value through ReviewCountCheck and passes the results
     * to ReviewPromptAction. Being a StateFlow, it does not emit again when the same number is set
     * twice.
     */
    val studyCount = MutableStateFlow<Int>(1)

    // 바텀시트 상태 콜백
    val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Keeps the navigator in line with the sheet. A hidden sheet switches the navigator theme
        // off. Expanded, collapsed and settling states switch it on and enable prev/next.
        override fun onStateChanged(bottomsheet: View, newState: Int) {
            CLog.w("onStateChange: Visible :: ${binding?.layoutCover?.root?.visibility == View.VISIBLE}")
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    CLog.e("newState : STATE_HIDDEN")
                    binding?.learnNavigator?.setNavTheme(false)
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // An expanded sheet is set straight back to collapsed, so the cover never
                    // stays fully open.
                    mBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    CLog.e("newState : STATE_EXPANDED")
                    binding?.learnNavigator?.setPrevNextEnable(true)
                    binding?.learnNavigator?.setNavTheme(true)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    mBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    CLog.e("newState : STATE_EXPANDED")
                    binding?.learnNavigator?.setPrevNextEnable(true)
                    binding?.learnNavigator?.setNavTheme(true)
                }
                BottomSheetBehavior.STATE_SETTLING -> {
                    CLog.w("newState : STATE_SETTILING")
                    binding?.learnNavigator?.setNavTheme(true)
                    binding?.learnNavigator?.setPrevNextEnable(true)
                }
                // A half-expanded state is only logged; the navigator keeps whatever theme and
                // enable state it already had.
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    CLog.e("newState : STATE_HALF_EXPANDED")
                }
            }
        }

        // Only logs the slide offset; dragging changes no view state.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            CLog.e(
                "newState : onSlide  " + slideOffset
                        + ", bottomShit : " + bottomSheet.isEnabled
                        + ", dragable : $" + mBottomSheetBehavior?.isDraggable.toString()
            )
        }
    }

    /**
     * Starts true once the guide has been counted five or more times. The first "category_show"
     * event sets it to true, so one fragment instance animates the guide at most once.
     */
    var categoryGuideShow = SharedPreferenceManager.getInt(MainActivity.categoryGuideCountKey, 0) >= 5

    /**
     * Delivered on the main thread because the handler changes view visibility and starts
     * animations. onCreateView registers for it and onDestroy unregisters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionGuideEvent(event: GuideEvent) {
        CLog.e("Event : " + event.eventStr)
        if (event.eventStr == "category_show") {
            // The guide is hidden if it has already run in this instance or if the stored count
            // had reached 5 when the field was initialised.
            if (categoryGuideShow) {
                binding?.fieldCategoryGuide?.visibility = View.GONE
            } else {
                categoryGuideShow = true
                val showCount = SharedPreferenceManager.getInt(MainActivity.categoryGuideCountKey, 0)
                // For example, a stored count of 4 shows the guide once more and stores 5; the
                // next fragment instance then starts with categoryGuideShow true and never shows
                // it.
                if (showCount < 5) {
                    // 한자 모드
                    if (AppManager.getAppConfig().hanjaMode) {
                        binding?.textCategoryTooltip?.setText(R.string.hanja_tooltip_str)
                    }

                    binding?.fieldCategoryGuide?.visibility = View.VISIBLE
                    EventLogger.sendEventLog("show_category_guide")
                    // Moves the guide from 20 px above down to its place. With REVERSE mode and
                    // repeatCount 10 it plays 11 half-second passes, about 5.5 s, before
                    // onAnimationEnd hides it.
                    val anim = TranslateAnimation(0f, 0f, -20f, 0f)
                    anim.duration = 500
                    anim.repeatMode = Animation.REVERSE
                    anim.repeatCount = 10
                    binding?.fieldCategoryGuide?.startAnimation(anim)
                    // The count is raised as soon as the guide starts, so a guide that is closed
                    // early still counts as shown.
                    SharedPreferenceManager.putInt(MainActivity.categoryGuideCountKey, showCount + 1)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}
                        override fun onAnimationEnd(animation: Animation?) {
                            binding?.fieldCategoryGuide?.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {}
                    })

                }
            }

        } else if (event.eventStr == "category_clicked") {
            CLog.e("JDI Clicked")
            try {
                // Any exception from cancelling is swallowed, so the guide is hidden on the next
                // line either way.
                binding?.fieldCategoryGuide?.animation?.cancel()
            } catch (e: Exception) {

            }
            binding?.fieldCategoryGuide?.visibility = View.GONE
        }
    }

    /**
     * The card is reused only when the container already holds an added fragment of exactly this
     * class; a subclass does not count. A reused card gets the item through updateContent, with no
     * transaction, so replaceFragment's commit callback does not run.
     */
    private fun applyFragment(mClass: Class<*>, mItem: Item3) {
        val fragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
        if (fragment != null && fragment.javaClass == mClass && fragment.isAdded) {
            (fragment as? BaseInnerFragment)?.updateContent(mItem)
        } else {
            createNewFragment(mClass, mItem)
        }
    }

    /**
     * The isAssignableFrom checks run in order and the first match wins. A class that matches none
     * of them leaves the container as it was.
     */
    private fun createNewFragment(mClass: Class<*>, mItem: Item3) {
        if (WordFragment::class.java.isAssignableFrom(mClass)) {
            replaceFragment(WordFragment.newInstance(mItem))
        } else if (WordImageFragment::class.java.isAssignableFrom(mClass)) {
            replaceFragment(WordImageFragment.newInstance(mItem))
        } else if (SentenceFragment::class.java.isAssignableFrom(mClass)) {
            replaceFragment(SentenceFragment.newInstance(mItem))
        } else if (ExamFragment::class.java.isAssignableFrom(mClass)) {
            replaceFragment(ExamFragment.newInstance(mItem))
        } else if (PatternFragment::class.java.isAssignableFrom(mClass)) {
            replaceFragment(PatternFragment.newInstance(mItem))
        } else if (HanjaFragment::class.java.isAssignableFrom(mClass)) {
            replaceFragment(HanjaFragment.newInstance(mItem))
        } else if(HanjaImageFragment::class.java.isAssignableFrom(mClass)){
            replaceFragment(HanjaImageFragment.newInstance(mItem))
        } else if(Word2Fragment::class.java.isAssignableFrom(mClass)){
            replaceFragment(Word2Fragment.newInstance(mItem))
        }
    }

    /**
     * commitAllowingStateLoss lets the swap go through even after state has been saved.
     * runOnCommit calls setCover only once the new card is in place, so the peek can be measured
     * from it, and skips it in popup mode.
     */
    private fun replaceFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(binding.fragmentContainer.id, fragment)
            .runOnCommit {
                if (!fromPopup) {
                    setCover()
                }
            }
            .commitAllowingStateLoss()
    }

    private fun initListener() {
        // Stores the new favourite state first, then copies the returned value onto both the
        // bottom-sheet button and the popup button so they always agree. Nothing happens when
        // mItem is null.
        fun actionFavorite() {
            mItem?.let {
                // 데이터 먼저 업데이트
                val selected = EditedDataManager.toggleFavorite(it)
                // UI 업데이트
                UiUtil.playClickAnimation(binding.buttonFavorite)
                binding.buttonFavorite.isSelected = selected
                binding.popupFavorite.isSelected = selected

                if (selected) {
                    ToastUtil2.messageTop(R.string.bookmark_saved, Toast.LENGTH_SHORT)

                    // Counts are read off the main thread; more favourites than the total bring up the
                    // backup reminder.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Both counts are read on the IO dispatcher. The result switches back to
                        // Main before the reminder check, because that check may show UI.
                        val favoriteCount = EditedDataManager.getFavoriteCount()
                        val totalCount = DataManager.getTotalCount()

                        withContext(Dispatchers.Main) {
                            CLog.v("favorite : $favoriteCount / $totalCount")
                            remindGoogleBackupIfNeeded(favoriteCount, totalCount)
                        }
                    }
                } else {
                    ToastUtil2.messageTop(R.string.bookmark_delete, Toast.LENGTH_SHORT)
                }
            }
        }

        // 게임 풀기
        ViewExtensions.onThrottleClick(binding.btnPlayGame) { view ->
            EventLogger.sendEventLog("click_to_games")

            // Tapping the game button also hides the tooltip that showTooltipThenHide may have
            // left on screen.
            binding.tooltip.visibility = View.GONE

            view.context.launchChooseGame()
        }
        // Opens the match picker. Its dismiss callback chooses between posting a preview event and
        // opening the review game.
        ViewExtensions.onThrottleClick(binding.btnMatchGame) {
            val matchDialog = DialogMatchPicker()
            matchDialog.setOnDismissIndex { type ->
                when(type){
                    DialogMatchPicker.TYPE.TYPE_PREV_MATCH -> {
                        EventLogger.sendEventLog("prev_match_from_user")
                        // Posts PreviewMatchEvent(true) on the default EventBus and leaves the
                        // handling to its subscribers.
                        EventBus.getDefault().post(PreviewMatchEvent(true))
                    }
                    DialogMatchPicker.TYPE.TYPE_REVIEW_MATCH -> {
                        SharedPreferenceManager.putInt("SHOW_GAME_DIALOG_POPUP_COUNT", 15)

                        val listData = DataManager.getMatchHistory()
                        //기록이 있을 경우만 복습화면으로 넘어감.
                        if(!listData.isNullOrEmpty()){
                            try {
                                EventLogger.sendEventLog("match_from_user")
                                // Starts the game from the picker dialog's own activity. Any
                                // failure is printed and recorded in Crashlytics instead of
                                // crashing the click.
                                val intent = Intent(matchDialog.activity, MatchingGameActivity::class.java)
                                intent.putExtra("from_icon",true)
                                matchDialog.startActivity(intent)
                            }catch (e:Exception){
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }else{
                            EventLogger.sendEventLog("match_empty_msg_from_main")
                            ToastUtil2.message(R.string.matching_game_history_empty_msg, Toast.LENGTH_LONG)
                        }
                    }
                }
            }
            matchDialog.show(childFragmentManager, "MatchPicker")
        }
        // 팝업 > 좋아요
        ViewExtensions.onThrottleClick(binding.popupFavorite) {
            actionFavorite()
        }
        // 바텀시트 > 좋아요
        ViewExtensions.onThrottleClick(binding.buttonFavorite) {
            actionFavorite()
        }
        // Adds the state callback to the behaviour created in onCreateView; onDestroy removes it
        // again.
        mBottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        // 카테고리 설정
        ViewExtensions.onThrottleClick(binding.groupCategory) {
            // Storing 3 reaches the cap in showCategoryTooltip, so once the category pill has been
            // tapped that tooltip never shows again.
            SharedPreferenceManager.putInt("TOOLTIP_SHOW_COUNT", 3)
            binding.fieldCategoryGuide.visibility = View.GONE
            // While repeat mode is on, the category cannot change directly: the repeat-off dialog
            // appears first and its callback goes to LearnRepeatOffListener.
            if (DailyFeedManager.getInstance().isRepeatMode()) {
                DailyFeedManager.showRepeatOffDialog { LearnRepeatOffListener(this@LearnFragment).onRepeatOff() }
            } else {
                categoryDialogShow()
            }
        }
        // 카테고리 인덱스 클릭 >> 상단 바텀시트 보여주기
        ViewExtensions.onThrottleClick(binding.groupCategoryPosition) {
            (this.activity as? BaseActivity2)?.let {
                // The content list is shown only when the host is a BaseActivity2, and it gets
                // this fragment as its link back.
                DialogContentList2(it).withLearnFragment(this@LearnFragment).show()
            }
        }

        // 플레이 > 다시 풀기
        ViewExtensions.onThrottleClick(binding.btnRepeat) {
            onRepeatClick()
        }
        ViewExtensions.onThrottleClick(binding.btnStartAiChatbot) {
            EventLogger.sendEventLog("ai_chat_btn_main_click")
            val intent = Intent(requireContext(), AiActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Must run before a launch is attempted, since activityResultLauncher is lateinit. On
     * RESULT_OK it reads the user_content extra and shows the save toast while attached; any other
     * result code does nothing.
     */
    fun initResultLauncher() {
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if(result.resultCode == Activity.RESULT_OK) {
                val resultData = result.data
                resultData?.let {
                    val userContent = Extensions.getSerializableExtraCompat(
                        it,
                        "user_content",
                        UserContent::class.java
                    )
                }

                activity?.let {
                    ToastUtil2.messageTop(R.string.my_delivery_edit_save_toast, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * Opens the repeat settings dialog. The listener starts repeat mode, sends category setup to
     * the item controller, and redraws the repeat button on each update.
     */
    private fun onRepeatClick() {
        EventLogger.sendEventLog("action_click_repeat")

        (this.activity as? BaseActivity2)?.let { baseActivity2 ->
            DailyFeedManager.showRepeatSettingDialog(
                baseActivity2,
                object : DailyFeedManager.DialogRepeatSettingListener {
                    override fun onStartRepeatMode() {
                        DailyFeedManager.getInstance().startRepeat()
                    }

                    override fun onShowCategoryDialogFromSettings() {
                        mItemController.openCategorySetting()
                    }

                    override fun onUpdate() {
                        // Uses the same display rule as updateRepeat: while repeating, the button
                        // shows the repeat count and is selected; otherwise it is blank and
                        // unselected.
                        if (DailyFeedManager.getInstance().isRepeatMode()) {
                            val count = DailyFeedManager.getInstance().getRepeatCount()
                            binding.btnRepeat.text = count.toString()
                            binding.btnRepeat.isSelected = true
                        } else {
                            binding.btnRepeat.text = ""
                            binding.btnRepeat.isSelected = false
                        }
                    }
                })
        }
    }

    /**
     * Registers both category launchers here, while the fragment is still being created, as the
     * Activity Result API requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CLog.v("onCreate")
        // The instance hash goes with the event, so logs from separate fragment instances can be
        // told apart.
        EventLogger.sendEventLog("ai_chat_btn_main_show", bundleOf("fragment" to "learn", "hash" to hashCode().toString()))
        // ===============================================
        //  카테고리 선택
        // ===============================================
        selectCategoryActivityContract =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // From API 33 (TIRAMISU) the typed getParcelableExtra is used; older releases
                    // use the reified form. Both give null when the extra or the data intent is
                    // missing.
                    val selectCategoryResult: SelectCategoryResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.data?.getParcelableExtra("result", SelectCategoryResult::class.java)
                    } else {
                        result.data?.getParcelableExtra<SelectCategoryResult>("result")
                    }
                    // The selection is applied on the IO dispatcher. The permission step runs only
                    // for a non-null result and switches to Main, because it touches views and the
                    // launcher.
                    lifecycleScope.launch(Dispatchers.IO) {
                        onCreateSelectCategory(selectCategoryResult)
                        selectCategoryResult?.let {
                            withContext(Dispatchers.Main) {
                                categorySelAfterNotiRequest() //카테고리 선택한 이후에 권한 요청.
                            }
                        }
                    }
                }
            }

        // ===============================================
        //  한자 카테고리 선택
        // ===============================================
        hanjaCategoryActivityContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val selectCategoryResult: SelectCategoryResult? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getParcelableExtra("result", SelectCategoryResult::class.java)
                } else {
                    result.data?.getParcelableExtra<SelectCategoryResult>("result")
                }

                lifecycleScope.launch(Dispatchers.IO) {
                    // Same order as the plain category result: startStudy runs on IO first, then a
                    // non-null result leads to the permission request on Main.
                    startStudy(selectCategoryResult)
                    selectCategoryResult?.let {
                        withContext(Dispatchers.Main) {
                            categorySelAfterNotiRequest() //카테고리 선택한 이후에 권한 요청.
                        }
                    }
                }
            }
        }
    }

    //카테고리 선택하고 권한 요청.
    private fun categorySelAfterNotiRequest(){
        // Acts only when the host is MainActivity and no rationale is due. The inner check limits
        // it to API 33 and above, where POST_NOTIFICATIONS is a runtime permission.
        val mainActivity = activity as? MainActivity
        if (mainActivity != null && !ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.POST_NOTIFICATIONS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                EventLogger.sendEventLog("onboarding_notiguide_show")
                val notiPermissionGuideView =  mainActivity.binding
                NotiPermissionGuideView.showForManufacturer(notiPermissionGuideView.fieldNotiHelper,notiPermissionGuideView.fieldNotiBottomHelper)
                // The guide views are shown before the launch. A launch failure is recorded rather
                // than thrown, which leaves the guides visible.
                try {requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)} catch (t:Throwable){FirebaseCrashlytics.getInstance().recordException(t)}
            }
        }
    }


    /**
     * Registration is guarded because the view can be rebuilt while the fragment, and so its
     * EventBus registration, lives on; unregistering happens only in onDestroy.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Read on every view creation; setPopupMode can still switch the fragment to popup mode
        // later.
        fromPopup = arguments?.getBoolean(ARG_FROM_POPUP, false) ?: false

        _binding = FragmentLearnBinding.inflate(inflater, container, false)

        // The navigator gets the shared item controller and reports slider progress to
        // onSlideChange.
        binding.learnNavigator.setItemController(mItemController)
        binding.learnNavigator.setSliderListener(this)

        learnLevelButtons = LearnLevelButtons()
        learnLevelButtons?.bind(binding.fieldLearnlevelButtons)
        // BottomSheetBehavior.from throws unless the cover root sits in a CoordinatorLayout with a
        // bottom sheet behaviour.
        mBottomSheetBehavior = BottomSheetBehavior.from(binding.layoutCover.root)

        // Runs after mBottomSheetBehavior is set, so initListener can attach the state callback to
        // it.
        initListener()

        // Sets the first cover state before any card exists. In the cover tab the posted
        // measurement then reads mainBottom as 0.
        setCover()
        return binding.root
    }


    /**
     * Order matters here: theme, a clean child container, the first item load, the launcher, then
     * three view-scoped coroutines that stop with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyTheme()
        // 기존 프래그먼트 제거
        val transaction = childFragmentManager.beginTransaction()
        // Removes every child fragment restored from saved state, synchronously through commitNow,
        // so the first applyFragment builds a fresh card instead of reusing a restored one.
        for (fragment in childFragmentManager.fragments) {
            transaction.remove(fragment)
        }
        transaction.commitNowAllowingStateLoss()

        if (activity is MainActivity) {
            // Only when hosted by MainActivity does the fragment ask the controller for the
            // current item on its own.
            mItemController.loadItem(Move.CURRENT)
        }
        // 결과창 초기화
        initResultLauncher()
        showLearned()

        // The handler lets cancellation through and sends every other failure to Crashlytics
        // instead of crashing.
        viewLifecycleOwner.lifecycleScope.launch(
            CoroutineExceptionHandler { coroutineContext, throwable ->
                if (throwable is CancellationException) throw throwable
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        ) {
            viewLifecycleOwner.lifecycle.animateButtons(
                requireContext(),
                _binding?.btnPlayGame,
                _binding?.btnStartAiChatbot,
                _binding?.aiChatbotLottie,
                _binding?.aiChatbotButton,
                { shouldSwap: Boolean ->
                    runCatching {
                        val btn = binding.btnPlayGame
                        val scrTool = binding.tooltip
                        val scrIv13 = binding.imageView13

                        // 버튼을 오른쪽에 배치
                        if (shouldSwap) {
                            val scrBtnLp = btn.layoutParams as ConstraintLayout.LayoutParams
                            // Every horizontal anchor is cleared before one is set, so the button
                            // is pinned to the parent end only, never to both sides.
                            scrBtnLp.startToStart = ConstraintLayout.LayoutParams.UNSET
                            scrBtnLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            scrBtnLp.startToEnd = ConstraintLayout.LayoutParams.UNSET
                            scrBtnLp.endToStart = ConstraintLayout.LayoutParams.UNSET
                            scrBtnLp.bottomToBottom = binding.fieldLearnlevelButtons.root.id
                            btn.layoutParams = scrBtnLp

                            val scrToolLp = scrTool.layoutParams as ConstraintLayout.LayoutParams
                            scrToolLp.startToStart = ConstraintLayout.LayoutParams.UNSET
                            // The tooltip's end lines up with the button's end and its bottom sits
                            // on the button's top, so it follows the button to the right.
                            scrToolLp.endToEnd = btn.id
                            scrToolLp.bottomToTop = btn.id
                            scrTool.layoutParams = scrToolLp

                            val scrIv13Lp = scrIv13.layoutParams as ConstraintLayout.LayoutParams
                            // Moves imageView13 to 91% of its horizontal span, on the same side as
                            // the button; the left layout below uses 9%.
                            scrIv13Lp.horizontalBias = .91f
                            scrIv13.layoutParams = scrIv13Lp
                        }
                        // 버튼을 왼쪽에 배치
                        else {
                            val scrBtnLp = btn.layoutParams as ConstraintLayout.LayoutParams
                            scrBtnLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            scrBtnLp.endToEnd = ConstraintLayout.LayoutParams.UNSET
                            scrBtnLp.startToEnd = ConstraintLayout.LayoutParams.UNSET
                            scrBtnLp.endToStart = ConstraintLayout.LayoutParams.UNSET
                            scrBtnLp.bottomToBottom = binding.fieldLearnlevelButtons.root.id
                            btn.layoutParams = scrBtnLp

                            val scrToolLp = scrTool.layoutParams as ConstraintLayout.LayoutParams
                            // For the left placement the tooltip starts where the button starts,
                            // mirroring the right-side case above.
                            scrToolLp.startToStart = btn.id
                            scrToolLp.endToEnd = ConstraintLayout.LayoutParams.UNSET
                            scrToolLp.bottomToTop = btn.id
                            scrTool.layoutParams = scrToolLp

                            val scrIv13Lp = scrIv13.layoutParams as ConstraintLayout.LayoutParams
                            scrIv13Lp.horizontalBias = .09f
                            scrIv13.layoutParams = scrIv13Lp
                        }
                    }.onFailure {
                        if (it is CancellationException) throw it
                    }
                },
                {
                    // After the button animation ends, the tooltip routine runs with this
                    // coroutine scope.
                    CLog.v("animateButtons end")
                    showTooltipThenHide(this)
                }
            )
        }

        // The launch context is IO, so collect and ReviewPromptAction also run on IO; flowOn only
        // moves the stages before it.
        viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { coroutineContext, throwable ->
                if (throwable is CancellationException) throw throwable
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        )  {
            studyCount
                .onEach{
                    CLog.v("studyCount : $it")
                }
                .map { ReviewCountCheck()(it) }
                // 이전과 다른 값을 받았을 때만 필터링
                .distinctUntilChanged()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .flowOn(Dispatchers.IO)
                .collect{ _studyCount ->
                    CLog.v("studyCount collect : $_studyCount")
                    ReviewPromptAction(this@LearnFragment)(_studyCount)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { coroutineContext, throwable ->
                if (throwable is CancellationException) throw throwable
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        ) {
            // Same failure handling as the other launches; this stream reacts to changes of one
            // integer preference.
            val key = "CATEGORY_SORT_CLICK_COUNT"
            // Emits the stored count, then the count again each time it changes.
            callbackFlow { PreferenceChangeProducer(key)(this) }.map { PreferenceIntReader(key)(it!!) }
                .onEach{
                    CLog.v("$key : $it")
                }
                .onEach{
                    CLog.v("categorySortClickCount : $it")
                }
                .map { ReviewThresholdCheck()(it) }
                .distinctUntilChanged()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .flowOn(Dispatchers.IO)
                .collect { _categorySortCount ->
                    CLog.v("categorySortClickCount collect : $_categorySortCount")
                    // Runs on the IO dispatcher, like the studyCount collector.
                    ReviewPromptCopy(this@LearnFragment)(_categorySortCount)
                }
        }
    }

    /**
     * Mirrors two views for right-to-left layouts once the layout direction is resolved, then
     * applies ThemeManager colours and drawables to the screen.
     */
    fun applyTheme() {
        // RTL 언어 대응
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            // scaleX -1 flips the whole view around its centre, so the repeat button and category
            // guide face the other way under RTL.
            if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // 연습하기 버튼
                binding.btnRepeat.scaleX = -1f
                // 카테고리 Guide
                binding.fieldCategoryGuide.scaleX = -1f
            }
        } else {
            // Before the first layout the direction may not be resolved yet, so a one-shot
            // listener checks it on the next layout change.
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                    oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so the mirroring runs only once for this
                    // view.
                    v.removeOnLayoutChangeListener(this)
                    if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        // 연습하기 버튼
                        binding.btnRepeat.scaleX = -1f
                        // 카테고리 Guide
                        binding.fieldCategoryGuide.scaleX = -1f
                    }
                }
            })
        }

        //본문 배경색
        ThemeManager.isThemeEnabled()
        // Applied on every call, so calling applyTheme again after a theme change refreshes these
        // views.
        binding.bgLearning.background = ThemeManager.getContentBgDrawable()

        //cover
        binding.layoutCover.root.setBackgroundResource(ThemeManager.getCoverRes())

        // 텍스트 색
        binding.bubbleTodayCount.textBubbleTodayCount.setTextColor(ThemeManager.getModelHighlightColor())

        // 좋아요 색
        binding.buttonFavorite.setImageDrawable(ThemeManager.getFavoriteTintedDrawable())
        binding.popupFavorite.setImageDrawable(ThemeManager.getFavoriteTintedDrawable())

        // 카테고리 썸네일
        binding.imgCategory.setImageResource(ThemeManager.getSpinnerSelectorRes())
        binding.imgCategoryPosition.setImageResource(ThemeManager.getSpinnerSelectorRes())

        // 버튼
        binding.btnRepeat.setBackgroundResource(ThemeManager.getRepeatSelectorRes())
        binding.groupCategory.setBackgroundResource(ThemeManager.getCategoryPillBg())
        binding.groupCategoryPosition.setBackgroundResource(ThemeManager.getCategoryPillBg())

        // 카테고리 타이틀 색상 동적 변경
        val categoryColor = resources.getColor(
            if (ThemeManager.isDarkTheme())
                R.color.category_index_title_dark
            else
                R.color.category_index_title_light,
            null
        )
        binding.textCategory.setTextColor(categoryColor)
        binding.textCategoryPosition.setTextColor(categoryColor)
        binding.btnRepeat.setTextColor(categoryColor)
    }

    /**
     * Popup mode skips the controller refresh on resume.
     */
    override fun onResume() {
        super.onResume()

        if (!fromPopup) {
            mItemController.refresh()
        }
    }

    /**
     * Removes the sheet callback and the EventBus registration, then drops the binding; late posts
     * and coroutines see the null and stop.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 리스너 제거
        mBottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)

        EventBus.getDefault().unregister(this)
        _binding = null
    }

    /**
     * Start shows today's bubble above everything, finish unlocks the screen, and cancel hides the
     * bubble and restores the layer order.
     */
    override fun onSlideChange(slideState: ISimpleSlideListener.SLIDE_STATE) {
        when(slideState) {
            ISimpleSlideListener.SLIDE_STATE.STATE_START -> {
                // 학습결과 보여주기
                binding.bubbleTodayCount.root.visibility = View.VISIBLE
                // bringToFront puts the bubble over the cover and navigator. The cancel branch
                // brings the cover forward and then the navigator, so the navigator ends up on
                // top.
                binding.bubbleTodayCount.root.bringToFront()
                setTextTodayCount()
                UiUtil.showBubble(binding.bubbleTodayCount.onlyBubbleLayout, binding.bubbleTodayCount.fieldMyMemo, 0L)
                // The my-memo part of the bubble gets its on/off setting, default true, and the
                // host's user content when the host is a BaseActivity2.
                UserBindingAdapter.bind(binding.bubbleTodayCount.fieldMyMemo, SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myMemoBubbleKey,true),(activity as? BaseActivity2)?.mUserContent)
            }
            ISimpleSlideListener.SLIDE_STATE.STATE_FINISH -> { // 슬라이드를 다 풀었을때
                // Logged as a tap unlock when the unlock policy says so for this activity;
                // otherwise, including when the activity is null, it is logged as a slide unlock.
                CongratulationReceiver.stopLockCloseTimer()
                val activity = activity
                if (activity != null && UnlockUiPolicy.isTapUnlock(activity)) {
                    EventLogger.sendEventLog("action_tap_unlock")
                } else {
                    EventLogger.sendEventLog("action_slide_unlock")
                }
                // The next item is saved and the "+" key removed before the gate unlocks, so the
                // next bubble shows "+ 0" until something stores the key again.
                saveNextItem()

                SharedPreferenceManager.remove2(learnedUntil)

                if (activity != null) {
                    UnlockUiBinder.unlockGate(activity)
                }
            }
            ISimpleSlideListener.SLIDE_STATE.STATE_CANCEL -> { // 슬라이드를 안풀었을때
                binding.bubbleTodayCount.root.visibility = View.GONE
                UiUtil.hideBubble(binding.bubbleTodayCount.onlyBubbleLayout, binding.bubbleTodayCount.fieldMyMemo, 0L)
                binding.layoutCover.root.bringToFront()
                binding.learnNavigator.bringToFront()
            }
        }
    }

    /**
     * Delivered on the main thread. "show learned" redraws the level buttons; "show hanja" redraws
     * the open hanja card; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHanjaSettingEvent(event: HanjaSettingsEvent) {
        CLog.d("DEV_HANJA", "SETTINGS EVENT :: ${event.settingsType}")
        when (event.settingsType) {
            HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_LEARNED -> {
                showLearned()
            }
            // The open hanja card draws its hanja again, hidden or shown as now set.
            HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_HANJA -> {
                (childFragmentManager.findFragmentById(binding.fragmentContainer.id) as? HanjaFragment)?.let { card ->
                    card.mItem?.let { card.loadHanzi(it.content, card.NORMAL_HANJA_SIZE) }
                }
            }
            else -> {}
        }
    }

    /**
     * First queues ModalOverlayCheck, which runs once the fragment reaches RESUMED. Then it
     * handles the one-shot skip flag, stores the item and refreshes every control that depends on
     * it.
     */
    override fun updateContent(item: Item3?) {
        lifecycleScope.launch {
            lifecycle.withResumed(ModalOverlayCheck(this@LearnFragment, this))
        }

        // The flag is cleared before loadItem, so a nested updateContent call finds it false and
        // the skip happens only once; this call then goes on with the item it was given.
        if(SharedPreferenceManager.getBoolean("NO_ELEMENT_BEFORE" ,false)){
            SharedPreferenceManager.putBoolean("NO_ELEMENT_BEFORE", false) //처리했으니 제거해준다.
            mItemController.loadItem(Move.NEXT)
        }

        CLog.i("updateContent : " + item?.getItemId() + ", type : " + item?.getType() + ", uiType : " + item?.getItemData()?.displayType+", fromPopup : ")
        mItem = item

        mItem?.let { mItem ->
            // 좋아요, 레벨(학습완료 등) 버튼 데이터 갱신
            learnLevelButtons?.setItem(mItem)
            // The favourite state is read from the stored level data, so both buttons show the
            // saved state rather than a toggled one.
            val selected = EditedDataManager.hasLevel(EditedItems.Level.favoriteLevel(), mItem.getItemId())
            binding.buttonFavorite.isSelected = selected
            binding.popupFavorite.isSelected = selected

            // In the cover tab the cover stays visible and the card is updated either way; a
            // hidden sheet also disables prev/next. setCover then measures the peek again.
            if (AppManager.getCurrentTab() == "cover") {
                binding.layoutCover.root.visibility = View.VISIBLE
                if (mBottomSheetBehavior?.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    updateInnerFragment(mItem)
                } else {
                    binding.learnNavigator.setPrevNextEnable(false)
                    updateInnerFragment(mItem)
                }
                setCover()
            } else {
                // Outside the cover tab the cover is hidden; the card is still updated, but only a
                // replacing commit will call setCover.
                binding.layoutCover.root.visibility = View.GONE
                updateInnerFragment(mItem)
            }
            // 타이틀 (몇번째 카테고리 갱신)
            updateItemPosInfo(mItem)

            // 반복하기 정보
            updateRepeat()
        }
    }

    /**
     * A null item does nothing. Types not listed leave the current card in place.
     */
    fun updateInnerFragment(item: Item3?) {
        if(item == null) return

        when (item.getType()) {
            Item3.TYPE.WORD -> {
                // 한자 설정이 on 인 상태 일때, 한자 이미지, 한자 리딩 버전으로 업데이트
                if(!AppManager.getAppConfig().hanjaMode)
                    applyFragment(WordFragment::class.java, item)
                else{
                    // In hanja mode the display type decides the card; any display type other than
                    // these three falls back to WordFragment.
                    if(item.getItemData()?.displayType == ItemData3.hanjaDisplayType()){
                        applyFragment(HanjaFragment::class.java, item)
                    }else if(item.getItemData()?.displayType == ItemData3.hanjaImageDisplayType()){
                        applyFragment(HanjaImageFragment::class.java, item)
                    }else if(item.getItemData()?.displayType == ItemData3.word2DisplayType()){
                        applyFragment(Word2Fragment::class.java, item)
                    }else{
                        applyFragment(WordFragment::class.java, item)
                    }
                }
            }
            Item3.TYPE.ELEMENTRY -> {
                applyFragment(WordImageFragment::class.java, item)
            }
            Item3.TYPE.SENTENCE-> {
                applyFragment(SentenceFragment::class.java, item)
            }
            Item3.TYPE.PATTERN -> {
                applyFragment(PatternFragment::class.java, item)
            }
            Item3.TYPE.EXAM-> {
                applyFragment(ExamFragment::class.java, item)
            }
            Item3.TYPE.HANJA-> {
                applyFragment(HanjaFragment::class.java, item)
            }
            else -> {}
        }
    }

    /**
     * Posting "category_clicked" hides the guide through actionGuideEvent. Storing 5 makes later
     * fragment instances treat the guide as done.
     */
    fun categoryDialogShow(ignorePermission: Boolean = false, needStartActivity: Boolean = false) {
        EventLogger.sendEventLog("action_click_category")
        // 클릭 이벤트 발송
        EventBus.getDefault().post(GuideEvent("category_clicked"))
        // 카테고리 팝업 노출 카운트
        SharedPreferenceManager.putInt(MainActivity.categoryGuideCountKey, 5)

        lifecycleScope.launch {
            // Takes the first value of the view-owner LiveData. If the view is already gone, that
            // value is null and no dialog opens.
            viewLifecycleOwnerLiveData.asFlow().first()?.lifecycleScope?.launch {
                // true routes through showCategoryDialog, which waits for RESUMED; false opens the
                // dialog at once. Both end in showCategoryDialogInHanja.
                if (needStartActivity) {
                    showCategoryDialog()
                } else {
                    showCategoryDialogInHanja()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                runCatching { }
            }
        }
    }

    /**
     * withResumed suspends until the fragment is resumed and is cancelled with the fragment
     * lifecycle, so the dialog never opens while the fragment is in the background.
     */
    fun showCategoryDialog() {
        lifecycleScope.launch {
            lifecycle.withResumed {
                viewLifecycleOwner.lifecycleScope.launch {
                    showCategoryDialogInHanja()
                }
            }
        }
    }

    /**
     * The dialog is built only while attached to an activity; otherwise dialogCategory is null and
     * the show step does nothing.
     */
    private fun showCategoryDialogInHanja() {
        viewLifecycleOwner.lifecycleScope.launch {
            val dialogCategory = activity?.let { act ->
                var categoryManuallyChanged = false
                DialogCategory().apply {
                    setLearnLevelListener(LearnLevelSelectListener(this@LearnFragment))
                    setCategoryListener(object : DialogCategory.OkButtonCategoryListener {
                        // Marks that the user confirmed a category, then forwards to
                        // CategorySelectListener with a fresh BooleanRef and returns its answer to
                        // the dialog.
                        override fun onOkClicked(items: List<Int>): Boolean {
                            CLog.e("onSelected1 : 이번에 실행?")
                            categoryManuallyChanged = true
                            return CategorySelectListener(this@LearnFragment, kotlin.jvm.internal.Ref.BooleanRef()).onOkClicked(items)
                        }
                    })
                    // categoryManuallyChanged is captured by both this handler and the OK
                    // listener, so each dialog instance tracks its own confirmation.
                    onDismiss = { repeatFromBeginning ->
                        // 카테고리를 바꾼 뒤 처음부터 다시 시작하면 시험 가이드를 한 번만 보여준다.
                        if (categoryManuallyChanged && repeatFromBeginning
                            && !SharedPreferenceManager.getBoolean("IS_FIRST_POPUP_DIALOG_EXAM_GUIDE", false)
                        ) {
                            DialogExamGuide(act).show()
                            // The flag is written right after showing, so the exam guide appears
                            // at most once across launches.
                            SharedPreferenceManager.putBoolean("IS_FIRST_POPUP_DIALOG_EXAM_GUIDE", true)
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Showing happens in a separate launch on the same view scope.
                dialogCategory?.show(childFragmentManager, null)
            }
        }
    }

    /**
     * Fills the category title and the "position/count" pill. Category mode uses the item's own
     * category; level mode uses the level number and the stored level list.
     */
    fun updateItemPosInfo(item: Item3) {
        val manager = DataManager

        // 일반 카테고리
        if (manager.getType() == EditedItems.Type.categoryType()) {
            // The zero-based index counts from 1, as in level mode below.
            val index = WordBitItemManager.getItemPosition(item.getCategoryId(), item.getItemId()) + 1
            // A null icon name clears the drawable. An unknown name returns id 0, so nothing is
            // set and the previous icon stays; any lookup error is ignored.
            val resourceName = item.getCategory().getIconName()
            if(resourceName != null){
                try {
                    val drawableResourceId = resources.getIdentifier(
                        resourceName,
                        "drawable",
                        this.context?.packageName
                    )
                    if (drawableResourceId > 0) {
                        val icon = ResourcesCompat.getDrawable(
                            resources,
                            drawableResourceId,
                            this.context?.theme
                        )
                        // setCompoundDrawablesRelative uses the drawable's own bounds, so a 22 dp
                        // square is set first.
                        icon?.setBounds(0, 0, UiUtil.dpToPx(22), UiUtil.dpToPx(22))
                        binding.textCategory.setCompoundDrawablesRelative(icon, null, null, null)
                        binding.textCategory.compoundDrawablePadding = UiUtil.dpToPx(5)
                    }
                }catch (t:Throwable){
                }
            }else{
                binding.textCategory.setCompoundDrawablesRelative(null, null, null, null)
            }
            binding.textCategory.text = item.getCategory().getName()
            // Locale.US keeps ASCII digits. For example, zero-based position 2 in a 120-item
            // category reads "3/120".
            binding.textCategoryPosition.text = String.format(
                Locale.US,
                "%d/%d",
                index,
                item.getCategory().getItemCount()
            )
        } else {
            // Levels 1 to 4 and the favourite and wrong levels each get a title and icon. Any
            // other value keeps the default icon and a null title.
            val curCategoryType = manager.getCategoryLevel().toInt()
            var strCategoryName: String? = null
            var upperAnchorIcon = R.drawable.ic_learn_level_unknown_uncertain

            when (curCategoryType) {
                4 -> {
                    strCategoryName =
                        resources.getString(R.string.dialog_category_toplevel_unknown_uncertain_title)
                    upperAnchorIcon = R.drawable.ic_learn_level_unknown_uncertain
                }

                1 -> {
                    strCategoryName = resources.getString(R.string.dialog_category_toplevel_unknown_title)
                    upperAnchorIcon = R.drawable.ic_learn_level_unknown
                }

                2 -> {
                    strCategoryName = resources.getString(R.string.dialog_category_toplevel_uncertain_title)
                    upperAnchorIcon = R.drawable.ic_learn_level_uncertain
                }

                3 -> {
                    strCategoryName = resources.getString(R.string.dialog_category_toplevel_learned_title)
                    upperAnchorIcon = R.drawable.ic_learn_level_learned
                }

                EditedItems.Level.favoriteLevel() -> {
                    strCategoryName = resources.getString(R.string.favorite_text)
                    upperAnchorIcon = R.drawable.ic_learn_level_favorite
                }

                EditedItems.Level.wrongLevel() -> {
                    strCategoryName = resources.getString(R.string.wrong_text)
                    upperAnchorIcon = R.drawable.ic_learn_level_wrong
                }
            }

            val icon = ResourcesCompat.getDrawable(resources, upperAnchorIcon, this.context?.theme)
            icon?.setBounds(0, 0, UiUtil.dpToPx(22), UiUtil.dpToPx(22))
            binding.textCategory.setCompoundDrawablesRelative(icon, null, null, null)
            binding.textCategory.compoundDrawablePadding = UiUtil.dpToPx(5)

            // Only a positive level writes the texts; 0 or below leaves both texts as they were,
            // though the icon above has already changed. For example, level index 0 with 15 items
            // reads "1/15".
            if (curCategoryType > 0) {
                val curPosition =
                    manager.getLevelIndex()
                val count =
                    EditedDataManager.getLevelItems().size
                val curPositionStr = String.format(Locale.US, "%d/%d", (curPosition + 1), count)
                binding.textCategory.text = strCategoryName
                binding.textCategoryPosition.text = curPositionStr
            }
        }
    }

    /**
     * Popup mode leaves the button untouched. Repeat is offered only when enabled in settings and
     * in category mode; otherwise the button is hidden and repeat mode is switched off.
     */
    fun updateRepeat() {
        if (fromPopup) {
            return
        }
        if (SettingDataManager.isRepeatEnabled() && DataManager.getType() == EditedItems.Type.categoryType()) {
            binding.btnRepeat.visibility = View.VISIBLE
        } else {
            binding.btnRepeat.visibility = View.GONE
            DailyFeedManager.getInstance().setRepeatMode(false)
        }
        if (DailyFeedManager.getInstance().isRepeatMode()) {
            val count = DailyFeedManager.getInstance().getRepeatCount()
            binding.btnRepeat.text = count.toString()
            binding.btnRepeat.isSelected = true
        } else {
            binding.btnRepeat.text = ""
            binding.btnRepeat.isSelected = false
        }
    }

    // 한자 모드에서 학습완료 표시 설정에 따라 레벨 버튼과 좋아요 버튼을 숨긴다.
    fun showLearned() {
        // Only hanja mode is affected. When show-learned is true, the unknown, learned and
        // favourite buttons are hidden; outside hanja mode their visibility does not change.
        val showLearned = SharedPreferenceManager.getBoolean(HanjaSetting.getShowLearnedKey(), false)
        if (AppManager.getAppConfig().hanjaMode) {
            binding.fieldLearnlevelButtons.buttonUnknown.visibility = if (!showLearned) View.VISIBLE else View.GONE
            binding.fieldLearnlevelButtons.buttonLearned.visibility = if (!showLearned) View.VISIBLE else View.GONE
            binding.buttonFavorite.visibility = if (showLearned) View.GONE else View.VISIBLE
        }
    }

    /**
     * Hides the cover, navigator, guide, main group and side buttons, and shows the popup
     * favourite button on a plain content background. The sheet is hidden and the container's
     * bottom margin set to 0.
     */
    fun setPopupMode() {
        binding.layoutCover.root.visibility = View.GONE
        binding.learnNavigator.visibility = View.GONE
        binding.fieldCategoryGuide.visibility = View.GONE
        binding.bgLearning.setBackgroundColor(
            resources.getColor(
                if (ThemeManager.isDarkTheme())
                    R.color.bg_main_content_dark
                else
                    R.color.bg_main_content_light, null))

        binding.groupMain.visibility = View.GONE
        binding.btnRepeat.visibility = View.GONE
        binding.btnPlayGame.visibility = View.GONE
        binding.btnStartAiChatbot.visibility = View.GONE
        binding.popupFavorite.visibility = View.VISIBLE

        (binding.fragmentContainer.getLayoutParams() as ConstraintLayout.LayoutParams).bottomMargin = 0

        mBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        // Setting this last makes later commits, resumes and repeat updates skip their cover,
        // refresh and repeat work.
        fromPopup = true

        binding.tooltip.visibility = View.GONE
    }

    /**
     * In the cover tab the cover is shown and its peek measured later. In any other tab the cover
     * is hidden along with the sheet.
     */
    fun setCover() {
        val viewModelInstance = AppManager
        CLog.e("setCover : " + viewModelInstance.getCurrentTab())
        if (viewModelInstance.getCurrentTab() == "cover") {
            binding.layoutCover.root.visibility = View.VISIBLE
            // The handler lets cancellation through and silently drops any other error from this
            // launch.
            viewLifecycleOwner.lifecycleScope.launch( Dispatchers.Main + CoroutineExceptionHandler { coroutineContext, throwable ->
                if(throwable is CancellationException) throw throwable
            }){
                // The post runs on a later main-thread turn, so the guard checks the binding,
                // window attachment and view lifecycle again before measuring.
                binding.root.post {
                    if (_binding == null || !binding.root.isAttachedToWindow
                        || viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED)
                        return@post

                    CLog.e("Cover Post")
                    try {
                        val fragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
                        val bottom = (fragment as? BaseInnerFragment)?.mainBottom ?: 0
                        // 내부 프래그먼트 본문 아래부터 커버가 보이도록 peek 높이를 정한다.
                        val peek =
                            binding.root.height - (bottom + binding.textCategory.height + binding.fragmentContainer.top)
                        CLog.e(
                            "binding.root.height : " + binding.root.height
                                    + ", bottom : " + bottom
                                    + ", textBottom,Height : " + binding.textCategory.bottom + ", " + binding.textCategory.height
                                    + ", " + binding.fragmentContainer.top
                        )
                        // The peek is the height left below the card body, the category title and
                        // the container's top offset. For example, with root 1800, card bottom
                        // 900, title 60 and top 120, the peek is 720 px; the sheet then collapses
                        // to it.
                        mBottomSheetBehavior?.setPeekHeight(peek)
                        mBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            binding.layoutCover.root.visibility = View.GONE
            mBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    /**
     * Today's count, plus the "+" count stored under learnedUntil, which defaults to 0.
     */
    internal fun setTextTodayCount() {
        val manager = DataManager
        val intTodayCount = manager.getTodayCount().toInt()
        binding.bubbleTodayCount.textBubbleTodayCount.text = UiUtil.formatNumber(intTodayCount)
        var size = SharedPreferenceManager.getInt(learnedUntil, 0)
        val plusLearned = "+ " + UiUtil.formatNumber(size)
        binding.bubbleTodayCount.textBubbleUntillCount.text = plusLearned
    }

    /**
     * Capped by TOOLTIP_SHOW_COUNT at 3 and shown only after more than 10 main visits. For
     * example, with count 2 and 11 visits, it shows once, stores 3, and every later call stops at
     * the cap.
     */
    fun showCategoryTooltip() {
        lifecycleScope.launch{
            var tooltipShowCount = SharedPreferenceManager.getInt("TOOLTIP_SHOW_COUNT", 0)
            val mainShowCount = SharedPreferenceManager.getInt("MAIN_SHOW_COUNT", 0)
            CLog.e("tooltipShowCount : " + tooltipShowCount)

            // Tapping the category pill stores 3, which also ends the tooltip here for good.
            if (tooltipShowCount >= 3) return@launch

            lifecycleScope.launch{
                // The collector gets the count read above, wrapped in an IntRef.
                collectCategoryTooltip(kotlin.jvm.internal.Ref.IntRef().apply { element = tooltipShowCount })
            }
            // 메인페이지 재방문횟수 10 초과 일때
            if(10 < mainShowCount && tooltipShowCount < 3){
                binding.fieldCategoryGuide.visibility = View.VISIBLE
                // 한자 모드
                if(AppManager.getAppConfig().hanjaMode){
                    binding.textCategoryTooltip.setText(R.string.hanja_tooltip_str)
                }

                SharedPreferenceManager.putInt("TOOLTIP_SHOW_COUNT", tooltipShowCount+1)
                // The tooltip stays for five seconds. The delay runs in the fragment's lifecycle
                // scope and is cancelled with it.
                delay(5000)
                binding.fieldCategoryGuide.visibility = View.GONE
            }
        }
    }

    fun showDialogGoogleBackupRemind() {
        // A new reminder dialog is built on each call.
        val dialogGoogleBackupRemind = DialogGoogleBackupRemind()
        dialogGoogleBackupRemind.show()
    }

    /**
     * Before the first layout the card and title have no size, so the animation waits for a
     * one-shot layout listener.
     */
    fun showFlipTutorial() {
        CLog.v("showFlipTutorial")
        if (binding.root.isLaidOut) {
            startFlipAnimation()
        } else {
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                    oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    startFlipAnimation()
                }
            })
        }
    }

    /**
     * Cancels any previous run and measures the card bottom plus the title height. It shows the
     * guide only while COMPLETE_SLIDE_TUTORIAL, default 3, is above 0, the guide is hidden and the
     * permission step is done.
     */
    private fun startFlipAnimation() {
        flipJob?.cancel()

        flipJob = viewLifecycleOwner.lifecycleScope.launch {
            val mainBottom = IntArray(1)
            val fragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
            mainBottom[0] = (fragment as? BaseInnerFragment)?.mainBottom ?: 0
            CLog.v("mainBottom : " + mainBottom[0] + ", " + binding.textCategory.height)
            // The title height is added so the slide background starts below both the card body
            // and the category title.
            mainBottom[0] += binding.textCategory.height
            CLog.v("mainBottom2 : " + mainBottom[0])

            val animationDone = SharedPreferenceManager.getInt("COMPLETE_SLIDE_TUTORIAL", 3) <= 0

            if (!animationDone
                && binding.animFlipGuide.visibility == View.GONE
                && SharedPreferenceManager.getBoolean("ONE_TIME_ALARM_REQUEST_DONE", false)
            ) {
                // Waits two seconds before showing; the wait is cancelled with the job or the view
                // lifecycle.
                delay(2000)

                val layoutParams = binding.animSlideBg.getLayoutParams() as? ConstraintLayout.LayoutParams
                layoutParams?.setMargins(0, mainBottom[0], 0, 0)

                runCatching {
                    // The composition is parsed synchronously on IO. value!! throws when Lottie
                    // returns an error, and runCatching then drops it, so nothing is shown.
                    withContext(Dispatchers.IO) { LottieCompositionFactory.fromRawResSync(requireContext(), R.raw.anim_flip_guide).value!! }
                }.onSuccess { composition ->
                    runCatching {
                        // Checked again because the view may have been destroyed while the
                        // composition loaded.
                        if (_binding != null) {
                            binding.animFlipGuide.setComposition(composition)
                            binding.animFlipGuide.visibility = View.VISIBLE
                            binding.animFlipGuide.playAnimation()

                            binding.animSlideBg.visibility = View.VISIBLE

                            binding.textFlipGuide.visibility = View.VISIBLE
                            val titleStr = getString(R.string.txt_slide_tutorial)
                            val highlightStr = getString(R.string.txt_up_down)
                            val spannable = SpannableString(titleStr)
                            // If the highlight text is not in the title, indexOf gives -1 and
                            // setSpan throws; the inner runCatching drops that, leaving the guide
                            // visible without its text.
                            spannable.setSpan(
                                StyleSpan(Typeface.BOLD),
                                titleStr.indexOf(highlightStr),
                                titleStr.indexOf(highlightStr) + highlightStr.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            binding.textFlipGuide.text = spannable
                        }
                    }
                }

                // 2초 후 가이드를 내린다.
                delay(2000)
                // Stops only if the guide is still up. Each stop lowers the counter by one, so
                // with the default 3 the guide appears at most three times.
                if(binding.animFlipGuide.visibility == View.VISIBLE){
                    stopFlipAnim()
                }
            }
        }
    }

    /**
     * Runs only once the view is at least STARTED. It shows the guide while COMPLETE_FLIP_MORE,
     * default 10, is above 0 and the guide is hidden.
     */
    fun startFlipMoreAnim() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@launch

            val animationDone = SharedPreferenceManager.getInt("COMPLETE_FLIP_MORE", 10) <= 0
            CLog.v("111 : $animationDone")
            if (!animationDone
                && binding.animFlipMoreGuide.visibility == View.GONE
            ) {
                CLog.v("222")
                // The guide and its text become visible before the composition loads, so a failed
                // load leaves them shown with no animation.
                binding.animFlipMoreGuide.visibility = View.VISIBLE
                binding.textFlipMoreGuide.visibility = View.VISIBLE
                runCatching {
                    withContext(Dispatchers.IO ) { LottieCompositionFactory.fromRawResSync(requireContext(), R.raw.anim_flip_more_guide).value!! }
                }.onSuccess { composition ->
                    binding.animFlipMoreGuide.setComposition(composition)
                    binding.animFlipMoreGuide.playAnimation()
                }
            }
        }
    }

    /**
     * Lowers COMPLETE_FLIP_MORE only when the guide was visible, so each visible guide that a flip
     * closes counts once; ten such closes end it.
     */
    fun stopFlipMoreAnim() {
        CLog.w("stop more scroll")
        if (binding.animFlipMoreGuide.visibility == View.VISIBLE) {
            viewLifecycleOwner.lifecycleScope.launch {
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    val cnt = SharedPreferenceManager.getInt("COMPLETE_FLIP_MORE", 10)
                    SharedPreferenceManager.putInt("COMPLETE_FLIP_MORE", cnt - 1)
                    binding.animFlipMoreGuide.clearAnimation()
                    binding.animFlipMoreGuide.visibility = View.GONE
                    binding.textFlipMoreGuide.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Lowers COMPLETE_SLIDE_TUTORIAL and hides all three guide views, but only if the guide is
     * visible, so repeated calls count once.
     */
    fun stopFlipAnim() {
        if (binding.animFlipGuide.visibility == View.VISIBLE) {
            val cnt = SharedPreferenceManager.getInt("COMPLETE_SLIDE_TUTORIAL", 3)
            SharedPreferenceManager.putInt("COMPLETE_SLIDE_TUTORIAL", cnt - 1)
            binding.animFlipGuide.cancelAnimation()
            binding.animFlipGuide.clearAnimation()
            binding.animFlipGuide.visibility = View.GONE
            binding.textFlipGuide.visibility = View.GONE
            binding.animSlideBg.visibility = View.GONE
        }
    }

    // 레벨 버튼 누를 때
    fun subscribeLearnLevel(move: Move, isFlip: Boolean = false) {
        if (isFlip) {
            if (move == Move.NEXT) {
                EventLogger.sendEventLog("flip_next")
                binding.fragmentContainer.startAnimation(
                    AnimationUtils.loadAnimation(
                        binding.fragmentContainer.context,
                        R.anim.slideup_nofill
                    )
                )
            } else if (move == Move.PRE) {
                EventLogger.sendEventLog("flip_prev")
                binding.fragmentContainer.startAnimation(
                    AnimationUtils.loadAnimation(
                        binding.fragmentContainer.context,
                        R.anim.slidedown_nofill
                    )
                )
            }
        }
        mItemController.moveLearnLevel(move)
    }

    // 슬라이드가 일어날 때 처리
    fun subscribeCategory(move: Move, isFlip: Boolean = false) {
        if (isFlip) {
            if (move == Move.NEXT) {
                EventLogger.sendEventLog("flip_next")
                binding.fragmentContainer.startAnimation(
                    AnimationUtils.loadAnimation(
                        binding.fragmentContainer.context,
                        R.anim.slideup_nofill
                    )
                )
            } else if (move == Move.PRE) {
                EventLogger.sendEventLog("flip_prev")
                binding.fragmentContainer.startAnimation(
                    AnimationUtils.loadAnimation(
                        binding.fragmentContainer.context,
                        R.anim.slidedown_nofill
                    )
                )
            }
            stopFlipMoreAnim()
        }

        mItemController.moveCategory(move)
    }

    companion object {
        /**
         * Argument key read as a Boolean in onCreateView, with false used when it is absent.
         */
        const val ARG_FROM_POPUP = "from_popup"
    }
}
