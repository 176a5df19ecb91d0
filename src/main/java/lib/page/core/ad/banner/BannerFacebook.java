/*
 * Drives an Audience Network banner through the base class. bindActivity initializes the SDK when
 * the unit id is valid, and attach2 creates a 50-high AdView the first time, centers it in the
 * container, and loads it with a listener that maps error, load, click and impression to onFail,
 * onLoad2, onClick2 and onImpression2. Release destroys the AdView.
 */
package lib.page.core.ad.banner;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import lib.page.core.BaseActivity2;
import lib.page.core.R;
import lib.page.core.ad.nativead.AudienceNetworkInitializeHelper;
import lib.page.core.connection.AdData;
import lib.page.core.util.CLog;

public class  BannerFacebook extends AbstractBanner {

    public String placementId;

    public BannerFacebook(String unitId, AdData.KeysetModel keysetModel) {
        super(unitId, keysetModel);
    }

    private void initSdk() {
        // An invalid unit leaves sdkInitialized false, so attach2 reports "NOT init SDK".
        if (!idHandler.isValid(unitId)) return;
        AudienceNetworkInitializeHelper.initialize(activity.getBaseContext());
        sdkInitialized = true;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (bannerView instanceof AdView) {
            ((AdView) bannerView).destroy();
        }
    }

    public final AdView createAdView() {
        AdView adView = null;
        placementId = getConfigString("facebook_banner_key");
        adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
        // Tags the view with the network name under adview_type_tag.
        adView.setTag(R.id.adview_type_tag, "facebook");
        return adView;
    }

    @Override
    public BannerFacebook bindActivity(BaseActivity2 activity) {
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

        CLog.i("BannerFacebook try to attach()!!");
        // insert into main view  
        AdView adView;
        if (bannerView == null) {
            adView = createAdView();
            attachCentered(container, adView);
        } else {
            // A reused view is the one this class stored on an earlier attach2, so the cast
            // matches.
            adView = (AdView) bannerView;
        }

        // Each attach2 builds a fresh listener and load config, even for a reused view.
        AdView.AdViewLoadConfig loadConfig = adView.buildLoadAdConfig()
                .withAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        onFail(adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        onLoad2();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        onClick2();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        onImpression2();
                    }
                }).build();
        adView.loadAd(loadConfig);

        bannerView = adView;
        return bannerView;
    }

    @Override
    public String getNetworkName() {
        return "facebook";
    }
}
