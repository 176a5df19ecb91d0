// Stand-in for the Lorrera SDK's web page banner bridge (com.lorrera.sdk.HybridBannerBridge): asks a
// web page for its ad slots once it has loaded, and clears the ads it placed.
package com.lorrera.sdk;

import android.webkit.WebView;

public class HybridBannerBridge {
    private final WebView webView;
    private int discoverCount;

    public HybridBannerBridge(WebView webView) {
        this.webView = webView;
    }

    public int getDiscoverCount() { return discoverCount; }

    /** Waits for the page to be read, then discovers its slots. */
    public void start() {
        webView.evaluateJavascript("document.readyState", new DiscoverSlotsCallback(this));
    }

    /** Asks the page for the elements that hold Lorrera ads. */
    public void discoverSlots() {
        discoverCount++;
        webView.evaluateJavascript("window.lorreraSlots && window.lorreraSlots.discover()", null);
    }

    public ClearAdTask clearAds() {
        ClearAdTask task = new ClearAdTask();
        task.run();
        return task;
    }

    /** Removes the ads the bridge placed on the page. */
    public class ClearAdTask implements Runnable {
        @Override
        public void run() {
            webView.evaluateJavascript("window.lorreraSlots && window.lorreraSlots.clear()", new ClearAdCallback(this));
        }
    }
}
