/*
 * Returns a new, unconfigured CustomAudience builder on every call.
 */
package lib.page.core;

import android.adservices.customaudience.CustomAudience;

public abstract class CustomAudienceFactory {

  public static CustomAudience.Builder newBuilder() {
    return new CustomAudience.Builder();
  }
}
