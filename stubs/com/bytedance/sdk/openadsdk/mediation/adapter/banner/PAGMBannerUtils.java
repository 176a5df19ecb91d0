// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.banner;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class PAGMBannerUtils {
    /** The banner sizes a network serves. */
    public static class PAGMBannerCollection {
        private final List<PAGMBannerSize> sizes = new ArrayList<>();

        public PAGMBannerCollection add(PAGMBannerSize size) {
            sizes.add(size);
            return this;
        }

        public List<PAGMBannerSize> getSizes() { return sizes; }
    }

    /**
     * The network size for a request: the exact size if the network serves it, else the largest
     * served size that fits inside it; null when none fits. Server parameters "width"/"height"
     * override the requested size.
     */
    public static PAGMBannerSize mappingSize(Bundle serverParameters, PAGMBannerSize requested, PAGMBannerCollection collection) {
        PAGMBannerSize want = requested;
        if (serverParameters != null && serverParameters.containsKey("width") && serverParameters.containsKey("height")) {
            want = new PAGMBannerSize(serverParameters.getInt("width"), serverParameters.getInt("height"));
        }
        if (want == null || collection == null) return null;
        PAGMBannerSize best = null;
        for (PAGMBannerSize s : collection.getSizes()) {
            if (s.equals(want)) return s;
            if (s.getWidth() <= want.getWidth() && s.getHeight() <= want.getHeight()
                    && (best == null || s.getWidth() * s.getHeight() > best.getWidth() * best.getHeight())) {
                best = s;
            }
        }
        return best;
    }
}
