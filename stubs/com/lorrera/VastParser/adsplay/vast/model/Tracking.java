// Stand-in for the Lorrera SDK's VAST tracking event (com.lorrera.VastParser.adsplay.vast.model): the
// event, its URL and, for progress events, the offset in seconds.
package com.lorrera.VastParser.adsplay.vast.model;

public class Tracking {
    public enum TRACKING_EVENTS_TYPE {
        creativeView, start, firstQuartile, midpoint, thirdQuartile, complete, mute, unmute, pause,
        resume, fullscreen, skip, close, progress, other
    }

    private final TRACKING_EVENTS_TYPE event;
    private final String value;
    private final int offset;
    public boolean isTracked;

    public Tracking(TRACKING_EVENTS_TYPE event, String value, int offset) {
        this.event = event;
        this.value = value;
        this.offset = offset;
    }

    public TRACKING_EVENTS_TYPE getEvent() { return event; }
    public String getValue() { return value; }
    public int getOffset() { return offset; }
}
