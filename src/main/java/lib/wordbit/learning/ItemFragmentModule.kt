/*
 * Dagger module that supplies the application context and, on each call, a new NItemController
 * attached to the fragment passed to the constructor.
 */
package lib.wordbit.learning

import android.content.Context

import dagger.Module
import lib.page.core.BaseApplication2
import lib.wordbit.ItemFragment

@Module
open class ItemFragmentModule(private var fragment: ItemFragment) {

    fun provideContext(): Context {
        return BaseApplication2.getAppContext()
    }

    fun provideItemController(): NItemController {
        val itemController = NItemController()
        itemController.attachFragment(fragment)
        return itemController
    }
}
