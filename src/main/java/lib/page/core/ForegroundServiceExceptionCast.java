/*
 * Casts an object to ForegroundServiceStartNotAllowedException; any other type throws
 * ClassCastException, and null passes through.
 */
package lib.page.core;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundServiceExceptionCast {
    public static ForegroundServiceStartNotAllowedException cast(Object value) {
        return (ForegroundServiceStartNotAllowedException) value;
    }
}
