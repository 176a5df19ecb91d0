/*
 * Concrete binding that resolves the layout's views into a sixteen-slot array: slot 0 is the root
 * ConstraintLayout and slots 1 to 15 are the id'd children listed in sViewsWithIds. The
 * constructor hands those slots to the base class, tags the root with this binding and marks it
 * dirty. With no variables or observed fields, executeBindings only clears the dirty flag; the
 * flag starts with all bits set, becomes 1 after invalidateAll and 0 after executeBindings.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

public class LayoutLorreraNativeFullBindingImpl extends LayoutLorreraNativeFullBinding  {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; for example R.id.mediaView goes to
        // slot 5, which the constructor casts to MediaView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_root, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.mediaContainerView, 3);
        sViewsWithIds.put(R.id.imageViewAD, 4);
        sViewsWithIds.put(R.id.mediaView, 5);
        sViewsWithIds.put(R.id.field_button, 6);
        sViewsWithIds.put(R.id.info_field, 7);
        sViewsWithIds.put(R.id.imageViewLogo, 8);
        sViewsWithIds.put(R.id.textViewTitle, 9);
        sViewsWithIds.put(R.id.textViewDesc, 10);
        sViewsWithIds.put(R.id.buttonGo, 11);
        sViewsWithIds.put(R.id.imageViewInfo, 12);
        sViewsWithIds.put(R.id.infoViewLayout, 13);
        sViewsWithIds.put(R.id.progress_close_btn, 14);
        sViewsWithIds.put(R.id.ad_close, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutLorreraNativeFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root in slot 0 plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutLorreraNativeFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so adClose
        // comes first from slot 15 and viewRoot last from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.libraries.ads.mobile.sdk.nativead.MediaView) bindings[5]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the data-binding runtime can find it again for
        // that view.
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
        // Reports success for any variable id, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this does, since no expressions update the views.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set marks everything dirty until the constructor's invalidateAll replaces the value
     * with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
