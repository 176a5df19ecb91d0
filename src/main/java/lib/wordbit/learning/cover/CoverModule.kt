/*
 * Dagger module that supplies a CoverContainer and a presenter, each wired back to the fragment
 * given to the constructor, which is also passed to LearningModule.
 */
package lib.wordbit.learning.cover

import android.content.Context
import dagger.Module
import dagger.Provides
import lib.wordbit.learning.LearningModule

@Module
class CoverModule(fragment: CoverLearningFragment) : LearningModule(
    fragment
) {
    @JvmField
    var fragment: CoverLearningFragment

    init {
        this.fragment = fragment
    }

    /**
     * No scope annotation is present, so each injection request builds a fresh container bound to
     * the same fragment.
     */
    @Provides
    fun provideCoverContainer(context: Context): CoverContainer {
        val container = CoverContainer()
        container.setFragment(fragment)
        return container
    }

    @Provides
    fun provideCoverPresenter(context: Context): CoverLearningFragmentPresenter {
        val presenter = CoverLearningFragmentPresenter()
        presenter.setView(fragment)
        return presenter
    }
}
