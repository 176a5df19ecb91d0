/*
 * Concrete binding for dialog_lockscreen_permission: the public constructor maps the root and ten
 * views found by ID into an eleven-slot array, passes slots 1 through 10 to the base class in
 * field order, and marks the binding dirty. Dirty state sits in mDirtyFlags, guarded by
 * synchronizing on this: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * hasPendingBindings reports it. With no variables and no observed fields, a rebind changes no
 * view.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * dialog_lockscreen_permission has no variables: the binding only finds its views.
 */
public class DialogLockscreenPermissionBindingImpl extends DialogLockscreenPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The number given to each ID is its slot in the bindings array: slot 1 is the Button,
        // then four LinearLayouts, four ImageViews and the TextView, matching the base
        // constructor's parameter order; changing a number without changing the casts puts a view
        // in the wrong field or throws ClassCastException.
        sViewsWithIds.put(R.id.button_ok, 1);
        sViewsWithIds.put(R.id.field_app_launch, 2);
        sViewsWithIds.put(R.id.field_autostart, 3);
        sViewsWithIds.put(R.id.field_bg_setting, 4);
        sViewsWithIds.put(R.id.field_show_lockscreen, 5);
        sViewsWithIds.put(R.id.img_app_launch_check, 6);
        sViewsWithIds.put(R.id.img_autostart_check, 7);
        sViewsWithIds.put(R.id.img_lockscreen_show_check, 8);
        sViewsWithIds.put(R.id.img_setting_check, 9);
        sViewsWithIds.put(R.id.txt_description, 10);
    }

    public DialogLockscreenPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 = the root in slot 0 plus the ten views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogLockscreenPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Children found by ID keep their tags; only the root's tag is cleared before the binding
        // stores itself on it.
        setRootTag(root);
        // mDirtyFlags is initialized before this body runs, so invalidateAll overwrites it with 1
        // and queues a rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every ID is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change can mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a rebind does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
