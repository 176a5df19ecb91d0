/*
 * Supplies the assigned fragment's viewModelStore on each call; fragment must be set before
 * invoking.
 */
package com.telvilia.ads.tools

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class LazyJavaFragmentStoreProvider: () -> ViewModelStore {
    lateinit var fragment: Fragment

    override fun invoke(): ViewModelStore {
        return fragment.viewModelStore
    }
}
