// Stand-in for the Lorrera mediation SDK's request contract (com.lorrera.sdk.api.common).
package com.lorrera.sdk.api.common;

import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;

public interface LorreRaApiRequest {
    void execute(LorreRaApiCallback callback);
}
