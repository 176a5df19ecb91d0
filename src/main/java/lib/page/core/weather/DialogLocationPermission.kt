package lib.page.core.weather

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import lib.page.core.R
import lib.page.core.util.BaseCoreDialog
import lib.page.core.util.EventLogger

/**
 * Asks for location access once the system prompt has been turned down twice: the allow button runs
 * the screen's request, close only dismisses.
 */
class DialogLocationPermission(context: Context) : BaseCoreDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar) {

    private var onClickAllow: ((View) -> Unit)? = null

    fun setOnClickAllowBtn(listener: (View) -> Unit) {
        onClickAllow = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_location_permission)

        findViewById<View>(R.id.btn_location_allow).setOnClickListener {
            EventLogger.sendEventLog("weather_location_dialog_allow")
            onClickAllow?.invoke(it)
            dismiss()
        }
        findViewById<View>(R.id.btn_location_close).setOnClickListener { dismiss() }
    }
}
