/*
 * Starts a Typeface builder that reads a font from the given asset manager at the given path.
 */
package lib.page.core;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public abstract class AssetTypefaceBuilderFactory {
    public static Typeface.Builder createBuilder(AssetManager assetManager, String path) {
        return new Typeface.Builder(assetManager, path);
    }
}
