/*
 * Shows the gallery item's photo, check mark and expand button from two variables: a URL string
 * named data and a GalleryViewModel named vm. A setter stores its value, ORs its bit into
 * mDirtyFlags (0x1 for data, 0x2 for vm) and requests a rebind. invalidateAll sets 0x4 instead.
 * executeBindings takes and clears the flags under the object lock, then redraws the views and
 * installs new click listeners that capture the current values.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.BR;
import lib.page.core.R;

/**
 * Views of layout_gallery_item by id; the variables are kept for the screen's code, the layout binds no expression.
 */
public class LayoutGalleryItemBindingImpl extends LayoutGalleryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the three ids take slots 1 to 3 and the array needs 4 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_photo, 1);
        sViewsWithIds.put(R.id.img_check, 2);
        sViewsWithIds.put(R.id.btn_expand, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutGalleryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 must stay one more than the largest slot in sViewsWithIds, or bindings[3] in the
        // private constructor is out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutGalleryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is watched. The views go to the parent in
        // slot order 3, 2, 1, and that order has to match the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues a first pass, so the views are drawn and get listeners even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs, because 0x4 alone already passes the 0x7 test in
            // executeBindings.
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
        // Returns false for an id this layout does not declare. A value of the wrong type for data
        // or vm throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((java.lang.String) variable);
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
    public void setData(@Nullable java.lang.String data) {
        this.mData = data;
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs after this point
        // sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.String url = mData;
        final lib.page.core.gallery.GalleryViewModel vm = mVm;
        // Any of the three bits runs the whole block. For example, after setData alone the flags
        // are 0x1, and 0x1 & 0x7 = 1, so the check and the listeners are redone too.
        if ((dirtyFlags & 0x7L) != 0) {
            // The photo at data, checked while the view model holds it as selected; a tap toggles
            // the selection, the corner button opens it large.
            lib.page.core.gallery.GalleryBindingAdapter.loadCroppedRoundedImage(this.imgPhoto, url);
            lib.page.core.gallery.GalleryBindingAdapter.setSelectedByUrl(this.imgCheck, url, vm);
            // Each pass replaces the previous listeners. A tap does nothing while url or vm is
            // null, as after a pass with nothing set.
            this.getRoot().setOnClickListener(v -> {
                if (vm != null && url != null) vm.onClickItem(url);
            });
            this.btnExpand.setOnClickListener(v -> {
                if (vm != null && url != null) vm.clickExpand(url);
            });
        }
    }
}
