/*
 * Starts a web trigger params builder for the given trigger URI, creating a new builder on each
 * call.
 */
package lib.page.core;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public abstract class WebTriggerParamsFactory {

  public static WebTriggerParams.Builder newBuilder(Uri triggerUri) {
    return new WebTriggerParams.Builder(triggerUri);
  }
}
