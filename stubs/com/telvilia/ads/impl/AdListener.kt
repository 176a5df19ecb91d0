// Stand-in for the Coupang Ads SDK view listener (com.telvilia.ads.impl.AdListener).
package com.telvilia.ads.impl

interface AdListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(message: String?)
    fun onAdClicked()
}
