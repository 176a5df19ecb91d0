/*
 * Shows a bottom sheet that collects a follow-up question and passes it back to the caller. The
 * caller registers a callback through onDismiss or setDismissListener before the sheet is shown.
 * The enter button checks for a network connection and non-empty text, then hands the text to that
 * callback and dismisses the sheet. The close button dismisses it without calling the callback.
 * Clicks go through onThrottleClick and send analytics events, and focusing the input forces the
 * sheet to its expanded state.
 */
package lib.wordbit.aichat.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics

import lib.page.core.util.BaseCoreBottomSheetDialog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.onThrottleClick
import lib.wordbit.aichat.util.NetworkUtil
import lib.wordbit.databinding.DialogAiContinueBinding

class ContinueBottomFragment : BaseCoreBottomSheetDialog() {

    private var _binding: DialogAiContinueBinding? = null
    /**
     * Throws if it is read before onCreateView assigns _binding, so use it only from view
     * callbacks.
     */
    private val binding get() = _binding!!

    /**
     * Receives the question text just before the sheet dismisses itself; when it is null, the text
     * is dropped.
     */
    var onDismiss: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, lib.wordbit.R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAiContinueBinding.inflate(inflater, container, false)
        // With setCancelable(false) as well, outside taps and back presses no longer close the
        // sheet, so the close and enter buttons are the only ways out.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.onThrottleClick {
            EventLogger.sendEventLog("ai_click_follow_up_close")
            dismissAllowingStateLoss()
        }

        // Starts selected to match the field, which is empty at first; afterTextChanged then keeps
        // this state in step with the text.
        binding.btnEnter.isSelected = true
        binding.btnEnter.onThrottleClick {
            EventLogger.sendEventLog("ai_click_follow_up_send_question")
            // When offline, a toast is shown and the sheet stays open, so the typed question is
            // still there.
            if (!NetworkUtil.checkNetworkEnable(requireContext())) {
                ToastUtil2.message(lib.wordbit.R.string.send_report_error, 0)
                return@onThrottleClick
            }
            binding.editQuestion.text.let {
                // Only zero-length text stops here; input made only of whitespace still reaches
                // the callback.
                if (it.isEmpty()) return@onThrottleClick
            }
            onDismiss?.invoke(binding.editQuestion.text.toString())
            dismissAllowingStateLoss()
        }

        binding.editQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Selected exactly when the text is empty or consists only of whitespace.
                binding.btnEnter.isSelected = s.isNullOrEmpty() || s.isBlank()
            }
        })

        binding.editQuestion.onThrottleClick {
            EventLogger.sendEventLog("ai_click_follow_up_edit")
        }

        // Looks up the Material bottom sheet container and expands it. A missing container throws
        // at the !! and is reported to Crashlytics instead of crashing the app.
        binding.editQuestion.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                try {
                    val bottomSheet =
                        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    val behavior = BottomSheetBehavior.from(bottomSheet!!)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(e)
                }
            }
        }
    }

    fun setDismissListener(listener: (String) -> Unit) {
        onDismiss = listener
    }

    companion object {
        /**
         * The arguments bundle is empty, and the listener is not stored in it, so a recreated
         * fragment starts with onDismiss set to null.
         */
        fun newInstance() = ContinueBottomFragment().apply {
            val args = Bundle()
            arguments = args
        }
    }
}
