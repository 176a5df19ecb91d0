/*
 * Binding adapters let gallery layouts load images into ImageViews with Glide, pick a delete icon
 * by app package, and reflect selection state. They read selection from
 * `GalleryViewModel.selectedGalleries` by comparing URLs, so a view shows as selected when any
 * selected entry has the same URL string. Each adapter runs whenever data binding sets its layout
 * attribute, and each one only changes the view passed in.
 */
package lib.page.core.gallery

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.camera.view.PreviewView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import lib.page.core.R
import lib.page.core.util.CLog
import lib.page.core.util.hasCameraPermission

@StabilityInferred(parameters = 1)
object GalleryBindingAdapter {

    @BindingAdapter("albumThumbnail")
    @JvmStatic
    fun loadAlbumThumbnail(view: ImageView, data: AlbumItem) {
        // Only the album's `representUrl` is loaded, so the thumbnail is whatever image that URL
        // points to.
        Glide.with(view.context)
            .load(data.representUrl)
            .into(view)
    }

    @BindingAdapter("cameraPreview")
    @JvmStatic
    fun bindCameraPreview(view: PreviewView, viewModel: GalleryViewModel) {
        CLog.e("bindCameraPreview 111")
        view.context.hasCameraPermission
    }

    @BindingAdapter("brandDrawable")
    @JvmStatic
    fun setBrandDrawable(view: ImageView, drawable: Drawable?) {
        // A null drawable returns without touching the view, so the image it already shows stays
        // in place.
        drawable?.let {
            val pkg = view.context.packageName
            view.setImageDrawable(
                if (pkg.contains("feelbit")) {
                    ResourcesCompat.getDrawable(
                        view.context.resources,
                        R.drawable.ic_delete_feelbit,
                        view.context.theme
                    )
                } else {
                    it
                }
            )
        }
    }

    @BindingAdapter("setImageUrl1")
    @JvmStatic
    fun loadImageUrl(view: ImageView, url: String?) {
        Glide.with(view.context)
            .load(url)
            .into(view)
    }

    @BindingAdapter("isSelected1", "viewModel")
    @JvmStatic
    fun setSelectedByUrl(view: View, url: String?, viewModel: GalleryViewModel?) {
        // A null view model or a null list both become an empty list, so the view ends up
        // unselected; with duplicate URLs in the list, one match is enough.
        val selected = viewModel?.selectedGalleries?.value.orEmpty().find { it.url == url }
        view.isSelected = selected != null
    }

    @BindingAdapter("findSelectedPhoto", "viewModel", requireAll = true)
    @JvmStatic
    fun findSelectedPhoto(view: ImageView, data: AlbumItem, viewModel: GalleryViewModel) {

        val selectedPhoto = (viewModel.selectedGalleries.value).find {
            it.url == data.representUrl
        }
    }

    @BindingAdapter("albumImageUrl")
    @JvmStatic
    fun loadRoundedImage(view: ImageView, url: String?) {
        // `RoundedCorners(8)` rounds the corners with a radius of 8 pixels, not dp, so the curve
        // looks smaller on dense screens.
        Glide.with(view.context)
            .load(url)
            .apply(RequestOptions().transform(RoundedCorners(8)))
            .into(view)
    }

    @BindingAdapter("albumSmallImageUrl")
    @JvmStatic
    fun loadCroppedRoundedImage(view: ImageView, url: String?) {
        Glide.with(view.context)
            .load(url)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(8)))
            .into(view)
    }

    @BindingAdapter("selected")
    @JvmStatic
    fun bindRadioState(view: ImageView, isChecked: Boolean?) {
        // Null means "no radio state", so the indicator is hidden entirely rather than shown as
        // unchecked.
        if (isChecked == null){
            view.visibility = View.GONE
        }else{
            view.visibility = View.VISIBLE
        }

        CLog.d("bindRadio : $isChecked")
        // A null value becomes false, so a hidden indicator is also never left in the selected
        // state.
        view.isSelected = isChecked ?: false
    }
}
