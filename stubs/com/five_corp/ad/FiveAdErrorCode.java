// Stands in for the FiveAd (LINE Ads) error codes, written from lib.page.core.ad and the Pangle
// mediation adapter for LINE.
package com.five_corp.ad;

public enum FiveAdErrorCode { NETWORK_ERROR, NO_AD, STORAGE_ERROR, INTERNAL_ERROR, INVALID_STATE, BAD_APP_ID, BAD_SLOT_ID, PLAYER_ERROR, SUPPRESSED }
