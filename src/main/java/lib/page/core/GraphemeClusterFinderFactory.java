/*
 * Creates a segment finder that locates grapheme cluster boundaries in the given text, measured
 * with the supplied paint.
 */
package lib.page.core;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public abstract class GraphemeClusterFinderFactory {
    public static GraphemeClusterSegmentFinder create(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }
}
