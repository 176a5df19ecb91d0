/*
 * Forwards one product model to the product widgets found beneath this layout. onFinishInflate
 * walks the child tree once and records each AdsWidgetProduct it meets, and each later assignment
 * of adsProductWidgetModel copies the model into every recorded widget, so a model set before
 * inflation finishes reaches none of them.
 */
package com.telvilia.ads.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.telvilia.ads.tools.TreeForeachCommand
import com.telvilia.ads.tools.forEachView
import java.util.LinkedList

/**
 * [LinearLayout] with recursive [AdsWidgetProduct] search.
 *
 * Example: [AdsProductTitle], [AdsProductPrice], [AdsProductOriginalPrice], [AdsProductStarRating]
 */
class AdsProductLinearLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attributeSet, defStyleAttr
), AdsWidgetProduct {

    override var adsProductWidgetModel: AdsProductWidgetModel? = null
        set(value) {
            field = value
            for (product in products) {
                product.adsProductWidgetModel = adsProductWidgetModel
            }
        }

    private val products = LinkedList<AdsWidgetProduct>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Clearing first keeps a repeated inflation from recording the same widgets twice.
        products.clear()
        this.forEachView(false) {
            if (it is AdsWidgetProduct) {
                products.add(it)
                // Not descending below a product widget leaves a nested AdsProductLinearLayout to
                // forward to its own children.
                TreeForeachCommand.SkipChildren
            } else
                TreeForeachCommand.Continue
        }
    }
}
