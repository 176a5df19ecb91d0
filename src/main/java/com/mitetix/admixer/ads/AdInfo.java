/*
 * Plain holder for an ad unit's settings: unit id, extras map, interstitial type, delay in
 * seconds, preload flag, popup options, and the closable and skippable flags, each public and also
 * read through a getter.
 */
package com.mitetix.admixer.ads;

import java.util.Map;

public class AdInfo {
    public String adUnitId;
    public Map extras;
    public InterstitialAdType type;
    public int delaySeconds;
    public boolean preloaded;
    public PopupInterstitialAdOption popupOption;
    /**
     * AdView reads this flag to choose between stopping on failure and retrying later.
     */
    public boolean closable;
    public boolean skippable;

    public String getAdUnitId() {
        return adUnitId;
    }

    public Map getExtras() {
        return extras;
    }

    public InterstitialAdType getType() {
        return type;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public PopupInterstitialAdOption getPopupOption() {
        return popupOption;
    }

    public boolean isClosable() {
        return closable;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public enum InterstitialAdType {
        Basic, Popup;
    }

    public static class Builder {
    }
}
