/*
 * Returns the ViewModelStore of whichever AdsContext was assigned to context; assignment must come
 * before invoking.
 */
package com.telvilia.ads.tools

import androidx.lifecycle.ViewModelStore
import com.telvilia.ads.AdsContext

@PublishedApi
internal class LazyJavaContextStoreProvider: () -> ViewModelStore {

    lateinit var context: AdsContext

    override fun invoke(): ViewModelStore {
        return context.getViewModelStore()
    }
}
