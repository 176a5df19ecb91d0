/*
 * Opens the card screen for one delivery-others category, read from the intent's JSON extra. It
 * puts that category's card fragment in the container and asks the view model to load its cards.
 * The view model's events come back through handleEvent, which refreshes the unit counter, title
 * and prev/next buttons and replays the card animation. The prev and next buttons call back into
 * the view model. The card fragments can reach the activity through showScrollLottie and
 * talkNextStepTwo.
 */
package lib.wordbit.delivery.others

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.aichatbot.AiActivity
import lib.wordbit.databinding.ActivityDeliveryOthersBinding
import lib.wordbit.delivery.others.viewmodel.DeliveryOthersViewModel
import lib.wordbit.games.animateButtons
import lib.wordbit.games.startChooseGame

/**
 * Shows the cards of a delivery-others category (four words, fun expression, sound, talk) one at
 * a time, with the previous/next unit buttons and the bottom action bar.
 */
class DeliveryOthersActivity : LockScreenActivity2() {

    companion object {
        const val fragmentKey = "delivery_others_category"
        /**
         * One hour in milliseconds (3,600,000); getOneday multiplies it by 24 to give 86,400,000.
         */
        const val oneHour = 60 * 60 * 1000L
        /**
         * Base for the talk steps: talkNextStepTwo derives step 2 for a correct answer and step 3
         * otherwise.
         */
        const val stepOne = 1
        const val createCountForCommonMistakesKey = "CREATE_COUNT_FOR_COMMON_MISTAKES"
        const val createCountForWaddleKey = "CREATE_COUNT_FOR_WADDLE"
        const val showGameTooltipCountKey = "SHOW_GAME_TOOLTIP_COUNT"

        /** Category codes of the four kinds of cards. */
        const val CODE_FUN = 201
        const val CODE_SOUND = 202
        const val CODE_FOUR_WORD = 203
        const val CODE_TALK = 204

        @JvmStatic
        fun getMessageTimeKey(): String = "DELIVERY_OTHERS_MESSAGE_TIME"

        @JvmStatic
        fun getMessageLastTimeKey(): String = "DELIVERY_OTHERS_MESSAGE_LAST_TIME"

        @JvmStatic
        fun getOneday(): Long = 24 * oneHour

        /** The card fragment of a category. */
        fun fragmentFor(categoryCode: Int): Fragment = when (categoryCode) {
            // Any other code, CODE_FUN or an unknown one such as 999, falls through to the fun
            // card.
            CODE_SOUND -> DeliverySoundFragment()
            CODE_FOUR_WORD -> DeliveryFourWordFragment()
            CODE_TALK -> DeliveryTalkFragment()
            else -> DeliveryFunFragment()
        }
    }

    lateinit var binding: ActivityDeliveryOthersBinding
    lateinit var viewModel: DeliveryOthersViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_delivery_others)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(DeliveryOthersViewModel::class.java)

        // A missing extra or JSON that Gson cannot parse both give null, and the screen then opens
        // the fun category.
        val category = intent.getStringExtra(fragmentKey)?.let {
            runCatching { Gson().fromJson(it, DeliCategoryData::class.java) }.getOrNull()
        }
        val categoryCode = category?.categoryCode ?: CODE_FUN
        // After recreation the fragment manager restores the earlier fragment, so replacing again
        // here would create a second card fragment needlessly.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_fragment, fragmentFor(categoryCode))
                .commit()
        }

        initListeners()
        // Back does nothing here; the screen closes through its done button.
        onBackPressedDispatcher.addCallback(this, DeliveryOthersBackCallback())
        // Launched before load so the collector is already subscribed; the event flow has no
        // replay, and events emitted while nobody collects are lost.
        lifecycleScope.launch { viewModel.event.collect(DeliveryOthersEventCollector(this@DeliveryOthersActivity)) }
        lifecycleScope.launch { runPulseTooltip(this@DeliveryOthersActivity) }
        // Loads the same code that chose the fragment, so the cards and the fragment always match.
        viewModel.load(categoryCode)
    }

    private fun initListeners() {
        binding.btnPrev.onThrottleClick { viewModel.prev() }
        binding.btnNext.onThrottleClick { viewModel.next() }
        binding.containerBottom.btnDone.onThrottleClick { finish() }
        binding.containerBottom.btnPlayGame.onThrottleClick {
            startChooseGame(this)
            EventLogger.sendEventLog("start_game_from_delivery_others")
        }
        binding.containerBottom.sliderThumb.onThrottleClick {
            EventLogger.sendEventLog("ai_chat_btn_delivery_click")
            startActivity(Intent(this, AiActivity::class.java))
        }
        // The empty handler swallows any exception from the button animation, so it cannot crash
        // the screen.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            lifecycle.animateButtons(this@DeliveryOthersActivity, binding.containerBottom.btnPlayGame, binding.containerBottom.sliderThumb,
                binding.containerBottom.aiChatbotLottie, binding.containerBottom.aiChatbotButton)
        }
    }

    fun handleEvent(event: DeliveryOthersViewModel.Event) {
        when (event) {
            is DeliveryOthersViewModel.Event.UnitChanged -> {
                // The event index is 0-based: the first of five cards shows "1" and "5".
                binding.txtUnitIndex.text = (event.index + 1).toString()
                binding.txtUnitCount.text = event.count.toString()
                binding.txtCategoryTitle.text = event.title
                // hasPrev and hasNext read the index the view model set before emitting, so they
                // match the card just shown.
                binding.btnPrev.isEnabled = viewModel.hasPrev()
                binding.btnNext.isEnabled = viewModel.hasNext()
                playCardLottie()
            }
            DeliveryOthersViewModel.Event.Empty -> {
                // With no cards, both navigation buttons stay disabled and the counter reads 0 of
                // 0.
                binding.txtUnitIndex.text = "0"
                binding.txtUnitCount.text = "0"
                binding.btnPrev.isEnabled = false
                binding.btnNext.isEnabled = false
            }
        }
    }

    /** The card animation plays twice, then hides. */
    private fun playCardLottie() {
        // A fresh counter, starting at 1, is made for every card and handed to the listener that
        // counts the plays.
        val counter = Ref.IntRef().apply { element = 1 }
        // Removing the previous card's listener keeps a quick change of card from leaving two
        // listeners attached to one animation.
        binding.lottieView.removeAllAnimatorListeners()
        binding.lottieView.addAnimatorListener(DeliveryOthersLottieListener(counter, this))
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
    }

    /** The scroll hint shows while the talk card has more below. */
    fun showScrollLottie(show: Boolean) {
        binding.lottieScroll.visibility = if (show) View.VISIBLE else View.GONE
        // Cancelling when hidden stops a gone view from running its animation.
        if (show) binding.lottieScroll.playAnimation() else binding.lottieScroll.cancelAnimation()
    }

    /** The talk card goes to its second step: the answer lottie, then the card's buttons. */
    fun talkNextStepTwo(correct: Boolean) {
        binding.layoutLottieTalk.visibility = View.VISIBLE
        binding.lottieTalk.playAnimation()
        // Step 2 for a correct answer and 3 for a wrong one, derived from stepOne; the step is
        // stored in the view model.
        viewModel.setStep(if (correct) stepOne + 1 else stepOne + 2)
    }
}
