/*
 * Shows a bottom sheet with an allow button and a close button. Allow sets the overlay request
 * key, tries to open the draw-over-apps settings page for this package, and then dismisses. Close
 * only dismisses. In both cases the action given to setOnDismiss runs after the sheet's own
 * dismissal handling.
 */
package lib.page.core.permissions

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreBottomSheetDialog

/**
 * Sheet that sends the user to the system's draw-over-apps page. The overlay request key is set
 * before leaving, so the host's next resume logs whether access was given.
 */
class OverlayPermissionBottomSheetDialog : BaseCoreBottomSheetDialog() {

    /**
     * Null means dismissal runs no extra action. A later call to setOnDismiss replaces the earlier
     * action.
     */
    private var onDismiss: (() -> Unit)? = null

    fun setOnDismiss(action: () -> Unit) {
        onDismiss = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_overlay_permission, container, false)
        view.findViewById<View>(R.id.btn_overlay_allow).setOnClickListener {
            // The key is written before the settings page is opened. It is therefore already set
            // when the host resumes, even if starting the page throws.
            SharedPreferenceManager.putBoolean2(CommonPermissionBottomSheetDialog.getOverlayRequestKey(), true)
            try {
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + requireContext().packageName)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Allowing state loss lets the sheet close even when the activity has begun saving
            // state as the settings page comes forward.
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.btn_overlay_close).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    companion object {
        @JvmStatic
        fun newInstance(): OverlayPermissionBottomSheetDialog = OverlayPermissionBottomSheetDialog()
    }
}
