/*
 * Returns a new, unconfigured DeletionRequest builder each time it is called.
 */
package lib.page.core;

import android.adservices.measurement.DeletionRequest;

public abstract class DeletionRequestFactory {

  public static DeletionRequest.Builder newBuilder() {
    return new DeletionRequest.Builder();
  }
}
