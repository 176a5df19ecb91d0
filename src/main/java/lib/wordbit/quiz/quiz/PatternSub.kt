/*
 * Drives the ordering-pattern quiz through one OrderingPatternSub. init casts the fragment to
 * QuizFragment, binds a new sub to it and runs setup, and showItem starts the quiz for the item.
 * Because type is fixed to ORDERING_PATTERN, the quiz starts whether forceOrdering is true or
 * false.
 */
package lib.wordbit.quiz.quiz

import androidx.fragment.app.Fragment
import lib.wordbit.data.data3.Item3
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.quiz.quiz.ordering.OrderingPatternSub

class PatternSub {
	lateinit var mBaseFragment: QuizFragment
	private lateinit var quizBlock: QuizBlock
	
	lateinit var mOrderingSub: OrderingPatternSub
	
	
	val type: QuizUtil.TYPE get() = QuizUtil.TYPE.ORDERING_PATTERN
	
	
	fun start() {
		mOrderingSub.setup()
	}
	
	
	fun init(fragment: Fragment) {
		// Throws ClassCastException when the fragment is not a QuizFragment.
		this.mBaseFragment = fragment as QuizFragment
		mOrderingSub = OrderingPatternSub()
		mOrderingSub.onBind(this.mBaseFragment)
		start()
	}
	
	fun setQuizBlock(quizSub: QuizBlock) {
		quizBlock = quizSub
	}
	
	fun showItem(item: Item3, forceOrdering: Boolean) {
		val t: QuizUtil.TYPE = type
		
		val type: QuizUtil.TYPE = if (forceOrdering) QuizUtil.TYPE.ORDERING_PATTERN else t
		
		if (type == QuizUtil.TYPE.ORDERING_PATTERN) {
			mOrderingSub.startQuiz(item)
		}
	}
	
}
