// Stands in for the AdMixer SDK time stamp, written from AdMixer and NativeAdVideoView: a moment
// that prints and parses as epoch milliseconds, and "HH:MM:SS" offsets in seconds.
package com.mitetix.admixer.common.util;

public class CollectTime {
    private final long millis;

    public CollectTime() { millis = System.currentTimeMillis(); }

    public CollectTime(String text) {
        long m;
        try {
            m = Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            m = 0L;
        }
        millis = m;
    }

    public long diffMillis(CollectTime other) { return millis - other.millis; }

    @Override
    public String toString() { return String.valueOf(millis); }

    public static int toSeconds(String hhmmss) {
        String[] parts = hhmmss.trim().split(":");
        int seconds = 0;
        try {
            for (String p : parts) seconds = seconds * 60 + (int) Double.parseDouble(p);
        } catch (RuntimeException e) {
            return 0;
        }
        return seconds;
    }
}
