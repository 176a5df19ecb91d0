/*
 * Builds the activity_permission_guide binding from one walk over the inflated tree into an 8-slot
 * array. Slot 0 is the FrameLayout root, and slots 1 to 7 come from the id table. The private
 * constructor casts each slot into the super constructor's field order. No variables or observed
 * fields exist, so a rebind only resets the dirty flag that invalidateAll sets.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.BR;
import lib.page.core.R;

/**
 * Views of activity_permission_guide by id; the layout binds no variable.
 */
public class ActivityPermissionGuideBindingImpl extends ActivityPermissionGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to a slot. For example, R.id.root_dim goes to slot 1, and bindings[1] is
        // passed as a plain View fourth, as rootDim.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_dim, 1);
        sViewsWithIds.put(R.id.field_guide, 2);
        sViewsWithIds.put(R.id.icon_location, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.text_subtitle, 5);
        sViewsWithIds.put(R.id.text_guide_path, 6);
        sViewsWithIds.put(R.id.btn_allow, 7);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPermissionGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 is the root plus seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityPermissionGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so bind on the same view can return it.
        setRootTag(root);
        // Starts with one pending rebind, scheduled rather than run inline.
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
            // Any nonzero flag counts as pending; only executeBindings sets it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The layout declares no variable, so every id is refused.
        variableSet = false;
        return variableSet;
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
    }
}
