/*
 * Builds ResponseGptViewModel instances that get a SavedStateHandle from
 * AbstractSavedStateViewModelFactory and the repository this factory was given.
 */
package lib.wordbit.aichat.util

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import lib.wordbit.aichat.data.GptApiRemoteRepository
import lib.wordbit.aichat.ui.ResponseGptViewModel

@Suppress("UNCHECKED_CAST")
class GptViewModelFactory(
    private val repository: GptApiRemoteRepository,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {

        // Serves ResponseGptViewModel or any supertype of it; every other class throws, so each
        // further ViewModel type needs its own branch.
        if (modelClass.isAssignableFrom(ResponseGptViewModel::class.java)) {
            return ResponseGptViewModel(repository, handle) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
