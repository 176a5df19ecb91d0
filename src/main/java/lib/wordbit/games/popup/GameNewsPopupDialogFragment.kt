/*
 * Presents a popup dialog with a transparent theme that can be left only through its two buttons.
 * Both buttons store true under ENABLE_WORD_SEARCH_INFINITY_POPUP, log an event and dismiss; the
 * start button also opens AlphaCrossInfinityActivity first. The binding exists only between
 * onCreateView and onDestroyView. It is held in a nullable field behind a non-null accessor.
 */
package lib.wordbit.games.popup

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.databinding.FragmentNewsGameDialogBinding
import lib.wordbit.games.AlphaCrossInfinityActivity

/**
 * 게임 팝업 다이얼로그
 */
class GameNewsPopupDialogFragment: BaseCoreDialogFragment() {

    companion object {
        val ENABLE_WORD_SEARCH_INFINITY_POPUP = "ENABLE_WORD_SEARCH_INFINITY_POPUP"
        val ENABLE_WORD_SEARCH_INFINITY_POPUP_COUNT = "ENABLE_WORD_SEARCH_INFINITY_POPUP_COUNT"
    }

    private var nullableBinding:FragmentNewsGameDialogBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding:FragmentNewsGameDialogBinding
        get() = nullableBinding!!

    override fun getTheme(): Int {
        return R.style.TransparentBackgroundDialogTheme_Result
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside touches are ignored here, and setCancelable(false) in onViewCreated stops the
        // back key, so only the buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        nullableBinding = FragmentNewsGameDialogBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference frees the view hierarchy while the fragment instance may live on.
        nullableBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)

        EventLogger.sendEventLog("word_search_infinity_popup")

        binding.goEvent.onThrottleClick {
            // Both buttons write the same value, so the stored flag does not tell which one was
            // pressed.
            SharedPreferenceManager.putBoolean2(ENABLE_WORD_SEARCH_INFINITY_POPUP, true)
            EventLogger.sendEventLog("word_search_infinity_popup_start")
            startActivity(Intent(requireContext(), AlphaCrossInfinityActivity::class.java))
            dismiss()
        }

        binding.closeBtn.onThrottleClick {
            SharedPreferenceManager.putBoolean2(ENABLE_WORD_SEARCH_INFINITY_POPUP, true)
            EventLogger.sendEventLog("word_search_infinity_popup_close")
            dismiss()
        }
    }
}
