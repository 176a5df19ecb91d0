// Stand-in for the Lorrera mediation SDK's free-pass view model
// (com.lorrera.sdk.custom.freepass.LorreraFreePassViewModel): inflates the free-pass layout and binds
// the ad's texts, images and clicks, the app's logo and name, and the video slot.
package com.lorrera.sdk.custom.freepass;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrera.imgmodule.ImageModule;
import com.lorrera.manager.nativeadview.NativeAdViewItem;
import com.lorrera.sdk.R;

public class LorreraFreePassViewModel {
    /** The layout kinds of normal and product ads; unknown ones use the plain layout. */
    public enum ViewType { unknownLayout, unknownPrductLayout, normalLayout, productLayout }

    private ViewType normalViewType = ViewType.unknownLayout;
    private ViewType productViewType = ViewType.unknownPrductLayout;
    private FrameLayout containerView;
    private View adView;

    public void setViewTypes(ViewType normal, ViewType product) {
        normalViewType = normal;
        productViewType = product;
    }

    public void setContainerView(FrameLayout container) { containerView = container; }

    /** The template that other networks' native ads are drawn into. */
    public NativeAdViewItem toNativeAdViewItem(Context context, boolean isProduct) {
        return new NativeAdViewItem(context, containerView, R.layout.lorrera_freepass_layout,
                R.id.lorrera_fp_media, R.id.lorrera_fp_thumbnail, -1, R.id.lorrera_fp_title, R.id.lorrera_fp_desc,
                -1, R.id.lorrera_fp_info_mark, R.id.lorrera_fp_info_mark);
    }

    public void loadView(Context context, boolean isProduct) {
        adView = LayoutInflater.from(context).inflate(R.layout.lorrera_freepass_layout, containerView, false);
    }

    public View getAdView() { return adView; }

    /** Puts the video view into the layout's media slot and returns the layout. */
    public View setVideoLayout(Context context, View videoView) {
        if (adView == null) loadView(context, false);
        FrameLayout media = adView.findViewById(R.id.lorrera_fp_media);
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(videoView);
        media.removeAllViews();
        media.addView(videoView);
        return adView;
    }

    private <T extends View> T find(int id) { return adView == null ? null : adView.findViewById(id); }

    public void setTitle(String title) {
        TextView view = find(R.id.lorrera_fp_title);
        if (view != null) view.setText(title);
    }

    public void setDesc(String desc) {
        TextView view = find(R.id.lorrera_fp_desc);
        if (view != null) view.setText(desc);
    }

    public void setThumbnailImage(Context context, String url, boolean isProduct) {
        ImageView view = find(R.id.lorrera_fp_thumbnail);
        if (view == null || url == null || url.isEmpty()) return;
        if (isProduct) ImageModule.with(context).load(url).fitCenter().into(view);
        else ImageModule.with(context).load(url).centerCrop().into(view);
    }

    public void setInfoMarkShow(boolean show) { setInfoMarkShow(adView, show); }

    public void setInfoMarkImage(Context context, String url) {
        ImageView view = find(R.id.lorrera_fp_info_mark);
        if (view != null && url != null && !url.isEmpty()) ImageModule.with(context).load(url).into(view);
    }

    public void setInfoMarkClickListener(View.OnClickListener listener) {
        View view = find(R.id.lorrera_fp_info_mark);
        if (view != null) view.setOnClickListener(listener);
    }

    public void setAdClickListener(View.OnClickListener listener) {
        if (adView != null) adView.setOnClickListener(listener);
    }

    public static void setInfoMarkShow(View root, boolean show) {
        View view = root == null ? null : root.findViewById(R.id.lorrera_fp_info_mark);
        if (view != null) view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the "Ad" note of product ads. */
    public static void setTxtInfoShow(View root, boolean show) {
        View view = root == null ? null : root.findViewById(R.id.lorrera_fp_txt_info);
        if (view != null) view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void updateMcName(View root, String name) {
        TextView view = root == null ? null : root.findViewById(R.id.lorrera_fp_mc_name);
        if (view != null) view.setText(name);
    }

    public static void setMcLogoImage(View root, Drawable logo) {
        ImageView view = root == null ? null : root.findViewById(R.id.lorrera_fp_mc_logo);
        if (view != null) view.setImageDrawable(logo);
    }
}
