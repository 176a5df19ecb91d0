/*
 * A dialog fragment with two buttons that shows a title and description taken from its arguments
 * Bundle, plus optional extra styled text and an OK callback held in plain fields. Callers build
 * it with newInstance, then call addExtraSpan and addListener, then show it. onCreateView inflates
 * the binding, dims the window and makes its background transparent. onViewCreated then fills the
 * texts, wires both buttons and applies the theme last. The extra text is read only once in
 * onViewCreated, so it must be added before the view is created. The listener is read at click
 * time.
 */
package lib.wordbit.popup

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.DialogTwoButtonWordbitBinding
import lib.wordbit.utils.Util

@StabilityInferred(parameters = 0)
class DialogTwoButton : BaseCoreDialogFragment() {

    /**
     * Assigned in onCreateView; applyTheme and onViewCreated read it, so they must not run before
     * inflation.
     */
    lateinit var binding: DialogTwoButtonWordbitBinding
    var mOkListener: (() -> Unit)? = null
    var mSpannable: SpannableStringBuilder? = null

    companion object {
        /**
         * The keys "title" and "desc" must match the ones read back in onViewCreated.
         */
        fun newInstance(title: String, desc: String): DialogTwoButton {
            val args = Bundle().apply {
                putString("title", title)
                putString("desc", desc)
            }
            return DialogTwoButton().apply {
                arguments = args
            }
        }
    }

    /**
     * Popup 테마 적용
     */
    private fun applyTheme() {
        binding.fieldRoot.setBackgroundColor(ThemeManager.getBgColor())
        binding.fieldTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())

        binding.textDes.setTextColor(ThemeManager.getTextColorList())
        binding.textExtra.setTextColor(ThemeManager.getTextColorList())

        ThemeManager.applyDefaultButtonStyle(binding.btnDone)
        ThemeManager.applyDefaultButtonStyle(binding.btnCancel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTwoButtonWordbitBinding.inflate(inflater, container, false)

        // Applies the current app setting to the context before the view is returned.
        Util.applyAppSetting(context, AppManager.instance.constants.currentSetting())

        // A new LayoutParams replaces every window attribute, not just the dim flag. Its default
        // size is why width and height are set again later in onViewCreated.
        val params = WindowManager.LayoutParams().apply {
            flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            dimAmount = 0.8f
        }
        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Full width and content height, set here after onCreateView has replaced the window
        // attributes.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val bundle = arguments
        // Arguments are null only when the dialog was built without newInstance; the text views
        // then keep their layout text.
        if (bundle != null) {
            binding.textTitle.text = bundle.getString("title")
            binding.textDes.text = bundle.getString("desc")
        }

        binding.btnCancel.onThrottleClick {
            dismiss()
        }

        // The callback runs before dismiss. With no listener set, OK only closes the dialog, just
        // like Cancel.
        binding.btnDone.onThrottleClick {
            if (mOkListener != null) {
                mOkListener!!.invoke()
            }
            dismiss()
        }

        // A null or zero-length span leaves textExtra as the layout defines it.
        if (mSpannable != null && mSpannable!!.length > 0) {
            binding.textExtra.setText(mSpannable)
        }

        // 테마 적용
        applyTheme()
    }

    fun addExtraSpan(spannableBuilder: SpannableStringBuilder) {
        this.mSpannable = spannableBuilder
    }

    /**
     * This can be set any time before OK is tapped, because the click handler reads mOkListener at
     * tap time.
     */
    fun addListener(okListener: () -> Unit) {
        mOkListener = okListener
    }
}
