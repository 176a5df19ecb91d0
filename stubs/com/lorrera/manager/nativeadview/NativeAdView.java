// Stand-in for the Lorrera mediation SDK's native renderer (com.lorrera.manager.nativeadview.NativeAdView):
// inflates the app's template into its container and fills the title and description views from the
// first ad of a served JSON ({"data":{"data":[{...}]}}); images are not fetched here.
package com.lorrera.manager.nativeadview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class NativeAdView extends FrameLayout {
    private final NativeAdViewItem mItem;
    private View mTemplate;
    private View.OnClickListener mCtaListener;
    private View.OnClickListener mInfoLogoListener;

    public NativeAdView(Context context, NativeAdViewItem item) {
        super(context);
        mItem = item;
    }

    public void setCtaButtonOnClickListener(View.OnClickListener listener) {
        mCtaListener = listener;
        bindListeners();
    }

    public void setInfoLogoViewOnClickListener(View.OnClickListener listener) {
        mInfoLogoListener = listener;
        bindListeners();
    }

    private void bindListeners() {
        if (mTemplate == null) return;
        View cta = mItem.mGotoSiteViewID == 0 ? null : mTemplate.findViewById(mItem.mGotoSiteViewID);
        if (cta != null) cta.setOnClickListener(mCtaListener);
        View info = mItem.mInfoLogoImageViewContainerID == 0 ? null : mTemplate.findViewById(mItem.mInfoLogoImageViewContainerID);
        if (info != null) info.setOnClickListener(mInfoLogoListener);
    }

    /** Shows the first ad of jsonData in the template; throws on JSON without ads. */
    public void updateUIWith(String jsonData, boolean needShowInfoLogo) throws Exception {
        JSONObject ad = new JSONObject(jsonData).getJSONObject("data").getJSONArray("data").getJSONObject(0);
        if (mTemplate == null) {
            mTemplate = LayoutInflater.from(getContext()).inflate(mItem.mViewLayoutID, this, false);
            addView(mTemplate);
        }
        setText(mItem.mTitleViewID, ad.optString("pNm").isEmpty() ? ad.optString("aTitle") : ad.optString("pNm"));
        setText(mItem.mDescViewID, ad.optString("desc").isEmpty() ? ad.optString("price") : ad.optString("desc"));
        View info = mItem.mInfoLogoImageViewContainerID == 0 ? null : mTemplate.findViewById(mItem.mInfoLogoImageViewContainerID);
        if (info != null) info.setVisibility(needShowInfoLogo ? View.VISIBLE : View.GONE);
        bindListeners();
        if (mItem.mContainerView != null && getParent() == null) {
            mItem.mContainerView.removeAllViews();
            mItem.mContainerView.addView(this);
        }
    }

    private void setText(int id, String text) {
        View view = id == 0 ? null : mTemplate.findViewById(id);
        if (view instanceof TextView) ((TextView) view).setText(text);
    }
}
