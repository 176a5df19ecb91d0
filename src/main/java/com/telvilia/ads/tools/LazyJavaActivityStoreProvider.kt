/*
 * Supplies a ViewModelStore by reading the assigned activity's viewModelStore; invoking before
 * activity is set throws.
 */
package com.telvilia.ads.tools

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class LazyJavaActivityStoreProvider: () -> ViewModelStore {
    lateinit var activity: ComponentActivity

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
