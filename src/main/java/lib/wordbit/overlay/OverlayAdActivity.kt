/*
 * Plays a one-shot loading animation, then asks for an app-open ad through getOpenAD and starts a
 * fallback job that moves on after 500 ms. Ad status events arrive over EventBus on the main
 * thread. A show event cancels the fallback so the screen waits for the ad, while a failure or a
 * dismissal calls nextStep. nextStep opens a review popup when the launch intent carries item_id,
 * otherwise OverlaySelectActivity, and then finishes this activity; back presses are swallowed, so
 * the screen leaves only through nextStep.
 */
package lib.wordbit.overlay

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.events.AppOpenAdEvent
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.data.user.DataManager
import lib.wordbit.databinding.ActivityOverlayLoadingBinding
import lib.wordbit.editedlist.ContentPopupActivity
import lib.wordbit.utils.Extensions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OverlayAdActivity : BaseActivity2() {
    lateinit var binding: ActivityOverlayLoadingBinding
    var action: String? = null
    var isShow = false
    var isDelivery = false
    var deliveryCount = 0
    var adKey: String? = null
    var duration: Long = 5000L
    var canClose = false
    /**
     * Holds the fallback job from ifDontCallBus, which status 2 in onAppOpenEvent cancels; it
     * stays null until the animation has ended.
     */
    var limitJob: Job? = null
    var animation = -1
    var repeatAnimation = -1

    // Moves on after a short delay unless an ad show event cancels the job
    fun ifDontCallBus() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The returned job is kept in limitJob so that a later show event can cancel it before
            // the 500 ms delay reaches nextStep.
            limitJob = Extensions.launchRepeatOnStarted(this@OverlayAdActivity) {
                delay(500)
                nextStep()
            }
        }
    }


    /**
     * The extra is read from this activity's own launch intent, and finish runs in both branches
     * once the next screen is started.
     */
    fun nextStep() {
        if (intent.hasExtra("item_id")) {
            showReviewPopup()
        } else {
            startActivity(Intent(this, OverlaySelectActivity::class.java))
        }
        finish()
    }

    fun showReviewPopup() {
        // This is started from the application context rather than this activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is added; item_id would fall back to 0 only if it were missing,
        // and nextStep rules that out.
        val intent = Intent(BaseApplication2.getAppContext2(), ContentPopupActivity::class.java)
        intent.putExtra("is_noti", true)
        intent.putExtra("item_id", this.intent.getIntExtra("item_id", 0))
        intent.putExtra("stage", "overlay")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApplication2.getAppContext2().startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOpenEvent(event: AppOpenAdEvent) {
        // Statuses -1 and 1 only acknowledge or log, so the fallback job keeps running and can
        // still move on. After an ad has been shown, status 3 is the path that calls nextStep.
        when (event.status) {
            -1 -> {
                event.markHandled()
            }

            0 -> {
                event.markHandled()
                EventLogger.sendEventLog("overlay_app_open_event_fail")
                nextStep()
                CLog.d("JDOE_APP_OPEN", "EVENT SHOW FAIL!!")
            }

            1 -> {
                event.markHandled()
                EventLogger.sendEventLog("overlay_app_open_event_Load")

                CLog.d("JDOE_APP_OPEN", "EVENT SHOW LOADED!!")
            }

            2 -> {
                CLog.d("JDOE_APP_OPEN", "EVENT SHOW!!")
                event.markHandled()

                // The fallback is cancelled here so that nextStep is not called while the ad is on
                // screen.
                adController?.removeBannerOnPause()
                EventLogger.sendEventLog("overlay_app_open_event_show")
                limitJob?.cancel()

            }

            3 -> {
                EventLogger.sendEventLog("overlay_app_open_event_dismiss")
                nextStep()
                CLog.d("JDOE_APP_OPEN", "EVENT SHOW DISMISS!!")
            }

        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_overlay_loading)
        binding.lifecycleOwner = this@OverlayAdActivity

        deliveryCount = DataManager.getDeliveryList().size
        // The first-launch time is written only while the stored value is still the default 0, so
        // later visits keep the earliest timestamp.
        if (SharedPreferenceManager.getLong("REG_DAILY_PRAY", 0) == 0L) {
            SharedPreferenceManager.putLong2(
                "REG_DAILY_PRAY",
                System.currentTimeMillis()
            )
        }


        val svgCurrentTime = System.currentTimeMillis()

        binding.lotteAniField.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Because repeatCount is 0, this fires once after a single play; any exception from
            // starting the fallback is recorded to Crashlytics instead of crashing the callback.
            override fun onAnimationEnd(animation: Animator) {

                getOpenAD()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                try {
                    ifDontCallBus()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }


            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

        })


        binding.loadingField.visibility = View.GONE


        binding.lotteLoadingField.visibility = View.VISIBLE

        binding.lotteAniField.setAnimation(R.raw.overlay_wordbit)
        binding.lotteAniField.repeatCount = 0
        binding.lotteAniField.playAnimation()


        // Defaults to 1 when nothing is stored. Exactly 1 picks the singular string and any other
        // value the plural one; for example, 3 gives overlay_click_counts formatted with 3.
        val clickCount = SharedPreferenceManager.getInt("DATE_OVERLAY_CLICKED_COUNT", 1)
        if(clickCount == 1) binding.countField.text = String.format(getString(R.string.overlay_click_count), clickCount)
        else binding.countField.text = String.format(getString(R.string.overlay_click_counts), clickCount)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // back 이벤트 비활성화
            }
        })

    }
}
