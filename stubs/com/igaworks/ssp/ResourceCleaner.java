// Stand-in for the AdPopcorn SSP SDK's cleanup (com.igaworks.ssp.ResourceCleaner): removes the SDK's
// files from the app's cache directory.
package com.igaworks.ssp;

import android.content.Context;

import java.io.File;

public final class ResourceCleaner {
    private ResourceCleaner() {}

    public static void clean(Context context) {
        delete(new File(context.getCacheDir(), "adpopcorn_ssp"));
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
