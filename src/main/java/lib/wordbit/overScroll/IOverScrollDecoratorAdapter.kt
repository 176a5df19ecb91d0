/*
 * Exposes a view and whether it sits at its absolute start or end.
 */
package lib.wordbit.overScroll

import android.view.View

interface IOverScrollDecoratorAdapter {
    val isInAbsoluteStart: Boolean

    val isInAbsoluteEnd: Boolean

    val view: View?
}
