/*
 * Offers one static factory returning a new LineBreakConfig.Builder on each call.
 */
package lib.page.core;

import android.graphics.text.LineBreakConfig;

public abstract class LineBreakConfigFactory {

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

}
