// Stand-in for the AdPopcorn SSP SDK's inspector ad-unit row (com.igaworks.ssp.AdUnitInfo): one ad
// request, its result and the networks it asked.
package com.igaworks.ssp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdUnitInfo {
    private final String requestId;
    private final String title;
    private final String primaryInfo;
    private final String secondaryInfo;
    private final String timeText;
    private final List<AdDetailItem> detailItems = new ArrayList<>();
    private FillState fillState = FillState.NO_AD;
    private boolean expanded;

    public AdUnitInfo(String requestId, String title, String primaryInfo, String secondaryInfo, long time) {
        this.requestId = requestId;
        this.title = title;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.timeText = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(time));
    }

    public String getRequestId() { return requestId; }
    public String getTitle() { return title; }
    public String getPrimaryInfo() { return primaryInfo; }
    public String getSecondaryInfo() { return secondaryInfo; }
    public String getTimeText() { return timeText; }
    public synchronized List<AdDetailItem> getDetailItems() { return new ArrayList<>(detailItems); }
    public synchronized void addDetailItem(AdDetailItem item) { detailItems.add(item); }
    public FillState getFillState() { return fillState; }
    public void setFillState(FillState fillState) { this.fillState = fillState; }
    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
}
