/*
 * Writes the display-cutout layout mode straight into the layout parameters field of the given
 * window, with no check on the value.
 */
package lib.page.core;

import android.view.WindowManager;

public final class LayoutParamsCutoutModes {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams,
            int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
