/*
 * Fills a pause-screen row from a GameCategory: the name goes to a TextView and the selection to a
 * CheckBox, and taps on the row go to the click callback. Each setter sets its own dirty bit and
 * requests a rebind. executeBindings then snapshots and clears the bits, reads the category once,
 * and touches only the views whose inputs changed. One OnClickListener with source id 1 routes
 * taps into _internalCallbackOnClick. It is attached only on full invalidation because it reads
 * the current variables when clicked.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;

public class ItemGamePauseGameCategoryBindingImpl extends ItemGamePauseGameCategoryBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback50;

    public ItemGamePauseGameCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the CheckBox and 2 the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGamePauseGameCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.categoryEtc.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) means full invalidation: it hits the 0x4 listener mask and the 0x6
                // category mask, so every view is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onClickGameCategory == variableId) {
            setOnClickGameCategory((kotlin.jvm.functions.Function1<lib.wordbit.games.GameCategory, kotlin.Unit>) variable);
        }
        else if (BR.gameCategory == variableId) {
            setGameCategory((lib.wordbit.games.GameCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickGameCategory(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.games.GameCategory, kotlin.Unit> OnClickGameCategory) {
        this.mOnClickGameCategory = OnClickGameCategory;
        synchronized(this) {
            // Bit 0 lies outside both the 0x6 and 0x4 masks, so a new callback alone updates no
            // view; the next click simply reads the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickGameCategory);
        super.requestRebind();
    }
    @Override
    public void setGameCategory(@Nullable lib.wordbit.games.GameCategory GameCategory) {
        this.mGameCategory = GameCategory;
        synchronized(this) {
            // Bit 1 (0x2) falls inside the 0x6 mask, so a new category refreshes the checkbox and
            // the label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.gameCategory);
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
            // Copying and clearing under the lock means a setter that runs during the view updates
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameCategoryName = null;
        boolean gameCategoryIsSelected = false;
        lib.wordbit.games.GameCategory gameCategory = mGameCategory;

        // Example: after only setGameCategory the flags are 0x2, and 0x2 & 0x6 = 0x2, so the name
        // and the selection are read, while 0x2 & 0x4 = 0 skips the listener.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null category leaves the name null and the selection false, so the row shows
                // empty text and an unchecked box.
                if (gameCategory != null) {
                    // read gameCategory.name
                    gameCategoryName = gameCategory.getName();
                    // read gameCategory.isSelected
                    gameCategoryIsSelected = gameCategory.isSelected();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once per full invalidation; the same listener instance is reused
            // afterwards.
            this.categoryEtc.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, gameCategoryIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, gameCategoryName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        kotlin.jvm.functions.Function1<lib.wordbit.games.GameCategory, kotlin.Unit> onClickGameCategory = mOnClickGameCategory;
        // Copied into locals so that a setter racing with the click cannot change the values
        // between the null check and the call.
        lib.wordbit.games.GameCategory gameCategory = mGameCategory;

        // With no callback set, the tap is ignored; a null category is passed to the callback as
        // it is.
        if (onClickGameCategory != null) {
            onClickGameCategory.invoke(gameCategory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickGameCategory
        flag 1 (0x2L): gameCategory
        flag 2 (0x4L): null
    flag mapping end*/
}
