/*
 * Returns a new, empty builder for a request to leave a custom audience.
 */
package lib.page.core;

import android.adservices.customaudience.LeaveCustomAudienceRequest;

public abstract class LeaveCustomAudienceRequestFactory {
    public static LeaveCustomAudienceRequest.Builder createBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }
}
