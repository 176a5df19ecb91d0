/*
 * Dagger component that declares member injection into QuizFragment.
 */
package lib.wordbit.quiz

import dagger.Component

@Component
interface QuizComponent {
    fun inject(quizFragment: QuizFragment)
}
