/*
 * Casts an object to MediaParser.InputReader and fails with ClassCastException for any other type.
 */
package lib.page.core;

import android.media.MediaParser;

public final class MediaInputReaderCast {
    public static MediaParser.InputReader cast(Object value) {
        return (MediaParser.InputReader) value;
    }
}
