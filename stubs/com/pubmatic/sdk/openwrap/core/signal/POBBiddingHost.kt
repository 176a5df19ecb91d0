// Stands in for the OpenWrap SDK bidding hosts, written from POBAppOpenAd.
package com.pubmatic.sdk.openwrap.core.signal

enum class POBBiddingHost { UNKNOWN, ADMOB, GAM, MAX, OTHER }
