/*
 * Null-tolerant View helpers: the visibility setters do nothing on a null receiver, a text setter
 * hides the view when the text is empty, and a breadth-first walk of a view tree is steered by the
 * TreeForeachCommand each callback returns.
 */
package com.telvilia.ads.tools

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.LinkedList

/**
 * Description: 自定义扩展函数文件。
 */

/**
 * 将视图设置成隐藏状态。
 */
internal fun View?.setGone() {
    this?.visibility = View.GONE
}

/**
 * 将视图设置为不可见状态。
 */
internal fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}

internal fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}

/**
 * Returns true only when the text was shown; a null view returns false, and null or empty text
 * hides the view and returns false.
 */
internal fun TextView?.setTextOrHide(text: CharSequence?): Boolean {
    return if (this == null) {
        false
    } else if (text.isNullOrEmpty()) {
        this.setGone()
        false
    } else {
        this.setVisible()
        this.text = text
        true
    }
}

/**
 * 遍历当前视图下的所有视图，可以通过 [includeSelf] 设置是否遍历的结果包含当前 View 自身。
 * 当需要提前结束遍历时，可以使用 [TreeForeachCommand.Terminate] 进行跳出，当不希望遍历当前
 * view 的子 view 时可以使用 [TreeForeachCommand.SkipChildren] 返回。使用示例如下：
 *
 * ```
 * view.forEachView { theView ->
 *      when(theView) {
 *          is ImageView -> {
 *              theView.setImageResource()
 *              TreeForeachCommand.SkipChildren
 *          }
 *          else -> TreeForeachCommand.Continue
 *      }
 * }
 * ```
 *
 * @param includeSelf 遍历的结果是否包含当前 View 自身。
 * @param callback 遍历查询回调。
 */
internal fun View?.forEachView(includeSelf: Boolean, callback: (View) -> TreeForeachCommand) {
    if (this == null) {
        return
    }
    // Used as a FIFO queue: children are appended at the back and polled from the front, so views
    // are visited level by level.
    val viewList = LinkedList<View>()
    // With includeSelf false the receiver itself is never passed to callback; its direct children
    // seed the queue instead, so a plain non-group View yields no visits.
    if (includeSelf) {
        viewList.add(this)
    } else {
        if (this is ViewGroup) {
            if (this.childCount > 0) {
                for (index in 0 until this.childCount) {
                    viewList.add(this.getChildAt(index))
                }
            }
        }
    }
    while (viewList.isNotEmpty()) {
        val theView = viewList.poll() ?: return
        when (callback(theView)) {
            TreeForeachCommand.Terminate -> return
            // Leaves this view's children out of the queue but still goes on with the views
            // already queued.
            TreeForeachCommand.SkipChildren -> {
                continue
            }
            else -> {}
        }
        if (theView is ViewGroup) {
            if (theView.childCount > 0) {
                for (index in 0 until theView.childCount) {
                    viewList.add(theView.getChildAt(index))
                }
            }
        }
    }
}
