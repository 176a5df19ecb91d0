/*
 * Pushes MRAID state into the ad page by loading javascript: URLs that call methods on
 * window.mraidbridge in the WebView. postInitialize queues a fixed startup order on the handler:
 * send the max size, fire the ready event, switch to DEFAULT, then send the current position.
 * Every bridge call is skipped while state is NONE. Sizes and positions come from
 * GNSMraidWindowMetrics in dp.
 */
package jp.co.privonia.gnadsdk.internal.mraid;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.webkit.WebView;

import jp.co.privonia.gnadsdk.common.GNAdLogger;

import org.json.JSONObject;

public class GNSMraid {

	public enum WebViewStatus {
		NONE, LOADING, DEFAULT, RESIZED, EXPANDED, HIDDEN
	};

	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that constructs
	 * this object, so postInitialize's work runs on that thread.
	 */
	public final Handler handler = new Handler();

	public WebView webView;
	public GNAdLogger logger;
	/**
	 * Points back to this instance so the anonymous Runnable in postInitialize can call its
	 * methods.
	 */
	public GNSMraid self;
	public Context context;
	public String tag;

	public GNSMraidWindowMetrics windowMetrics;

	/**
	 * currentPosition is the latest {x, y, width, height} from the metrics, and lastPosition is
	 * the last rect sent to the page, which updatePosition compares against.
	 */
	public int[] currentPosition = {0, 0, 0, 0};
	public int[] lastPosition = {0, 0, 0, 0};

	public WebViewStatus state;

	public GNSMraid(Context context, WebView webView, GNAdLogger logger, String tag) {
		super();

		this.webView = webView;
		this.context = context;
		this.self = this;
		this.logger = logger;

		this.state = WebViewStatus.NONE;
		this.windowMetrics = new GNSMraidWindowMetrics(context, webView);

		this.tag = tag;
	}

	public String getTag() {
		return tag+">GNSMraid";
	}

	public void setViewable(Boolean b) {
		// Boolean.toString gives true or false, which passes into the script as a bare literal, so
		// b must not be null.
		callBridgeWithArgs("setIsViewable", b.toString());
	}

	public void callBridge(String method) {
		// While state is NONE the call is dropped without logging.
		if (state != WebViewStatus.NONE) {
			logger.verbose(getTag(), "javascript:window.mraidbridge." + method + "();");
			webView.loadUrl("javascript:window.mraidbridge." + method + "();");
		}

	}

	public void callBridgeWithArgs(String method, String args) {
		if (state != WebViewStatus.NONE) {
			logger.verbose(getTag(), "javascript:window.mraidbridge." + method + "(" + args + ");");
			// args are pasted verbatim between the parentheses, so callers must pass valid
			// JavaScript, such as a quoted string or comma-separated numbers.
			webView.loadUrl("javascript:window.mraidbridge." + method + "(" + args + ");");
		}
	}

	public void setState(WebViewStatus status) {
		// The field is assigned before the bridge call so callBridgeWithArgs sees the new state;
		// passing NONE leaves the string null and sends nothing.
		this.state = status;

		String state = null;
		if (status == WebViewStatus.LOADING) {
			state = "loading";
		} else if (status == WebViewStatus.DEFAULT) {
			state = "default";
		} else if (status == WebViewStatus.RESIZED) {
			state = "resized";
		} else if (status == WebViewStatus.EXPANDED) {
			state = "expanded";
		} else if (status == WebViewStatus.HIDDEN) {
			state = "hidden";
		}

		if (state != null) {
			// JSONObject.quote wraps the name in double quotes, so EXPANDED sends
			// setState("expanded").
			callBridgeWithArgs("setState", JSONObject.quote(state));
		}
	}

	public void postInitialize() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				self.updateMaxSize();
				self.notifyReady();
				self.setState(WebViewStatus.DEFAULT);
				self.updatePosition();
			}
		});
	}

	public void updatePosition() {
		windowMetrics.updateLocation();
		currentPosition = windowMetrics.getScaledRect();

		// A bridge call happens only when at least one value changed; moving from {0,0,0,0} to
		// {0,50,320,50} sends setCurrentPosition(0,50,320,50).
		if (lastPosition[0] != currentPosition[0] ||
				lastPosition[1] != currentPosition[1] ||
				lastPosition[2] != currentPosition[2] ||
				lastPosition[3] != currentPosition[3]) {

			// The values are copied one by one because currentPosition is the metrics' own array,
			// which updateLocation overwrites in place; copying keeps lastPosition a separate
			// snapshot.
			lastPosition[0] = currentPosition[0];
			lastPosition[1] = currentPosition[1];
			lastPosition[2] = currentPosition[2];
			lastPosition[3] = currentPosition[3];

			callBridgeWithArgs("setCurrentPosition", lastPosition[0] + "," + lastPosition[1] + "," + lastPosition[2] + "," + lastPosition[3]);
		}
	}

	public void updateMaxSize() {
		windowMetrics.updateScreenSize();
		Point maxSize = windowMetrics.getMaxSize();

		if (maxSize != null) {
			// Sends the screen width and height in dp, for example setMaxSize(360,640).
			callBridgeWithArgs("setMaxSize", maxSize.x + "," + maxSize.y);
		}
	}

	public void notifyReady() {
		callBridge("notifyReadyEvent");
	}

}
