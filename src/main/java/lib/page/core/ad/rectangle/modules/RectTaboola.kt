/*
 * Shows one Taboola native recommendation as a rectangle ad. withActivity starts the SDK only when
 * remote config enables this unit, and marks the ad ready. attach then inflates the layout once,
 * builds a native unit for the native-feed placement and fetches one recommendation
 * asynchronously. On success the callback fills the text views, swaps in the thumbnail, reports
 * the load and inserts the layout into the parent if it is not already there. release clears the
 * unit, so withActivity has to run before attach.
 */
package lib.page.core.ad.rectangle.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLNativeListener
import com.taboola.android.tblnative.TBLNativeUnit
import com.taboola.android.tblnative.TBLRecommendationRequestCallback
import com.taboola.android.tblnative.TBLRecommendationsResponse
import com.taboola.android.tblnative.TBLRequestData

import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.ad.rectangle.AbstractRectAd
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick

/**
 * The protected constructor keeps creation inside this class and its subclasses.
 */
class RectTaboola protected constructor(): AbstractRectAd(null, null) {

    /**
     * Read from config in initTaboola and reused for every native unit; both stay null while the
     * unit is disabled.
     */
    private var publisherKey: String? = null
    private var apiKey: String? = null
    /**
     * Replaced on each attach and nulled by release; the failure callback checks it, so a failure
     * that arrives after release is not reported.
     */
    var nativeUnit: TBLNativeUnit?= null
    /**
     * The thumbnail added by the previous render; it is removed first, so repeated fetches do not
     * stack thumbnails in content_layout.
     */
    private var lastThumbnail: View? = null
    /**
     * Assigned only when remote config enables the unit; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var publisherInfo: TBLPublisherInfo

    /**
     * super runs first so initTaboola can read the activity, unitId and config; returning this
     * allows chained setup.
     */
    override fun withActivity(activity: BaseActivity2): RectTaboola {
        super.withActivity(activity)
        initTaboola()
        return this
    }

    private fun initTaboola() {
        // When this is false setReady is never called, so attach later fails with "NOT init SDK".
        if(remoteConfig().isEnabled(unitId())) {
            // Publisher key
            publisherKey = getConfig("taboola_publisher_key")
            // API key
            apiKey = getConfig("taboola_api_key")
            // Create Taboola Publisher Info
            publisherInfo = TBLPublisherInfo(publisherKey)
            // Initialize the SDK:
            Taboola.init(publisherInfo)

            setReady(true)
        }
    }

    /**
     * Renders only the first item of the named placement; a null response or a missing item is
     * printed and leaves the views untouched.
     */
    private fun renderRecommendation(titleView: TextView, brandingView: TextView, descriptionView: TextView, response: TBLRecommendationsResponse?, placementInfo: PlacementInfo.Properties) {
        if (response == null) {
            println("Error: No recommendations returned from server.")
            return
        }
        // For the native-feed properties the key looked up here is "list_item".
        val placement = response.placementsMap[placementInfo.placementName]
        val item = placement?.items?.getOrNull(0)
        if (item == null) {
            println("Error: No such item returned from server.")
            return
        }

        // The SDK views need a usable context; if creating them throws IllegalStateException,
        // rendering is skipped.
        try {
            // Taboola views are created with the application context
            val viewContainer = item.getThumbnailView(activity.applicationContext)
            val title = item.getTitleView(activity.applicationContext)
            val branding = item.getBrandingView(activity.applicationContext)
            val description = item.getDescriptionView(activity.applicationContext)

            val contentLayout = view()?.findViewById<RelativeLayout>(R.id.content_layout)
            lastThumbnail?.let { contentLayout?.removeView(it) }
            // Index 0 places the thumbnail behind the RelativeLayout's other children. Remembering
            // it lets the next render remove exactly this view.
            contentLayout?.addView(viewContainer, 0)
            lastThumbnail = viewContainer

            // Stretch the thumbnail to fill its container
            val imageView = viewContainer.layoutParams
            imageView.width = ViewGroup.LayoutParams.MATCH_PARENT
            imageView.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewContainer.adjustViewBounds = true

            // Add title
            titleView.text = title.text

            // Add branding TextView
            if (null != branding) {
                brandingView.visibility = View.VISIBLE
                brandingView.onThrottleClick {
                    branding.handleClick()
                }
            } else {
                brandingView.visibility = View.GONE
            }
            // Set in both branches, so a null branding clears any text from an earlier render.
            brandingView.text = branding?.text

            // Add optional description TextView
            if (null != description) {
                descriptionView.visibility = View.VISIBLE
                descriptionView.onThrottleClick {
                    description.handleClick()
                }
            } else {
                descriptionView.visibility = View.GONE
            }
            descriptionView.text = description?.text
            // Only a title click also calls notifyClicked, so branding and description clicks
            // reach the SDK but are not counted as ad clicks.
            titleView.onThrottleClick {
                title.handleClick()
                notifyClicked()
            }



        } catch (e: IllegalStateException) {
            println("Fragment Context no longer valid, not rendering Taboola UI.")
        }
    }


    /**
     * Property sets for the request. Only the native-feed set is built in this file, through
     * createNativeFeed.
     */
    class PlacementInfo {
        abstract class Properties {
            open val placementName: String = "Below Article Thumbnails"
            open val sourceType : String = "text"
            open val pageType : String = "home"
            /**
             * Resolved from application resources each time an instance is built, and passed to
             * getNativePage as the page URL.
             */
            open val googleUrl : String = BaseApplication2.getInstance().resources.getString(R.string.google_url_2)
            open val feedMode : String= "mix"
            open val variant : String? = "thumbnails-a"
        }

        class WidgetProperties : Properties() {
            /**
             * These lateinit overrides must be assigned before placementName is read, or the read
             * throws.
             */
            override lateinit var placementName: String
        }

        class WebFeedProperties : Properties() {
            override lateinit var placementName: String
        }

        class ClassicFeedProperties : Properties() {
            override lateinit var placementName: String
        }

        class NativeFeedProperties : Properties() {
            override val placementName : String = "list_item"
        }

        companion object {
            fun createNativeFeed() : NativeFeedProperties {
                return NativeFeedProperties()
            }
        }
    }

    /**
     * Builds a new unit on each call, using a publisher info that carries the API key. The request
     * count is 1, which matches the single item that is rendered.
     */
    private fun getNativeTaboolaUnit(paramInfo: PlacementInfo.Properties): TBLNativeUnit {
        val taboola = Taboola.getNativePage(paramInfo.sourceType, paramInfo.googleUrl)

        val publisherInfo = TBLPublisherInfo(publisherKey)
            .setApiKey(apiKey)

        val data = TBLRequestData()
            .setRecCount(1)

        data.setAvailable(false)

        // Only prints item clicks, then keeps the SDK's default handling and its return value.
        val callback = object: TBLNativeListener() {
            override fun onItemClick(
                placement: String?,
                item: String?,
                itemUrl: String?,
                isOrganicRecommendation: Boolean,
                customData: String?
            ): Boolean {
                println("Taboola | onItemClick | isOrganic = $isOrganicRecommendation")
                return super.onItemClick(placement, item, itemUrl, isOrganicRecommendation, customData)
            }
        }

        return taboola.build(
            paramInfo.placementName,
            publisherInfo, data, callback
        )
    }

    override fun attach(parent: ViewGroup?): View? {
        super.attach(parent)

        // setReady runs only in initTaboola, so this also covers a unit that remote config
        // disabled.
        if(!isSdkReady()) {
            reportError("NOT init SDK")
            return null
        }



        // Inflated once, with no root, so the view stays detached until insertView. The layout's
        // root must be a FrameLayout or the cast throws.
        if( null == view()) {
            val taboolaLayout = LayoutInflater.from(BaseApplication2.getInstance())
                .inflate(R.layout.layout_rect_taboola, null)
            setView(taboolaLayout  as FrameLayout)
        }
        CLog.d(LOG_TAG, "start!!")

        view()?.apply {
            val titleView = findViewById<TextView>(R.id.title)
            val brandingView = findViewById<TextView>(R.id.branding)
            val descriptionView = findViewById<TextView>(R.id.desc)
            val placementInfo = PlacementInfo.createNativeFeed()

            // Each attach builds and fetches a new unit; the result arrives later in one of the
            // callbacks below.
            nativeUnit = getNativeTaboolaUnit(placementInfo)
            nativeUnit?.fetchRecommendations(object: TBLRecommendationRequestCallback {
                override fun onRecommendationsFetched(response: TBLRecommendationsResponse?) {
                    CLog.d(LOG_TAG, "Taboola | onRecommendationsFetched")
                    // Same lookup as renderRecommendation, so an empty response is reported as an
                    // error instead of only being printed.
                    if (response?.placementsMap?.get(placementInfo.placementName)?.items?.getOrNull(0) == null) {
                        reportError("No recommendations returned from server.")
                        return
                    }
                    // The layout must contain title, branding and desc, or these assertions throw.
                    renderRecommendation(titleView!!, brandingView!!, descriptionView!!, response, placementInfo)
                    // on ad loaded
                    notifyLoaded()
                    // attach the ad view if the parent doesn't hold it yet
                    if( parent!!.indexOfChild(this@apply) == -1 ) {
                        insertView(parent, this@apply)
                    }
                }

                override fun onRecommendationsFailed(throwable: Throwable?) {
                    CLog.d(LOG_TAG, "onRecommendationsFailed: "+throwable?.message)
                    if( null != nativeUnit )
                        reportError(throwable?.message.toString())
                }
            })

        }
        // Returned before the fetch completes, so the view may still be empty and detached here.
        return view()
    }

    /**
     * Nulling the unit also stops a later fetch failure from being reported.
     */
    override fun release() {
        nativeUnit?.clear()
        nativeUnit = null
    }

    companion object {
        private const val LOG_TAG = "JDOE_RECT_AD"
    }
}
