/*
 * Starts a Typeface builder that loads its font from the given file.
 */
package lib.page.core;

import android.graphics.Typeface;

import java.io.File;

public abstract class FileTypefaceBuilderFactory {
    public static Typeface.Builder createBuilder(File file) {
        return new Typeface.Builder(file);
    }
}
