/*
 * Binds the category-items dialog layout to a CategoryItemsViewModel. The view model's state flow
 * supplies the title for txtTop, its adapter goes to recyclerView, and taps on the root, the card
 * and the close button are forwarded to the view model. Three dirty bits drive the work: 0x1 when
 * the state flow emits, 0x2 when a new view model is set, and 0x4 after invalidateAll. Setters and
 * the flow callback only set bits and request a rebind. executeBindings later takes and clears the
 * bits under the lock and refreshes only the views those bits cover.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import lib.wordbit.BR;
import lib.wordbit.R;
import lib.wordbit.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets all three click listeners route back into
 * _internalCallbackOnClick with their source id.
 */
public class FragmentCategoryItemsDialogBindingImpl extends FragmentCategoryItemsDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scrollbar has no binding expression, so it is found by its view id and placed at
        // slot 5 of the bindings array.
        sViewsWithIds.put(R.id.scrollbar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public FragmentCategoryItemsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5, which the private constructor casts
        // into views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryItemsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. The only one, id 0, is the state flow
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.hieupt.android.standalonescrollbar.StandaloneScrollBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag removes the marker that mapBindings read to locate the view.
        this.btnClose.setTag(null);
        this.cardView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.txtTop.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback72 = new OnClickListener(this, 3);
        // Source ids pick the case in _internalCallbackOnClick: 1 is the root, 2 the card and 3
        // the close button. The numbers in the field names don't match these ids.
        mCallback70 = new OnClickListener(this, 1);
        mCallback71 = new OnClickListener(this, 2);
        // Starts with a full pass, so the first executeBindings attaches the listeners, sets the
        // adapter and sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone is enough because every mask tested in
                // executeBindings (0x7, 0x6, 0x4) includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left since the last executeBindings means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false and changes
        // nothing.
        if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.category.dialog.CategoryItemsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.category.dialog.CategoryItemsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both the state flow and the adapter. Because 0x2
            // & 0x4 is 0, the click listeners are not re-attached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state flow registered in executeBindings; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<lib.wordbit.category.dialog.CategoryItemsViewModel.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<lib.wordbit.category.dialog.CategoryItemsViewModel.State> ViewModelState, int fieldId) {
        // Only a whole-value change (BR._all) counts. It sets 0x1, which falls under mask 0x7 but
        // not 0x6, so an emission refreshes the title and leaves the adapter alone.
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
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving during the pass sets
            // fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelStateCategoryTitle = null;
        lib.wordbit.category.dialog.CategoryItemAdapter ViewModelAdapter = null;
        lib.wordbit.category.dialog.CategoryItemsViewModel.State ViewModelStateGetValue = null;
        lib.wordbit.category.dialog.CategoryItemsViewModel ViewModel = mViewModel;
        kotlinx.coroutines.flow.StateFlow<lib.wordbit.category.dialog.CategoryItemsViewModel.State> ViewModelState = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.state
                    ViewModelState = ViewModel.getState();
                }
            // Registers local field 0 on the current flow so its emissions reach onFieldChange.
            // With no view model the flow passed is null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ViewModelState);


                if (ViewModelState != null) {
                    // read ViewModel.state.getValue()
                    ViewModelStateGetValue = ViewModelState.getValue();
                }


                // If the view model, flow or value is null, the title stays null and txtTop
                // receives that null.
                if (ViewModelStateGetValue != null) {
                    // read ViewModel.state.getValue().categoryTitle
                    ViewModelStateCategoryTitle = ViewModelStateGetValue.getCategoryTitle();
                }
        }
        // The adapter depends only on the view model, so a pass for a state emission alone (0x1)
        // skips this read.
        if ((dirtyFlags & 0x6L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.adapter
                    ViewModelAdapter = ViewModel.getAdapter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Because the card has its own listener, a tap on it is handled by the card and
            // doesn't reach the root's close handler.
            this.btnClose.setOnClickListener(mCallback72);
            this.cardView.setOnClickListener(mCallback71);
            this.mboundView0.setOnClickListener(mCallback70);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model, recyclerView receives a null adapter.
            this.recyclerView.setAdapter(ViewModelAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTop, ViewModelStateCategoryTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Each case reads mViewModel into a local once, so the null check and the call see the
            // same object. With no view model a tap does nothing.
            case 1: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.category.dialog.CategoryItemsViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClickClose();
                }
                break;
            }
            // A tap on the card goes to onClickConsumer, not onClickClose.
            case 2: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.category.dialog.CategoryItemsViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClickConsumer();
                }
                break;
            }
            // The close button and the root (case 1) both lead to onClickClose.
            case 3: {
                // localize variables for thread safety
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                lib.wordbit.category.dialog.CategoryItemsViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onClickClose();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
