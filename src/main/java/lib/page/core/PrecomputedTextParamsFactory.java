/*
 * Starts a builder for precomputed text layout parameters, seeded with the paint used to measure
 * the text.
 */
package lib.page.core;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PrecomputedTextParamsFactory {
    public static PrecomputedText.Params.Builder createBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
