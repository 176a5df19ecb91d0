// Stand-in for the Lorrera mediation SDK's banner-with-article view model
// (com.lorrera.sdk.custom.witharticle.BannerWithArticleViewModel): inflates the banner layout and
// binds the ad's texts, images and clicks and the article line.
package com.lorrera.sdk.custom.witharticle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrera.imgmodule.ImageModule;
import com.lorrera.manager.nativeadview.NativeAdViewItem;
import com.lorrera.sdk.R;

public class BannerWithArticleViewModel {
    /** The layout kinds the server names; the name goes out with frame impressions and clicks. */
    public enum ViewType { basic, product, article }

    private ViewType currentViewType = ViewType.basic;
    private FrameLayout containerView;
    private View adView;
    private String article = "";
    private View.OnClickListener articleClickListener;

    public void loadView(Context context, ViewType type, FrameLayout container) {
        currentViewType = type == null ? ViewType.basic : type;
        containerView = container;
        adView = LayoutInflater.from(context).inflate(R.layout.lorrera_banner_with_article, container, false);
    }

    public View getAdView() { return adView; }

    public ViewType getCurrentViewType() { return currentViewType; }

    /** The template that other networks' native ads are drawn into. */
    public NativeAdViewItem toNativeAdViewItem(Context context) {
        return new NativeAdViewItem(context, containerView, R.layout.lorrera_banner_with_article,
                R.id.lorrera_wa_media, R.id.lorrera_wa_thumbnail, -1, R.id.lorrera_wa_title, R.id.lorrera_wa_desc,
                -1, R.id.lorrera_wa_info_mark, R.id.lorrera_wa_info_mark);
    }

    private <T extends View> T find(int id) { return adView == null ? null : adView.findViewById(id); }

    public void setTitle(String title) {
        TextView view = find(R.id.lorrera_wa_title);
        if (view != null) view.setText(title);
    }

    public void setDesc(String desc) {
        TextView view = find(R.id.lorrera_wa_desc);
        if (view != null) view.setText(desc);
    }

    public void setThumbnailImage(Context context, String url) {
        ImageView view = find(R.id.lorrera_wa_thumbnail);
        if (view != null && url != null && !url.isEmpty()) ImageModule.with(context).load(url).centerCrop().into(view);
    }

    public void setInfoMarkShow(boolean show) {
        View view = find(R.id.lorrera_wa_info_mark);
        if (view != null) view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setInfoMarkImage(Context context, String url) {
        ImageView view = find(R.id.lorrera_wa_info_mark);
        if (view != null && url != null && !url.isEmpty()) ImageModule.with(context).load(url).into(view);
    }

    public void setInfoMarkClickListener(View.OnClickListener listener) {
        View view = find(R.id.lorrera_wa_info_mark);
        if (view != null) view.setOnClickListener(listener);
    }

    public void setAdClickListener(View.OnClickListener listener) {
        if (adView != null) adView.setOnClickListener(listener);
    }

    public void setArticle(String title) {
        article = title == null ? "" : title;
        updateArticleTextView(find(R.id.t_articleTitle));
    }

    public void setArticleClickListener(View.OnClickListener listener) {
        articleClickListener = listener;
        updateArticleTextView(find(R.id.t_articleTitle));
    }

    /** Puts the article's title and click on the given line. */
    public void updateArticleTextView(TextView view) {
        if (view == null) return;
        view.setText(article);
        view.setOnClickListener(articleClickListener);
    }

    /** Lets the article line scroll (a marquee runs only while its view is selected). */
    public void requestFocusForMarquee() {
        TextView view = find(R.id.t_articleTitle);
        if (view != null) view.setSelected(true);
    }
}
