// Stands in for the AdMixer SDK native view binder, written from NativeAdView: the layout and the
// view IDs for the native assets.
package com.mitetix.admixer.common.nativeads;

public class NativeAdViewBinder {
    private final int layoutId;
    private final int titleId;
    private final int iconImageId;
    private final int mainViewId;

    public NativeAdViewBinder(int layoutId, int titleId, int iconImageId, int mainViewId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.iconImageId = iconImageId;
        this.mainViewId = mainViewId;
    }

    public int getLayoutId() { return layoutId; }

    public int getTitleId() { return titleId; }

    public int getIconImageId() { return iconImageId; }

    public int getMainViewId() { return mainViewId; }
}
