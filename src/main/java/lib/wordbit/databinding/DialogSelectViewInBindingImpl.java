/*
 * Binds the view-order dialog to a SelectCategoryViewModel and marks the order that the view
 * model's state names. The view model arrives through setViewModel or setVariable. The StateFlow
 * it exposes is observed as local field 0, so a new view model and each new state both set a bit
 * in mDirtyFlags and ask for a rebind. executeBindings then takes those bits under the lock, reads
 * viewModel.state.value.viewType and sets the visibility of the four check images. The other views
 * are only handed to the base class by slot.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import lib.wordbit.BR;
import lib.wordbit.R;

/**
 * Binding of layout/dialog_select_view_in.xml: its views by id; a rebind shows the check of the order
 * in force (viewModel.state.viewType) and hides the other three.
 */
public class DialogSelectViewInBindingImpl extends DialogSelectViewInBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the 18 ids here take slots 1 to 18 and the array needs 19 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.field_view_in_alphabet, 3);
        sViewsWithIds.put(R.id.field_view_in_order, 4);
        sViewsWithIds.put(R.id.field_view_in_random, 5);
        sViewsWithIds.put(R.id.field_view_in_turns, 6);
        sViewsWithIds.put(R.id.img_alphabet, 7);
        sViewsWithIds.put(R.id.img_check_view_in_alphabet, 8);
        sViewsWithIds.put(R.id.img_check_view_in_order, 9);
        sViewsWithIds.put(R.id.img_check_view_in_random, 10);
        sViewsWithIds.put(R.id.img_check_view_in_turns, 11);
        sViewsWithIds.put(R.id.img_order, 12);
        sViewsWithIds.put(R.id.img_random, 13);
        sViewsWithIds.put(R.id.img_turns, 14);
        sViewsWithIds.put(R.id.txt_title_view_in_alphabet, 15);
        sViewsWithIds.put(R.id.txt_title_view_in_order, 16);
        sViewsWithIds.put(R.id.txt_title_view_in_random, 17);
        sViewsWithIds.put(R.id.txt_title_view_in_turns, 18);
    }

    public DialogSelectViewInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private DialogSelectViewInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the state flow, registered as id 0 in
        // executeBindings. The casts follow the slot numbers in sViewsWithIds, so a change to that
        // table must be matched here.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root so this binding can be found again from its view.
        setRootTag(root);
        // Starts from flag 2 alone. It still passes the 0x7 mask, so the first executeBindings
        // reads the state and sets all four checks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because any bit in 0x7 leads to the same full pass and
                // one bit is enough.
                mDirtyFlags = 0x4L;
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
        // Only the viewModel variable belongs to this layout. Any other id returns false, so the
        // caller can tell it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.category.SelectCategoryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.category.SelectCategoryViewModel viewModel) {
        // The field is written before the bit is set, so a rebind that sees 0x2 also sees the new
        // view model. notifyPropertyChanged tells observers of this binding that BR.viewModel
        // changed.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state flow and no other local field is registered, so other ids
        // return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<lib.wordbit.category.SelectCategoryViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<lib.wordbit.category.SelectCategoryViewModel.State> ViewModelState, int fieldId) {
        // Only BR._all marks flag 0, and returning true tells the base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that lands during this
        // pass sets new bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<lib.wordbit.category.SelectCategoryViewModel.State> viewModelState = null;
        lib.wordbit.category.SelectCategoryViewModel.State viewModelStateGetValue = null;
        lib.wordbit.category.ViewType viewModelStateViewType = null;
        lib.wordbit.category.SelectCategoryViewModel viewModel = mViewModel;

        // Every flag leads to the same reads, so the state is read again whenever the view model,
        // the flow value or invalidateAll changed. Each read is null-guarded, so a missing view
        // model, flow or value leaves viewType null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registers local field 0 on the current flow, or on nothing when it is null,
                // which takes the listener off a flow from an earlier view model.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }

                if (viewModelStateGetValue != null) {
                    // read viewModel.state.viewType
                    viewModelStateViewType = viewModelStateGetValue.getViewType();
                }
        }
        // With viewType null no comparison matches and all four checks go INVISIBLE. With RANDOM,
        // only imgCheckViewInRandom becomes VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            // the check of the order in force shows; the others keep their place, unseen
            this.imgCheckViewInAlphabet.setVisibility(((viewModelStateViewType) == (lib.wordbit.category.ViewType.ALPHABET)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            this.imgCheckViewInOrder.setVisibility(((viewModelStateViewType) == (lib.wordbit.category.ViewType.ORDER)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            this.imgCheckViewInRandom.setVisibility(((viewModelStateViewType) == (lib.wordbit.category.ViewType.RANDOM)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            this.imgCheckViewInTurns.setVisibility(((viewModelStateViewType) == (lib.wordbit.category.ViewType.TURNS)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
