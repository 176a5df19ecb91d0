/*
 * Returns the node's minimum duration between content changes, exactly as the platform reports it.
 */
package lib.page.core;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

public final class AccessibilityNodeInfoHelper {

  public static Duration getMinContentChangeDuration(AccessibilityNodeInfo info) {
    return info.getMinDurationBetweenContentChanges();
  }
}
