/*
 * Fills a CategoryInDialog card. setCategory and setOnClickCategory store their value, set a bit
 * in mDirtyFlags and request a rebind. executeBindings then reads four properties of the category
 * and writes them into the card's selected state, two text views, an icon tint and a label. A tap
 * on the card reaches _internalCallbackOnClick through mCallback54, which passes the current
 * category to the onClickCategory callback.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ItemCategoryInDialogBindingImpl extends ItemCategoryInDialogBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout11, 5);
        // Only these two views are found by id, in slots 5 and 6; slots 0 to 4 come from the
        // binding tags in the layout.
        sViewsWithIds.put(R.id.field_start, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;

    public ItemCategoryInDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots match the indices 0 to 6 that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCategoryInDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes its views in alphabetical field order (fieldStart,
        // imageView19, linearLayout11, tag), not slot order, so slot 6 is passed first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView19.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // This call runs after mCallback54 exists, because the full pass it schedules attaches
        // that listener to the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. Both masks in executeBindings contain it, so every
                // view and the card listener are refreshed.
                mDirtyFlags = 0x8L;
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
        if (BR.onClickCategory == variableId) {
            setOnClickCategory((kotlin.jvm.functions.Function1<lib.wordbit.category.CategoryInDialog, kotlin.Unit>) variable);
        }
        else if (BR.category == variableId) {
            setCategory((lib.wordbit.category.CategoryInDialog) variable);
        }
        else if (BR.onClickItemCount == variableId) {
            setOnClickItemCount((kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.Integer, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickCategory(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.category.CategoryInDialog, kotlin.Unit> OnClickCategory) {
        this.mOnClickCategory = OnClickCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickCategory);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable lib.wordbit.category.CategoryInDialog Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x2 is the category bit that the view mask 0xa tests.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Override
    public void setOnClickItemCount(@Nullable kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.Integer, kotlin.Unit> OnClickItemCount) {
        this.mOnClickItemCount = OnClickItemCount;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared together under the lock. A setter racing with the
            // pass then schedules its own rebind instead of being dropped.
            mDirtyFlags = 0;
        }
        lib.wordbit.category.CategoryInDialog category = mCategory;
        // These defaults are what a null category binds: the card is unselected, isCurrent is
        // false for both the tint and the label, and both texts are null.
        boolean categoryIsSelected = false;
        boolean categoryIsCurrent = false;
        java.lang.String categoryHeaderTitle = null;
        java.lang.String categoryCategoryTitle = null;

        // 0xa is the category bit (0x2) plus full rebind (0x8). For example, setCategory(null)
        // leaves the flags at 0x2: 0x2 & 0xa is nonzero, the reads below are skipped, and the next
        // block writes the defaults, which clears the card.
        if ((dirtyFlags & 0xaL) != 0) {



                if (category != null) {
                    // read category.isSelected
                    categoryIsSelected = category.getSelected();
                    // read category.headerTitle
                    categoryHeaderTitle = category.getHeaderTitle();
                    // read category.categoryTitle
                    categoryCategoryTitle = category.getCategoryTitle();
                    // read category.isCurrent
                    categoryIsCurrent = category.isCurrent();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // isCurrent drives both the icon tint and the tag label, so the two always change
            // together.
            lib.wordbit.category.CategoryBindingAdapterKt.setCurrentTint(this.imageView19, categoryIsCurrent);
            this.mboundView0.setSelected(categoryIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, categoryCategoryTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, categoryHeaderTitle);
            lib.wordbit.category.CategoryBindingAdapterKt.setCurrentLabel(this.tag, categoryIsCurrent);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback54);
        }
    }


    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        kotlin.jvm.functions.Function1<lib.wordbit.category.CategoryInDialog, kotlin.Unit> OnClickCategory = mOnClickCategory;
        lib.wordbit.category.CategoryInDialog category = mCategory;
        // OnClickCategory != null
        boolean onClickCategoryNotNull = false;



        // Only the callback is checked. category is passed even when it is null, so the callback
        // has to accept a null category.
        onClickCategoryNotNull = (OnClickCategory) != (null);
        if (onClickCategoryNotNull) {





            OnClickCategory.invoke(category);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
