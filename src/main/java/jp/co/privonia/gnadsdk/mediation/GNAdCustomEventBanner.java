package jp.co.privonia.gnadsdk.mediation;

import android.content.Context;
import android.os.Bundle;

import jp.co.privonia.gnadsdk.banner.GNAdSize;

/**
 * バナー広告のメディエーション用カスタムイベントのインターフェースです。
 */
public interface GNAdCustomEventBanner {
    /**
     * loadBanner<br>
     * <p>バナー広告を読み込みます。
     */
    public abstract void loadBanner(final Context context, final GNAdCustomEventBannerListener adListener, final String param, final String classname, final GNAdSize adSize, final Bundle params);

    /**
     * onDestroy<br>
     *
     * <p>広告を破棄します。
     */
    public abstract void onDestroy();

    /**
     * onPause<br>
     *
     * <p>広告を一時停止します。
     */
    public abstract void onPause();

    /**
     * onResume<br>
     *
     * <p>広告を再開します。
     */
    public abstract void onResume();
}
