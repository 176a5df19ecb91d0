// Stand-in for the Lorrera mediation SDK's AdPopcorn adapter (com.lorrera.adapters.LorreRaAdPopcornAdapter):
// a banner filled with a plain placeholder view naming the network.
package com.lorrera.adapters;

import android.content.Context;
import android.view.View;

import com.lorrera.manager.MediationAdListener;

import standin.ads.StandIn;

public class LorreRaAdPopcornAdapter extends AdapterObject {
    private final Context mContext;
    private View mAdView;
    private MediationAdListener mListener;

    public LorreRaAdPopcornAdapter(Context context, String name, String unitId, String adFormat, boolean isTest, String scriptNo) {
        super(name, unitId, adFormat, null, isTest);
        mContext = context;
    }

    @Override
    public void load(String adFormat) {
        super.load(adFormat);
        mAdView = StandIn.placeholder(mContext, "AdPopcorn");
        mAdView.setOnClickListener(v -> { if (mListener != null) mListener.onAdClicked(); });
        StandIn.post(() -> { if (mListener != null) mListener.onAdLoaded(); });
    }

    @Override
    public boolean isLoaded() { return mAdView != null; }

    @Override
    public Object getAdView() { return mAdView; }

    @Override
    public void setAdListener(MediationAdListener listener) { mListener = listener; }

    /** Clicks the banner view as a user would. */
    public void performClickForBannerView() {
        if (mAdView != null) mAdView.performClick();
    }

    @Override
    public void destroy() { mAdView = null; }
}
