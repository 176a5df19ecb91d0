/*
 * Shows a full-window Compose permission guide and logs an event on display and on each exit. The
 * "force" extra makes the screen fullscreen and disables the back button. Dismissing stores true
 * under CommonPermissionBottomSheetDialog's preference key and finishes with RESULT_OK.
 */
package lib.page.core.onboarding

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent

import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.permissions.CommonPermissionBottomSheetDialog
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class OverlayGuideActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.sendEventLog("onboarding_overlayguide_2_show")
        CLog.e("JDI_HH", "onCreate()")
        window.setLayout(MATCH_PARENT, MATCH_PARENT)
        val force = intent.getBooleanExtra("force", false)
        setContent {

            PermissionGuideScreen(
                fullscreen = force,
                onOpenSettings = {
                    EventLogger.sendEventLog("onboarding_overlayguide_2_prev")
                    finish()
                },
                onDismiss = {
                    EventLogger.sendEventLog("onboarding_overlayguide_2_close")
                    SharedPreferenceManager.putBoolean2(CommonPermissionBottomSheetDialog.prefKey(), true)
                    setResult(RESULT_OK)
                    finish()
                }
            )
        }
        window.setLayout(MATCH_PARENT, MATCH_PARENT)
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With force set, the press is consumed. Otherwise the callback disables
                    // itself before re-dispatching, so default back handling runs instead of this
                    // callback again.
                    if (!intent.getBooleanExtra("force", false)) {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
