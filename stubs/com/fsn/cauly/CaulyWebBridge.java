// Stand-in for the Cauly SDK's web page bridge (com.fsn.cauly.CaulyWebBridge): holds its web view
// weakly and the ad sessions the page opened.
package com.fsn.cauly;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CaulyWebBridge {
    public final WeakReference<WebView> webViewRef;
    final List<CaulyWebAdSession> sessions = new ArrayList<>();
    private String releaseReason;

    public CaulyWebBridge(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public String getReleaseReason() { return releaseReason; }

    public void release(String reason) {
        releaseReason = reason;
        for (CaulyWebAdSession s : sessions) s.release();
        sessions.clear();
    }
}
