/*
 * Creates a ScrollCaptureTarget pairing a view, its local visible rectangle, its position in the
 * window and the capture callback.
 */
package lib.page.core;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public abstract class ScrollCaptureTargetFactory {

  public static ScrollCaptureTarget create(View containingView,
    Rect localVisibleRect,
    Point positionInWindow,
    ScrollCaptureCallback callback) {
    // Arguments pass through in declared order; nothing is checked or copied here.
    return new ScrollCaptureTarget(containingView, localVisibleRect, positionInWindow, callback);
  }
}
