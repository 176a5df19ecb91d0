/*
 * Wires the continue dialog's two buttons to the view model. The constructor builds two click
 * listeners tagged 1 and 2, and the first rebind attaches them. Each click comes back through
 * _internalCallbackOnClick, which routes by tag to whatever view model is set at that moment.
 * Nothing is observed, so a later rebind only writes the same two listeners again.
 */
package lib.wordbit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of the fragment_crossword_game_continue_dialog layout: its views are found by their tags; the continue and cancel
 * buttons answer the view model's onClickConfirm and onClickCancel.
 */
public class FragmentCrosswordGameContinueDialogBindingImpl extends FragmentCrosswordGameContinueDialogBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no extra views looked up by id;
     * every view is found through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mConfirmCallback;
    @Nullable
    private final android.view.View.OnClickListener mCancelCallback;
    /**
     * Starts non-zero so hasPendingBindings reports true before invalidateAll runs; the
     * constructor then narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentCrosswordGameContinueDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at index 0 and the four tagged views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCrosswordGameContinueDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find the views, so later getTag calls
        // on them do not return those markers.
        this.textView18.setTag(null);
        this.tooltip.setTag(null);
        this.confirm.setTag(null);
        this.cancel.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        mConfirmCallback = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        mCancelCallback = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        // Schedules the first rebind, which is what attaches these listeners to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; it marks the listeners as not yet
                // attached.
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
            setViewModel((lib.wordbit.games.CrosswordGameContinueViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable lib.wordbit.games.CrosswordGameContinueViewModel v) {
        // No dirty flag or rebind is needed here, because clicks read mViewModel when they happen;
        // a new view model takes effect on the next click.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With dirtyFlags 0 this block is skipped and the listeners already in place are left
        // alone.
        if ((dirtyFlags & 0x1L) != 0) {
            this.confirm.setOnClickListener(mConfirmCallback);
            this.cancel.setOnClickListener(mCancelCallback);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        lib.wordbit.games.CrosswordGameContinueViewModel viewModel = mViewModel;
        // A click that arrives before a view model is set does nothing.
        if (viewModel == null) return;
        switch(sourceId) {
            case 1: {
                viewModel.onClickConfirm();
                break;
            }
            case 2: {
                viewModel.onClickCancel();
                break;
            }
        }
    }
}
