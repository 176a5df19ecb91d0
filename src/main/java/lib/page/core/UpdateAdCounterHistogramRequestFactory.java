/*
 * Starts an ad counter histogram update request builder from the long ad selection id, the int ad
 * counter key and the buyer identifier, in that order.
 */
package lib.page.core;

import android.adservices.adselection.UpdateAdCounterHistogramRequest;
import android.adservices.common.AdTechIdentifier;

public abstract class UpdateAdCounterHistogramRequestFactory {

  public static UpdateAdCounterHistogramRequest.Builder newBuilder(long adSelectionId, int adCounterKey, AdTechIdentifier buyer) {
    return new UpdateAdCounterHistogramRequest.Builder(adSelectionId, adCounterKey, buyer);
  }
}
