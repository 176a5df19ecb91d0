/*
 * A deprecated logger that applies the base class's priority loading and then lets a manifest
 * meta-data entry under the reward-video key override it. The recognized names map to the
 * android.util.Log levels. NONE sets Integer.MAX_VALUE, which is above every level, so nothing is
 * printed. An unrecognized string leaves the inherited priority as it is.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import jp.co.privonia.gnadsdk.common.GNAdLogger;

/**
 * @brief ログの表示を制御します。
 * <p>
 * 指定したContextに紐づくAndroidManifest.xmlに記載されたMetaDataの情報(jp.co.privonia.gnadsdk.rewardvideo.gnslogger.priority)をもとに
 * ログの表示レベルを設定します。（NONEを設定すると何も表示しません）<br>
 *
 */
@Deprecated
public class GNSLogger extends GNAdLogger {
    /**
     * @param context コンテキスト
     * @see GNAdLogger
     */
    @Override
    public void loadPriority(Context context) {
        // The base loading runs first, so the entry read below takes precedence when it is
        // present.
        super.loadPriority(context);

        if (context != null) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Nothing changes when the app has no meta-data or lacks this key.
                if (ai.metaData != null && ai.metaData.get("jp.co.privonia.gnadsdk.rewardvideo.gnslogger.priority") != null) {
                    String priority = ai.metaData.getString("jp.co.privonia.gnadsdk.rewardvideo.gnslogger.priority");
                    if (priority.equals("VERBOSE")) {
                        setPriority(Log.VERBOSE);
                    } else if (priority.equals("DEBUG")) {
                        setPriority(Log.DEBUG);
                    } else if (priority.equals("INFO")) {
                        setPriority(Log.INFO);
                    } else if (priority.equals("WARN")) {
                        setPriority(Log.WARN);
                    } else if (priority.equals("ERROR")) {
                        setPriority(Log.ERROR);
                    } else if (priority.equals("NONE")) {
                        setPriority(Integer.MAX_VALUE);
                    }
                    // This runs for any present value, including unrecognized ones, and reports
                    // the priority actually in effect.
                    debug("GNAdSDK", "jp.co.privonia.gnadsdk.rewardvideo.gnslogger.priority" + '=' + getPriority());
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package only prints the stack trace and keeps the base priority.
                e.printStackTrace();
            }
        }
    }
}
