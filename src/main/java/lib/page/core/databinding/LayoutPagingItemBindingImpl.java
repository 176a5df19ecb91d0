/*
 * Draws a paging item from two variables. The PagingItem (activity) gives the photo URL and the
 * selected state, and the PagingViewModel handles taps. setActivity and setListViewModel store the
 * value, OR in 0x1 or 0x2 and request a rebind, while invalidateAll sets 0x4. executeBindings
 * snapshots and clears the flags under the lock. When any of the three bits is set, it reloads the
 * photo, updates the select image and installs new listeners on the root and the back button.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.BR;
import lib.page.core.R;

/**
 * Views of layout_paging_item by id; the variables are kept for the screen's code, the layout binds no expression.
 */
public class LayoutPagingItemBindingImpl extends LayoutPagingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers for mapBindings. Slot 0 is the root FrameLayout, so these take 1 to 3 and
        // the array is sized 4.
        sViewsWithIds.put(R.id.img_photo, 1);
        sViewsWithIds.put(R.id.img_select, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPagingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutPagingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent as 3, 1, 2 because the parent constructor takes btnBack, imgPhoto
        // and imgSelect in that order. There are zero local fields, since nothing observable is
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues a pass right away, so the views are bound even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((lib.page.core.gallery.PagingViewModel.PagingItem) variable);
        }
        else if (BR.listViewModel == variableId) {
            setListViewModel((lib.page.core.gallery.PagingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable lib.page.core.gallery.PagingViewModel.PagingItem activity) {
        this.mActivity = activity;
        // Uses the same lock as executeBindings, so a bit set during a pass survives for the next
        // one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setListViewModel(@Nullable lib.page.core.gallery.PagingViewModel listViewModel) {
        this.mListViewModel = listViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear in one step, so setters that run after this point start a new dirty
        // state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Kept in finals so the listeners hold this pass's item and view model.
        final lib.page.core.gallery.PagingViewModel.PagingItem item = mActivity;
        final lib.page.core.gallery.PagingViewModel viewModel = mListViewModel;
        // Any bit runs the whole block. For example, setListViewModel alone gives 0x2 & 0x7 = 2,
        // so the photo is reloaded as well.
        if ((dirtyFlags & 0x7L) != 0) {
            // activity.url into the photo, activity.selected into the check (hidden when null);
            // a tap on the page flips the selection, back closes the pager.
            lib.page.core.gallery.GalleryBindingAdapter.loadImageUrl(this.imgPhoto, item != null ? item.getUrl() : null);
            lib.page.core.gallery.GalleryBindingAdapter.bindRadioState(this.imgSelect, item != null ? item.getSelected() : null);
            // Selecting needs both the view model and an item, while the back click below needs
            // only the view model.
            this.getRoot().setOnClickListener(v -> {
                if (viewModel != null && item != null) viewModel.onClickSelect(item);
            });
            this.btnBack.setOnClickListener(v -> {
                if (viewModel != null) viewModel.onClickBack();
            });
        }
    }
}
