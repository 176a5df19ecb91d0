/*
 * Shows one Taboola native recommendation in a banner slot. bindActivity() reads the publisher and
 * API keys from config and initializes Taboola. attach() then inflates or reuses the layout,
 * builds a native unit for the "list_item" placement asking for one recommendation, and fetches
 * it. When the response arrives, renderRecommendations() takes that placement's first item,
 * reports a load, swaps its thumbnail into the content layout and forwards title and branding
 * clicks to the item. The view is then added to the frame if it is not there yet. An empty
 * response or a failed fetch goes to onFail(), and release() clears the unit.
 */
package lib.page.core.ad.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLNativeListener
import com.taboola.android.tblnative.TBLNativePage
import com.taboola.android.tblnative.TBLNativeUnit
import com.taboola.android.tblnative.TBLRecommendationRequestCallback
import com.taboola.android.tblnative.TBLRecommendationsResponse
import com.taboola.android.tblnative.TBLRequestData
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.connection.AdData
import lib.page.core.util.onThrottleClick

class BannerTaboola(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {

    private var publisherKey: String? = null
    private var apiKey: String? = null
    /**
     * Set by initSdk() or setPublisherInfo(). getPublisherInfo() throws if neither has run.
     */
    lateinit private var publisherInfo: TBLPublisherInfo
    /**
     * A new unit is built on each attach(). The failure callback reports only while this is
     * non-null, so a fetch that fails after release() stays silent.
     */
    private var nativeUnit: TBLNativeUnit? = null
    /**
     * The thumbnail added by the previous render, kept so the next render can remove it before
     * inserting the new one.
     */
    private var lastThumbnailView: View? = null

    private fun initSdk() {
        // Returning here leaves sdkInitialized false, so attach() fails with "NOT init SDK".
        if (!idHandler.isValid(unitId)) return

        publisherKey = this.getConfigString("taboola_publisher_key")
        apiKey = this.getConfigString("taboola_api_key")
        publisherInfo = TBLPublisherInfo(publisherKey).setApiKey(apiKey)
        Taboola.init(publisherInfo)
        sdkInitialized = true
    }

    override fun release() {
        super.release()
        nativeUnit?.clear()
        nativeUnit = null
    }

    /**
     * Groups the fixed request settings for each placement type; the factory here creates only the
     * native-feed variant.
     */
    class PlacementInfo {
        companion object {
            fun createNativeFeedProperties(): NativeFeedProperties {
                return NativeFeedProperties()
            }
        }

        /**
         * The source type and url go to getNativePage(). The placement name goes to build() and
         * also keys the lookup in the response.
         */
        abstract class Properties {
            private val placementName = "Below Article Thumbnails"
            private val sourceType = "text"
            private val pageType = "home"
            /**
             * Read from the app resources each time a Properties object is created.
             */
            private val url = BaseApplication2.getAppContext2().resources.getString(R.string.google_url_2)
            private val mode = "mix"
            private val layoutName = "thumbnails-a"

            fun getUrl(): String {
                return url
            }

            open fun getPlacementName(): String {
                return placementName
            }

            fun getSourceType(): String {
                return sourceType
            }

        }

        class WidgetProperties : Properties() {
            private lateinit var placementName: String

            override fun getPlacementName(): String {
                return placementName
            }
        }

        /**
         * The placement used by attach(). The same string must key the response's placementsMap,
         * or renderRecommendations() finds no item.
         */
        class NativeFeedProperties : Properties() {
            private val placementName = "list_item"

            override fun getPlacementName(): String {
                return placementName
            }
        }

        class ClassicFeedProperties : Properties() {
            private lateinit var placementName: String

            override fun getPlacementName(): String {
                return placementName
            }
        }

        class WebFeedProperties : Properties() {
            private lateinit var placementName: String

            override fun getPlacementName(): String {
                return placementName
            }
        }
    }

    /**
     * A null response, or a placement with no first item, ends in onFail("Empty") before any view
     * is touched.
     */
    fun renderRecommendations(
        title: TextView,
        branding: TextView,
        recommendationsResponse: TBLRecommendationsResponse?,
        placementProperties: PlacementInfo.Properties
    ) {
        if (recommendationsResponse == null) {
            onFail("Empty")
            println("Error: No recommendations returned from server.")
            return
        }

        val placement = recommendationsResponse.placementsMap.get(placementProperties.getPlacementName())
        // Only the first item is used, which matches the single recommendation that
        // buildNativeUnit() requests.
        val item = placement?.items?.getOrNull(0)

        if (item == null) {
            onFail("Empty")
            println("Error: No such item returned from server.")
            return
        }
        // The load is reported before the views are built, so it stands even if the rendering
        // below stops with an IllegalStateException.
        onLoad2()

        try {
            // activity!! requires bindActivity() to have run. The item views are created with the
            // application context.
            val context = activity!!.applicationContext
            val thumbnailView = item.getThumbnailView(context)
            val titleView = item.getTitleView(context)
            val brandingView = item.getBrandingView(context)

            val contentLayout = bannerView!!.findViewById<LinearLayout>(R.id.content_layout)
            // Removing the previous thumbnail first keeps a single thumbnail at index 0 across
            // repeated renders.
            lastThumbnailView?.let { contentLayout.removeView(it) }
            contentLayout.addView(thumbnailView, 0)
            lastThumbnailView = thumbnailView
            // These are the thumbnail's layout params, set in place to content width and full
            // height. adjustViewBounds keeps the image's aspect ratio within that height.
            val titleLayoutParams = thumbnailView.layoutParams
            titleLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            titleLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            thumbnailView.adjustViewBounds = true

            // Only the text is copied from the item's title view; clicks on the local TextView are
            // forwarded to it below.
            title.text = titleView.text
            // Branding is shown only when the item supplies it, and its clicks are forwarded
            // through a throttled handler.
            if (null != brandingView) {
                branding.visibility = View.VISIBLE
                branding.onThrottleClick { brandingView.handleClick() }
            } else {
                branding.visibility = View.GONE
            }
            branding.text = brandingView?.text
            // A title click runs the item's own click handling first and then reports the click to
            // the base class.
            title.onThrottleClick {
                titleView.handleClick()
                onClick2()
            }
        } catch (e: IllegalStateException) {
            println("Fragment Context no longer valid, not rendering Taboola UI.")
        }
    }

    /**
     * The unit asks for one recommendation and uses a fresh publisher info built from the stored
     * keys, not the publisherInfo field.
     */
    fun buildNativeUnit(properties: PlacementInfo.Properties): TBLNativeUnit {
        val nativePage: TBLNativePage = Taboola.getNativePage(properties.getSourceType(), properties.getUrl())
        val tblPublisherInfo = TBLPublisherInfo(publisherKey).setApiKey(apiKey)
        val requestData = TBLRequestData().setRecCount(1)
        requestData.setAvailable(false)
        return nativePage.build(properties.getPlacementName(), tblPublisherInfo, requestData, object : TBLNativeListener() {
            override fun onItemClick(
                placementName: String?,
                itemId: String?,
                clickUrl: String?,
                isOrganic: Boolean,
                customData: String?
            ): Boolean {
                // Logs the click and returns whatever the base listener returns.
                println("Taboola | onItemClick | isOrganic = $isOrganic")
                return super.onItemClick(placementName, itemId, clickUrl, isOrganic, customData)
            }
        })
    }


    fun getNativeUnit(): TBLNativeUnit? {
        return nativeUnit
    }

    fun getPublisherInfo(): TBLPublisherInfo {
        return publisherInfo
    }

    override fun bindActivity(activity: BaseActivity2): BannerTaboola {
        super.bindActivity(activity)
        initSdk()
        return this
    }

    /**
     * Changes only what getPublisherInfo() returns; buildNativeUnit() does not read this field.
     */
    fun setPublisherInfo(info: TBLPublisherInfo) {
        publisherInfo = info
    }

    override fun attach(bannerFrame: ViewGroup?): View? {
        super.attach(bannerFrame)

        // This instance's own flag, so attach() fails here whenever initSdk() returned early on an
        // invalid unit id.
        if (!sdkInitialized) {
            onFail("NOT init SDK")
            return null
        }

        // Reuses the view from an earlier attach(); otherwise it is inflated with no parent. It is
        // added to the frame only in the fetch callback.
        bannerView = bannerView ?: LayoutInflater.from(BaseApplication2.getAppContext2()).inflate(R.layout.view_native_taboola, null) as RelativeLayout

        val title = bannerView!!.findViewById<TextView>(R.id.title)
        val branding = bannerView!!.findViewById<TextView>(R.id.branding)

        val placementProperties = PlacementInfo.createNativeFeedProperties()
        // Every attach() builds a new unit and replaces the stored one.
        nativeUnit = buildNativeUnit(placementProperties)
        nativeUnit?.fetchRecommendations(object : TBLRecommendationRequestCallback {
            override fun onRecommendationsFetched(recommendationsResponse: TBLRecommendationsResponse?) {
                println("Taboola | onRecommendationsFetched")
                renderRecommendations(title!!, branding!!, recommendationsResponse, placementProperties)
                // bannerFrame!! requires a non-null frame. The index check keeps a repeated fetch
                // from adding the same view twice.
                if (bannerFrame!!.indexOfChild(bannerView) == -1) {
                    attachView(bannerFrame, bannerView)
                }
            }

            override fun onRecommendationsFailed(throwable: Throwable?) {
                println("Taboola | onRecommendationsFailed: ${throwable?.message}")
                if (null != nativeUnit) {
                    onFail(throwable?.message.toString())
                }
            }
        })

        // Returned before recommendations arrive, so the view may not be in the frame yet.
        return bannerView
    }

    override fun getNetworkName(): String? {
        return "taboola"
    }


}
