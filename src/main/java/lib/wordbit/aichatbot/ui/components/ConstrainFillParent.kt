package lib.wordbit.aichatbot.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * コンテンツ要素を親の上下左右に結びつける [ConstrainScope] のラムダ。
 * 幅は制約いっぱいに広げ、高さは内容に合わせる。
 */
internal val ConstrainFillParent: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
    height = Dimension.preferredWrapContent
}
