/*
 * Concrete binding for dialog_select_color. Its constructor gathers the root and five id-bearing
 * views into a six-slot array through mapBindings and passes them to the parent in the parent's
 * field order. It then clears the root's tag, registers itself on the root, and calls
 * invalidateAll, so hasPendingBindings reports true until the first executeBindings.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.BR;
import lib.page.core.R;

/**
 * Views of dialog_select_color by id; the layout binds no variable.
 */
public class DialogSelectColorBindingImpl extends DialogSelectColorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root; for example, btn_cancel at slot 4
        // becomes the parent's btnCancel.
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.color_palette_view, 2);
        sViewsWithIds.put(R.id.field_buttons, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
    }

    /**
     * Starts with every bit set, so the binding already counts as dirty before the constructor's
     * invalidateAll narrows the flag to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogSelectColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogSelectColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (lib.page.core.widget.ColorPaletteView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        // Returns false for every variableId, so callers see that no variable was accepted.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
