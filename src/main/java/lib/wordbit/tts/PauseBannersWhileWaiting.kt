package lib.wordbit.tts

import kotlinx.coroutines.awaitCancellation
import lib.page.core.BaseActivity2

/**
 * 코루틴이 취소될 때까지 **액티비티의 배너를 잠시 pause**하고,
 * 취소되면 **반드시** 배너를 다시 액티비티에 붙입니다.
 */
suspend fun RequestInstallLanguagePackDialogFragment.pauseBannersWhileWaiting() {
    val activity = requireActivity()
    if (activity !is BaseActivity2) return
    val manager = activity.adController ?: return
    manager.pauseBanners()
    try {
        awaitCancellation()
    } finally {
        // Runs on cancellation as well, so banners are always reattached once pausing has
        // happened.
        manager.attachActivity(activity)
    }
}
