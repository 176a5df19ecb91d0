/*
 * Holds values taken from SDK initialization: an RV-plus target flag, a lazily created third-party
 * key map, an in-app bidding map and a per-network version-status map. The third-party map is
 * created and read only inside synchronized methods, so concurrent first calls to addThirdPartyKey
 * cannot create two maps.
 */
package com.igaworks.ssp.common.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class AdPopcornSSPInitInfoModel {

	private boolean isRVPlusTargetMedia = false;
	
	private ConcurrentHashMap<String, String> thirdpartyKeyMap;
	private HashMap<String, ArrayList> inAppBiddingHashMap;
	private HashMap<Integer, Integer> networkVersionCheckMap;
	
	public void setRVPlusTargetMedia(int isRVPlusTargetMedia) {
		// Only exactly 1 sets true. 0, 2 and -1 all give false, unlike the non-zero rule of the
		// campaign model's required setters.
		if(isRVPlusTargetMedia == 1) {
			this.isRVPlusTargetMedia = true;
		} else {
			this.isRVPlusTargetMedia = false;
		}
	}
	
	public boolean isRVPlusTargetMedia() {
		return isRVPlusTargetMedia;
	}
	
	public synchronized void addThirdPartyKey(String thirdPartyCode, String key) {
		if(thirdpartyKeyMap == null)
			thirdpartyKeyMap = new ConcurrentHashMap<String, String>();
		
		// A repeated code overwrites the earlier key, and ConcurrentHashMap throws
		// NullPointerException for a null code or key.
		thirdpartyKeyMap.put(thirdPartyCode, key);
	}
	
	public synchronized String getThirdPartyKey(String adNetworkName) {
		String thirdPartyKey = null;
		
		// Returns null both when nothing was ever added and when the name has no entry.
		if(thirdpartyKeyMap != null) {
			if(thirdpartyKeyMap.containsKey(adNetworkName)) {
				thirdPartyKey = thirdpartyKeyMap.get(adNetworkName);
			}
		}
		
		return thirdPartyKey;
	}
	
	public HashMap<String, ArrayList> getInAppBiddingHashMap() {
		return inAppBiddingHashMap;
	}
	
	public void setInAppBiddingHashMap(HashMap<String, ArrayList> inAppBiddingHashMap) {
		this.inAppBiddingHashMap = inAppBiddingHashMap;
	}
	
	public HashMap<Integer, Integer> getNetworkVersionCheckMap() {
		return networkVersionCheckMap;
	}

	public int getNetworkVersionStatus(int networkCode) {
		// Falls back to -1 when the map was never set or lacks the code. For example, code 5 with
		// no entry gives -1.
		if(networkVersionCheckMap != null && networkVersionCheckMap.containsKey(networkCode)) {
			return networkVersionCheckMap.get(networkCode);
		} else {
			return -1; // unknown code
		}
	}

	public void setNetworkVersionCheckMap(HashMap<Integer, Integer> networkVersionCheckMap) {
		this.networkVersionCheckMap = networkVersionCheckMap;
	}
}
