/*
 * Wraps one Choice5x1SwitchSub for exam items. init creates it, binds it to the fragment and runs
 * setup at once, and setQuizBlock passes the block on to it. showItem always hands the item to
 * prepareItem, because both values of forceSpelling give x1CHOICE.
 */
package lib.wordbit.quiz.quiz

import lib.wordbit.data.data3.Item3
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.quiz.quiz.x1.Choice5x1SwitchSub

class ExamSub {
	lateinit var fragment: QuizFragment
	private lateinit var mQuizBlock: QuizBlock
	
	lateinit var mX1SwitchSub: Choice5x1SwitchSub
	
	fun start() {
		mX1SwitchSub.setup()
	}
	
	
	fun init(fragment: QuizFragment) {
		this.fragment = fragment
		
		mX1SwitchSub = Choice5x1SwitchSub().apply {
			setupFragment(fragment)
		}
		
		start()
		
	}
	
	/**
	 * init must run first, since mX1SwitchSub is created only there and is lateinit.
	 */
	fun setQuizBlock(quizSub: QuizBlock) {
		mQuizBlock = quizSub
		mX1SwitchSub.setQuizBlock(mQuizBlock)
	}
	
	
	fun showItem(item: Item3, forceSpelling: Boolean) {
		val type: QuizUtil.TYPE = if (forceSpelling) {
			QuizUtil.TYPE.x1CHOICE
		} else {
			QuizUtil.TYPE.x1CHOICE
		}
		
		if (type == QuizUtil.TYPE.x1CHOICE) {
			mX1SwitchSub.prepareItem(item)
		}
	}
	
	
}
