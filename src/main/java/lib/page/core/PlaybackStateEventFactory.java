/*
 * Returns a new builder for a media playback state metrics event.
 */
package lib.page.core;

import android.media.metrics.PlaybackStateEvent;

public abstract class PlaybackStateEventFactory {
    public static PlaybackStateEvent.Builder createBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}
