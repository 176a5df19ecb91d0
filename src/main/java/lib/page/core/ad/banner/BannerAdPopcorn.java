/*
 * Drives an AdPopcorn SSP banner through the base class. bindActivity initializes the SDK when the
 * unit id is valid, and attach2 creates a 320x50 banner once, centers it in the container, routes
 * its success, failure and click callbacks into onLoad2, onFail and onClick2, then loads it.
 * Release stops the ad, and destroys the whole SDK only when a stored preference asks for it.
 */
package lib.page.core.ad.banner;

import android.view.View;
import android.view.ViewGroup;

import com.igaworks.ssp.AdPopcornSSP;
import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

import lib.page.core.BaseActivity2;
import lib.page.core.SharedPreferenceManager;
import lib.page.core.ad.AdPopcornInitializer;
import lib.page.core.connection.AdData;
import lib.page.core.util.CLog;

public class BannerAdPopcorn extends AbstractBanner {

    public String placementId;

    public BannerAdPopcorn(String unitId, AdData.KeysetModel keysetModel) {
        super(unitId, keysetModel);
    }

    private void initSdk() {
        // An invalid unit leaves sdkInitialized false, so attach2 reports "NOT init SDK".
        if (!idHandler.isValid(unitId)) return;
        if (!AdPopcornSSP.isInitialized(activity)) {
            // Initializes without a callback, so the flag below is set whether or not the SDK has
            // finished initializing.
            AdPopcornInitializer.initSdkNoCallback(activity, getConfigString("adpopcorn_app_key"));
        }
        sdkInitialized = true;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (bannerView != null && bannerView instanceof AdPopcornSSPBannerAd) {
            // The SDK-wide destroy runs only when the "adpopcorn_destroy" preference is true,
            // false by default; stopping this banner happens regardless.
            if (SharedPreferenceManager.getBoolean("adpopcorn_destroy", false)) {
                AdPopcornSSP.destroy();
            }
            ((AdPopcornSSPBannerAd) bannerView).stopAd();
        }
    }

    public final AdPopcornSSPBannerAd createBannerAd() {
        placementId = getConfigString("adpopcorn_banner_key");

        AdPopcornSSPBannerAd adPopcornSSPBanner = new AdPopcornSSPBannerAd(activity);
        adPopcornSSPBanner.setPlacementId(placementId);
        adPopcornSSPBanner.setAdSize(AdSize.BANNER_320x50);
        adPopcornSSPBanner.setRefreshTime(-1);
        adPopcornSSPBanner.setBannerAnimType(BannerAnimType.NONE);

        return adPopcornSSPBanner;

    }

    @Override
    public BannerAdPopcorn bindActivity(BaseActivity2 activity) {
        super.bindActivity(activity);
        initSdk();
        return this;
    }

    @Override
    public View attach2(ViewGroup container) {
        // The container is stored and the request logged before the SDK check, so a failed init
        // still produces a request event followed by a fail.
        super.attach2(container);
        if (!sdkInitialized) {
            onFail("NOT init SDK");
            return null;
        }

        CLog.i("AdPopcorn try to attach()!!");

        // An existing view is reused and only loaded again; callbacks are wired once, when the
        // view is created.
        if (bannerView == null) {
            AdPopcornSSPBannerAd adPopcornSSPBannerAd = createBannerAd();
            adPopcornSSPBannerAd.setBannerEventCallbackListener(new IBannerEventCallbackListener() {
                @Override
                public void OnBannerAdReceiveSuccess() {
                    onLoad2();
                }

                @Override
                public void OnBannerAdReceiveFailed(SSPErrorCode sspErrorCode) {
                    // Joins the SDK's error code and message into one text for the fail event.
                    String error = "ResultCode : " + sspErrorCode.getErrorCode() + ", ResultMsg : " + sspErrorCode.getErrorMessage();
                    onFail(error);
                }

                @Override
                public void OnBannerAdClicked() {
                    onClick2();
                }
            });
            attachCentered(container, adPopcornSSPBannerAd);
            bannerView = adPopcornSSPBannerAd;
        }

        ((AdPopcornSSPBannerAd) bannerView).loadAd();
        return bannerView;
    }


    @Override
    public String getNetworkName() {
        return "adpopcorn";
    }
}
