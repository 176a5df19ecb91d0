// Stands in for the Fenravan SDK error logger, written from AdvertisingConnection: errors go to the log.
package com.fenravan.sdk.logging;

import android.util.Log;

public class ErrorLogger {
    public static void logError(Throwable error, StringBuilder message) {
        Log.e("Fenravan", String.valueOf(message), error);
    }
}
