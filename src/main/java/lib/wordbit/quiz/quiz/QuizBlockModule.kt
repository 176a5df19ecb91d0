/*
 * Supplies each injected QuizBlock field by building a new controller tied to the given fragment
 * and block. The providers carry no scope, so Dagger calls one for each injection request. Each
 * sub runs its fragment setup inside its provider, before QuizBlock.init returns.
 */
package lib.wordbit.quiz.quiz

import android.content.Context
import dagger.Module
import dagger.Provides
import lib.page.core.BaseApplication2
import lib.wordbit.quiz.QuizFragment

@Module
class QuizBlockModule(val fragment: QuizFragment, val quizBlock: QuizBlock) {
	
	@Provides
	fun provideContainer(): Container {
		return Container().apply {
			setFragment(this@QuizBlockModule.fragment)
			setQuizBlock(this@QuizBlockModule.quizBlock)
		}
	}
	
	@Provides
	fun provideContext():Context{
		return BaseApplication2.getAppContext()
	}
	
	@Provides
	fun provideWordSub(): WordSub {
		return WordSub().apply {
			attach(fragment)
			setQuizBlock(quizBlock)
		}
	}
	
	@Provides
	fun provideWordSpellSub(): WordSpellSub {
		return WordSpellSub().apply {
			init(fragment)
			setQuizBlock(quizBlock)
		}
	}
	
	
	@Provides
	fun provideNavigator(): QuizNavigator {
		// The navigator receives only the fragment's views, not the block.
		return QuizNavigator().apply {
			bindViews(this@QuizBlockModule.fragment)
		}
	}
	
	@Provides
	fun provideSentenceSub(): SentenceSub {
		return SentenceSub().apply {
			init(fragment)
			setQuizBlock(quizBlock)
		}
	}
	
	@Provides
	fun providePatternSub(context:Context): PatternSub {
		return PatternSub().apply {
			init(fragment)
			setQuizBlock(quizBlock)
			
		}
	}
	
	@Provides
	fun provideExamSub(): ExamSub {
		return ExamSub().apply {
			init(this@QuizBlockModule.fragment)
			setQuizBlock(quizBlock)
		}
	}
	
}
