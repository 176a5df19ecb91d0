/*
 * Runs a waterfall of full-screen ad modules for one action and shows the first that loads. load
 * resets the state, and peekAndInit builds the module whose factory matches each keyset's type,
 * skipping types with no factory. Modules call back onLoaded, onLoadFail, onClick and
 * onShowFromAdModule. A load failure of the current module releases it and moves on, while a
 * failure after show, or one without a model, closes the dialog with onFail. show checks for a
 * loaded module before adding the fragment, onViewCreated hands the container to the module, and
 * onDismiss releases it; every step is logged as an ad_full_* event.
 */
package lib.page.core.ad.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import lib.page.core.R
import lib.page.core.ad.AdClickNotifier
import lib.page.core.ad.dialog.banner.APSMrecFull
import lib.page.core.ad.dialog.banner.AdfitMrecFull
import lib.page.core.ad.dialog.banner.AdpieBannerFull
import lib.page.core.ad.dialog.banner.CoupangBannerFull
import lib.page.core.ad.dialog.banner.DigitalTurbineMrecFull
import lib.page.core.ad.dialog.banner.InmobiBannerFull
import lib.page.core.ad.dialog.banner.MintegralMrecFull
import lib.page.core.ad.dialog.banner.MobileFuseMrecFull
import lib.page.core.ad.dialog.banner.PubmaticMrec320x480Full
import lib.page.core.ad.dialog.banner.PubmaticMrecFull
import lib.page.core.ad.dialog.banner.PubnativeMrecFull
import lib.page.core.ad.dialog.banner.TaboolaMrec320x480Full
import lib.page.core.ad.dialog.banner.TappxMrecFull
import lib.page.core.ad.dialog.interstitial.APSInterstitial
import lib.page.core.ad.dialog.interstitial.AdFitInterstitial
import lib.page.core.ad.dialog.interstitial.AdPopcornInterstitial
import lib.page.core.ad.dialog.interstitial.AdPopcornInterstitialVideo
import lib.page.core.ad.dialog.interstitial.AdmobInterstitial
import lib.page.core.ad.dialog.interstitial.CaulyInterstitial
import lib.page.core.ad.dialog.interstitial.ChartboostInterstitial
import lib.page.core.ad.dialog.interstitial.CoupangInterstitial
import lib.page.core.ad.dialog.interstitial.DTInterstitial
import lib.page.core.ad.dialog.interstitial.InmobiInterstitial
import lib.page.core.ad.dialog.interstitial.LiftOffInterstitial
import lib.page.core.ad.dialog.interstitial.LorreraInterstitial
import lib.page.core.ad.dialog.interstitial.MobileFuseInterstitial
import lib.page.core.ad.dialog.interstitial.PangleInterstitial
import lib.page.core.ad.dialog.interstitial.PangleMediInterstitial
import lib.page.core.ad.dialog.interstitial.PubmaticInterstitial
import lib.page.core.ad.dialog.interstitial.TappxInterstitial
import lib.page.core.ad.dialog.nativefull.NativeAdPieFull
import lib.page.core.ad.dialog.nativefull.NativeAdmobFull
import lib.page.core.ad.dialog.nativefull.NativeInmobiFull
import lib.page.core.ad.dialog.nativefull.NativeLorreraFull
import lib.page.core.ad.dialog.nativefull.NativeMintegralFull
import lib.page.core.ad.dialog.nativefull.NativePubmaticFull
import lib.page.core.ad.dialog.nativefull.NativePubnativeFull
import lib.page.core.databinding.DialogFullAdBinding
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel
import lib.page.core.util.SampledEventRepository
import lib.page.core.util.ViewExtensions

/**
 * Full-screen ad of one action. load walks the waterfall: each keyset builds the module of its
 * type, and a module that reports onLoadFail gives way to the next keyset, until one reports
 * onLoaded. show then puts the loaded module on screen in this dialog and tells the listener how
 * it ended.
 */
class AdFullDialog : DialogFragment() {

    /**
     * At most one of these reaches the listener per show, because every path clears listener
     * before calling it.
     */
    interface OnAdListener {
        fun onFail()
        fun onDismiss()
        fun onNotLoaded()
    }

    companion object {
        /**
         * Maps keyset type to module constructor; the LinkedHashMap keeps insertion order, which
         * getAllAdTypes returns. A type missing here makes peekAndInit skip that keyset with an
         * unknown_type fail event.
         */
        private val moduleFactories: LinkedHashMap<String, (Context, AdFullDialog) -> BaseAdFull> = linkedMapOf(
            "admob" to ::NativeAdmobFull,
            "admob_interstitial" to ::AdmobInterstitial,
            "pubmatic_native_full" to ::NativePubmaticFull,
            "pubmatic_mrec_full" to ::PubmaticMrecFull,
            "pubmatic_mrec_320x480" to ::PubmaticMrec320x480Full,
            "pubmatic_interstitial" to ::PubmaticInterstitial,
            "adpie3_native_full" to ::NativeAdPieFull,
            "adpie_mrec_full" to ::AdpieBannerFull,
            "pubnative_mrec_full" to ::PubnativeMrecFull,
            "pubnative_native_full" to ::NativePubnativeFull,
            "taboola_mrec_320x480" to ::TaboolaMrec320x480Full,
            "coupang_banner_full_v2" to ::CoupangBannerFull,
            "coupang_interstitial_v2" to ::CoupangInterstitial,
            "inmobi_native_full" to ::NativeInmobiFull,
            "inmobi_banner_full" to ::InmobiBannerFull,
            "inmobi_interstitial" to ::InmobiInterstitial,
            "adpopcorn_interstitial" to ::AdPopcornInterstitial,
            "adpopcorn_interstitial_video" to ::AdPopcornInterstitialVideo,
            "pangle_interstitial" to ::PangleInterstitial,
            "pangle_medi_interstitial2" to ::PangleMediInterstitial,
            "tappx_mrec_full" to ::TappxMrecFull,
            "tappx_interstitial" to ::TappxInterstitial,
            "mintegral_native_full" to ::NativeMintegralFull,
            "mintegral_mrec_full" to ::MintegralMrecFull,
            "mobilefuse_mrec_full" to ::MobileFuseMrecFull,
            "mobilefuse_interstitial" to ::MobileFuseInterstitial,
            "dt_mrec_full" to ::DigitalTurbineMrecFull,
            "dt_interstitial_v2" to ::DTInterstitial,
            "aps_interstitial" to ::APSInterstitial,
            "aps_mrec_full" to ::APSMrecFull,
            "adfit_interstitial" to ::AdFitInterstitial,
            "adfit_mrec_full" to ::AdfitMrecFull,
            "lorrera_native_full" to ::NativeLorreraFull,
            "lorrera_interstitial" to ::LorreraInterstitial,
            "cauly_interstitial" to ::CaulyInterstitial,
            "liftoff_interstitial" to ::LiftOffInterstitial,
            "chartboost_interstitial" to ::ChartboostInterstitial,
        )

        fun newInstance(): AdFullDialog = AdFullDialog()

        /** Every keyset type this dialog builds a module for, in waterfall-picker order. */
        fun getAllAdTypes(): List<String> = moduleFactories.keys.toList()
    }

    /**
     * Module of the keyset in flight or already loaded; null once the waterfall runs out, after a
     * failure hand-over, or after dismiss.
     */
    var adModule: BaseAdFull? = null
    /** Type of the keyset whose module loaded; empty until one does. */
    var loadedType: String = ""
    /**
     * Action name written into every logged event.
     */
    var action: String = ""
    private var listener: OnAdListener? = null
    private var waterfall: List<KeysetModel> = emptyList()
    /**
     * Index of the next keyset to try; it has already moved past currentModel.
     */
    private var index = 0
    /**
     * Keyset whose module is in flight; module callbacks carrying any other model are ignored.
     */
    private var currentModel: KeysetModel? = null
    /**
     * Application context used for logging, set on load and kept across dialogs.
     */
    private var appContext: Context? = null
    private var loadContext: Context? = null
    /**
     * True from show until dismiss; it decides whether onLoadFail moves on to the next keyset or
     * closes the dialog.
     */
    private var shown = false
    /**
     * Null outside the view's lifetime, which makes activeClose do nothing.
     */
    private var binding: DialogFullAdBinding? = null

    /**
     * Starts the waterfall of the action. Modules are built with the activity when one is given,
     * else with the context.
     */
    fun load(context: Context, adKeysetList: List<KeysetModel>, action: String, activity: Context?) {
        this.appContext = context.applicationContext
        this.loadContext = activity ?: context
        this.action = action
        // A copy, so later changes to the caller's list do not shift the waterfall.
        this.waterfall = adKeysetList.toList()
        this.index = 0
        this.loadedType = ""
        // Calling load again restarts from the first keyset with loadedType cleared.
        peekAndInit()
    }

    /** Builds the module of the next keyset that has one and starts its load. */
    private fun peekAndInit() {
        // Example: types [foo, admob, pubmatic_interstitial] with foo unknown: foo is logged and
        // skipped, admob's module starts and index becomes 2; if admob fails, the next call starts
        // pubmatic_interstitial.
        while (index < waterfall.size) {
            val model = waterfall[index++]
            val factory = moduleFactories[model.type]
            if (factory == null) {
                CLog.w("AdFullDialog", "no module for type ${model.type}")
                logEvent("ad_full_fail", model, "unknown_type")
                continue
            }
            // Without a context no module can be built, so the loop stops and currentModel keeps
            // its old value.
            val ctx = loadContext ?: return
            currentModel = model
            logEvent("ad_full_request", model, null)
            // A constructor or init that throws is recorded and handled as a load failure of that
            // keyset, which calls back into peekAndInit for the next one.
            try {
                val module = factory(ctx, this)
                adModule = module
                module.init(model)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                onLoadFail(model, "exception:${e.message}")
            }
            // Only one module is in flight at a time; the rest wait for its failure.
            return
        }
        // Waterfall exhausted with nothing loaded, so a later show reports onNotLoaded.
        currentModel = null
        adModule = null
    }

    fun onLoaded(adModel: KeysetModel?) {
        // Identity check: a late callback from an abandoned module does not mark this load done.
        if (adModel !== currentModel) return
        loadedType = adModel?.type ?: ""
        CLog.d("AdFullDialog", "loaded $loadedType for $action")
        logEvent("ad_full_load", adModel, null)
    }

    /**
     * A failure while loading hands over to the next keyset. A failure while the ad is on screen
     * (or reported without a model) closes the dialog and reports onFail.
     */
    fun onLoadFail(adModel: KeysetModel? = null, reason: String? = null) {
        CLog.w("AdFullDialog", "fail ${adModel?.type} ($reason) for $action")
        logEvent("ad_full_fail", adModel ?: currentModel, reason)
        // adModel == null covers failures raised by the dialog itself, such as ad_null_on_show.
        if (shown || adModel == null) {
            // Clearing the listener before dismissing means onDismiss finds none, so the caller
            // hears only onFail.
            val l = listener
            listener = null
            if (isAdded) dismissAllowingStateLoss()
            l?.onFail()
            return
        }
        // A stale failure from an earlier module is ignored and the current one keeps loading.
        if (adModel !== currentModel) return
        // The failed module is released before the next one is built.
        adModule?.load3()
        adModule = null
        peekAndInit()
    }

    fun onClick(adModel: KeysetModel?) {
        AdClickNotifier.notifyClick("full")
        logEvent("ad_full_click", adModel ?: currentModel, null)
    }

    fun onShowFromAdModule(adModel: KeysetModel?) {
        logEvent("ad_full_imp", adModel ?: currentModel, null)
    }

    /** Lets the user close the ad now. */
    fun activeClose() {
        // Before onCreateView or after dismiss there is no view to change.
        val b = binding ?: return
        b.progressTime.visibility = View.GONE
        b.progressClose.visibility = View.GONE
        b.progressCloseBtn.visibility = View.VISIBLE
        b.progressCloseBtn.isEnabled = true
        b.progressCloseBtn.setText(R.string.close)
        context?.let { b.progressCloseBtn.setTextColor(ContextCompat.getColor(it, R.color.nt_ad_enable_close)) }
    }

    /** Shows the loaded ad; with none loaded the listener hears onNotLoaded. */
    fun show(manager: FragmentManager, listener: OnAdListener) {
        this.listener = listener
        // Also refuses while the fragment is already added, so a second show on screen gets
        // onNotLoaded instead of a second dialog.
        if (adModule?.isLoaded() != true || isAdded) {
            this.listener = null
            listener.onNotLoaded()
            return
        }
        try {
            // Set before the fragment is added, so failures reported from here on take the close
            // path in onLoadFail.
            shown = true
            show(manager, "AdFullDialog")
        } catch (e: Exception) {
            // show can throw, for instance once the activity's state has been saved; shown is
            // rolled back and the caller hears onFail.
            FirebaseCrashlytics.getInstance().recordException(e)
            shown = false
            this.listener = null
            listener.onFail()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_fullscreen)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogFullAdBinding.inflate(inflater)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // Loading and countdown views are hidden and the close button is shown at once, so the
        // user can close without waiting.
        b.fieldBlur.visibility = View.GONE
        b.loadingField.visibility = View.GONE
        b.lotteLoadingField.visibility = View.GONE
        b.progressTime.visibility = View.GONE
        b.progressClose.visibility = View.GONE
        b.progressCloseBtn.visibility = View.VISIBLE
        b.progressCloseBtn.setOnClickListener { dismissAllowingStateLoss() }
        val module = adModule
        val activity: Activity? = activity
        // With no module or no activity the dialog closes itself and reports onFail through
        // onLoadFail's null-model branch.
        if (module == null || activity == null) {
            onLoadFail(null, "ad_null_on_show")
            return
        }
        // The module draws its ad into adLayout with the hosting activity.
        module.show2(b.adLayout, activity)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every close, including closes after a failure.
        ViewExtensions.setAdPageAndTimeReset("AdFullDialog[dismiss]")
        // The module is released on close; after this, show reports onNotLoaded until load runs
        // again.
        adModule?.load3()
        adModule = null
        shown = false
        binding = null
        val l = listener
        listener = null
        l?.onDismiss()
    }

    /** Logs an ad_full_* event; in a sample-target package it is stored locally instead. */
    private fun logEvent(name: String, model: KeysetModel?, reason: String?) {
        // Before the first load there is no appContext, so nothing is logged.
        val ctx = appContext ?: return
        val bundle = Bundle().apply {
            putString("action", action)
            putString("ad_type", model?.type ?: "")
            putString("ad_name", model?.name ?: "")
            // Error text is capped: a reason longer than 490 characters keeps only its first 490.
            reason?.let { putString("ERROR_MSG", it.take(490)) }
        }
        // For sample-target packages, fail and request events are stored locally in coroutines,
        // and other events still go to EventLogger.
        if (SampledEventRepository.isSampleTargetPackage(ctx)) {
            // The process-wide lifecycle scope lets the insert outlive this dialog.
            val scope = ProcessLifecycleOwner.get().lifecycleScope
            when (name) {
                "ad_full_fail" -> scope.launch(OnLoadFailExceptionHandler(CoroutineExceptionHandler)) { insertAdFullFailEvent(ctx, bundle) }
                "ad_full_request" -> scope.launch(PeekAndInitExceptionHandler(CoroutineExceptionHandler)) { insertAdFullRequestEvent(this@AdFullDialog, bundle) }
                else -> EventLogger.sendEventLog(name, bundle)
            }
            return
        }
        EventLogger.sendEventLog(name, bundle)
    }
}
