/*
 * Concrete binding for fragment_forecast. The public constructor runs mapBindings over the tree
 * with nine slots: the root in slot 0 and the eight id-bearing views in slots 1 to 8. The private
 * constructor casts those slots to their view types for the parent. With no variables or observed
 * fields, the dirty flag only records whether a rebind is pending, and executeBindings just resets
 * it.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.BR;
import lib.page.core.R;

/**
 * Views of fragment_forecast by id; the layout binds no variable.
 */
public class FragmentForecastBindingImpl extends FragmentForecastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.field_forecast, 1);
        sViewsWithIds.put(R.id.yesterday_layout, 2);
        sViewsWithIds.put(R.id.text_yesterday, 3);
        sViewsWithIds.put(R.id.max_temp_field, 4);
        sViewsWithIds.put(R.id.min_temp_field, 5);
        sViewsWithIds.put(R.id.hourly_forecast_list, 6);
        sViewsWithIds.put(R.id.daily_forecast_list, 7);
        sViewsWithIds.put(R.id.rect_native_ad_view, 8);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentForecastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentForecastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the parent's parameter order, not in slot order; for example,
        // dailyForecastList is slot 7 and fieldForecast is slot 1, as set in sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (lib.page.core.ad.nativead.rect.NativeAdmobView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // Slot 0, the root NestedScrollView, had its tag cleared just above; setRootTag now stores
        // this binding on the root so it can be found from the view.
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
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs under the same lock as invalidateAll and hasPendingBindings, so the flag is read
        // and written consistently across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
