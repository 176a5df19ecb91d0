// Stand-in for the Coupang Ads SDK error type (com.telvilia.ads.AdsException).
package com.telvilia.ads

class AdsException(message: String?) : Exception(message)
