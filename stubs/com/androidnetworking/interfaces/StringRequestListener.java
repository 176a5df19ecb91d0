// Stand-in for the Fast Android Networking library (com.androidnetworking): callback of a request
// read as text.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
