/*
 * A non-cancelable dialog walks the user through up to four device settings (showing on the lock
 * screen, autostart, app launch and ignoring battery optimization), then records that lock screen
 * permission was granted. The selected state of a check image tracks each step: setListener starts
 * all four selected, then clears only those that apply to the status passed to newInstance and to
 * the current battery optimization state, and shows their rows. Taps on the OK button or a row
 * open the first unfinished step's settings screen through startClickEvent. On each return,
 * onResume re-checks battery optimization and calls checkFinish, which dismisses the dialog once
 * all four are selected.
 */
package lib.wordbit.popup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication2
import lib.page.core.ExtraPermissionActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.AutoStartPermissionHelper
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.DialogLockscreenPermissionBinding

class DialogLockScreenPermission : DialogFragment() {
    lateinit var binding: DialogLockscreenPermissionBinding

    private var mListener: Popup.Listener1Button? = null
    /**
     * Holds an ordinal of Utils.LockPermissionStatus, read from the "status" argument in
     * onCreateView and compared against the Xiaomi and Huawei ordinals.
     */
    private var mStatus: Int = Utils.LockPermissionStatus.STATUS_TUTORIAL.ordinal
    /**
     * Set by showBatteryPopup and never reset, so from then on onResume re-checks battery
     * optimization instead of only calling checkFinish.
     */
    var hasBatteryClicked = false
    /**
     * Time of the last click accepted by startClickEvent, in milliseconds.
     */
    var mLastClickTime: Long = 0

    companion object {
        /**
         * Puts the status in the fragment arguments rather than a field, so it can still be read
         * when the system recreates the fragment.
         */
        fun newInstance(mStatus: Int):DialogLockScreenPermission {
            val args = Bundle()
            args.putInt("status", mStatus)
            val fragment = DialogLockScreenPermission()
            fragment.arguments = args
            return fragment
        }
    }

    private fun applyTheme() {
        ThemeManager.applyDefaultStyle(binding.buttonOk)
    }

    /**
     * Persists the granted flag, notifies the listener and dismisses, but only when all four
     * checks are selected; otherwise it does nothing.
     */
    private fun checkFinish() {
        if (binding.imgSettingCheck.isSelected && binding.imgAutostartCheck.isSelected && binding.imgLockscreenShowCheck.isSelected && binding.imgAppLaunchCheck.isSelected) {
            SharedPreferenceManager.putBoolean2("lockscreen_permission_granted", true)
            mListener?.onClick()
            dismiss()
            EventLogger.sendEventLog("LockscreenPermission_Finish_Graceful")
        }
    }

    private fun setListener() {
        val powerManager = activity?.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Handles one step per press in a fixed order (lock screen, autostart, app launch,
        // battery), and only tries to finish when none is left.
        binding.buttonOk.onThrottleClick {
            if (!binding.imgLockscreenShowCheck.isSelected) {
                startClickEvent { showLockscreenPermission() }
            } else if (!binding.imgAutostartCheck.isSelected) {
                startClickEvent { showAutoStart() }
            } else if (!binding.imgAppLaunchCheck.isSelected) {
                startClickEvent { showAppLaunch() }
            } else if (!binding.imgSettingCheck.isSelected) {
                startClickEvent { showBatteryPopup() }
            } else {
                checkFinish()
            }
        }

        // Starting every step as done means steps that don't apply to this device never block
        // checkFinish; the blocks below clear only the relevant ones.
        binding.imgLockscreenShowCheck.isSelected = true
        binding.imgAutostartCheck.isSelected = true
        binding.imgAppLaunchCheck.isSelected = true
        binding.imgSettingCheck.isSelected = true

        // With the helper available, the Xiaomi status adds the autostart row and the Huawei
        // status adds the app launch row; without it both steps stay selected.
        val isAvailable = AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(requireActivity())
        if (isAvailable) {
            if (mStatus == Utils.LockPermissionStatus.STATUS_XIAOMI_OS.ordinal) {
                binding.fieldAutostart.visibility = View.VISIBLE
                binding.imgAutostartCheck.isSelected = false
            } else if (mStatus == Utils.LockPermissionStatus.STATUS_HUAWEI_OS.ordinal) {
                binding.fieldAppLaunch.visibility = View.VISIBLE
                binding.imgAppLaunchCheck.isSelected = false
            }
        } else {
            if (mStatus == Utils.LockPermissionStatus.STATUS_XIAOMI_OS.ordinal) {
                binding.imgAutostartCheck.isSelected = true
            } else if (mStatus == Utils.LockPermissionStatus.STATUS_HUAWEI_OS.ordinal) {
                binding.imgAppLaunchCheck.isSelected = true
            }
        }
        // The battery row is shown for every status while the app is not yet exempt from battery
        // optimizations.
        if (!powerManager.isIgnoringBatteryOptimizations(BaseApplication2.getAppContext2().packageName)) {
            binding.fieldBgSetting.visibility = View.VISIBLE
            binding.imgSettingCheck.isSelected = false
        } else {
            binding.imgSettingCheck.isSelected = true
        }
        // Only the Xiaomi status needs the lock screen step; the Huawei status and all others
        // leave it selected.
        if (mStatus == Utils.LockPermissionStatus.STATUS_XIAOMI_OS.ordinal) {
            binding.fieldShowLockscreen.visibility = View.VISIBLE
            binding.imgLockscreenShowCheck.isSelected = false
        } else if (mStatus == Utils.LockPermissionStatus.STATUS_HUAWEI_OS.ordinal) {
            binding.imgLockscreenShowCheck.isSelected = true
        } else {
            binding.imgLockscreenShowCheck.isSelected = true
        }

        binding.fieldShowLockscreen.onThrottleClick {
            startClickEvent { showLockscreenPermission() }
        }

        binding.fieldAutostart.onThrottleClick {
            if (isAvailable) {
                startClickEvent { showAutoStart() }
            }
        }

        binding.fieldAppLaunch.onThrottleClick {
            if (isAvailable) {
                startClickEvent { showAppLaunch() }
            }
        }

        binding.fieldBgSetting.onThrottleClick {
            startClickEvent { showBatteryPopup() }
        }
    }

    /**
     * The finally block marks the step done whether the helper returns true, false or throws, so
     * one attempt is enough; the explanation screen is only started when the helper returns true.
     */
    private fun showAppLaunch() {
        EventLogger.sendEventLog("LockscreenPermission_showAppLaunch")
        try {
            if (AutoStartPermissionHelper.getInstance().getAutoStartPermission(requireContext())) {
                startImageDescriptionActivity("app_launch")
                binding.imgAppLaunchCheck.isSelected = true
            } else {
                binding.imgAppLaunchCheck.isSelected = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            binding.imgAppLaunchCheck.isSelected = true
        }
    }

    /**
     * Same flow as showAppLaunch: the autostart check ends up selected on every path, and the
     * explanation screen follows only a true result.
     */
    private fun showAutoStart() {
        EventLogger.sendEventLog("LockscreenPermission_showAutoStart")
        try {
            if (AutoStartPermissionHelper.getInstance().getAutoStartPermission(requireContext())) {
                startImageDescriptionActivity("autostart")
                binding.imgAutostartCheck.isSelected = true
            } else {
                binding.imgAutostartCheck.isSelected = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            binding.imgAutostartCheck.isSelected = true
        }
    }

    /**
     * Returns true only when it launched the system request to ignore battery optimizations; if
     * the app is already exempt or anything throws, it marks the step done and returns false.
     */
    private fun showBatteryPopup(): Boolean{
        hasBatteryClicked = true
        try {
            val powerManager = activity?.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!powerManager.isIgnoringBatteryOptimizations(BaseApplication2.getAppContext2().packageName)) {
                EventLogger.sendEventLog("LockscreenPermission_showBatteryPopup")
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                // The request targets this app through a "package:" URI built from the
                // application's package name.
                intent.data = Uri.parse("package:" + BaseApplication2.getAppContext2().packageName)
                activity?.startActivity(intent)
                return true
            } else {
                binding.imgSettingCheck.isSelected = true
            }
        } catch (e: Exception) {
            binding.imgSettingCheck.isSelected = true
        }
        return false
    }

    /**
     * Opens the Xiaomi permission screen and schedules the explanation screen; the finally block
     * marks the step done even when either call throws.
     */
    private fun showLockscreenPermission() {
        try {
            EventLogger.sendEventLog("LockscreenPermission_showLockscreenPermission")
            Utils.goToXiaomiPermissions(requireContext())
            startImageDescriptionActivity("show_lockscreen")
            binding.imgLockscreenShowCheck.isSelected = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            binding.imgLockscreenShowCheck.isSelected = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_lockscreen_permission, null, false)
        // Back press and outside taps cannot close the dialog, so checkFinish is the only path to
        // dismissal.
        isCancelable = false
        // Falls back to STATUS_TUTORIAL when there are no arguments, so neither the Xiaomi nor the
        // Huawei branches run.
        mStatus = arguments?.getInt("status", Utils.LockPermissionStatus.STATUS_TUTORIAL.ordinal) ?: Utils.LockPermissionStatus.STATUS_TUTORIAL.ordinal
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs after each return from a settings screen. Once the battery step was tried and the
        // app is still not exempt, it waits a second and asks again, so the request keeps
        // reappearing until granted.
        lifecycleScope.launch {
            if (!hasBatteryClicked){
                checkFinish()
            }else{
                val powerManager = activity?.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (powerManager.isIgnoringBatteryOptimizations(BaseApplication2.getAppContext2().packageName)) {
                    binding.imgSettingCheck.isSelected = true
                    checkFinish()
                }else{
                    // wait a second before asking for the battery setting again
                    withContext(Dispatchers.IO) {
                        delay(1000)
                    }
                    // When the request was launched, finishing waits for the next onResume.
                    if (showBatteryPopup()) return@launch
                    checkFinish()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventLogger.sendEventLog("LockscreenPermission_Start")
        // The description text is formatted with the app's short name.
        binding.txtDescription.text = getString(R.string.txt_permission_require_desc, getString(R.string.app_short_name))
        setListener()
    }

    fun attachListener(listener: Popup.Listener1Button) {
        mListener = listener
    }

    /**
     * Drops any call within 500 ms of the last accepted one: after a call at 1000, a call at 1400
     * is ignored and one at 1600 runs. This applies on top of onThrottleClick and is shared across
     * all rows.
     */
    fun startClickEvent(listener: () -> Unit) {
        if (System.currentTimeMillis() - mLastClickTime > 500) {
            mLastClickTime = System.currentTimeMillis()
            listener.invoke()
        }
    }

    /**
     * Does nothing on API 26. Otherwise it starts ExtraPermissionActivity 200 ms later with the
     * device status and step type, skipping it silently when the fragment has no activity or the
     * start throws.
     */
    fun startImageDescriptionActivity(typeString: String) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return
        }

        Handler(Looper.getMainLooper()).postDelayed({
            try {
                activity?.let {
                    val intent = Intent(it, ExtraPermissionActivity::class.java)
                    intent.putExtra("device", mStatus)
                    intent.putExtra("type", typeString)
                    it.startActivity(intent)
                }
            } catch (ex: Exception) {
            }
        }, 200)
    }
}
