// Stand-in for the Lorrera mediation SDK's parsed request callback (com.lorrera.sdk.api.callbacks).
package com.lorrera.sdk.api.callbacks;

public interface LorreRaApiResponseCallback<T> {
    void onSuccess(T response);
    void onFailure(Exception e);
}
