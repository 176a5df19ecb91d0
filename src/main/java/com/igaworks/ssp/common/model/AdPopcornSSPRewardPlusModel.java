/*
 * Plain holder for one reward-plus entry: box number, campaign type, type, placement, open URL,
 * toast text, an id string and whether to open a new page, each with a getter and setter. No field
 * has an initializer, so strings read null, ints read 0 and openNewPage reads false until set.
 */
package com.igaworks.ssp.common.model;

public class AdPopcornSSPRewardPlusModel {

	private int boxNo;
	private int campaignType;
	private String naverId;
	private String openURL;
	private String placementId;
	private String toastMessage;
	private int type;
	private boolean openNewPage;
	
	public int getBoxNo() {
		return boxNo;
	}
	
	public int getCampaignType() {
		return campaignType;
	}
	
	public String getNaverId() {
		return naverId;
	}
	
	public String getOpenURL() {
		return openURL;
	}
	
	public String getPlacementId() {
		return placementId;
	}
	
	public String getToastMessage() {
		return toastMessage;
	}
	
	public int getType() {
		return type;
	}
	
	public boolean isOpenNewPage() {
		return openNewPage;
	}
	
	public void setBoxNo(int boxNo) {
		this.boxNo = boxNo;
	}
	
	public void setCampaignType(int campaignType) {
		this.campaignType = campaignType;
	}
	
	public void setNaverId(String naverId) {
		this.naverId = naverId;
	}
	
	public void setOpenNewPage(boolean openNewPage) {
		this.openNewPage = openNewPage;
	}
	
	public void setOpenURL(String openURL) {
		this.openURL = openURL;
	}
	
	/**
	 * The argument named placementName is stored unchanged into placementId.
	 */
	public void setPlacementId(String placementName) {
		this.placementId = placementName;
	}
	
	public void setToastMessage(String toastMessage) {
		this.toastMessage = toastMessage;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	
}
