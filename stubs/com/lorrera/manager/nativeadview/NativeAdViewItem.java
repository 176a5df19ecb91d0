// Stand-in for the Lorrera mediation SDK's native view description
// (com.lorrera.manager.nativeadview.NativeAdViewItem): the app's layout and the ids of its parts.
package com.lorrera.manager.nativeadview;

import android.content.Context;
import android.view.ViewGroup;

public class NativeAdViewItem {
    public Context mContext;
    public ViewGroup mContainerView;
    public int mViewLayoutID;
    public int mMediaViewContainerID;
    public int mADImageViewID;
    public int mADLogoImageViewID;
    public int mTitleViewID;
    public int mDescViewID;
    public int mGotoSiteViewID;
    public int mInfoLogoImageViewContainerID;
    public int mInfoLogoImageViewID;

    public NativeAdViewItem(Context context, ViewGroup containerView, int viewLayoutID, int mediaViewContainerID, int adImageViewID,
                            int adLogoImageViewID, int titleViewID, int descViewID, int gotoSiteViewID,
                            int infoLogoImageViewContainerID, int infoLogoImageViewID) {
        mContext = context;
        mContainerView = containerView;
        mViewLayoutID = viewLayoutID;
        mMediaViewContainerID = mediaViewContainerID;
        mADImageViewID = adImageViewID;
        mADLogoImageViewID = adLogoImageViewID;
        mTitleViewID = titleViewID;
        mDescViewID = descViewID;
        mGotoSiteViewID = gotoSiteViewID;
        mInfoLogoImageViewContainerID = infoLogoImageViewContainerID;
        mInfoLogoImageViewID = infoLogoImageViewID;
    }
}
