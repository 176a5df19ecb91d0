/*
 * Shows a bottom sheet that asks the user to grant READ_PHONE_STATE. onCreateView inflates the
 * binding and logs the show event. It also styles the title and confirm button by a type read from
 * the package name, and wires the buttons. "Later" stores a timestamp and closes the sheet.
 * Confirm opens the runtime prompt once and then sends the user to the app's system settings page.
 * onResume closes the sheet as soon as the permission is held, and onDismiss logs the final grant
 * state before calling the optional onDismiss callback.
 */
package lib.page.core.permissions

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.databinding.BottomSheetCallBinding
import lib.page.core.permissions.CommonPermissionBottomSheetDialog.AppType
import lib.page.core.util.BaseCoreBottomSheetDialog
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.page.core.util.ViewExtensions.onThrottleScaleAnimClick

class CallPermissionBottomSheetDialog : BaseCoreBottomSheetDialog() {

    var _binding: BottomSheetCallBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView assigns _binding; this class never
     * sets _binding back to null.
     */
    val binding get() = _binding!!


    companion object {
        private const val REQ_ONLY_OVERLAY = "reqOnlyOverlay"
        private const val AUTO_START = "autoStart"

        /**
         * The attached bundle is empty, and this class reads no arguments from it.
         */
        fun newInstance(): CallPermissionBottomSheetDialog {
            val bundle = Bundle()
            val instance = CallPermissionBottomSheetDialog()
            instance.arguments = bundle
            return instance
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BottomSheetCallBinding.inflate(inflater, container, false)

        EventLogger.sendEventLog("bs_show_permission_phone")

        // Only outside taps are blocked here; this line does not change the sheet's cancelable
        // flag.
        dialog?.setCanceledOnTouchOutside(false)


        val menu = getString(R.string.txt_later)


        binding.btnLater.visibility = View.VISIBLE
        val content = SpannableString(menu)
        // The span runs from index 0 to the string's length, so the whole label is underlined.
        content.setSpan(UnderlineSpan(), 0, menu.length, 0)
        binding.btnLater.text = content

        binding.btnLater.onThrottleClick {
            EventLogger.sendEventLog("bs_skip_permission_phone")
            // Stores the current epoch milliseconds under this key; this class only writes the
            // value and never reads it.
            SharedPreferenceManager.putLong2("REG_DAILY_PHONE_PERMISSION", System.currentTimeMillis())
            dismissAllowingStateLoss()
        }

        // Any exception thrown while styling is printed and swallowed, so the listeners below are
        // still attached and the view is still returned.
        try {
            requireActivity().packageName
            val appType = getAppType()

            // Types with no branch here, such as MYSTERY and READ from getAppType, keep the
            // layout's default styling.
            when (appType) {
                AppType.WORDBIT -> {
                    binding.btnDone.setBackgroundResource(R.drawable.bg_permission_btn_theme_wordbit)
                }
                AppType.BIBLE -> {
                    binding.btnDone.setBackgroundResource(R.drawable.bg_permission_btn_theme_bible)
                }

                AppType.FEELBIT -> {
                    binding.textTitle.setTextColor(Color.parseColor("#8c87fb"))
                    binding.btnDone.setBackgroundResource(R.drawable.bg_permission_btn_theme_yessi)
                }
                AppType.WELLBIT -> {
                    binding.textTitle.setTextColor(Color.parseColor("#424242"))
                    binding.btnDone.setBackgroundResource(R.drawable.bg_permission_btn_theme_wellbit)
                }
                AppType.WEATHER -> {
                    binding.textTitle.setTextColor(Color.parseColor("#b063ff"))
                    binding.textTitle3.setTextColor(Color.parseColor("#1a1a20"))

                    // The settings icon is placed at the start edge, and only while the fragment
                    // has a context.
                    context?.let {
                        binding.textTitle3.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(it, R.drawable.ic_setting), null, null, null)
                    }


                    binding.btnDone.setBackgroundResource(R.drawable.bg_permission_btn_theme_weather)
                    binding.btnDone.setTextColor(Color.parseColor("#ffffff"))
                    binding.btnLater.setTextColor(Color.parseColor("#9494a9"))
                }
                AppType.TMTM -> {
                    binding.btnDone.setBackgroundResource(R.drawable.bg_permission_btn_theme_tmtm)
                }
                AppType.JOYMEMORY -> {
                    binding.btnDone.setBackgroundResource(R.drawable.bg_permission_btn_theme_hanja)
                }
                AppType.DAYWORD -> {
                    binding.btnDone.setBackgroundResource(R.drawable.bg_permission_btn_theme_wordbit)
                }
                AppType.WHYBIT -> {
                    binding.btnDone.setTextColor(Color.parseColor("#ffffff"))
                    binding.btnDone.setBackgroundResource(R.drawable.bg_permission_btn_theme_whybit)
                }
                AppType.ZENLOCK -> {
                    binding.textTitle.setTextColor(Color.parseColor("#0CA46C"))
                    binding.btnDone.setBackgroundResource(R.drawable.bg_permission_btn_theme_zenlock)
                }
                AppType.Ahanews -> {
                    binding.btnDone.setBackgroundResource(R.drawable.bg_permission_btn_theme_ahanews)
                }
                else -> {}
            }



        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A tap anywhere in fieldAll forwards to btnDone, so both run the same permission logic.
        // callOnClick looks up the listener when the tap happens, so setting that listener further
        // down still works.
        binding.fieldAll.onThrottleClick {
            binding.btnDone.callOnClick()
        }

        binding.btnDone.onThrottleScaleAnimClick {
            // If the fragment's context is not an Activity, the tap does nothing at all, not even
            // log the event.
            if (context is Activity) {
                EventLogger.sendEventLog("bs_ok_permission_phone")

                // The rationale check returns true after an earlier denial, and the stored flag is
                // set once the prompt has been requested. In either case the app's system
                // settings page is opened rather than prompting again. Otherwise the runtime
                // prompt is shown.
                val prefs = (context as Activity).getSharedPreferences("call_permission", Context.MODE_PRIVATE)
                // On a first tap, with no rationale and no stored flag, the else branch sets the
                // flag and shows the prompt. Every later tap takes the settings branch, even if
                // the user never answered the prompt, because the flag is now true.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, android.Manifest.permission.READ_PHONE_STATE) || prefs.getBoolean("phone_permission_requested", false)) {
                    try {
                        EventLogger.sendEventLog("click_ok_call_permission")
                        // The "package" scheme URI with this app's package name makes the settings
                        // screen open this app's detail page.
                        val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", BaseApplication2.getAppContext2().packageName, null))
                        (context as Activity).startActivity(intent)
                    } catch (e: Exception) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", BaseApplication2.getAppContext2().packageName, null))
                        (context as Activity).startActivity(intent)
                    }
                }else {
                    // The flag is written before the prompt is requested. apply() commits it
                    // asynchronously.
                    prefs.edit().putBoolean("phone_permission_requested", true).apply()
                    // The result goes to the host activity under request code 100, and this sheet
                    // does not read it. The sheet finds out about a grant through the check in
                    // onResume.
                    ActivityCompat.requestPermissions(
                        (context as Activity),
                        arrayOf(android.Manifest.permission.READ_PHONE_STATE),
                        100
                    )
                }
            }
        }

        binding.textTitle3.text = SpannableString(context?.getString(R.string.txt_permission_allow_available_in_setting))


        return binding.root

    }

    /**
     * Tests substrings of the package name in a fixed order, and the first match wins. A name
     * containing several keys gets the type of the earliest one, and several keys map to the same
     * type. A null context or a name with no match falls through to the final else.
     */
    fun getAppType(): AppType {
        val pkg = context?.packageName

        if (pkg?.contains("mystery") == true) {
            return AppType.MYSTERY
        } else if (pkg?.contains("read") == true) {
            return AppType.READ
        } else if (pkg?.contains("wordbit") == true) {
            return AppType.WORDBIT
        } else if (pkg?.contains("dydbook") == true) {
            return AppType.BIBLE
        } else if (pkg?.contains("bitbible") == true) {
            return AppType.BIBLE

        } else if (pkg?.contains("quickquran") == true) {
            return AppType.BIBLE
        } else if (pkg?.contains("quicktanakh") == true) {
            return AppType.BIBLE
        } else if (pkg?.contains("feelbit") == true) {
            return AppType.FEELBIT
        } else if (pkg?.contains("wellbit") == true) {
            return AppType.WELLBIT
        } else if (pkg?.contains("weather") == true) {
            return AppType.WEATHER
        } else if (pkg?.contains("tmtm") == true) {
            return AppType.TMTM
        } else if (pkg?.contains("tesbit") == true) {
            return AppType.TMTM
        } else if (pkg?.contains("examebit") == true) {
            return AppType.TMTM
        } else if (pkg?.contains("joymemory") == true) {
            return AppType.JOYMEMORY
        } else if (pkg?.contains("dayword") == true) {
            return AppType.DAYWORD
        } else if (pkg?.contains("whybit") == true) {
            return AppType.WHYBIT
        } else if (pkg?.contains("zenlock") == true) {
            return AppType.ZENLOCK
        } else if (pkg?.contains("ahanews") == true) {
            return AppType.Ahanews
        } else {
            return AppType.WORDBIT
        }
    }

    /**
     * Runs on every dismissal path, including the "later" button and the automatic close in
     * onResume. The grant or deny event is logged only while an activity is attached.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)


        activity.let {
            if (it != null) {
                if (ContextCompat.checkSelfPermission(it, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    EventLogger.sendEventLog("permission_phone_granted")
                } else {
                    EventLogger.sendEventLog("permission_phone_denied")
                }
            }
        }

        // The callback is invoked even when no activity is attached and nothing was logged.
        onDismiss?.invoke()
    }

    /**
     * The caller sets this before showing the sheet; null means nothing is called on dismiss.
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * Also runs when returning from the settings page or the prompt. Once the permission is held,
     * the sheet closes itself, and onDismiss then logs "permission_phone_granted". Because it uses
     * dismissAllowingStateLoss, the close does not throw if the state was already saved.
     */
    override fun onResume() {
        super.onResume()

        activity.let {
            if (it != null) {
                if (ContextCompat.checkSelfPermission(it, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    this.dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Make the bottom sheet container background transparent
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            it.background = null
            it.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
