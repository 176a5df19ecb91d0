/*
 * Shows a dialog with a percent label above a seek bar whose range 0 to 150 is shifted by 50,
 * giving 50 to 200 percent. The label follows the bar while it is dragged. The value is saved and
 * an InfoboxSizeEvent is posted only when the touch is released, so one drag writes once. The
 * preference key comes from the fragment arguments and falls back to HanjaSetting.MEAN_FONT_SIZE.
 */
package lib.wordbit.hanja

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import lib.page.core.SharedPreferenceManager
import lib.wordbit.events.InfoboxSizeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Picks the font size, in percent (50 to 200, 100 by default), stored under the key it is made
 * with. Each change is saved and posted as an InfoboxSizeEvent, so the open cards resize.
 */
class HanjaFontSetting : DialogFragment() {

    companion object {
        private const val ARG_KEY = "KEY"

        /**
         * The key goes into the arguments so it survives the fragment being recreated.
         */
        fun newInstance(key: String): HanjaFontSetting {
            return HanjaFontSetting().apply {
                arguments = Bundle().apply { putString(ARG_KEY, key) }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val key = requireArguments().getString(ARG_KEY, HanjaSetting.MEAN_FONT_SIZE)
        val context = requireContext()
        val label = TextView(context)
        val seekBar = SeekBar(context).apply {
            // max must be set before progress: with the default max of 100, a stored 180 would
            // give progress 130 and be clamped to 100.
            max = 150
            // Stored percent to bar position: 120 becomes 70, and the default 100 becomes 50.
            progress = SharedPreferenceManager.getInt(key, 100) - 50
        }
        label.text = "${seekBar.progress + 50}%"
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                label.text = "${progress + 50}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Bar position back to percent: progress 70 is stored as 120.
                SharedPreferenceManager.putInt2(key, seekBar.progress + 50)
                EventBus.getDefault().post(InfoboxSizeEvent())
            }
        })
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(label)
            addView(seekBar)
        }
        // The OK button has no listener, so it only closes the dialog; the value was already saved
        // on release.
        return AlertDialog.Builder(context)
            .setView(layout)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
