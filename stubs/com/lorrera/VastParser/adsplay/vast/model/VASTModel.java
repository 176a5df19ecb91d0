// Stand-in for the Lorrera SDK's VAST document model (com.lorrera.VastParser.adsplay.vast.model):
// reads the linear creative of a VAST document.
package com.lorrera.VastParser.adsplay.vast.model;

import com.lorrera.VastParser.adsplay.util.VastTimeUtils;
import com.lorrera.VastParser.adsplay.util.XmlTools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class VASTModel {
    private final Document document;

    public VASTModel(Document document) {
        this.document = document;
    }

    private Element first(String tag) {
        List<Element> list = XmlTools.elements(document, tag);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<String> texts(String tag) {
        List<String> out = new ArrayList<>();
        for (Element e : XmlTools.elements(document, tag)) {
            String t = XmlTools.text(e);
            if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    public String getDuration() { return XmlTools.text(first("Duration")); }

    public String getSkipOffset() {
        Element linear = first("Linear");
        return linear != null ? linear.getAttribute("skipoffset") : "";
    }

    public VideoClicks getVideoClicks() {
        return new VideoClicks(XmlTools.text(first("ClickThrough")), texts("ClickTracking"), texts("CustomClick"));
    }

    public ArrayList<Tracking> getTrackingUrls() {
        ArrayList<Tracking> list = new ArrayList<>();
        for (Element e : XmlTools.elements(document, "Tracking")) {
            Tracking.TRACKING_EVENTS_TYPE type;
            try {
                type = Tracking.TRACKING_EVENTS_TYPE.valueOf(e.getAttribute("event"));
            } catch (IllegalArgumentException ex) {
                type = Tracking.TRACKING_EVENTS_TYPE.other;
            }
            String offset = e.getAttribute("offset");
            list.add(new Tracking(type, XmlTools.text(e), offset.isEmpty() ? 0 : VastTimeUtils.convertTimeStrToIntValue(offset)));
        }
        return list;
    }

    public List<VASTMediaFile> getMediaFiles() {
        List<VASTMediaFile> list = new ArrayList<>();
        for (Element e : XmlTools.elements(document, "MediaFile")) {
            list.add(new VASTMediaFile(XmlTools.text(e), number(e.getAttribute("width")), number(e.getAttribute("height")), e.getAttribute("type")));
        }
        return list;
    }

    private static BigInteger number(String s) {
        try {
            return new BigInteger(s.trim());
        } catch (NumberFormatException e) {
            return BigInteger.ZERO;
        }
    }

    public List<String> getImpressions() { return texts("Impression"); }

    public List<String> getErrorUrl() { return texts("Error"); }
}
