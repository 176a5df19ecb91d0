/*
 * Starts a web source params builder for the given registration URI, creating one new builder per
 * call.
 */
package lib.page.core;

import android.adservices.measurement.WebSourceParams;
import android.net.Uri;

public abstract class WebSourceParamsFactory {

  public static WebSourceParams.Builder newBuilder(Uri uri) {
    return new WebSourceParams.Builder(uri);
  }
}
