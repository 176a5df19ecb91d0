package lib.wordbit.pinlock

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R
import lib.wordbit.data.user.SettingDataManager

/**
 * Sets the lock-screen PIN: the PIN is entered twice; when both match it is stored and the PIN
 * lock is turned on, otherwise entry starts over.
 */
class PinActivity : AppCompatActivity() {

    private var first: String? = null
    private lateinit var pad: PinPadView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pad = PinPadView(this) { onPin(it) }
        pad.titleView.setText(R.string.pin_enter_new)
        setContentView(pad)
    }

    private fun onPin(pin: String) {
        val firstPin = first
        if (firstPin == null) {
            first = pin
            pad.titleView.setText(R.string.pin_enter_again)
        } else if (firstPin == pin) {
            SettingDataManager.setPincodeValue(pin)
            SettingDataManager.setPincodeOn(true)
            Toast.makeText(this, R.string.pin_saved, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            first = null
            pad.titleView.setText(R.string.pin_mismatch)
        }
    }
}
