package lib.wordbit.learning

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import lib.wordbit.category.DialogCategory

/**
 * 뷰 생명주기가 RESUMED 가 될 때까지 기다린 뒤 카테고리 다이얼로그를 띄운다.
 */
internal suspend fun CoroutineScope.showCategoryDialogInHanja(
    fragment: LearnFragment,
    category: DialogCategory?,
) {
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    // The block waits until the view is RESUMED, so the dialog is never shown while the view is
    // below that state. A null category shows nothing.
    viewLifecycleOwner.lifecycle.withResumed {
        try {
            category?.show(fragment.childFragmentManager, "CategoryDialog")
        } catch (e: Throwable) {
            // 카테고리 다이얼로그 생성 실패는 처리하지 않는다.
        }
    }
}
