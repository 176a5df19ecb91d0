/*
 * Backs a bottom-sheet gallery picker. An Orbit container holds the album list, the selected
 * album, the media access scope and a Handler on a background thread. User actions either reduce
 * that state or post side effects for the UI to act on. The paged item stream is rebuilt from the
 * state flow, so any state change restarts the bucket query. onCleared stops the handler's thread.
 */
package lib.page.core.gallery

import android.os.Handler
import android.os.HandlerThread
import androidx.camera.view.LifecycleCameraController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import lib.page.core.util.GalleryItem
import lib.page.core.util.GalleryItemPagingDataAdapter
import lib.page.core.util.MediaAccessScope
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.annotation.OrbitExperimental
import org.orbitmvi.orbit.viewmodel.container

@OptIn(OrbitExperimental::class, ExperimentalCoroutinesApi::class)
class BottomSheetGalleryPickerViewModel(
    private val galleryRepositoryWrapper: GalleryRepositoryWrapper,
    lifecycleCameraController: LifecycleCameraController,
    hasCameraPermission: HasCameraPermission,
) : ViewModel(),
    ContainerHost<BottomSheetGalleryPickerViewModel.State, BottomSheetGalleryPickerViewModel.SideEffect> {

    /**
     * onCreate runs when the container is created; Open is posted in its own intent, apart from
     * the album load.
     */
    override val container: Container<State, SideEffect> =
        container(State(), onCreate = {
            intent {
                runCatching { postSideEffect(SideEffect.Open) }
            }
            intent {
                runCatching { reduce { state.copy(albums = galleryRepositoryWrapper.albums) } }
            }
        })

    /**
     * Adapter clicks become intents, so the UI hears of them only through side effects.
     */
    val adapter = GalleryItemPagingDataAdapter(
        onClickCameraItem = { intent { runCatching { postSideEffect(SideEffect.LaunchCamera) } } },
        onClickImageItem = { intent { runCatching { postSideEffect(SideEffect.SelectImage(it)) } } })

    /**
     * flatMapLatest cancels the previous query whenever state changes, not only on a new album
     * selection.
     */
    val pagedGalleryItems: Flow<PagingData<GalleryItem>> =
        container.stateFlow
            .flatMapLatest { state ->
                // An album id of 0 means no bucket filter.
                val bucketId = state.selectedAlbum?.id?.let {
                    when (it) {
                        0L -> null
                        else -> it
                    }
                }
                // Every query is given the same Handler held in state.
                galleryRepositoryWrapper.observeBucket(bucketId, state.handler).map { pagingData ->
                    pagingData
                        .map {
                            // "camera" marks the slot of the camera tile.
                            when (it) {
                                "camera" -> GalleryItem.Camera(
                                    hasCameraPermission.hasCameraPermission,
                                    lifecycleCameraController
                                )
                                else -> GalleryItem.Image(
                                    uri = it,
                                    isSelected = false
                                )
                            }
                        }
                }
            }
            .catch { }
            .flowOn(Dispatchers.IO)
            .cachedIn(viewModelScope)

    override fun onCleared() {
        // copy keeps the original Handler, so this quits the thread started when the initial State
        // was built.
        container.stateFlow.value.handler.looper.quitSafely()
        super.onCleared()
    }


    data class State(
        val handler: Handler = Handler(HandlerThread("contentObserver").apply {
            isDaemon = true
            start()
        }.looper),
        val albums: List<AlbumItem> = listOf(),
        val selectedAlbum: AlbumItem? = null,
        val mediaAccessScope: MediaAccessScope = MediaAccessScope.Denied
    )

    sealed class SideEffect {
        object Open : SideEffect()
        object LaunchCamera : SideEffect()
        data class SelectImage(
            val image: GalleryItem.Image,
        ) : SideEffect()

        object ExpandImage : SideEffect()
        object LoadMoreOrAllowAll : SideEffect()
    }

    /**
     * Null clears the selection, which queries the same as album id 0.
     */
    fun onAlbumSelected(albumItem: AlbumItem?) = intent {
        runCatching { reduce { state.copy(selectedAlbum = albumItem) } }
    }

    fun onClickMoreImages() = intent {
        runCatching { postSideEffect(SideEffect.LoadMoreOrAllowAll) }
    }

    fun onRefreshAlbums() = intent {
        runCatching { reduce { state.copy(albums = galleryRepositoryWrapper.albums) } }
    }

    /**
     * Only stores the scope, but the state change still restarts the paged query.
     */
    fun onResumed(mediaAccessScope: MediaAccessScope) = intent {
        runCatching { reduce { state.copy(mediaAccessScope = mediaAccessScope) } }
    }
}
