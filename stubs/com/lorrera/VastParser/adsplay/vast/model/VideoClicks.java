// Stand-in for the Lorrera SDK's VAST video clicks (com.lorrera.VastParser.adsplay.vast.model).
package com.lorrera.VastParser.adsplay.vast.model;

import java.util.ArrayList;
import java.util.List;

public class VideoClicks {
    private final String clickThrough;
    private final List<String> clickTracking;
    private final List<String> customClick;

    public VideoClicks(String clickThrough, List<String> clickTracking, List<String> customClick) {
        this.customClick = customClick != null ? customClick : new ArrayList<>();
        this.clickThrough = clickThrough;
        this.clickTracking = clickTracking != null ? clickTracking : new ArrayList<>();
    }

    public String getClickThrough() { return clickThrough; }
    public List<String> getClickTracking() { return clickTracking; }
    public List<String> getCustomClick() { return customClick; }
}
