/*
 * Carries one placement's daily user limit and daily user count, set in the constructor and
 * changeable through setters. Nothing here compares the two or keeps the count within the limit,
 * and placementId is null if the constructor receives null.
 */
package com.igaworks.ssp.common.model;

public class RewardAdPlusPlacementStatusModel {
	private String placementId = "";

	private int dailyUserLimit = 0, dailyUserCount = 0;

	public RewardAdPlusPlacementStatusModel(String placementId, int dailyUserLimit, int dailyUserCount) {
		this.placementId = placementId;
		this.dailyUserLimit = dailyUserLimit;
		this.dailyUserCount = dailyUserCount;
	}

	public int getDailyUserCount() {
		return dailyUserCount;
	}

	public int getDailyUserLimit() {
		return dailyUserLimit;
	}

	public String getPlacementId() {
		return placementId;
	}

	public void setDailyUserCount(int dailyUserCount) {
		this.dailyUserCount = dailyUserCount;
	}

	public void setDailyUserLimit(int dailyUserLimit) {
		this.dailyUserLimit = dailyUserLimit;
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}
}
