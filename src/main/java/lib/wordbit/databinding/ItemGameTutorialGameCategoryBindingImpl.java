/*
 * Binds one game-category row to its layout: the root ConstraintLayout, a TextView showing the
 * category name and a CheckBox mirroring its selected state, plus two id-only TextViews handed to
 * the superclass. Each setter stores its value, ORs one dirty bit into mDirtyFlags under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. A click on the root goes through a numbered OnClickListener
 * back into _internalCallbackOnClick, which passes the current category to the stored click
 * function.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGameTutorialGameCategoryBindingImpl extends ItemGameTutorialGameCategoryBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 3 and 4 in the bindings
        // array; slots 0 to 2 hold the root, the name text and the checkbox.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(lib.wordbit.R.id.most_studied, 3);
        sViewsWithIds.put(lib.wordbit.R.id.recently_studied, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.CheckBox mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback108;

    public ItemGameTutorialGameCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array to cover slots 0 through 4, the highest being
        // recently_studied.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGameTutorialGameCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to place each bound view in the array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback108 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4, so the first executeBindings also attaches the click listener, which is
        // attached on that bit only.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping bits from earlier setters; 0x4 lies inside
                // mask 0x6, so a full refresh also rebinds the text, checkbox and selected state.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller knows the value was
        // not taken; a value of the wrong type for a known id throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (lib.wordbit.BR.onClickGameCategory == variableId) {
            setOnClickGameCategory((kotlin.jvm.functions.Function1<lib.wordbit.games.GameCategory, kotlin.Unit>) variable);
        }
        else if (lib.wordbit.BR.gameCategory == variableId) {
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
            // Bit 0x1 matches neither 0x6 nor 0x4 in executeBindings, so a new click function
            // updates no view; the click handler reads the field when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(lib.wordbit.BR.onClickGameCategory);
        super.requestRebind();
    }
    @Override
    public void setGameCategory(@Nullable lib.wordbit.games.GameCategory gameCategory) {
        this.mGameCategory = gameCategory;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x6, so a new category refreshes the name, checkbox and
            // selected state on the next bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(lib.wordbit.BR.gameCategory);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so this binding watches no observable fields and has no
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // the bind sets a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameCategoryName = null;
        boolean gameCategorySelected = false;
        lib.wordbit.games.GameCategory gameCategory = mGameCategory;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null category leaves the name null and selected false, so the row shows empty
                // text, unchecked and unselected.
                if (gameCategory != null) {
                    // read gameCategory.name
                    gameCategoryName = gameCategory.getName();
                    // read gameCategory.isSelected()
                    gameCategorySelected = gameCategory.isSelected();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: setGameCategory with a selected category sets 0x2; 0x2 & 0x6 is nonzero, so
            // the root is marked selected and the box checked, while 0x2 & 0x4 is zero, so the
            // listener is not attached again.
            this.mboundView0.setSelected(gameCategorySelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, gameCategoryName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, gameCategorySelected);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback108);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickGameCategory != null
        boolean onClickGameCategoryJavaLangObjectNull = false;
        // onClickGameCategory
        kotlin.jvm.functions.Function1<lib.wordbit.games.GameCategory, kotlin.Unit> onClickGameCategory = mOnClickGameCategory;
        // gameCategory
        lib.wordbit.games.GameCategory gameCategory = mGameCategory;



        // Both fields are read once into locals; a null click function turns the click into a
        // no-op, while a null category is still passed to the function.
        onClickGameCategoryJavaLangObjectNull = (onClickGameCategory) != (null);
        if (onClickGameCategoryJavaLangObjectNull) {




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
