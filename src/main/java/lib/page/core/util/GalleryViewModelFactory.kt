/*
 * A view model factory that always yields a gallery view model backed by a new repository.
 */
package lib.page.core.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lib.page.core.gallery.GalleryRepository
import lib.page.core.gallery.GalleryViewModel

class GalleryViewModelFactory() : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so any class is answered with this view model cast to T.
        return GalleryViewModel(GalleryRepository()) as T
    }
}
