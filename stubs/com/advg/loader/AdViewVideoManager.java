// Stand-in for the AdView SDK's rewarded video loader (com.advg.loader.AdViewVideoManager): loads on
// creation; showVideo opens the placeholder full screen and closing it finishes the video.
package com.advg.loader;

import android.content.Context;

import com.advg.loader.loaderInterface.AdViewVideoListener;

public class AdViewVideoManager {
    private final AdViewVideoListener listener;
    private int orientation;
    private boolean loaded;

    public AdViewVideoManager(Context context, String appId, String unitId, AdViewVideoListener listener) {
        this.listener = listener;
        StandIn.post(() -> {
            if (StandIn.noFill) listener.onFailedReceivedVideo("No fill");
            else {
                loaded = true;
                listener.onReceivedVideo(unitId);
            }
        });
    }

    public void setVideoOrientation(int orientation) { this.orientation = orientation; }

    public void showVideo(Context context) {
        if (!loaded) return;
        loaded = false;
        listener.onVideoStartPlayed();
        StandIn.showFullScreen(context, () -> { }, () -> {
            listener.onVideoFinished();
            listener.onVideoClosed();
        });
    }
}
