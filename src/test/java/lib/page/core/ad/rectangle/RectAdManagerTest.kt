/*
 * Checks RectAdManager's hand-over between rectangle units in rect_ad_container, with the aps unit
 * first and the admob unit second. When aps does not fill, or when aps is switched off, an AdView
 * ends up as the slot's last child. Before each test, setUp loads the two-unit JSON into the
 * RectAdIdHandler singleton, and one test replaces it with a version where aps has use false.
 * APSStandIn.noFill is static and is reset after each test.
 */
package lib.page.core.ad.rectangle

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import com.amazon.device.ads.APSStandIn
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.gson.Gson
import lib.page.core.BaseActivity2
import lib.page.core.EachTestsPreferences
import lib.page.core.R
import lib.page.core.connection.AdData
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rectangle slot of a screen: a unit without fill hands over to the next one, which shows. */
@RunWith(RobolectricTestRunner::class)
class RectAdManagerTest {

    /**
     * Host screen whose only content is the rect_ad_container slot that the manager fills.
     */
    class RectScreen : BaseActivity2() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            val root = FrameLayout(this)
            root.addView(FrameLayout(this).apply { id = R.id.rect_ad_container })
            setContentView(root)
        }
    }

    @Before
    fun setUp() {
        EachTestsPreferences.use()
        val json = """{"ad":"rect_aps,rect_admob","keyset":{
            "rect_aps":{"use":true,"type":"aps","key":[{"aps_app_id":"app","aps_uuid":"slot"}]},
            "rect_admob":{"use":true,"type":"admob","key":[{"admob_banner_key":"unit"}]}}}"""
        RectAdIdHandler.getInstance().setAdData(Gson().fromJson(json, AdData::class.java))
    }

    @After
    fun fill() {
        APSStandIn.noFill = false
    }

    /**
     * Shared path: build the screen, attach the manager as rectAdController, start ads, idle once
     * so the waterfall settles, then return the slot.
     */
    private fun startAds(): FrameLayout {
        val screen = Robolectric.buildActivity(RectScreen::class.java).setup().get()
        val manager = RectAdManager()
        screen.rectAdController = manager
        manager.startAds(screen)
        shadowOf(Looper.getMainLooper()).idle()
        return screen.findViewById(R.id.rect_ad_container)
    }

    @Test
    fun noFillHandsOverToTheNextUnit() {
        // Set before startAds, so the first unit, aps, gets no fill and the manager must move on
        // to admob.
        APSStandIn.noFill = true
        val container = startAds()

        // The last child is checked, so views left in the slot by the aps attempt do not affect
        // the result.
        assertTrue(container.getChildAt(container.childCount - 1) is AdView)
    }

    @Test
    fun switchedOffUnitHandsOverToTheNextUnit() {
        val json = """{"ad":"rect_aps,rect_admob","keyset":{
            "rect_aps":{"use":false,"type":"aps","key":[{"aps_app_id":"app","aps_uuid":"slot"}]},
            "rect_admob":{"use":true,"type":"admob","key":[{"admob_banner_key":"unit"}]}}}"""
        // Replaced before startAds so the manager reads the data in which aps is switched off from
        // the start.
        RectAdIdHandler.getInstance().setAdData(Gson().fromJson(json, AdData::class.java))
        val container = startAds()

        assertTrue(container.getChildAt(container.childCount - 1) is AdView)
    }
}
