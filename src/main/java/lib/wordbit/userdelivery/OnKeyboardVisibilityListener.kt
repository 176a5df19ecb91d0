/*
 * Callback for the keyboard being shown or hidden, with the related content or null.
 */
package lib.wordbit.userdelivery

import lib.page.core.user.UserContent

interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean, userContent: UserContent?)
}
