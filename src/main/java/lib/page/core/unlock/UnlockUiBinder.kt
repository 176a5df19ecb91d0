package lib.page.core.unlock

import android.app.Activity
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

/**
 * unlock UI binder.
 *
 * 모드 결정은 [UnlockUiPolicy]에서 온다:
 * - TAP → tap 뷰만 VISIBLE (slide 뷰는 GONE)
 * - 그 외 → slide 뷰만 VISIBLE (tap 뷰는 GONE)
 *
 * 모드는 [UnlockUiPolicy.observeMode]로 STARTED 동안 reactive 관찰한다.
 */
object UnlockUiBinder {

    /** 모드 변화를 관찰해 slide/tap 뷰 노출과 tap 클릭 동작을 갱신한다. */
    fun observe(
        owner: LifecycleOwner,
        activity: Activity,
        slideView: View?,
        tapView: View?,
        onUnlock: (() -> Unit)? = null,
    ) {
        owner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on the next start, re-collecting the
            // mode flow each time.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                UnlockUiPolicy.observeMode(activity).collect { mode ->
                    bind(mode, activity, slideView, tapView, onUnlock)
                }
            }
        }
    }

    private fun bind(
        mode: UnlockUiMode,
        activity: Activity,
        slideView: View?,
        tapView: View?,
        onUnlock: (() -> Unit)?,
    ) {
        val isTap = mode == UnlockUiMode.TAP
        // 별도 동작이 없으면 기본 unlock 게이트를 사용한다.
        val action: () -> Unit = onUnlock ?: { unlockGate(activity) }
        slideView?.visibility = if (isTap) View.GONE else View.VISIBLE
        tapView?.visibility = if (isTap) View.VISIBLE else View.GONE
        // Set even in slide mode; the view is GONE then, so it cannot be clicked.
        tapView?.setOnClickListener { action() }
    }

    /** unlock 게이트. */
    @JvmStatic
    fun unlockGate(activity: Activity) {
        if (UnlockUiPolicy.shouldDismissKeyguard()) {
            // 키가드 dismiss 요청 (PIN/패턴/생체 prompt).
            KeyguardCompat.requestDismiss(activity)
        } else {
            // 그 외에는 단순히 액티비티를 종료.
            activity.finish()
        }
    }
}
