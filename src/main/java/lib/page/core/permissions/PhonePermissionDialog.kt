package lib.page.core.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import lib.page.core.R

/**
 * Asks for the phone-state permission and the battery-optimisation exemption, one row each.
 * The listener hears onAccepted once both are held; closing the dialog before that is onRejected.
 */
class PhonePermissionDialog(
    private val act: Activity,
    listener: DialogListener
) : PermissionDialog(act, listener) {

    private var phoneRow: TextView? = null
    private var batteryRow: TextView? = null
    private var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_phone_permission)
        phoneRow = findViewById(R.id.btn_phone_permission)
        batteryRow = findViewById(R.id.btn_battery_permission)
        phoneRow?.setOnClickListener {
            ActivityCompat.requestPermissions(act, arrayOf(Manifest.permission.READ_PHONE_STATE), REQUEST_CODE)
        }
        batteryRow?.setOnClickListener { requestBatteryExemption() }
        findViewById<View>(R.id.btn_permission_close)?.setOnClickListener { cancel() }
        setOnCancelListener { reject() }
        refreshState(false)
    }

    private fun hasPhoneState(): Boolean =
        ContextCompat.checkSelfPermission(act, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

    private fun hasBatteryExemption(): Boolean =
        (act.getSystemService(Activity.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(act.packageName)

    @SuppressLint("BatteryLife")
    private fun requestBatteryExemption() {
        try {
            act.startActivity(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + act.packageName))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reject() {
        if (answered) return
        answered = true
        dialogListener()?.onRejected()
    }

    /**
     * Marks the rows already granted; when both are, the dialog closes with onAccepted.
     * [fromResume] is true when the activity comes back from a settings page or system prompt.
     */
    fun refreshState(fromResume: Boolean) {
        val phone = hasPhoneState()
        val battery = hasBatteryExemption()
        phoneRow?.isEnabled = !phone
        batteryRow?.isEnabled = !battery
        if (phone && battery && !answered) {
            answered = true
            dialogListener()?.onAccepted()
            if (isShowing) dismiss()
        }
    }

    companion object {
        const val REQUEST_CODE = 3101
    }
}
