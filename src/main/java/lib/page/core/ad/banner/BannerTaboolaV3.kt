/*
 * Shows a Taboola classic feed unit as a banner. bindActivity runs the SDK setup, which happens
 * only when the unit id passes idHandler, and that setup sets sdkInitialized. attach2 then builds
 * the unit, places it in container, starts the fetch, and forwards SDK callbacks to the base
 * class's load, fail, impression and click hooks. release tears the unit down and clears
 * bannerView.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup

import com.taboola.android.TBLClassicUnit
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLClassicListener

import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.util.CLog

class BannerTaboolaV3: AbstractBanner {
    private var publisherKey: String? = null
    private var apiKey: String? = null
    private var googleUrl: String? = null
    lateinit var publisherInfo: TBLPublisherInfo

    protected constructor() : super(null, null)
    private fun initSdk () {
        // With an invalid unit id nothing is set up: sdkInitialized is left as it was and
        // publisherInfo stays uninitialized.
        if(idHandler.isValid(unitId)) {
            publisherKey = getConfigString("taboola_publisher_key")
            apiKey = getConfigString("taboola_api_key")
            googleUrl = mActivity.getString(R.string.google_url_1)
            publisherInfo = TBLPublisherInfo(publisherKey)
            Taboola.init(publisherInfo)


            // The flag is set only after Taboola.init has run, so attach2 builds units only after
            // init has been called.
            sdkInitialized = true
        }



    }

    override fun release() {
        super.release()
        val unit = bannerView as? TBLClassicUnit
        if (unit != null) {
            // Each teardown step has its own try, so if clear or onDestroy throws, the error is
            // logged and the later steps still run.
            try { unit.clear() } catch (t: Throwable) { CLog.e(logTag, "TBLClassicUnit clear failed: $t") }
            try { unit.onDestroy() } catch (t: Throwable) { CLog.e(logTag, "TBLClassicUnit onDestroy failed: $t") }
            try { (unit.parent as? ViewGroup)?.removeView(unit) } catch (t: Throwable) { CLog.e(logTag, "TBLClassicUnit detach failed: $t") }
        }
        bannerView = null
    }

    override fun bindActivity(activity: BaseActivity2?): BannerTaboolaV3 {
        super.bindActivity(activity)
        // Setup comes after super.bindActivity because initSdk reads a string resource through
        // mActivity.
        initSdk()
        return this
    }
     override fun getNetworkName(): String = "taboola"


    override fun attach2(layout: ViewGroup?): View? {
        super.attach2(layout)


        if (sdkInitialized) {
            // Builds the unit for page url googleUrl with page type home, and the listener below
            // maps SDK events onto the base callbacks.
            bannerView = Taboola.getClassicPage(googleUrl, "home")
                .build(mActivity, "Below Article Thumbnails", "thumbnails-a", 0,
                    object: TBLClassicListener() {
                        override fun onTaboolaWidgetOnTop() {
                            onImpression2()

                        }
                        override fun onAdReceiveFail(error: String?) {
                            super.onAdReceiveFail(error)
                            onFail(error)
                        }

                        override fun onAdReceiveSuccess() {
                            super.onAdReceiveSuccess()
                            onLoad2()
                        }

                        override fun onItemClick(placementName: String, itemId: String, clickUrl: String, isOrganic: Boolean, customData: String): Boolean {
                            CLog.d(logTag, "onItemClick" + itemId)
                            onClick2()
                            // Returns the base listener's answer, so the SDK's own click handling
                            // decision is unchanged.
                            return super.onItemClick(placementName, itemId, clickUrl, isOrganic, customData)
                        }


                    })
                    .also { container.addView(it) }?.apply {
                        // fetchContent runs only after the unit has been added to container.
                        fetchContent()

                    }
        } else {
            // Without setup the failure is reported at once and no view is returned.
            onFail("NOT init SDK")
            return null
        }
        return bannerView
    }
}
