/*
 * Sets up a Compose-hosted screen: onCreate inflates the view binding, installs it as content,
 * logs a show event (plus a second one for launches flagged from_noti_auto), then renders
 * HanjaCategoryActivityScreen with the activity-scoped view model.
 */
package lib.wordbit.hanja.ui

import android.os.Bundle
import androidx.activity.viewModels
import lib.page.core.util.EventLogger
import lib.wordbit.LockScreenActivity2
import lib.wordbit.databinding.ActivityHanjaCategoryBinding

class HanjaCategoryActivity : LockScreenActivity2() {
    lateinit var binding: ActivityHanjaCategoryBinding
    private val _viewModel by viewModels<RootViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityHanjaCategoryBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        EventLogger.sendEventLog("category_show")

        // A missing extra counts as false, so ordinary launches log only category_show.
        if (intent.getBooleanExtra("from_noti_auto", false)) {
            EventLogger.sendEventLog("push_category_renewal_click")
        }

        binding.composeView.setContent {
            HanjaCategoryActivityScreen(_viewModel)
        }
    }
}
