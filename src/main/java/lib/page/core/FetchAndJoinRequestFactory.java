/*
 * Starts a fetch-and-join custom audience request builder for the given URI and leaves other
 * fields to the caller.
 */
package lib.page.core;

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.net.Uri;

public abstract class FetchAndJoinRequestFactory {
    public static FetchAndJoinCustomAudienceRequest.Builder createBuilder(Uri uri) {
        return new FetchAndJoinCustomAudienceRequest.Builder(uri);
    }
}
