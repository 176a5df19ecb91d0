// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {
    public void onAdReceiveSuccess() {}
    public void onAdReceiveFail(String error) {}
    public void onTaboolaWidgetOnTop() {}
    public boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic, String customData) { return true; }
}
