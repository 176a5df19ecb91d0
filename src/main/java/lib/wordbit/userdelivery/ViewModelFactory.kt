/*
 * Builds view models that share one UserRepository. Only UserContentViewModel, or a supertype of
 * it, can be requested; any other class throws IllegalArgumentException.
 */
package lib.wordbit.userdelivery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lib.page.core.user.UserRepository

class ViewModelFactory(val repository: UserRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UserContentViewModel::class.java)) {
            // The cast holds because the check above proves T is UserContentViewModel or a
            // supertype of it.
            @Suppress("UNCHECKED_CAST")
            return UserContentViewModel(repository) as T
        }
        throw IllegalArgumentException()
    }
}
