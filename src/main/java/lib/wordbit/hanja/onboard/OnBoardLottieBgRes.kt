/*
 * One background option: a raw resource id, a colour, or neither.
 */
package lib.wordbit.hanja.onboard

import androidx.compose.ui.graphics.Color

data class OnBoardLottieBgRes(
    // res: int(raw)
    val lottieBgRes: Int? = null,
    val lottieBgColor: Color? = null
)
