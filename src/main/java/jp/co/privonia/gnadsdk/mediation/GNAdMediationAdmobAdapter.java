/*
 * Bridges the banner custom-event contract onto an AdMob AdView, and registers itself as the
 * AdView's listener. loadBanner reads optional debug and test-device flags from the Bundle,
 * validates the unit list and the size, then builds the view and starts an asynchronous load. Both
 * validation failures and AdMob load failures reach the caller's listener as error code 1.
 * onPause, onResume and onDestroy act only after loadBanner has created the AdView, and onDestroy
 * also drops the listener.
 */
package jp.co.privonia.gnadsdk.mediation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import jp.co.privonia.gnadsdk.banner.GNAdSize;

/**
 * @brief AdMobのSDKを利用してAndroidアプリ内に広告を表示するためのメディエーションアダプタです。（GNAdCustomEventBannerを実装）<br>
 * <p>
 * 広告ユニットIDは、メディエーションパラメータの先頭の値を使用します。
 */
public class GNAdMediationAdmobAdapter extends AdListener implements GNAdCustomEventBanner {

    public AdView adView;
    public GNAdCustomEventBannerListener adListener;
    public boolean debugMode;
    public String admobTestDevice;

    @Override
    public void loadBanner(Context context, GNAdCustomEventBannerListener adListener, String ADGAdID, String adUnits, GNAdSize adSize, Bundle params) {

        if (params != null) {
            this.debugMode = params.getBoolean("DebugMode");
        }

        if (params != null) {
            this.admobTestDevice = params.getString("AdmobTestDevice");
        }

        this.adListener = adListener;

        // A null or empty unit list fails before any AdView is created, so the lifecycle methods
        // stay no-ops.
        if (adUnits == null || adUnits.length() == 0) {
            Log.e("GNAdSDK", "[GNAdMediationAdmobAdapter] requestBannerAd : " + ADGAdID + " Mediation Parameter AppId is empty.");

            adListener.onAdFailedToLoad(1);
            return;
        }

        // Only the first comma-separated entry is used: "unitA,unitB" gives "unitA", while ","
        // splits into an empty array and leaves the ID as "".
        String adUnitId = "";
        String[] info = adUnits.split(",");
        if (info.length > 0) {
            adUnitId = info[0];
        }
        // 幅は0以上か-1、高さは0以上か-2のみ有効
        if ((adSize.width >= 0 || adSize.width == -1)
                && (adSize.height >= 0 || adSize.height == -2)) {
            // できる

        } else {
            Log.e("GNAdSDK", "[GNAdMediationAdmobAdapter] requestBannerAd : " + ADGAdID + " Invalid GNAdSize:" + adSize.width + "x" + adSize.height);

            adListener.onAdFailedToLoad(1);
            return;
        }

        // Width -1 and height -2 pass the check unchanged; in AdMob's AdSize these are the
        // full-width and auto-height values.
        AdSize size = new AdSize(adSize.width, adSize.height);

        // インスタンス生成
        if (debugMode) {
            Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] requestBannerAd : " + ADGAdID + " AdSize=" + size.toString() + " adUnitID=" + adUnitId + " start.");
        }
        adView = new AdView(context.getApplicationContext());
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(size);

        // コールバックを設定
        adView.setAdListener(this);

        // 広告リクエストの発行
        AdRequest adRequest;
        // With a test device configured, the request registers a fixed device ID together with the
        // configured one; otherwise a plain request is built.
        if (this.admobTestDevice != null) {
            String CONST = "B3EEABB8EE11C2BE770B684D95219ECB";
            // テストデバイス設定
            adRequest = new AdRequest.Builder().addTestDevice(CONST).addTestDevice(this.admobTestDevice).build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        // The load is asynchronous, and a failure arrives later through onAdFailedToLoad below.
        adView.loadAd(adRequest);

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            // Clearing both fields makes a second onDestroy a no-op and keeps a late AdMob failure
            // from reaching the caller.
            adView = null;
            adListener = null;
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // AdMob's error detail is dropped and reported as code 1, the same code the validation
        // failures use.
        if (adListener != null) {
            adListener.onAdFailedToLoad(1);
        }
    }

}
