/*
 * Shows a lock-screen popup for one learning item, looked up by id from the launching intent, with
 * a LearnFragment that renders it and prev/next buttons that step through an optional list of item
 * ids. The intent's "stage" extra picks a layout variant: the overlay study/delivery buttons, or a
 * match or preview game screen. The same extra sets the action name used to preload and show a
 * native ad. initialize parses the intent and sets up the views; onCreate and every onNewIntent
 * call it. onResume draws the current item through updateContent, and close shows the stage's ad
 * before finishing and, for notification launches, forwarding on.
 */
package lib.wordbit.editedlist

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ActivityContentPopupBinding
import lib.wordbit.delivery.review.ReviewActivity
import lib.wordbit.events.ExampleQuizEvent
import lib.wordbit.learning.LearnFragment
import lib.wordbit.quiz.ExampleGameActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * State lives in currentItem, the id list and the stage-dependent action. binding is set in
 * onCreate before initialize and initListener touch any view.
 */
open class ContentPopupActivity : LockScreenActivity2() {

    /**
     * Every use goes through ?., so a null item skips logging, rendering and the fragment update.
     */
    var currentItem: Item3? = null
        private set
    /**
     * Both ids default to -1 when the extras are absent, so initialize sets the icon and title
     * only when both are positive.
     */
    private var mIconId: Int = 0
    private var mTitleId: Int = 0
    private var mExtraText: String ? = null
    lateinit var binding: ActivityContentPopupBinding
    /**
     * Assigned in onCreate after initialize has run. updateContent reaches it through ?., so calls
     * made before that do nothing.
     */
    var learnFragment: LearnFragment ? = null

    /**
     * Compared by reference (!==) in updateContent, so a fresh Item3 object for the same id still
     * counts as new and is logged again.
     */
    var historyItem: Item3? = null

    /**
     * Ordered item ids for paging. An empty list hides both prev and next.
     */
    private val mContentList = arrayListOf<Int>()

    /**
     * Reset in initialize and overwritten per stage, then passed to preloadAd and showNativeAd.
     */
    var action = "review_item_popup"
    var learnedUntill = "KEY_LEAREND_UNTILL"

    private fun applyTheme() {
        binding.layoutTitle.background = ThemeManager.titleBackground()
        binding.layoutButtons.setBackgroundResource(ThemeManager.buttonBackgroundRes())
        ThemeManager.applyCloseButtonTheme(binding.buttonClose)
        binding.fieldClose.setBackgroundResource(ThemeManager.buttonBackgroundRes())
        binding.textClose.setTextColor(ThemeManager.closeTextColor())

        ThemeManager.applyPrevButtonTheme(binding.buttonPrev)
        ThemeManager.applyNextButtonTheme(binding.buttonNext)
    }


    /**
     * parsingData must run first, because the icon, title and extra text come from it. applyTheme
     * runs before the stage switch so that the red title colour of random_game_wrong overrides the
     * themed background.
     */
    private fun initialize() {
        parsingData()
        if (mIconId > 0 && mTitleId > 0) {
            binding.icon.setImageResource(mIconId)
            binding.title.text = getString(mTitleId)
        }
        binding.dialogLottie.playAnimation()
        applyTheme()

        // Reset here so that a new intent whose stage matches no branch doesn't keep the previous
        // stage's action.
        action = "review_item_popup"
        when(intent.getStringExtra("stage")) {
            "overlay" -> {
                val data = DataManager.getNextDeliveryInfo(this@ContentPopupActivity)
                // Example: count 3 and name "Evening" display as "3" and "(Evening)". A count of 0
                // hides the delivery button below.
                val cnt = data.getInt("count", 0)
                val nextStr = data.getString("name", "")
                CLog.w("Overlay Remain : "+cnt+", nextStr : "+nextStr+", today : "+DataManager.getTodayStudyCount())
                binding.btnStudy.setBackgroundResource(ThemeManager.buttonBackgroundRes())
                binding.btnDelivery.setBackgroundResource(ThemeManager.buttonBackgroundRes())
                binding.txtNextDelivery.text = "($nextStr)"
                binding.txtDeliveryCount.text = ""+cnt
                binding.txtTodayCount.text = "(${getString(R.string.count_today_study)} ${DataManager.getTodayStudyCount()})"
                // The overlay swaps the normal prev/close/next row for the study/delivery row.
                binding.layoutButtons.visibility = View.GONE
                binding.layoutOverlayButtons.visibility = View.VISIBLE
                if(cnt == 0) {
                    binding.btnDelivery.visibility = View.GONE
                }
            }
            "preview_game_correct" -> {
                EventLogger.sendEventLog("preview_game_correct")
                action = "preview_game_correct"
                binding.icon.visibility = View.GONE
                binding.title.text = getString(R.string.title_preview_matching_game)
                binding.title.setTypeface(null, Typeface.BOLD)
                // The game stages hide the close button and show fieldClose with a pulsing hint
                // animation. Both routes end in close().
                binding.buttonClose.visibility = View.GONE
                binding.fieldClose.visibility = View.VISIBLE

                val hintAnimation = AnimationUtils.loadAnimation(this, R.anim.match_hint_alpha)
                binding.fieldClose.startAnimation(hintAnimation)
            }
            "random_game_hint" -> {
                EventLogger.sendEventLog("match_hint")
                action = "match_continue_hint"
                binding.icon.visibility = View.GONE
                binding.title.text = getString(R.string.matching_game_popup_title_hint)
                binding.buttonClose.visibility = View.GONE
                binding.fieldClose.visibility = View.VISIBLE

                val hintAnimation = AnimationUtils.loadAnimation(this, R.anim.match_hint_alpha)
                binding.fieldClose.startAnimation(hintAnimation)
            }
            "random_game_wrong" -> {
                EventLogger.sendEventLog("match_wrong")
                action = "match_continue"
                binding.icon.visibility = View.GONE
                binding.title.text = getString(R.string.matching_game_popup_wrong_title)
                binding.layoutTitle.setBackgroundColor(Color.parseColor("#ff7878"))
                binding.buttonClose.visibility = View.GONE
                binding.fieldClose.visibility = View.VISIBLE

                val hintAnimation = AnimationUtils.loadAnimation(this, R.anim.match_hint_alpha)
                binding.fieldClose.startAnimation(hintAnimation)
            }
        }
        binding.textExtraInfo.text = mExtraText
        // Preloads with the action chosen above, so the ad fetched matches the ad close() will
        // show.
        preloadAd(action)
    }

    /**
     * Acts only when the intent was launched from a notification. With a noti_type, it opens
     * ReviewActivity with that type; without one, it opens the main screen locked. close calls it
     * from the ad callbacks right after finish().
     */
    private fun nextStep() {
        if(intent.getBooleanExtra("is_noti", false)) {
            val type = intent.getIntExtra("noti_type", -1)
            if(type != -1) {
                val intent = Intent(this, ReviewActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("is_noti", true)
                startActivity(intent)
            } else {
                AppManager.openMainLocked(this)
            }
        }
    }

    private fun parsingData() {
        val intent = getIntent()

        mContentList.clear()
        if (intent.hasExtra("list")) {
            try {
                // An unchecked cast. Any exception is caught and leaves the list empty, which
                // hides paging.
                val list: List<Int> = intent.getSerializableExtra("list") as List<Int>
                mContentList.addAll(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // "binding.icon" and "binding.title" are the literal extra keys read here.
        mIconId = intent.getIntExtra("binding.icon", -1)
        mTitleId = intent.getIntExtra("binding.title", -1)

        val itemId = intent.getIntExtra("item_id", -1)
        mExtraText = intent.getStringExtra("extra_text")

        // Type 2 items come from a separate lookup. The prev/next handlers repeat this same
        // choice.
        if(intent.getIntExtra("type",-1)==2) {
            currentItem = WordBitItemManager.getItemOfTypeTwo(itemId)
        } else {
            currentItem = WordBitItemManager.getItem(itemId)
        }
    }

    /**
     * Logs the item through DataManager.logItemShown only when a stage extra exists and the item
     * changed, and swallows any exception so logging cannot block rendering. It then pushes the
     * item to the fragment and refreshes the buttons.
     */
    private fun updateContent() {
        if (historyItem == null || historyItem !== currentItem) {
            historyItem = currentItem
            val stage = intent.getStringExtra("stage")
            if(stage != null) {
                try {
                    currentItem?.let { DataManager.logItemShown(stage, "popup", it) }
                } catch (e: Exception) {
                }
            }
        }

        currentItem?.let {
            learnFragment?.updateContent(it)
            updateUi()
        }
    }

    private fun showContent() {
    }

    /**
     * Example with list [5, 9, 12]: current 5 gives index 0, so prev is INVISIBLE (it keeps its
     * space). Current 12 hides next, and current 9 shows both. A one-item list hides both with
     * GONE. An id not found gives index -1, which leaves both visible.
     */
    private fun updatePreNextButton() {
        val size = mContentList.size
        if (size == 0) {
            binding.buttonPrev.visibility = View.GONE
            binding.buttonNext.visibility = View.GONE
        } else {
            val index = mContentList.indexOf(currentItem?.itemId)
            binding.buttonPrev.visibility = View.VISIBLE
            binding.buttonNext.visibility = View.VISIBLE
            if (size == 1) {
                binding.buttonPrev.visibility = View.GONE
                binding.buttonNext.visibility = View.GONE
            } else if (index == 0) {
                binding.buttonPrev.visibility = View.INVISIBLE
            } else if (index == size - 1) {
                binding.buttonNext.visibility = View.INVISIBLE
            }
        }

        // In RTL the button row is mirrored, so prev and next swap sides.
        if (SettingDataManager.isRtlLayout()) {
            // RTL로 요소를 배열 (왼쪽이 오른쪽)
            binding.layoutButtons.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            // LTR로 복구 (일반적인 방법으로)
            binding.layoutButtons.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    private fun updateUi() {
        updatePreNextButton()
    }

    fun close() {
        // The result code is set before any branch, so every exit path reports 1020.
        setResult(1020)
        if(intent.getStringExtra("stage") == "random_game_wrong") {
            EventLogger.sendEventLog("match_wrong_continue")
            // Only the wrong-answer stage passes a lottie resource; the other ad calls pass -1.
            // finish and nextStep run only in the ad's completion callback.
            showNativeAd(action, R.raw.match_wrong_end_lottie, message = "", afterWork = { action->
                finish()
                nextStep()
            })
        } else if(intent.getStringExtra("stage") == "random_game_hint") {
            EventLogger.sendEventLog("match_hint_continue")
            showNativeAd(action, -1, message = "", afterWork = { action->
                finish()
                nextStep()
            })
        } else if(intent.getStringExtra("stage") == "preview_game_correct") {
            // 미리보기에서는 광고 없이 종료
            finish()
        } else {
            // The preview stage finishes with no ad and no nextStep; every other stage goes
            // through an ad.
            showNativeAd(action, -1, message = "", afterWork = { action->
                finish()
                nextStep()
            })
        }
    }

    /**
     * 예문게임 연결
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun coverEvent(event: ExampleQuizEvent) {
        // Delivered on the main thread by EventBus. It opens the example game for the current item
        // only when the event did not come from the main screen.
        CLog.w("ExampleQuizEvent")
        if(!event.fromMain) {
            val exampleGameIntent = Intent(this, ExampleGameActivity::class.java)
            exampleGameIntent.putExtra("item_id", currentItem?.itemId)
            startActivity(exampleGameIntent)
        }
    }

    /**
     * content_popup_start is logged only when no noti_type extra is present. binding is inflated
     * before initialize and initListener because both read views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(intent.getIntExtra("noti_type", -1) == -1) {
            EventLogger.sendEventLog("content_popup_start")
        }

        binding = ActivityContentPopupBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        initialize()
        initListener()

        learnFragment = LearnFragment().apply {
            arguments = bundleOf("from_popup" to true) // 전달할 데이터 설정
        }
        // LearnFragment를 ContentPopupActivity의 컨테이너에 추가 (중복 방지)
        val transaction = supportFragmentManager.beginTransaction()
        // replace rather than add, so recreating the activity doesn't stack a second fragment in
        // the container.
        learnFragment?.let { transaction.replace(R.id.fragment_container, it) }
        // setPopupMode waits for the commit so the fragment is attached first.
        // commitAllowingStateLoss lets the commit run even after the state is saved.
        transaction
            .runOnCommit {
                // 이 코드는 이 트랜잭션이 커밋된 후에 실행
                learnFragment?.setPopupMode()
            }
            .commitAllowingStateLoss()

        CLog.d("GHLEE","contentPopup ACtivity create")
        // Back presses go through close, so the result code and the ads apply there too.
        onBackPressedDispatcher.addCallback(
            this, // LifecycleOwner
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    close()
                }
            })
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the later getIntent and intent reads in parsingData, close and nextStep
        // see the new extras.
        setIntent(intent)
        initialize() // 로직 다시 실행
    }

    /**
     * Both paging handlers re-fetch by id, update the content and replay the lottie animation.
     */
    fun initListener() {
        binding.buttonPrev.onThrottleClick {
            val index = mContentList.indexOf(currentItem?.itemId)
            // Index 0 (first item) or -1 (current id not in the list) leaves the item unchanged.
            if (index < 1) return@onThrottleClick
            currentItem = if (intent.getIntExtra("type", -1) == 2) {
                WordBitItemManager.getItemOfTypeTwo(mContentList[index - 1])
            } else {
                WordBitItemManager.getItem(mContentList[index - 1])
            }
            showContent()
            updateContent()
            binding.dialogLottie.playAnimation()
        }

        // Moves to the following id. updatePreNextButton makes this button invisible at the last
        // index and hides it for lists of size 0 or 1.
        binding.buttonNext.onThrottleClick {
            val index = mContentList.indexOf(currentItem?.itemId)
            currentItem = if (intent.getIntExtra("type", -1) == 2) {
                WordBitItemManager.getItemOfTypeTwo(mContentList[index + 1])
            } else {
                WordBitItemManager.getItem(mContentList[index + 1])
            }
            showContent()
            updateContent()
            binding?.dialogLottie?.playAnimation()
        }

        binding.buttonClose.onThrottleClick {
            close()
        }

        binding.fieldClose.onThrottleClick {
            close()
        }

        binding.btnStudy.onThrottleClick {
            // Study opens the main screen with the pass flag set to true; delivery opens it
            // without. Both buttons then close the popup.
            AppManager.openMainLockedWithPass(this, true)
            finish()
        }

        binding.btnDelivery.onThrottleClick {
            AppManager.openMainLocked(this)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first render happens here, not in onCreate. Every resume re-runs updateContent,
        // which logs only when the item has changed.
        AppManager.updateActivity(this)

        if (currentItem != null) {
            showContent()
            updateContent()
        }
    }

    override fun onStop() {
        super.onStop()
    }

}
