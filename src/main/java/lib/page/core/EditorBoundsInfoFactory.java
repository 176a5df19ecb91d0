/*
 * Returns a new, empty EditorBoundsInfo builder on each createBuilder call.
 */
package lib.page.core;

import android.view.inputmethod.EditorBoundsInfo;

public abstract class EditorBoundsInfoFactory {
    public static EditorBoundsInfo.Builder createBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
