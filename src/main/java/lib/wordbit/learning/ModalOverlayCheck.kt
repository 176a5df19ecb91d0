/*
 * A function object that, when invoked, may show the overlay-permission request dialog on the
 * given fragment. It does nothing if the fragment already holds a request dialog, if
 * MainActivity's permission onboarding is running, if the dialog's preference key is already true,
 * or if overlay drawing is already allowed. Otherwise the dialog appears only when the stored
 * guide counter is above 4. On dismissal, the dialog's result either starts a permission request
 * or applies restricted mode on MainActivity.
 */
package lib.wordbit.learning

import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import lib.page.core.SharedPreferenceManager
import lib.wordbit.MainActivity
import lib.wordbit.popup.DialogRequestModalOverlay

class ModalOverlayCheck(
    private val fragment: LearnFragment,
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {

        if (fragment.requestModalOverlay == null) {
            val activity = fragment.activity
            if (activity is MainActivity && activity.isPermissionOnboardingInProgress()) {
                return
            }
            if (SharedPreferenceManager.getBoolean(DialogRequestModalOverlay.prefKey(), false) == false) {

                if (!Settings.canDrawOverlays(fragment.activity)) {
                    // Any exception from reading preferences or from creating or showing the
                    // dialog is caught and printed rather than thrown.
                    runCatching {
                        // For example, a counter of 5 or more shows the dialog, while 0 through 4
                        // do nothing; the counter is only read here, never incremented.
                        if (SharedPreferenceManager.getInt("OVERLAY_MODAL_GUIDE_CNT", 0) > 4) {
                            val requestModalOverlay = DialogRequestModalOverlay.create()
                            requestModalOverlay.setOnDismissListener { doAction ->

                                if (doAction) {
                                    val mainActivity = (requestModalOverlay.activity as? MainActivity)
                                    if (mainActivity != null) {
                                        mainActivity.startPermissionRequest(MainActivity::class.java.name,
                                            false, false, false, true)
                                    }

                                } else {
                                    (requestModalOverlay.activity as? MainActivity)?.setRestrictModeIfNeeded()
                                }
                            }
                            requestModalOverlay.show(fragment.childFragmentManager, "Modal")
                        }
                    }.onFailure {
                        it.printStackTrace()
                    }
                }

            }
        }
    }
}
