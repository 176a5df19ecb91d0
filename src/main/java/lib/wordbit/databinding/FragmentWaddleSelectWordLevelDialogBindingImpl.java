/*
 * Connects a dialog holding a RecyclerView and one button to a WaddleSelectWordLevelViewModel.
 * executeBindings takes the list adapter from the view model and attaches it whenever a view model
 * is set or invalidateAll runs. Nothing is observed, so a different adapter inside the same view
 * model reaches the list only through another setViewModel call. The button's single listener
 * calls the view model's onClickClose.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lib.wordbit.BR;
import lib.wordbit.R;
import lib.wordbit.games.SolidButton;
import lib.wordbit.games.infinity.InfinityWordLevelAdapter;
import lib.wordbit.games.waddle.WaddleSelectWordLevelViewModel;
import lib.wordbit.generated.callback.OnClickListener;

public class FragmentWaddleSelectWordLevelDialogBindingImpl extends FragmentWaddleSelectWordLevelDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 3 of the 4-slot bindings array is found by this id; slots 0 to 2 are the root, the
        // button and the list, whose tags the constructor clears.
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Bits: 0x1 new view model, 0x2 full rebind; the mask 0x3 means any change. There is no
     * observable-field bit because nothing is registered.
     */
    private long mDirtyFlags = -1L;

    public FragmentWaddleSelectWordLevelDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWaddleSelectWordLevelDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (SolidButton) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ok.setTag(null);
        this.wordLevels.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full pass attaches the listener and re-reads
                // the adapter.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WaddleSelectWordLevelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WaddleSelectWordLevelViewModel ViewModel) {
        // A null model makes the next pass set a null adapter, which empties the list.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfinityWordLevelAdapter adapter = null;
        WaddleSelectWordLevelViewModel viewModel = mViewModel;

        // Either bit triggers the read; without a model, adapter stays null and is passed to
        // setAdapter as is.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    adapter = viewModel.getAdapter();
                }
        }

        // The listener does not depend on the model, so it is attached only on the invalidateAll
        // pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ok.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.wordLevels.setAdapter(adapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is not checked because only one listener (id 1) exists. A click while no model
        // is set does nothing.
        WaddleSelectWordLevelViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClickClose();
        }
    }
}
