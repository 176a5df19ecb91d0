/*
 * Binds an edit-background screen to an EditBackgroundViewModel. setViewModel stores the model and
 * sets bit 0x1. invalidateAll sets bit 0x2. When executeBindings runs with either bit set, it
 * gives the RecyclerView the model's adapter, and on a full invalidation it also attaches three
 * click listeners. Each listener carries a source id from 1 to 3, and clicks return through
 * _internalCallbackOnClick, which calls the matching model method and skips the call when no model
 * is set.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ActivityEditBackgroundBindingImpl extends ActivityEditBackgroundBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags.
        sIncludes = null;
        // Slots 5 to 7 have ids but no expressions, so they are only passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.button_pick_album, 6);
        sViewsWithIds.put(R.id.text_total_count, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * The listeners are built once in the constructor. mCallback14 uses source id 1 (delete all),
     * mCallback15 uses 2 (gallery) and mCallback16 uses 3 (close); the number in a field name is
     * not its source id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ActivityEditBackgroundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 4 are views with bindings, and 5 to 7 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEditBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.buttonClose.setTag(null);
        this.buttonDeleteAll.setTag(null);
        this.buttonPickPhoto.setTag(null);
        // The root in slot 0 has no superclass field, so it is held here and its mapping tag is
        // cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcPhoto.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new lib.wordbit.generated.callback.OnClickListener(this, 3);
        mCallback14 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        mCallback15 = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        // The listeners must exist before the first bind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full bind. Because the adapter step tests mask 0x3, it also re-reads
                // the adapter.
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
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false.
        if (BR.viewModel == variableId) {
            // A value of any other type throws ClassCastException at this cast.
            setViewModel((lib.wordbit.games.EditBackgroundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.games.EditBackgroundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that viewModel changed, then schedules a rebind.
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
            // Copying and clearing under the lock means bits set while binding runs are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lib.wordbit.games.EditBackgroundViewModel viewModel = mViewModel;
        lib.wordbit.games.infinity.SelectedImageAdapter viewModelAdapter = null;

        // With a null model the adapter stays null, and the RecyclerView receives a null adapter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        // Only invalidateAll sets 0x2, so a later setViewModel (0x1) does not reattach listeners;
        // they need no reattaching because they read mViewModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonClose.setOnClickListener(mCallback16);
            this.buttonDeleteAll.setOnClickListener(mCallback14);
            this.buttonPickPhoto.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rcPhoto.setAdapter(viewModelAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read when the click happens, so clicks reach the most recently set model
        // even before a rebind.
        lib.wordbit.games.EditBackgroundViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // An unknown source id falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no model set, the click is dropped.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickDeleteAll();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickShowGallery();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickClose();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
