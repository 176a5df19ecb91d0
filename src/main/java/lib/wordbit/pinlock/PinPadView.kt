package lib.wordbit.pinlock

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A four-digit PIN pad: a title, the entered digits as dots, and the keys 1-9, delete and 0.
 * When the fourth digit is entered, onComplete gets the PIN and the pad clears itself.
 */
class PinPadView(context: Context, private val onComplete: (String) -> Unit) : LinearLayout(context) {

    val titleView = TextView(context)
    private val dotsView = TextView(context)
    private val entered = StringBuilder()

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.parseColor("#263238"))
        titleView.setTextColor(Color.WHITE)
        titleView.textSize = 18f
        titleView.gravity = Gravity.CENTER
        addView(titleView)
        dotsView.setTextColor(Color.WHITE)
        dotsView.textSize = 28f
        dotsView.gravity = Gravity.CENTER
        dotsView.setPadding(0, 24, 0, 24)
        addView(dotsView)
        val keys = listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("", "0", DELETE))
        for (row in keys) {
            val line = LinearLayout(context).apply { orientation = HORIZONTAL; gravity = Gravity.CENTER }
            for (key in row) {
                line.addView(Button(context).apply {
                    text = key
                    isEnabled = key.isNotEmpty()
                    setOnClickListener { press(key) }
                }, LayoutParams(dp(84), dp(64)))
            }
            addView(line)
        }
        showDots()
    }

    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    private fun showDots() {
        dotsView.text = "●".repeat(entered.length) + "○".repeat(LENGTH - entered.length)
    }

    fun press(key: String) {
        if (key == DELETE) {
            if (entered.isNotEmpty()) entered.deleteCharAt(entered.length - 1)
        } else if (entered.length < LENGTH) {
            entered.append(key)
        }
        showDots()
        if (entered.length == LENGTH) {
            val pin = entered.toString()
            entered.clear()
            showDots()
            onComplete(pin)
        }
    }

    companion object {
        const val LENGTH = 4
        const val DELETE = "⌫"
    }
}
