/*
 * A ScrollView that acts as an IProductContainer by exposing a single product group as its
 * products group. It also keeps an orientation value that is only stored and returned.
 */
package com.telvilia.ads.view

import android.content.Context
import android.widget.ScrollView
import com.telvilia.ads.config.IProductContainer
import com.telvilia.ads.custom.AdsProductGroup
import com.telvilia.ads.custom.AdsSingleProductGroup

class AdsScrollProductListView(context: Context) : ScrollView(context),
    IProductContainer {

    private var orientation = 0

    private lateinit var singleProductGroup: AdsSingleProductGroup

    /**
     * get list orientation
     */
    fun getOrientation(): Int {
        return orientation
    }

    /**
     * set list orientation
     */
    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    /**
     * Reads the lateinit group, so that group must be initialized before this is called.
     */
    override fun getProductsGroup(): AdsProductGroup {
        return singleProductGroup
    }
}
