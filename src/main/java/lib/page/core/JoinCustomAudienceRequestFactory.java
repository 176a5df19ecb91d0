/*
 * Returns a new JoinCustomAudienceRequest builder from its no-argument constructor on every call.
 */
package lib.page.core;

import android.adservices.customaudience.JoinCustomAudienceRequest;

public abstract class JoinCustomAudienceRequestFactory {

  public static JoinCustomAudienceRequest.Builder newBuilder() {
    return new JoinCustomAudienceRequest.Builder();
  }
}
