/*
 * Forwards a minimum interval between content-change events to an accessibility node by calling
 * the node's own setter with the given Duration.
 */
package lib.page.core;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

public final class AccessibilityNodeInfoUtils {
    public static void setMinDurationBetweenContentChanges(AccessibilityNodeInfo accessibilityNodeInfo,
                                                           Duration duration) {

        accessibilityNodeInfo.setMinDurationBetweenContentChanges(duration);

    }
}
