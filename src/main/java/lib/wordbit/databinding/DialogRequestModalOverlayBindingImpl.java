/*
 * Concrete binding for the request modal overlay. The constructor finds the layout's views once
 * through mapBindings and hands them to the parent class's fields. The layout has no variables or
 * expressions, so the dirty flags only satisfy the ViewDataBinding contract. invalidateAll sets
 * bit 0x1 and requests a rebind, and executeBindings clears the flags without touching any view.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.R;

public class DialogRequestModalOverlayBindingImpl extends DialogRequestModalOverlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slot 0 is the root, so the eight
        // IDs take slots 1 to 8 and the array needs 9 entries, the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.text_description, 3);
        sViewsWithIds.put(R.id.text_guide_extra, 4);
        sViewsWithIds.put(R.id.img_wow, 5);
        sViewsWithIds.put(R.id.ok, 6);
        sViewsWithIds.put(R.id.text_hint, 7);
        sViewsWithIds.put(R.id.btn_close, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogRequestModalOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogRequestModalOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: btnClose
        // comes from slot 8 and card from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (lib.wordbit.games.SolidButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root layout's tag, then setRootTag stores this binding on root so it can be
        // found from the view later.
        setRootTag(root);
        // Marks the binding dirty so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this lock, so this set and the clear in
        // executeBindings never interleave.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is all this does, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * Stays all ones from field initialization until invalidateAll in the constructor sets it to
     * 0x1. Any non-zero value counts as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
