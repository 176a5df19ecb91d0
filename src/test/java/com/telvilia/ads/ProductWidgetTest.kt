/*
 * Exercises the product widgets with AdsProductWidgetModel built from an AdsProduct with chosen
 * price, original price, review count and rating. One test hands a model to an
 * AdsProductLinearLayout and reads back each child widget. The others set a model on a single
 * widget and check its text or visibility, or read the model's computed discount.
 */
package com.telvilia.ads

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.telvilia.ads.custom.widget.AdsProductLinearLayout
import com.telvilia.ads.custom.widget.AdsProductOriginalPrice
import com.telvilia.ads.custom.widget.AdsProductPrice
import com.telvilia.ads.custom.widget.AdsProductStarRating
import com.telvilia.ads.custom.widget.AdsProductTitle
import com.telvilia.ads.custom.widget.AdsProductWidgetModel
import com.telvilia.ads.dto.AdsProduct
import com.telvilia.ads.view.AdsScrollProductListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Coupang native product widgets show a product's title, prices and rating by their own rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductWidgetTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Fixes the name to "Kettle" and passes null for the two fields these tests leave unset.
     */
    private fun product(price: Long?, orgPrice: Long?, count: Int?, average: Float?) =
        AdsProduct("Kettle", price, orgPrice, null, null, count, average)

    @Test
    fun linearLayoutPassesTheModelToEveryWidgetItHolds() {
        val layout = AdsProductLinearLayout(context)
        val title = AdsProductTitle(context)
        val price = AdsProductPrice(context)
        val original = AdsProductOriginalPrice(context)
        val rating = AdsProductStarRating(context)
        listOf(title, price, original, rating).forEach(layout::addView)
        // Adding views in code skips inflation, so onFinishInflate is called by reflection, as
        // inflation would call it.
        AdsProductLinearLayout::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(layout)

        layout.adsProductWidgetModel = AdsProductWidgetModel(product(7000, 10000, 12, 4.5f))

        assertEquals("Kettle", title.text.toString())
        // Prices are shown with thousands grouping and a 원 suffix: 7000 becomes "7,000원".
        assertEquals("7,000원", price.text.toString())
        assertEquals(View.VISIBLE, original.visibility)
        assertEquals("10,000원", original.text.toString())
        assertEquals(View.VISIBLE, rating.visibility)
    }

    @Test
    fun discountIsSetOnlyStrictlyBetweenZeroAndAHundredPercent() {
        // 7000 is 30 percent below 10000. An equal price, a higher price, a null price or a zero
        // price gives no discount.
        assertEquals(30, AdsProductWidgetModel(product(7000, 10000, null, null)).discount)
        assertNull(AdsProductWidgetModel(product(10000, 10000, null, null)).discount)
        assertNull(AdsProductWidgetModel(product(12000, 10000, null, null)).discount)
        assertNull(AdsProductWidgetModel(product(null, 10000, null, null)).discount)
        assertNull(AdsProductWidgetModel(product(0, 10000, null, null)).discount)
    }

    @Test
    fun originalPriceHidesWithoutADiscount() {
        val original = AdsProductOriginalPrice(context)
        original.adsProductWidgetModel = AdsProductWidgetModel(product(10000, 10000, null, null))

        // With no discount the original price is removed from the layout (GONE, not INVISIBLE).
        assertEquals(View.GONE, original.visibility)
    }

    @Test
    fun ratingHidesForAnUnratedProductAndKeepsItForANullModel() {
        val rating = AdsProductStarRating(context)
        // A review count of 0 hides the stars even with an average of 4.0. Setting a null model
        // afterwards leaves the last visibility in place and does not reset it.
        rating.adsProductWidgetModel = AdsProductWidgetModel(product(7000, null, 0, 4.0f))
        assertEquals(View.GONE, rating.visibility)

        rating.adsProductWidgetModel = AdsProductWidgetModel(product(7000, null, 3, 4.0f))
        assertEquals(View.VISIBLE, rating.visibility)
        rating.adsProductWidgetModel = null
        assertEquals(View.VISIBLE, rating.visibility)
    }

    @Test
    fun priceHidesWhenThereIsNoPrice() {
        val price = AdsProductPrice(context)
        price.adsProductWidgetModel = AdsProductWidgetModel(product(null, null, null, null))

        assertEquals(View.GONE, price.visibility)
    }

    @Test
    fun scrollProductListViewIsBuiltOnTheGivenContext() {
        // A started activity is used so the view can be attached to a window. The check is that
        // the view keeps that activity itself as its context, not a wrapper or the application.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AdsScrollProductListView(activity)
        activity.setContentView(view)

        assertSame(activity, view.context)
        assertTrue(view.isAttachedToWindow)
    }
}
