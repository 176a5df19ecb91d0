/*
 * Runs a word-matching game in which each row pairs a shuffled main-content button on the left
 * with a meaning button on the right. Rows come from the view model's content, built from a JSON
 * list passed with the notification extras or from a random draw. Each emission of that content
 * tears down and rebuilds every row in inflateviewList, and index i of that list is row i. Taps
 * report row indexes to the view model through userDoingSelectBtn, and its event flow is handed to
 * MatchingEventCollector. Around the game sit click and text-to-speech sounds, per-item
 * unknown/uncertain/known/bookmark marks, delivery-time scheduling, ads before closing, and an
 * overlay-permission banner shown on resume.
 */
package lib.wordbit.delivery.matching

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.Utils
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.aichatbot.AiActivity
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.databinding.ActivityMatchingGameBinding
import lib.wordbit.databinding.ItemMatchingGameBinding
import lib.wordbit.databinding.ItemMatchingHintBinding
import lib.wordbit.delivery.others.DeliveryOthersActivity
import lib.wordbit.editedlist.ContentPopupActivity
import lib.wordbit.games.AlphaCrossActivity
import lib.wordbit.games.animateButtons
import lib.wordbit.games.launchChooseGame
import lib.wordbit.games.saveNewSeasonBannerClosed
import lib.wordbit.games.showNewSeasonBanner
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.setting.others.DialogDeliverySetting
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.SyncedCounter
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import org.greenrobot.eventbus.EventBus

/**
 * Each row's item id is kept in the tag of textMatchContent, and the result callbacks read it from
 * there to refresh that row's mark icons.
 */
class MatchingGameActivity : LockScreenActivity2() {

    companion object {
        /**
         * Preference key for the response-sound switch. It defaults to on when read at the
         * isUserOnResponseSound initialiser.
         */
        private val USER_SETTING_RESPONSE_MATCHING_GAME = "USER_SETTING_RESPONSE_MATCHING_GAME"
        /**
         * Preference key for whether solved rows show their my-list buttons. It is read in
         * initView and written by the checkbox listener.
         */
        val USER_SETTING_MYLIST_VISIBLE = "USER_SETTING_MYLIST_VISBIBLE"
    }

    /**
     * Set in onCreate before initView runs, so any method that touches it must not run before
     * onCreate.
     */
    lateinit var binding: ActivityMatchingGameBinding
    lateinit var viewModel: MatchingViewModel
    /**
     * Stays null until prepareSoundPool builds it and becomes null again in onDestroy, so every
     * play call goes through a safe call.
     */
    var soundPool: SoundPool? = null
    /**
     * Sample ids in load order. Index 0 is match_right_clear, 1 is match_wrong_answer, 2 is
     * match_right_answer3 and 3 is match_click, which is the index the row buttons play on every
     * tap.
     */
    var soundIds = arrayListOf<Int>()
    /**
     * One binding per row, in the same order as the view model's content list, so position i here
     * is the row index passed to userDoingSelectBtn and stored in solvedIndexList.
     */
    var inflateviewList = arrayListOf<ItemMatchingGameBinding>()
    /**
     * Reset to the row count on every content emission. checkSolveAllProblem reports the game
     * solved only when it reads zero.
     */
    var problemCount = 0
    var selectAnim: Animation? = null
    var wrongAnim: Animation? = null
    var vibrator: Vibrator? = null
    /**
     * Runs when the content popup opened from the hint dialog returns. The user may have changed
     * an item's marks there, so every row's icons are re-read from EditedDataManager.
     */
    private val activityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            for (binding in inflateviewList) {
                val currentContentId = binding.textMatchContent.tag as Int
                updateButtons(binding, currentContentId)
            }
        }
    /**
     * Does the same icon refresh as activityResult, then runs activityResultForWrongAction off the
     * main thread.
     */
    val activityResultForWrong: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            for (binding in inflateviewList) {
                val currentContentId = binding.textMatchContent.tag as Int
                updateButtons(binding, currentContentId)
            }
            lifecycleScope.launch(Dispatchers.IO) {
                activityResultForWrongAction(this@MatchingGameActivity)
            }
        }

    /**
     * Every exit path reports RESULT_OK with delivery_done set to true, whether the game was
     * completed, left through the done button, or closed because the content was empty.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("delivery_done", true)
        setResult(RESULT_OK, intent)
        super.finish()
    }

    /**
     * Read once when the activity instance is constructed. The flag gates both the SoundPool
     * effects and text-to-speech, and the sound toggle flips it and persists it.
     */
    var isUserOnResponseSound: Boolean = SharedPreferenceManager.getBoolean(
        USER_SETTING_RESPONSE_MATCHING_GAME, true)

    /**
     * The back press is swallowed, so the activity leaves only through the done button, the
     * completion path or an empty content list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding and the view model must exist before initView, because initView writes views
        // and observes the solve count.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_matching_game)
        binding.lifecycleOwner = this

        viewModel = ViewModelProvider(this)[MatchingViewModel::class.java]

        initView()

        observeContent()
        clickListener()
        getEventFlow()
        EventLogger.sendEventLog("ai_chat_btn_delivery_show")

        // From a notification, the rows come from the JSON list in the data extra. If that extra
        // is missing, nothing is loaded here.
        if (intent.getBooleanExtra("from_noti", false)) {
            intent.getStringExtra("data")?.let {
                EventLogger.sendEventLog("match_from_noti")
                // A TypeToken is needed so Gson can deserialise the generic List element type.
                // Gson builds an ArrayList for a List target, which makes the cast on the next
                // line hold.
                val type = object : TypeToken<List<MatchingGameData?>?>() {}.type
                val list = Gson().fromJson<List<MatchingGameData?>>(it, type)
                viewModel.updateContent(list as ArrayList<MatchingGameData>)
            }
        } else {
            // Every other entry point draws a random set of rows from the view model.
            viewModel.getRandomData()
        }
        // The order of loads in prepareSoundPool fixes the sound indexes used by
        // PlaySoundpoolsWithCoroutine.
        prepareSoundPool()

        // Warms the two ad placements that the done button and the completion path show later.
        preloadAds()
        // The banner helper decides visibility itself. These callbacks only toggle the banner view
        // and attach its close and click handlers.
        showNewSeasonBanner(
            lifecycleScope,
            this,
            onBannerShow = {
                binding.gameTimeAttackNewSeasonBanner.root.visibility = View.VISIBLE
            },
            onBannerHide = {
                binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
            },
            onBannerClose = {
                binding.gameTimeAttackNewSeasonBanner.close.onThrottleClick {
                    // Closing logs the event, stores the closed state off the main thread and
                    // hides the banner at once, without waiting for the store to finish.
                    EventLogger.sendEventLog("time_attack_new_season_banner_close")
                    lifecycleScope.launch(Dispatchers.IO) {
                        saveNewSeasonBannerClosed()
                    }
                    binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
                }
            },
            onBannerClick = {
                binding.gameTimeAttackNewSeasonBanner.root.onThrottleClick {
                    // A click also stores the banner as closed before opening AlphaCrossActivity,
                    // so the banner is treated as dismissed afterwards.
                    EventLogger.sendEventLog("time_attack_new_season_banner_click")
                    lifecycleScope.launch(Dispatchers.IO) {
                        saveNewSeasonBannerClosed()
                    }
                    binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
                    startActivity(Intent(this@MatchingGameActivity, AlphaCrossActivity::class.java))
                }
            }
        )
        // Positions the ad view against the field root and the content field by their view ids.
        updateBannerBottom(binding.fieldRoot, binding.adView.root.id, binding.fieldContent.id)

        // Registered with this activity as lifecycle owner, so the callback stays enabled for as
        // long as the activity lives.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // back press is consumed without any action
            }
        })
    }

    /**
     * Logs the user leaving through home or a task switch. It does not close the game.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        EventLogger.sendEventLog("match_leave")
    }

    /**
     * Sets the repeat-interval text, the sound icon, the "+n" solve counter and the my-list
     * checkbox from preferences, then loads the select and wrong animations. SyncedCounter is
     * incremented once per onCreate.
     */
    private fun initView() {
        initSettingTime()
        userSoundSetting()
        viewModel.getSolveCount().observe(this) {
            binding.txtScreenReviewCount.text = "+$it"
        }
        // The checkbox state is set before its listener is attached, so restoring it does not fire
        // the persistence and visibility logic.
        binding.checkMatchGame.isChecked =
            SharedPreferenceManager.getBoolean(USER_SETTING_MYLIST_VISIBLE, false)
        checkboxListener()
        selectAnim = AnimationUtils.loadAnimation(this, R.anim.match_select_ani);
        wrongAnim = AnimationUtils.loadAnimation(this, R.anim.match_wrong_ani);
        SyncedCounter.increment()
        checkPhoneCallPermission()
    }

    /**
     * Persists the choice. When checked, it shows the my-list buttons only on rows whose index is
     * in solvedIndexList. When unchecked, it hides them on every row.
     */
    fun checkboxListener() {
        binding.checkMatchGame.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPreferenceManager.putBoolean2(USER_SETTING_MYLIST_VISIBLE, isChecked)
            if (isChecked) {
                for (i in inflateviewList.indices) {
                    val binding = inflateviewList[i]
                    if (viewModel.solvedIndexList.indexOf(i) != -1) {
                        CLog.d("JDOE", "널이 아닌 푼 문제임")
                        binding.layoutMylistBtnMother.visibility = View.VISIBLE
                    }
                }
            } else {
                for (binding in inflateviewList) {
                    binding.layoutMylistBtnMother.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Gets the default vibrator through VibratorManager on Android 12 and above, and through the
     * older service otherwise. It then vibrates once for 500 ms, using VibrationEffect where API
     * 26 is available.
     */
    fun doVibrate() {
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =  getSystemService(Context. VIBRATOR_MANAGER_SERVICE) as VibratorManager
             vibratorManager.getDefaultVibrator()
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator!!.vibrate(
                VibrationEffect.createOneShot(
                    500,
                    // The default vibration strength of the device.
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            @Suppress("DEPRECATION")
            vibrator!!.vibrate(500)
        }
    }

    fun clickListener() {
        binding.btnHint.onThrottleClick {
            showHintDialog()
        }
        // Shows the in-layout hint panel and marks the delivery text selected before running the
        // hint action off the main thread.
        binding.textDelivery.onThrottleClick {
            binding.layoutHintDialog.visibility = View.VISIBLE
            binding.textDelivery.isSelected = true
            lifecycleScope.launch(Dispatchers.IO) {
                clickListenerHintAction(this@MatchingGameActivity)
            }
        }
        // Draws a new random set. The content observer then rebuilds every row and resets
        // problemCount.
        binding.btnSwitch.onThrottleClick {
            viewModel.getRandomData()
        }
        binding.btnSetting.onThrottleClick {
            val setting = DialogDeliverySetting()
            setting.show(supportFragmentManager,"DialogSettingReview")
            // After the settings dialog finishes, the interval text is recomputed because the
            // interval may have changed.
            setting.setSettingDoneListener {
                initSettingTime()
            }
        }
        binding.containerBottom.btnPlayGame.onThrottleClick {
            launchChooseGame()
            EventLogger.sendEventLog("start_game_from_match_game")
        }
        // Leaves the game early. The log event name depends on the entry extra, checked in order
        // from_delivery, from_noti, from_icon. The activity closes only after the match_done ad
        // flow calls back.
        binding.containerBottom.txtBtnDone.onThrottleClick {
            var stageNameType:String
            if (intent.getBooleanExtra("from_delivery", false)) {
                // Moves the next delivery time forward by whole intervals until it is strictly in
                // the future. With next at 1000, now at 3500 and an interval of 1000, it steps
                // 2000, 3000, 4000 and stops.
                while(PreferenceUtils.getNextMatchingGameTime() <= System.currentTimeMillis()) {
                    PreferenceUtils.setNextMatchingGameTime(PreferenceUtils.getNextMatchingGameTime() + PreferenceUtils.getMatchingGameInterval().toLong())
                }
                stageNameType = "delivery_match_done"
            } else if(intent.getBooleanExtra("from_noti", false)) {
                stageNameType = "noti_match_done"
            } else if(intent.getBooleanExtra("from_icon", false)) {
                stageNameType = "icon_match_done"
            } else {
                stageNameType = "match_done"
            }
            EventLogger.sendEventLog(stageNameType)
            showNativeAd("match_done", R.raw.matching_game_postpone, message = "") {
                finish()
            }
        }

        // Flips and persists the response-sound flag, then re-binds the content button of solved
        // rows only. Unsolved rows keep the listener set in inflateProblemLayout.
        binding.btnResponseSound.onThrottleClick {
            if (isUserOnResponseSound) {
                isUserOnResponseSound = false
                SharedPreferenceManager.putBoolean2(
                    USER_SETTING_RESPONSE_MATCHING_GAME,
                    false
                )
            } else {
                isUserOnResponseSound = true
                SharedPreferenceManager.putBoolean2(
                    USER_SETTING_RESPONSE_MATCHING_GAME,
                    true
                )
            }
            // Asserts that content has a value. It indexes inflateviewList with the same count,
            // which holds because both come from the same emission.
            val inflateViewCount = (viewModel.content.value!!).size
            for (i in 0 until inflateViewCount) {
                val binding: ItemMatchingGameBinding = inflateviewList[i]
                if (viewModel.solvedIndexList.indexOf(i) == -1) {
                    continue
                }
                binding.btnMatchContent.onThrottleClick {
                    // On this path the selected content word is the row's displayed text, and
                    // selection is re-sent to the view model for row i.
                    viewModel.nowSelectContentWord = binding.textMatchContent.text as String
                    viewModel.userDoingSelectBtn(i,null)
                    PlaySoundpoolsWithCoroutine(3)
                    // Text-to-speech prefers the stored item's ttsContent and falls back to the
                    // visible text when the tag is not an item id or the item is missing.
                    var ttsData = binding.textMatchContent.text.toString()
                    if (binding.textMatchContent.tag is Int) {
                        val id = binding.textMatchContent.tag as Int
                        val item = WordBitItemManager.getItem(id)
                        if (item != null) {
                            ttsData = item.ttsContent
                        }
                    }
                    if (!AppManager.getConstants().ttsDisabled) {
                        playTTSWithCoroutine(ttsData)
                    }
                }
            }
            userSoundSetting()
        }
        // Opens the AI chat screen from the bottom slider.
        binding.containerBottom.sliderThumb.onThrottleClick {
            EventLogger.sendEventLog("ai_chat_btn_delivery_click")
            startActivity(Intent(this, AiActivity::class.java))
        }

        // Exceptions thrown inside the button animation loop are caught and dropped by the empty
        // handler, so they do not crash the activity.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // The animation helper runs tied to the lifecycle, and it calls back with the nudge
            // state to re-arrange the bottom bar and to run the tooltip action.
            lifecycle.animateButtons(
                this@MatchingGameActivity,
                binding.containerBottom.btnPlayGame,
                binding.containerBottom.sliderThumb,
                binding.containerBottom.aiChatbotLottie,
                binding.containerBottom.aiChatbotButton,
                { applyBottomLayout(this@MatchingGameActivity, it) },
                { clickListenerTooltipAction(this@MatchingGameActivity) }
            )
        }

    }

    /**
     * Mirrors the bottom bar by rewriting constraints. With the nudge on, the order is slider,
     * done, play game, with the tooltip and its pointer biased to the right at 1.0 and 0.82. With
     * it off, the order is play game, done, slider, biased to the left at 0.0 and 0.18.
     */
    private fun applyBottomLayout(activity: MatchingGameActivity, isNudgeOn: Boolean) {
        val slider = activity.binding.containerBottom.sliderThumb
        val btnDone = activity.binding.containerBottom.btnDone
        val btnPlayGame = activity.binding.containerBottom.btnPlayGame
        val tooltip = activity.binding.containerBottom.tooltip
        val imguParr = activity.binding.containerBottom.imageView13
        if (isNudgeOn) {
            val params = slider.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToStart = btnDone.id
            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            params.bottomToBottom = btnDone.id
            // Reassigning layoutParams is what makes the edited constraints take effect, because
            // it requests a new layout.
            slider.layoutParams = params

            val paClear = btnDone.layoutParams as ConstraintLayout.LayoutParams
            paClear.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            paClear.startToEnd = slider.id
            paClear.endToStart = btnPlayGame.id
            btnDone.layoutParams = paClear

            val paPlay = btnPlayGame.layoutParams as ConstraintLayout.LayoutParams
            paPlay.topToTop = btnDone.id
            paPlay.startToEnd = btnDone.id
            paPlay.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            paPlay.endToStart = ConstraintLayout.LayoutParams.UNSET
            paPlay.startToStart = ConstraintLayout.LayoutParams.UNSET
            paPlay.bottomToBottom = btnDone.id
            // The outer button keeps a 16 dp margin on the parent edge and none toward done. The
            // off branch swaps both values.
            paPlay.marginEnd = UiUtil.dpToPx(16)
            paPlay.marginStart = 0
            btnPlayGame.layoutParams = paPlay

            val tips = tooltip.layoutParams as ConstraintLayout.LayoutParams
            tips.horizontalBias = 1.0f
            tooltip.layoutParams = tips

            val parr = imguParr.layoutParams as ConstraintLayout.LayoutParams
            parr.horizontalBias = 0.82f
            imguParr.layoutParams = parr
        } else {
            val params = slider.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            params.endToStart = ConstraintLayout.LayoutParams.UNSET
            params.startToEnd = btnDone.id
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = btnDone.id
            slider.layoutParams = params

            val paClear = btnDone.layoutParams as ConstraintLayout.LayoutParams
            paClear.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            paClear.startToEnd = btnPlayGame.id
            paClear.endToStart = slider.id
            btnDone.layoutParams = paClear

            val paPlay = btnPlayGame.layoutParams as ConstraintLayout.LayoutParams
            paPlay.topToTop = btnDone.id
            paPlay.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            paPlay.endToEnd = ConstraintLayout.LayoutParams.UNSET
            paPlay.endToStart = btnDone.id
            paPlay.startToEnd = ConstraintLayout.LayoutParams.UNSET
            paPlay.marginStart = UiUtil.dpToPx(16)
            paPlay.marginEnd = 0
            paPlay.bottomToBottom = btnDone.id
            btnPlayGame.layoutParams = paPlay

            val tips = tooltip.layoutParams as ConstraintLayout.LayoutParams
            tips.horizontalBias = 0.0f
            tooltip.layoutParams = tips

            val parr = imguParr.layoutParams as ConstraintLayout.LayoutParams
            parr.horizontalBias = 0.18f
            imguParr.layoutParams = parr
        }
    }

    /**
     * The placement names must match the ones passed to showNativeAd for the done and completion
     * flows.
     */
    fun preloadAds() {
        preloadAd("match_done")
        preloadAd("match_complete")
    }

    /**
     * Converts the interval to whole hours. The singular sentence is used only when that count is
     * exactly 1. For an interval of three hours, the plural sentence is filled with 3.
     */
    fun initSettingTime() {
        if ((PreferenceUtils.getMatchingGameInterval() / DeliveryOthersActivity.oneHour).toInt() == 1) {
            binding.txtDeliveryTime.text =
                resources.getString(R.string.one_hour_repeat_setence,
                    PreferenceUtils.getMatchingGameInterval() / DeliveryOthersActivity.oneHour).toString()
        } else {
            binding.txtDeliveryTime.text =
                resources.getString(R.string.hour_repeat_setence,
                    PreferenceUtils.getMatchingGameInterval() / DeliveryOthersActivity.oneHour).toString()
        }
    }

    fun showHintDialog() {
        // The dialog lists the shuffled main contents. Dismissing it with an item id opens that
        // item's popup through activityResult, so the row marks refresh when the popup returns.
        val hintDialog = DialogMatchHint(viewModel.getShuffledMainContent().value)
        hintDialog.addDismissListener {
            val bundle = Bundle().apply {
                putInt("item_id", it.toInt())
                putInt("icon", R.drawable.menu_bookmark_icon)
                putString("stage", "random_game_hint")
            }
            val intent = Intent(this, ContentPopupActivity::class.java)
            intent.putExtras(bundle)
            activityResult.launch(intent)
        }
        hintDialog.show(supportFragmentManager, "DialogMatchHintSelect")
    }

    /**
     * Collects the view model's one-shot events through Extensions.launchRepeatOnStarted, and
     * hands every event to MatchingEventCollector.
     */
    fun getEventFlow() {
        Extensions.launchRepeatOnStarted(this) {
            viewModel.flowEvent.collect(MatchingEventCollector(this@MatchingGameActivity))
        }
    }

    fun observeContent() {
        viewModel.content.observe(this) {

            // An empty list closes the activity with a toast. The loop below then runs zero times,
            // so no rows are built.
            if (it.size == 0) {
                EventLogger.sendEventLog("no_history_month_time")
                finish()
                ToastUtil2.message(R.string.matching_game_history_empty_msg, 0)
            }
            // Old row views must leave the container before the list is cleared. Otherwise stale
            // rows would stay visible and their indexes would no longer match the content.
            for (binding in inflateviewList) {
                this@MatchingGameActivity.binding.layoutMainProblem.removeView(binding.root)
            }
            inflateviewList.clear()

            problemCount = 0
            val shuffledMainContent = viewModel.getShuffledMainContent()
            // Row i pairs the meaning of content[i] with the main content of shuffled[i]. The two
            // sides of one row therefore usually belong to different items, and the player must
            // find the match across rows.
            for (i in it.indices) {
                problemCount++
                val gameData = it[i]
                val shuffledGameData = shuffledMainContent.value?.get(i)
                val inflateView: ItemMatchingGameBinding = inflateProblemLayout(gameData, shuffledGameData, i)
                inflateviewList.add(inflateView)
                binding.layoutMainProblem.addView(inflateView.root)
            }
        }
    }

    /**
     * index selects from soundIds in load order. Nothing plays when sound is muted or when the
     * pool was released or never built.
     */
    fun PlaySoundpoolsWithCoroutine(index: Int) {
        if (isUserOnResponseSound) {
            lifecycleScope.launch(Dispatchers.IO) {
                soundPool?.play(soundIds[index], 1f, 1f, 0, 0, 1f)
            }
        }
    }

    /**
     * The fully qualified call goes to the package-level function of the same name. An unqualified
     * call would resolve to this member and recurse. It is skipped while response sound is off.
     */
    fun playTTSWithCoroutine(ttsData: String) {
        if (isUserOnResponseSound) {
            lifecycleScope.launch(Dispatchers.IO) {
                lib.wordbit.delivery.matching.playTTSWithCoroutine(ttsData)
            }
        }
    }

    /**
     * Allows at most four overlapping effects, and each sample loads with priority 1. Any
     * exception is swallowed, which can leave soundIds shorter than four entries.
     */
    fun prepareSoundPool() {
        try {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            soundPool = SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(4)
                .build()
            soundIds.add(soundPool!!.load(this, R.raw.match_right_clear, 1))
            soundIds.add(soundPool!!.load(this, R.raw.match_wrong_answer, 1))
            soundIds.add(soundPool!!.load(this, R.raw.match_right_answer3, 1))
            soundIds.add(soundPool!!.load(this, R.raw.match_click, 1))
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Builds one row. The content side shows the shuffled item and carries its id. The meaning
     * side shows gamedata's meaning. Both sides report index to the view model when tapped.
     */
    fun inflateProblemLayout(gamedata: MatchingGameData, shuffledMainContent: MatchingGameData?, index: Int): ItemMatchingGameBinding {
        val binding = ItemMatchingGameBinding.inflate(layoutInflater)
        // Forced left-to-right, so the content side stays on the left and the meaning side on the
        // right in right-to-left locales.
        binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
        (binding.btnMatchContent.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(UiUtil.dpToPx(10),UiUtil.dpToPx(8),0,0)
        }
        (binding.btnMatchMean.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(0,UiUtil.dpToPx(8),UiUtil.dpToPx(10),0)
        }
        // My-list buttons start hidden. Only the checkbox listener shows them again, and only for
        // solved rows.
        binding.layoutMylistBtnMother.visibility = View.GONE

        // When shuffledMainContent is null, itemId stays 0, the text stays empty and no tag is
        // set. The mark buttons then act on id 0.
        var itemId = 0
        var nativeLangText = ""
        shuffledMainContent?.let {
            itemId = it.item_id
            nativeLangText = TagsHandler.toPlainText(it.mainContent).toString()
            binding.textMatchContent.text = nativeLangText
            binding.textMatchContent.tag = it.item_id

            updateButtons(binding, it.item_id)
        }

        // Tightens meaning line spacing to 0.8 when the view model reports a big language.
        if (viewModel.bigLanguage) {
            binding.textMatchMean.setLineSpacing(0f, 0.8f)
        }
        // With text-to-speech disabled the meaning is shown as plain text. Otherwise TagsHandler's
        // display form is used.
        binding.textMatchMean.text =
            if (AppManager.getConstants().ttsDisabled) {
                TagsHandler.toPlainText(gamedata.meaning)
            } else {
                TagsHandler.toDisplayText(gamedata.meaning)
            }

        // The second animation of each side hides its own view when it ends.
        binding.lottieContent2.addAnimatorListener(inflateListener2(binding))

        // The first animation of each side hands on to its second one when it ends.
        binding.lottieContent.addAnimatorListener(LottieContentEndListener(binding, this))

        binding.lottieMean.apply {
            addAnimatorListener(LottieMeanEndListener(binding, this@MatchingGameActivity))
        }

        binding.lottieMean2.apply {
            addAnimatorListener(inflateListener5(binding))
        }

        // Both content animations rewind to frame 0 before the first plays again, so repeated taps
        // restart the sequence.
        binding.btnMatchContent.onThrottleClick {
            binding.lottieContent.progress = 0f
            binding.lottieContent2.progress = 0f
            binding.lottieContent.visibility = View.VISIBLE
            startAnimationWithCoroutine(binding.lottieContent)
            PlaySoundpoolsWithCoroutine(index = 3)
            val item = WordBitItemManager.getItem(itemId)
            val ttsData = item?.ttsContent ?: nativeLangText
            if (!AppManager.getConstants().ttsDisabled) {
                playTTSWithCoroutine(ttsData)
            }
            // The content side records the shuffled item's trimmed meaning, not its displayed
            // text. The view model can then compare it with the meaning recorded by the other
            // side.
            viewModel.nowSelectContentWord = shuffledMainContent?.meaning?.trim()
            viewModel.userDoingSelectBtn(index,null)
        }

        // The meaning side records gamedata's trimmed meaning and reports its index as the second
        // argument, leaving the content index null.
        binding.btnMatchMean.onThrottleClick {
            binding.lottieMean.progress = 0f
            binding.lottieMean2.progress = 0f
            binding.lottieMean.visibility = View.VISIBLE
            startAnimationWithCoroutine(binding.lottieMean)
            PlaySoundpoolsWithCoroutine(3)
            viewModel.nowSelectMeanWord = gamedata.meaning?.trim()
            viewModel.userDoingSelectBtn(null,index)
        }

        // Type 1 toggles the unknown mark. A selected icon removes the item, otherwise the stored
        // item is added. updateButtons then re-reads the store, so the other marks clear when this
        // one is set.
        binding.btnMatchContentUnknown.onThrottleClick {
            CLog.e("1111")
            UiUtil.animateClick(binding.imgMatchContentUnknown)
            val isSelected = binding.imgMatchContentUnknown.isSelected
            if (isSelected) {
                CLog.e("2222")
                EditedDataManager.removeItem(1, itemId)
                EventLogger.sendEventLog("action_click_delete_unknown")
            } else {
                CLog.e("3333")
                val item = WordBitItemManager.getItem(itemId)
                item?.let {
                    EditedDataManager.addItem(1, it)
                    EventLogger.sendEventLog("action_click_add_unknown")
                }
            }
            updateButtons(binding, itemId)
        }
        // Same toggle for type 2, the uncertain mark.
        binding.btnMatchContentUncertain.onThrottleClick {
            UiUtil.animateClick(binding.imgMatchContentUncertain)
            val isSelected = binding.imgMatchContentUncertain.isSelected
            if (isSelected) {
                EditedDataManager.removeItem(2, itemId)
                EventLogger.sendEventLog("action_click_delete_uncertain")
            } else {
                val item = WordBitItemManager.getItem(itemId)

                item?.let {
                    EditedDataManager.addItem(2, it)
                    EventLogger.sendEventLog("action_click_add_uncertain")
                }
            }
            updateButtons(binding, itemId)
        }

        // Same toggle for type 3, the known mark.
        binding.btnMatchContentKnown.onThrottleClick {
            UiUtil.animateClick(binding.imgMatchContentKnown)
            val isSelected = binding.imgMatchContentKnown.isSelected
            if (isSelected) {
                EditedDataManager.removeItem(3, itemId)
                EventLogger.sendEventLog("action_click_delete_known")
            } else {
                val item = WordBitItemManager.getItem(itemId)
                item?.let {
                    EditedDataManager.addItem(3, it)
                    EventLogger.sendEventLog("action_click_add_known")
                }
            }
            updateButtons(binding, itemId)
        }
        // The bookmark icon takes the state returned by toggleBookmark directly. Nothing changes
        // when the item id has no stored item.
        binding.btnMatchContentBookmark.onThrottleClick {
            val item = WordBitItemManager.getItem(itemId)
            item?.let {
                val isAdded = EditedDataManager.toggleBookmark(it)
                UiUtil.animateClick(binding.imgMatchContentBookmark)
                binding.imgMatchContentBookmark.isSelected = isAdded
            }
        }
        return binding
    }


    private fun inflateListener5(binding: ItemMatchingGameBinding) =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.lottieMean2.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }

    private fun inflateListener2(binding: ItemMatchingGameBinding) =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.lottieContent2.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }

    fun startAnimationWithCoroutine(animation: LottieAnimationView) {
        lifecycleScope.launch(Dispatchers.Main) {
            playAnimationWithCoroutine(animation)
        }
    }

    /**
     * Clears all four icons, then selects at most one of unknown (1), uncertain (2) or known (3),
     * based on the single stored type. Any other type leaves all three clear. The bookmark state
     * is read separately.
     */
    fun updateButtons(view: ItemMatchingGameBinding, itemId: Int) {
        view.imgMatchContentUncertain.isSelected = false
        view.imgMatchContentBookmark.isSelected = false
        view.imgMatchContentKnown.isSelected = false
        view.imgMatchContentUnknown.isSelected = false
        when(EditedDataManager.getEditedType(itemId)) {
            1 -> {
                view.imgMatchContentUnknown.isSelected = true
            }
            2 -> {
                view.imgMatchContentUncertain.isSelected = true
            }
            3 -> {
                view.imgMatchContentKnown.isSelected = true
            }
        }
        view.imgMatchContentBookmark.isSelected = EditedDataManager.isBookmarked(itemId)
    }

    /**
     * Shows the volume or mute icon to match the current flag.
     */
    fun userSoundSetting() {
        if (isUserOnResponseSound) {
            binding.btnResponseSound.setImageResource(R.drawable.match_volume_btn)
        } else {
            binding.btnResponseSound.setImageResource(R.drawable.match_mute_volume_btn)
        }
    }

    /**
     * Completion path. It logs a "complete" event chosen by the same extra order as the done
     * button, and advances the delivery time in the same way. After the match_complete ad flow it
     * posts MatchNudgeEvent on EventBus before closing.
     */
    fun finishMatchingGame() {
        var stageNameType:String
        if (intent.getBooleanExtra("from_delivery", false)) {
            while(PreferenceUtils.getNextMatchingGameTime() <= System.currentTimeMillis()) {
                PreferenceUtils.setNextMatchingGameTime(PreferenceUtils.getNextMatchingGameTime() + PreferenceUtils.getMatchingGameInterval().toLong())
            }
            stageNameType = "delivery_match_complete"
        } else if(intent.getBooleanExtra("from_noti", false)) {
            stageNameType = "noti_match_complete"
        } else if(intent.getBooleanExtra("from_icon", false)) {
            stageNameType = "icon_match_complete"
        } else {
            stageNameType = "match_complete"
        }
        EventLogger.sendEventLog(stageNameType)
        // Passes an empty string to the text-to-speech helper when the game completes.
        playTTSWithCoroutine("")
        showNativeAd("match_complete", R.raw.match_finish_lottie, message = "") {
            EventBus.getDefault().post(MatchNudgeEvent("match"))
            finish()
        }
    }

    fun checkSolveAllProblem(): Boolean = problemCount == 0

    /**
     * Runs only when the is_delivery extra is present. It sets the next delivery to now plus the
     * interval in whole hours, so a three-hour interval from 10:00 gives 13:00.
     */
    fun saveNextDelivery() {
        if(intent.hasExtra("is_delivery")) {
            val hourLong = ((PreferenceUtils.getMatchingGameInterval().toLong())/ DeliveryOthersActivity.oneHour).toInt()
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.HOUR, hourLong)
            CLog.d("JDOE","calendar.timeInMillis ${calendar.timeInMillis}")
            PreferenceUtils.setNextMatchingGameTime(calendar.timeInMillis)
        }
    }

    /**
     * Zeroes the stored sample ids and releases the pool. Nulling the pool makes later play calls
     * do nothing instead of touching a released SoundPool.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (i in 0 until soundIds.size) {
            soundIds[i] = 0
        }
        soundPool?.release()
        soundPool = null
    }

    /**
     * Without overlay permission, a restrict banner is shown whose tap or close starts the
     * permission request. Closing sets a one-time pass, so the next resume skips the banner once
     * and clears the pass.
     */
    override fun onResume() {
        super.onResume()
        if (Utils.hasOverlay(this)) {
            binding.fieldRestrictMode.root.visibility = View.GONE
        } else {
            // The early return leaves the banner in whatever visibility it had, which the close
            // button has just set to gone.
            if (SharedPreferenceManager.getBoolean("ONETIME_FREE_PASS", false)) {
                SharedPreferenceManager.putBoolean2("ONETIME_FREE_PASS", false)
                return
            }
            EventLogger.sendEventLog("show_restrict")
            binding.fieldRestrictMode.root.visibility = View.VISIBLE
            binding.fieldRestrictMode.textDesc.text =
                "${resources.getString(lib.page.core.R.string.txt_restrict_action_msg)}  >"
            binding.fieldRestrictMode.root.onThrottleClick {
                EventLogger.sendEventLog("click_restrict")
                startPermissionRequest(MatchingGameActivity::class.java.name, requestOverlay = true)
            }
            binding.fieldRestrictMode.btnClose.onThrottleClick {
                SharedPreferenceManager.putBoolean2("ONETIME_FREE_PASS", true)
                EventLogger.sendEventLog("click_restrict_close")
                binding.fieldRestrictMode.root.visibility = View.GONE
                startPermissionRequest(MatchingGameActivity::class.java.name, requestOverlay = true)
            }
        }
    }

    /**
     * Builds one equal-weight hint cell with a 5 dp trailing margin. Tapping it opens the item
     * popup through AppManager with the random_game_wrong stage, and no result is handled here.
     */
    fun inflateHintLayout(shuffledMainContent: MatchingGameData?, index: Int): ItemMatchingHintBinding {
        val binding = ItemMatchingHintBinding.inflate(layoutInflater)
        binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
        val mright = UiUtil.dpToPx(5)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        params.weight = 1.0f
        params.setMargins(0, 0, mright, 0)
        binding.rootLayout.layoutParams = params

        binding.textIndex.text = shuffledMainContent?.mainContent.toString()
        binding.rootLayout.onThrottleClick {
            shuffledMainContent?.let {
                val itemId = it.item_id
                val bundle = Bundle().apply {
                    putInt("item_id", itemId)
                    putInt("icon", R.drawable.menu_bookmark_icon)
                    putString("stage", "random_game_wrong")
                }
                AppManager.openContentPopup(bundle)
            }
        }
        return binding
    }

}
