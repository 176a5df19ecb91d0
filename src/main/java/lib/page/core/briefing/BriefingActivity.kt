/*
 * Shows a news briefing screen that is configured almost entirely through intent extras. It
 * resolves the news collection for this app's package and closes if there is none, starts loading
 * briefings, reads colour and mode flags, and passes them to a Compose BriefingScreen. The
 * from_delivery flag switches the screen into delivery mode: it shows the time and a done button
 * instead of a back listener, preloads the delivery ad and returns a delivery result on finish.
 * Companion hooks let other code handle time clicks, push time updates and take over
 * related-question taps. The time hooks are cleared in onDestroy.
 */
package lib.page.core.briefing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.databinding.ActivityBriefingBinding
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class BriefingActivity : BaseActivity2() {

    private lateinit var binding: ActivityBriefingBinding
    /**
     * One analytics instance is shared by the system back callback and the screen, so both report
     * through the same object.
     */
    private val briefingAnalytics = BriefingAnalytics()

    companion object {
        const val ACTION_AI_CHAT = "com.tmtmbot.action.AI_CHAT"
        const val EXTRA_QUESTION = "question"

        // Static hook set from outside. It is only invoked in delivery mode, with the current time
        // text, this activity's fragment manager and the activity as lifecycle owner.
        internal var onTimeClick: ((currentTime: String, fm: FragmentManager, lifecycleOwner: LifecycleOwner) -> Unit)? = null
        // Assigned in onCreate to write into that instance's time state. Because it lives in the
        // companion, the most recently created instance is the one that receives updates.
        internal var onTimeChanged: ((String) -> Unit)? = null
        // Consulted only when no receiver extra was passed, and read at tap time rather than at
        // creation.
        internal var onRelatedQuestionClick: ((activity: Activity, prompt: String, title: String, publisher: String) -> Unit)? = null
    }

    /**
     * The result must be set before super.finish() so the caller receives it. This also runs on
     * the early exit when no collection is found, so a delivery caller still gets RESULT_OK with
     * both done flags.
     */
    override fun finish() {
        if (intent.getBooleanExtra("from_delivery", false)) {
            val resultIntent = Intent().apply {
                putExtra("delivery_done", true)
                putExtra("briefing_delivery_done", true)
            }
            setResult(Activity.RESULT_OK, resultIntent)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBriefingBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@BriefingActivity
        }
        setContentView(binding.root)

        // Light mode gives a mostly opaque white status bar, and dark mode gives a
        // half-transparent dark one. The icon flag is passed as the inverse of lightMode.
        val lightMode = intent.getBooleanExtra("light_mode", false)

        setSystemBarColors(
            statusBarColor = android.graphics.Color.parseColor(if (lightMode) "#E6FFFFFF" else "#801b1b1b"),
            lightStatusBarIcons = !lightMode
        )

        // Nothing is loaded or drawn when the package has no collection.
        val collection = NewsCollectionResolver.resolveCollectionForPackage(packageName)
        if (collection == null) {
            finish()
            return
        }

        // 브리핑 수집 (pageSize 미전달 시 기본 20개)
        val pageSize = intent.getIntExtra("page_size", 20)
        BriefingRepository.loadBriefing(this, collection, pageSize)

        var adShown = intent.getBooleanExtra("ad_shown", false)
        val fromDelivery = intent.getBooleanExtra("from_delivery", false)

        // 시스템 뒤로가기 버튼/제스처 감지
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                briefingAnalytics.logEvent("newsbriefing_click_back")
                // Disabling this callback before re-dispatching lets the dispatcher fall through
                // to the default back handling instead of calling this callback again.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })

        // 딜리버리 진입 시 광고 미리 로드
        if (fromDelivery) {
            preloadAd("delivery_news")
            adShown = false  // 딜리버리 화면에서는 항상 광고 표시
            EventLogger.sendEventLog("delivery_popup_show")
        } else {
            EventLogger.sendEventLog("briefing_enter")
        }

        // intent를 통해 전달받은 카테고리 타이틀, 시간과 아이콘
        val título = intent.getStringExtra("title") ?: getString(R.string.txt_today_news_briefing)
        val time = intent.getStringExtra("time") ?: ""
        val iconRes = intent.getIntExtra("icon_res", 0)
        val noTag = intent.getBooleanExtra("no_tag", false)
        val deliveryColors = intent.getBooleanExtra("delivery_colors", false)
        val scrollToIndex = intent.getIntExtra("scroll_to_index", -1)
        // An extra value of 0 means not given, so fully transparent black cannot be requested. Any
        // other int is read as ARGB; for example, 0xFF112233 becomes an opaque Compose colour.
        val highlightBgColor = intent.getIntExtra("highlight_bg_color", 0).takeIf { it != 0 }?.let { Color(it) }
        val fixedHighlightColor = intent.getIntExtra("fixed_highlight_color", 0).takeIf { it != 0 }?.let { Color(it) }
        val bulletTagColor = intent.getIntExtra("bullet_tag_color", 0).takeIf { it != 0 }?.let { Color(it) }
        val fixedColor = fixedHighlightColor
        val maxRelatedQuestions = intent.getIntExtra("max_related_questions", 3)
        val highlightBgAlpha = intent.getFloatExtra("highlight_bg_alpha", 0.25f)
        val containerColor = intent.getIntExtra("container_color", 0).takeIf { it != 0 }?.let { Color(it) }
        val cardContainerColor = intent.getIntExtra("card_container_color", 0).takeIf { it != 0 }?.let { Color(it) }

        // 외부에서 전달된 기사 목록 (없으면 null)
        val externalArticles: List<BriefingArticle>? =
            intent.getParcelableArrayListExtra("articles")

        val showNewsInfo = intent.getBooleanExtra("show_news_info", false)
        val activity = this

        // 외부에서 시간이 변경되면 Compose 상태 갱신
        val timeState = mutableStateOf(time)
        onTimeChanged = { newTime -> timeState.value = newTime }

        // ResultReceiver: 질문을 호출한 쪽으로 전달할 때 사용
        val receiver = intent.extras?.let { BundleCompat.getParcelable(it, "receiver", ResultReceiver::class.java) }

        // AI 질문 클릭 시 호출될 콜백
        val relatedQuestionCallback: (article: BriefingArticle, question: String) -> Unit = { article: BriefingArticle, question: String ->
            CLog.v("onRelatedQuestionClick : $onRelatedQuestionClick")
            if (receiver != null) {
                // receiver가 있으면 광고 표시 후 질문을 receiver로 전달
                activity.lifecycleScope.launch {
                    val eventName = activity.intent.getStringExtra("gpt_ad_event")
                    if (eventName != null) {
                        // Suspends until the ad flow's afterWork runs. The isActive check skips
                        // resuming if the lifecycle scope was already cancelled, and in that case
                        // the question is never sent.
                        suspendCancellableCoroutine<Unit> { cont ->
                            activity.showNativeAd(eventName, afterWork = { if (cont.isActive) cont.resume(Unit) })
                        }
                    }
                    val bundle = Bundle().apply {
                        putParcelable("article", article)
                        putString("question", question)
                    }
                    // The caller receives the tapped article and question under the keys article
                    // and question.
                    receiver.send(Activity.RESULT_OK, bundle)
                }
            } else {
                val override = onRelatedQuestionClick
                if (override != null) {
                    override.invoke(activity, question, article.title, article.publisher)
                } else {
                    // 전면 광고 표시 완료 후 AI 챗으로 이동
                    activity.lifecycleScope.launch {
                        suspendCancellableCoroutine<Unit> { cont ->
                            activity.showNativeAd("gpt_question", afterWork = { if (cont.isActive) cont.resume(Unit) })
                        }
                        val eventBundle = android.os.Bundle().apply {
                            putString("title", question)
                        }
                        EventLogger.sendEventLog("news_ai_question_click", eventBundle)
                        // The action is resolved only within this app's own package, and the
                        // question travels as EXTRA_QUESTION.
                        val intent = Intent(ACTION_AI_CHAT).apply {
                            setPackage(activity.packageName)
                            putExtra(EXTRA_QUESTION, question)
                        }
                        activity.startActivity(intent)
                    }
                }
            }
        }

        // gpt_ad_event 전달 시 광고 미리 로드
        intent.getStringExtra("gpt_ad_event")?.let { preloadAd(it) }

        // Activity 배경색 (0이면 변경하지 않음)
        val activityBackgroundColor = intent.getIntExtra("activity_background_color", 0)
        // Only a non-zero colour is applied, so 0 keeps the layout's own background.
        if (activityBackgroundColor != 0) {
            binding.fieldRoot.setBackgroundColor(activityBackgroundColor)
        }

        updateBannerBottom(binding.fieldRoot, binding.adLayout.id, binding.fieldContent.id, true)

        binding.briefComposeView.setContent {
            val titlePrimary = if (deliveryColors) (if (lightMode) Color(0xFFFBEFFF) else Color(0x6613003A)) else null
            val titleSecondary = if (deliveryColors) Color(if (lightMode) 0xFF7B1FA2 else 0xCCC68EFF) else null
            // The screen takes the parts it draws: header icon, delivery time and its setting, dark
            // or light, category labels, info icon, the passed articles and colours, back and done.
            BriefingScreen(
                analytics = briefingAnalytics,
                listener = if (fromDelivery) null else ({
                    briefingAnalytics.logEvent("newsbriefing_click_back")
                    EventLogger.sendEventLog("news_click_back")
                    activity.finish()
                }),
                showInfoIcon = showNewsInfo,
                useDarkMode = !lightMode,
                showCategories = !noTag,
                title = título,
                titleDrawable = iconRes,
                timeText = if (fromDelivery) timeState.value else "",  // 딜리버리 모드에서만 시간 표시
                onTimeClick = if (fromDelivery) { { currentTime ->
                    onTimeClick?.invoke(currentTime, activity.supportFragmentManager, activity)
                    EventLogger.sendEventLog("delivery_click_setting")
                } } else null,
                listCardBackgroundColor = cardContainerColor,
                accentColor = containerColor,
                articles = externalArticles,
                onDoneClick = if (fromDelivery) { { activity.showNewsFullAd(); EventLogger.sendEventLog("delivery_click_back")} } else null
            )
        }



    }

    /**
     * Clearing the static hooks drops their references to this instance's state. After this, time
     * updates from outside no longer reach any screen until a new instance assigns onTimeChanged.
     */
    override fun onDestroy() {
        super.onDestroy()
        onTimeClick = null
        onTimeChanged = null
    }

    /**
     * finish() runs inside afterWork, so the screen stays open until the ad flow completes, and
     * finish then sets the delivery result.
     */
    fun showNewsFullAd() {
        showNativeAd(
            "delivery_news",
            afterWork = { finish() }
        )
    }

}
