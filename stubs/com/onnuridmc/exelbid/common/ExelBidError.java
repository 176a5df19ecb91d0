// Stand-in for the ExelBid SDK (com.onnuridmc.exelbid); see stubs/standin/ads/StandIn.java.
package com.onnuridmc.exelbid.common;

public enum ExelBidError { NO_FILL, NETWORK_ERROR, UNSPECIFIED }
