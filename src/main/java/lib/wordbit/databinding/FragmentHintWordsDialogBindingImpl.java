/*
 * Connects the hint-words dialog's list and close button to a HintWordsViewModel through a locked
 * bit mask of pending changes. The setters and invalidateAll set bits and request a rebind;
 * executeBindings later takes and clears the mask and applies only the parts it covers. Clicks go
 * through one callback object built in the constructor, which reads the current view model when
 * the click happens.
 */
package lib.wordbit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of the fragment_hint_words_dialog layout: the list shows the view model's adapter and the close button
 * calls its onClickConfirm. Bit 0x1 means a view model was set, and 0x2 is a full invalidate, which alone attaches
 * the close listener.
 */
public class FragmentHintWordsDialogBindingImpl extends FragmentHintWordsDialogBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1;

    public FragmentHintWordsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: index 0 is the root, 1 the RecyclerView and 2 the
        // Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHintWordsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which is why onFieldChange has nothing
        // to report.
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // Must come after mCallback1 is assigned, since the first executeBindings attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; a pending 0x1 is dropped, but 0x2 alone still passes
                // the 0x3 mask, so the adapter is read anyway.
                mDirtyFlags = 0x2L;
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
            setViewModel((lib.wordbit.games.HintWordsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable lib.wordbit.games.HintWordsViewModel v) {
        this.mViewModel = v;
        synchronized(this) {
            // Example: a view model set right after construction leaves 0x2|0x1 = 0x3, so the
            // first pass reads the adapter and attaches the listener; a later swap leaves only 0x1
            // and just replaces the adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(lib.wordbit.BR.viewModel);
        super.requestRebind();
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
            // Copying and clearing under the lock means a setter running during this pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lib.wordbit.games.HintWordAdapter viewModelAdapter = null;
        lib.wordbit.games.HintWordsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model, viewModelAdapter stays null and the list is given a null
            // adapter.
            this.mboundView1.setAdapter(viewModelAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The close button is the only listener; with no view model set a click does nothing.
        lib.wordbit.games.HintWordsViewModel viewModel = mViewModel;
        // Reads mViewModel at click time, so a view model set after the last rebind is used at
        // once.
        if (viewModel != null) {
            viewModel.onClickConfirm();
        }
    }
}
