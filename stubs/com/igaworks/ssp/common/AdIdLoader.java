// Stand-in for the AdPopcorn SSP SDK's advertising-id loader (com.igaworks.ssp.common.AdIdLoader):
// reads the id through Google Play services on a worker thread and answers on the main thread
// (an empty id where the services are missing).
package com.igaworks.ssp.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdIdLoader {
    private static AdIdLoader instance;

    private AdIdLoader() {}

    public static synchronized AdIdLoader getInstance(Context context) {
        if (instance == null) instance = new AdIdLoader();
        return instance;
    }

    public void load(Context context, AdIdCallbacks.Listener listener) {
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            String adId = "";
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(app);
                if (info != null && info.getId() != null && !info.isLimitAdTrackingEnabled()) adId = info.getId();
            } catch (Throwable ignore) {
            }
            final AdIdCallbacks.Result result = new AdIdCallbacks.Result(adId, "google");
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
        }).start();
    }
}
