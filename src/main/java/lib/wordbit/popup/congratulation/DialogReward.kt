/*
 * Shows the reward dialog that follows a share and logs that it was shown. OK opens the settings
 * screen with SHOW_THEME_DIALOG, finishes the activity's affinity and dismisses; close only logs
 * and dismisses. The binding lives only from onCreateView to onDestroyView.
 */
package lib.wordbit.popup.congratulation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.databinding.DialogShareRewardBinding

class DialogReward : BaseCoreDialogFragment() {

    private var _binding: DialogShareRewardBinding? = null

    /**
     * Throws if read outside the view's lifetime.
     */
    private val binding get() = _binding!!

    companion object {

        fun newInstance(): DialogReward {
            return DialogReward()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogShareRewardBinding.inflate(inflater, container, false)
        // A fresh LayoutParams replaces all window attributes, keeping only the 80% dim; unlike
        // DialogCongratulation, no animation style is set.
        val windowManager = WindowManager.LayoutParams()
        windowManager.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        windowManager.dimAmount = 0.8f
        dialog?.window?.attributes = windowManager
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied after the view exists: full width, height wrapping the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        EventLogger.sendEventLog("show_congrats_theme")
        setClickListener()
    }

    fun setClickListener() {
        binding.btnOk.onThrottleClick {
            // Called before finishAffinity, while requireContext still has a host;
            // DialogCongratulation.SHOW_THEME_DIALOG is passed through as the second argument.
            AppManager.instance.openSettingActivity(requireContext(), DialogCongratulation.SHOW_THEME_DIALOG)
            activity?.finishAffinity()
            EventLogger.sendEventLog("click_congrats_theme_ok")
            dismissAllowingStateLoss()
        }

        binding.btnClose.onThrottleClick {
            EventLogger.sendEventLog("click_congrats_theme_close")
            dismissAllowingStateLoss()
        }
    }
}
