/*
 * Starts a builder for a request that updates ad signals from the given URI.
 */
package lib.page.core;

import android.adservices.signals.UpdateSignalsRequest;
import android.net.Uri;

public abstract class UpdateSignalsRequestFactory {
    public static UpdateSignalsRequest.Builder createBuilder(Uri uri) {
        return new UpdateSignalsRequest.Builder(uri);
    }
}
