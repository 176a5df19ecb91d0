package lib.wordbit

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.data.user.DataManager
import lib.wordbit.databinding.ActivityMainBinding
import lib.wordbit.delivery.matching.MatchNudgeEvent
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.delivery.review.ReviewActivity
import lib.wordbit.data.user.DateReview
import lib.wordbit.events.ExampleQuizEvent
import lib.wordbit.events.ModeChangeEvent
import lib.wordbit.events.PreviewMatchEvent
import lib.wordbit.learning.LearnFragment
import lib.wordbit.lockservice.ScreenService
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.quiz.ExampleGameActivity
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.search.SearchDrawerFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the action bar over one fragment, LearnFragment for the study and cover tabs
 * or QuizFragment for the quiz tab, as MainViewModel resolves the current tab. Around it: the
 * search drawer, the interval-review button, the match nudges, the restrict banner and the
 * banner ad. Opened from the splash, the lock screen and notifications.
 */
class MainActivity : LockScreenActivity2(), MainActivityPresenter.View {

    // Assigned by DaggerMainComponent through MainActivity_MembersInjector.
    lateinit var mActionBar: ActionBar
    lateinit var mLearnFragment: LearnFragment
    lateinit var mQuizFragment: QuizFragment
    lateinit var mPresenter: MainActivityPresenter

    lateinit var binding: ActivityMainBinding

    private val viewModel: MainViewModel by viewModels()

    /** True while the permission screens opened from the restrict banner are in front. */
    var isPermissionOnboardingInProgress = false
    @JvmName("permissionOnboardingInProgress") fun isPermissionOnboardingInProgress() = isPermissionOnboardingInProgress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DaggerMainComponent.builder().setModule(MainModule(this)).build().inject(this)
        mPresenter.checkDatabaseVersion()
        supportFragmentManager.beginTransaction().replace(binding.containerSearch.id, SearchDrawerFragment()).commit()

        readExtras(intent)
        initListeners()

        lifecycleScope.launch {
            viewModel.getStudyModeEventFlow.flowWithLifecycle(lifecycle).collect { tab -> showTab(tab) }
        }

        if (!SharedPreferenceManager.getBoolean("tutorial_complete", false)) {
            AppManager.openTutorial()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readExtras(intent)
    }

    override fun onResume() {
        super.onResume()
        isPermissionOnboardingInProgress = false
        AppManager.updateActivity(this)
        adController?.attachActivity(this)
        setRestrictModeIfNeeded()
        if (DataManager.instance.isLockScreenEnabled) {
            AppManager.callLockScreenService("main")
        }
    }

    /**
     * A start from the lock screen keeps LOCK_MODE and counts one more card towards the interval
     * review; any other start (splash, notification, delivery pass) is the app mode. Each start
     * then lays out the float buttons again (actionInterval: the interval prompt at its limit).
     */
    private fun readExtras(intent: Intent) {
        val fromLockScreen = intent.getBooleanExtra(ScreenService.lockScreenKey, false)
        val startType = intent.getIntExtra(ScreenService.startActivityTypeKey, ScreenService.typeNone)
        val deliveryPass = intent.getBooleanExtra("delivery_pass", false)
        CLog.d("MainActivity start: lock=$fromLockScreen type=$startType delivery_pass=$deliveryPass")
        if (!fromLockScreen && startType == ScreenService.typeSecond) {
            BaseApplication2.modeType = BaseApplication2.ModeType.APP_MODE
        }
        if (fromLockScreen) PreferenceUtils.setIntervalCount(PreferenceUtils.getIntervalCount() + 1)
        lifecycleScope.launch(Dispatchers.IO + ActionIntervalExceptionHandler(CoroutineExceptionHandler)) {
            actionInterval(this@MainActivity)
        }
    }

    private fun initListeners() {
        binding.btnMainInterval.onThrottleClick {
            EventLogger.sendEventLog("main_interval_click")
            clearFloatButtons()
            PreferenceUtils.setIntervalCount(0)
            PreferenceUtils.setIntervalReviewReady(false)
            startActivity(Intent(this, ReviewActivity::class.java).putExtra("type", DateReview.typeFive()))
        }
        binding.prevMatchField.onThrottleClick {
            binding.prevMatchField.visibility = View.GONE
            startActivity(Intent(this, MatchingGameActivity::class.java).putExtra("from_icon", true))
        }
        binding.matchField.onThrottleClick {
            binding.matchField.visibility = View.GONE
        }
        binding.fieldRestrictMode.btnAllow.onThrottleClick {
            isPermissionOnboardingInProgress = true
            startPermissionRequest(MainActivity::class.java.name, false, true, false, true)
        }
        binding.fieldRestrictMode.btnClose.onThrottleClick {
            binding.fieldRestrictMode.root.visibility = View.GONE
        }
    }

    /**
     * Puts the tab's fragment in the container: quiz → QuizFragment, study and cover → LearnFragment.
     * Between study and cover the LearnFragment stays: its cover follows the tab at once.
     */
    private fun showTab(tab: String) {
        CLog.d("showTab $tab")
        val fragment: Fragment = if (tab == "quiz") mQuizFragment else mLearnFragment
        if (fragment === supportFragmentManager.findFragmentById(binding.fragmentContainer.id)) {
            (fragment as? LearnFragment)?.setCover()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, fragment)
                .commitAllowingStateLoss()
        }
        mActionBar.refresh()
    }

    fun showSearch(isShow: Boolean) {
        if (isShow) binding.layoutDrawerLayout.openDrawer(GravityCompat.END)
        else binding.layoutDrawerLayout.closeDrawer(GravityCompat.END)
    }

    fun clearFloatButtons() {
        binding.intervalField.visibility = View.GONE
        binding.matchField.visibility = View.GONE
        binding.prevMatchField.visibility = View.GONE
    }

    /** Shows the interval-review button with the number of items waiting. */
    fun showIntervalReview() {
        binding.txtIntervalCount.text = PreferenceUtils.getIntervalCount().toString()
        binding.intervalField.visibility = View.VISIBLE
    }

    /** The restrict banner stands while the lock screen cannot draw over other apps. */
    fun setRestrictModeIfNeeded() {
        binding.fieldRestrictMode.root.visibility =
            if (Settings.canDrawOverlays(this)) View.GONE else View.VISIBLE
    }

    fun showInterstitialAds() {
        showInterstitialAdInstant(null, "main_next")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModeChangeEvent(event: ModeChangeEvent) {
        viewModel.fetchStudyMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPreviewMatchEvent(event: PreviewMatchEvent) {
        startActivity(Intent(this, MatchingGameActivity::class.java).putExtra("from_icon", event.fromIcon))
    }

    /** "prev_match" nudges to the preview match (prevMatchField), any other action to the match. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchNudgeEvent(event: MatchNudgeEvent) {
        if (event.action == "prev_match") {
            binding.txtPrevMatchComment.text = getString(R.string.match_picker_preview)
            binding.prevMatchField.visibility = View.VISIBLE
            return
        }
        binding.txtMatchComment.text = getString(R.string.main_match_nudge)
        binding.matchField.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExampleQuizEvent(event: ExampleQuizEvent) {
        if (event.fromMain) {
            startActivity(Intent(this, ExampleGameActivity::class.java).putExtra("item_id", mLearnFragment.mItem?.itemId))
        }
    }

    companion object {
        const val categoryGuideCountKey = "CATEGORY_GUIDE_COUNT"
    }
}
