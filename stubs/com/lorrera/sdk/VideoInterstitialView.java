// Stand-in for the Lorrera mediation SDK's video interstitial (com.lorrera.sdk.VideoInterstitialView):
// sets the interstitial (or reward) layout as the activity's content, puts the video adapter's view
// into its ad slot and plays it; a tap on the ad clicks it, the close button closes.
package com.lorrera.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lorrera.adapters.VideoAdapter;

public class VideoInterstitialView extends InterstitialView {
    public interface VideoInterstitialListener {
        /** The interstitial screen's report form. */
        default void sendData(String report, boolean scroll, String adId) {}
        /** The reward screen's report form. */
        default void onSendData(String type, boolean isError, String value) {}
        void onAdClicked();
        void onOpened();
        void onClose();
    }

    public VideoInterstitialView(Activity activity, VideoAdapter adapter, Key.INTERSTITIAL_TYPE screenType,
                                 String closeBtnDisplaySeconds, AdType adType, VideoInterstitialListener listener) {
        super(activity, screenType, closeBtnDisplaySeconds, adType);
        setLayout();
        View video = (View) adapter.getAdView();
        ViewGroup slot = mActivity.findViewById(adType == AdType.REWARD ? R.id.framelayout_mediaview_container : R.id.layout_root);
        if (video != null && slot != null) {
            ViewParent parent = video.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(video);
            slot.addView(video, 0);
        }
        View area = adArea();
        if (area != null) area.setOnClickListener(v -> {
            adapter.performAdClick();
            listener.onAdClicked();
        });
        View close = closeView();
        if (close != null) close.setOnClickListener(v -> {
            adapter.stopVideo();
            listener.onClose();
        });
        adapter.playVideo();
        listener.onOpened();
        listener.sendData("imp", false, adapter.getUnitId());
        listener.onSendData("imp", false, adapter.getUnitId());
    }
}
