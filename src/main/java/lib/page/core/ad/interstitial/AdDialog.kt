/*
 * Shows a full-screen interstitial ad inside a dialog fragment, with a loading animation, an
 * optional blurred memo card and a countdown before the close button turns on. It works in two
 * modes. In preload mode, load() walks a queue of ad configs through peekAndInit() until one
 * module starts loading, and onLoadFail() moves on to the next entry; the first show() then adds
 * the dialog only if that module reports loaded. In direct mode, the second show() stores one
 * config, onCreate() builds a module for the "admob" type and onViewCreated() calls loadAndShow().
 * The isShow, isPreload, adModule and adQueue fields link these steps, and onDismiss() tears down
 * the module and calls the listener.
 */
package lib.page.core.ad.interstitial

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.util.LinkedList
import java.util.Queue

import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.AdClickNotifier
import lib.page.core.ad.BannerManager
import lib.page.core.ad.interstitial.banner.ExelbidMrecFullMed
import lib.page.core.ad.interstitial.banner.PubmaticMrec320x480Full
import lib.page.core.ad.interstitial.banner.PubmaticMrecFull
import lib.page.core.ad.interstitial.banner.PubnativeMrecFull
import lib.page.core.ad.interstitial.banner.TaboolaMrec320x480Full
import lib.page.core.ad.interstitial.nativefull.BaseNativeAd
import lib.page.core.ad.interstitial.nativefull.NativeAdPieFull
import lib.page.core.ad.interstitial.nativefull.NativeAdmob
import lib.page.core.ad.interstitial.nativefull.NativeExelbidFullMed
import lib.page.core.ad.interstitial.nativefull.NativePubmaticFull
import lib.page.core.ad.interstitial.nativefull.NativePubnativeFull
import lib.page.core.databinding.DialogFullAdBinding
import lib.page.core.user.UserBindingAdapter
import lib.page.core.user.UserContent
import lib.page.core.util.CLog
import lib.page.core.util.DialogEdgeToEdge
import lib.page.core.util.EventLogger
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.ViewExtensions
import lib.page.core.util.onThrottleClick
import lib.page.core.util.launchWithViewLifecycle

/**
 * The ad modules receive this dialog and call back into onLoaded(), onClick(), onLoadFail(),
 * setTimer() and activeClose(), so the dialog also relays events for whichever module is current.
 */
class AdDialog : DialogFragment() {
    lateinit var binding: DialogFullAdBinding
    var action: String? = null
    var baseActivity: BaseActivity2? = null
    var listener: OnAdListener? = null
    /**
     * Waterfall of ad configs still to try in preload mode; peekAndInit() consumes it from the
     * head, and it is set to null after a failed show().
     */
    var adQueue: Queue<FirebaseOpenAdConfig.KeysetModel>? = null
    var adModule: BaseNativeAd? = null
    var adModel: FirebaseOpenAdConfig.KeysetModel? = null
    /**
     * Countdown length in milliseconds before closing is allowed; it is replaced by the chosen
     * config's duration in peekAndInit() or show(), or by the loaded module's duration in the
     * preload show().
     */
    var duration = 5000L
    /**
     * A raw Lottie resource id, or -1 for none; -1 selects the frame-animation loading branch in
     * onViewCreated().
     */
    var animation: Int = -1
    var repeatAnimation: Int = -1
    var text: String? = ""
    /**
     * Set by both show() overloads and cleared in onDismiss(), so the dismiss teardown and
     * listener call happen at most once per show.
     */
    var isShow: Boolean = false
    var isDelivery: Boolean = false
    var memo: UserContent? = null
    private val dialogEdgeToEdge = DialogEdgeToEdge(this)

    /**
     * Turns true only when the countdown in setTimer() finishes; until then the back key is
     * consumed while a module exists.
     */
    var canClose: Boolean = false
    /**
     * Chooses between the preload path (module already loading, showAd after the animation) and
     * the direct path (loadAndShow from onViewCreated).
     */
    var isPreload: Boolean = false

    interface OnAdListener {
        fun onFail()
        fun onDismiss()
    }

    companion object {
        private const val MY_MEMO_AD_LOADING_KEY = "MY_MEMO_AD_LOADING_KEY"
        private const val MY_MEMO_AD_LOADING_VALUE = "MY_MEMO_AD_LOADING_VALUE"
        val myMemoAdLoadingKey: String
            get() = MY_MEMO_AD_LOADING_KEY
        val myMemoAdLoadingValue: String
            get() = MY_MEMO_AD_LOADING_VALUE

        fun getMemoEnabledKey(): String = MY_MEMO_AD_LOADING_KEY
        fun getMemoContentKey(): String = MY_MEMO_AD_LOADING_VALUE

        /**
         * Each factory copies any pending memo JSON from shared preferences into the arguments, so
         * initValue() can rebuild the memo after the fragment is created or recreated.
         */
        fun newDeliveryInstance(action: String?, isDelivery: Boolean): AdDialog {
            val dialog = AdDialog()

            val args = Bundle()
            args.putString("action", action)
            args.putBoolean("isDelivery", isDelivery)

            val memoJson = SharedPreferenceManager.getString(
                MY_MEMO_AD_LOADING_VALUE,
                null
            )
            if (memoJson != null) {
                args.putString("memo", memoJson)
            }

            dialog.arguments = args

            return dialog
        }

        fun newRepeatInstance(action: String?, animation: Int, text: String): AdDialog {
            val dialog = AdDialog()
            val args = Bundle()
            args.putString("action", action)
            args.putInt("animation", animation)
            args.putString("text", text)

            val memoJson = SharedPreferenceManager.getString(
                MY_MEMO_AD_LOADING_VALUE,
                null
            )
            if (memoJson != null) {
                args.putString("memo", memoJson)
            }

            dialog.arguments = args
            return dialog
        }

        fun newInstance(action: String?, animation: Int, repeatAnimation: Int, text: String): AdDialog {
            val dialog = AdDialog()
            val args = Bundle()
            args.putString("action", action)
            args.putInt("animation", animation)
            args.putInt("repeatAnimation", repeatAnimation)
            args.putString("text", text)

            val memoJson = SharedPreferenceManager.getString(
                MY_MEMO_AD_LOADING_VALUE,
                null
            )
            if (memoJson != null) {
                args.putString("memo", memoJson)
            }

            dialog.arguments = args
            return dialog
        }

    }

    /**
     * Reads the factory arguments back into fields; missing keys fall back to -1, null or false,
     * so a dialog built without a factory shows no animation and no memo.
     */
    fun initValue() {
        CLog.w("initValue 111")
        arguments?.let {
            action = it.getString("action")
            CLog.w("initValue 222 : $action")
            animation = it.getInt("animation", -1)
            repeatAnimation = it.getInt("repeatAnimation", -1)
            text = it.getString("text", null)
            isDelivery = it.getBoolean("isDelivery", false)

            // Once the memo has been parsed with Gson, null is written under the preference key,
            // so the same pending memo does not carry into the next dialog's arguments.
            it.getString("memo", null)?.let { memoJson ->
                memo = Gson().fromJson(memoJson, UserContent::class.java)
                SharedPreferenceManager.putString2(
                    MY_MEMO_AD_LOADING_VALUE,
                    null
                )
            }
        }
    }

    /**
     * Entry point for preload mode: it keeps the activity that peekAndInit() needs to build
     * modules and copies the configs into a fresh queue, so the caller's list is not consumed.
     */
    fun load(action: String?, adModels: List<FirebaseOpenAdConfig.KeysetModel>, baseActivity: BaseActivity2) {
        this.baseActivity = baseActivity
        this.action = action
        adQueue = LinkedList(adModels)
        try {
            // This must be set before peekAndInit(), because onViewCreated() later reads it to
            // decide whether to call showAd instead of loadAndShow.
            isPreload = true
            peekAndInit()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog window edge-to-edge 적용
        launchWithViewLifecycle { _ ->
            dialogEdgeToEdge.attach(0)
        }

        initValue()

        val activity = requireActivity()
        try {
            (activity as BaseActivity2).adController?.removeBannerOnPause()

            this.action = this.action
            // Direct mode only: show(adModel, ...) sets adModel without a module, and only the
            // "admob" type gets a module here, so any other type reaches onViewCreated() with
            // adModule null.
            if (adModel != null && adModule == null) {
                if (adModel!!.type == "admob") {
                    try {
                        adModule = NativeAdmob(activity, this, duration, action)
                    } catch (ex: Exception) {
                        CLog.e(ex)
                    }
                }
            }
        } catch (ex: Exception) {
            CLog.e(ex)
        }
        // The style has to be set before onCreateDialog() runs, which is why it happens in
        // onCreate().
        setStyle(STYLE_NO_TITLE, R.style.dialog_fullscreen)
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // For the back key this consumes the release event while a module exists and the countdown
        // has not finished, so the dialog stays open; once canClose is true, or with no module,
        // back falls through to the normal cancel.
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event != null) {
                        if (event.action == KeyEvent.ACTION_UP) {
                            return adModule != null && !canClose
                        }
                    }
                }
                return false
            }
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout using view binding
        binding = DialogFullAdBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Runs on every dismiss, but module teardown and the listener callback happen only when a
     * show() call marked this instance as shown.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        CLog.d("JDI_LOG", "onDismiss")
        ViewExtensions.setAdPageAndTimeReset("AdDialog[dismiss]")
        // Releasing the activity reference here keeps a dismissed dialog from holding the
        // activity; peekAndInit() cannot build new modules after this.
        baseActivity = null

        if (isShow) {
            CLog.d("ADLOG", "ONDISMISS")
            adModule?.destroy()
            adModule = null
            listener?.onDismiss()
            isShow = false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CLog.e("JDI_LOG", "AdDiaogShow")

        // The memo card and its blur appear only for a memo with non-empty content; the preference
        // flag, true by default, is passed through to the binder.
        if (memo?.content != null && memo!!.content!!.isNotEmpty()) {
            binding.fieldBlur.visibility = View.VISIBLE

            UserBindingAdapter.bind(
                binding.fieldMyMemo,
                SharedPreferenceManager.getBoolean(
                    MY_MEMO_AD_LOADING_KEY,
                    true
                ),
                memo
            )
            binding.fieldBlur.setBlurRadius(10f)
        } else {
            binding.fieldBlur.visibility = View.GONE
        }

        binding.textField.text = text

        if (animation > -1) {
            // When a second animation is given, the first repeat of the intro swaps in that
            // composition and restarts playback. The first flag makes the swap happen once, and
            // because repeats only occur when repeatCount allows them, this applies only to the
            // non-preload path.
            if (repeatAnimation > -1) {
                var first = true
                binding.lotteAniField.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        if (first) {
                            first = false
                            val result = LottieCompositionFactory.fromRawResSync(
                                requireContext(),
                                repeatAnimation
                            )
                            result?.value?.let { composition ->
                                binding.lotteAniField.setComposition(
                                    composition
                                )
                            }
                            binding.lotteAniField.playAnimation()
                        }
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }
                })
            }
            binding.lotteAniField.setAnimation(animation)
            // In preload mode the intro plays once so that its end can trigger showAd below;
            // otherwise it loops for as long as the ad takes to load.
            if (!isPreload) {
                binding.lotteAniField.repeatCount = LottieDrawable.INFINITE
            } else {
                binding.lotteAniField.repeatCount = 0
            }
            binding.loadingField.visibility = View.GONE
            binding.lotteLoadingField.visibility = View.VISIBLE
            if (isPreload) {
                CLog.e("newSpeed1111")
                // Speed is scaled so that one pass lasts about 500 ms whatever the asset length:
                // for example a 2000 ms composition at speed 1 gives 2000 * 1 / 500 = 4, which
                // plays in 500 ms.
                binding.lotteAniField.addLottieOnCompositionLoadedListener {
                    var orgMill = binding.lotteAniField.duration
                    var newSpeed = orgMill.toFloat() * binding.lotteAniField.speed / 500

                    CLog.e("newSpeed : $newSpeed")

                    binding.lotteAniField.setSpeed(newSpeed)
                    // With repeatCount 0 the end callback fires after that single short pass, and
                    // only then is the preloaded ad placed into the layout.
                    binding.lotteAniField.addAnimatorListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(p0: Animator) {
                            }

                            override fun onAnimationEnd(p0: Animator) {
                                adModule?.showAd(binding.adLayout)
                            }

                            override fun onAnimationCancel(p0: Animator) {
                            }

                            override fun onAnimationRepeat(p0: Animator) {
                            }
                        })
                    binding.lotteAniField.playAnimation()
                }
            } else {
                binding.lotteAniField.playAnimation()
            }
        } else {
            // Without a Lottie id, the loading view is picked by package prefix first, then by
            // delivery mode; the delivery branch shows the Lottie view but still starts the frame
            // animation drawable read below.
            if (BaseApplication2.getAppContext2().packageName.startsWith("net.wordbit")) {
                binding.loadingField.visibility = View.VISIBLE
                binding.lotteLoadingField.visibility = View.GONE
                binding.loadingField.setImageResource(R.drawable.ad_loading_dia)
            } else if (!isDelivery) {
                binding.loadingField.visibility = View.VISIBLE
                binding.lotteLoadingField.visibility = View.GONE
                binding.loadingField.setImageResource(R.drawable.ad_loading_dia_arrow)
            } else {
                binding.loadingField.visibility = View.GONE
                binding.lotteLoadingField.visibility = View.VISIBLE
            }
            val progressDrawable = binding.loadingField.getDrawable()
            val animationDrawable = progressDrawable as AnimationDrawable
            animationDrawable.start()
            // Preload mode with no intro animation shows the ready ad at once instead of waiting
            // for an animation end.
            if (isPreload) {
                adModule?.showAd(binding.adLayout)
            }
        }
        // Throttled so that rapid taps on the close button do not trigger repeated dismiss calls.
        binding.progressCloseBtn.onThrottleClick {
            dismissAllowingStateLoss()
        }

        // Direct mode starts loading only now, because loadAndShow needs the inflated ad
        // container.
        if (!isPreload) {
            adModule?.loadAndShow(adModel!!, binding.adLayout)
        }

        // The action and ad type labels appear only when the ad-info preference is switched on;
        // otherwise the method returns here.
        if (!SharedPreferenceManager.getBoolean(BannerManager.visibleAdInfoKey, false)) {
            return
        }
        binding.txtDebugAction.visibility = View.VISIBLE
        binding.txtDebugAction.text = action
        binding.txtDebugAction2.visibility = View.VISIBLE
        binding.txtDebugAction2.text = adModel?.type + "_" + adModel?.name
    }

    /**
     * Skips the countdown and shows the close button at once; it changes no other state and leaves
     * canClose as it is.
     */
    fun activeClose() {
        binding.progressTime.visibility = View.GONE
        binding.progressClose.visibility = View.GONE
        binding.progressCloseBtn.visibility = View.VISIBLE
    }

    /**
     * A module calls this with its own close button; the countdown ticks every 100 ms and locks
     * both that button and back-key closing until it finishes.
     */
    fun setTimer(btn: Button) {
        if (duration > 100) {
            class MyCountDownTimer(millis: Long, interval: Long) :
                CountDownTimer(millis, interval) {

                override fun onTick(millisUntilFinished: Long) {
                    canClose = false
                    // The label rounds up to whole seconds: 4300 ms left shows 4300 / 1000 + 1 =
                    // 5, and 50 ms left still shows 1.
                    val stringTime = (millisUntilFinished / 1000 + 1).toString()
                    binding.progressTime.setText(stringTime)

                    // The progress bar receives the remaining milliseconds directly, so its
                    // maximum has to be on the same millisecond scale.
                    binding.progressClose.progress = millisUntilFinished.toInt()

                    // The button is only restyled while the fragment is still attached, because
                    // the colour lookup needs a context.
                    context?.let {
                        Log.d("ADLOG_NT_AD", "COUNT_CLOSE")
                        btn.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.nt_ad_disable_close
                            )
                        )
                        btn.text = stringTime
                        btn.isEnabled = false
                    }
                }

                /**
                 * Finishing the countdown is the only place that sets canClose, which also
                 * unblocks the back key in onCreateDialog().
                 */
                override fun onFinish() {
                    binding.progressTime.visibility = View.GONE
                    binding.progressClose.visibility = View.GONE
                    binding.progressCloseBtn.visibility = View.VISIBLE

                    canClose = true
                    context?.let {
                        Log.d("ADLOG_NT_AD", "ACTIVE_CLOSE")
                        btn.setText(R.string.close)
                        btn.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.nt_ad_enable_close
                            )
                        )
                        btn.isEnabled = true
                    }
                    CLog.d("ADLOG_NT_AD", "COUNTDOWN_FINISH!!")
                }
            }

            binding.progressTime.visibility = View.VISIBLE
            binding.progressClose.visibility = View.VISIBLE
            binding.progressCloseBtn.visibility = View.GONE
            MyCountDownTimer(duration, 100).start()
        } else {
            binding.progressTime.visibility = View.GONE
            binding.progressClose.visibility = View.GONE
            binding.progressCloseBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Preload-mode show: it succeeds only if load() produced a module that reports itself loaded;
     * every failure path calls onFail and discards the module and the queue, so this instance
     * cannot retry.
     */
    fun show(
        manager: FragmentManager,
        tag: String?,
        listener: OnAdListener?
    ) {
        val cur = adModule
        val b = baseActivity
        CLog.d("JDI_LOG", "show Preload Ad : $cur, $b")
        isShow = true
        this.listener = listener
        cur?.let {
            try {
                // Any fragment already added under the same tag is removed first, so two ad
                // dialogs never stack.
                manager.findFragmentByTag(tag)?.let {
                    if (it.isAdded) {
                        manager.beginTransaction()
                            .remove(it)
                            .commitAllowingStateLoss()
                    }
                }

                // The isAdded check stops a second show() from adding the same fragment twice;
                // that case goes down the failure path.
                if (cur.isLoaded() && !isAdded) {
                    manager.beginTransaction()
                        .add(this@AdDialog, tag)
                        .commitAllowingStateLoss()
                    // The duration is taken from the loaded module, which may differ from the
                    // config value set in peekAndInit().
                    duration = cur.duration
                } else {
                    listener?.onFail()
                    adModule?.destroy()
                    adQueue?.clear()
                    adModule = null
                    adQueue = null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                listener?.onFail()
                adModule?.destroy()
                adQueue?.clear()
                adModule = null
                adQueue = null
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        } ?: run {
            listener?.onFail()
            adModule?.destroy()
            adQueue?.clear()
            adModule = null
            adQueue = null
        }
    }

    /**
     * Direct-mode show: it always adds the dialog and leaves loading to onCreate() and
     * onViewCreated(); a failed transaction is reported to Crashlytics and to the listener.
     */
    fun show(
        adModel: FirebaseOpenAdConfig.KeysetModel,
        manager: FragmentManager, tag: String?, listener: OnAdListener?
    ) {
        isShow = true
        isPreload = false

        this.adModel = adModel
        this.listener = listener

        duration = adModel.duration

        try {
            manager.findFragmentByTag(tag)?.let {
                if (it.isAdded) {
                    manager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
            manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            listener?.onFail()
        }
    }

    /**
     * Callback from the module on a successful load; the event name includes name and type when a
     * config is known, and falls back to the action alone otherwise.
     */
    fun onLoaded() {
        CLog.v("JDI_LOG", "onLoaded " + adModel?.type)

        adModel?.let {
            CLog.d("load_native_it_" + it.name + "_" + it.type + "_" + action)
            EventLogger.sendEventLog("load_native_it_" + it.name + "_" + it.type + "_" + action)
        } ?: run {
            CLog.d("load_native_it_" + action)
            EventLogger.sendEventLog("load_native_it_" + action)
        }
    }

    fun onClick() {
        CLog.d("onClick Ad")
        AdClickNotifier.notifyClick("native_full")

        adModel?.let {
            EventLogger.sendEventLog("click_native_it_" + it.name + "_" + it.type + "_" + action)
        } ?: run {
            EventLogger.sendEventLog("click_native_it_" + action)
        }
    }

    /**
     * Waterfall step: it logs the failure for the given config, destroys the failed module and
     * tries the next queued entry.
     */
    fun onLoadFail(model: FirebaseOpenAdConfig.KeysetModel) {
        CLog.v(
            "JDI_LOG",
            "onLoadFail : " + model.type + " , " + baseActivity
        )

        if (model.name.isNotBlank()) {
            EventLogger.sendEventLog("error_native_" + model.name + "_" + model.type + "_" + action)
        } else {
            EventLogger.sendEventLog("error_native_" + model.type + "_" + action)
        }
        adModule?.destroy()
        peekAndInit()
    }

    fun destroy() {
        adModule?.destroy()
    }

    /**
     * Emptying the queue first means that a later onLoadFail() finds nothing to try and leaves
     * adModule null.
     */
    fun forceStop() {
        CLog.e("forceStop")
        adQueue?.clear()
        adModule?.destroy()
    }

    /**
     * Skips queued configs whose isShow flag is false, maps the first usable one's type string to
     * a module and starts its load. If nothing is created (an unknown type or no activity), it
     * recurses to the next entry; an empty queue ends the chain with adModule null.
     */
    fun peekAndInit() {
        CLog.w(
            "JDI_LOG",
            "PeekAndInit queueSize : " + adQueue?.size + " , " + this
        )
        var newPeek: FirebaseOpenAdConfig.KeysetModel? = null

        // Each pass polls one entry, so the loop ends either with a usable config or with an empty
        // queue.
        while (newPeek == null && (adQueue != null && !adQueue!!.isEmpty())) {
            adQueue?.poll()?.let {
                if (it.isShow) {
                    newPeek = it
                }
            }
        }

        CLog.e("JDI_LOG", "PeekAndInit type : " + newPeek?.type + " " + baseActivity)
        if (null == newPeek) {
            adModule = null
            return
        }
        newPeek?.let {
            adModel = it
            this.duration = it.duration
            // Cleared before the type match, so a type that matches nothing leaves adModule null
            // and triggers the recursive retry below.
            adModule = null

            if (it.type == "exelbid_mrec_full") {
                CLog.e("JDI_LOG", "PeekAndInit exelbid_mrec_full Init")
                // Module construction requires the activity passed to load(); after onDismiss()
                // cleared it, every type falls through to the retry and the queue drains.
                baseActivity?.let {
                    adModule = ExelbidMrecFullMed(it, this, duration, action)
                }
            } else if (it.type == "pubmatic_mrec_full") {
                CLog.e("JDI_LOG", "PeekAndInit pubmatic_mrec_full Init")
                baseActivity?.let {
                    adModule = PubmaticMrecFull(it, this, duration, action)
                }
            } else if (it.type == "pubmatic_mrec_320x480") {
                CLog.e("JDI_LOG", "PeekAndInit pubmatic_mrec_full Init")
                baseActivity?.let {
                    adModule = PubmaticMrec320x480Full(it, this, duration, action)
                }
            } else if ("exelbid_native_full" == it.type) {
                CLog.e("JDI_LOG", "PeekAndInit exelbid_nativefull Init")
                baseActivity?.let {
                    adModule = NativeExelbidFullMed(it, this, duration, action)
                }
            } else if ("taboola_mrec_320x480" == it.type) {
                baseActivity?.let {
                    adModule = TaboolaMrec320x480Full(it, this, duration, action)
                }
            } else if ("pubnative_native_full" == it.type) {
                baseActivity?.let {
                    adModule = NativePubnativeFull(it, this, duration, action)
                }
            } else if ("pubmatic_native_full" == it.type) {
                CLog.e("JDI_LOG", "PeekAndInit pubmatic_nativefull Init")
                baseActivity?.let {
                    adModule = NativePubmaticFull(it, this, duration, action)
                }
            } else if ("pubnative_mrec_full" == it.type) {
                baseActivity?.let {
                    adModule = PubnativeMrecFull(it, this, duration, action)
                }
            } else if ("adpie_mrec_full" == it.type) {
                baseActivity?.let {
                    adModule = AdpieBannerFull(it, this, duration, action)
                }
            } else if ("adpie2_native_full" == it.type) {
                CLog.e("JDI_LOG", "PeekAndInit adpie_nateve_full Init")
                baseActivity?.let {
                    adModule = NativeAdPieFull(it, this, duration, action)
                }
            } else if ("admob" == it.type) {
                baseActivity?.let {
                    adModule = NativeAdmob(it, this, duration, action)
                }
            }

            CLog.e("JDI_LOG", "PeekAndInit AdModuel : $adModule")

            // Recursion depth is bounded by the queue size, because each call removes at least one
            // entry.
            adModule?.let {
                it.loadAd(newPeek!!)
            } ?: run {
                peekAndInit()
            }
        }
    }
}
