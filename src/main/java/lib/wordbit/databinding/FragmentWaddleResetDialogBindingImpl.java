/*
 * Connects a dialog with a title and two buttons to a WaddleResetViewModel. The title is a string
 * resource followed by the current game category's name, and the buttons call cancel and reset
 * actions. The state StateFlow is observed as local field 0, so each emission, a new view model or
 * invalidateAll sets a bit in mDirtyFlags and leads executeBindings to rebuild the title.
 * Listeners are attached only on the full pass that invalidateAll triggers, and the confirm
 * handler reads the category id from the state at click time.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlinx.coroutines.flow.StateFlow;

import lib.wordbit.BR;
import lib.wordbit.R;
import lib.wordbit.games.GameCategory;
import lib.wordbit.games.SolidButton;
import lib.wordbit.games.waddle.WaddleResetViewModel;
import lib.wordbit.generated.callback.OnClickListener;

public class FragmentWaddleResetDialogBindingImpl extends FragmentWaddleResetDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4 to 8 of the 9-slot bindings array are found by these ids. Slots 0 to 3 hold the
        // root, the title and the two buttons, whose tags the constructor clears.
        sViewsWithIds.put(R.id.body, 4);
        sViewsWithIds.put(R.id.textView44, 5);
        sViewsWithIds.put(R.id.sub_title, 6);
        sViewsWithIds.put(R.id.confirm_text, 7);
        sViewsWithIds.put(R.id.constraintLayout10, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Bits: 0x1 state emission, 0x2 new view model, 0x4 full rebind; the mask 0x7 means any
     * change. The constructor's invalidateAll replaces the initial -1.
     */
    private long mDirtyFlags = -1L;

    public FragmentWaddleResetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentWaddleResetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[4]
            , (SolidButton) bindings[2]
            , (SolidButton) bindings[3]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        this.cancel.setTag(null);
        this.confirm.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 2);
        this.mCallback2 = new OnClickListener(this, 1);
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
                // Replaces pending bits with 0x4, which lies inside 0x7, so a full pass rebuilds
                // the title as well as attaching the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((StateFlow<WaddleResetViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(StateFlow<WaddleResetViewModel.State> ViewModelState, int fieldId) {
        // Only a whole-object change (BR._all) marks the state dirty; other field ids trigger
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WaddleResetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WaddleResetViewModel ViewModel) {
        // A null model is accepted; the next pass then builds the title from the resource string
        // with no category name.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps changes that arrive mid-pass for the
        // next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleText = null;
        GameCategory viewModelStateGameCategory = null;
        WaddleResetViewModel.State viewModelState = null;
        StateFlow<WaddleResetViewModel.State> viewModelStateFlow = null;
        WaddleResetViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateFlow = viewModel.getState();
                }
                // Registers the flow as local field 0 so its emissions reach onFieldChange; a null
                // flow leaves nothing registered.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelStateFlow);

                if (viewModelStateFlow != null) {
                    // read viewModel.state.value
                    viewModelState = viewModelStateFlow.getValue();
                }

                if (viewModelState != null) {
                    // read viewModel.state.value.gameCategory
                    viewModelStateGameCategory = viewModelState.getGameCategory();
                }

                // titleText first holds only the name, then is replaced by the resource string
                // followed directly by that name, with no separator added here. If the state or
                // category is null, titleText is still null and Java concatenation appends the
                // text "null".
                if (viewModelStateGameCategory != null) {
                    // read viewModel.state.value.gameCategory.name
                    titleText = viewModelStateGameCategory.getName();
                }

                // read (title.getResources().getString(R.string.game_infinity_reset_current_level)) + (viewModel.state.value.gameCategory.name)
                titleText = title.getResources().getString(R.string.game_infinity_reset_current_level) + titleText;
        }

        // Listeners are set only on the 0x4 pass; they need no model because the handlers read the
        // state when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancel.setOnClickListener(mCallback2);
            this.confirm.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Id 2 (confirm) sends the category id from the current state. Any null along the model,
        // flow, state or category chain skips the call without notice. Id 1 (cancel) needs only a
        // non-null model.
        switch(sourceId) {
            case 2: {
                WaddleResetViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    StateFlow<WaddleResetViewModel.State> viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        WaddleResetViewModel.State viewModelStateValue = viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            GameCategory viewModelStateValueGameCategory = viewModelStateValue.getGameCategory();
                            if (viewModelStateValueGameCategory != null) {
                                viewModel.onClickReset(viewModelStateValueGameCategory.getId());
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                WaddleResetViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickCancel();
                }
                break;
            }
        }
    }
}
