/*
 * Groups a mediation setup: a refresh rate, a list of MediationScheduleModel entries and an eCPM
 * option flag.
 */
package com.igaworks.ssp.common.model;

import java.util.ArrayList;

public class MediationModel {

	/**
	 * The refresh rate starts at 0 and useECPMOption starts false. The schedule list stays null
	 * until setMediationScheduleModelArrayList runs.
	 */
	private int mediationRefreshRate = 0;
	private ArrayList<MediationScheduleModel> mediationScheduleModelArrayList;
	private boolean useECPMOption;
	
	public int getMediationRefreshRate() {
		return mediationRefreshRate;
	}
	
	public ArrayList<MediationScheduleModel> getMediationScheduleModelArrayList() {
		return mediationScheduleModelArrayList;
	}
	
	public void setMediationRefreshRate(int mediationRefreshRate) {
		this.mediationRefreshRate = mediationRefreshRate;
	}
	
	public boolean getUseECPMOption() {
		return useECPMOption;
	}
	
	public void setMediationScheduleModelArrayList(ArrayList<MediationScheduleModel> mediationScheduleModelArrayList) {
		this.mediationScheduleModelArrayList = mediationScheduleModelArrayList;
	}
	
	public void setUseECPMOption(boolean useECPMOption) {
		this.useECPMOption = useECPMOption;
	}
}
