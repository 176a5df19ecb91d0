/*
 * Sets when a custom audience expires on the given builder and returns the setter's result, so
 * calls can be chained.
 */
package lib.page.core;

import android.adservices.customaudience.CustomAudience;

import java.time.Instant;

public final class CustomAudienceExpirationSetter {
    public static CustomAudience.Builder setExpirationTime(CustomAudience.Builder builder, Instant instant) {
        return builder.setExpirationTime(instant);
    }
}
