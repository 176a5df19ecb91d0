// Stands in for the Privonia VAST XML parser, written from GNSVastRequest and
// GNSVastVideoPlayerView: it reads a VAST document (impressions, errors, click-through and click
// tracking, tracking events with progress offsets, the first media file, duration, wrapper ad tag
// URI, companion end card) and, for a wrapper, merges in the parser of the ad it points to.
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.content.Context;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class GNSVastXmlParser {
    /** A progress tracking event, at a time offset or a percentage. */
    public static class Tracking {
        private final String url;
        private final int offsetMs;
        private final int offsetPercent;
        private boolean tracked;

        public Tracking(String url, int offsetMs, int offsetPercent) {
            this.url = url;
            this.offsetMs = offsetMs;
            this.offsetPercent = offsetPercent;
        }

        public String getUrl() { return url; }

        public int getOffsetMs() { return offsetMs; }

        public int getOffsetPercent() { return offsetPercent; }

        public boolean isTracked() { return tracked; }

        public void setTracked(boolean tracked) { this.tracked = tracked; }
    }

    private final int logPriority;
    private final String xml;
    private boolean hasAd;
    private String adTagUri;
    private String clickThroughUrl;
    private String mediaFileUrl;
    private int mediaFileWidth;
    private int mediaFileHeight;
    private float duration;
    private String endCardImageUrl;
    private String endCardResourceUrl;
    private float inViewRatio = 0.5f;
    private float outViewRatio = 0.5f;
    private final List<String> impressionUrls = new ArrayList<>();
    private final List<String> errorUrls = new ArrayList<>();
    private final List<String> clickTrackingUrls = new ArrayList<>();
    private final Map<String, List<String>> trackingUrls = new HashMap<>();
    private final List<Tracking> progressMsecTrackings = new ArrayList<>();
    private final List<Tracking> progressPercentTrackings = new ArrayList<>();
    private GNSVastXmlParser passback;

    public GNSVastXmlParser(Context context, String xml, int logPriority) throws Exception {
        this.xml = xml;
        this.logPriority = logPriority;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        hasAd = doc.getElementsByTagName("Ad").getLength() > 0;
        adTagUri = firstText(doc, "VASTAdTagURI");
        clickThroughUrl = firstText(doc, "ClickThrough");
        collect(doc, "Impression", impressionUrls);
        collect(doc, "Error", errorUrls);
        collect(doc, "ClickTracking", clickTrackingUrls);
        duration = parseTime(firstText(doc, "Duration")) / 1000f;
        NodeList media = doc.getElementsByTagName("MediaFile");
        if (media.getLength() > 0) {
            Element m = (Element) media.item(0);
            mediaFileUrl = m.getTextContent().trim();
            mediaFileWidth = parseInt(m.getAttribute("width"));
            mediaFileHeight = parseInt(m.getAttribute("height"));
        }
        endCardImageUrl = firstText(doc, "StaticResource");
        endCardResourceUrl = firstText(doc, "IFrameResource");
        if (endCardResourceUrl == null) endCardResourceUrl = firstText(doc, "HTMLResource");
        String in = firstText(doc, "InViewRatio");
        if (in != null) inViewRatio = Float.parseFloat(in);
        String out = firstText(doc, "OutViewRatio");
        if (out != null) outViewRatio = Float.parseFloat(out);
        NodeList trackings = doc.getElementsByTagName("Tracking");
        for (int i = 0; i < trackings.getLength(); i++) {
            Element t = (Element) trackings.item(i);
            String event = t.getAttribute("event");
            String url = t.getTextContent().trim();
            if ("progress".equals(event)) {
                String offset = t.getAttribute("offset");
                if (offset.endsWith("%")) {
                    progressPercentTrackings.add(new Tracking(url, 0, parseInt(offset.substring(0, offset.length() - 1))));
                } else {
                    progressMsecTrackings.add(new Tracking(url, parseTime(offset), 0));
                }
            } else {
                List<String> list = trackingUrls.get(event);
                if (list == null) trackingUrls.put(event, list = new ArrayList<>());
                list.add(url);
            }
        }
    }

    private static String firstText(Document doc, String tag) {
        NodeList list = doc.getElementsByTagName(tag);
        if (list.getLength() == 0) return null;
        String text = list.item(0).getTextContent().trim();
        return text.isEmpty() ? null : text;
    }

    private static void collect(Document doc, String tag, List<String> into) {
        NodeList list = doc.getElementsByTagName(tag);
        for (int i = 0; i < list.getLength(); i++) {
            String text = list.item(i).getTextContent().trim();
            if (!text.isEmpty()) into.add(text);
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "HH:MM:SS" or "HH:MM:SS.mmm" in milliseconds; 0 when absent or malformed. */
    private static int parseTime(String s) {
        if (s == null) return 0;
        String[] parts = s.trim().split(":");
        if (parts.length != 3) return 0;
        try {
            return (int) ((Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60) * 1000
                    + Math.round(Double.parseDouble(parts[2]) * 1000));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static List<String> merged(List<String> mine, List<String> other) {
        List<String> all = new ArrayList<>(mine);
        all.addAll(other);
        return all;
    }

    public int getLogPriority() { return logPriority; }

    public boolean hasAdTagUri() { return adTagUri != null; }

    public String getAdTagUri() { return adTagUri; }

    public void setPassbackParser(GNSVastXmlParser parser) { passback = parser; }

    /** The ad document to play: the inline ad of the wrapper chain, or "" when there is none. */
    public String getVideoAd() {
        if (passback != null) return passback.getVideoAd();
        return hasAd && adTagUri == null ? xml : "";
    }

    public String getClickThroughUrl() { return passback != null && passback.clickThroughUrl != null ? passback.clickThroughUrl : clickThroughUrl; }

    public List<String> getImpressionUrls() { return passback == null ? impressionUrls : merged(impressionUrls, passback.getImpressionUrls()); }

    public List<String> getErrorUrls() { return passback == null ? errorUrls : merged(errorUrls, passback.getErrorUrls()); }

    public List<String> getClickTrackingUrls() { return passback == null ? clickTrackingUrls : merged(clickTrackingUrls, passback.getClickTrackingUrls()); }

    /** VAST event names by the player's event type numbers (2 start ... 6 complete, 13 creativeView). */
    private static final Map<Integer, String> EVENT_NAMES = new HashMap<>();

    static {
        EVENT_NAMES.put(2, "start");
        EVENT_NAMES.put(3, "firstQuartile");
        EVENT_NAMES.put(4, "midpoint");
        EVENT_NAMES.put(5, "thirdQuartile");
        EVENT_NAMES.put(6, "complete");
        EVENT_NAMES.put(13, "creativeView");
    }

    public List<String> getTrackingUrls(int eventType) {
        String event = EVENT_NAMES.get(eventType);
        List<String> mine = event != null && trackingUrls.containsKey(event) ? trackingUrls.get(event) : new ArrayList<>();
        return passback == null ? mine : merged(mine, passback.getTrackingUrls(eventType));
    }

    public List<Tracking> getProgressMsecTrackings() {
        List<Tracking> all = new ArrayList<>(progressMsecTrackings);
        if (passback != null) all.addAll(passback.getProgressMsecTrackings());
        return all;
    }

    public List<Tracking> getProgressPercentTrackings() {
        List<Tracking> all = new ArrayList<>(progressPercentTrackings);
        if (passback != null) all.addAll(passback.getProgressPercentTrackings());
        return all;
    }

    public String getMediaFileUrl() { return passback != null ? passback.getMediaFileUrl() : mediaFileUrl; }

    public int getMediaFileWidth() { return passback != null ? passback.getMediaFileWidth() : mediaFileWidth; }

    public int getMediaFileHeight() { return passback != null ? passback.getMediaFileHeight() : mediaFileHeight; }

    public float getDuration() { return passback != null ? passback.getDuration() : duration; }

    public String getEndCardImageUrl() { return passback != null && passback.endCardImageUrl != null ? passback.endCardImageUrl : endCardImageUrl; }

    public String getEndCardResourceUrl() { return passback != null && passback.endCardResourceUrl != null ? passback.endCardResourceUrl : endCardResourceUrl; }

    public float getInViewRatio() { return passback != null ? passback.getInViewRatio() : inViewRatio; }

    public float getOutViewRatio() { return passback != null ? passback.getOutViewRatio() : outViewRatio; }
}
