/*
 * Builds the layout_album_item binding and keeps one dirty bit per variable, plus an
 * invalidate-all bit. Each setter stores its value, sets its bit, notifies listeners, and requests
 * a rebind. setVariable routes ids from BR to those setters. executeBindings then takes and clears
 * the bits under the lock, fills the views from the album, and installs a click listener that
 * passes the album to the view model.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.BR;
import lib.page.core.R;

/**
 * Views of layout_album_item by id; the variables are kept for the screen's code, the layout binds no expression.
 */
public class LayoutAlbumItemBindingImpl extends LayoutAlbumItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 follow layout order. Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.img_album, 1);
        sViewsWithIds.put(R.id.text_album_name, 2);
        sViewsWithIds.put(R.id.text_album_size, 3);
    }

    /**
     * Starts with all bits set, so a pending bind is reported from construction onward.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutAlbumItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutAlbumItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate-all bit. 0x1 and 0x2 belong to activity and listViewModel.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for BR.activity or BR.listViewModel. A variable of the wrong type
        // fails the cast with a ClassCastException.
        if (BR.activity == variableId) {
            setActivity((lib.page.core.gallery.AlbumItem) variable);
        }
        else if (BR.listViewModel == variableId) {
            setListViewModel((lib.page.core.gallery.GalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable lib.page.core.gallery.AlbumItem activity) {
        // The value is stored before the bit is set. Any pass that sees bit 0x1 therefore reads
        // this album.
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        // Calls the base requestRebind directly, which schedules executeBindings instead of
        // running it at once.
        super.requestRebind();
    }

    @Override
    public void setListViewModel(@Nullable lib.page.core.gallery.GalleryViewModel listViewModel) {
        this.mListViewModel = listViewModel;
        synchronized(this) {
            // Bit 0x2 marks listViewModel as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared before the variables are read. A setter that runs during this
            // pass sets its bit again and earns another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final lib.page.core.gallery.AlbumItem item = mActivity;
        final lib.page.core.gallery.GalleryViewModel viewModel = mListViewModel;
        // The mask 0x7 joins all three bits, so any change rebinds everything. For example,
        // setListViewModel alone leaves flags at 0x2, and 0x2 & 0x7 is 2, so the texts are set
        // again too.
        if ((dirtyFlags & 0x7L) != 0) {
            // The album's newest image, its name and its image count; a tap picks the album.
            if (item != null) {
                // Hands the image view and the album to the gallery's binding adapter, which loads
                // the thumbnail.
                lib.page.core.gallery.GalleryBindingAdapter.loadAlbumThumbnail(this.imgAlbum, item);
                this.textAlbumName.setText(item.getName());
                this.textAlbumSize.setText(String.valueOf(item.getSize()));
            }
            // The lambda captures item and viewModel as they were at this pass. A later setter
            // replaces the listener on the next pass. The root gets a listener even when both
            // values are null.
            this.getRoot().setOnClickListener(v -> {
                if (viewModel != null && item != null) viewModel.onClickItem(item);
            });
        }
    }
}
