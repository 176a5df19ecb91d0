/*
 * Builds each learning-screen helper for one LearningFragment and wires it to that fragment before
 * returning it. Most providers call the helper's bind or attach method with the fragment right
 * away. HanjaSub and WordSub2 are bound only when the constants flag extraSubsEnabled is true and
 * are otherwise returned unbound. Providers that reach into fragment.binding need the fragment's
 * view binding to be in place before they are called.
 */
package lib.wordbit.learning

import android.content.Context
import dagger.Module
import lib.page.core.BaseApplication2
import lib.wordbit.AppManager
import lib.wordbit.LearnLevelButtons

@Module
open class LearningModule(private val fragment: LearningFragment) {

    /*************** Fragment ***************/
    fun provideContainer(): Container {
        return Container().also {
            it.attachFragment(fragment)
        }
    }

    fun provideAppContext(): Context {
        return BaseApplication2.getAppContext()
    }

    fun provideExamSub(): ExamSub {
        return ExamSub().also {
            it.bindFragment(fragment)
        }
    }

    fun provideHanjaSub(context: Context): HanjaSub {
        return HanjaSub().apply {
            // When the flag is false, the HanjaSub is returned without being bound to the
            // fragment.
            if (AppManager.getConstants().extraSubsEnabled) {
                    bindFragment(fragment)
            }

        }
    }

    fun provideItemController(): ItemController {
        return ItemController().also {
            it.bindFragment(fragment)
        }
    }

    fun provideLearnLevelButtons(): LearnLevelButtons {
        return LearnLevelButtons().also {
            // Reads fragment.binding at this point, so this provider can only run once the
            // fragment's layout is bound.
            it.bind(fragment.binding.containerLearningContent.fieldLearnlevelButtons)
        }
    }

    fun provideLearningFragmentPresenter(): LearningFragmentPresenter {
        return LearningFragmentPresenter().also {
            // The fragment itself serves as the presenter's View.
            it.setView(fragment)
        }
    }

    fun providePatternSub(): PatternSub {
        return PatternSub().also {
            it.bindFragment(fragment)
        }
    }

    fun provideSentenceSub(): SentenceSub {
        return SentenceSub().also {
            it.bindFragment(fragment)
        }
    }

    fun provideWordImageSub(): WordImageSub {
        return WordImageSub().also {
            it.bindFragment(fragment)
        }
    }

    fun provideWordSub(): WordSub {
        return WordSub().also {
            it.attachFragment(fragment)
        }
    }

    fun provideWordSub2(context: Context): WordSub2 {
        return WordSub2().apply {
            if (AppManager.getConstants().extraSubsEnabled) {
                bindFragment(fragment)
            }
        }
    }

}
