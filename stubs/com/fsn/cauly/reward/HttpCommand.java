// Stand-in for the Cauly SDK's HTTP request command (com.fsn.cauly.reward.HttpCommand). The Cauly ad
// servers are not reachable here: execute() answers, on the main thread, with a network error.
package com.fsn.cauly.reward;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class HttpCommand implements Command2 {
    public String url;
    public boolean https;
    public int errorCode;
    public String errorMessage;
    public boolean retryEnabled = true;
    public Command2.CommandListener commandListener;
    protected final Map<String, Object> requestConfig = new HashMap<>();
    private String response;
    private boolean cancelled;

    protected void applyConfig(Map<String, Object> config) {
        if (config != null) requestConfig.putAll(config);
    }

    public void setHttps(boolean https) { this.https = https; }

    public String getResponse() { return response; }

    @Override
    public void execute() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cancelled) return;
            errorCode = -1;
            errorMessage = "server not reachable: " + url;
            response = null;
            if (commandListener != null) commandListener.onCommandCompleted(this);
        });
    }

    @Override
    public void cancel() { cancelled = true; }
}
