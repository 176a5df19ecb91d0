/*
 * Tests whether an object is a ForegroundServiceStartNotAllowedException; null and other types
 * give false.
 */
package lib.page.core;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundServiceInstanceCheck {
    public static boolean isForegroundServiceException(Object value) {
        return value instanceof ForegroundServiceStartNotAllowedException;
    }
}
