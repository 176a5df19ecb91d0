/*
 * Starts an AudioFocusRequest builder seeded from an existing request, so callers can change a
 * copy of it.
 */
package lib.page.core;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequestCopyFactory {
    public static AudioFocusRequest.Builder createBuilder(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }
}
