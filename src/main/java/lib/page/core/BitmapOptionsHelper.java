/*
 * Writes the given color space into the decode options' preferred color space field, changing the
 * passed options in place.
 */
package lib.page.core;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptionsHelper {

  public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace value) {
    options.inPreferredColorSpace = value;
  }
}
