// Stand-in for the Lorrera mediation SDK's native template ids (com.lorrera.manager.nativeadview.NativeAdViewItemModel):
// the app's layout and the ids of its parts, from which a NativeAdViewItem is made.
package com.lorrera.manager.nativeadview;

public class NativeAdViewItemModel {
    private final int viewLayoutID;
    private final int mediaViewContainerID;
    private final int adImageViewID;
    private final int adLogoImageViewID;
    private final int titleViewID;
    private final int descriptionViewID;
    private final int gotoSiteButtonID;
    private final int infoLogoImageViewContainerID;
    private final int infoLogoImageViewID;

    public NativeAdViewItemModel(int viewLayoutID, int mediaViewContainerID, int adImageViewID, int adLogoImageViewID,
                                 int titleViewID, int descriptionViewID, int gotoSiteButtonID,
                                 int infoLogoImageViewContainerID, int infoLogoImageViewID) {
        this.viewLayoutID = viewLayoutID;
        this.mediaViewContainerID = mediaViewContainerID;
        this.adImageViewID = adImageViewID;
        this.adLogoImageViewID = adLogoImageViewID;
        this.titleViewID = titleViewID;
        this.descriptionViewID = descriptionViewID;
        this.gotoSiteButtonID = gotoSiteButtonID;
        this.infoLogoImageViewContainerID = infoLogoImageViewContainerID;
        this.infoLogoImageViewID = infoLogoImageViewID;
    }

    public int getViewLayoutID() { return viewLayoutID; }
    public int getMediaViewContainerID() { return mediaViewContainerID; }
    public int getAdImageViewID() { return adImageViewID; }
    public int getAdLogoImageViewID() { return adLogoImageViewID; }
    public int getTitleViewID() { return titleViewID; }
    public int getDescriptionViewID() { return descriptionViewID; }
    public int getGotoSiteButtonID() { return gotoSiteButtonID; }
    public int getInfoLogoImageViewContainerID() { return infoLogoImageViewContainerID; }
    public int getInfoLogoImageViewID() { return infoLogoImageViewID; }
}
