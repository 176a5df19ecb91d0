/*
 * Bottom sheet that asks for fine and coarse location through the TedPermission library.
 * onCreateView binds the layout to the view lifecycle, logs the show event, makes the sheet
 * non-cancelable and wires the OK button. OK records a one-time flag and then starts the
 * permission check. Both outcomes dismiss the sheet, but only a grant reports "grant" to
 * dismissListener.
 */
package lib.page.core.permissions

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission

import kotlinx.coroutines.Job

import lib.page.core.SharedPreferenceManager
import lib.page.core.databinding.DialogLocationBottomSheetPermissionBinding
import lib.page.core.util.BaseCoreBottomSheetDialog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick

class LocationBottomSheetDialog : BaseCoreBottomSheetDialog() {
    var dismissListener: ((status: String) -> Unit)? = null

    var _binding: DialogLocationBottomSheetPermissionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws outside that window.
     */
    val binding get() = _binding!!

    var mainAccessJob: Job? = null


    companion object {
        private const val PICK_LOCATION = "LOCATION"
    }

    private fun requestLocation() {
        TedPermission.create().setPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        ).setPermissionListener(object : PermissionListener {
            // A denial dismisses without invoking dismissListener, so the caller gets no status at
            // all.
            override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                EventLogger.sendEventLog("permission_noti_denied")
                this@LocationBottomSheetDialog.dismiss()
            }

            override fun onPermissionGranted() {
                EventLogger.sendEventLog("permission_noti_granted")
                dismissListener?.invoke("grant")
                this@LocationBottomSheetDialog.dismiss()
            }
        }).check()
    }

    private fun setClickListener() {
        binding.btnOk.onThrottleClick {
            EventLogger.sendEventLog("click_location_permission_ok")
            // The flag is written before the request, so it ends up set whether the user grants or
            // denies.
            SharedPreferenceManager.putBoolean2(Utils.CONST_ONETIME_LOCATION_REQUEST_DONE, true)
            requestLocation()
        }
    }

    fun addDismissListener(listener: ((status: String) -> Unit)) {
        // Replaces any earlier listener, since only one is held.
        dismissListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding =
            DialogLocationBottomSheetPermissionBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = viewLifecycleOwner
            }
        EventLogger.sendEventLog("show_location_permission")
        // Back presses and outside taps cannot close the sheet, so it closes only through the
        // permission callbacks.
        isCancelable = false
        setClickListener()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Null-safe, so nothing happens if no job was ever assigned.
        mainAccessJob?.cancel()
        // Reading binding after this throws until onCreateView runs again.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Make the bottom sheet container background transparent
        dialog?.run {
            findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                it.background = null
                it.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
