/*
 * Content of one onboarding page: title and animation are required, descriptions and conclusion
 * optional, hasDescriptionDot defaulting to true.
 */
package lib.wordbit.hanja.onboard

import androidx.compose.ui.text.AnnotatedString

data class OnboardingPage constructor(
    val title: AnnotatedString,
    val descriptions: List<AnnotatedString>? = null,
    val hasDescriptionDot: Boolean = true,
    val conclusion: AnnotatedString? = null,
    val lottieInfo: OnBoardLottieInfo
)
