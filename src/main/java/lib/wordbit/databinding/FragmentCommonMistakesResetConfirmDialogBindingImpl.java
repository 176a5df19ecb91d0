/*
 * Concrete binding for the reset-confirm dialog, which gives two views click listeners that
 * forward to the view model. Both listeners are built once in the constructor, and the first
 * rebind attaches them. Each click arrives at _internalCallbackOnClick with the listener's source
 * id. That method calls onClickCancel or onClickReset on whichever view model is current at that
 * moment.
 */
package lib.wordbit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of the fragment_common_mistakes_reset_confirm_dialog layout: its views are found by their tags; the variables are kept for
 * the screen code, which reads them back.
 */
public class FragmentCommonMistakesResetConfirmDialogBindingImpl extends FragmentCommonMistakesResetConfirmDialogBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings finds the views only by their binding tags and nothing
     * is included.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits are set until invalidateAll narrows the value to 0x1, the one flag executeBindings
     * checks.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final View mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final View mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentCommonMistakesResetConfirmDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root in 0 and the two tagged views in 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCommonMistakesResetConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        // Source id 1 routes clicks on mboundView1 to onClickCancel, and id 2 below routes
        // mboundView2 to onClickReset.
        mCallback1 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        mCallback2 = new lib.wordbit.generated.callback.OnClickListener(this, 2);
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
        if (lib.wordbit.BR.viewModel == variableId) {
            setViewModel((lib.wordbit.games.commonmistakes.CommonMistakesResetConfirmViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Only stores the value, with no dirty flag and no rebind. The click handler reads mViewModel
     * when a click arrives.
     */
    public void setViewModel(@Nullable lib.wordbit.games.commonmistakes.CommonMistakesResetConfirmViewModel v) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a pass that follows invalidateAll, the one place that sets bit
        // 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        lib.wordbit.games.commonmistakes.CommonMistakesResetConfirmViewModel viewModel = mViewModel;
        // Before a view model is set, clicks do nothing.
        if (viewModel == null) return;
        switch (sourceId) {
            case 1:
                viewModel.onClickCancel();
                break;
            case 2:
                viewModel.onClickReset();
                break;
        }
    }
}
