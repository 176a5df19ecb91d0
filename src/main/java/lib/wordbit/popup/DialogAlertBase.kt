package lib.wordbit.popup

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.BaseDialog
import lib.wordbit.R

/**
 * The popup dialogs of Popup share one layout: an optional icon and title, the message, the OK
 * button and an optional second button. OK runs the listener first, then closes the dialog; the
 * second button only closes it. With ignoreBack set, the back key does not close it.
 */
open class DialogAlertBase(
    context: Context = AppManager.topActivity!!,
    private val icon: Int = 0,
    private val title: Int = 0,
    private val descriptionRes: Int = 0,
    private val description: CharSequence? = null,
    private val okText: Int = R.string.ok,
    private val cancelText: Int = 0,
    private val ignoreBack: Boolean = false,
    private val onOk: (() -> Unit)? = null,
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_alert_popup)
        if (icon != 0) {
            findViewById<ImageView>(R.id.img_popup_icon).apply {
                setImageResource(icon)
                visibility = View.VISIBLE
            }
        }
        if (title != 0) {
            findViewById<TextView>(R.id.text_popup_title).apply {
                setText(title)
                visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.text_popup_des).text =
            description ?: if (descriptionRes != 0) context.getText(descriptionRes) else ""
        findViewById<Button>(R.id.btn_popup_ok).apply {
            setText(okText)
            onThrottleClick {
                onOk?.invoke()
                dismiss()
            }
        }
        if (cancelText != 0) {
            findViewById<Button>(R.id.btn_popup_cancel).apply {
                setText(cancelText)
                visibility = View.VISIBLE
                onThrottleClick { dismiss() }
            }
        }
    }

    override fun onBackPressed() {
        if (!ignoreBack) super.onBackPressed()
    }
}
