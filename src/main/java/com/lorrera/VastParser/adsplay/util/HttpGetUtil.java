/*
 * Performs plain HTTP GET requests through OkHttp and returns the response body as text. get hands
 * the body back to the caller, while sendRequest fetches the same way and only logs the URL and
 * the result. Each call builds a new HttpGetRequest with its own OkHttpClient.
 */
package com.lorrera.VastParser.adsplay.util;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.lorrera.manager.LogPrint;

public class HttpGetUtil {
	public static class HttpGetRequest {
		public OkHttpClient client = new OkHttpClient();
		public String url;

		public HttpGetRequest(String url) {
			this.url = url;
		}

		public String fetch() {
			try {
				Request request = new Request.Builder()
						.url(url)
						.build();

				// execute() runs the call synchronously, so fetch blocks the calling thread until
				// the whole body has been read.
				return client.newCall(request).execute().body().string();
			} catch (Exception e) {
				// Any exception, network or otherwise, is logged and turns into an empty string
				// instead of reaching the caller.
				LogPrint.e("VAST", "HttpGetUtil run() Exception : " + e.getMessage());
			}
			return "";
		}
	}

	public static String get(String url) {
		HttpGetRequest cri = new HttpGetRequest(url);
		return cri.fetch();
	}

	public static void sendRequest(String url) {
		HttpGetRequest cri = new HttpGetRequest(url);
		String result = cri.fetch();

		Log.d("VAST", "Send[Request]---------------------------------\n" + url + "\n----------------------------------\n");
		Log.d("VAST", "Send[Result]----------------------------------\n : " + result + "\n----------------------------------\n");
	}
}
