/*
 * Creates an impression report request that ties an ad selection identifier to the configuration
 * used to run that selection.
 */
package lib.page.core;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;

public abstract class ReportImpressionRequestFactory {
    public static ReportImpressionRequest create(long adSelectionId, AdSelectionConfig adSelectionConfig) {
        return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }
}
