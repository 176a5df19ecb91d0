// Stand-in for the Lorrera mediation SDK's interstitial renderer (com.lorrera.sdk.InterstitialView):
// sets the activity's content to the interstitial (or reward) layout and shows the first ad of a
// served JSON ({"data":{"data":[{...}]}}) in it: its texts, a tap on the ad opens its pUrl, the
// close button closes. An "imp" report goes out once the ad is shown.
package com.lorrera.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

public class InterstitialView {
    public enum AdType { INTERSTITIAL, REWARD }

    public interface InterstitialListener2 {
        void sendData(String report, boolean scroll, String adId);
        void onAdClicked(String targetUrl);
        void onFailOpened();
        void onClose();
    }

    /** What a shown ad reports, in the form each listener takes. */
    protected interface Reporter {
        void impression(String adId);
        void click(String targetUrl);
        void fail();
        void close();
    }

    protected final Activity mActivity;
    protected final Key.INTERSTITIAL_TYPE mScreenType;
    protected final String mCloseBtnDisplaySeconds;
    protected final AdType mAdType;

    protected InterstitialView(Activity activity, Key.INTERSTITIAL_TYPE screenType, String closeBtnDisplaySeconds, AdType adType) {
        mActivity = activity;
        mScreenType = screenType;
        mCloseBtnDisplaySeconds = closeBtnDisplaySeconds;
        mAdType = adType;
    }

    public InterstitialView(Activity activity, String json, Key.INTERSTITIAL_TYPE screenType, String closeBtnDisplaySeconds,
                            AdType adType, InterstitialListener2 listener) {
        this(activity, screenType, closeBtnDisplaySeconds, adType);
        render(json, new Reporter() {
            @Override public void impression(String adId) { listener.sendData("imp", false, adId); }
            @Override public void click(String targetUrl) { listener.onAdClicked(targetUrl); }
            @Override public void fail() { listener.onFailOpened(); }
            @Override public void close() { listener.onClose(); }
        });
    }

    /** Sets the layout of this ad type and screen type as the activity's content. */
    protected void setLayout() {
        if (mAdType == AdType.REWARD) {
            mActivity.setContentView(R.layout.lorrera_reward_ad_basic_layout);
        } else {
            mActivity.setContentView(mScreenType == Key.INTERSTITIAL_TYPE.FULL
                    ? R.layout.interstitial_full_layout : R.layout.interstitial_normal_layout);
        }
    }

    /** The view whose tap counts as a click on the ad. */
    protected View adArea() {
        return mActivity.findViewById(mAdType == AdType.REWARD ? R.id.viewForAdTouchArea : R.id.layout_root);
    }

    /** The view that closes the ad. */
    protected View closeView() {
        return mActivity.findViewById(mAdType == AdType.REWARD ? R.id.closeButton : R.id.closeBtn);
    }

    protected void render(String json, Reporter reporter) {
        JSONObject ad;
        try {
            ad = new JSONObject(json).getJSONObject("data").getJSONArray("data").getJSONObject(0);
        } catch (Exception e) {
            reporter.fail();
            return;
        }
        setLayout();
        setText(R.id.textview_title, ad.optString("pNm").isEmpty() ? ad.optString("aTitle") : ad.optString("pNm"));
        setText(R.id.textview_desc, ad.optString("desc"));
        setText(R.id.textview_price, ad.optString("price"));
        String targetUrl = ad.optString("pUrl");
        View area = adArea();
        if (area != null) area.setOnClickListener(v -> reporter.click(targetUrl));
        View close = closeView();
        if (close != null) close.setOnClickListener(v -> reporter.close());
        reporter.impression(ad.optString("pCode"));
    }

    private void setText(int id, String text) {
        View view = mActivity.findViewById(id);
        if (view instanceof TextView) ((TextView) view).setText(text);
    }
}
