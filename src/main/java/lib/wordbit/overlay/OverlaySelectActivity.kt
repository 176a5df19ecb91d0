/*
 * Lets the user choose between continuing study and the next delivery after the overlay. onCreate
 * must bind the layout before initContent fills the study and delivery counts from DataManager;
 * initListener then wires the buttons. Each navigation button opens the main screen through
 * AppManager and finishes this activity.
 */
package lib.wordbit.overlay

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import lib.page.core.BaseActivity2
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.data.user.DataManager
import lib.wordbit.databinding.ActivityOverlaySelectBinding
import lib.wordbit.report.PreferenceUtils

class OverlaySelectActivity : BaseActivity2() {
    lateinit var binding: ActivityOverlaySelectBinding

     private fun initListener() {
        // Holds the activity for use inside the click lambdas below.
        val that = this

        binding.btnNextStudy.onThrottleClick {
            AppManager.openMainLockedWithPass(that, true)
            finish()
        }
        binding.btnNextDelivery.onThrottleClick {
            AppManager.openMainLocked(that)
            finish()
        }

        binding.btnOverlaySetting.onThrottleClick {
            val dialog = DialogOverlaySetting(that)
            dialog.setOnSelectListener { userSelect ->

            }
            dialog.show()
        }
    }

    fun initContent() {
        val data = DataManager.getNextDeliveryInfo(this@OverlaySelectActivity)
        // remain is forced to 0 when delivery is disabled in preferences, which sends it into the
        // disabled branch below.
        val remain = if (PreferenceUtils.isDeliveryDisabled()) 0 else data.getInt("count", 0)
        val nextStr = data.getString("name", "")
        val todayCount = DataManager.getTodayStudyCount()
        CLog.w(
            "Overlay Remain : " + remain + ", nextStr : " + nextStr + ", today : " + DataManager.getTodayStudyCount()
        )
        binding.txtStudySub.text = "(" + getString(R.string.count_today_study) + " " + todayCount + ")"
        // With no remaining deliveries, the delivery button is disabled and its count hidden.
        // Otherwise, with a count of 4 for example, the count shows 4 and the sub-label wraps the
        // delivery name in parentheses.
        if (remain == 0) {
            binding.btnNextDelivery.isEnabled = false
            binding.txtDeliveryCount.visibility = View.GONE
        } else {
            binding.txtDeliveryCount.text = "$remain"
            binding.txtDeliverySub.text = "(" + nextStr + ")"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_overlay_select)
        initContent()
        initListener()
    }
}
