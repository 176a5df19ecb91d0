/*
 * Holds one campaign's ad content as a mutable bean: identifiers, banner, interstitial, fullscreen
 * and reward values, native-ad assets with their required flags, and tracker URL lists. Each
 * method reads or writes a single field. The only exceptions are the five required-flag setters
 * that take an int code and store a boolean. Most strings start empty and most numbers start at 0.
 * key, name, videoURL, webData, redirectionURL, inAppThirdPartyInfo, imageList and the four
 * tracker lists start as null, so callers must null-check them until their setters have run.
 */
package com.igaworks.ssp.common.model;

import java.util.ArrayList;

public class AdPopcornSSPCampaignModel {

	/**
	 * key, name, videoURL, webData and redirectionURL have no initializer, so each reads as null
	 * until its setter runs, unlike the empty-string defaults further down.
	 */
	private String key;
	private String name;
	private boolean isWebContent = false;
	private String videoURL;
	private String webData; // HTML Data
	private String redirectionURL;
	/*
	 * banner ad content values
	 */
	private int width;
	/**
	 * Banner width and height have no initializer and read 0 until setWidth and setHeight run.
	 */
	private int height;
	/*
	 * interstitial ad content values
	 */
	private boolean isWebView = false;
	/**
	 * Defaults to 1, not 0, so an interstitial that never calls setInterstitialAdType still
	 * reports type 1.
	 */
	private int interstitialAdType = 1;
	/*
	 * fullscreen ad content values
	 */
	private int fullScreenType;
	/*
	 * reward video content values (complete URL)
	 */
	private String rewardCompleteURL = "";
	private String rewardCurrency = "";
	/**
	 * Starts at 0 and is a long, so quantities beyond the int range fit.
	 */
	private long rewardQuantity = 0;
	
	private String title = "";
	/**
	 * Stored as a boolean but set from an int code through setTitleRequired; the same pairing
	 * holds for desc, icon image, main image and CTA text.
	 */
	private boolean isTitleRequired = false;
	private String desc = "";
	private boolean isDescRequired = false;
	
	private String landingURL = "";
	private String iconImageURL = "";
	private String mainImageURL = "";
	
	private String nativeVideoVastXml = "";
	/**
	 * Kept as a raw int; it is not reduced to a boolean like the other required flags.
	 */
	private int nativeVideoRequired = 0;
	private int nativeVideoMinimumViewTime = 0;
	
	private int iconImageWidth = 0;
	private int iconImageHeight = 0;
	private boolean isIconImageRequired = false;
	
	private int mainImageWidth = 0;
	private int mainImageHeight = 0;
	private boolean isMainImageRequired = false;
	
	private String privacyIconImage = "";
	private String privacyIconURL = "";
	
	private String ctaText = "";
	private boolean isCTATextRequired = false;
	
	/**
	 * Set independently of viewAbilityOffImpTrackersList, so the flag can be true while the list
	 * is null or empty, and the other way round.
	 */
	private boolean hasViewAbilityOffImpTrackerList = false;
	
	private String oneStoreAID = "";
	
	private int minimumViewTime = 0;
	
	/**
	 * Explicitly null rather than empty, so getInAppThirdPartyInfo returns null until a value is
	 * set.
	 */
	private String inAppThirdPartyInfo = null;
	
	/**
	 * Of the list fields, only this one starts as an empty list; setUrlSchemeList can still
	 * replace it with null.
	 */
	private ArrayList<String> urlSchemeList = new ArrayList<String>();
	
	private int templateNo = 0;
	private String winNoticeURL = "";
	private String adomain = "";
	private String campaignId = "";
	private String creativeId = "";
	
	private String buildInfoImageURL = "";
	private String buildInfoIconURL = "";
	private String buildInfoPageURL = "";
	
	/**
	 * Null until setImageList runs, so readers must check before iterating.
	 */
	private ArrayList<ImageListModel> imageList;
	
	private String placementId = "";
	
	/**
	 * Independent of nativeEventTrackersList; setting either one leaves the other untouched.
	 */
	private boolean hasNativeEventTrackerList = false;
	
	/**
	 * These four tracker lists start null. Their getters return the stored list itself, so a
	 * caller that adds to a returned list changes this model.
	 */
	private ArrayList<String> nativeEventTrackersList;
	private ArrayList<String> impTrackersList;
	private ArrayList<String> clickTrackersList;
	private ArrayList<String> viewAbilityOffImpTrackersList;
	
	/**
	 * Reads 0 until setThirdpartyId runs.
	 */
	private int thirdpartyId;
	
	public String getAdomain() {
		return adomain;
	}
	
	public String getBuildInfoIconURL() {
		return buildInfoIconURL;
	}
	
	public String getBuildInfoImageURL() {
		return buildInfoImageURL;
	}
	
	public String getBuildInfoPageURL() {
		return buildInfoPageURL;
	}
	
	public String getCampaignId() {
		return campaignId;
	}
	
	public String getCreativeId() {
		return creativeId;
	}
	
	public int getInterstitialAdType() {
		return interstitialAdType;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getRedirectionURL() {
		return redirectionURL;
	}
	
	public int getHeight() {
		return height;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getFullScreenType() {
		return fullScreenType;
	}
	
	public String getVideoURL() {
		return videoURL;
	}
	
	public String getWebData() {
		return webData;
	}
	
	public boolean isWebContent() {
		return isWebContent;
	}
	
	public boolean isWebView() {
		return isWebView;
	}
	
	public String getRewardCompleteURL() {
		return rewardCompleteURL;
	}
	
	public String getRewardCurrency() {
		return rewardCurrency;
	}
	
	public long getRewardQuantity() {
		return rewardQuantity;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * Any non-zero code counts as required. For example, 1, 2 and -1 all give true, and only 0
	 * gives false.
	 */
	public void setTitleRequired(int isTitleRequired) {
		if(isTitleRequired == 0) {
			this.isTitleRequired = false;
		} else {			
			this.isTitleRequired = true;
		}
	}
	
	public boolean isTitleRequired() {
		return isTitleRequired;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public String getDesc() {
		return desc;
	}
	
	/**
	 * Same zero-is-false rule as setTitleRequired.
	 */
	public void setDescRequired(int isDescRequired) {
		if(isDescRequired == 0) {
			this.isDescRequired = false;
		} else {			
			this.isDescRequired = true;
		}
	}
	
	public boolean isDescRequired() {
		return isDescRequired;
	}

	public void setLandingURL(String landingURL) {
		this.landingURL = landingURL;
	}
	
	public String getLandingURL() {
		return landingURL;
	}
	
	public void setIconImageURL(String iconImageURL) {
		this.iconImageURL = iconImageURL;
	}
	
	public String getIconImageURL() {
		return iconImageURL;
	}
	
	public void setMainImageURL(String mainImageURL) {
		this.mainImageURL = mainImageURL;
	}
	
	public String getMainImageURL() {
		return mainImageURL;
	}
	
	public void setNativeVideoVastXml(String nativeVideoVastXmlURL) {
		this.nativeVideoVastXml = nativeVideoVastXmlURL;
	}
	
	public String getNativeVideoVastXml() {
		return nativeVideoVastXml;
	}	

	public void setNativeVideoMinimumViewTime(int nativeVideoMinimumViewTime) {
		this.nativeVideoMinimumViewTime = nativeVideoMinimumViewTime;
	}
	
	public int getNativeVideoMinimumViewTime() {
		return nativeVideoMinimumViewTime;
	}
	
	/**
	 * Stores the code as given, so 2 reads back as 2 from getNativeVideoRequired rather than
	 * collapsing to a boolean.
	 */
	public void setNativeVideoRequired(int isNativeVideoRequired) {
		this.nativeVideoRequired = isNativeVideoRequired;
	}
	
	public int getNativeVideoRequired() {
		return nativeVideoRequired;
	}
	
	public void setIconImageWidth(int iconImageWidth) {
		this.iconImageWidth = iconImageWidth;
	}
	
	public int getIconImageWidth() {
		return iconImageWidth;
	}
	
	public void setIconImageHeight(int iconImageHeight) {
		this.iconImageHeight = iconImageHeight;
	}
	
	public int getIconImageHeight() {
		return iconImageHeight;
	}
	
	/**
	 * Same zero-is-false rule, so any non-zero width or height code passed here by mistake would
	 * still mark the icon as required.
	 */
	public void setIconImageRequired(int isIconImageRequired) {
		if(isIconImageRequired == 0) {
			this.isIconImageRequired = false;
		} else {			
			this.isIconImageRequired = true;
		}
	}
	
	public boolean isIconImageRequired() {
		return isIconImageRequired;
	}
	
	public void setMainImageWidth(int mainImageWidth) {
		this.mainImageWidth = mainImageWidth;
	}
	
	public int getMainImageWidth() {
		return mainImageWidth;
	}
	
	public void setMainImageHeight(int mainImageHeight) {
		this.mainImageHeight = mainImageHeight;
	}
	
	public int getMainImageHeight() {
		return mainImageHeight;
	}
	
	public void setMainImageRequired(int isMainImageRequired) {
		if(isMainImageRequired == 0) {
			this.isMainImageRequired = false;
		} else {			
			this.isMainImageRequired = true;
		}
	}
	
	public boolean isMainImageRequired() {
		return isMainImageRequired;
	}

	public void setPrivacyIconImage(String privacyIconImage) {
		this.privacyIconImage = privacyIconImage;
	}
	
	public String getPrivacyIconImage() {
		return privacyIconImage;
	}
	
	public void setPrivacyIconURL(String privacyIconURL) {
		this.privacyIconURL = privacyIconURL;
	}
	
	public String getPrivacyIconURL() {
		return privacyIconURL;
	}
	
	public void setCTAText(String ctaText) {
		this.ctaText = ctaText;
	}
	
	public String getCTAText() {
		return ctaText;
	}
	
	/**
	 * Non-zero marks the CTA text as required; 0 clears it.
	 */
	public void setCTATextRequired(int isCTATextRequired) {
		if(isCTATextRequired == 0) {
			this.isCTATextRequired = false;
		} else {			
			this.isCTATextRequired = true;
		}
	}
	
	public boolean isCTATextRequired() {
		return isCTATextRequired;
	}

	public boolean isHasViewAbilityOffImpTrackerList() {
		return hasViewAbilityOffImpTrackerList;
	}

	/**
	 * Only sets the flag; viewAbilityOffImpTrackersList is not touched.
	 */
	public void setHasViewAbilityOffImpTrackerList(boolean hasViewAbilityOffImpTrackerList) {
		this.hasViewAbilityOffImpTrackerList = hasViewAbilityOffImpTrackerList;
	}

	public String getOneStoreAID() {
		return oneStoreAID;
	}

	public void setOneStoreAID(String oneStoreAID) {
		this.oneStoreAID = oneStoreAID;
	}

	public int getMinimumViewTime() {
		return minimumViewTime;
	}

	public void setMinimumViewTime(int minimumViewTime) {
		this.minimumViewTime = minimumViewTime;
	}

	public String getInAppThirdPartyInfo() {
		return inAppThirdPartyInfo;
	}

	public void setInAppThirdPartyInfo(String inAppThirdPartyInfo) {
		this.inAppThirdPartyInfo = inAppThirdPartyInfo;
	}

	public ArrayList<String> getUrlSchemeList() {
		return urlSchemeList;
	}

	/**
	 * Keeps the passed list itself, so later changes the caller makes to it show up here; passing
	 * null makes getUrlSchemeList return null.
	 */
	public void setUrlSchemeList(ArrayList<String> urlSchemeList) {
		this.urlSchemeList = urlSchemeList;
	}

	public int getTemplateNo() {
		return templateNo;
	}

	public void setTemplateNo(int templateNo) {
		this.templateNo = templateNo;
	}

	public String getWinNoticeURL() {
		return winNoticeURL;
	}

	public void setWinNoticeURL(String winNoticeURL) {
		this.winNoticeURL = winNoticeURL;
	}

	public void setAdomain(String adomain) {
		this.adomain = adomain;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public void setCreativeId(String creativeId) {
		this.creativeId = creativeId;
	}

	public void setBuildInfoIconURL(String buildInfoIconURL) {
		this.buildInfoIconURL = buildInfoIconURL;
	}

	public void setBuildInfoImageURL(String buildInfoImageURL) {
		this.buildInfoImageURL = buildInfoImageURL;
	}

	public void setBuildInfoPageURL(String buildInfoPageURL) {
		this.buildInfoPageURL = buildInfoPageURL;
	}

	public ArrayList<ImageListModel> getImageList() {
		return imageList;
	}

	/**
	 * Stores the caller's list reference as is; passing null restores the unset state.
	 */
	public void setImageList(ArrayList<ImageListModel> imageList) {
		this.imageList = imageList;
	}

	public String getPlacementId() {
		return placementId;
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public boolean isHasNativeEventTrackerList() {
		return hasNativeEventTrackerList;
	}

	/**
	 * Only sets the flag; nativeEventTrackersList is not touched.
	 */
	public void setHasNativeEventTrackerList(boolean hasNativeEventTrackerList) {
		this.hasNativeEventTrackerList = hasNativeEventTrackerList;
	}

	public void setWebView(boolean isWebView) {
		this.isWebView = isWebView;
	}

	public void setWebContent(boolean isWebContent) {
		this.isWebContent = isWebContent;
	}

	public void setRedirectionURL(String redirectionURL) {
		this.redirectionURL = redirectionURL;
	}

	public void setRewardCompleteURL(String rewardCompleteURL) {
		this.rewardCompleteURL = rewardCompleteURL;
	}

	public void setRewardCurrency(String rewardCurrency) {
		this.rewardCurrency = rewardCurrency;
	}

	public void setRewardQuantity(long rewardQuantity) {
		this.rewardQuantity = rewardQuantity;
	}

	public void setWebData(String webData) {
		this.webData = webData;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setFullScreenType(int fullScreenType) {
		this.fullScreenType = fullScreenType;
	}

	public void setVideoURL(String videoURL) {
		this.videoURL = videoURL;
	}

	public ArrayList<String> getNativeEventTrackersList() {
		return nativeEventTrackersList;
	}

	public void setNativeEventTrackersList(ArrayList<String> nativeEventTrackersList) {
		this.nativeEventTrackersList = nativeEventTrackersList;
	}

	public ArrayList<String> getImpTrackersList() {
		return impTrackersList;
	}

	/**
	 * The list is stored by reference, so the caller and this model share later changes to it.
	 */
	public void setImpTrackersList(ArrayList<String> impTrackersList) {
		this.impTrackersList = impTrackersList;
	}

	public ArrayList<String> getClickTrackersList() {
		return clickTrackersList;
	}

	public void setClickTrackersList(ArrayList<String> clickTrackersList) {
		this.clickTrackersList = clickTrackersList;
	}

	public ArrayList<String> getViewAbilityOffImpTrackersList() {
		return viewAbilityOffImpTrackersList;
	}

	public void setViewAbilityOffImpTrackersList(ArrayList<String> viewAbilityOffImpTrackersList) {
		this.viewAbilityOffImpTrackersList = viewAbilityOffImpTrackersList;
	}

	public int getThirdpartyId() {
		return thirdpartyId;
	}

	public void setThirdpartyId(int thirdpartyId) {
		this.thirdpartyId = thirdpartyId;
	}

	/**
	 * No range check: any int replaces the default of 1, including 0 or negatives.
	 */
	public void setInterstitialAdType(int interstitialAdType) {
		this.interstitialAdType = interstitialAdType;
	} 
	
}
