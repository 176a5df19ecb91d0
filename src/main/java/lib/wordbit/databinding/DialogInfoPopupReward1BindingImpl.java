/*
 * Concrete binding for dialog_info_popup_reward1: the public constructor collects the root and two
 * tagged children into a three-slot array, hands slots 1 and 2 to the base class, clears the
 * lookup tags and marks everything dirty. Dirty state lives in mDirtyFlags, guarded by
 * synchronizing on this: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package lib.wordbit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of the dialog_info_popup_reward1 layout: its views are found by their tags; the variables are kept for
 * the screen code, which reads them back.
 */
public class DialogInfoPopupReward1BindingImpl extends DialogInfoPopupReward1Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no ID map, mapBindings finds each child through its binding
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits set, so the binding counts as dirty from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public DialogInfoPopupReward1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: slot 0 is the root, slots 1 and 2 are the TextView and the ConstraintLayout
        // handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogInfoPopupReward1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // After mapping, the lookup tags are cleared so the views carry no leftover tag.
        this.textView45.setTag(null);
        this.tooltip.setTag(null);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root, where DataBindingUtil.getBinding can later find it.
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
        // Only BR.viewModel is accepted; any other ID returns false to tell the caller this layout
        // has no such variable, and a value of another type fails at the cast.
        if (lib.wordbit.BR.viewModel == variableId) {
            setViewModel((lib.wordbit.games.WordSearchAddInfoViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Only stores the model: no dirty bit is set and no rebind is requested, so no view is updated
     * from it.
     */
    public void setViewModel(@Nullable lib.wordbit.games.WordSearchAddInfoViewModel v) {
        this.mViewModel = v;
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
    }
}
