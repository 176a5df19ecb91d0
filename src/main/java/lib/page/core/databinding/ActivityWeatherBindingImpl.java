/*
 * Turns an inflated activity_weather view tree into typed view references. mapBindings collects
 * the root and nineteen id-tagged views into a 20-slot array, and the private constructor casts
 * each slot into a superclass field. The two included layouts are wrapped in their own bindings.
 * Because no variable or observable field exists, the dirty flags only mark the binding pending at
 * construction and clear on the first executeBindings.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.BR;
import lib.page.core.R;

/**
 * Views of activity_weather by id; the layout binds no variable.
 */
public class ActivityWeatherBindingImpl extends ActivityWeatherBinding {

    /**
     * Null because the included layouts are found by their ids instead and bound by hand in the
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 kept for the root;
     * R.id.area_name goes to slot 5 and becomes a TextView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.field_content, 1);
        sViewsWithIds.put(R.id.container_weather, 2);
        sViewsWithIds.put(R.id.bottom_gradient, 3);
        sViewsWithIds.put(R.id.field_bottom, 4);
        sViewsWithIds.put(R.id.area_name, 5);
        sViewsWithIds.put(R.id.btn_weather_refresh, 6);
        sViewsWithIds.put(R.id.refresh_guide_layout, 7);
        sViewsWithIds.put(R.id.refresh_animation, 8);
        sViewsWithIds.put(R.id.location_guide1, 9);
        sViewsWithIds.put(R.id.location_guide_pointer, 10);
        sViewsWithIds.put(R.id.setting_guide1, 11);
        sViewsWithIds.put(R.id.setting_guide_pointer, 12);
        sViewsWithIds.put(R.id.btn_weather_delivery, 13);
        sViewsWithIds.put(R.id.text_weather_delivery, 14);
        sViewsWithIds.put(R.id.btn_permission_check, 15);
        sViewsWithIds.put(R.id.btn_pray_skip, 16);
        sViewsWithIds.put(R.id.btn_pray_check, 17);
        sViewsWithIds.put(R.id.field_restrict_mode, 18);
        sViewsWithIds.put(R.id.ad_view, 19);
    }

    /**
     * Starts with all bits set so the binding is pending before the constructor's invalidateAll
     * narrows it to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots are the root plus the nineteen mapped ids; a slot whose id is absent from the
        // tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 19 and 18 are included layout roots, each wrapped in its own binding or passed as
        // null when missing; the zero means no observable local fields.
        super(bindingComponent, root, 0
            , (bindings[19] != null) ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[19]) : null
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (bindings[18] != null) ? lib.page.core.databinding.LayoutRestrictBannerBinding.bind((android.view.View) bindings[18]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        // mapBindings has already read the root's layout tag, so it is cleared here.
        this.fieldRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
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
        // No variable id is accepted, so every call returns false and stores nothing.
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
            // Nothing is bound, so a pass only clears the pending state that hasPendingBindings
            // reports.
            mDirtyFlags = 0;
        }
    }
}
