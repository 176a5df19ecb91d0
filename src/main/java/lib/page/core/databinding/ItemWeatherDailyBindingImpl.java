/*
 * Builds the item_weather_daily binding by resolving its six views into an array once, then
 * tracking one dirty flag. The constructor sends each array slot to its field, clears the layout
 * tag on the root LinearLayout, and registers itself as the root's binding. It then calls
 * invalidateAll to schedule a first pass. Because no expression is bound, executeBindings only
 * resets the flag, and setVariable and onFieldChange accept nothing.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.BR;
import lib.page.core.R;

/**
 * Views of item_weather_daily by id; the layout binds no variable.
 */
public class ItemWeatherDailyBindingImpl extends ItemWeatherDailyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow layout order, from day_field at 1 to min_temp_field at 6. Slot 0 stays
        // reserved for the root.
        sViewsWithIds.put(R.id.day_field, 1);
        sViewsWithIds.put(R.id.date_field, 2);
        sViewsWithIds.put(R.id.icon_field, 3);
        sViewsWithIds.put(R.id.pop_field, 4);
        sViewsWithIds.put(R.id.max_temp_field, 5);
        sViewsWithIds.put(R.id.min_temp_field, 6);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemWeatherDailyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 covers the root plus six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemWeatherDailyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes fields alphabetically, while slots follow layout order. As a
        // result, dateField gets slot 2 and dayField gets slot 1, and popField gets slot 4 while
        // the temperatures get 5 and 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit. It marks the whole layout as needing a rebind.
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
        // Always false, since this layout declares no variable.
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
            // Clearing under the lock makes hasPendingBindings report false after this pass.
            mDirtyFlags = 0;
        }
    }
}
