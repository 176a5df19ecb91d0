/*
 * Shows one article title in a banner view and loads that article on request. onInit initializes
 * the SDK, inflates the layout and installs a click handler; loadArticle fetches the article for
 * the set unit ID, and its callbacks are posted to the main thread, where the title is set, the
 * listener notified and impression trackers sent. A later tap notifies the listener, opens the
 * article link and sends click trackers, each link or tracker step only when its data has been
 * loaded. isInLoad keeps at most one request in flight.
 */
package com.lorrera.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrera.LorreraSDK;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.Utils;
import com.lorrera.sdk.api.MWRequestArticle;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.callback.iArticleBannerCallback;
import com.lorrera.sdk.models.AdDataModel;
import com.lorrera.sdk.models.LorreraArticleModel;
import com.lorrera.sdk.utils.MainThreadHandler;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class LorreraArticleBannerView extends RelativeLayout {

    /**
     * Set by a successful load; taps before that open no link.
     */
    private LorreraArticleModel articleModel;
    private iArticleBannerCallback articleCallback = null;
    private String mArticleUnitID = "";
    private AdDataModel adDataModel;
    private TextView aritcleTitle;


    private final Context mContext;
    /**
     * Set on the calling thread when a request starts and cleared only inside the main-thread
     * callbacks, so calls to loadArticle in between return at once.
     */
    private boolean isInLoad = false;

    public LorreraArticleBannerView(Context context) {
        super(context);
        mContext = context;
        onInit();
    }

    public LorreraArticleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        onInit();
    }

    public LorreraArticleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        onInit();
    }

    private void onInit() {

        // With a null context no layout is inflated and aritcleTitle stays null, so a later
        // successful load throws at setText and reports through the error callback.
        if (mContext == null) {
            return;
        }

        this.setGravity(Gravity.CENTER_HORIZONTAL);

        LorreraSDK.initSDK(mContext);
        LayoutInflater.from(mContext).inflate(R.layout.banner_article_layout, this);

        aritcleTitle = findViewById(R.id.mobon_sdk_article_title);

        // Click order: listener first, then the article link, then click trackers; a failure
        // sending trackers is printed and does not undo the first two steps.
        this.setOnClickListener(view -> {

            if (articleCallback != null) {
                articleCallback.onArticleClicked();
            }

            if (articleModel != null) {
                Utils.getBrowserPackageName(mContext, articleModel.linkUrl, false);
            }

            try {
                if (adDataModel != null) {
                    CommonUtils.sendClickTrackersEvent(mContext, adDataModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 배너 광고 호출
     */
    public void loadAd() {
        // Same as loadArticle; setArticleUnitID must be called beforehand for its ID to go with
        // the request.
        loadArticle();
    }

    private void sendErrorCallbackForArticle(String errMsg) {
        if (articleCallback != null) {
            articleCallback.onLoadedArticles(false, errMsg);
        }
    }

    /**
     * 기사 호출
     */
    public void loadArticle() {
        // A call while a request is in flight is dropped without any callback.
        if (isInLoad) return;

        isInLoad = true;
        new MWRequestArticle(mContext, mArticleUnitID).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String json) {

                // The request callback can arrive off the main thread; posting keeps the view
                // update and the isInLoad changes on the main thread.
                MainThreadHandler.post(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.optJSONObject("data");

                        // A response without a data object counts as an error; the flag is cleared
                        // here because this return skips the reset at the end.
                        if (data == null) {
                            sendErrorCallbackForArticle("기사 정보를 가져오는데 실패했습니다.");
                            isInLoad = false;
                            return;
                        }

                        // The model is built from the data object, and its title is shown before
                        // any callback fires.
                        articleModel = new LorreraArticleModel(data);
                        aritcleTitle.setText(articleModel.title);


                        // The listener, if set, is notified of success. The ad model and
                        // impression trackers are handled whether or not a listener is set.
                        adDataModel = null;
                        try {
                            if (articleCallback != null) {
                                articleCallback.onLoadedArticles(true, null);
                            }

                            // Tracker data sits in the first element of data.data. Parse
                            // errors here are only logged, after success has already been
                            // reported, and leave adDataModel unset.
                            JSONObject resultObject = jsonObject.getJSONObject("data");
                            JSONArray resultArray = resultObject.getJSONArray("data");
                            JSONObject scriptData = resultArray.getJSONObject(0);

                            adDataModel = new AdDataModel(scriptData);

                            CommonUtils.sendImpressTrackersEvent(mContext, adDataModel);
                        } catch (Exception e) {
                            LogPrint.d(e.getMessage());
                        }

                    } catch (Exception e) {
                        // Malformed JSON or a failing model build lands here and reports the
                        // message; the flag is still cleared just below.
                        sendErrorCallbackForArticle(e.getLocalizedMessage());
                    }
                    isInLoad = false;
                });
            }

            @Override
            public void onFailure(IOException e) {
                MainThreadHandler.post(() -> {
                    sendErrorCallbackForArticle(e.getLocalizedMessage());
                    // Cleared on the main thread, after the error callback runs.
                    isInLoad = false;
                });
            }
        });
    }


    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Only logs the new visibility; loading is not tied to it.
        LogPrint.d("onWindowVisibilityChanged(LorreraBannerWithArticleView) : " + visibility);

        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * 배너 광고 콜백 핸들러 설정
     *
     * @param callback iArticleBannerCallback의 핸들러
     * @return LorreraArticleBannerView
     */
    public LorreraArticleBannerView setAdListener(iArticleBannerCallback callback) {
        // Replaces any earlier listener; returning this allows chaining with setArticleUnitID.
        articleCallback = callback;
        return this;
    }


    /**
     * 기사 배너 유닛 ID 설정
     *
     * @param unitid - 기사 배너 광고 UID
     * @return LorreraArticleBannerView
     */
    public LorreraArticleBannerView setArticleUnitID(String unitid) {
        try {
            // Read by the next loadArticle; a request already in flight keeps the ID it was
            // created with.
            mArticleUnitID = unitid;
            return this;
        } catch (Exception e) {
            e.printStackTrace();
            return this;
        }
    }
}
