package lib.wordbit.learning

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import lib.wordbit.R

/**
 * 손 모양 안내 Lottie (R.raw.hand_guide) 를 동기 로드한다. 실패하면 예외를 던진다.
 */
internal fun LearnFragment.loadHandGuide(): LottieComposition =
    LottieCompositionFactory.fromRawResSync(
        activity,
        R.raw.hand_guide,
    ).let { result -> result.value ?: throw (result.exception ?: IllegalStateException()) }
