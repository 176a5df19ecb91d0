/*
 * Fills a settings row from a GameCategory: the selection goes to a checkbox and the name to a
 * text view, and the category itself goes to two app binding adapters that set the visibility of
 * two more text views. Setters set per-variable dirty bits and request a rebind. executeBindings
 * snapshots and clears the bits and updates only what changed. On full invalidation the root
 * ConstraintLayout gets one click listener, which calls the current callback with the current
 * category. Here 0x1 is the category and 0x2 the callback, the reverse of the pause-row binding.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ItemGameSettingGameCategoryBindingImpl extends ItemGameSettingGameCategoryBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root 0 and the four bound views 1 to 4 come first, so the id-only spacer and label take
        // slots 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spacer, 5);
        sViewsWithIds.put(R.id.label, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback130;

    public ItemGameSettingGameCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in all: the root, four bound views and two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemGameSettingGameCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Space) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.checkBox2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView13.setTag(null);
        setRootTag(root);
        // listeners
        mCallback130 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks full invalidation: it hits the 0x5 category mask and the 0x4 listener
                // mask.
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
        if (BR.gameCategory == variableId) {
            setGameCategory((lib.wordbit.games.GameCategory) variable);
        }
        else if (BR.onClickGameCategory == variableId) {
            setOnClickGameCategory((kotlin.jvm.functions.Function1<lib.wordbit.games.GameCategory, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameCategory(@Nullable lib.wordbit.games.GameCategory GameCategory) {
        this.mGameCategory = GameCategory;
        synchronized(this) {
            // 0x1 falls inside the 0x5 mask, so a new category refreshes all four category-driven
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.gameCategory);
        super.requestRebind();
    }
    @Override
    public void setOnClickGameCategory(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.games.GameCategory, kotlin.Unit> OnClickGameCategory) {
        this.mOnClickGameCategory = OnClickGameCategory;
        synchronized(this) {
            // 0x2 lies outside both the 0x5 and 0x4 masks, so a new callback alone updates no view
            // and is read on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickGameCategory);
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
            // Copying and clearing under the lock keeps bits that a setter raises during the
            // update for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameCategoryName = null;
        boolean gameCategoryIsSelected = false;
        lib.wordbit.games.GameCategory gameCategory = mGameCategory;

        // Example: only setGameCategory gives 0x1 & 0x5 = 0x1, so the category fields are read;
        // only setOnClickGameCategory gives 0x2 & 0x5 = 0, so this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null category leaves the name null and the selection false, but the two
                // visibility adapters still receive the null category.
                if (gameCategory != null) {
                    // read gameCategory.name
                    gameCategoryName = gameCategory.getName();
                    // read gameCategory.isSelected
                    gameCategoryIsSelected = gameCategory.isSelected();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox2, gameCategoryIsSelected);
            // The two app adapters take the whole category, which may be null, and decide the
            // visibility of these text views.
            lib.wordbit.games.BindingAdaptersKt.bindCategoryActiveVisibility(this.mboundView3, gameCategory);
            lib.wordbit.games.BindingAdaptersKt.bindCategoryEnabledVisibility(this.mboundView4, gameCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView13, gameCategoryName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on full invalidation, after the category views are
            // set.
            this.mboundView0.setOnClickListener(mCallback130);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        kotlin.jvm.functions.Function1<lib.wordbit.games.GameCategory, kotlin.Unit> onClickGameCategory = mOnClickGameCategory;
        // Copied into locals so both values come from the same moment of the click.
        lib.wordbit.games.GameCategory gameCategory = mGameCategory;

        // A tap without a callback does nothing; the category is passed on even when it is null.
        if (onClickGameCategory != null) {
            onClickGameCategory.invoke(gameCategory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameCategory
        flag 1 (0x2L): onClickGameCategory
        flag 2 (0x4L): null
    flag mapping end*/
}
