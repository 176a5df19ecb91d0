/*
 * Builds the activity_extra_permission binding from one walk over the view tree. The walk fills a
 * 13-slot array from the id-to-slot table, and the private constructor casts each slot into the
 * matching view field. Slot 0 is the FrameLayout root and is not exposed as a field, but its tag
 * is cleared. No variable is bound, so invalidateAll followed by a rebind only cycles the dirty
 * flag between 0x1 and 0.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.BR;
import lib.page.core.R;

/**
 * Views of activity_extra_permission by id; the layout binds no variable.
 */
public class ActivityExtraPermissionBindingImpl extends ActivityExtraPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot. For example, R.id.btn_permission_close goes to slot
        // 12, and bindings[12] becomes the first super argument, btnPermissionClose, because that
        // field sorts first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.field_overlay_guide, 1);
        sViewsWithIds.put(R.id.field_overlay_top, 2);
        sViewsWithIds.put(R.id.img_app_icon, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.img_permission, 5);
        sViewsWithIds.put(R.id.img_close, 6);
        sViewsWithIds.put(R.id.field_new_overlay, 7);
        sViewsWithIds.put(R.id.img_overlay_app_icon, 8);
        sViewsWithIds.put(R.id.img_arrow_close, 9);
        sViewsWithIds.put(R.id.txt_overlay_title, 10);
        sViewsWithIds.put(R.id.text_guide_comment, 11);
        sViewsWithIds.put(R.id.btn_permission_close, 12);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityExtraPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 13 is the root at slot 0 plus the twelve ids mapped above, slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityExtraPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Records this binding on the root view so that bind on the same view returns it.
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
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
        // Synchronized because a rebind may clear mDirtyFlags while this reads it.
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
        variableSet = false;
        // The layout declares no variables, so every variableId is refused with false.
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
