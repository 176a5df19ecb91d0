// Stands in for the AdMixer SDK HTTP command, written from its callers: it GETs its URL off the
// main thread (retrying on failure) and completes with an AdResponse (the JSON body, or an error
// code: 3001 network failure, 3002 empty or non-JSON body).
package com.mitetix.admixer.common.command;

import android.content.Context;
import com.mitetix.admixer.common.core.AdResponse;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONObject;

public class HttpCommand extends Command {
    protected final Context context;
    private String url;
    private long timeoutMs = 10_000L;

    public HttpCommand(Context context, OnCommandCompletedListener listener) {
        super(listener);
        this.context = context;
    }

    public void setUrl(String url) { this.url = url; }

    public void setTimeout(long timeoutMs) { this.timeoutMs = timeoutMs; }

    @Override
    public void execute() {
        cancelled = false;
        new Thread(() -> {
            AdResponse response = fetch();
            for (int i = 0; i < getRetryCount() && response.getErrorCode() == 3001 && !cancelled; i++) response = fetch();
            data = response;
            complete();
        }, "AdMixerHttp").start();
    }

    private AdResponse fetch() {
        AdResponse response = new AdResponse();
        if (url == null) {
            response.setErrorCode(3001);
            response.setErrorMsg("no url");
            return response;
        }
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout((int) timeoutMs);
            con.setReadTimeout((int) timeoutMs);
            try (InputStream in = con.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                String body = out.toString("UTF-8");
                if (body.trim().isEmpty()) {
                    response.setErrorCode(3002);
                    response.setErrorMsg("empty body");
                } else {
                    response.setBody(new JSONObject(body));
                }
            }
        } catch (org.json.JSONException e) {
            response.setErrorCode(3002);
            response.setErrorMsg(e.getMessage());
        } catch (Exception e) {
            response.setErrorCode(3001);
            response.setErrorMsg(String.valueOf(e.getMessage()));
        } finally {
            if (con != null) con.disconnect();
        }
        return response;
    }
}
