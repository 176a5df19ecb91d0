/*
 * Turns a URL and two callbacks into a shown image and two click handlers. Each setter stores its
 * value, sets the single dirty bit and requests a rebind. executeBindings then clears the bit,
 * loads the URL into the image with Glide and attaches click listeners that call the callbacks.
 * The three-slot array from mapBindings holds the root at 0, the delete icon at 1 and the image at
 * 2.
 */
package lib.wordbit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of the item_selected_image layout: its views are found by their tags; the variables are kept for
 * the screen code, which reads them back.
 */
public class ItemSelectedImageBindingImpl extends ItemSelectedImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1;

    public ItemSelectedImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the tagged root and its two tagged children; no id-only views are
        // looked up because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectedImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.delete.setTag(null);
        this.image.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        if (lib.wordbit.BR.url == variableId) {
            setUrl((java.lang.String) variable);
            return true;
        }
        if (lib.wordbit.BR.onClickDelete == variableId) {
            setOnClickDelete((kotlin.jvm.functions.Function1) variable);
            return true;
        }
        if (lib.wordbit.BR.onClickExpand == variableId) {
            setOnClickExpand((kotlin.jvm.functions.Function1) variable);
            return true;
        }
        return false;
    }

    public void setUrl(@Nullable java.lang.String v) {
        this.mUrl = v;
        synchronized(this) {
            // All three variables share bit 0x1, so a change to any of them redoes the whole
            // binding.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setOnClickDelete(@Nullable kotlin.jvm.functions.Function1<java.lang.String,kotlin.Unit> v) {
        this.mOnClickDelete = v;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setOnClickExpand(@Nullable kotlin.jvm.functions.Function1<java.lang.String,kotlin.Unit> v) {
        this.mOnClickExpand = v;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The values are read into finals so the listeners capture this pass's values; a later
        // setter call takes effect only after its own rebind replaces the listeners.
        final java.lang.String url = mUrl;
        final kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> onDelete = mOnClickDelete;
        final kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> onExpand = mOnClickExpand;
        // With a null URL no load starts, and the image keeps whatever it showed before.
        if (url != null) {
            // The string is parsed as a Uri, and the loaded image is center-cropped to the view's
            // bounds.
            com.bumptech.glide.Glide.with(this.image).load(android.net.Uri.parse(url)).centerCrop().into(this.image);
        }
        // A click does nothing unless both the callback and the URL are set; otherwise the
        // callback receives the URL this tile shows.
        this.delete.setOnClickListener(v -> { if (onDelete != null && url != null) onDelete.invoke(url); });
        this.image.setOnClickListener(v -> { if (onExpand != null && url != null) onExpand.invoke(url); });
    }
}
