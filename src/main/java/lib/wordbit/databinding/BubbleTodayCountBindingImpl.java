/*
 * Links the bubble_today_count layout to the five view fields of its base class. mapBindings finds
 * each view by id through sViewsWithIds and fills a 6-slot array, with slot 0 as the root. The
 * layout has no variables or observed fields, so the only state is mDirtyFlags, raised by
 * invalidateAll and cleared by executeBindings.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class BubbleTodayCountBindingImpl extends BubbleTodayCountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 5 and slot 0 is the root, hence the array size of 6 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_bubble_today, 1);
        sViewsWithIds.put(R.id.only_bubble_layout, 2);
        sViewsWithIds.put(R.id.text_bubble_today_count, 3);
        sViewsWithIds.put(R.id.text_bubble_untill_count, 4);
        sViewsWithIds.put(R.id.field_my_memo, 5);
    }

    /**
     * Every bit is set, so the binding reads as pending until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BubbleTodayCountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BubbleTodayCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the base constructor's order, not slot order: slot 5, field_my_memo, goes
        // second, right after slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Tags the root with this binding after the root's mapping tag is cleared.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields means no change can be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to run, executing the bindings only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
