/*
 * Returns a fresh, unconfigured GetTopicsRequest builder on each call.
 */
package lib.page.core;

import android.adservices.topics.GetTopicsRequest;

public abstract class GetTopicsRequestFactory {
    public static GetTopicsRequest.Builder createBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
