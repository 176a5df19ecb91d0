/*
 * Starts a web source registration request builder from a list of source params and the top origin
 * URI; the list is raw, so element types are not checked here.
 */
package lib.page.core;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public abstract class WebSourceRegistrationRequestFactory {

  public static WebSourceRegistrationRequest.Builder newBuilder(List sourceParams, Uri topOriginUri) {
    return new WebSourceRegistrationRequest.Builder(sourceParams, topOriginUri);
  }
}
