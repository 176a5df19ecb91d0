/*
 * Concrete binding for a matching-game item layout that has no bound variables. Its only work is
 * to find 27 views once and hand them to ItemMatchingGameBinding as typed fields. After that it
 * never writes to a view: executeBindings only clears the dirty mask, and onFieldChange reports no
 * change. The one dirty bit exists so that hasPendingBindings turns true after invalidateAll and
 * false once executeBindings has run.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

public class ItemMatchingGameBindingImpl extends ItemMatchingGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 26. Slot 0 is the root, which is found through its
        // layout tag rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_match_content, 1);
        sViewsWithIds.put(R.id.img_content_correct, 2);
        sViewsWithIds.put(R.id.text_match_content, 3);
        sViewsWithIds.put(R.id.layout_mylist_btn_mother, 4);
        sViewsWithIds.put(R.id.layout_mylist_btn1, 5);
        sViewsWithIds.put(R.id.btn_match_content_bookmark, 6);
        sViewsWithIds.put(R.id.img_match_content_bookmark, 7);
        sViewsWithIds.put(R.id.btn_match_content_known, 8);
        sViewsWithIds.put(R.id.img_match_content_known, 9);
        sViewsWithIds.put(R.id.layout_mylist_btn2, 10);
        sViewsWithIds.put(R.id.btn_match_content_uncertain, 11);
        sViewsWithIds.put(R.id.img_match_content_uncertain, 12);
        sViewsWithIds.put(R.id.btn_match_content_unknown, 13);
        sViewsWithIds.put(R.id.img_match_content_unknown, 14);
        sViewsWithIds.put(R.id.text_match_content_category, 15);
        sViewsWithIds.put(R.id.lottie_match_content, 16);
        sViewsWithIds.put(R.id.btn_match_mean, 17);
        sViewsWithIds.put(R.id.img_mean_correct, 18);
        sViewsWithIds.put(R.id.text_match_mean, 19);
        sViewsWithIds.put(R.id.lottie_match_mean, 20);
        sViewsWithIds.put(R.id.img_match_mean, 21);
        sViewsWithIds.put(R.id.img_match_content, 22);
        sViewsWithIds.put(R.id.lottie_mean, 23);
        sViewsWithIds.put(R.id.lottie_mean2, 24);
        sViewsWithIds.put(R.id.lottie_content, 25);
        sViewsWithIds.put(R.id.lottie_content2, 26);
    }

    public ItemMatchingGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the bindings array, slots 0 to 26. It must be at least one more than
        // the highest slot listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ItemMatchingGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // slot 22 is passed eighth and slot 0 is passed twenty-fourth. If a slot holds a different
        // widget type than its cast, construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            );
        // Only the root carried a lookup tag, so only its tag is cleared before setRootTag marks
        // it as this binding's root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass; that pass does nothing except clear the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones mask with the single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the count passed to the base is 0), so there is
        // nothing to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass; no view is updated because the layout has no
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
