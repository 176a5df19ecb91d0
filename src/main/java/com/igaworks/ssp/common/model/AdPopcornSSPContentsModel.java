/*
 * Carries the settings for one contents ad slot as plain fields with matching getters and setters.
 * It pairs a contents media key and placement with an SSP app key and placement, and adds ad type,
 * banner size, reward message and quantity, and an ad id. No field has an initializer, so strings
 * read null and numbers 0 until set. No method validates a value or links fields to each other.
 */
package com.igaworks.ssp.common.model;

public class AdPopcornSSPContentsModel {

	private int adType;
	private String contentsMediaKey;
	private String contentsPlacementId;
	private String sspAppKey;
	private String sspPlacementId;
	private int bannerSize;
	private String rewardMessage;
	/**
	 * A long, so reward counts beyond the int range fit.
	 */
	private long rewardQuantity;
	private String adId;
	
	public String getAdId() {
		return adId;
	}
	public int getAdType() {
		return adType;
	}
	public int getBannerSize() {
		return bannerSize;
	}
	public String getContentsMediaKey() {
		return contentsMediaKey;
	}
	public String getContentsPlacementId() {
		return contentsPlacementId;
	}
	public String getRewardMessage() {
		return rewardMessage;
	}
	public long getRewardQuantity() {
		return rewardQuantity;
	}
	public String getSspAppKey() {
		return sspAppKey;
	}
	public String getSspPlacementId() {
		return sspPlacementId;
	}
	public void setAdId(String adId) {
		this.adId = adId;
	}
	public void setAdType(int adType) {
		this.adType = adType;
	}
	public void setBannerSize(int bannerSize) {
		this.bannerSize = bannerSize;
	}
	public void setContentsMediaKey(String contentsMediaKey) {
		this.contentsMediaKey = contentsMediaKey;
	}
	public void setContentsPlacementId(String contentsPlacementId) {
		this.contentsPlacementId = contentsPlacementId;
	}
	public void setRewardMessage(String rewardMessage) {
		this.rewardMessage = rewardMessage;
	}
	public void setRewardQuantity(long rewardQuantity) {
		this.rewardQuantity = rewardQuantity;
	}
	public void setSspAppKey(String sspAppKey) {
		this.sspAppKey = sspAppKey;
	}
	public void setSspPlacementId(String sspPlacementId) {
		this.sspPlacementId = sspPlacementId;
	}
	
}
