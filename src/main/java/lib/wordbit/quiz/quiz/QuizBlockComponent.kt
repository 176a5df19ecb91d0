/*
 * Dagger component that fills QuizBlock's injected fields from QuizBlockModule.
 */
package lib.wordbit.quiz.quiz

import dagger.Component

@Component(modules = [QuizBlockModule::class])
interface QuizBlockComponent {
	fun inject(block: QuizBlock)
}
