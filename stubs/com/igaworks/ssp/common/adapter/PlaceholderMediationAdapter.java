// Stand-in for AdPopcorn's own native adapter: it fills the app's native layout (the view's
// MediationViewBinder) with a placeholder ad named after the network and reports the fill, or
// reports no fill when AdPopcornSSP.setNoFill(true).
package com.igaworks.ssp.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.igaworks.ssp.AdPopcornSSP;
import com.igaworks.ssp.common.model.NetworkResponseModel;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAdView;
import com.igaworks.ssp.part.nativead.binder.MediationViewBinder;

public class PlaceholderMediationAdapter extends BaseMediationAdapter {
    private final String networkName;
    private View adView;

    public PlaceholderMediationAdapter(String networkName) {
        this.networkName = networkName;
    }

    @Override public String getNetworkName() { return networkName; }
    @Override public String getSDKVersion() { return "placeholder"; }
    @Override public String getAdapterVersion() { return "placeholder"; }

    @Override
    public void loadNativeAd(Context context, NetworkResponseModel responseModel, boolean isBidding, int mediationIndex, AdPopcornSSPNativeAdView nativeAdView) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeListener == null) return;
            MediationViewBinder binder = nativeAdView.getMediationViewBinder();
            if (AdPopcornSSP.isNoFill() || binder == null) {
                nativeListener.onNativeAdLoadFailed(mediationIndex, 5002, AdPopcornSSP.isNoFill() ? "no fill" : "no view binder");
                return;
            }
            View layout = LayoutInflater.from(context).inflate(binder.nativeAdUnitLayoutId, nativeAdView, false);
            setText(layout, binder.titleViewId, networkName);
            setText(layout, binder.bodyViewId, "A placeholder native ad.");
            setText(layout, binder.callToActionViewId, "Open");
            View icon = binder.iconViewId != 0 ? layout.findViewById(binder.iconViewId) : null;
            if (icon instanceof ImageView) ((ImageView) icon).setImageDrawable(new android.graphics.drawable.ColorDrawable(Color.rgb(0xF5, 0x7C, 0x00)));
            View media = binder.mediaContainerViewId != 0 ? layout.findViewById(binder.mediaContainerViewId) : null;
            if (media instanceof ViewGroup) {
                TextView creative = new TextView(context);
                creative.setText(networkName);
                creative.setGravity(Gravity.CENTER);
                creative.setTextColor(Color.WHITE);
                creative.setBackgroundColor(Color.rgb(0xF5, 0x7C, 0x00));
                ((ViewGroup) media).addView(creative, new FrameLayout.LayoutParams(-1, -1));
            }
            layout.setOnClickListener(v -> { if (nativeListener != null) nativeListener.onClicked(); });
            nativeAdView.removeAllViews();
            nativeAdView.addView(layout);
            adView = layout;
            nativeListener.onNativeAdLoadSuccess(mediationIndex);
        });
    }

    private static void setText(View layout, int id, String text) {
        View v = id != 0 ? layout.findViewById(id) : null;
        if (v instanceof TextView) ((TextView) v).setText(text);
    }

    @Override
    public void destroyNativeAd() {
        if (adView != null && adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
        adView = null;
    }
}
