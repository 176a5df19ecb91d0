/*
 * Hides both hammer containers, then runs the optional follow-up action, which is simply skipped
 * when null.
 */
package lib.wordbit.games

import android.view.View

/**
 * ハンマーヒントを非表示にし、後処理を呼び出す
 */
internal fun AlphaCrossActivity.hideHammerHints(afterProcess: (() -> Unit)?) {
    // ヒント画像を非表示
    binding.hammerHintContainer.visibility = View.GONE
    binding.hammerSmashContainer.visibility = View.GONE

    // 後処理の実処理
    afterProcess?.invoke()
}
