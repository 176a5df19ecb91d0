/*
 * Creates one font variation axis that pairs a tag string with its style value.
 */
package lib.page.core;

import android.graphics.fonts.FontVariationAxis;

public abstract class FontVariationAxisFactory {
    public static FontVariationAxis create(String tagString, float styleValue) {
        return new FontVariationAxis(tagString, styleValue);
    }
}
