/*
 * Drives the ordering-sentence quiz through one OrderingSentenceSub. init casts the fragment to
 * QuizFragment, binds a new sub and runs setup, and showItem starts the quiz for the item. Because
 * type is fixed to ORDERING_SENTENCE, the quiz starts whether forceOrdering is true or false.
 */
package lib.wordbit.quiz.quiz

import androidx.fragment.app.Fragment
import lib.wordbit.data.data3.Item3
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.quiz.quiz.ordering.OrderingSentenceSub

class SentenceSub {
	lateinit var mBaseFragment: QuizFragment
	private lateinit var quizBlock: QuizBlock
	
	
	lateinit var mOrderingSub: OrderingSentenceSub
	
	val type: QuizUtil.TYPE
		get() = QuizUtil.TYPE.ORDERING_SENTENCE
	
	fun start() {
		mOrderingSub.setup()
	}
	
	
	fun init(fragment: Fragment) {
		// Throws ClassCastException when the fragment is not a QuizFragment.
		this.mBaseFragment = fragment as QuizFragment
		val sub = OrderingSentenceSub()
		sub.onBind(this.mBaseFragment)
		mOrderingSub = sub
		start()
	}
	
	fun setQuizBlock(quizSub: QuizBlock) {
		quizBlock = quizSub
	}
	
	fun showItem(item: Item3, forceOrdering: Boolean) {
		val t: QuizUtil.TYPE = type
		
		val type: QuizUtil.TYPE = if (forceOrdering) QuizUtil.TYPE.ORDERING_SENTENCE else t
		
		if (type == QuizUtil.TYPE.ORDERING_SENTENCE) {
			mOrderingSub.startQuiz(item)
		}
	}
	
	
	
	
}
