/*
 * Presents a dialog fragment for choosing a theme from a list, with an optional congratulation
 * field shown for two seconds. onCreateView inflates the binding and sets window dimming and a
 * transparent background. onViewCreated sizes the window, creates the adapter, attaches button
 * handlers, styles the buttons, and scrolls to the position the adapter reports. Done passes the
 * adapter's selected key to the listener registered through the public setListener, which must be
 * set before Done is pressed for anything to be reported.
 */
package lib.wordbit.setting.general

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.DialogSettingThemeBinding
import lib.wordbit.utils.UiUtil

class DialogTheme : BaseCoreDialogFragment() {

    private var _binding: DialogSettingThemeBinding? = null
    /**
     * Throws if read before onCreateView has assigned the binding.
     */
    private val binding get() = _binding!!

    private var mAdapter: ThemeItemAdapter? = null
    private var mListener: ThemeSelectListener? = null
    private var isShowMessage = false

    private fun applyTheme() {
        binding.layoutTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())
        ThemeManager.applyDefaultButtonStyle(binding.buttonCancel)
        ThemeManager.applyDefaultButtonStyle(binding.buttonDone)
    }

    private fun initRecyclerView() {
        mAdapter = ThemeItemAdapter(requireContext())
        binding.listTheme.adapter = mAdapter
    }

    private fun initValue() {
        initRecyclerView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogSettingThemeBinding.inflate(inflater, container, false)

        // A fresh LayoutParams replaces the window's attributes, carrying only the dim flag and a
        // dim amount of 0.8.
        val params = WindowManager.LayoutParams()
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.8f
        val dialog: Dialog? = dialog
        if (dialog != null) {
            dialog.window?.attributes = params
        }
        if (dialog != null) {
            // Transparent, so the inflated layout's own background shows instead of the window's.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = this.dialog
        if (dialog != null) {
            // Full screen width, with height following the content.
            val width = LinearLayout.LayoutParams.MATCH_PARENT
            val height = LinearLayout.LayoutParams.WRAP_CONTENT
            dialog.window?.setLayout(width, height)
        }
        initValue()
        setListener()
        applyTheme()
        refreshData()
    }

    fun refreshData() {
        // Needs initValue to have run first. The adapter returns the position to scroll to; for
        // example, a returned 3 scrolls the list to its fourth item.
        val position = mAdapter!!.refreshData()
        binding.listTheme.scrollToPosition(position)
    }

    /**
     * Sets the selection listener; when [isShowBubble] is true the congratulation
     * field is shown for two seconds.
     */
    fun setListener(listener: ThemeSelectListener?, isShowBubble: Boolean = false) {
        this.isShowMessage = isShowBubble
        this.mListener = listener
        if (isShowBubble) {
            // The coroutine reads binding, so the view must exist by the time it runs.
            // lifecycleScope cancels it when the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                EventLogger.sendEventLog("show_theme_dialog_message")
                binding.fieldCongratulation.visibility = View.VISIBLE
                UiUtil.startAnimation(binding.fieldCongratulation)
                withContext(Dispatchers.IO) {
                    // Suspends for two seconds without blocking a thread, then the field is hidden
                    // and its animation stopped.
                    delay(2000)
                }
                binding.fieldCongratulation.visibility = View.GONE
                UiUtil.stopAnimation(binding.fieldCongratulation)
            }
        }
    }

    /**
     * This is the private, argument-free overload that wires the two buttons, distinct from the
     * public setListener that stores the callback.
     */
    private fun setListener() {

        ViewExtensions.onThrottleClick(binding.buttonCancel) {
            dismiss()
        }

        ViewExtensions.onThrottleClick(binding.buttonDone) {
            if (mListener != null) {
                val selectKey = mAdapter?.getSelectedKey()
                if (this.isShowMessage) {
                    // Logged only when the dialog was opened with the congratulation message.
                    EventLogger.sendEventLog("change_congrats_" + selectKey)
                }
                // A null selected key is passed on as an empty string.
                mListener?.action(selectKey ?: "")
            }
            dismiss()
        }
    }

    companion object {
        fun newInstance(): DialogTheme {

            return DialogTheme()
        }
    }
}
