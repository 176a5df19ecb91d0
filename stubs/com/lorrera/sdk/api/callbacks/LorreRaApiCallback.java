// Stand-in for the Lorrera mediation SDK's raw request callback (com.lorrera.sdk.api.callbacks).
package com.lorrera.sdk.api.callbacks;

import java.io.IOException;

public interface LorreRaApiCallback {
    void onSuccess(String response);
    void onFailure(IOException e);
}
