/*
 * Shows a dialog that cannot be dismissed with the back key, containing an image, a description
 * and a single button whose texts come from resource IDs. onCreate inflates the layout and finds
 * the views. onAttachedToWindow, which runs after onCreate, fills them in. A click on the button
 * calls the listener and then dismisses the dialog.
 */
package lib.page.core.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import lib.page.core.R
import lib.page.core.util.onThrottleClick

class DialogUseLockScreenDrawOverlay(context: Context,
                                     description: Int,
                                     desButton: Int,
                                     isIgnorePreButton: Boolean,
                                     private val listener: BaseDialog.Listener1Button?
) : BaseDialog(context) {

    private val description: String
    private val buttonText: String
    private lateinit var imageView: ImageView
    private lateinit var descriptionView: TextView
    private var ignorePreButton: Boolean = false
    private var okButton: Button? = null

    /**
     * The resource IDs are resolved to strings at construction time, so the text is fixed for the
     * dialog's lifetime.
     */
    init {
        this.description =
            this.context.getText(description).toString()
        this.buttonText =
            this.context.getText(desButton).toString()
        this.ignorePreButton = isIgnorePreButton
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // These views are assigned in onCreate, which the dialog runs before its window is
        // attached.
        imageView.visibility = View.VISIBLE
        descriptionView.setText(description)
        okButton!!.text = buttonText

        setupOkButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_use_over_screen)
        imageView = findViewById(R.id.img_help_draw_overlay)
        descriptionView = findViewById(R.id.text_des)
        okButton = findViewById(R.id.button_ok)
    }

    private fun setupOkButton() {
        // The listener runs before dismiss, and a null listener just dismisses.
        okButton?.onThrottleClick { view: View ->
            listener?.onClick()
            this.dismiss()
        }
    }

    /**
     * Left empty so the back key cannot close the dialog; only the button does.
     */
    override fun onBackPressed() {
        //do nothing
    }
}
