/*
 * Downloads and parses a VAST ad document into public fields: media files, click data, tracking
 * events, impressions, error URLs, duration and skip offset. It then fires the matching tracking
 * URLs as the player reports events. Fetching, parsing and every tracking request run as tasks on
 * one static single-thread executor, so they execute one at a time in the order they were
 * submitted. Listener callbacks are posted to the main looper. Each Tracking carries an isTracked
 * flag, so an event fires once until resetTracking clears it.
 */
package com.lorrera.VastParser.adsplay;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lorrera.VastParser.adsplay.util.HttpGetUtil;
import com.lorrera.VastParser.adsplay.util.VastTimeUtils;
import com.lorrera.VastParser.adsplay.util.XmlTools;
import com.lorrera.VastParser.adsplay.vast.model.Tracking;
import com.lorrera.VastParser.adsplay.vast.model.VASTMediaFile;
import com.lorrera.VastParser.adsplay.vast.model.VASTModel;
import com.lorrera.VastParser.adsplay.vast.model.VideoClicks;
import com.lorrera.manager.LogPrint;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.w3c.dom.Document;

public class VastClient {
    /**
     * Static, so it is shared by every VastClient: a slow fetch delays parsing and tracking
     * requests for all instances.
     */
    private final static ExecutorService executor = Executors.newSingleThreadExecutor();

    private final static Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public VideoClicks videoClicks;
    public ArrayList<Tracking> trackingList = new ArrayList<>();
    public List<VASTMediaFile> mediaFiles = new ArrayList<>();
    public List<String> impressions = new ArrayList<>();

    public List<String> errorUrls = new ArrayList<>();

    /**
     * Both hold whatever unit VastTimeUtils.convertTimeStrToIntValue returns, and updateProgress
     * compares them directly with its argument, so callers must report playback position in that
     * same unit.
     */
    public long duration, skipOffset;

    public interface VASTLoadListener {
        void onError(Exception e);

        void onVASTLoaded();
    }

    /**
     * resetTracking does not clear this flag, so impressions are sent at most once per instance.
     */
    private boolean isSendedImpressions = false;

    public VastClient() {

    }

    /**
     * videoClicks stays null until parseXml succeeds, so this needs a completed load. Both URL
     * lists are sent on every click, with no once-only guard. Build.VERSION_CODES.N is API 24, so
     * "> N" sends API 24 down the index loop, which sends the same URLs.
     */
    public void clickedVideo() {
        LogPrint.d("MixerVideo Clicked");
        List<String> clickTracking = videoClicks.getClickTracking();
        List<String> customClick = videoClicks.getCustomClick();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            clickTracking.forEach(this::sendRequests);
            customClick.forEach(this::sendRequests);
        } else {
            for (int i = 0; i < clickTracking.size(); i++) {
                sendRequests(clickTracking.get(i));
            }
            for (int i = 0; i < customClick.size(); i++) {
                sendRequests(customClick.get(i));
            }
        }
    }

    /**
     * Marks each unsent close event tracked before sending it, so repeated calls do not resend it.
     */
    public void closeAd() {
        for (Tracking tracking : trackingList) {
            if (tracking.isTracked) continue;
            switch (tracking.getEvent()) {
                case close:
                    tracking.isTracked = true;
                    sendRequests(tracking.getValue());
                    break;
            }
        }
    }

    public void completeAd() {
        LogPrint.d("completeAd");
        for (Tracking tracking : trackingList) {
            if (tracking.isTracked) continue;
            switch (tracking.getEvent()) {
                case complete:
                    tracking.isTracked = true;
                    sendRequests(tracking.getValue());
                    break;
            }
        }
    }

    public String getClickThrough() {
        return videoClicks.getClickThrough();
    }

    /**
     * Uses only the first media file; with none, the defaults 1080 wide by 1920 high describe a
     * portrait frame.
     */
    public BigInteger getHeight() {
        if (mediaFiles != null && !mediaFiles.isEmpty()) {
            return mediaFiles.get(0).getHeight();
        }
        return BigInteger.valueOf(1920);
    }

    public String getMediaFileUrl() {
        if (mediaFiles != null && !mediaFiles.isEmpty()) {
            return mediaFiles.get(0).getValue();
        }

        return "";
    }

    public BigInteger getWidth() {
        if (mediaFiles != null && !mediaFiles.isEmpty()) {
            return mediaFiles.get(0).getWidth();
        }
        return BigInteger.valueOf(1080);
    }

    /**
     * The fetch and the parse become two executor tasks, so parsing starts only after this task
     * finishes. A null response makes xml.isEmpty() throw inside parseXml's try, which reaches
     * listener.onError.
     */
    public void parse(String url, @NonNull VASTLoadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String xml = HttpGetUtil.get(url);
                    parseXml(xml, listener);
                } catch (Exception e) {
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    public void parseXml(final String xml, @NonNull VASTLoadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty string is reported through onError rather than handed to the XML
                    // parser.
                    if (!xml.isEmpty()) {
                        Document document = XmlTools.stringToDocument(xml);
                        VASTModel model = new VASTModel(document);

                        duration = VastTimeUtils.convertTimeStrToIntValue(model.getDuration());
                        skipOffset = VastTimeUtils.convertTimeStrToIntValue(model.getSkipOffset());

                        videoClicks = model.getVideoClicks();
                        // Replaces the lists outright, so isTracked state from an earlier load
                        // goes away with the old Tracking objects.
                        trackingList = model.getTrackingUrls();
                        mediaFiles = model.getMediaFiles();
                        impressions = model.getImpressions();
                        errorUrls = model.getErrorUrl();

                        // The fields above are assigned before this post, so onVASTLoaded can read
                        // them on the main thread.
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onVASTLoaded();
                            }
                        });
                    } else {
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(new Exception("VAST XML is empty"));
                            }
                        });
                    }
                } catch (Exception e) {
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Re-arms every tracking event, for example for a replay; impressions still will not resend
     * because isSendedImpressions stays true.
     */
    public void resetTracking() {
        for (Tracking track : trackingList) {
            track.isTracked = false;
        }
    }

    /**
     * Sends every error URL each time it is called; there is no once-only flag here.
     */
    public void sendError() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            errorUrls.forEach(this::sendRequests);
        } else {
            for (int i = 0; i < errorUrls.size(); i++) {
                sendRequests(errorUrls.get(i));
            }
        }
    }

    public void sendImpression() {
        if (isSendedImpressions) return;
        isSendedImpressions = true;
        Log.d("VAST", "sendImpression Start : " + impressions.size());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            impressions.forEach(this::sendRequests);
        } else {
            for (int i = 0; i < impressions.size(); i++) {
                sendRequests(impressions.get(i));
            }
        }
        Log.d("VAST", "sendImpression End");
    }

    /**
     * The argument is a URL to hit. Null or empty values are logged but skipped, and valid ones
     * queue behind any pending fetch or parse on the shared executor.
     */
    public void sendRequests(String response) {
        LogPrint.d("Vast Tracking : " + response);

        if (response != null && !response.isEmpty()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    HttpGetUtil.sendRequest(response);
                }
            });
        }
    }

    public void skipAd() {
        for (Tracking tracking : trackingList) {
            if (tracking.isTracked) continue;
            switch (tracking.getEvent()) {
                case skip:
                    tracking.isTracked = true;
                    sendRequests(tracking.getValue());
                    break;
            }
        }
    }

    /**
     * The parameter shadows the field: duration is the current position and this.duration is the
     * total. Start fires on the first call. Close, complete and skip are not matched here, so they
     * wait for their own methods. If the total is 0, every quartile threshold is 0 and all of them
     * fire on the first call.
     */
    public void updateProgress(int duration) {
        for (Tracking tracking : trackingList) {
            if (tracking.isTracked) continue;
            switch (tracking.getEvent()) {
                case start:
                    sendRequests(tracking.getValue());
                    tracking.isTracked = true;
                    break;
                case firstQuartile:
                    // Integer division: with a total of 10, firstQuartile fires at 2, midpoint at
                    // 5 and thirdQuartile at 10/4*3 = 6.
                    if (this.duration / 4 <= duration) {
                        sendRequests(tracking.getValue());
                        tracking.isTracked = true;
                    }
                    break;
                case midpoint:
                    if (this.duration / 2 <= duration) {
                        sendRequests(tracking.getValue());
                        tracking.isTracked = true;
                    }
                    break;
                case thirdQuartile:
                    if (this.duration / 4 * 3 <= duration) {
                        sendRequests(tracking.getValue());
                        tracking.isTracked = true;
                    }
                    break;
                case progress:
                    // Progress events use their own offset from the Tracking, compared in the same
                    // unit as the position.
                    if (tracking.getOffset() <= duration) {
                        sendRequests(tracking.getValue());
                        tracking.isTracked = true;
                    }
                    break;
            }
        }
    }
}
