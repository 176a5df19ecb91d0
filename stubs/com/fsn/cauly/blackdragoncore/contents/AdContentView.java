// Stand-in for the Cauly SDK's ad content view types (com.fsn.cauly.blackdragoncore.contents).
package com.fsn.cauly.blackdragoncore.contents;

public final class AdContentView {
    public enum LayoutType { Banner, Interstitial, Custom }

    private AdContentView() {}
}
