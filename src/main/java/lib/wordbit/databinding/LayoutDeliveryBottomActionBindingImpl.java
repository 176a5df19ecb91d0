/*
 * Binds the delivery bottom action layout through the data binding library. The layout declares no
 * variables or expressions, so this class only collects views and tracks whether a rebind is
 * pending. The public constructor has mapBindings walk the inflated tree once and fill a ten-slot
 * array: slot 0 is the root and slots 1 to 9 are the ids in sViewsWithIds. The private constructor
 * hands those slots to the superclass. mDirtyFlags is read and written only while synchronized on
 * this; invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class LayoutDeliveryBottomActionBindingImpl extends LayoutDeliveryBottomActionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; these slot numbers
        // are the indices the private constructor reads back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_play_game, 1);
        sViewsWithIds.put(R.id.ai_chatbot_button, 2);
        sViewsWithIds.put(R.id.ai_chatbot_lottie, 3);
        sViewsWithIds.put(R.id.btn_done, 4);
        sViewsWithIds.put(R.id.txt_btn_done, 5);
        sViewsWithIds.put(R.id.slider_thumb, 6);
        sViewsWithIds.put(R.id.tooltip, 7);
        sViewsWithIds.put(R.id.image_view13, 8);
        sViewsWithIds.put(R.id.pulse, 9);
    }

    /**
     * Starts with every bit set, and any nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutDeliveryBottomActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LayoutDeliveryBottomActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order the superclass constructor takes its views, not in
        // slot order, so a change to either side must keep the two aligned.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the dirty flag set and schedules the first rebind, so hasPendingBindings is true
        // until executeBindings runs.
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
        // There are no variables to set, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flag, which makes
            // hasPendingBindings return false again.
            mDirtyFlags = 0;
        }
    }
}
