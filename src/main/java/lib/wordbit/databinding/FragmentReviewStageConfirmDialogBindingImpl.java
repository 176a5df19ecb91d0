/*
 * Binds the review-stage confirmation dialog layout to a ReviewStageConfirmViewModel. It switches
 * the icon, title, message and confirm-button label between a skip and a stop variant, according
 * to the type held in the view model's state flow. Three dirty bits drive refreshes: 0x1 when the
 * observed state flow reports a change, 0x2 when a view model is set, and 0x4 for a full
 * invalidation. executeBindings consumes these bits, re-reads the state and pushes values to the
 * views. The two buttons route clicks through numbered callbacks to onClickCancel and
 * onClickConfirm on whichever view model is current at click time.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import lib.wordbit.BR;
import lib.wordbit.R;

public class FragmentReviewStageConfirmDialogBindingImpl extends FragmentReviewStageConfirmDialogBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are needed only by ID go into fixed slots of the bindings array: content at 6 and
     * button_container at 7. The other slots come from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.button_container, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentReviewStageConfirmDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, indices 0 to 7, matching the highest index used below.
        // mapBindings must run before the private constructor so the superclass fields can be
        // filled from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentReviewStageConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, which is just the state flow registered
        // under local id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags after mapping removes the binding markers, so the views carry no
        // leftover tag values.
        this.cancel.setTag(null);
        this.confirm.setTag(null);
        this.imageView12.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView43.setTag(null);
        this.textView23.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        mCallback1 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass, so the views are filled even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, replacing the all-ones initial value. Because 0x4
                // also falls inside the 0x7 mask, a full invalidation refreshes the state-driven
                // views as well as attaching the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value before invalidateAll runs, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false and leaves the
        // binding unchanged. A value of the wrong type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.games.infinity.ReviewStageConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.games.infinity.ReviewStageConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks that the view model reference changed, so the next pass re-reads its state
            // flow and re-registers the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field id 0 is the state flow registered in executeBindings; any other id is
            // not observed and yields false.
            case 0 :
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.infinity.ReviewStageConfirmViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.infinity.ReviewStageConfirmViewModel.State> ViewModelState, int fieldId) {
        // Only a whole-object change (BR._all) marks the state dirty and returns true, which tells
        // the caller a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStateConfirmCStringGameInfinityReviewStageSkipConfirmOKViewModelStateConfirmCStringGameInfinityReviewStageStopConfirmOK = null;
        boolean viewModelStateTypeSkip = false;
        android.graphics.drawable.Drawable viewModelStateTypeSkipImageDrawable = null;
        kotlinx.coroutines.flow.StateFlow<lib.wordbit.games.infinity.ReviewStageConfirmViewModel.State> viewModelState = null;
        lib.wordbit.games.infinity.ReviewStageConfirmViewModel.Type viewModelStateType = null;
        lib.wordbit.games.infinity.ReviewStageConfirmViewModel.State viewModelStateGetValue = null;
        java.lang.String viewModelStateConfirmCStringGameInfinityReviewStageStopConfirmContentViewModelStateConfirmCStringGameInfinityReviewStageSkipConfirmContent = null;
        java.lang.String viewModelStateConfirmCStringGameInfinityReviewStageSkipConfirmTitleViewModelStateConfirmCStringGameInfinityReviewStageStopConfirmTitle = null;
        lib.wordbit.games.infinity.ReviewStageConfirmViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // Each read is null-guarded. With no view model the flow, state and type all stay
                // null, so viewModelStateTypeSkip is false and the stop variant is shown.
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registering the current flow, or null, under id 0 replaces any earlier
                // registration, so a swapped view model stops driving this binding through its old
                // flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                if (viewModelStateGetValue != null) {
                    // read viewModel.state.type
                    viewModelStateType = viewModelStateGetValue.getType();
                }


                // read viewModel.state.type == lib.wordbit.games.infinity.ReviewStageConfirmViewModel.Type.Skip
                viewModelStateTypeSkip = (viewModelStateType) == (lib.wordbit.games.infinity.ReviewStageConfirmViewModel.Type.Skip);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateTypeSkip) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // Only Type.Skip picks the skip strings; any other type, or a null type, falls to
                // the stop strings. For example, a state whose type is Skip yields the skip
                // confirm-ok label.
                viewModelStateConfirmCStringGameInfinityReviewStageSkipConfirmOKViewModelStateConfirmCStringGameInfinityReviewStageStopConfirmOK = ((viewModelStateTypeSkip) ? (confirm.getResources().getString(R.string.game_infinity_review_stage_skip_confirm_ok)) : (confirm.getResources().getString(R.string.game_infinity_review_stage_stop_confirm_ok)));

                // The drawable is loaded through the ImageView's own context, so the icon resolves
                // against that view's theme.
                viewModelStateTypeSkipImageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView12.getContext(), viewModelStateTypeSkip ? R.drawable.ic_review_stage_confirm_skip : R.drawable.ic_review_stage_confirm_stop);


                viewModelStateConfirmCStringGameInfinityReviewStageStopConfirmContentViewModelStateConfirmCStringGameInfinityReviewStageSkipConfirmContent = ((viewModelStateTypeSkip) ? (textView43.getResources().getString(R.string.game_infinity_review_stage_skip_confirm_content)) : (textView43.getResources().getString(R.string.game_infinity_review_stage_stop_confirm_content)));


                viewModelStateConfirmCStringGameInfinityReviewStageSkipConfirmTitleViewModelStateConfirmCStringGameInfinityReviewStageStopConfirmTitle = ((viewModelStateTypeSkip) ? (textView23.getResources().getString(R.string.game_infinity_review_stage_skip_confirm_title)) : (textView23.getResources().getString(R.string.game_infinity_review_stage_stop_confirm_title)));
        }
        // Listeners are attached only on a full invalidation. The callbacks read mViewModel at
        // click time, so setting a new view model does not require reattaching them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cancel.setOnClickListener(mCallback1);
            // The cancel button's style and label are fixed values, so they are applied once here
            // rather than on every state change.
            lib.wordbit.games.BindingAdaptersKt.bindSolidIconButtonBackground(this.cancel, null, null, -12953653, -11307521, -9729793, 8f, this.cancel.getResources().getString(R.string.game_time_attack_reset_cancel), "roboto_medium", 1, -0.01, 22f, android.graphics.Color.WHITE);
            this.confirm.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The confirm button is restyled on any of the three bits because its label depends on
            // the skip/stop choice computed above.
            lib.wordbit.games.BindingAdaptersKt.bindSolidIconButtonBackground(this.confirm, null, null, -15961460, -16728075, -865607681, 8f, viewModelStateConfirmCStringGameInfinityReviewStageSkipConfirmOKViewModelStateConfirmCStringGameInfinityReviewStageStopConfirmOK, "roboto_medium", 1, -0.01, 22f, android.graphics.Color.WHITE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView12, viewModelStateTypeSkipImageDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView23, viewModelStateConfirmCStringGameInfinityReviewStageSkipConfirmTitleViewModelStateConfirmCStringGameInfinityReviewStageStopConfirmTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView43, viewModelStateConfirmCStringGameInfinityReviewStageStopConfirmContentViewModelStateConfirmCStringGameInfinityReviewStageSkipConfirmContent);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onClickConfirm()
        lib.wordbit.games.infinity.ReviewStageConfirmViewModel viewModel = mViewModel;
        // viewModel.onClickCancel()
        lib.wordbit.games.infinity.ReviewStageConfirmViewModel viewModel1 = mViewModel;



        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel1.onClickCancel();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickConfirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
