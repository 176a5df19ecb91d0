/*
 * Hosts a full-screen interstitial for an ad adapter handed over through static fields. A caller
 * calls bind and then starts this activity; onCreate copies the static values into instance
 * fields, and showAd picks one renderer: the adapter's own show, a script web UI, a video view, a
 * view built from JSON ad data, or the adapter's view placed in an inflated layout. Each render
 * path reports open, close, click or failure to the bound callback, and close or failure finishes
 * the activity. For video adapters the lifecycle methods pause, resume and release playback.
 */
package com.lorrera.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorrera.adapters.AdapterObject;
import com.lorrera.adapters.ApiAdapter;
import com.lorrera.adapters.ScriptAdapter;
import com.lorrera.adapters.VideoAdapter;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.Utils;
import com.lorrera.sdk.callback.iInterstitialCallback;
import com.lorrera.sdk.loader.MMAdData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterstitialAdActivity extends Activity implements View.OnClickListener {
    private AdapterObject mAdapter;
    private iInterstitialCallback mCallback;
    private Key.INTERSTITIAL_TYPE mScreenType;

    private String mSessionId;
    private String mScriptNo;
    private String mAdvrtsPrdtCode;

    /**
     * Static hand-off slots filled by bind and read once in onCreate; they hold one pending
     * launch, so a second bind before the activity is created replaces the first.
     */
    private static Key.INTERSTITIAL_TYPE sScreenType;
    private static iInterstitialCallback sCallback;
    private static AdapterObject sAdapter;

    private static String sSessionId;
    private static String sScriptNo;
    private static String sAdvrtsPrdtCode;
    private static String sCloseBtnDisplaySeconds;
    private String mCloseBtnDisplaySeconds;

    private static boolean sBackNotCancel;
    private boolean mBackNotCancel;

    /**
     * Must run before the activity starts, since onCreate reads these slots; a null screen type
     * falls back to RANDOM.
     */
    public static void bind(final AdapterObject adapter, iInterstitialCallback callback, Key.INTERSTITIAL_TYPE mScreenType, String sessionId, String scriptNo, String advrtsPrdtCode, String closeBtnDisplaySeconds, boolean backNotCancel) {
        sAdapter = adapter;
        sCallback = callback;
        sScreenType = mScreenType != null ? mScreenType : Key.INTERSTITIAL_TYPE.RANDOM;
        sSessionId = sessionId;
        sScriptNo = scriptNo;
        sAdvrtsPrdtCode = advrtsPrdtCode;
        sCloseBtnDisplaySeconds = closeBtnDisplaySeconds;
        sBackNotCancel = backNotCancel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 엣지 투 엣지 레이아웃 설정
        Utils.setEdgeToEdgeLayout(getWindow());

        // Copied into instance fields so this activity keeps its values after a later bind
        // overwrites the statics.
        mAdapter = sAdapter;
        mCallback = sCallback;
        mScreenType = sScreenType;
        mSessionId = sSessionId;
        mScriptNo = sScriptNo;
        mAdvrtsPrdtCode = sAdvrtsPrdtCode;
        mCloseBtnDisplaySeconds = sCloseBtnDisplaySeconds;
        mBackNotCancel = sBackNotCancel;

        // Only the adapter and callback slots are cleared; the strings and flag keep their last
        // values, so an activity created again without a new bind sees a null adapter and takes
        // the failure path below.
        sAdapter = null;
        sCallback = null;

        // With no adapter nothing is shown: the callback gets onFailOpened and the activity
        // finishes before any layout is set.
        if (mAdapter == null) {
            if (mCallback != null) {
                mCallback.onFailOpened();
            }
            finish();
            return;
        }

        showAd();
    }

    private void failAndFinish() {
        if (mCallback != null) {
            mCallback.onFailOpened();
        }
        finish();
    }

    /**
     * Builds an InterstitialView from the JSON ad payload; the view's report, click, failure and
     * close events drive the callback and tracker calls below.
     */
    private void setLorreraUI(String json) {
        new InterstitialView(this, json, mScreenType, mCloseBtnDisplaySeconds, InterstitialView.AdType.INTERSTITIAL, new InterstitialView.InterstitialListener2() {
            @Override
            public void sendData(String report, boolean scroll, String adId) {
                try {
                    // Every report is sent first; the impression tracker step below runs only for
                    // the "imp" report.
                    CommonUtils.sendInterstitialData(InterstitialAdActivity.this, mSessionId, report, mScriptNo, scroll, adId, mAdvrtsPrdtCode);

                    if ("imp".equals(report)) {
                        // Trackers come from data.data[0].impTrackers in the same JSON; a missing
                        // object or array throws here and is only printed, after the report was
                        // already sent.
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray resultArray = jsonObject.optJSONObject("data").optJSONArray("data");
                        JSONObject scriptData = resultArray.optJSONObject(0);

                        JSONArray impArray = scriptData.optJSONArray("impTrackers");
                        ArrayList<String> trackers = new ArrayList<String>();
                        for (int i = 0; i < impArray.length(); i++) {
                            trackers.add(impArray.optString(i));
                        }

                        CommonUtils.sendImpressTrackersEvent(InterstitialAdActivity.this, trackers);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(String targetUrl) {
                try {
                    // The target URL is passed to Utils.getBrowserPackageName, and the click is
                    // reported to the callback before the click trackers are parsed.
                    Utils.getBrowserPackageName(InterstitialAdActivity.this, targetUrl, false);

                    if (mCallback != null) {
                        mCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);
                    }

                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray resultArray = jsonObject.optJSONObject("data").optJSONArray("data");
                    JSONObject scriptData = resultArray.optJSONObject(0);

                    JSONArray impArray = scriptData.optJSONArray("clickTrackers");
                    // Unlike impressions, a missing clickTrackers array is skipped without error.
                    if (impArray != null) {
                        ArrayList<String> trackers = new ArrayList<String>();
                        for (int i = 0; i < impArray.length(); i++) {
                            trackers.add(impArray.optString(i));
                        }

                        CommonUtils.sendClickTrackersEvent(InterstitialAdActivity.this, trackers);
                    }

                } catch (Exception e) {
                    // A JSON failure here reports onFailOpened even though the click was already
                    // reported, and the activity stays open.
                    if (mCallback != null) {
                        mCallback.onFailOpened();
                    }
                }
            }

            @Override
            public void onFailOpened() {
                if (mCallback != null) {
                    mCallback.onFailOpened();
                }
                finish();
            }

            @Override
            public void onClose() {
                if (mCallback != null) {
                    mCallback.onClosed();
                }
                finish();
            }
        });
    }

    /**
     * Reports onOpened once ScriptWebUi is built on this activity; a failure goes to
     * onLoadedAdInfo(false, message) rather than onFailOpened, then the activity finishes.
     */
    private void setScriptWebUi() {
        try {
            LogPrint.d("setScriptWebUi...");
            new ScriptWebUi(this);
            if (mCallback != null) {
                mCallback.onOpened();
            }
        } catch (Exception e) {
            if (mCallback != null) {
                mCallback.onLoadedAdInfo(false, e.getLocalizedMessage());
            }
            finish();
        }
    }

    /**
     * The video view reports opening through its own onOpened; playback is started or resumed in
     * onResume, and a constructor failure goes to onLoadedAdInfo before finishing.
     */
    private void setVideoUI(VideoAdapter adapter) {
        try {
            new VideoInterstitialView(this, adapter, mScreenType, mCloseBtnDisplaySeconds, InterstitialView.AdType.INTERSTITIAL, new VideoInterstitialView.VideoInterstitialListener() {
                @Override
                public void sendData(String report, boolean scroll, String adId) {
                    CommonUtils.sendInterstitialData(InterstitialAdActivity.this, mSessionId, report, mScriptNo, scroll, adId, mAdvrtsPrdtCode);
                }

                @Override
                public void onAdClicked() {
                    if (mCallback != null) {
                        mCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);
                    }
                }

                @Override
                public void onOpened() {
                    if (mCallback != null) {
                        mCallback.onOpened();
                    }
                }

                @Override
                public void onClose() {
                    if (mCallback != null) {
                        mCallback.onClosed();
                    }
                    finish();
                }
            });
        } catch (Exception e) {
            if (mCallback != null) {
                mCallback.onLoadedAdInfo(false, e.getLocalizedMessage());
            }
            finish();
        }
    }

    private void showAd() {
        // Read before show so the JSON branch below can use it when the adapter does not render
        // itself.
        MMAdData data = mAdapter.getAdData();

        // A true return means the adapter displayed the ad itself, so only onOpened is reported
        // and no layout is set here.
        if (mAdapter.show(this)) {
            if (mCallback != null) {
                mCallback.onOpened();
            }
        } else {
            // Branch order matters: the ApiAdapter and VideoAdapter checks come first, but the
            // JSON check precedes ScriptAdapter, so a ScriptAdapter whose data carries non-empty
            // jsonData is rendered by setLorreraUI instead of its own view.
            if (mAdapter instanceof ApiAdapter) {
                setScriptWebUi();
            } else if (mAdapter instanceof VideoAdapter) {
                setVideoUI((VideoAdapter) mAdapter);
            } else if (data != null && !TextUtils.isEmpty(data.jsonData)) {
                setLorreraUI(data.jsonData);
            } else if (mAdapter instanceof ScriptAdapter) {
                try {
                    // FULL selects the full-screen layout; any other type, RANDOM included, uses
                    // the normal layout.
                    setContentView(mScreenType == Key.INTERSTITIAL_TYPE.FULL ? R.layout.interstitial_full_layout : R.layout.interstitial_normal_layout);

                    findViewById(R.id.closeBtn).setOnClickListener(this);
                    View view = (View) mAdapter.getAdView();
                    if (view == null) {
                        failAndFinish();
                        return;
                    }

                    // A view can have only one parent, so the ad view is detached from any earlier
                    // container before addView, which would otherwise throw.
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    FrameLayout rootLayout = (FrameLayout) findViewById(R.id.layout_root);
                    rootLayout.addView(view);

                    // The template's title, description and price fields are blanked and the info
                    // button hidden, leaving the adapter's view and the close button.
                    TextView titleTextView = findViewById(R.id.textview_title);
                    titleTextView.setText("");

                    TextView descTextView = findViewById(R.id.textview_desc);
                    descTextView.setText("");

                    TextView pricetView = findViewById(R.id.textview_price);
                    pricetView.setText("");

                    View btnView = findViewById(R.id.infoBtn);
                    btnView.setVisibility(View.GONE);

                    if (mCallback != null) {
                        mCallback.onOpened();
                    }

                } catch (Exception e) {
                    // Any failure while building this layout, such as a view missing from the
                    // inflated layout, ends in failAndFinish.
                    e.printStackTrace();
                    failAndFinish();
                }
            } else {
                failAndFinish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes only when mBackNotCancel is true; super is not called, so otherwise the key
        // is ignored and the ad stays on screen.
        if (mBackNotCancel) {
            if (mCallback != null) {
                mCallback.onClosed();
            }
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close button from the ScriptAdapter layout is wired to this listener.
        if (view.getId() == R.id.closeBtn) {
            if (mCallback != null) {
                mCallback.onClosed();
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (mAdapter != null) {
                // Video adapters are closed and reset before the common pause and destroy; errors
                // are only logged, so super.onDestroy still runs.
                if (mAdapter instanceof VideoAdapter) {
                    ((VideoAdapter) mAdapter).close();
                    ((VideoAdapter) mAdapter).reset();
                }

                mAdapter.onPause();
                mAdapter.destroy();
                mAdapter = null;
            }
        } catch (Exception e) {
            LogPrint.d("onDestroy() Error : " + e.getLocalizedMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onCreate the video is not paused, so playback starts; after
        // onPause it resumes where it stopped.
        if (mAdapter instanceof VideoAdapter) {
            if (((VideoAdapter) mAdapter).isPaused()) {
                ((VideoAdapter) mAdapter).resumeVideo();
            } else {
                ((VideoAdapter) mAdapter).playVideo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter instanceof VideoAdapter) {
            ((VideoAdapter) mAdapter).pauseVideo();
        }
    }
}
