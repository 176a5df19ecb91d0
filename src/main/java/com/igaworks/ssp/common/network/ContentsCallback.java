/*
 * Single-method callback that hands over a request type, URL, contents model and a reward-claim
 * flag.
 */
package com.igaworks.ssp.common.network;

import com.igaworks.ssp.common.model.AdPopcornSSPContentsModel;

public interface ContentsCallback {
	void onCallback(AdPopcornSSPNetController.RequestType requestType, String url, AdPopcornSSPContentsModel model, boolean isRewardClaim);
} // contents request callback listener
