/*
 * A plain Dialog subclass of PermissionDialog that asks for notification permission. Its message
 * colors the first occurrence of a highlighted phrase. onCreate builds the view and wires the OK
 * button only when currentActivity() is non-null. When a rationale is due, the button opens system
 * settings and reports nothing; otherwise it prompts through TedPermission and reports to
 * dialogListener(). Cancelling reports a denial.
 */
package lib.page.core.permissions

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission

import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.databinding.DialogNotiPermissionBinding
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.page.core.util.EventLogger.sendEventLog

@StabilityInferred(parameters = 0)
class NotificationPermissionDialog() : PermissionDialog() {
    lateinit var binding: DialogNotiPermissionBinding
    /**
     * super.cancel runs first; dismiss does not go through cancel, so closing via the OK button
     * does not reach this denial.
     */
    override fun cancel() {
        super.cancel()
        CLog.d("JHCHOI_NOTI", "CANCEL!!!")
        if (dialogListener() != null) {
            dialogListener()!!.onDenied()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent because the dialog's window becomes the root when setContentView
        // is called.
        binding = DialogNotiPermissionBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        // Makes the window transparent, so only the layout's own background is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val mainColor = ContextCompat.getColor(context, R.color.permission_theme_color)
        val txt = context.getString(R.string.noti_permission_ment)
        val coloredTxt = context.getString(R.string.noti_permission_ment_point)
        val titleSpan = SpannableString(txt)
        // Only the first occurrence is colored. For example, with txt "Allow alerts to never miss"
        // and point "never miss", start is 16 and the span covers 16 to 26. If the phrase is
        // missing, start is -1 and the text stays plain.
        val start = txt.indexOf(coloredTxt)
        if (start >= 0) {
            titleSpan.setSpan(ForegroundColorSpan(mainColor), start, start + coloredTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.titleField.text = titleSpan

        sendEventLog("create_permission_noti_dialog")
        // The description is hidden for packages containing "net.dayword" or "com.joymemory".
        val packageName = BaseApplication2.getAppContext2().packageName
        if (packageName != null && (packageName.contains("net.dayword") || packageName.contains("com.joymemory"))){
            binding.descPermission.visibility = View.GONE
        }
        // With no current activity the OK button gets no click handler at all.
        val activity = currentActivity()
        if (activity != null) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                binding.okBtn.onThrottleClick {
                    sendEventLog("click_permission_noti_ok_btn")
                    try{
                        sendEventLog("permission_noti_rejected_call")
                        // Any exception from the settings launch falls back to the app details
                        // page. If that launch also throws, the exception is not caught.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                            context.startActivity(intent)
                        }else{
                            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                .setData(Uri.parse("package:" + activity.packageName))
                            context.startActivity(intent)
                        }
                    }catch (e:Exception){
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            .setData(Uri.parse("package:" + activity.packageName))
                        context.startActivity(intent)
                    }
                    // This path dismisses without calling dialogListener().
                    dismiss()
                }
            } else {
                sendEventLog("permission_noti_first_call")
                binding.okBtn.onThrottleClick {
                    sendEventLog("click_permission_noti_ok_btn")
                    // check() starts the request asynchronously, and dismiss runs right after it.
                    // The listener is still called later from these callbacks.
                    TedPermission.create()
                        .setPermissions(Manifest.permission.POST_NOTIFICATIONS)
                        .setPermissionListener(object : PermissionListener {
                            override fun onPermissionDenied(deniedPermissions: List<String?>) {
                                sendEventLog("permission_noti_denied")
                                dialogListener()?.onDenied()
                            }
    
                            override fun onPermissionGranted() {
                                sendEventLog("permission_noti_granted")
                                dialogListener()?.onGranted()
                            }
                        })
                        .check()
                    dismiss()
                }
            }
        }
    }
}
