/*
 * Shows a one-time prompt and reports its outcome to the host through a single callback. The host
 * calls setOnDismissListener before showing it. Each button first sets doAction and then
 * dismisses. The dismiss callback then passes doAction to the host, so the value is always set
 * before it is read. The companion exposes the preference key, which the host can check before
 * showing the prompt again.
 */
package lib.wordbit.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.databinding.DialogRequestModalOverlayBinding

/**
 * Asks for the draw-over-other-apps permission that the lock-screen study needs. OK closes the
 * dialog with doAction true (the caller then asks for the permission); the close button closes it
 * with false and stores the key, so it is not asked again.
 */
class DialogRequestModalOverlay : BaseCoreDialogFragment() {

    /**
     * Cleared in onDestroyView, so it is non-null only while the view exists; the safe calls
     * tolerate a missing view.
     */
    private var binding: DialogRequestModalOverlayBinding? = null
    private var onDismiss: ((Boolean) -> Unit)? = null
    /**
     * Starts false, so a dismissal by back or outside touch reports false but does not store the
     * key.
     */
    private var doAction = false

    fun setOnDismissListener(listener: (doAction: Boolean) -> Unit) {
        onDismiss = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window background is made transparent so only the inflated layout's own background
        // is drawn.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return DialogRequestModalOverlayBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // doAction must be set before dismissing, because onDismiss reads it.
        // dismissAllowingStateLoss still closes the dialog after the host's state has been saved.
        binding?.ok?.onThrottleClick {
            EventLogger.sendEventLog("modal_overlay_ok")
            doAction = true
            dismissAllowingStateLoss()
        }
        binding?.btnClose?.onThrottleClick {
            EventLogger.sendEventLog("modal_overlay_close")
            // Only the close button stores the key. OK and other dismissals leave it unset, so the
            // prompt can appear again.
            SharedPreferenceManager.putBoolean(prefKey(), true)
            doAction = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * This runs for every dismissal, including back, and reports the value last set, which is
     * false unless OK was tapped.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke(doAction)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val KEY_DISABLED = "KEY_REQUEST_MODAL_OVERLAY_DISABLED"

        /**
         * prefKey and getDisabledKey return the same key, and create and newInstance both build a
         * new instance with no arguments.
         */
        @JvmStatic fun prefKey() = KEY_DISABLED
        @JvmStatic fun getDisabledKey() = prefKey()
        @JvmStatic fun create() = DialogRequestModalOverlay()
        @JvmStatic fun newInstance() = create()
    }
}
