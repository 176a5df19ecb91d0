/*
 * Drives the word-spelling ordering quiz through one OrderingWordSub, which QuizBlock reads for
 * both ORDERING_SPELLING and ORDERING_WORD_SPELLING. init casts the fragment, binds a new sub and
 * runs setup. Because type is fixed, showItem starts the quiz whatever forceOrdering is.
 */
package lib.wordbit.quiz.quiz

import androidx.fragment.app.Fragment
import lib.wordbit.data.data3.Item3
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.quiz.quiz.ordering.OrderingWordSub

class WordSpellSub {
	lateinit var mBaseFragment: QuizFragment
	private lateinit var quizBlock: QuizBlock
	
	lateinit var mOrderingSub: OrderingWordSub
	
	
	val type: QuizUtil.TYPE get() = QuizUtil.TYPE.ORDERING_WORD_SPELLING
	
	
	fun start() {
		mOrderingSub.setup()
	}
	
	
	fun init(fragment: Fragment) {
		// Throws ClassCastException when the fragment is not a QuizFragment.
		this.mBaseFragment = fragment as QuizFragment
		mOrderingSub = OrderingWordSub()
		mOrderingSub.onBind(this.mBaseFragment)
		start()
	}
	
	fun setQuizBlock(quizSub: QuizBlock) {
		quizBlock = quizSub
	}
	
	fun showItem(item: Item3, forceOrdering: Boolean) {
		val t: QuizUtil.TYPE = type
		
		val type: QuizUtil.TYPE = if (forceOrdering) QuizUtil.TYPE.ORDERING_WORD_SPELLING else t
		
		if (type == QuizUtil.TYPE.ORDERING_WORD_SPELLING) {
			mOrderingSub.startQuiz(item)
		}
	}
	
	
	
	
	
}
