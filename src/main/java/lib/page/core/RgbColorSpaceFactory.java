/*
 * Builds a named RGB color space from primaries, white point and transfer parameters, forwarding
 * all four arguments unchanged.
 */
package lib.page.core;

import android.graphics.ColorSpace;

public abstract class RgbColorSpaceFactory {

  public static ColorSpace.Rgb create(String name,
    float[] primaries,
    float[] whitePoint,
    ColorSpace.Rgb.TransferParameters function) {
    return new ColorSpace.Rgb(name, primaries, whitePoint, function);
  }
}
