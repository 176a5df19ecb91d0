// Stand-in for the Coupang Ads SDK context (com.telvilia.ads.AdsContext): the partner identity set
// by CoupangAds.init and the ViewModelStore that holds the SDK's view models.
package com.telvilia.ads

import android.content.Context
import androidx.lifecycle.ViewModelStore

class AdsContext private constructor() {
    var context: Context? = null
        private set
    var affiliateId: String? = null
        private set
    var subId: String? = null
        private set
    private val viewModelStore = ViewModelStore()

    internal fun init(context: Context, affiliateId: String, subId: String?) {
        this.context = context
        this.affiliateId = affiliateId
        this.subId = subId
    }

    fun api(): AdsContext = this

    fun getViewModelStore(): ViewModelStore = viewModelStore

    /** Short forms the app's ad layer calls: affiliate id and sub id. */
    fun c(): String? = affiliateId
    fun n(): String? = subId

    companion object o {
        @JvmStatic
        val instance: AdsContext = AdsContext()

        /** The short form the app's ad layer calls for [instance]. */
        fun b(): AdsContext = instance
    }
}
