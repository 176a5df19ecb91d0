/*
 * Drives the shared quiz field of a QuizFragment. setFragment must be called first, since it
 * stores the fragment and its fieldQuiz binding, which every other method reads. It then attaches
 * the button handlers and starts two coroutines in the fragment's lifecycle scope. bindItem reads
 * the question type from QuizUtil, so QuizUtil.setQuizType has to run before it for the right
 * layout to show. Favourite toggling runs on a background dispatcher and only switches to the main
 * thread for the backup reminder.
 */
package lib.wordbit.quiz.quiz

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.onThrottleClick
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.databinding.LayoutFieldQuizBinding
import lib.wordbit.popup.DialogGoogleBackupRemind
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil

/**
 * The quiz field around the question: shows the layout of the current question type, the
 * category button (the category screen), the favourite and repeat buttons, the play/AI buttons
 * and the game help bubble.
 */
class Container {

    /**
     * This and binding are assigned only in setFragment. Any call before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: QuizFragment
        private set
    /**
     * Assigned only through setQuizBlock, and it has the same lateinit rule.
     */
    lateinit var quizBlock: QuizBlock
        private set
    /**
     * This is the fieldQuiz part of the fragment's binding, not the whole fragment layout.
     */
    lateinit var binding: LayoutFieldQuizBinding

    fun setFragment(fragment: QuizFragment) {
        // Order matters: binding is read by bindListeners, and the coroutines use the fragment's
        // scope, so both are assigned first. The coroutines are cancelled with that scope.
        this.fragment = fragment
        binding = fragment.binding.fieldQuiz
        bindListeners()
        fragment.lifecycleScope.launch(InitListenerExceptionHandler(kotlinx.coroutines.CoroutineExceptionHandler.Key)) {
            LiveDataOwnerCollector(fragment, this@Container).run()
        }
        fragment.lifecycleScope.launch(EmptyCoroutineExceptionHandler(kotlinx.coroutines.CoroutineExceptionHandler.Key)) {
            showGameHelpIfNeeded()
        }
    }

    fun setQuizBlock(quizBlock: QuizBlock) {
        this.quizBlock = quizBlock
    }

    private fun bindListeners() {
        val content = binding.containerQuizContent
        content.btnFavorite.onThrottleClick {
            // With no current item the tap is ignored.
            val item = fragment.currentItem ?: return@onThrottleClick
            fragment.lifecycleScope.launch(Dispatchers.Default) {
                if (EditedDataManager.toggleFavorite(item)) {
                    // Favourites grown past the last backup (under 900) bring up the backup reminder.
                    val count = EditedDataManager.getBookmarkCount()
                    // Example: with a last backup count of 120, reaching 121 favourites shows the
                    // reminder on the main thread. A count of 900 or more never shows it.
                    if (count > DataManager.getLastBackupCount() && count < 900) withContext(Dispatchers.Main) { GoogleBackupRemindCoroutine(this@Container).run() }
                }
                // This runs after the toggle whatever its result, on the background dispatcher.
                setFavoriteIcon(item)
            }
        }
        content.groupCategory.onThrottleClick { fragment.launchSelectCategory() }
        content.btnRepeat.onThrottleClick {
            // The repeat button only acts while repeat is on; when repeat is off a tap does
            // nothing.
            if (DailyFeedManager.isRepeatOn()) {
                DailyFeedManager.showRepeatOffDialog { RepeatOffListener(this).onRepeatOff() }
            }
        }
    }

    /** Shows the layout of the question type just set and the item's favourite state. */
    fun bindItem(item: Item3) {
        val content = binding.containerQuizContent
        val type = QuizUtil.getQuizType()
        // All eight TYPE values map to one of seven layouts: SPELLING and ORDERING_SPELLING share
        // the spelling layout. Exactly one layout is therefore visible for any type.
        content.layoutQuizType4x1.root.visibility = visibleIf(type == QuizUtil.TYPE.x1CHOICE)
        content.layoutQuizType4x1Switch.root.visibility = visibleIf(type == QuizUtil.TYPE.x1CHOICE_SWITCH)
        content.layoutQuizTypeSpelling.root.visibility = visibleIf(type == QuizUtil.TYPE.SPELLING || type == QuizUtil.TYPE.ORDERING_SPELLING)
        content.layoutQuizTypeOrderingWordSpelling.root.visibility = visibleIf(type == QuizUtil.TYPE.ORDERING_WORD_SPELLING)
        content.layoutQuizTypeOrderingSentence.root.visibility = visibleIf(type == QuizUtil.TYPE.ORDERING_SENTENCE)
        content.layoutQuizTypeOrderingPattern.root.visibility = visibleIf(type == QuizUtil.TYPE.ORDERING_PATTERN)
        content.layoutQuizTypeExam.root.visibility = visibleIf(type == QuizUtil.TYPE.ORDERING_EXAM)
        fragment.lifecycleScope.launch(Dispatchers.Default) { setFavoriteIcon(item) }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden question layouts take no space.
     */
    private fun visibleIf(show: Boolean) = if (show) View.VISIBLE else View.GONE

    /**
     * Only the repeat button state is refreshed here.
     */
    fun updateState() {
        updateRepeatState()
    }

    /** Shows the current item again, e.g. after a retry. */
    fun reload() {
        // Without a current item the shown layouts are left unchanged.
        fragment.currentItem?.also { bindItem(it) }
    }

    fun setFavoriteEnabled(enabled: Boolean) {
        binding.containerQuizContent.btnFavorite.visibility = visibleIf(enabled)
    }

    fun setFavoriteChecked(checked: Boolean) {
        binding.containerQuizContent.btnFavorite.isSelected = checked
    }

    fun updateRepeatState() {
        val repeat = DailyFeedManager.isRepeatOn()
        binding.containerQuizContent.btnRepeat.isSelected = repeat
        // The repeat count is shown only while repeat is on; otherwise the text is cleared.
        binding.containerQuizContent.btnRepeat.text = if (repeat) DailyFeedManager.getRepeatCount().toString() else ""
    }

    fun showGoogleBackupRemind() {
        DialogGoogleBackupRemind().show()
    }

    /** Shows the game help bubble the first times the quiz is seen. */
    suspend fun showGameHelpIfNeeded() {
        // The bubble is shown while the stored count is 0, 1 or 2.
        if (SharedPreferenceManager.getInt("SHOW_GAME_DIALOG_POPUP_COUNT", 0) < 3) {
            binding.containerQuizContent.bubbleGameHelp.visibility = View.VISIBLE
            isGameHelpVisible()
        }
    }

    fun release() {
        // The lottie animation is cancelled so it does not keep running once the quiz field is no
        // longer in use.
        binding.aiChatbotLottie.cancelAnimation()
    }
}
