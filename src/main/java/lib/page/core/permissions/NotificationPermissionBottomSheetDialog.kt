/*
 * Shows a bottom sheet that asks the user to allow notifications, themed for the host app by
 * matching substrings of its package name, and reports the outcome to a
 * PermissionDialog.DialogListener. onCreateView styles the sheet, then picks how the done button
 * works: if the system wants a rationale, it opens the app's notification settings through an
 * activity-result launcher; otherwise it requests POST_NOTIFICATIONS through TedPermission. The
 * TedPermission callbacks call the listener and then dismiss, and onDismiss checks the real
 * permission state and calls the listener again. As a result, the listener hears from both places
 * in that flow.
 */
package lib.page.core.permissions

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission

import lib.page.core.R
import lib.page.core.databinding.BottomSheetNotiPermissionBinding
import lib.page.core.util.BaseCoreBottomSheetDialog
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.page.core.util.EventLogger.sendEventLog

@StabilityInferred(parameters = 0)
class NotificationPermissionBottomSheetDialog: BaseCoreBottomSheetDialog() {
    /**
     * Backing field filled in onCreateView; the binding getter throws a NullPointerException if it
     * is read before that.
     */
    var _binding: BottomSheetNotiPermissionBinding? = null
    val binding: BottomSheetNotiPermissionBinding get() = _binding!!
    /**
     * Set only by newInstance and not stored in arguments, so a fragment that the system recreates
     * has it null and every listener call is skipped.
     */
    var listener: PermissionDialog.DialogListener? = null
    companion object {
        private const val REQ_ONLY_OVERLAY = "reqOnlyOverlay"
        private const val AUTO_START = "autoStart"

        /**
         * The arguments bundle stays empty; the listener is assigned directly on the new instance.
         */
        fun newInstance(listener: PermissionDialog.DialogListener?): NotificationPermissionBottomSheetDialog {
            val args = Bundle()
            val fragment = NotificationPermissionBottomSheetDialog()
            fragment.listener = listener
            fragment.arguments = args
            return fragment
        }
    }


    var onDismiss: (() -> Unit)? = null

    /**
     * Maps a String input to a String result, but createIntent never reads the input.
     */
    val someActivityResultContract = object : ActivityResultContract<String, String>() {

        override fun createIntent(context: Context, input: String): Intent {
            // Opens the app's notification settings, or its details page before Android O.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The package is passed as an extra, so the settings screen opens on this app's
                // notification page.
                Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            } else {
                Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.parse("package:" + activity?.packageName))
            }
        }

        // The result code is ignored; if the intent or its extra is null, toString returns the
        // text "null" rather than null.
        override fun parseResult(resultCode: Int, intent: Intent?): String {
            // Extract the data from the returned intent.
            return intent?.getStringExtra("result_key").toString()
        }
    }



    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * which registerForActivityResult requires; the callback only logs.
     */
    val someActivityResultLauncher = registerForActivityResult(someActivityResultContract) { _ ->
        CLog.d("GHLEE_0418", "someActivityResultLauncher ")

    }

    /**
     * Only logs; permission results are handled by TedPermission and onDismiss instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        CLog.e("GHLEE_0418", "onActivityResult")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        _binding = BottomSheetNotiPermissionBinding.inflate(inflater, container, false)

        // requireActivity throws if the fragment is detached; the catch then skips all theming and
        // leaves the layout's default title and button background.
        try{
            val packageName = requireActivity().packageName

            CLog.d("JDI_LOG", "package :${packageName}")
            var imageRes: Int
            // Branches are tested in order and the first match wins, so a package containing both
            // "wordbit" and "quickquran" gets the wordbit theme; unmatched packages fall back to
            // the wordbit background.
            if(packageName.contains("wordbit")){
                imageRes = R.drawable.bg_permission_btn_theme_wordbit
            }else if(packageName.contains("bitbible") || packageName.contains("dydbook") || packageName.contains("quicktanakh")) {
                imageRes = R.drawable.bg_permission_btn_theme_bible
            }else if(packageName.contains("quickquran")) {
                binding.textTitle.setText(getString(R.string.txt_mo_noti_permission_title))
                imageRes = R.drawable.bg_permission_btn_theme_bible
            }else if(packageName.contains("feelbit")) {
                binding.textTitle.setText(getString(R.string.txt_common_noti_title))
                binding.textTitle.setTextColor(Color.parseColor("#8c87fb"))
                imageRes = R.drawable.bg_permission_btn_theme_yessi
            }else if(packageName.contains("wellbit")) {
                binding.textTitle.setText(getString(R.string.txt_common_noti_title))
                binding.textTitle.setTextColor(Color.parseColor("#27cbd7"))
                imageRes = R.drawable.bg_permission_btn_theme_wellbit
            }else if(packageName.contains("tmtm") || packageName.contains("tesbit") || packageName.contains("examebit")) {

                // Checked only inside the tmtm/tesbit/examebit branch; for example, a package
                // containing "tesbit" and "readkr" gets the no_tmtm title.
                if(packageName.contains("readkr") || packageName.contains("mysterykr")) {
                    binding.textTitle.setText(getString(R.string.tmtm_noti_permission_title_no_tmtm))
                }else{
                    binding.textTitle.setText(getString( R.string.tmtm_noti_permission_title))
                }
                binding.textTitle.setTextColor(Color.parseColor("#1789fd"))
                imageRes = R.drawable.bg_permission_btn_theme_tmtm
            }else if(packageName.contains("joymemory")) {
                imageRes = R.drawable.bg_permission_btn_theme_hanja
            }else if(packageName.contains("dayword")) {
                binding.textTitle.setTextColor(Color.parseColor("#4C3A32"))
                imageRes = R.drawable.bg_permission_btn_theme_dayword
            }else{
                imageRes = R.drawable.bg_permission_btn_theme_wordbit
            }

            binding.btnDone.setBackgroundResource(imageRes)

        }catch (e: Exception){
            e.printStackTrace()
        }

        CLog.e("GHLEE_0418", "onCreateView")
        val view: View = binding.root
        // A tap anywhere on fieldAll runs the same handler as the done button.
        binding.fieldAll.onThrottleClick {
            binding.btnDone.callOnClick()
        }
        // The button's behaviour is fixed once, at view creation. Rationale is reported as true
        // only after an earlier denial, so that case goes to system settings instead of a prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            binding.btnDone.onThrottleClick {
                sendEventLog("click_permission_noti_ok_btn")
                // The launcher result only logs, and dismiss runs immediately, so the listener
                // call for this path comes from onDismiss.
                someActivityResultLauncher.launch("input_data")
                dismiss()
            }
        } else {
            sendEventLog("permission_noti_first_call")
            binding.btnDone.onThrottleClick {
                sendEventLog("click_permission_noti_ok_btn")
                // Each callback informs the listener and then dismisses, which runs onDismiss and
                // informs the listener a second time.
                TedPermission.create()
                    .setPermissions(Manifest.permission.POST_NOTIFICATIONS)
                    .setPermissionListener(object : PermissionListener {
                        override fun onPermissionDenied(deniedPermissions: List<String?>) {
                            sendEventLog("permission_noti_denied")
                            listener?.onDenied()
                            dismiss()
                        }

                        override fun onPermissionGranted() {
                            sendEventLog("permission_noti_granted")
                            listener?.onGranted()
                            dismiss()
                        }
                    })
                    .check()
            }
        }
        sendEventLog("noti_permission_create")

        return view
    }

    /**
     * Runs on every dismissal and derives the result from checkSelfPermission rather than from the
     * path taken. This covers dismissals by swipe or after returning from settings.
     */
    override fun onDismiss(dialog: DialogInterface) {
        CLog.d("GHLEE_0418", "onDismiss")
        sendEventLog("noti_permission_dismiss")
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            this.listener?.onDenied()
        } else {
            listener?.onGranted()
        }
        super.onDismiss(dialog)
    }
    override fun onStart() {
        super.onStart()

        // 바텀시트 컨테이너 배경 제거
        dialog?.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )?.apply {
            background = null
            setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
