/*
 * Wraps the given raw target map into a touch delegate info for an accessibility node, with no
 * conversion here.
 */
package lib.page.core;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public abstract class TouchDelegateInfoFactory {

  public static AccessibilityNodeInfo.TouchDelegateInfo create(Map targetMap) {
    return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
  }
}
