/*
 * Sets the end instant on the given deletion request builder and returns whatever setEnd returns,
 * so calls can be chained.
 */
package lib.page.core;

import android.adservices.measurement.DeletionRequest;

import java.time.Instant;

public final class DeletionRequestEndHelper {

  public static DeletionRequest.Builder setDeletionEnd(DeletionRequest.Builder builder, Instant value) {
    return builder.setEnd(value);
  }
}
