/*
 * Concrete binding for the waddle level result layout, which has no variables and no observed
 * fields. Construction maps the root and three tagged text views, clears their tags and schedules
 * one rebind. From then on the dirty-flag word records only whether that rebind is still pending.
 */
package lib.wordbit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of the layout_waddle_level_result layout: its views are found by their tags; the variables are kept for
 * the screen code, which reads them back.
 */
public class LayoutWaddleLevelResultBindingImpl extends LayoutWaddleLevelResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Stays -1 only until the constructor calls invalidateAll; after that, 1 means a rebind is
     * pending and 0 means bindings have run.
     */
    private long mDirtyFlags = -1;

    public LayoutWaddleLevelResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 covers the root plus the three text views; mapBindings returns them in an array
        // indexed by layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWaddleLevelResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 become next, resultTitle and resultWord in that order, matching the tag
        // numbers in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags only served to find views during mapping, so they are cleared, and later getTag
        // calls return null.
        this.next.setTag(null);
        this.resultTitle.setTag(null);
        this.resultWord.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write from racing with executeBindings clearing the flags.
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
        // The layout declares no variables, so every id is rejected and false tells the caller
        // that nothing was set.
        return false;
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
            // Nothing is bound, so clearing the flags is all this does; hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
