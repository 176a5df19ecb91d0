/*
 * Describes one ad network entry in a mediation schedule: a network number, a status code, an
 * integration type, a video-mix campaign type and a lazily created integration-key map. The status
 * code drives the skip helpers at the end, where -10 and 30 count as skip states and select the
 * log and inspector texts.
 */
package com.igaworks.ssp.common.model;

import java.util.concurrent.ConcurrentHashMap;

public class MediationScheduleModel {

	@Deprecated
	private String adNetworkName;
	/**
	 * adNetworkNo starts at -1, status at 10 (which isSkipStatus treats as not skipped), and
	 * videoMixCampaignType at 2.
	 */
	private int adNetworkNo = -1;
	private int status = 10;
	private int integrationTypeCode;
	private int videoMixCampaignType = 2;
	
	private ConcurrentHashMap<String, String> integrationKeyMap;
	
	public int getAdNetworkNo() {
		return adNetworkNo;
	}
	
	@Deprecated
	public String getAdNetworkName() {
		return adNetworkName;
	}
	
	public int getStatus() {
		return status;
	}
	
	public int getVideoMixCampaignType() {
		return videoMixCampaignType;
	}
	
	@Deprecated
	public int getIntegrationTypeCode() {
		return integrationTypeCode;
	}
	
	public void setAdNetworkNo(int adNetworkNo) {
		this.adNetworkNo = adNetworkNo;
	}
	
	public void setAdNetworkName(String adNetworkName) {
		this.adNetworkName = adNetworkName;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setVideoMixCampaignType(int videoMixCampaignType) {
		this.videoMixCampaignType = videoMixCampaignType;
	}
	
	public void setIntegrationTypeCode(int integrationTypeCode) {
		this.integrationTypeCode = integrationTypeCode;
	}
	
	/**
	 * Returns null when nothing was ever added or the key has no entry; once the map exists, a
	 * null key throws NullPointerException.
	 */
	public synchronized String getIntegrationKey(String key) {
		if(integrationKeyMap != null && integrationKeyMap.containsKey(key)) {
			return integrationKeyMap.get(key);
		}
		
		return null;
	}
	
	/**
	 * Synchronized so concurrent first calls create only one map; a repeated key overwrites its
	 * earlier value.
	 */
	public synchronized void addIntegrationKey(String key, String value) {
		if(integrationKeyMap == null) {
			integrationKeyMap = new ConcurrentHashMap<String, String>();
		} 
		
		integrationKeyMap.put(key, value);
	}

	public String getSkipLogMessage() {
		String message;
        // Only -10 gets the test-mode text; every other status, including the default 10, gets the
        // blocked text.
        if (this.status == -10) {
            message = "Test mode skipped : ";
        } else {
            message = "Status 30 Blocked : ";
        }
		return message;
	}
	
	public boolean isSkipStatus() {
        // True for exactly two codes, 30 and -10; the default 10 and all others return false.
        return this.status == 30 || this.status == -10;
	}

	public String getInspectorSkipStatus() {
		// Uses the same -10 split as getSkipLogMessage, so every status other than -10 reports as
		// blocked.
		return this.status == -10 ? "Test Skip" : "Blocked";
	}
	
	public String getInspectorSkipReason() {
		return this.status == -10 ? "Skipped by test mode" : "Status 30 - Blocked by server";
	}
}
