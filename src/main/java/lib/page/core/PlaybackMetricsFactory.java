/*
 * Returns a new, empty builder for media playback metrics.
 */
package lib.page.core;

import android.media.metrics.PlaybackMetrics;

public abstract class PlaybackMetricsFactory {
    public static PlaybackMetrics.Builder createBuilder() {
        return new PlaybackMetrics.Builder();
    }
}
