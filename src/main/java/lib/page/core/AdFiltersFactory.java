/*
 * Returns a fresh, empty AdFilters builder on each call to createBuilder.
 */
package lib.page.core;

import android.adservices.common.AdFilters;

public abstract class AdFiltersFactory {
    public static AdFilters.Builder createBuilder() {
        return new AdFilters.Builder();
    }
}
