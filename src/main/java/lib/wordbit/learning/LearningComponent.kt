/*
 * Dagger component that injects dependencies into a LearningFragment.
 */
package lib.wordbit.learning

import dagger.Component

@Component
interface LearningComponent {
    fun inject(learningFragment: LearningFragment)
}
