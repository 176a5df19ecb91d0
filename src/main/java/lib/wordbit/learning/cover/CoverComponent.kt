/*
 * Dagger component that fills a CoverLearningFragment's injected fields from CoverModule's
 * providers.
 */
package lib.wordbit.learning.cover

import dagger.Component

@Component(modules = [CoverModule::class])
interface CoverComponent {
    fun inject(fragment: CoverLearningFragment?)
}
