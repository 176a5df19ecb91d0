/*
 * Checks that a coupang_n2 unit, set as the only rolling banner in BannerIdHandler, makes
 * BannerManager place a visible view in the screen's ad_container with text in its title TextView.
 * Unlike the AdPopcorn case, a single idle of the main looper is enough before inspecting the
 * view. The handler singleton is cleared after the test so its ad types do not carry over.
 */
package lib.page.core.ad.banner

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import lib.page.core.BaseActivity2
import lib.page.core.EachTestsPreferences
import lib.page.core.R
import lib.page.core.ad.BannerIdHandler
import lib.page.core.ad.BannerManager
import lib.page.core.connection.AdData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Coupang native banner binds the served product into its layout through the Coupang ads widgets. */
@RunWith(RobolectricTestRunner::class)
class BannerCoupangNativeTest {

    class BannerScreen : BaseActivity2() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.container_banner)
        }
    }

    @After
    fun clear() = BannerIdHandler.getInstance().clearAdTypes()

    @Test
    fun productIsShownInTheStrip() {
        EachTestsPreferences.use()
        BannerIdHandler.getInstance().apply {
            // The keyset under the unit named by ad holds the Coupang native widget id and
            // affiliate id.
            adData = AdData(
                keyset = hashMapOf("unit_cpn" to AdData.KeysetModel(use = true, type = "coupang_n2", keyList = listOf(
                    mapOf("coupang_native_widget_id" to "widget", "coupang_affiliate_id" to "affiliate")))),
                ad = "unit_cpn",
            )
            // Built only after adData is set, so the rotation contains this unit alone.
            loadRollingList()
        }
        val screen = Robolectric.buildActivity(BannerScreen::class.java).setup().get()
        val manager = BannerManager()
        screen.adController = manager

        manager.startBanners(screen)
        // One idle runs the posted load and bind steps before the container's first child is read.
        shadowOf(Looper.getMainLooper()).idle()

        val banner = screen.findViewById<ViewGroup>(R.id.ad_container).getChildAt(0)
        assertEquals(View.VISIBLE, banner.visibility)
        // A non-empty title shows that product data was bound into the layout, not only that the
        // layout was inflated.
        assertTrue(banner.findViewById<TextView>(R.id.title).text.isNotEmpty())
    }
}
