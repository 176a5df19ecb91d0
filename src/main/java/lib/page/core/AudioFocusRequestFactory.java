/*
 * Starts an AudioFocusRequest builder for the given focus gain value.
 */
package lib.page.core;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequestFactory {
    public static AudioFocusRequest.Builder createBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
