/*
 * Routes the question, answer and choices of the current quiz type to the sub-controller that
 * shows that type. init casts the fragment, builds a QuizBlockComponent from a QuizBlockModule
 * holding the fragment and this block, injects the fields and then calls onInit. Every getter
 * reads injected fields, so none may be called before init. QuizUtil.getQuizType() is read again
 * on each call, so the getters follow whichever type is active at that moment.
 */
package lib.wordbit.quiz.quiz

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import javax.inject.Inject
import lib.wordbit.data.data3.Item3
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil

class QuizBlock {
	
	/**
	 * Runs last in init, after every field has been injected.
	 */
	open fun onInit() {
		
	}
	
	lateinit var mBaseFragment: QuizFragment
	
	@Inject
	lateinit var mContainer: Container
	
	@Inject
	lateinit var mNavigator: QuizNavigator
	
	
	@Inject
	lateinit var mWordSub: WordSub
	
	@Inject
	lateinit var mWordSpellSub: WordSpellSub
	
	
	@Inject
	lateinit var mSentenceSub: SentenceSub
	
	@Inject
	lateinit var mPatternSub: PatternSub
	
	@Inject
	lateinit var mExamSub: ExamSub
	
	/**
	 * ORDERING_EXAM takes the exam question from the ExamSub's switch sub. Both ORDERING_SPELLING
	 * types read the same WordSpellSub sub. Any type not listed gives an empty string.
	 */
	fun getPromptText(): String {
		return when (QuizUtil.getQuizType()) {
			QuizUtil.TYPE.x1CHOICE                   -> {
				mWordSub.mX1Sub.textMainWord.text.toString()
			}
			QuizUtil.TYPE.x1CHOICE_SWITCH            -> {
				mWordSub.mX1SwitchSub.textMainWord.text.toString()
			}
			QuizUtil.TYPE.SPELLING                   -> {
				mWordSub.mSpellingSub.getQuestion()
			}
			QuizUtil.TYPE.ORDERING_SPELLING          -> {
				mWordSpellSub.mOrderingSub.getQuestion()
			}
			QuizUtil.TYPE.ORDERING_WORD_SPELLING     -> {
				mWordSpellSub.mOrderingSub.getQuestion()
			}
			QuizUtil.TYPE.ORDERING_SENTENCE          -> {
				mSentenceSub.mOrderingSub.getQuestion()
			}
			QuizUtil.TYPE.ORDERING_PATTERN           -> {
				mPatternSub.mOrderingSub.getQuestion()
			}
			QuizUtil.TYPE.ORDERING_EXAM              -> {
				mExamSub.mX1SwitchSub.getExamQuestion()
			}
			else                                     -> {
				""
			}
		}
	}
	
	/**
	 * The answer comes from the selected choice text, the typed spelling or the ordered pieces,
	 * depending on the type. Unlisted types give an empty string rather than null.
	 */
	fun getAnswerText(): String {
		return when (QuizUtil.getQuizType()) {
			QuizUtil.TYPE.x1CHOICE                   -> {
				mWordSub.mX1Sub.selectedText
			}
			QuizUtil.TYPE.x1CHOICE_SWITCH            -> {
				mWordSub.mX1SwitchSub.selectedText
			}
			QuizUtil.TYPE.SPELLING                   -> {
				mWordSub.mSpellingSub.getUserAnswer()
			}
			QuizUtil.TYPE.ORDERING_SPELLING          -> {
				mWordSpellSub.mOrderingSub.getAnswer()
			}
			QuizUtil.TYPE.ORDERING_WORD_SPELLING     -> {
				mWordSpellSub.mOrderingSub.getAnswer()
			}
			QuizUtil.TYPE.ORDERING_SENTENCE          -> {
				mSentenceSub.mOrderingSub.getAnswer()
			}
			QuizUtil.TYPE.ORDERING_PATTERN           -> {
				mPatternSub.mOrderingSub.getAnswer()
			}
			QuizUtil.TYPE.ORDERING_EXAM              -> {
				mExamSub.mX1SwitchSub.getExamAnswer()
			}
			else                                     -> {
				""
			}
		}
	}
	
	/**
	 * The correct answer of the question on screen, compared with getAnswerText on submit.
	 */
	fun getCorrectAnswer(): String {
		// With no else branch, the compiler requires these cases to cover every TYPE value, so a
		// new TYPE constant needs a branch here. Sentence and pattern texts are trimmed; the
		// others are returned as their subs give them.
		return when (QuizUtil.getQuizType()) {
			QuizUtil.TYPE.x1CHOICE                   -> mWordSub.mX1Sub.trimmedAnswer
			QuizUtil.TYPE.x1CHOICE_SWITCH            -> mWordSub.mX1SwitchSub.trimmedAnswer
			QuizUtil.TYPE.SPELLING                   -> mWordSub.mSpellingSub.getQuizText()
			QuizUtil.TYPE.ORDERING_SPELLING,
			QuizUtil.TYPE.ORDERING_WORD_SPELLING     -> mWordSpellSub.mOrderingSub.getQuizText()
			QuizUtil.TYPE.ORDERING_SENTENCE          -> mSentenceSub.mOrderingSub.getQuizText().trim()
			QuizUtil.TYPE.ORDERING_PATTERN           -> mPatternSub.mOrderingSub.getQuizText().trim()
			QuizUtil.TYPE.ORDERING_EXAM              -> mExamSub.mX1SwitchSub.getAnswer()
		}
	}
	
	/**
	 * Only the two choice types return their answer history. Spelling and every other type return
	 * null, so callers must handle null.
	 */
	fun getChoices(): List<Item3>? {
		return when (QuizUtil.getQuizType()) {
			QuizUtil.TYPE.x1CHOICE                   -> {
				mWordSub.mX1Sub.answerHistory
			}
			QuizUtil.TYPE.x1CHOICE_SWITCH            -> {
				mWordSub.mX1SwitchSub.answerHistory
			}
			QuizUtil.TYPE.SPELLING                   -> {
				null
			}
			else                                     -> {
				null
			}
		}
	}
	
	fun init(fragment: Fragment) {
		this.mBaseFragment = fragment as QuizFragment
		injectDependencies()
		onInit()
	}
	
	open fun injectDependencies() {
		DaggerQuizBlockComponent.builder()
			.quizBlockModule(QuizBlockModule(mBaseFragment, this))
			.build()
			.inject(this)
	}
	
	open fun onShowChanged(isShow: Boolean) {
		
	}
	
	fun setBackgroundVisible(show: Boolean) {
		if (show) {
			mBaseFragment.binding.fieldQuiz.bgQuiz.visibility = VISIBLE
		} else {
			mBaseFragment.binding.fieldQuiz.bgQuiz.visibility = GONE
		}
		mNavigator.setVisible(show)
	}
}
