/*
 * Tracks a gallery photo layout that has no variables or observable fields, so binding work
 * reduces to clearing a dirty flag. The static table gives each view with an id a slot in the
 * array that mapBindings fills. The constructor hands those slots to the superclass, and
 * invalidateAll marks the binding dirty and requests a rebind that executeBindings later settles.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

public class LayoutGalleryPhotoBindingImpl extends LayoutGalleryPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 hold the views with ids; slot 0 is the root, which is why mapBindings is
        // asked for 8 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.partial_access, 1);
        sViewsWithIds.put(R.id.space, 2);
        sViewsWithIds.put(R.id.partial_access_text, 3);
        sViewsWithIds.put(R.id.space2, 4);
        sViewsWithIds.put(R.id.btn_arrow, 5);
        sViewsWithIds.put(R.id.space3, 6);
        sViewsWithIds.put(R.id.rc_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutGalleryPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutGalleryPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable local fields are tracked. Slots are passed in the superclass
        // parameter order, not numeric order: 5, 1, 3, 7, 2, 4, 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (lib.page.core.gallery.GestureRecyclerView) bindings[7]
            , (android.widget.Space) bindings[2]
            , (android.widget.Space) bindings[4]
            , (android.widget.Space) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag leaves the root tagged only by this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no expressions, so a single flag marks
                // everything as needing a pass.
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
        boolean variableSet = true;
            // Returns true for any id and stores nothing; no view here reads a variable.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, executing bindings only clears the flags, which turns
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
