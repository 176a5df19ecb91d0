/*
 * Sets when a custom audience becomes active on the given builder and returns the setter's result,
 * so calls can be chained.
 */
package lib.page.core;

import android.adservices.customaudience.CustomAudience;

import java.time.Instant;

public final class CustomAudienceActivationSetter {
    public static CustomAudience.Builder setActivationTime(CustomAudience.Builder builder, Instant instant) {
        return builder.setActivationTime(instant);
    }
}
