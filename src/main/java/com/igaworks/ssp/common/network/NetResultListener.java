/*
 * Two-method listener: implementers get a request type, message and forced flag on either success
 * or failure.
 */
package com.igaworks.ssp.common.network;

public interface NetResultListener {
	void failListener(AdPopcornSSPNetController.RequestType requestType, String message, boolean isForced);

	void successListener(AdPopcornSSPNetController.RequestType requestType, String message, boolean isForced);
} // success / fail callback listener
