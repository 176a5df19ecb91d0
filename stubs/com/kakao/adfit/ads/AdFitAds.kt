// Stand-in for the Kakao AdFit SDK's public error codes and ad listener (com.kakao.adfit.ads).
package com.kakao.adfit.ads

enum class AdError(val errorCode: Int) {
    UNKNOWN_CLIENT_ID(1), NO_AD(202), HTTP_FAILED(302)
}

interface AdListener {
    fun onAdLoaded()
    fun onAdFailed(errorCode: Int)
    fun onAdClicked()
}
