/*
 * Concrete binding for activity_overlay_select. A static table maps each view id to a slot, and
 * the constructor fills the base-class fields from those slots. The dirty-flag methods then run a
 * rebind cycle that has nothing to copy, because no variables exist. Construction marks the
 * binding dirty and requests a rebind; executeBindings later clears the flag, after which
 * hasPendingBindings reports false.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * activity_overlay_select has no variables: the binding only finds its views.
 */
public class ActivityOverlaySelectBindingImpl extends ActivityOverlaySelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 of the mapped array holds the root view; that is
        // why mapBindings is asked for 7 slots, one for the root plus six ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_next_delivery, 1);
        sViewsWithIds.put(R.id.btn_next_study, 2);
        sViewsWithIds.put(R.id.btn_overlay_setting, 3);
        sViewsWithIds.put(R.id.txt_delivery_count, 4);
        sViewsWithIds.put(R.id.txt_delivery_sub, 5);
        sViewsWithIds.put(R.id.txt_study_sub, 6);
    }

    public ActivityOverlaySelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array indexed by the table above. For
        // example, bindings[4] is the txt_delivery_count view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOverlaySelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding as the root view's tag, so DataBindingUtil.getBinding on that root
        // returns this instance.
        setRootTag(root);
        // The field initializer set every bit of mDirtyFlags; this call narrows it to the single
        // bit 0x1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings run, since only that method
     * resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so every variable id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the lock only to clear the flags; there are no values to push into views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
