/*
 * Loads a Five custom-layout banner for one slot and presents it to the mediation layer as a
 * PAGMBannerAd. loadAd checks the configuration, slot id, context and size mapping, and keeps the
 * context and mapped size for later. It then creates a FiveAdCustomLayout and starts an
 * asynchronous load with this object as listener, and onFiveAdLoad or onFiveAdLoadError report to
 * the load callback. After success, getBannerView attaches the event wrapper and returns the
 * layout inside a FrameLayout sized from the mapped size. getReqId, isReadyStatus and
 * getMediaExtraInfo all read the same layout field and fall back to the base class while it is
 * null.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.line.ad;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerSize;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.line.LineAdsAdapterUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.line.LineErrorWrapper;
import com.bytedance.sdk.openadsdk.mediation.adapter.util.PAGMUtils;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdErrorCode;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;

import java.util.Map;

/**
 * 横幅广告加载
 */
public class LineBannerAd extends PAGMBannerAd implements FiveAdLoadListener {

    private final PAGMBannerAdConfiguration mConfiguration;
    private final PAGMAdLoadCallback<PAGMBannerAd> mCallback;

    /**
     * Stays null until loadAd passes every check. It is assigned before the asynchronous load
     * finishes, so non-null does not mean loaded, which is why isReadyStatus checks the state.
     */
    private FiveAdCustomLayout adCustomLayout;
    /**
     * Holds the size chosen by PAGMBannerUtils.mappingSize, in the units that getBannerView
     * converts with dip2px.
     */
    private PAGMBannerSize bannerSize;
    private Context context;

    public LineBannerAd(PAGMBannerAdConfiguration configuration, PAGMAdLoadCallback<PAGMBannerAd> callback) {
        this.mConfiguration = configuration;
        this.mCallback = callback;
    }

    @Override
    public View getBannerView() {
        // With no layout, the show callback gets ERROR_AD_NOT_LOADED (110) and the caller receives
        // null.
        if(null == adCustomLayout){
            if(null != pagmBannerAdCallback){
                pagmBannerAdCallback.onAdShowFailed((LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_AD_NOT_LOADED)));
            }
            return adCustomLayout;
        }
        // A new wrapper is attached on each call, so view events go to whatever
        // pagmBannerAdCallback holds at that moment.
        adCustomLayout.setViewEventListener(new LineEventListenerWrapper<>(pagmBannerAdCallback));
        if (null != bannerSize && null != context){
            // The root is sized by converting the mapped width and height with PAGMUtils.dip2px,
            // so the ad occupies exactly the mapped banner size.
            FrameLayout rootLayout = new FrameLayout(context);
            FrameLayout.LayoutParams layoutParams =  new FrameLayout.LayoutParams(
                    PAGMUtils.dip2px(context,bannerSize.getWidth()),
                    PAGMUtils.dip2px(context,bannerSize.getHeight())
            );
            rootLayout.setLayoutParams(layoutParams);
            // This gives the layout a parent. Android refuses to add a view that already has a
            // parent to another ViewGroup, so a second call needs the layout removed from this
            // root first.
            rootLayout.addView(adCustomLayout);
            return rootLayout;
        }
        return adCustomLayout;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return MediaExtra.extra(adCustomLayout);
    }

    @Override
    public String getReqId() {
        if (adCustomLayout != null) {
            // The request id is the Five slot id that the layout was created with.
            return adCustomLayout.getSlotId();
        }
        return super.getReqId();
    }

    @Override
    public AdIsReadyStatus isReadyStatus() {
        // A layout in any state other than LOADED, for example one still loading or one that
        // failed, counts as not ready.
        if (adCustomLayout != null) {
            if (adCustomLayout.getState() == FiveAdState.LOADED) {
                return AdIsReadyStatus.AD_IS_READY;
            }
            return AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return super.isReadyStatus();
    }


    public void loadAd() {
        if (mConfiguration == null) {
            if (mCallback != null) {
                mCallback.onFailure(LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_INVALID_CONFIGURATION));
            }
            return;
        }

        String adSlotId = null;
        BaseBundle serverParameters = mConfiguration.getServerParameters();
        if (serverParameters != null) {
            // The slot id key here is "adn_slot_id". Initialization reads "app_id" instead.
            adSlotId = serverParameters.getString("adn_slot_id");
        }

        if (TextUtils.isEmpty(adSlotId)) {
            if (mCallback != null) {
                mCallback.onFailure(LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_INVALID_AD_SLOT_ID));
            }
            return;
        }
        context = mConfiguration.getContext();
        if(null == context){
            if (mCallback != null) {
                mCallback.onFailure(LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_INVALID_CONTEXT));
            }
            return;
        }
        // The mapping uses the server parameters, the requested size and the adapter's supported
        // sizes. A null result stops the load with ERROR_INVALID_BANNER_SIZE (104).
        bannerSize = PAGMBannerUtils.mappingSize(mConfiguration.getServerParameters(), mConfiguration.getPagBannerSize(),  LineAdsAdapterUtils.getBannerSizeCollections());

        if (null == bannerSize) {
            if  (mCallback!=null){
                mCallback.onFailure(LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_INVALID_BANNER_SIZE));
            }
            return;
        }


        adCustomLayout = new FiveAdCustomLayout(context, adSlotId);
        //是否设置静音
        int muteStatus = mConfiguration.getMuteStatus();
        // A value of -1 leaves the SDK's sound setting alone. Otherwise 0 turns sound on and any
        // other value, such as 1, turns it off.
        if (muteStatus != -1) {
            adCustomLayout.enableSound(muteStatus == 0);
        }
        // The listener is registered before the load starts so that the result reaches
        // onFiveAdLoad or onFiveAdLoadError on this object.
        adCustomLayout.setLoadListener(this);
        adCustomLayout.loadAdAsync();
    }

    @Override
    public void onFiveAdLoad(@NonNull FiveAdInterface fiveAdInterface) {
        if (mCallback != null) {
            // This object is handed over as the loaded ad. The mediation layer then calls
            // getBannerView on it.
            mCallback.onSuccess(this);
        }
    }

    @Override
    public void onFiveAdLoadError(@NonNull FiveAdInterface fiveAdInterface, @NonNull FiveAdErrorCode fiveAdErrorCode) {
        if (mCallback != null) {
            // The SDK error is mapped, so NO_AD, for example, arrives as 105 with "no ad return
            // from line".
            mCallback.onFailure(LineErrorWrapper.getMediationErrorInfo(fiveAdErrorCode));
        }
    }


}
