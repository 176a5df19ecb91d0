/*
 * Bottom sheet shown after a leaderboard share. When the dialog appears, the background of the
 * sheet container is replaced with a custom drawable. The view logs an open event and closes with
 * a close event when its button is tapped. The binding exists only between onCreateView and
 * onDestroyView.
 */
package lib.wordbit.games

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import lib.page.core.util.BaseCoreBottomSheetDialog
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.databinding.FragmentGameShareSuccessDialogBinding

class ShareGameSuccessDialogFragment : BaseCoreBottomSheetDialog() {
    private var nullableBinding: FragmentGameShareSuccessDialogBinding? = null
    /**
     * Non-null access: reading this before onCreateView or after onDestroyView throws.
     */
    private val binding get() = nullableBinding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The background goes on the material design_bottom_sheet container that wraps this
        // fragment's view, not on the fragment's own root, and is applied once the dialog is
        // shown.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            ViewCompat.setBackground(
                bottomSheet,
                ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.game_setting_reset_confirm_dialog_background,
                    requireContext().theme
                )
            )
        }

        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        nullableBinding = FragmentGameShareSuccessDialogBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        nullableBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged every time the view is created, including recreation after a configuration
        // change.
        EventLogger.sendEventLog("game_Leader_board_share_gift")
        binding.textView36.onThrottleClick {
            dismiss()
            EventLogger.sendEventLog("game_Leader_board_share_gift_close")
        }
    }
}
