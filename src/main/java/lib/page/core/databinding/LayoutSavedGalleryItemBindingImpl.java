/*
 * Connects a SelectedPhoto and a GalleryViewModel to a three-view item: a FrameLayout root and two
 * ImageViews located by mapBindings. setData and setVm store their variable, set a dirty bit (0x1
 * or 0x2) and request a rebind, while invalidateAll sets 0x4. executeBindings later takes and
 * clears the bits under the lock. It then loads the photo URL into the first image and installs
 * click listeners on both images.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.BR;

/**
 * A chosen photo: its thumbnail opens it large, the corner button takes it out of the selection.
 */
public class LayoutSavedGalleryItemBindingImpl extends LayoutSavedGalleryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views looked up by plain id, so mapBindings locates
        // the three views only by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
     * 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutSavedGalleryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutSavedGalleryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for any id other than BR.data or BR.vm; a matching id with a value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((lib.page.core.gallery.SelectedPhoto) variable);
        }
        else if (BR.vm == variableId) {
            setVm((lib.page.core.gallery.GalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable lib.page.core.gallery.SelectedPhoto data) {
        this.mData = data;
        synchronized(this) {
            // Bits change only under this lock, which hasPendingBindings and executeBindings also
            // take.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable lib.page.core.gallery.GalleryViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is tracked, so changes inside data or vm never mark
        // this binding dirty; only the setters and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets a new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final lib.page.core.gallery.SelectedPhoto data = mData;
        final lib.page.core.gallery.GalleryViewModel vm = mVm;
        // 0x7 tests all three bits together, so any change redoes the whole item. For example,
        // setVm alone leaves 0x2, 0x2 & 0x7 = 0x2, and the image is reloaded along with the
        // listeners.
        if ((dirtyFlags & 0x7L) != 0) {
            lib.page.core.gallery.GalleryBindingAdapter.loadCroppedRoundedImage(this.mboundView1, data != null ? data.getUrl() : null);
            // The lambdas capture data and vm from this pass. A click does nothing while either is
            // null, and a new value reaches the listeners only on the next pass.
            this.mboundView1.setOnClickListener(v -> {
                if (vm != null && data != null) vm.clickExpand(data);
            });
            // The second image passes only the URL to onClickItem, while the first passes the
            // whole SelectedPhoto to clickExpand.
            this.mboundView2.setOnClickListener(v -> {
                if (vm != null && data != null) vm.onClickItem(data.getUrl());
            });
        }
    }
}
