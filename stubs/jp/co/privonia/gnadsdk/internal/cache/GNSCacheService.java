// Stands in for the Privonia media disk cache, written from GNSVastVideoPlayerView and
// GNSMediaDownloader: files live in a cache directory named after each URL's hash.
package jp.co.privonia.gnadsdk.internal.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GNSCacheService {
    private static final long CACHE_SIZE = 100L * 1024 * 1024;
    private static File dir = new File(System.getProperty("java.io.tmpdir"), "gnads-cache");

    public static void setDirectory(File directory) { dir = directory; }

    public static long getCacheSize() { return CACHE_SIZE; }

    private static File fileFor(String key) {
        return new File(dir, Integer.toHexString(String.valueOf(key).hashCode()));
    }

    public static boolean containsKeyDiskCache(String key) { return key != null && fileFor(key).isFile(); }

    public static String getFilePathDiskCache(String key) { return fileFor(key).getAbsolutePath(); }

    public static boolean diskPut(String key, InputStream in) {
        if (key == null || in == null) return false;
        if (!dir.isDirectory() && !dir.mkdirs()) return false;
        File target = fileFor(key);
        try (FileOutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }
}
