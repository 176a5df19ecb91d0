/*
 * Reports whether an object is an OnBackInvokedCallback; a null argument yields false.
 */
package lib.page.core;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackChecker {
    public static boolean isBackInvokedCallback(Object value) {
        return value instanceof OnBackInvokedCallback;
    }
}
