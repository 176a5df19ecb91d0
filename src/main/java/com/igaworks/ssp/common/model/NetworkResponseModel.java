/*
 * Holds the parsed result of an ad server response as a mutable bean: a result flag, code and
 * message, campaign and companion lists, mediation data, reward and tracking URLs, playback flags
 * and bidding details. Callers fill it through setters and read it through getters, which store
 * and return the same references with no checks. The copy constructor builds a second holder from
 * an existing one. The copy shares the original's lists, mediation model and JSON object, while
 * its primitive flags and numbers become independent.
 */
package com.igaworks.ssp.common.model;

import com.igaworks.ssp.common.network.AdPopcornSSPNetController;

import java.util.ArrayList;

import org.json.JSONObject;

public class NetworkResponseModel {
	/**
	 * Defaults describe an empty, unsuccessful response: false, zero and empty strings until
	 * setters run.
	 */
	private boolean isTest = false;
	private boolean result = false;
	private int resultCode = 0;
	private String resultMsg = "";
		
	private int periodHours = 0, rewardPlusType = 0;
	private String rewardCompleteURL = "", adRequestNo = "";
	private String mediationImpTrackingURL = "";
	private MediationModel mediation;
	
	/**
	 * checkViewability is the only flag that starts true; isMute and isNativeVideo start false.
	 */
	private boolean checkViewability = true, isMute = false, isNativeVideo = false;
	private boolean isFiredMediationImpTracking = false;
	private AdPopcornSSPNetController.RequestType biddingRequestType;
	/**
	 * Starts as an empty list, so reads are non-null unless setUrlSchemeList is given null.
	 */
	private ArrayList<String> urlSchemeList = new ArrayList<String>();
	/**
	 * Both lists stay null until their setters run, unlike urlSchemeList, so callers must check
	 * before iterating.
	 */
	private ArrayList<AdPopcornSSPCampaignModel> companionList, campaignList;
	/**
	 * This JSON object and placementAppKey below start null, unlike the other String fields, which
	 * start empty.
	 */
	private JSONObject biddingTokenParameter;
	private String placementAppKey;

	public NetworkResponseModel() {

	}

	public String getAdRequestNo() {
		return adRequestNo;
	}

	public AdPopcornSSPNetController.RequestType getBiddingRequestType() {
		return biddingRequestType;
	}

	public JSONObject getBiddingTokenParameter() {
		return biddingTokenParameter;
	}

	/**
	 * Returns the stored list itself, so changes by the caller show in this model and in any copy
	 * made from it.
	 */
	public ArrayList<AdPopcornSSPCampaignModel> getCampaignList() {
		return campaignList;
	}

	public ArrayList<AdPopcornSSPCampaignModel> getCompanionList() {
		return companionList;
	}

	public MediationModel getMediation() {
		return mediation;
	}

	public String getMediationImpTrackingURL() {
		return mediationImpTrackingURL;
	}

	public int getPeriodHours() {
		return periodHours;
	}

	public String getPlacementAppKey() {
		return placementAppKey;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public String getRewardCompleteURL() {
		return rewardCompleteURL;
	}

	public int getRewardPlusType() {
		return rewardPlusType;
	}

	public ArrayList<String> getUrlSchemeList() {
		return urlSchemeList;
	}

	public boolean isCheckViewability() {
		return checkViewability;
	}

	public boolean isFiredMediationImpTracking() {
		return isFiredMediationImpTracking;
	}

	public boolean isMute() {
		return isMute;
	}

	public boolean isNativeVideo() {
		return isNativeVideo;
	}

	public boolean isResult() {
		return result;
	}

	public boolean isTest() {
		return isTest;
	}

	public void setAdRequestNo(String adRequestNo) {
		this.adRequestNo = adRequestNo;
	}

	public void setBiddingRequestType(AdPopcornSSPNetController.RequestType biddingRequestType) {
		this.biddingRequestType = biddingRequestType;
	}

	public void setBiddingTokenParameter(JSONObject biddingTokenParameter) {
		this.biddingTokenParameter = biddingTokenParameter;
	}

	public void setCampaignList(ArrayList<AdPopcornSSPCampaignModel> campaignList) {
		this.campaignList = campaignList;
	}

	public void setCheckViewability(boolean checkViewability) {
		this.checkViewability = checkViewability;
	}

	public void setCompanionList(ArrayList<AdPopcornSSPCampaignModel> companionList) {
		this.companionList = companionList;
	}

	/**
	 * Only stores the flag; a copy made earlier keeps its own value, since booleans are copied by
	 * value.
	 */
	public void setFiredMediationImpTracking(boolean isFiredMediationImpTracking) {
		this.isFiredMediationImpTracking = isFiredMediationImpTracking;
	}

	public void setMediation(MediationModel mediation) {
		this.mediation = mediation;
	}

	public void setMediationImpTrackingURL(String mediationImpTrackingURL) {
		this.mediationImpTrackingURL = mediationImpTrackingURL;
	}

	public void setMute(boolean isMute) {
		this.isMute = isMute;
	}

	public void setNativeVideo(boolean isNativeVideo) {
		this.isNativeVideo = isNativeVideo;
	}

	public void setPeriodHours(int periodHours) {
		this.periodHours = periodHours;
	}

	public void setPlacementAppKey(String placementAppKey) {
		this.placementAppKey = placementAppKey;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public void setRewardCompleteURL(String rewardCompleteURL) {
		this.rewardCompleteURL = rewardCompleteURL;
	}

	public void setRewardPlusType(int rewardPlusType) {
		this.rewardPlusType = rewardPlusType;
	}

	public void setTest(boolean isTest) {
		this.isTest = isTest;
	}

	public void setUrlSchemeList(ArrayList<String> urlSchemeList) {
		this.urlSchemeList = urlSchemeList;
	}

	/**
	 * Copies every field from model; a null model throws NullPointerException at the first getter
	 * call, and no other checks are made.
	 */
	public NetworkResponseModel(NetworkResponseModel model) {
		this.isTest = model.isTest();
		this.result = model.isResult();
		this.resultCode = model.getResultCode();
		this.resultMsg = model.getResultMsg();

		// These assign references, so both models share the same lists and MediationModel;
		// clearing one list empties it for both.
		this.campaignList = model.getCampaignList();
		this.companionList = model.getCompanionList();
		this.mediation = model.getMediation();

		this.periodHours = model.getPeriodHours();
		this.checkViewability = model.isCheckViewability();
		this.rewardCompleteURL = model.getRewardCompleteURL();
		this.urlSchemeList = model.getUrlSchemeList();
		this.isMute = model.isMute();
		this.isNativeVideo = model.isNativeVideo();
		this.rewardPlusType = model.getRewardPlusType();
		this.adRequestNo = model.getAdRequestNo();
		this.mediationImpTrackingURL = model.getMediationImpTrackingURL();
		// The fired flag is copied as it stands, so a copy of a model whose tracking already fired
		// also reads true.
		this.isFiredMediationImpTracking = model.isFiredMediationImpTracking();
		// Shared JSONObject: adding keys through either model changes both.
		this.biddingTokenParameter = model.getBiddingTokenParameter();
		this.biddingRequestType = model.getBiddingRequestType();
		this.placementAppKey = model.getPlacementAppKey();
	}

}
