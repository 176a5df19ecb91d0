/*
 * Fills a user word item from the UserContent and ViewModel variables. Each setter sets dirty bit
 * 0x1 and requests a rebind. executeBindings clears the bits and reapplies every binding,
 * whichever variable changed: title color, content text, visibility icon and content image.
 * mapBindings puts the root in slot 0 and the three ids in slots 1 to 3.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class LayoutUserItemWordbitBindingImpl extends LayoutUserItemWordbitBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot order is text, content image, visibility image, while the base constructor
        // takes the images first. The constructor therefore passes bindings[2], bindings[3],
        // bindings[1]. Any reordering must keep the two in step, or the casts fail.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_content, 1);
        sViewsWithIds.put(R.id.img_content, 2);
        sViewsWithIds.put(R.id.img_visible, 3);
    }

    /**
     * Starts with every bit set. invalidateAll narrows it to 0x1, and hasPendingBindings reports
     * any nonzero value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutUserItemWordbitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutUserItemWordbitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((android.view.View) bindings[0]).setTag(null);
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
        // Any ViewModel that is not a UserContentViewModel, including null, reaches the adapters
        // as null.
        lib.wordbit.userdelivery.UserContentViewModel vm = mListViewModel instanceof lib.wordbit.userdelivery.UserContentViewModel
                ? (lib.wordbit.userdelivery.UserContentViewModel) mListViewModel : null;
        lib.wordbit.userdelivery.BindingAdapter.bindTitleColor(this.textContent, vm, mActivity);
        // With a null mActivity the text view is left unchanged, while the three adapter calls
        // still run and receive null.
        if (mActivity != null) this.textContent.setText(mActivity.getContent());
        lib.wordbit.userdelivery.BindingAdapter.bindCheckVisibility(this.imgVisible, mActivity);
        lib.wordbit.userdelivery.BindingAdapter.bindImage(this.imgContent, mActivity, vm);
    }
}
