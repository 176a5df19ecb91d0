/*
 * On effect disposal, hands the activity back to its ad controller.
 */
package lib.wordbit.aichatbot.ui

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import lib.page.core.BaseActivity2

class BannerDisposable1(
    private val activity: Activity
) : DisposableEffectResult {
    override fun dispose() {
        // Non-BaseActivity2 hosts or a null adController make this a no-op.
        if (activity is BaseActivity2) {
            activity.adController?.attachActivity(activity)
        }
    }
}
