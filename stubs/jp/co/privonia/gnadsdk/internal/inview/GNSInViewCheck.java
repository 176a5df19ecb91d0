// Stands in for the Privonia in-view check, written from GNSVastVideoPlayerView: it measures how
// much of the view is on screen, polls while started, and tells the listener when the view goes
// in or out of view (in at or above the in-view ratio, out below the out-view ratio).
package jp.co.privonia.gnadsdk.internal.inview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import jp.co.privonia.gnadsdk.common.GNAdLogger;

public class GNSInViewCheck {
    private final View view;
    private final GNAdLogger logger;
    private final int intervalSeconds;
    private float inViewRatio;
    private float outViewRatio;
    private GNSInViewCheckListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private Boolean inView;
    private float currentRatio;

    public GNSInViewCheck(Context context, View view, GNAdLogger logger, int inViewPercent, int intervalSeconds, Boolean start) {
        this.view = view;
        this.logger = logger;
        this.intervalSeconds = Math.max(1, intervalSeconds);
        this.inViewRatio = inViewPercent / 100f;
        this.outViewRatio = inViewRatio;
    }

    public void setInViewRatio(float ratio) { inViewRatio = ratio; }

    public void setOutViewRatio(float ratio) { outViewRatio = ratio; }

    public void setListener(GNSInViewCheckListener listener) { this.listener = listener; }

    public GNSInViewCheckListener getListener() { return listener; }

    public float getCurrentInViewRatio() { return currentRatio; }

    public float calculateInViewRatio() {
        int area = view.getWidth() * view.getHeight();
        Rect visible = new Rect();
        if (area <= 0 || !view.isShown() || !view.getGlobalVisibleRect(visible)) {
            currentRatio = 0f;
        } else {
            currentRatio = Math.min(1f, (float) (visible.width() * visible.height()) / area);
        }
        return currentRatio;
    }

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            float ratio = calculateInViewRatio();
            Boolean now = inView == null || !inView ? ratio >= inViewRatio : ratio >= outViewRatio;
            if (!now.equals(inView)) {
                inView = now;
                if (listener != null) listener.onChangeInView(now);
            }
            handler.postDelayed(this, intervalSeconds * 1000L);
        }
    };

    public void start() {
        if (running) return;
        running = true;
        handler.post(poll);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(poll);
    }

    public void release() {
        stop();
        listener = null;
    }
}
