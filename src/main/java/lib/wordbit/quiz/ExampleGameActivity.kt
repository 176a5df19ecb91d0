/*
 * Runs a sentence-building quiz over an item's example sentences, one example per screen. onCreate
 * binds the layout, obtains ExampleQuizViewModel and hands it an item id. It then registers
 * observers and click handlers in initListener and calls loadNext for the first example. Every
 * emission of viewModel.example resets the screen and passes the example to orderingView, which
 * reports the user's assembled answer back through answerListener. The done button expands a
 * bottom sheet with the graded result; its next button collapses the sheet and requests the
 * following example, and the activity closes once the view model has none left or reports an
 * error.
 */
package lib.wordbit.quiz

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import lib.page.core.BaseActivity2
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.TextUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.databinding.ActivityExampleGameBinding
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler

class ExampleGameActivity: BaseActivity2() {

    lateinit var binding: ActivityExampleGameBinding
    lateinit var behavior: BottomSheetBehavior<*>
    lateinit var viewModel: ExampleQuizViewModel

    /**
     * Called back by orderingView with the assembled text. It always copies that text into
     * textAnswer, but grades only when checked is true and an example is loaded, then paints
     * imgResult and fieldResult as right or wrong.
     */
    val answerListener: (sb: SpannableStringBuilder, checked: Boolean) -> Unit = { sb: SpannableStringBuilder, checked: Boolean ->
        CLog.e("onAnswerChanged: I")

        binding.textAnswer.setText(sb)

        if (checked) {
            viewModel.example.value?.also {
                val myAnswerStr = TagsHandler.stripTags(sb.toString())
                // The target depends on the mode: TYPE_MEAN expects the meaning, while TYPE_NORMAL
                // and TYPE_VOICE expect the example sentence itself, in both cases with tags
                // stripped.
                val targetAnswerStr: String = when (it.exampleType) {
                    EXAMPLE_TYPE.TYPE_NORMAL,
                    EXAMPLE_TYPE.TYPE_VOICE -> {
                        TagsHandler.stripTags(it.exampleStr)
                    }
                    EXAMPLE_TYPE.TYPE_MEAN -> {
                        TagsHandler.stripTags(it.meanStr)
                    }
                }

                binding.textMyAnswer.setText(myAnswerStr)

                val isWrong = !TextUtils.equals(myAnswerStr.trim(), targetAnswerStr.trim())
                if (isWrong) {
                    binding.imgResult.setImageResource(R.drawable.ic_wrong_answer)
                    binding.fieldResult.setBackgroundColor(this.getColor(R.color.quiz_result_bg_wrong))
                } else {
                    binding.imgResult.setImageResource(R.drawable.ic_right_answer)
                    binding.fieldResult.setBackgroundColor(this.getColor(R.color.point_color))
                }
            }
        }
    }

    /**
     * All three icons are grayed first so that, after a change, only the current difficulty keeps
     * the theme color.
     */
    private fun adaptDifficultyViews() {
        binding.iconDifficultyEasy.setColorFilter(ThemeManager.getDefaultGrayColor())
        binding.iconDifficultyNormal.setColorFilter(ThemeManager.getDefaultGrayColor())
        binding.iconDifficultyHard.setColorFilter(ThemeManager.getDefaultGrayColor())

        when (QuizUtil.getDifficulty()) {
            QuizUtil.Difficulty.EASY -> {
                binding.iconDifficultyEasy.setColorFilter(ThemeManager.getThemeSecondaryColor())
            }
            QuizUtil.Difficulty.NORMAL -> {
                binding.iconDifficultyNormal.setColorFilter(ThemeManager.getThemeSecondaryColor())
            }
            QuizUtil.Difficulty.HARD -> {
                binding.iconDifficultyHard.setColorFilter(ThemeManager.getThemeSecondaryColor())
            }
        }
    }

    private fun applyTheme() {
        binding.adLayout.root.setBackgroundColor(ThemeManager.getActionbarColor())
        binding.title.setBackgroundColor(ThemeManager.getModelHighlightColor())
        binding.btnDone.background = ThemeManager.getPressedStateDrawable()
        TextUtil.applyFontFromAsset(binding.btnDone, "font/Quicksand-Bold.ttf")
        ThemeManager.applyDefaultButtonStyle(binding.btnCancel)
        ThemeManager.applyDefaultButtonStyle(binding.btnMyResultNext)

        // 로딩바 프로그래스.
        binding.progressBar.progressTintList = ColorStateList.valueOf(ThemeManager.getModelHighlightColor())
    }

    private fun initListener() {
        // An error reported by the view model closes the screen.
        viewModel.errorOccur.observe(this, { errOccur ->
            if (errOccur == true) {
                finish()
            }
        });

        viewModel.example.observe(this, { it ->
            EventLogger.sendEventLog("example_game_show")
            CLog.e("meanStr : " + it.meanStr)

            binding.run {
                btnChangeMode.setVisibility(if (it.meanStr.isBlank()) View.GONE else View.VISIBLE)
            }

            // With 5 examples and idx 5, the progress reads "5/5" and the result button reads
            // done; a null list counts as 0 examples.
            val idx = viewModel.exampleIndex

            val totalCount = viewModel.mRawExampleList?.size ?: 0
            if (totalCount == idx) {
                binding.btnMyResultNext.setText(getString(R.string.done))
            }

            // 프로그래스바.
            binding.progressBar.max = totalCount
            binding.progressBar.progress = idx
            binding.textProgress.text = "${idx}/${totalCount}"

            // reset
            binding.imgResult.setImageResource(R.drawable.ic_wrong_answer)
            binding.fieldResult.setBackgroundColor(this.getColor(R.color.quiz_result_bg_wrong))
            binding.textExample.setText(TagsHandler.stripTags(it.exampleStr))
            binding.textMean.setText(it.meanStr)
            binding.textMyAnswer.setText("")
            binding.textQuizMean.setText(it.meanStr) // 문제
            // NORMAL and MEAN show a written prompt (the meaning and the sentence respectively).
            // VOICE hides the prompt and shows the TTS button, so the sentence must be built by
            // ear.
            when (it.exampleType) {
                EXAMPLE_TYPE.TYPE_NORMAL -> {
                    binding.textTodo.setText(getString(R.string.label_translate_sentence))
                    binding.textQuizMean.setVisibility(View.VISIBLE)
                    binding.btnTts.setVisibility(View.GONE)

                    binding.textQuizMean.setText(it.meanStr)
                }
                EXAMPLE_TYPE.TYPE_VOICE -> {
                    binding.textTodo.setText(getString(R.string.label_example_voice_desc))
                    binding.textQuizMean.setVisibility(View.GONE)
                    binding.btnTts.setVisibility(View.VISIBLE)

                }
                EXAMPLE_TYPE.TYPE_MEAN -> {
                    binding.textTodo.setText(getString(R.string.label_translate_sentence))
                    binding.textQuizMean.setVisibility(View.VISIBLE)
                    binding.btnTts.setVisibility(View.GONE)

                    binding.textQuizMean.setText(it.exampleStr)
                }
            }
            // The ordering view receives the mode, both strings and answerListener, which it calls
            // whenever the assembled answer changes.
            binding.orderingView.setExampleWithType(it.exampleType, it.exampleStr, it.meanStr, answerListener)
        });

        binding.btnCancel.onThrottleClick {
            finish()
        }

        binding.imgRemove.onThrottleClick {
            binding.orderingView.undoLastFill()
        }

        binding.btnHint.onThrottleClick {
            binding.orderingView.verifyAnswer(it)
        }

        // The result is only revealed here; the sheet stays hidden until the user asks to check.
        binding.btnDone.onThrottleClick {
            EventLogger.sendEventLog("example_game_check")
            binding.fieldBottomSheet.visibility = View.VISIBLE
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The sheet is hidden and collapsed before the next example loads, so the new question
        // starts without a visible result.
        binding.btnMyResultNext.onThrottleClick {
            binding.fieldBottomSheet.visibility = View.GONE
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            loadNext()
        }

        binding.btnTts.onThrottleClick {
            viewModel.example.value?.also {
                TTSManager.getInstance().speak(arrayOf(it.exampleStr))
            }
        }
        binding.btnResultTts.onThrottleClick {
            viewModel.example.value?.also {
                TTSManager.getInstance().speak(arrayOf(it.exampleStr))
            }
        }

        adaptDifficultyViews()
        // Each tap cycles EASY to NORMAL to HARD and back to EASY, stores the choice in QuizUtil
        // and rebuilds the current example; setExample is given no exampleType here.
        binding.layoutButtonDifficulty.onThrottleClick {
            var pos = QuizUtil.getDifficulty()
            if (pos == QuizUtil.Difficulty.EASY) {
                pos = QuizUtil.Difficulty.NORMAL
            } else if (pos ==QuizUtil.Difficulty.NORMAL) {
                pos = QuizUtil.Difficulty.HARD
            } else if (pos == QuizUtil.Difficulty.HARD) {
                pos = QuizUtil.Difficulty.EASY
            }
            QuizUtil.setDifficulty(pos)
            adaptDifficultyViews()
            viewModel.example.value?.also {
                binding.orderingView.setExample(it.exampleStr, it.meanStr, answerListener)
            }
        }

        binding.btnChangeMode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        // The link is visible only when the current example has a non-blank meaning.
        binding.btnChangeMode.onThrottleClick {
            viewModel.changeNoneVoiceMode()
        }
    }

    /**
     * Used for both the first example and each next one; a false result from requestExample ends
     * the activity.
     */
    fun loadNext() {
        if (!viewModel.requestExample()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 데이터바인딩
        binding = DataBindingUtil.setContentView(this, R.layout.activity_example_game)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(ExampleQuizViewModel::class.java)

        // The sheet starts hidden and collapsed; afterwards only btnDone and btnMyResultNext
        // change it.
        behavior = BottomSheetBehavior.from(binding.fieldBottomSheet)
        binding.fieldBottomSheet.visibility = View.GONE
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // -1 means no id was passed, so the current item from WordBitItemManager is used instead;
        // if there is none, initId is not called at all.
        val itemId = intent.getIntExtra("item_id", -1)
        if (itemId == -1) {
            WordBitItemManager.getCurrentItem()?.also {
                viewModel.initId(it.itemId)
            }
        } else {
            viewModel.initId(itemId)
        }

        // Observers are registered before loadNext asks for the first example. Both calls need
        // binding and viewModel set above, since those properties are lateinit.
        initListener()
        loadNext()

        val adConf = openAdConfig
        // The native ad is set up only when the ad config holds a key for "example_game";
        // otherwise the view is hidden.
        val defaultKey = adConf?.interstitionNativeAd?.keyset?.get("example_game")
        if (defaultKey != null) {
            binding.rectNativeAdView.init("example_game", defaultKey)
        } else {
            binding.rectNativeAdView.visibility = View.GONE
        }

        // Prevent swipe down.
        binding.fieldBottomSheet.setOnTouchListener { v, event -> true }

        applyTheme()
    }
}
