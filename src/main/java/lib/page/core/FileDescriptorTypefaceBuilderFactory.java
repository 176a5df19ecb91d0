/*
 * Starts a Typeface builder that loads font data from an already open file descriptor.
 */
package lib.page.core;

import android.graphics.Typeface;

import java.io.FileDescriptor;

public abstract class FileDescriptorTypefaceBuilderFactory {
    public static Typeface.Builder createBuilder(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }
}
