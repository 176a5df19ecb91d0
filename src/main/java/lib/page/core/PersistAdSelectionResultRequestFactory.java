/*
 * Returns a new, empty builder for a request that persists an ad selection result.
 */
package lib.page.core;

import android.adservices.adselection.PersistAdSelectionResultRequest;

public abstract class PersistAdSelectionResultRequestFactory {
    public static PersistAdSelectionResultRequest.Builder createBuilder() {
        return new PersistAdSelectionResultRequest.Builder();
    }
}
