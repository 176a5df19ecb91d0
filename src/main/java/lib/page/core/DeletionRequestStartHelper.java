/*
 * Sets the start instant on the given deletion request builder and returns whatever setStart
 * returns, so calls can be chained.
 */
package lib.page.core;

import android.adservices.measurement.DeletionRequest;

import java.time.Instant;

public final class DeletionRequestStartHelper {

  public static DeletionRequest.Builder setDeletionStart(DeletionRequest.Builder builder, Instant value) {
    return builder.setStart(value);
  }
}
