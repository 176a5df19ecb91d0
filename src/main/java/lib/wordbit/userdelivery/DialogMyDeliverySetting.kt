/*
 * Shows a NumberPicker for choosing an interval from 26 positions: 15 minutes, 30 minutes, then 1
 * to 24 hours, preselected from a starting time in milliseconds. onCreate inflates the layout and
 * finds both views before initSetting runs, because setup works on those nullable fields. On OK
 * the selected position, not a duration, goes to the listener and the dialog closes.
 */
package lib.wordbit.userdelivery

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import lib.page.core.util.onThrottleClick
import lib.wordbit.BaseDialog
import lib.wordbit.R

class DialogMyDeliverySetting(context: Context, userInitTime: Long) : BaseDialog(context) {

    private var okButton: Button? = null
    private var picker: NumberPicker? = null
    /**
     * Milliseconds, compared against 15 and 30 minutes in setupPicker.
     */
    private var initialTime: Long = userInitTime
    private var confirmCallback: ((Int) -> Unit)? = null

    fun initSetting() {
        setupPicker()
        // If the picker was not found, OK does nothing and the dialog stays open.
        okButton?.onThrottleClick {
            picker?.let { numberPicker ->
                val time = numberPicker.value
                confirmCallback?.invoke(time)
                dismiss()
            }
        }
    }

    fun setupPicker() {
        picker?.maxValue = 26
        picker?.minValue = 1
        picker?.wrapSelectorWheel = false
        // Exactly 26 labels, one for each position from minValue 1 to maxValue 26.
        picker?.displayedValues = buildDisplayedValues()
        // Values 1 and 2 are 15 and 30 minutes, higher values are whole hours
        picker?.value = when (initialTime) {
            900 * 1000L -> 1
            // Other times divide by MyMemoDeliverySettingActivity.oneHour, truncate and add two.
            // For example, a quotient of 3 gives position 5, which is labelled "3 hours".
            1800 * 1000L -> 2
            else -> ((initialTime / MyMemoDeliverySettingActivity.oneHour) + 2).toInt()
        }
    }

    fun buildDisplayedValues(): Array<String> {
        val list = mutableListOf<String>()
        list.add("15 ${context.resources.getString(R.string.minute)}")
        list.add("30 ${context.resources.getString(R.string.minute)}")
        list.add("1 ${context.resources.getString(R.string.hour)}")
        for (i in 2..24) {
            list.add("$i ${context.resources.getString(R.string.hours)}")
        }
        return list.toTypedArray()
    }

    fun setOnConfirmListener(listener: ((Int) -> Unit)?) {
        confirmCallback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_numberpicker)
        okButton = findViewById<View>(R.id.button_ok) as Button
        picker = findViewById(R.id.number_picker)
        initSetting()
    }
}
