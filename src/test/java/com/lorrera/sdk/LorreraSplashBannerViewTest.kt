/*
 * Puts a FrameLayout into a vertical LinearLayout at full width and a 300 px height. The test runs
 * LorreraSplashBannerView's private init on it through reflection, then measures the column at
 * exactly 1000 by 1000. The container must still measure 300 px high, so init must keep the layout
 * params its parent set.
 */
package com.lorrera.sdk

import android.app.Activity
import android.content.Context
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Preparing a splash leaves the caller's container as its own parent laid it out. */
@RunWith(RobolectricTestRunner::class)
class LorreraSplashBannerViewTest {
    @Test
    fun containerInAColumnKeepsItsSize() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val container = FrameLayout(activity)
        column.addView(container, LinearLayout.LayoutParams(MATCH_PARENT, 300))
        activity.setContentView(column)

        LorreraSplashBannerView::class.java.getDeclaredMethod("init", Context::class.java)
            .apply { isAccessible = true }.invoke(LorreraSplashBannerView(activity, container, "unit-1"), activity)
        val exactly = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY)
        // Measuring by hand checks the size that the parent's params give, without waiting for a
        // layout pass.
        column.measure(exactly, exactly)

        assertEquals(300, container.measuredHeight)
    }
}
