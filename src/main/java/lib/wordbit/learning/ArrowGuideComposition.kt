package lib.wordbit.learning

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import lib.wordbit.R

/**
 * 화살표 안내 Lottie (R.raw.arrow_guide) 를 동기 로드한다. 실패하면 예외를 던진다.
 */
internal fun LearnFragment.loadArrowGuide(): LottieComposition =
    LottieCompositionFactory.fromRawResSync(
        requireActivity(),
        R.raw.arrow_guide,
    ).let { result -> result.value ?: throw (result.exception ?: IllegalStateException()) }
