/*
 * Returns a new WindowInsets builder with no insets set yet.
 */
package lib.page.core;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilderFactory {
    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }
}
