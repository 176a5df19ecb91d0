package com.pubmatic.sdk.appopenad

import android.content.Context
import android.os.Trace
import androidx.annotation.MainThread
import androidx.annotation.RequiresPermission
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.OpenWrapSDKConfig
import com.pubmatic.sdk.common.OpenWrapSDKInitializer
import com.pubmatic.sdk.common.POBAdFormat
import com.pubmatic.sdk.common.POBDataType.POBAdState
import com.pubmatic.sdk.common.POBDataType.POBVideoAdEventType
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.POBInstanceProvider
import com.pubmatic.sdk.common.base.POBAdDescriptor
import com.pubmatic.sdk.common.base.POBBaseBidder
import com.pubmatic.sdk.common.base.POBBidderListener
import com.pubmatic.sdk.common.base.POBBidding
import com.pubmatic.sdk.common.cache.POBCacheManager
import com.pubmatic.sdk.common.log.POBLog
import com.pubmatic.sdk.common.models.POBAdResponse
import com.pubmatic.sdk.common.ui.POBBannerRendering
import com.pubmatic.sdk.common.ui.POBFullScreenRendererListener
import com.pubmatic.sdk.common.ui.POBInterstitialRendering
import com.pubmatic.sdk.common.utility.POBTimeoutHandler
import com.pubmatic.sdk.common.utility.POBUtils
import com.pubmatic.sdk.openwrap.core.POBAdsHelper
import com.pubmatic.sdk.openwrap.core.POBBanner
import com.pubmatic.sdk.openwrap.core.POBBaseAd
import com.pubmatic.sdk.openwrap.core.POBBid
import com.pubmatic.sdk.openwrap.core.POBBiddingManager
import com.pubmatic.sdk.openwrap.core.POBExtBidHandler
import com.pubmatic.sdk.openwrap.core.POBImpression
import com.pubmatic.sdk.openwrap.core.POBOWPartnerHelper
import com.pubmatic.sdk.openwrap.core.POBRenderer
import com.pubmatic.sdk.openwrap.core.POBRequest
import com.pubmatic.sdk.openwrap.core.POBVideo
import com.pubmatic.sdk.openwrap.core.signal.POBBiddingHost
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Public class to load OpenWrap app open ad.
 */
@MainThread
class POBAppOpenAd : POBBaseAd {

    companion object {
        private val TAG: String = POBAppOpenAd::class.java.simpleName
    }

    /**
     * Listener for handling app open ad events.
     */
    @MainThread
    open class POBAppOpenAdListener {
        /**
         * Called when the app open ad is successfully received.
         * @param ad The [POBAppOpenAd] instance.
         */
        open fun onAdReceived(ad: POBAppOpenAd) {}

        /**
         * Called when the app open ad fails to load.
         * @param ad The [POBAppOpenAd] instance.
         * @param error The [POBError] object.
         */
        open fun onAdFailedToLoad(ad: POBAppOpenAd, error: POBError) {}

        /**
         * Called when the app open ad fails to show.
         * @param ad The [POBAppOpenAd] instance.
         * @param error The [POBError] object.
         */
        open fun onAdFailedToShow(ad: POBAppOpenAd, error: POBError) {}

        /**
         * Called when the app open ad is opened.
         * @param ad The [POBAppOpenAd] instance.
         */
        open fun onAdOpened(ad: POBAppOpenAd) {}

        /**
         * Called when the app open ad is closed.
         * @param ad The [POBAppOpenAd] instance.
         */
        open fun onAdClosed(ad: POBAppOpenAd) {}

        /**
         * Called when the app open ad is clicked by the user.
         * @param ad The [POBAppOpenAd] instance.
         */
        open fun onAdClicked(ad: POBAppOpenAd) {}

        /**
         * Called when the app open ad is about to leave the application.
         * @param ad The [POBAppOpenAd] instance.
         */
        open fun onAppLeaving(ad: POBAppOpenAd) {}

        /**
         * Called when the app open ad impression occurs.
         */
        open fun onAdImpression(ad: POBAppOpenAd) {}

        /**
         * Called when the app open expires.
         */
        open fun onAdExpired(ad: POBAppOpenAd) {}
    }

    /**
     * Listener to handle the various video events.
     */
    @MainThread
    interface POBVideoListener {
        /**
         * Triggered when video playback is completed.
         *
         * @param ad current instance of [POBAppOpenAd].
         */
        fun onVideoPlaybackCompleted(ad: POBAppOpenAd)
    }

    // Host application context
    private val context: Context

    // Ad state
    private val adState: AtomicReference<POBAdState> = AtomicReference(POBAdState.DEFAULT)

    // Current bidder instance
    private var bidder: POBBaseBidder? = null

    // flag to track the ayscn callback for sdk initializer.
    private var sdkInitialized = false

    // Ad request
    private var adRequest: POBRequest? = null

    // Cache manager
    private var cacheManager: POBCacheManager? = null

    /**
     * Represents additional information for Openbidding partners or SDK.
     *
     * @see [POBAppOpenAd.addExtraInfo] for more details.
     */
    private val extraInfo: ConcurrentHashMap<String, Any>

    /**
     * Timeout handler for the deferred load until SDK initialization completes.
     */
    private var timeoutHandler: POBTimeoutHandler? = null

    /**
     * [POBBiddingHost] to be set for signal collection.
     */
    private var biddingHost: POBBiddingHost = POBBiddingHost.UNKNOWN

    /**
     * Orientation of the device at the time of request creation.
     */
    private var deviceOrientation = 0

    /**
     * App open ad listener.
     */
    private var listener: POBAppOpenAdListener? = null

    /**
     * App open ad video listener.
     */
    private var videoListener: POBVideoListener? = null

    /**
     * The renderer responsible to show ad on the application's UI.
     */
    private var rendering: POBInterstitialRendering? = null

    /**
     * Whether the impression is deferred until the ad interaction starts.
     */
    private var impressionDeferred = false

    /**
     * The current ad response.
     *
     * @return `null` if the ad is not successfully fetched.
     */
    private var adResponse: POBAdResponse? = null

    /**
     * Initializes with a [Context].
     *
     * @param context The [Context] in which the app open ad will be displayed.
     */
    constructor(context: Context) {
        this.context = context
        adRequest = null
        listener = null
        adState.set(POBAdState.DEFAULT)
        extraInfo = ConcurrentHashMap<String, Any>()
    }

    /**
     * Initializes OpenWrap SDK and a [POBRequest].
     *
     * @param context The [Context] in which the app open ad will be displayed.
     * @param publisherId Your OpenWrap Manager publisher id in string format.
     * @param profileId OpenWrap Manager profile id in int format.
     * @param adUnitId The ad tag for which this ad request will be made.
     */
    constructor(
        context: Context, publisherId: String, profileId: Int, adUnitId: String
    ) : this(context) {
        // Validate ad request parameters
        if (POBAdsHelper.validate(context, publisherId, adUnitId)) {
            // Initialize the SDK if not initialize
            OpenWrapSDK.initialize(
                context.getApplicationContext(),
                OpenWrapSDKConfig.Builder(publisherId, arrayListOf(profileId)).build(),
                object : OpenWrapSDKInitializer.Listener {
                    override fun onFailure(error: POBError) {
                        // Initialization failure still counts as complete, so a deferred load is
                        // not left waiting; it is reported as a load failure with the
                        // initialization error.
                        sdkInitialized = true // treat as completed
                        POBLog.error(TAG, "OpenWrap SDK initialization failed with error : " + error)
                        if (adState.get() == POBAdState.LOAD_DEFERRED) {
                            handleLoadError(error, true)
                        }
                    }

                    override fun onSuccess() {
                        sdkInitialized = true
                        POBLog.verbose(TAG, "OpenWrap SDK initialization successful")
                        // Only a load that was deferred is resumed here; if none is pending, the
                        // next loadAd() sees sdkInitialized and requests a bid straight away.
                        if (adState.get() == POBAdState.LOAD_DEFERRED) {
                            // Drops the pending 500 ms retry. requestNewBid() moves the state to
                            // LOADING, so a late retry would find no deferred load and do nothing.
                            cancelTimeout()
                            requestNewBid()
                        }
                    }
                })
            // The request and cache manager are only set when validation passes. Otherwise
            // adRequest stays null and loadAd() fails with 1001.
            adRequest = POBRequest.createInstance(
                publisherId, profileId, POBAdFormat.APP_OPEN_AD, createImpression(adUnitId)
            )
            cacheManager = POBInstanceProvider.getCacheManager(
                context.getApplicationContext()
            )
        } else {
            // Only logged: no listener can have been set while the constructor runs, so the 1001
            // error surfaces later from loadAd().
            val error = POBError(
                1001, "Missing ad request parameters. Please check input parameters."
            )
            POBLog.error(TAG, error.toString())
        }
    }

    private fun createImpression(adUnitId: String): POBImpression {
        // Flags the impression as a full-screen interstitial app open ad with the CTA overlay
        // enabled.
        return POBImpression(getImpressionId(), adUnitId).apply {
            setInterstitial(true)
            setAppOpenAd(true)
            setAdPosition(POBRequest.AdPosition.FULL_SCREEN)
            setCtaOverlayEnabled(true)
        }
    }

    private fun createExtBidder(bidResponse: String): POBBaseBidder {
        val extBidder = POBExtBidHandler(bidResponse).apply {
            setBidderListener(BidEventListener())
        }
        return extBidder
    }

    override fun addExtraInfo(key: String, value: Any) {
        // A value added under an existing key replaces the earlier one.
        extraInfo.put(key, value)
    }

    @MainThread
    override fun destroy() {
        bidder?.destroy()
        bidder = null
        // Cancelling the timer stops a deferred retry from firing on a destroyed ad.
        cancelTimeout()
        listener = null
        videoListener = null
        // DEFAULT lets this instance be loaded again after destroy.
        adState.set(POBAdState.DEFAULT)
        rendering?.destroy()
        rendering = null
    }

    override fun getAdRequest(): POBRequest? {
        // Logs a warning when the request is missing but still returns null.
        adRequest?: POBLog.warn(
            TAG, "Please check if you have provided valid details while constructing an Ad object"
        )
        return adRequest
    }

    override fun getImpression(): POBImpression? {
        return POBAdsHelper.getImpression(adRequest)
    }

    fun isReady(): Boolean {
        return adState.get() == POBAdState.READY
    }

    fun setListener(listener: POBAppOpenAdListener?) {
        this.listener = listener
    }

    fun setVideoListener(videoListener: POBVideoListener?) {
        this.videoListener = videoListener
    }

    @MainThread
    @RequiresPermission("android.permission.INTERNET")
    fun loadAd(bidResponse: String, biddingHost: POBBiddingHost) {
        POBUtils.assertMainThread("$TAG.loadAd(String, POBBiddingHost)")
        this.biddingHost = biddingHost

        // An empty bid response is rejected before the state check, so it is reported even while
        // another ad is loading or showing.
        if (bidResponse.length == 0) {
            notifyAdFailedToLoad(POBError(1007, "Invalid Bid Response."))
            POBLog.error(TAG, "Invalid Bid Response.")
            return
        }

        // Check if requested interstitial state is valid one
        when (adState.get()) {
            POBAdState.SHOWING -> POBLog.debug(TAG, "Can't make new request while Ad is showing")
            POBAdState.LOADING -> POBLog.debug(TAG, "Can't make new request. Ad is loading.")
            POBAdState.READY -> {
                POBLog.error(
                    TAG,
                    "Can't make new request. Please show already loaded ad before requesting a new one."
                )
                // While an ad is already READY, onAdReceived is sent again so the caller can show
                // the existing ad instead of loading a new one.
                notifyAdReceived()
            }

            else -> {
                adState.set(POBAdState.LOADING)
                // The external bid response replaces any previous bidder. This path never uses
                // getOrCreateBidder().
                bidder = createExtBidder(bidResponse)
                bidder?.requestBid()
            }
        }
    }

    @MainThread
    fun showAd() {
        POBUtils.assertMainThread("$TAG.showAd()")
        // READY is set only from onAdRender, after a renderer is stored. Both conditions are
        // checked before showing.
        if (isReady() && null != rendering) {
            adState.set(POBAdState.SHOWING)
            rendering?.show(deviceOrientation)
        } else {
            // Maps the state to an error: EXPIRED gives 1011, SHOWN or SHOWING gives 2001, and any
            // other non-ready state gives 2002.
            val error = when (adState.get()) {
                POBAdState.EXPIRED -> POBError(1011, "Ad has expired.")
                POBAdState.SHOWN, POBAdState.SHOWING -> POBError(2001, "Ad is already shown.")
                else -> POBError(2002, "Can't show ad. Ad is not ready.")
            }
            notifyAdFailedToShow(error)
        }
    }

    @MainThread
    @RequiresPermission("android.permission.INTERNET")
    override fun loadAd() {
        POBUtils.assertMainThread("$TAG.loadAd()")
        if (null == adRequest) {
            val error = POBError(
                1001,
                "Missing ad request parameters. Please check input parameters."
            )
            // Ad failed to load
            notifyAdFailedToLoad(error)
            POBLog.error(
                TAG, "Missing ad request parameters. Please check input parameters."
            )
            return
        }
        when (adState.get()) {
            POBAdState.SHOWING -> POBLog.debug(TAG, "Can't make new request while Ad is showing")
            // LOAD_DEFERRED counts as loading, so repeated calls during SDK initialization do not
            // schedule a second timer.
            POBAdState.LOADING, POBAdState.LOAD_DEFERRED -> POBLog.debug(TAG, "Can't make new request. Ad is loading.")
            // Same as the bid-response path: an ad that is already loaded is re-announced rather
            // than replaced.
            POBAdState.READY -> {
                POBLog.error(
                    TAG,
                    "Can't make new request. Please show already loaded ad before requesting a new one."
                )
                notifyAdReceived()
            }

            else -> {
                // sdkInitialized is set by either initialization callback, success or failure.
                if (sdkInitialized) {
                    requestNewBid()
                } else {
                    // schedule load for later until sdk init completed.
                    adState.set(POBAdState.LOAD_DEFERRED)
                    scheduleDelayedLoad()
                }
            }
        }
    }

    /**
     * Requests a bid from the available bidders to fetch ad response.
     */
    private fun requestNewBid() {
        POBLog.info(TAG, "Requesting new bid from state - %s.", adState.get())
        // Cleared first so an earlier response is not kept once a new request starts.
        adResponse = null
        val adRequest = adRequest
        val impression = getImpression()
        if (null == adRequest || null == impression) {
            handleLoadError(
                POBError(
                    1001, "Missing ad request parameters. Please check input parameters."
                ), true
            )
            return
        }
        val context = context.getApplicationContext()
        val adSize = POBUtils.getInterstitialAdSize(context)

        // Request new bid
        adState.set(POBAdState.LOADING)

        //Update install app status signals
        POBAdsHelper.updateAppInstallStatusSignals(context, impression)

        //Ad Video
        impression.setVideo(
            POBVideo(
                POBVideo.Placement.INTERSTITIAL,
                POBVideo.Plcmt.INTERSTITIAL,
                POBVideo.Linearity.LINEAR,
                adSize
            )
        )

        // Interstitial Banner
        impression.setBanner(POBBanner(adSize))

        // Update device orientation
        deviceOrientation = POBUtils.getDeviceOrientation(context)

        // Create adapter and request bid
        bidder = getOrCreateBidder(adRequest)
        bidder?.requestBid()
    }

    /**
     * Notifies that an app open ad is successfully received and ready to be shown.
     */
    private fun notifyAdReceived() {
        listener?.onAdReceived(this)
    }

    /**
     * Announces the received ad inside its own trace section.
     */
    private fun notifyAdReceivedTraced() {
        Trace.beginSection("$TAG.notifyAdReceived")
        try {
            notifyAdReceived()
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Notifies that the app open ad makes the user leave the application.
     */
    private fun notifyAppLeaving() {
        listener?.onAppLeaving(this)
    }

    /**
     * Notifies that the app open ad is opened.
     */
    private fun notifyAdOpened() {
        listener?.onAdOpened(this)
    }

    /**
     * Marks the ad as shown and notifies that the app open ad is closed.
     */
    private fun notifyAdClosed() {
        // The state becomes SHOWN before the listener runs. A showAd() from onAdClosed then
        // reports 2001, and a loadAd() from it passes the state check.
        adState.set(POBAdState.SHOWN)
        listener?.onAdClosed(this)
    }

    /**
     * Notifies that the app open ad is clicked.
     */
    private fun notifyAdClicked() {
        listener?.onAdClicked(this)
    }

    /**
     * Notifies that an impression of the app open ad is recorded.
     */
    private fun notifyAdImpression() {
        listener?.onAdImpression(this)
    }

    /**
     * Notify app open ad fail to load.
     */
    private fun notifyAdFailedToLoad(error: POBError) {
        POBLog.error(TAG, "Failed to receive ad with error - " + error)
        listener?.onAdFailedToLoad(this, error)
    }

    /**
     * Notifies that an app open ad is failed to show.
     */
    private fun notifyAdFailedToShow(error: POBError) {
        POBLog.error(TAG, "Failed to show ad with error - " + error)
        listener?.onAdFailedToShow(this, error)
    }

    /**
     * Cancels the timeout timer
     */
    private fun cancelTimeout() {
        timeoutHandler?.let {
            it.cancel()
            timeoutHandler = null
        }
    }

    /**
     * Schedule delayed load until sdk initialization not completed.
     */
    private fun scheduleDelayedLoad() {
        POBLog.debug(TAG, "scheduleDelay until init completed.")
        // create new timeout for delay
        timeoutHandler = POBTimeoutHandler { retryDeferredLoad(this@POBAppOpenAd) }.apply {
            // start timer
            start(500)
        }
    }

    private fun retryDeferredLoad(ad: POBAppOpenAd) {
        // Acts only while still deferred. If the init callback already started the bid (LOADING)
        // or destroy() reset the state (DEFAULT), the retry is a no-op.
        if (ad.adState.get() === POBAdState.LOAD_DEFERRED) {
            ad.requestNewBid()
        }
    }

    /**
     * Common handler method in case of failures.
     */
    private fun handleLoadError(error: POBError, isLoadTimeError: Boolean) {
        // Returning to DEFAULT lets the next loadAd() start a new request.
        adState.set(POBAdState.DEFAULT)
        // Chooses the callback: load-time errors go to onAdFailedToLoad, the rest to
        // onAdFailedToShow.
        if (isLoadTimeError) notifyAdFailedToLoad(error) else notifyAdFailedToShow(error)
    }

    /**
     * A new bidding manager is built from the cached profile info for this profile id. profileInfo
     * may be null if there is no cache manager.
     */
    private fun getOrCreateBidder(adRequest: POBRequest): POBBaseBidder {
        var bidder = this.bidder
        if (null == bidder) {
            val profileInfo = cacheManager?.getProfileInfo(
                adRequest.profileId.toString()
            )
            bidder = POBBiddingManager(
                POBOWPartnerHelper.createPOBManager(
                    context.getApplicationContext(),
                    adRequest,
                    profileInfo
                )
            ).apply {
                setBidderListener(BidEventListener())
            }
        }
        return bidder
    }

    private fun createRenderer(context: Context, bid: POBBid): POBAppOpenAdRenderer {
        val rendererBuilder = object : POBAppOpenAdRenderer.RendererBuilder {
            override fun build(descriptor: POBAdDescriptor, rendererId: Int): POBBannerRendering? {
                // Video creatives get the bid's remaining expiration time. Everything else gets a
                // banner renderer.
                return if (descriptor.isVideo()) {
                    POBRenderer.videoRenderer(
                        context, descriptor, bid.remainingExpirationTime, POBAdFormat.APP_OPEN_AD
                    )
                } else {
                    POBRenderer.bannerRenderer(
                        context, "interstitial", 15, rendererId
                    )
                }
            }
        }
        // The renderer is built with the application context, not the one passed in.
        return POBAppOpenAdRenderer(context.getApplicationContext(), rendererBuilder);
    }

    /**
     * To handle the app open ad expiration.
     */
    private fun expireAd() {
        // EXPIRED makes showAd() report 1011. Dropping the renderer means the expired creative
        // cannot be shown, and loadAd() from EXPIRED starts a fresh request.
        adState.set(POBAdState.EXPIRED)
        rendering?.destroy();
        rendering = null
        listener?.onAdExpired(this)
    }

    /**
     * Implementation of POBBidderListener for app open ad
     */
    private inner class BidEventListener : POBBidderListener {
        override fun onBidsFetched(bidder: POBBidding, response: POBAdResponse) {

            adResponse = POBAdsHelper.updateResponseUsingAdFormatType(
                response,
                POBAdFormat.APP_OPEN_AD
            )
            adResponse?.let {
                // get winner and trigger callback for success; or trigger failed callback
                val winningBidder = it.winningBid
                winningBidder?.apply {
                    // update the won status
                    winningBidder.setHasWon(true)

                    POBLog.debug(
                        TAG,
                        "onBidsFetched : ImpressionId=%s, BidPrice=%s",
                        winningBidder.getImpressionId(),
                        winningBidder.getPrice()
                    )

                    // The received bid is saved before the renderer is built. The same raw bid is
                    // saved again as rendered just before renderAd().
                    winningBidder.rawBid?.let {
                        POBInstanceProvider.getCacheManager(context.applicationContext)
                            .saveReceivedBid(it)
                    }
                    // check for status
                    if (winningBidder.getStatus() != 0) {
                        POBLog.debug(TAG, "PartnerBidWin")
                        POBUtils.logBidWinningStatus(winningBidder.hasWon(), winningBidder.getPartnerName())

                        // create new adRenderer
                        val rendering = createRenderer(context, winningBidder)
                        rendering.setAdRendererListener(rendererListener)
                        rendering.setVideoAdEventListener{ event -> onVideoAdEvent(this@POBAppOpenAd, event) }

                        // Stored before renderAd() so that onAdRender -> markReady() and a later
                        // showAd() find a non-null renderer.
                        this@POBAppOpenAd.rendering = rendering

                        winningBidder.rawBid?.let {
                            POBInstanceProvider.getCacheManager(context).saveRenderedBid(it)
                        }
                        this@POBAppOpenAd.rendering?.renderAd(winningBidder)
                    } else {
                        val errorMsg =
                            adResponse?.nbrCode?.let { "No ads available, reason(NBR):  $it" } ?: "No ads available"
                        handleLoadError(
                            POBError(1002, errorMsg), true
                        )
                    }
                } ?: handleLoadError(
                    POBError(1002, "No ads available"), true
                )
            }
        }

        private fun onVideoAdEvent(ad: POBAppOpenAd, event: POBVideoAdEventType) {
            POBLog.debug(TAG, "App Open Ad video event: $event")
            // Of the video events, only COMPLETE is forwarded to the video listener.
            when (event) {
                POBVideoAdEventType.COMPLETE -> {
                    ad.videoListener?.onVideoPlaybackCompleted(ad)
                }

                else -> {}
            }
        }

        override fun onBidsFailed(bidder: POBBidding, error: POBError) {
            POBLog.debug(TAG, "onBidsFailed : errorMessage= %s", error)
            handleLoadError(error, true)
        }
    }

    /**
     * A single instance is shared by every renderer this ad creates.
     */
    private val rendererListener: POBFullScreenRendererListener = RendererEventListener()

    /**
     * Implementation of POBFullScreenRendererListener for app open ad
     */
    private inner class RendererEventListener : POBFullScreenRendererListener {
        override fun onAdRender(adDescriptor: POBAdDescriptor) {
            POBLog.info(TAG, "${hashCode()} : ******** onAdRender() ********")
            markReady()
        }

        override fun onAdUnload() {}

        override fun onAdInteractionStarted() {
            // Hint to the renderring integration that the ad has been opened.
            notifyAdOpened()
            // With impressionDeferred set, the impression is counted when the interaction starts.
            // onAdImpression() then skips it, so only one of the two paths reports it.
            if (impressionDeferred) {
                POBAdsHelper.recordImpressionDepth(context, POBAdFormat.APP_OPEN_AD)
                notifyAdImpression()
            }
        }

        override fun onAdRenderingFailed(error: POBError) {
            // A render failure while or after showing is reported through onAdFailedToShow; at any
            // other time it is a load failure.
            val isLoadTimeError = adState.get() !== POBAdState.SHOWING
                    && adState.get() !== POBAdState.SHOWN
            handleLoadError(error, isLoadTimeError)
        }

        override fun onAdImpression() {
            // Counts the renderer's impression only when it is not deferred to interaction start.
            if (!impressionDeferred) {
                // Hint to the renderring integration that an impression has been tracked for the ad.
                POBAdsHelper.recordImpressionDepth(context, POBAdFormat.APP_OPEN_AD)
                notifyAdImpression()
            }
        }

        override fun onAdClicked() {
            // Hint to the renderring integration that a click has been tracked for the ad.
            notifyAdClicked()
        }

        override fun onLeavingApplication() {
            // Hint to the renderring integration that the ad has resulted into user leaving the application.
            notifyAppLeaving()
        }

        override fun onAdInteractionStopped() {
            // Hint to the renderring integration to close the ad.
            notifyAdClosed()
        }

        override fun onRenderProcessGone() {
            // Reset to DEFAULT so a new load can be made after the render process is lost.
            adState.set(POBAdState.DEFAULT)
            val error = POBError(1009, "Render process gone")
            notifyAdFailedToShow(error)
        }

        override fun onAdExpired() {
            expireAd()
        }
    }

    /**
     * Marks the app open ad as ready to be shown.
     */
    private fun markReady() {
        // An AD_SERVER_READY state is kept as it is; any other state becomes READY. onAdReceived
        // fires either way.
        if (adState.get() !== POBAdState.AD_SERVER_READY) {
            adState.set(POBAdState.READY)
        }
        notifyAdReceivedTraced()
    }
}
