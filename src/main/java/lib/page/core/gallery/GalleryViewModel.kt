/*
 * Holds the gallery screen's album list and photo selection as read-only StateFlows backed by
 * private MutableStateFlows, and reports UI actions as StateEventFlow values on the shared
 * eventFlow. Album loading and bulk selection run on background dispatchers through the
 * repository, then emit an event so the UI can refresh or finish. Selection changes copy the
 * current list, edit the copy and emit it, so collectors get a new list each time. A HandlerThread
 * started at construction is stopped in onCleared.
 */
package lib.page.core.gallery

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class GalleryViewModel(
    val repository: GalleryRepository
) : ViewModel() {
    private val _albums = MutableStateFlow<List<AlbumItem>>(listOf())
    val albums: StateFlow<List<AlbumItem>> = _albums

    private val _selectedAlbums = MutableStateFlow<List<AlbumItem>>(listOf())
    var selectedAlbums: StateFlow<List<AlbumItem>> = _selectedAlbums

    private val _selectedGalleries = MutableStateFlow<List<SelectedPhoto>>(listOf())
    val selectedGalleries: StateFlow<List<SelectedPhoto>> = _selectedGalleries

    private val _albumId = MutableStateFlow<Long?>(null)
    val albumId = _albumId.asStateFlow()

    private var _hasRequestedBefore: Boolean = false
    val hasRequestedBefore: Boolean
        get() = _hasRequestedBefore

    sealed class StateEventFlow {
        object RefreshPagingEvent : StateEventFlow()
        class CameraEvent : StateEventFlow()
        class AddDoneEvent : StateEventFlow()
        class ExpandEvent(val data: String) : StateEventFlow()
        object ReturnToApp : StateEventFlow()
        class PhotoExceedEvent : StateEventFlow()
    }

    /**
     * Channel<Unit>() is a rendezvous channel, so the single Unit sent from init suspends until a
     * collector of event receives it.
     */
    private val _event = Channel<Unit>()
    val event: Flow<Unit> = _event.receiveAsFlow()

    // 1000 means no selection limit
    var maxCount = 1000
    /**
     * Runs on a daemon thread named "contentObserver"; onCleared quits its looper, so work posted
     * later is not run.
     */
    val handler: Handler

    var mBucketId: Long? = null

    init {
        val handlerThread = HandlerThread("contentObserver")
        handlerThread.isDaemon = true
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        viewModelScope.launch(Dispatchers.Default) {
            _event.send(Unit)
        }
    }

    override fun onCleared() {
        handler.looper.quitSafely()
        super.onCleared()
    }

    fun fetchAlbums(context: Context) {
        viewModelScope.launch(
            Dispatchers.Default + CoroutineExceptionHandler { _, _ ->
            }
        ) {
            // The album list is emitted before RefreshPagingEvent, so a collector reacting to the
            // event already sees the new list.
            _albums.emit(repository.getAlbums(context))
            eventFlow.emit(StateEventFlow.RefreshPagingEvent)
        }
    }

    /**
     * No replay buffer: an event emitted while nothing collects is dropped.
     */
    val eventFlow = MutableSharedFlow<StateEventFlow>()

    fun onClickCamera() {
        viewModelScope.launch {
            eventFlow.emit(
                StateEventFlow.CameraEvent()
            )
        }
    }

    fun onClickItem(item: AlbumItem) {

    }

    /**
     * Runs the repository query on the caller's thread.
     */
    fun fetchAlbumFirstPhoto(context: Context, albumId: Long): String {
       return repository.getBucketThumbnailUri(context, albumId)
    }

    fun clickExpand(item: String) {
        viewModelScope.launch {
            eventFlow.emit(
                StateEventFlow.ExpandEvent(item)
            )
        }
    }


    fun changeRequestedBefore(requestedBefore: Boolean) {
        _hasRequestedBefore = requestedBefore
    }

    fun selectAll(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // updateSelectList starts its own coroutine and returns at once, so the insert of
            // selected items is not awaited here.
            updateSelectList()
            // The bulk insert runs only when mBucketId is set; setAlbumId does not change it.
            mBucketId?.let {
                repository.insertAllImages(context, it)
            }
            withContext(Dispatchers.Main) {
                eventFlow.emit(StateEventFlow.AddDoneEvent())
            }
        }
    }

    fun updateSelectList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Snapshots the selection when the coroutine runs, storing each photo's url as a
            // GalleryData.
            repository.insertItems(_selectedGalleries.value.map { GalleryData(it.url) })
        }
    }

    @RequiresApi(33)
    fun scheduleReturnToApp(context: Context) {
        viewModelScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
            }
        ) {
        }
    }

    fun setAlbumId(bucketId: Long?) {
        _albumId.value = bucketId
    }

    fun clickExpand(item: SelectedPhoto) {
        viewModelScope.launch {
            eventFlow.emit(
                StateEventFlow.ExpandEvent(item.url)
            )
        }
    }

    fun onClickItem(uri: String) {
        viewModelScope.launch {
            // Toggle the photo's selection; adding is blocked once the selection limit is reached
            if (maxCount == 1000 || _selectedGalleries.value.size != maxCount ||
                _selectedGalleries.value.any { it.url == uri }) {
                // Tapping a selected url removes it; any other url is added.
                _selectedGalleries.value.find { it.url == uri }?.let {
                    removeItem(it)
                } ?: addItem(SelectedPhoto(uri))
            } else {
                // Example: with maxCount 3 and three photos selected, a new url lands here, while
                // tapping one of the three still removes it.
                eventFlow.emit(StateEventFlow.PhotoExceedEvent())
            }
        }
    }

    /**
     * The result holds exactly the urls in selectedUrls, duplicates collapsed; kept urls stay in
     * their old order and new ones follow, e.g. current [a, b] with [b, c] gives [b, c].
     */
    fun updatePhotos(selectedUrls: List<String>) {
        val photoSet = selectedUrls.toSet()
        val currentUrls =
            _selectedGalleries.value.map { it.url }.toMutableSet()

        currentUrls.removeAll { url ->
            !photoSet.contains(url)
        }
        currentUrls.addAll(photoSet)
        viewModelScope.launch {
            _selectedGalleries.emit(currentUrls.map { SelectedPhoto(it) })
        }
    }

    fun addItem(item: SelectedPhoto) {
        // No duplicate check here; onClickItem calls this only for a url not already selected.
        val currentList = _selectedGalleries.value.toMutableList()
        currentList.add(item)
        viewModelScope.launch {
            _selectedGalleries.emit(currentList)
        }
    }

    fun removeItem(item: SelectedPhoto) {
        // Drops every entry equal to item, then emits the filtered copy.
        val currentList = _selectedGalleries.value.toMutableList().filter { it != item }
        viewModelScope.launch {
            _selectedGalleries.emit(currentList)
        }
    }
}
