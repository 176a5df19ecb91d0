package jp.co.privonia.gnadsdk.internal.mraid;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import jp.co.privonia.gnadsdk.common.GNUtil;

/**
 * Keeps the WebView's screen rect and the display size, in px and in dp as converted by
 * GNUtil.pxToDp.
 */
public class GNSMraidWindowMetrics {
	public WebView webView;
	public Context context;
	public WindowManager windowManager;
	
	public Point screenSize = new Point();
	public Point maxSize = new Point();
	/**
	 * These arrays are reused on every update, so a caller holding the array from getScaledRect
	 * sees later values.
	 */
	public int[] webViewRect = new int[4];
	public int[] scaledRect = new int[4];

	/**
	 * Constructor.
	 */
	public GNSMraidWindowMetrics(Context context, WebView webView) {
		super();

		this.webView = webView;
		this.context = context;
	}

	/**
	 * getScaledRect
	 *
	 * Returns an int array with the webView's on-screen position and size, converted by GNUtil.pxToDp
	 *  
	 * @return {x, y, width, height} 
	 */
	public int[] getScaledRect() {
		return scaledRect;
	}

	/**
	 * getMaxSize
	 *
	 * Returns a point with the screen size, converted by GNUtil.pxToDp
	 *  
	 * @return Point {x=width, y=height}
	 */
	public Point getMaxSize() {
		return maxSize;
	}

	/**
	 * updateLocation
	 *
	 * Updates the scaledRect variable
	 *  
	 */
	public void updateLocation() {
		int[] loc = new int[2];
		// Screen coordinates, so the offset includes anything above or beside the WebView's
		// window.
		webView.getLocationOnScreen(loc);

		webViewRect[0] = loc[0];
		webViewRect[1] = loc[1];

		webViewRect[2] = webView.getWidth();
		webViewRect[3] = webView.getHeight();

		scaledRect[0] = GNUtil.pxToDp(webViewRect[0], context);
		scaledRect[1] = GNUtil.pxToDp(webViewRect[1], context);
		scaledRect[2] = GNUtil.pxToDp(webViewRect[2], context);
		scaledRect[3] = GNUtil.pxToDp(webViewRect[3], context);
	}

	/**
	 * updateScreenSize
	 *
	 * Updates the maxSize variable
	 *  
	 */
	public void updateScreenSize() {
		// Display.getSize gives the usable display area in px, which may leave out system
		// decorations.
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay();

		display.getSize(screenSize);

		maxSize.x = GNUtil.pxToDp(screenSize.x, context);
		maxSize.y = GNUtil.pxToDp(screenSize.y, context);
	}
}
