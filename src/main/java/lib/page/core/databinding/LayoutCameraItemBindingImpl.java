/*
 * Binds a card holding a camera preview to a GalleryViewModel. setVm stores the model, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then passes the model to
 * GalleryBindingAdapter.bindCameraPreview. On a full rebind (bit 0x4, set by invalidateAll) it
 * also puts mCallback1 on the card. A click on the card comes back through
 * _internalCallbackOnClick and calls onClickCamera on the current model, if there is one. setData
 * only stores its string, which executeBindings never reads.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.page.core.BR;

public class LayoutCameraItemBindingImpl extends LayoutCameraItemBinding implements lib.page.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the icon is found by id, at slot 2; the preview sits at slot 1 and the card at slot
        // 0, which gives the three slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(lib.page.core.R.id.item_icon, 2);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public LayoutCameraItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCameraItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.camera.view.PreviewView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.cameraPreview.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new lib.page.core.generated.callback.OnClickListener(this, 1);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException in the
        // cast.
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
    public void setData(@Nullable java.lang.String Data) {
        this.mData = Data;
    }
    @Override
    public void setVm(@Nullable lib.page.core.gallery.GalleryViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 marks only the model as changed, so the next pass refreshes the preview but
            // leaves the click listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setVm made while views are
            // being updated marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lib.page.core.gallery.GalleryViewModel vm = mVm;

        // 0x5 is 0x1 | 0x4, so the adapter runs on a model change or a full rebind. After only
        // setVm, the flags are 0x1: 0x1 & 0x5 is 1, so the adapter runs, while 0x1 & 0x4 is 0, so
        // the listener step is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                    lib.page.core.gallery.GalleryBindingAdapter.bindCameraPreview(this.cameraPreview, vm);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        lib.page.core.gallery.GalleryViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        // The model is read once into a local, so a later setVm cannot change it between the null
        // check and the call; a click with no model does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.onClickCamera();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
