/*
 * Asks the user for the draw-over-other-apps permission and routes on the outcome. onCreate reads
 * the "request_code" extra; a positive code opens the system overlay-permission screen for this
 * package with that code, while zero, a missing extra or a negative code just finishes. On return,
 * code 10001 opens the pin activity if permission was granted, or clears the overlay settings and
 * opens the setting activity if not; code 10002 opens the main app mode either way. Both codes log
 * whether permission was granted, and every result finishes the activity.
 */
package lib.wordbit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import lib.page.core.BaseApplication2;
import lib.page.core.util.EventLogger;
import lib.wordbit.data.user.SettingDataManager;

public class DrawOverlayPermissionActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestOverlayPermission(getIntent().getIntExtra("request_code", 0));
    }

    public final void requestOverlayPermission(int retcode) {

        if (retcode > 0) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, retcode);
        } else {
            finish();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A positive code other than 10001 or 10002 only reaches finish().
        if (requestCode == 10001) {
            if (Settings.canDrawOverlays(BaseApplication2.getAppContext2())) {
                AppManager.instance.openPinActivity();
            } else {
                SettingDataManager.instance.setOverlayEnabled(false);
                SettingDataManager.instance.setOverlayTarget("");
                AppManager.instance.openSettingActivity(this, "");
            }

            if( Settings.canDrawOverlays(this)){
                EventLogger.sendEventLog("overlay_permission_allow");
            }else{
                EventLogger.sendEventLog("overlay_permission_disallow");
            }
        }


        else if (requestCode == 10002) {
            if ( Settings.canDrawOverlays(this)) {
                EventLogger.sendEventLog("overlay_permission_allow");
            } else {
                EventLogger.sendEventLog("overlay_permission_disallow");
            }
            AppManager.instance.openMainAppModeWithContext(this );
        }
        finish();
    }

}
