package lib.page.core.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * ViewLifecycleOwner 수명주기에 안전하게 연계된 코루틴 빌더
 *
 * @param state 코루틴을 제어할 수명주기 상태 (기본값: Lifecycle.State.STARTED)
 * @param block 실행할 코드 블록
 * @return 생성된 Job
 */
fun Fragment.launchWithViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.(LifecycleOwner) -> Unit
): Job = lifecycleScope.launch {
    // A recreated view emits a new owner, and collectLatest cancels the block tied to the old one.
    // Null between views is skipped.
    viewLifecycleOwnerLiveData.asFlow().filterNotNull().collectLatest { owner ->
        owner.lifecycle.repeatOnLifecycle(state) {
            // Cancelled when the view drops below state and rerun on return, so block can run many
            // times.
            block(owner)
        }
    }
}
