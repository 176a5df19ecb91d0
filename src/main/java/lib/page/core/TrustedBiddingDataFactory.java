/*
 * Returns a new TrustedBiddingData builder from its no-argument constructor on every call.
 */
package lib.page.core;

import android.adservices.customaudience.TrustedBiddingData;

public abstract class TrustedBiddingDataFactory {

  public static TrustedBiddingData.Builder newBuilder() {
    return new TrustedBiddingData.Builder();
  }
}
