/*
 * Shows the TTS settings screen. It inflates the data-bound layout with the view model, then
 * paints the titles, background, close button and two sliders in theme colors. The view model's
 * Close effect is wired to back navigation. TTS is stopped once on creation and again each time
 * the screen leaves the started state. The binding gets its view model and lifecycle owner before
 * setContentView, so bound expressions follow the activity's lifecycle.
 */
package lib.wordbit.setting.tts

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import lib.page.core.util.TextUtil
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.ActivityTtsSettingBinding
import lib.wordbit.tts.TtsMediator
import kotlin.math.roundToInt

class TtsSettingActivity : LockScreenActivity2() {

    /**
     * A custom factory is needed because the view model takes the use case, which needs the
     * application as its Context.
     */
    private val viewModel: TtsSettingViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked because this factory builds a TtsSettingViewModel whatever
                // class is asked for.
                @Suppress("UNCHECKED_CAST")
                return TtsSettingViewModel(GetTtsSampleTextUseCase(this@TtsSettingActivity.applicationContext)) as T
            }
        }
    }

    /**
     * Set in onCreate; reading it before then throws.
     */
    private lateinit var binding: ActivityTtsSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityTtsSettingBinding.inflate(layoutInflater)
            .apply {
                viewModel = this@TtsSettingActivity.viewModel
                // Without a lifecycle owner, bound observable values would not refresh the views.
                lifecycleOwner = this@TtsSettingActivity
            }
        setContentView(binding.root)

        //-------------------------------------------------------------------
        // 0. 기본 값설정
        // -------------------------------------------------------------------
        val primaryColor = ThemeManager.getNorColorRes()
        // Resolves the resource id into an actual color int for the tint lists and backgrounds
        // below.
        val primaryColorNor = ContextCompat.getColor(this, ThemeManager.getNorColorRes())
        // An alpha of 51 out of 255 is 20% opacity, giving a faint halo around each slider thumb.
        val tintAlphaList =
            ColorStateList.valueOf(ColorUtils.setAlphaComponent(primaryColorNor, 51.0.roundToInt()))
        val primaryTintList = ColorStateList.valueOf(primaryColorNor)
        val textColorNor = ThemeManager.getTextNorColor()
        ThemeManager.applyTransparentStatusBar(this) // 0. 상태바 같은 색으로.


        //-------------------------------------------------------------------
        // 1. 테마 적용.
        // -------------------------------------------------------------------
        ThemeManager.applyTextViewStyle(binding.textView70) //       타이틀 글꼴 적용.
        ThemeManager.applyTextViewStyle(binding.textView73) //       타이틀 글꼴 적용.
        // Custom theme models give the background as a color string. If no model exists for the
        // selected index, the layout's own background stays.
        if (AppManager.instance.constants.useThemeModel) {
            // 1-1. 커스텀 테마
            val themeModel = ThemeManager.getThemeModel(ThemeManager.getSelectedThemeIndex())
            if (themeModel != null) {
                binding.container.background = ColorDrawable(Color.parseColor(themeModel.contentBg))
            }
        } else {
            // 1-2. 기본 테마
            if (ThemeManager.isDarkTheme()) {
                binding.container.setBackgroundResource(R.drawable.item_setting_bg_dark)
            } else {
                binding.container.setBackgroundResource(R.drawable.item_setting_bg_light)
            }
        }
        binding.titleContainer.setBackgroundColor(primaryColorNor)
        binding.buttonClose.setBackgroundColor(primaryColorNor)
        binding.textView72.setTextColor(textColorNor)
        binding.textView71.setTextColor(textColorNor)
        binding.slider2.haloTintList = tintAlphaList
        // The thumb stroke takes a resource id, so the unresolved primaryColor is passed here,
        // while the tints use the resolved color.
        binding.slider2.setThumbStrokeColorResource(primaryColor)
        binding.slider2.trackActiveTintList = primaryTintList
        binding.textView75.setTextColor(textColorNor)
        binding.textView74.setTextColor(textColorNor)
        binding.slider3.haloTintList = tintAlphaList
        binding.slider3.setThumbStrokeColorResource(primaryColor)
        binding.slider3.trackActiveTintList = primaryTintList

        //-------------------------------------------------------------------
        // 2. 폰트 적용.
        // -------------------------------------------------------------------
        TextUtil.applyFontFromAsset(binding.buttonClose, "font/Quicksand-Bold.ttf")

        //-------------------------------------------------------------------
        // 2. 액션 처리.
        // -------------------------------------------------------------------
        TtsMediator.instance.stopTts()

        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least started, so a Close
            // effect is not acted on while the screen is in the background.
            viewModel.effect.flowWithLifecycle(lifecycle).collect { effect ->
                when (effect) {
                    TtsSettingViewModel.SideEffect.Close -> {
                        onBackPressed()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Each time the activity drops below STARTED, this block is cancelled and the finally
            // clause stops TTS. awaitCancellation only keeps the block suspended until then, and
            // the block restarts on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                try {
                    awaitCancellation()
                } finally {
                    TtsMediator.instance.stopTts()
                }
            }
        }
    }
}
