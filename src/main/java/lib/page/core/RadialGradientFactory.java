/*
 * Creates a two-circle radial gradient from start and end centers and radii, long-encoded colors,
 * stop positions and a tile mode.
 */
package lib.page.core;

import android.graphics.RadialGradient;
import android.graphics.Shader;

public abstract class RadialGradientFactory {
    public static RadialGradient create(float startX, float startY, float startRadius, float endX, float endY,
            float endRadius, long[] colors, float[] stops, Shader.TileMode tileMode) {

        return new RadialGradient(startX, startY, startRadius, endX, endY, endRadius, colors, stops, tileMode);

    }
}
