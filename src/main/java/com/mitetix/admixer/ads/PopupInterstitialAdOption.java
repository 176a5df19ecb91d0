/*
 * Holds the popup options that InterstitialAdView copies into popup_option, omitting null strings.
 */
package com.mitetix.admixer.ads;

public class PopupInterstitialAdOption {
    public boolean disableBackKey;
    public boolean useRightButton;
    public String leftButtonText;
    public String leftButtonColor;
    public String rightButtonText;
    public String rightButtonColor;
    public String buttonFrameColor;
}
