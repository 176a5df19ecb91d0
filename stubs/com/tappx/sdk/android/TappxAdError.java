// Stand-in for the Tappx SDK (com.tappx.sdk.android); see stubs/standin/ads/StandIn.java.
package com.tappx.sdk.android;

public enum TappxAdError { NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }
