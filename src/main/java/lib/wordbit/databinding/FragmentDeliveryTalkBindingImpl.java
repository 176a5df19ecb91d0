/*
 * Connects an inflated talk delivery layout to the fields of FragmentDeliveryTalkBinding.
 * mapBindings collects a 12-slot array, and the private constructor casts each slot and passes it
 * to the superclass in its parameter order. There are no variables or observables, so a binding
 * pass only clears mDirtyFlags. That flag is guarded by the lock on this, and invalidateAll and
 * executeBindings both depend on it.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class FragmentDeliveryTalkBindingImpl extends FragmentDeliveryTalkBinding {

    /**
     * Null, so mapping ignores included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view id a slot. The root sits at 0 and these ids fill 1 to 11, so the array
        // size below is 12. For example R.id.container_quiz_example goes to slot 4, which is cast
        // to DeliveryOrderingView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_fun_scroll, 1);
        sViewsWithIds.put(R.id.layout_fun_main, 2);
        sViewsWithIds.put(R.id.layout_main, 3);
        sViewsWithIds.put(R.id.container_quiz_example, 4);
        sViewsWithIds.put(R.id.btn_hint, 5);
        sViewsWithIds.put(R.id.image_logo, 6);
        sViewsWithIds.put(R.id.img_app_icon, 7);
        sViewsWithIds.put(R.id.line_share, 8);
        sViewsWithIds.put(R.id.text_share, 9);
        sViewsWithIds.put(R.id.btn_fun_download, 10);
        sViewsWithIds.put(R.id.btn_fun_share, 11);
    }

    /**
     * All bits set means pending until invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDeliveryTalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentDeliveryTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class does not match its cast throws ClassCastException during
        // construction. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageButton) bindings[5]
            , (lib.wordbit.delivery.others.DeliveryOrderingView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root view for later lookup from that view.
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
        // false for every id: this layout binds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables, resetting the flag is the entire pass, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
