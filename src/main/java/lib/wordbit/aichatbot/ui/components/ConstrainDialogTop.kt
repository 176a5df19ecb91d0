package lib.wordbit.aichatbot.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * コンテンツ要素をダイアログ上端から定位置に割り当てる [ConstrainScope] のラムダ。
 * ダイアログ上端から 44dp のマージンを取り、下端を [dialogBodySwitcher] の上端に結び、高さは内容に合わせる。
 */
internal fun ConstrainDialogTop(dialogBodySwitcher: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 44.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(dialogBodySwitcher.top)
    height = Dimension.preferredWrapContent
}
