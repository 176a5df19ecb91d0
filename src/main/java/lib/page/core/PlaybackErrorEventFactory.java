/*
 * Returns a new builder for a media playback error metrics event.
 */
package lib.page.core;

import android.media.metrics.PlaybackErrorEvent;

public abstract class PlaybackErrorEventFactory {
    public static PlaybackErrorEvent.Builder createBuilder() {
        return new PlaybackErrorEvent.Builder();
    }
}
