/*
 * Screen for picking a game's background images. It binds the view model to the layout, shows the
 * image count from its state and turns its events into actions: closing, opening the system photo
 * picker for several images, or opening one image in a viewer. Where the provider allows it,
 * picked images get a lasting read permission before their uris go to the view model.
 */
package lib.wordbit.games

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import lib.wordbit.LockScreenActivity2
import lib.wordbit.databinding.ActivityEditBackgroundBinding

/**
 * Picks the background images of a game (extra "type": an EditBackgroundViewModel.Type), from the
 * pause menus of infinite word search, waddle and common mistakes.
 */
class EditBackgroundActivity : LockScreenActivity2() {

    private val viewModel: EditBackgroundViewModel by viewModels()
    private lateinit var binding: ActivityEditBackgroundBinding

    /**
     * Registered as a property, so it exists before the activity starts, as activity result
     * launchers require.
     */
    private val pickImages = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        uris.forEach {
            // Some providers refuse a persistable permission and throw; runCatching skips that
            // uri's grant, and the uri is still added.
            runCatching { contentResolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        }
        // A cancelled pick gives an empty list, which adds nothing.
        viewModel.addImages(uris.map(Uri::toString))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditBackgroundBinding.inflate(layoutInflater).apply {
            viewModel = this@EditBackgroundActivity.viewModel
            lifecycleOwner = this@EditBackgroundActivity
        }
        setContentView(binding.root)
        // Three columns of photos.
        binding.rcPhoto.layoutManager = GridLayoutManager(this, 3)
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least started.
            viewModel.state.flowWithLifecycle(lifecycle).collect { binding.textTotalCount.text = it.list.size.toString() }
        }
        lifecycleScope.launch {
            viewModel.event.flowWithLifecycle(lifecycle).collect { event ->
                when (event) {
                    EditBackgroundViewModel.Event.Close -> finish()
                    EditBackgroundViewModel.Event.ShowGallery ->
                        pickImages.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    is EditBackgroundViewModel.Event.ExpandItem -> {
                        // getOrNull makes an index outside the list do nothing; runCatching
                        // ignores failures such as no app to view the image.
                        event.list.getOrNull(event.index)?.let {
                            runCatching {
                                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(it), "image/*")
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                            }
                        }
                    }
                }
            }
        }
    }
}
