package lib.wordbit.learning

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 뷰가 RESUMED 상태가 되었을 때 실행된다.
 * viewLifecycleOwner.lifecycleScope 에서 카테고리 다이얼로그 코루틴을 시작한다.
 */
internal class CategoryDialogResumeAction(
    private val fragment: LearnFragment,
) : () -> Unit {
    override fun invoke() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            CategoryDialogCoroutine(fragment)(this)
        }
    }
}
