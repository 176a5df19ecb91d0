// Stands in for the OpenWrap SDK application info, written from lib.page.core.ad.
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
    private URL storeURL;

    public URL getStoreURL() { return storeURL; }

    public void setStoreURL(URL storeURL) { this.storeURL = storeURL; }
}
