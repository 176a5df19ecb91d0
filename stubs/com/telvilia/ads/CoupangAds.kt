// Stand-in for the Coupang Ads SDK entry point (com.telvilia.ads.CoupangAds): keeps the partner
// identity that later requests carry. `noFill` lets a test make every load answer with no fill.
package com.telvilia.ads

import android.content.Context

class CoupangAds private constructor() {
    companion object a {
        /** When true, every ad load answers with no fill instead of the placeholder product. */
        @JvmStatic
        var noFill: Boolean = false

        @JvmStatic
        fun init(context: Context, affiliateId: String, subId: String?) {
            AdsContext.instance.init(context.applicationContext, affiliateId, subId)
        }

        /** The short form the app's ad layer calls. */
        @JvmStatic
        fun a(context: Context, affiliateId: String, subId: String?) = init(context, affiliateId, subId)
    }
}
