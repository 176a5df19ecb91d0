/*
 * Bottom sheet that asks the user to choose between two labeled options passed in arguments, or to
 * skip. It reports the choice through listener when dismissed. onCreateView adds two button rows
 * to fieldContent, ordered by the IS_CATHOLIC_DEFAULT argument. Each row sets result and dismisses
 * the sheet. onDismiss turns result and isClickSkip into an event log name, then invokes listener.
 * onStart clears the bottom sheet container's background.
 */
package lib.page.core.permissions

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import lib.page.core.databinding.BottomSheetBibleSelectBinding
import lib.page.core.databinding.LayoutPermissionButtonBinding
import lib.page.core.util.BaseCoreBottomSheetDialog
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.UiUtil
import lib.page.core.util.ViewExtensions.onThrottleClick

class BibleSelectBottomSheetDialog: BaseCoreBottomSheetDialog() {
    /**
     * Set in onCreateView. Reading binding before that throws, because of the !! assertion.
     */
    var _binding: BottomSheetBibleSelectBinding? = null
    val binding: BottomSheetBibleSelectBinding get() = _binding!!

    var listener: ((isCatholic: Boolean?)->Unit)? = null

    var onDismiss: ( () -> Unit)? = null

    var isCatholicDefault: Boolean = false
    /**
     * Stays null unless an option row is tapped. True marks the Catholic row and false the
     * Christian row.
     */
    var result: Boolean? = null
    var isClickSkip = false

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        CLog.e("JDOE_0418", "onCreateView")
        _binding = BottomSheetBibleSelectBinding.inflate(inflater, container, false)

        // Skip leaves result null, so only isClickSkip separates it from any other dismissal.
        binding.btnSkip.onThrottleClick {
            isClickSkip = true
            dismissAllowingStateLoss()
        }

        // A missing arguments bundle yields false, which puts the Christian row first.
        isCatholicDefault = arguments?.getBoolean(IS_CATHOLIC_DEFAULT, false) ?: false

        // The option given as default goes first. The second row gets a top margin so the two rows
        // are spaced apart.
        if(isCatholicDefault) {
            LayoutPermissionButtonBinding.inflate(inflater, container, false).also {
                it.textTitle.text = arguments?.getString(CATHOLIC_STRING)
                it.root.onThrottleClick {
                    this.result = true
                    dismissAllowingStateLoss()
                }
                binding.fieldContent.addView(it.root)
            }

            LayoutPermissionButtonBinding.inflate(inflater, container, false).also {
                it.textTitle.text = arguments?.getString(CHRISTIAN_STRING)
                it.root.onThrottleClick {
                    this.result = false
                    dismissAllowingStateLoss()
                }
                // The layout params give MATCH_PARENT width and a top margin of
                // UiUtil.getPixel(14). The first row is added without this margin.
                binding.fieldContent.addView(it.root, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { lp->
                    lp.topMargin = UiUtil.getPixel(14)
                })
            }
        } else {
            // Same two rows as above in reverse order. Each row still maps to the same result
            // value.
            LayoutPermissionButtonBinding.inflate(inflater, container, false).also {
                it.textTitle.text = arguments?.getString(CHRISTIAN_STRING)
                it.root.onThrottleClick {
                    this.result = false
                    dismissAllowingStateLoss()
                }
                binding.fieldContent.addView(it.root)
            }

            LayoutPermissionButtonBinding.inflate(inflater, container, false).also {
                it.textTitle.text = arguments?.getString(CATHOLIC_STRING)
                it.root.onThrottleClick {
                    this.result = true
                    dismissAllowingStateLoss()
                }
                binding.fieldContent.addView(it.root, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { lp->
                    lp.topMargin = UiUtil.getPixel(14)
                })
            }
        }

        EventLogger.sendEventLog("bible_select_create")
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A dismissal with no row tapped, such as tapping outside, logs "pass". Skip overrides
        // that to "skip". For example, skip leaves result null, so logName is "pass" and
        // finalLogName is "skip".
        val logName = when (result) {
            null -> "pass"
            true -> "catholic"
            else -> "christian"
        }
        val finalLogName = if (isClickSkip) "skip" else logName
        CLog.e("click_bible_select_$finalLogName")
        EventLogger.sendEventLog("click_bottom_bible_select_$finalLogName")

        // The listener receives null for both skip and pass, and runs before the superclass
        // dismiss handling.
        listener?.invoke(result)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Nothing to style if the dialog has not been created.
        val d = dialog ?: return
        val bottomSheet =
            d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        // Clears the container's drawable and sets color 0, so only the inflated layout's own
        // background shows.
        bottomSheet?.background = null
        bottomSheet?.setBackgroundColor(0)
    }

    companion object {
        /**
         * Keys for the arguments bundle. onCreateView reads IS_CATHOLIC_DEFAULT and the two label
         * strings.
         */
        val REQ_ONLY_OVERLAY = "reqOnlyOverlay"
        val AUTO_START = "autoStart"
        val IS_CATHOLIC_DEFAULT = "catholic_default"
        val CATHOLIC_STRING = "catholic_string"
        val CHRISTIAN_STRING = "christian_string"
    }
}
