// Stand-in for the AdPopcorn SSP SDK's media cache (com.igaworks.ssp.common.image).
package com.igaworks.ssp.common.image;

import android.content.Context;

import java.io.File;

public final class AdPopcornSSPDownloader {
    private AdPopcornSSPDownloader() {}

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    public static void clearImageCache(Context context) { delete(new File(context.getCacheDir(), "adpopcorn_ssp/images")); }

    public static void deleteVideoCache(Context context) { delete(new File(context.getCacheDir(), "adpopcorn_ssp/videos")); }
}
