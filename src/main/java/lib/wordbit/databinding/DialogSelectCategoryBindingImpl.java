/*
 * Concrete binding for the category selection dialog. The constructor maps sixteen view slots in
 * one pass, casts them into the parent's fields and schedules a first rebind. invalidateAll sets
 * only bit 0x2 of mDirtyFlags. When executeBindings sees that bit, it passes the Lottie view and
 * TRUE to CategoryBindingAdapterKt.setSquirrelLottie. The view model can be set through
 * setViewModel or setVariable, but no shown expression reads it, and setting it requests no
 * rebind.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;
import lib.wordbit.category.CategoryBindingAdapterKt;
import lib.wordbit.category.SelectCategoryViewModel;

public class DialogSelectCategoryBindingImpl extends DialogSelectCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 has no entry here yet belongs to lottieSquirrel, which is found by its tag rather
        // than this table. So IDs run from slot 2 to 15, which makes 16 slots with the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_return, 2);
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.txt_top, 4);
        sViewsWithIds.put(R.id.field_inner, 5);
        sViewsWithIds.put(R.id.txt_total, 6);
        sViewsWithIds.put(R.id.btn_order, 7);
        sViewsWithIds.put(R.id.img_order, 8);
        sViewsWithIds.put(R.id.txt_order, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.bubble_group, 11);
        sViewsWithIds.put(R.id.imageView10, 12);
        sViewsWithIds.put(R.id.bubble_category, 13);
        sViewsWithIds.put(R.id.linearLayout4, 14);
        sViewsWithIds.put(R.id.text_quote, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogSelectCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogSelectCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, btnOrder comes from slot 7,
        // btnReturn from slot 2 and lottieSquirrel from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (lib.wordbit.category.BottomFadingRecyclerView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the Lottie view's tag now that mapping is done, as is done for the root below.
        this.lottieSquirrel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, the only bit executeBindings tests before calling the Lottie
                // adapter.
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
        // Only BR.viewModel is handled. Any other ID leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((SelectCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectCategoryViewModel ViewModel) {
        // Only stores the reference: mDirtyFlags and requestRebind are untouched, so no view
        // updates from this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, then works from the copy. An invalidate that
        // arrives during the pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The argument is the constant TRUE, so every pass with bit 0x2 set makes the same
            // call. After the first pass it runs again only after another invalidateAll.
            CategoryBindingAdapterKt.setSquirrelLottie(this.lottieSquirrel, Boolean.TRUE);
        }
    }
    /**
     * Stays all ones from field initialization until the constructor's invalidateAll sets it to
     * 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
