/*
 * Shows one Taboola native recommendation as a full-screen ad inside an AdFullDialog. init sets up
 * the SDK, builds a native unit for the placement from PlacementInfo.createNativeFeed, inflates
 * the layout and starts an asynchronous fetch. The fetch callback either reports a failure to the
 * dialog or marks the ad loaded and fills the banner container with the item's views. show2 then
 * moves the inflated root into the caller's container, or dismisses the dialog if nothing loaded,
 * and load3 releases the native unit. The dialog gets onLoaded, onLoadFail and onClick with the
 * same KeysetModel passed to init, and both close buttons dismiss it.
 */
package lib.page.core.ad.dialog.banner

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLNativeListener
import com.taboola.android.tblnative.TBLImageView
import com.taboola.android.tblnative.TBLNativePage
import com.taboola.android.tblnative.TBLNativeUnit
import com.taboola.android.tblnative.TBLPlacement
import com.taboola.android.tblnative.TBLRecommendationRequestCallback
import com.taboola.android.tblnative.TBLRecommendationsResponse
import com.taboola.android.tblnative.TBLRequestData
import com.taboola.android.tblnative.TBLTextView

import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutTaboola320x480MrecBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel
import lib.page.core.util.UiUtil
import lib.page.core.util.onThrottleClick

/**
 * Call init before show2. show2 relies on the loaded flag, which only a successful asynchronous
 * fetch sets.
 */
class TaboolaMrec320x480Full(val context: Context, val dialog: AdFullDialog): BaseAdFull() {
    private var nativeUnit: TBLNativeUnit? = null
    private var binding: LayoutTaboola320x480MrecBinding? = null
    /**
     * Becomes true only in showRecommendations, after a first item is found. Nothing in this class
     * sets it back to false.
     */
    private var loaded = false
    private var publisherKey: String? = null
    private var apiKey: String? = null
    /**
     * Assigned only by setPublisherInfo from init. Calling getPublisherInfo before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var publisherInfo: TBLPublisherInfo

    /**
     * Clears and drops the native unit. After this, a late fetch failure is no longer passed to
     * the dialog, because onRecommendationsFailed only reports while nativeUnit is non-null.
     */
    override fun load3() {
        nativeUnit?.clear()
        nativeUnit = null
    }

    override fun isLoaded(): Boolean {
        return loaded
    }
    override fun init(adModel: KeysetModel) {
        publisherKey = lookupKeyset(adModel, "publisher_key", "YOUR_PUBLISHER_KEY")
        apiKey = lookupKeyset(adModel, "ad_unit_id", "YOUR_API_KEY")

        // Taboola.init runs with this info before buildNativeUnit, so the native page is requested
        // from an SDK that has already been initialised.
        val publisherInfo = TBLPublisherInfo(publisherKey).setApiKey(apiKey)
        setPublisherInfo(publisherInfo)
        Taboola.init(getPublisherInfo())

        // NativeFeedProperties gives the placement name "Native320x480". The same object is used
        // to build the unit and to look up the placement in the response, so the two names match.
        val placement = PlacementInfo.createNativeFeed()
        nativeUnit = buildNativeUnit(placement, adModel)

        // Inflated without a parent. The root is only attached to a container later, in show2.
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutTaboola320x480MrecBinding.inflate(layoutInflater)

        binding?.adClose?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        binding?.progressCloseBtn?.onThrottleClick {
            dialog.dismissAllowingStateLoss()
        }

        // The result arrives later through one of these callbacks. isLoaded stays false until
        // onRecommendationsFetched finds an item.
        nativeUnit?.fetchRecommendations(object : TBLRecommendationRequestCallback {
            override fun onRecommendationsFetched(recommendationsResponse: TBLRecommendationsResponse?) {
                CLog.v ("Taboola | onRecommendationsFetched")
                showRecommendations(
                    recommendationsResponse,
                    placement,
                    adModel
                )
            }

            override fun onRecommendationsFailed(error: Throwable?) {
                CLog.w ("Taboola | onRecommendationsFailed: " + error?.message)
                nativeUnit?.let {
                    // If the error has no message, its toString is sent instead. For a null error
                    // that is the string "null".
                    dialog.onLoadFail(adModel, error?.message ?: error.toString())
                }
            }
        })
    }

    override fun show2(container: ViewGroup, activity: Activity?) {
        if (isLoaded()) {
            try {
                // The root may still be attached from an earlier show. It must be detached before
                // addView, which rejects a child that already has a parent. Note that this removes
                // every child of that old parent.
                binding?.root?.parent?.let {
                    (it as ViewGroup).removeAllViews()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            CLog.e("show Taboola Full")
            // MATCH_PARENT on both axes makes the ad fill the whole container.
            container.addView(binding?.root, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ))
        } else {
            // Nothing loaded yet (fetch pending or failed), so the dialog is closed instead of
            // showing an empty layout.
            dialog.dismissAllowingStateLoss()
        }
    }

    private fun showRecommendations(
        recommendationsResponse: TBLRecommendationsResponse?,
        placementProperties: PlacementInfo.Properties,
        adModel: KeysetModel
    ) {
        // A null response is reported as "no_recommendations" and the flag stays false.
        if (recommendationsResponse == null) {
            CLog.v("Error: No recommendations returned from server.")
            dialog.onLoadFail(adModel, "no_recommendations")
            return
        }

        // The request asks for only one recommendation, so only item 0 of the named placement is
        // used. A missing placement, an empty item list or a null list all end as "no_item".
        val tblPlacement: TBLPlacement? = recommendationsResponse.placementsMap[placementProperties.getPlacementName()]
        val item = tblPlacement?.items?.getOrNull(0)
        if (item == null) {
            CLog.v("Error: No such item returned from server.")
            dialog.onLoadFail(adModel, "no_item")
            return
        }
        // The flag is set and the dialog is notified before the views are built. Any views added
        // below happen after onLoaded.
        loaded = true
        dialog.onLoaded(adModel)
        try {
            val currValueSelected = item
            val thumbnailView: TBLImageView = currValueSelected.getThumbnailView(context.applicationContext)
            val titleView: TBLTextView = currValueSelected.getTitleView(context.applicationContext)
            val brandingView: TBLTextView? = currValueSelected.getBrandingView(context.applicationContext)
            val descriptionView: TBLTextView? = currValueSelected.getDescriptionView(context.applicationContext)

            // The layout params are read after addView because addView supplies default params
            // when the view has none, so they are non-null here.
            binding?.banner?.addView(thumbnailView)
            thumbnailView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            thumbnailView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            thumbnailView.adjustViewBounds = true

            titleView.setTextColor(Color.WHITE)
            val titlePadding: Int = UiUtil.getPixel(8)
            titleView.setPadding(titlePadding, titlePadding, titlePadding, titlePadding)
            binding?.banner?.addView(titleView)

            // Branding and description may be absent (null) and are then skipped. The banner holds
            // thumbnail, title, branding, description, in that order, for whichever exist.
            brandingView?.let {
                it.setTextColor(Color.WHITE)
                val brandingPadding: Int = UiUtil.getPixel(8)
                it.setPadding(
                    brandingPadding,
                    brandingPadding,
                    brandingPadding,
                    brandingPadding
                )
                binding?.banner?.addView(it)
            }

            descriptionView?.let {
                it.setTextColor(Color.WHITE)
                val descriptionPadding: Int = UiUtil.getPixel(8)
                it.setPadding(descriptionPadding, descriptionPadding, descriptionPadding, descriptionPadding)
                binding?.banner?.addView(it)
            }
        } catch (ex: IllegalStateException) {
            // In case context is no longer valid
            CLog.v("Fragment Context no longer valid, not rendering Taboola UI.")
        }
    }

    private fun buildNativeUnit(
        placementProperties: PlacementInfo.Properties,
        adModel: KeysetModel
    ): TBLNativeUnit {
        // The page uses the placement's content type ("text") and the URL read from the
        // google_url_2 string resource.
        val nativePage: TBLNativePage = Taboola.getNativePage(
            placementProperties.getContentType(), placementProperties.getGoogleUrl()
        )
        CLog.v("publisherKey : $publisherKey, apiKey : $apiKey")
        val publisherInfo = TBLPublisherInfo(publisherKey).setApiKey(apiKey)
        // A count of 1 matches showRecommendations, which reads only the first item.
        val requestData = TBLRequestData().setRecCount(1)
        requestData.setAvailable(false)

        // The native listener receives item clicks for this unit. Each click is counted through
        // dialog.onClick before the SDK's default handling runs.
        val nativeUnit = nativePage.build(placementProperties.getPlacementName(), publisherInfo, requestData, object: TBLNativeListener() {
            override fun onItemClick(
                placementName: String?,
                itemId: String?,
                clickUrl: String?,
                isOrganic: Boolean,
                customData: String?
            ): Boolean {
                CLog.v("Taboola | onItemClick | isOrganic = $isOrganic")
                dialog.onClick(adModel)
                // The boolean from the superclass decides the result the SDK receives. This
                // override only adds the click report.
                return super.onItemClick(placementName, itemId, clickUrl, isOrganic, customData)
            }
        })
        return nativeUnit
    }

    /**
     * Null before init and after load3.
     */
    fun getNativeUnit(): TBLNativeUnit? {
        return nativeUnit
    }

    fun getPublisherInfo(): TBLPublisherInfo {
        return publisherInfo
    }

    fun setPublisherInfo(publisherInfo: TBLPublisherInfo) {
        this.publisherInfo = publisherInfo
    }

    class PlacementInfo {
        /**
         * Holds fixed defaults set in the constructor. Subclasses change only the placement name.
         * pageType, mode and variant have no getters here.
         */
        abstract class Properties {
            private val placementName: String

            private val pageType: String?

            private val contentType: String
            private val googleUrl: String
            private val mode: String?
            private val variant: String

            constructor() {
                placementName = "Below Article Thumbnails"
                contentType = "text"
                pageType = "home"
                // The URL is read through BaseApplication2's context at construction time, so that
                // context must be available before any Properties is created.
                googleUrl =BaseApplication2.getAppContext2().getResources()
                    .getString(R.string.google_url_2)
                mode = "mix"
                variant = "thumbnails-a"
            }

            fun getGoogleUrl(): String {
                return googleUrl
            }

            open fun getPlacementName(): String? {
                return placementName
            }

            fun getContentType(): String {
                return contentType
            }
        }


        /**
         * The only subclass with a fixed name. It replaces the base "Below Article Thumbnails"
         * with "Native320x480".
         */
        class NativeFeedProperties : Properties() {
            private val nativePlacement: String = "Native320x480"
            override fun getPlacementName(): String? {
                return nativePlacement
            }
        }

        /**
         * This subclass and the two below return null from getPlacementName until their placement
         * field is assigned.
         */
        class ClassicFeedProperties : Properties() {
            var classicPlacement: String? = null
            override fun getPlacementName(): String? {
                return classicPlacement
            }
        }

        class WebFeedProperties: Properties() {
            var webPlacement: String? = null
            override fun getPlacementName(): String? {
                return webPlacement
            }
        }

        class WidgetProperties : Properties() {
            var widgetPlacement: String? = null
            override fun getPlacementName(): String? {
                return widgetPlacement
            }
        }

        companion object {
            /**
             * The only factory here, and the one init uses.
             */
            fun createNativeFeed(): NativeFeedProperties {
                return NativeFeedProperties()
            }
        }
    }
}
