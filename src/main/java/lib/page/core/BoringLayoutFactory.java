/*
 * Builds a BoringLayout through a static factory on an abstract class, forwarding all eleven
 * arguments unchanged to the platform constructor.
 */
package lib.page.core;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayoutFactory {

  public static BoringLayout create(CharSequence text, TextPaint paint, int outerWidth, Layout.Alignment align,
    float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize,
    int ellipsizedWidth, boolean useFallbackLineSpacing) {
    // Arguments map one to one onto the parameter list, so reordering either side would silently
    // swap same-typed values such as the two floats.
    return new BoringLayout(text, paint, outerWidth, align, spacingMult, spacingAdd, metrics,
        includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
  }
}
