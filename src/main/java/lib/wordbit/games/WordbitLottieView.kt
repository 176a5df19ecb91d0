/*
 * Wraps the Lottie view so that, on devices whose GameUtils spec level is 0, play and resume
 * requests cancel the animation, including one started by the lottie_autoPlay attribute.
 */
package lib.wordbit.games

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.R
import lib.page.core.util.CLog

/**
 * Lottie Devices 상태에 따라, 애니메이션 실행 or Cancel 처리 관리 함수
 */
class WordbitLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LottieAnimationView(context, attrs, defStyleAttr) {
    /**
     * Set once in init and only true for spec level 0.
     */
    private var isLowSpecDevice = false

    init {
        val array =
            context.theme.obtainStyledAttributes(attrs, R.styleable.LottieAnimationView, 0, 0)
        try {
            val isCompleted = GameUtils.getDeviceSpecLevel(context) == 0
            isLowSpecDevice = isCompleted
            val autoPlay: Boolean = array.getBoolean(R.styleable.LottieAnimationView_lottie_autoPlay, false)

            // Low-spec devices never keep an auto-played animation running
            if (isCompleted && autoPlay) {
                // Posted to the view's message queue, so the cancel runs after construction rather
                // than inside init.
                post { cancelAnimation() }
            }
        } finally {
            // Recycled even if the spec check throws.
            array.recycle()
        }
    }

    override fun playAnimation() {
        CLog.d("DEV_LOTTIE", "CANCEL START")

        if (!isLowSpecDevice) {
            super.playAnimation()
        } else {
            cancelAnimation()
        }
    }

    override fun resumeAnimation() {
        CLog.d("DEV_LOTTIE", "CANCEL START")

        // Same gate as playAnimation, so a paused animation cannot resume on a low-spec device.
        if (!isLowSpecDevice) {
            super.resumeAnimation()
        } else {
            cancelAnimation()
        }
    }
}
