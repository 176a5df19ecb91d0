/*
 * Fills the review-item views from a ReviewHolderItem and tracks pending work in a dirty-flag
 * bitmask. The constructor maps the layout's views into a twelve-slot array, hands them to the
 * superclass, clears tags and calls invalidateAll. setHolderItem sets bit 0x1 and requests a
 * rebind. executeBindings later takes and clears the flags under the instance lock, and when bit
 * 0x1 or 0x2 is set it writes the date text, the processed word text, and the shared visibility of
 * the next arrow and the date.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;
import lib.wordbit.delivery.review.ReviewHolderItem;

public class LayoutReviewItemBindingImpl extends LayoutReviewItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array. Slots 0 to 3 are not listed here; they are the
     * root and the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_mean, 4);
        sViewsWithIds.put(R.id.container_btn_study, 5);
        sViewsWithIds.put(R.id.btn_unknown, 6);
        sViewsWithIds.put(R.id.btn_uncertain, 7);
        sViewsWithIds.put(R.id.btn_learned, 8);
        sViewsWithIds.put(R.id.btn_favorite, 9);
        sViewsWithIds.put(R.id.cover_word, 10);
        sViewsWithIds.put(R.id.cover_mean, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutReviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, covering slots 0 to 11: the root in slot 0 plus one slot for each
        // of the eleven views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutReviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot numbers. For example,
        // btnFavorite comes from slot 9 while textWord comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the root and on the three views that expressions write to.
        this.imageNext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDate.setTag(null);
        this.textWord.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all bound views even before
        // any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it, which drops a pending 0x1. Either bit alone
                // triggers the full write in executeBindings, so no view update is skipped.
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
        // Only the holderItem variable ID is accepted; any other ID returns false. Passing an
        // object that is not a ReviewHolderItem makes the cast throw.
        if (BR.holderItem == variableId) {
            setHolderItem((ReviewHolderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolderItem(@Nullable ReviewHolderItem HolderItem) {
        this.mHolderItem = HolderItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the bindable property are notified first; the rebind that follows reads the
        // new item from mHolderItem.
        notifyPropertyChanged(BR.holderItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because the local field count is 0, so no observable field is
        // registered here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flags together under the lock means a setter that runs after
        // this point raises the flags again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mHolderItemStrTime = null;
        lib.wordbit.delivery.review.ReviewHolderItem mHolderItem = this.mHolderItem;
        boolean mHolderItemIsCover = false;
        int imageNextAndroidVisibilityVisibilityInt0ImageNextAndroi = 0;
        lib.wordbit.data.data3.Item3 mHolderItemItem = null;
        java.lang.String mHolderItemItemPlainWord = null;
        java.lang.String handledPlainWord = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, isCover stays false and the time and item stay null. The arrow
                // and date therefore stay VISIBLE, the date text is set to null, and handleTags
                // receives null.
                if (mHolderItem != null) {
                    // read mHolderItem.isCover()
                    mHolderItemIsCover = mHolderItem.isCover();
                    // read mHolderItem.strTime
                    mHolderItemStrTime = mHolderItem.getStrTime();
                    // read mHolderItem.item
                    mHolderItemItem = mHolderItem.getItem();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(mHolderItemIsCover) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            
                // read mHolderItem.isCover() ? View.GONE : View.VISIBLE
                imageNextAndroidVisibilityVisibilityInt0ImageNextAndroi = ((mHolderItemIsCover) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        
                // The plain word is read only when the item is non-null; otherwise handleTags is
                // called with null.
                if (mHolderItemItem != null) {
                    // read mHolderItem.item.plainWord
                    mHolderItemItemPlainWord = mHolderItemItem.getPlainWord();
                }


                // read TagsHandler.Companion.handleTags(mHolderItem.item.plainWord)
                handledPlainWord = lib.wordbit.utils.TagsHandler.Companion.handleTags(mHolderItemItemPlainWord);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // imageNext and textDate share one visibility value: GONE when isCover() is true,
            // otherwise VISIBLE. textMean and the study buttons are not touched by this method.
            this.imageNext.setVisibility(imageNextAndroidVisibilityVisibilityInt0ImageNextAndroi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, mHolderItemStrTime);
            this.textDate.setVisibility(imageNextAndroidVisibilityVisibilityInt0ImageNextAndroi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textWord, handledPlainWord);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holderItem
        flag 1 (0x2L): null
        flag 2 (0x4L): holderItem.isCover() is false
        flag 3 (0x8L): holderItem.isCover() is true
    flag mapping end*/
}
