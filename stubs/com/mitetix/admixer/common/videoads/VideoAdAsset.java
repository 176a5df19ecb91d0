// Stands in for the AdMixer SDK video ad asset (parsed VAST data), written from NativeAdVideoView.
package com.mitetix.admixer.common.videoads;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoAdAsset {
    public enum VideoEvent { CREATIVE_VIEW, START, FIRST_QUARTILE, MID_POINT, THIRD_QUARTILE, COMPLETE, SKIP, MUTE, UN_MUTE }

    private final ArrayList<String> mediaFiles = new ArrayList<>();
    private final ArrayList<String> clickThroughUrls = new ArrayList<>();
    private final ArrayList<String> clickTrackers = new ArrayList<>();
    private final ArrayList<String> impressionTrackers = new ArrayList<>();
    private final ArrayList<String> errorTrackers = new ArrayList<>();
    private final HashMap<String, ArrayList<String>> trackingEvents = new HashMap<>();
    private final HashMap<String, ArrayList<String>> progressTrackers = new HashMap<>();
    private String skipOffset = "";

    public ArrayList<String> getMediaFiles() { return mediaFiles; }

    public ArrayList<String> getClickThroughUrls() { return clickThroughUrls; }

    public ArrayList<String> getClickTrackers() { return clickTrackers; }

    public ArrayList<String> getImpressionTrackers() { return impressionTrackers; }

    public ArrayList<String> getErrorTrackers() { return errorTrackers; }

    /** Tracker URLs by VideoEvent name. */
    public HashMap<String, ArrayList<String>> getTrackingEvents() { return trackingEvents; }

    /** Progress tracker URLs by offset in seconds. */
    public HashMap<String, ArrayList<String>> getProgressTrackers() { return progressTrackers; }

    public String getSkipOffset() { return skipOffset; }

    public void setSkipOffset(String skipOffset) { this.skipOffset = skipOffset; }
}
