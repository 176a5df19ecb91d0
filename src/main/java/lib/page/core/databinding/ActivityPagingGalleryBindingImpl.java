/*
 * Builds the activity_paging_gallery binding by mapping the inflated tree into a 9-slot array in
 * one walk. Slot 0 is the FrameLayout root and slots 1 to 8 come from the id table. The private
 * constructor casts each slot and passes it to the super constructor in field order. No variable
 * is bound, so the only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.BR;
import lib.page.core.R;

/**
 * Views of activity_paging_gallery by id; the layout binds no variable.
 */
public class ActivityPagingGalleryBindingImpl extends ActivityPagingGalleryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to a slot. For example, R.id.pager goes to slot 1, and bindings[1] is cast
        // to ViewPager2 and passed fifth, as pager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.btn_left, 2);
        sViewsWithIds.put(R.id.btn_right, 3);
        sViewsWithIds.put(R.id.text_count, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.txt_dialog_btn, 6);
        sViewsWithIds.put(R.id.field_guide, 7);
        sViewsWithIds.put(R.id.text_guide, 8);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPagingGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 9 is the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityPagingGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow field order, not slot order: btnClose comes first from slot 5, then btnLeft
        // from slot 2, and so on.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so a later bind on the same root finds it instead of
        // mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this binding uses; requestRebind schedules executeBindings
            // to clear it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
            // Nothing depends on data here, so running the bindings just marks them clean.
            mDirtyFlags = 0;
        }
    }
}
