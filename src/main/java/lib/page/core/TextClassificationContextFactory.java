/*
 * Starts a text classification context builder for the given package name and widget type.
 */
package lib.page.core;

import android.view.textclassifier.TextClassificationContext;

public abstract class TextClassificationContextFactory {
    public static TextClassificationContext.Builder createBuilder(String packageName, String widgetType) {
        return new TextClassificationContext.Builder(packageName, widgetType);
    }
}
