/*
 * Loads one InMobi native ad for a full-screen ad dialog and, once it is loaded, shows it in an
 * inflated layout with title, description, icon, media, ad-choice icon, call-to-action and a close
 * button that dismisses the dialog. init reads the app and placement ids from the keyset, waits
 * for SDK initialization on the main dispatcher, then starts a load. The dialog hears only the
 * first of load failure, load success or a 3-second timeout. The responded and requestId fields
 * are shared between the SDK listener and the timeout coroutine to enforce this. show works only
 * after a successful load, and destroy releases the ad and its view and resets the flags so init
 * can run again.
 */
package lib.page.core.ad.dialog.nativefull

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData
import com.squareup.picasso.Picasso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import lib.page.core.R
import lib.page.core.ad.InmobiInitializer
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutInmobiNativeFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.onThrottleClick

class NativeInmobiFull(
    val context: Context,
    val dialog: AdFullDialog
) : BaseAdFull() {

    // set once the current load request has got an answer or timed out
    private var responded = false
    // identifies the current load request; answers for older requests are discarded
    private var requestId = 0
    private var binding: LayoutInmobiNativeFullBinding? = null
    private var nativeAd: InMobiNative? = null
    private var keyset : FirebaseOpenAdConfig.KeysetModel? = null
    private var loaded = false
    /**
     * Stays true for 2 seconds after a load failure, so init calls made in that window return
     * without reporting anything.
     */
    var loading = false
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Both conditions are needed: loaded is set together with nativeAd on success, and destroy
     * clears both.
     */
    override fun isLoaded(): Boolean = loaded && nativeAd != null

    override fun destroy() {
        CLog.w("Inmobi Native Destory")
        try {
            nativeAd?.unTrackViews()
            nativeAd?.destroy()
        }catch (e:Throwable){}
        nativeAd = null
        // Detaches the layout added in bindNativeAd from whatever container it was put into.
        binding?.root?.parent?.let { it as? ViewGroup }?.removeView(binding?.root)
        binding = null
        keyset = null
        loaded = false
        loading = false
    }

    override fun init(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.d("Load Start : $this")
        keyset = adModel
        val appId = lookupKeyset(adModel, "inmobi_app_id", "")
        val placementIdRaw = lookupKeyset(adModel, "placement_id", "")
        // A blank or non-numeric id gives null and fails at once with empty_placement_id, even
        // while another load is running, since this check comes before the loading guard.
        val placementId = placementIdRaw?.toLongOrNull()
        if (placementId == null) {
            CLog.d("NativeInmobiFull placement_id Error")
            dialog.onLoadFail(adModel, "empty_placement_id")
            return
        }
        // A running load or a held ad makes the call a silent no-op, so destroy must come before a
        // reload.
        if (loading || nativeAd != null) return

        loading = true
        responded = false
        // Listener and timeout capture this value. For example, request 1 times out, destroy and
        // init start request 2, and a late answer for request 1 then sees 1 != 2 and is dropped.
        val request = ++requestId
        CoroutineScope(Dispatchers.Main).launch {
            // If initialization fails, loading is cleared right away, so init can be retried
            // without waiting.
            val success = InmobiInitializer.ensureInitialized(context, appId)
            if (!success) {
                loading = false
                dialog.onLoadFail(adModel, "sdk_init_fail")
                return@launch
            }

            val inmobiNative = InMobiNative(context, placementId, object : NativeAdEventListener() {
                override fun onAdClicked(ad: InMobiNative) {
                    handler.post { dialog.onClick(adModel) }
                }

                override fun onAdImpression(ad: InMobiNative) {
                    handler.post { dialog.onShowFromAdModule(adModel) }
                }

                override fun onAdLoadFailed(ad: InMobiNative, status: InMobiAdRequestStatus) {
                    // Only the first of fail, success or the 3-second timeout reaches the dialog;
                    // a success arriving after the timeout is destroyed and nativeAd stays null.
                    discard(ad)
                    if (responded || request != requestId) return
                    responded = true
                    handler.post {
                        CLog.e("NativeInmobiFull load fail: ${status.message}")
                        dialog.onLoadFail(adModel, "${status.statusCode}:${status.message}")
                        GlobalScope.launch {
                            delay(2000)
                            loading = false
                        }
                    }
                }

                override fun onAdLoadSucceeded(ad: InMobiNative, content: AdMetaInfo) {
                    // Destroys the ad here so that nothing remains attached when an answer comes
                    // after the timeout.
                    if (responded || request != requestId) {
                        discard(ad)
                        return
                    }
                    responded = true
                    handler.post {
                        // nativeAd is assigned only on the main thread, in the same block that
                        // reports onLoaded, so isLoaded turns true right before the dialog is
                        // told.
                        nativeAd = ad
                        loaded = true
                        loading = false
                        CLog.d("AD LOADED!! : ${this@NativeInmobiFull}")
                        dialog.onLoaded(adModel)
                    }
                }
            })
            inmobiNative.load()

            // give up when the SDK has not answered in time
            delay(3000)
            if (!responded && request == requestId) {
                responded = true
                loading = false
                CLog.w("NativeInmobiFull load no-response timeout")
                dialog.onLoadFail(adModel, "load_timeout")
            }
        }
    }

    override fun show(parent: ViewGroup, activity: Activity) {
        CLog.e("showNative Inmobi : $nativeAd")
        val inmobiNative = nativeAd
        // Reports with a null keyset because no adModel is at hand here.
        if (!isLoaded() || inmobiNative == null) {
            dialog.onLoadFail(null, "ad_null_on_show")
            return
        }
        bindNativeAd(parent, inmobiNative)
    }

    fun bindNativeAd(container: ViewGroup, inmobiNative: InMobiNative) {
        try {
            val binding = LayoutInmobiNativeFullBinding.inflate(LayoutInflater.from(context))
            this.binding = binding

            // text
            binding.title.text = inmobiNative.adTitle
            binding.description.text = inmobiNative.adDescription
            binding.cta.text = inmobiNative.ctaText

            // icon
            inmobiNative.adIcon?.let {
                // A missing or blank icon URL skips the image, and Picasso errors are swallowed,
                // so the text still gets bound.
                val url = it.url?.takeIf { u -> u.isNotBlank() }
                if (url != null) {
                    try {
                        Picasso.get().load(url).into(binding.icon)
                    } catch (_: Throwable) {
                    }
                }
            }

            // media
            binding.mediaContainer.removeAllViews()
            inmobiNative.mediaView?.let { mv ->
                (mv.parent as? ViewGroup)?.removeView(mv)
                binding.mediaContainer.addView(mv, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }

            // adchoice
            binding.adChoiceContainer.removeAllViews()
            inmobiNative.adChoiceIcon?.let { icon ->
                (icon.parent as? ViewGroup)?.removeView(icon)
                binding.adChoiceContainer.addView(icon)
            }

            // Lets the SDK track impressions and clicks on these views. These lead to
            // onAdImpression and onAdClicked in the listener set up in init.
            inmobiNative.registerViewForTracking(
                InMobiNativeViewData.Builder(binding.inmobiNativeRoot)
                    .setTitleView(binding.title)
                    .setDescriptionView(binding.description)
                    .setIconView(binding.icon)
                    .setCTAView(binding.cta)
                    .setExtraViews(listOf<View>(binding.mediaContainer))
                    .build()
            )

            container.addView(binding.root, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            // The close button becomes usable as soon as the ad is attached.
            dialog.activeClose()
            binding.adClose.setText(R.string.close)
            binding.adClose.setTextColor(ContextCompat.getColor(context, R.color.nt_ad_enable_close))
            binding.adClose.isEnabled = true
            binding.adClose.onThrottleClick(::onCloseClick)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while binding closes the dialog rather than leaving a partly built ad on
            // screen.
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * The view argument is unused and is there only to match the onThrottleClick callback type.
     */
    private fun onCloseClick(view: View) {
        dialog.dismissAllowingStateLoss()
    }

    private fun discard(ad: InMobiNative) {
        // Destruction is posted to the main thread, and any error from it is ignored.
        handler.post {
            try {
                ad.destroy()
            } catch (e: Throwable) {}
        }
    }
}
