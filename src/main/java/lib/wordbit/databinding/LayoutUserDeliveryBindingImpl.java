/*
 * Feeds the list ViewModel and the UserContent into binding adapters that fill the delivery row.
 * Both setters set the single dirty bit 0x1 and request a rebind. executeBindings then clears the
 * bits and calls the adapters for the root and the user photo with the current values, whichever
 * variable changed. Views are found by id through sViewsWithIds into fixed slots, and the
 * constructor passes those slots to the base class in field order.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class LayoutUserDeliveryBindingImpl extends LayoutUserDeliveryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids to mapBindings slots, with slot 0 reserved for the root. bindings[5] is
        // text_content and bindings[6] is text_count, matching the constructor's casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_use, 1);
        sViewsWithIds.put(R.id.field_flow_anim, 2);
        sViewsWithIds.put(R.id.img_text_expand, 3);
        sViewsWithIds.put(R.id.img_user_photo, 4);
        sViewsWithIds.put(R.id.text_content, 5);
        sViewsWithIds.put(R.id.text_count, 6);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutUserDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutUserDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (lib.wordbit.userdelivery.FlowAnimationContainer) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first scheduled pass runs the adapters even before any
        // variable is set. Until a variable is set, both values reach the adapters as null.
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

    /**
     * Returns true only for BR.listViewModel and BR.activity, telling the caller whether the id
     * belongs to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.listViewModel == variableId) {
            setListViewModel((androidx.lifecycle.ViewModel) variable);
            return true;
        }
        if (BR.activity == variableId) {
            setActivity((lib.page.core.user.UserContent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setListViewModel(@Nullable androidx.lifecycle.ViewModel listViewModel) {
        this.mListViewModel = listViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable lib.page.core.user.UserContent activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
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
        // A ViewModel of any other class, or null, reaches the adapters as null.
        lib.wordbit.userdelivery.UserContentViewModel vm = mListViewModel instanceof lib.wordbit.userdelivery.UserContentViewModel
                ? (lib.wordbit.userdelivery.UserContentViewModel) mListViewModel : null;
        // getRoot() is cast to RelativeLayout, so the layout's root must be a RelativeLayout or
        // this call throws ClassCastException.
        lib.wordbit.userdelivery.BindingAdapter.bindMemoItem((android.widget.RelativeLayout) getRoot(), vm, mActivity);
        lib.wordbit.userdelivery.BindingAdapter.bindImage(this.imgUserPhoto, mActivity, vm);
    }
}
