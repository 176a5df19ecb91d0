/*
 * Applies an expiration instant to a fetch-and-join custom audience request builder. It returns
 * the setter's result so further settings can be chained.
 */
package lib.page.core;

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;

import java.time.Instant;

public final class FetchAndJoinRequestExpiry {
    public static FetchAndJoinCustomAudienceRequest.Builder setExpirationTime(
            FetchAndJoinCustomAudienceRequest.Builder builder, Instant instant) {
        return builder.setExpirationTime(instant);
    }
}
