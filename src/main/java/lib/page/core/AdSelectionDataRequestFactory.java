/*
 * Creates a new, unconfigured GetAdSelectionDataRequest builder on every call and leaves all
 * settings to the caller.
 */
package lib.page.core;

import android.adservices.adselection.GetAdSelectionDataRequest;

public abstract class AdSelectionDataRequestFactory {
    public static GetAdSelectionDataRequest.Builder createBuilder() {
        return new GetAdSelectionDataRequest.Builder();
    }
}
