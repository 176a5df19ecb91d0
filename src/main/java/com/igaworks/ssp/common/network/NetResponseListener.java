/*
 * Callback receiving a request type, URL, raw response string and forced flag.
 */
package com.igaworks.ssp.common.network;

public interface NetResponseListener {
	void onNetResponseListener(AdPopcornSSPNetController.RequestType requestType, String url, String response, boolean isForced);
} // URL request callback listener
