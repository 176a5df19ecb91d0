/*
 * A bottom-sheet color picker: each palette tap is logged and passed at once to colorAction, while
 * Cancel and Save report a Boolean through dismissAction and close the sheet. The "isBackground"
 * argument picks the title, and a stored "THEME_COLOR" preselects the palette.
 */
package lib.page.core.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.databinding.DialogSelectColorBinding
import lib.page.core.util.BaseCoreBottomSheetDialog
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick

class DialogColorPicker : BaseCoreBottomSheetDialog() {

  var _binding: DialogSelectColorBinding? = null
  /**
   * Throws after onDestroyView clears _binding, so use it only while the view exists.
   */
  val binding get() = _binding!!
  var colorAction: ((Int) -> Unit)? = null
  var dismissAction: ((Boolean) -> Unit)? = null
  private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

  fun addListener(colorAction: (Int) -> Unit, dismissAction: (Boolean) -> Unit) {
    this.colorAction = colorAction
    this.dismissAction = dismissAction
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = DialogSelectColorBinding.inflate(inflater, container, false)
    // With both flags off, an outside tap or Back does not close the sheet; only the two buttons
    // do.
    dialog?.setCanceledOnTouchOutside(false)
    dialog?.setCancelable(false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onStart() {
    super.onStart()
    // onStart runs after onViewCreated, so this WRAP_CONTENT height replaces the MATCH_PARENT set
    // there.
    dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet).run {
      if (this == null) return@run
      background = null
      setBackgroundColor(Color.TRANSPARENT)
      layoutParams = layoutParams.apply {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout).let {
      it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
      bottomSheetBehavior = BottomSheetBehavior.from(it)
      // Opens the sheet fully expanded instead of at peek height.
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    arguments?.let {
      val isBackground = it.getBoolean("isBackground", false)

      binding.textTitle.text = if(isBackground){
        resources.getString(R.string.str_background_color)
      } else {
        resources.getString(R.string.str_font_color)
      }
    }

    binding.colorPaletteView.mListener = {
      userClickColor(it)
    }
    binding.btnCancel.onThrottleClick {
      dismissAction?.invoke(false)
      EventLogger.sendEventLog("select_font_color_palette_cancel")
      dismissAllowingStateLoss()
    }

    binding.btnSave.onThrottleClick {
      // The invoke returns Unit when dismissAction is set, so the check passes only with a
      // selected color and a listener. Otherwise the else branch reports false.
      if (binding.colorPaletteView.nowSelectColor != null && dismissAction?.invoke(true) != null) {
        EventLogger.sendEventLog("select_font_color_palette_save")
        dismissAllowingStateLoss()
      } else {
        dismissAction?.invoke(false)
        EventLogger.sendEventLog("select_font_color_palette_save")
        dismissAllowingStateLoss()
      }
    }
    // Zero means nothing stored, so a saved 0 (Color.TRANSPARENT) is never preselected.
    val colorValue = SharedPreferenceManager.getInt("THEME_COLOR", 0)
    if(colorValue != 0){
      binding.colorPaletteView.setSelectedColor(colorValue)
    }
  }

  /**
   * Logs each tap before forwarding it; with no colorAction set, only the log happens.
   */
  fun userClickColor(colorInt: Int) {
    EventLogger.sendEventLog("select_font_color_palette_click")
    colorAction?.invoke(colorInt)
  }

  companion object
}
