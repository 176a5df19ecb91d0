/*
 * Settings for one onboarding Lottie animation; speed defaults to 1, and every background,
 * switch-point and delay setting is optional.
 */
package lib.wordbit.hanja.onboard

import androidx.compose.ui.graphics.Color

data class OnBoardLottieInfo(
    val lottieRes: Int,
    val lottieSpeed: Float = 1f,
    val lottieBgColor: Color? = null,
    val lottieBgResList: List<OnBoardLottieBgRes>? = null,
    val lottieBgSwitchProgressPoints: List<Float>? = null,
    val lottieNextDelay: Long? = null,
    val lottieScaleWidth: Boolean = false
)
