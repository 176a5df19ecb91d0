/*
 * Fills a rectangular native ad binding whose layout holds two groups of views: one group with
 * plain ids and a second group whose ids start with adfit. Twenty-three slots are resolved in one
 * mapBindings pass. Twenty-two of them go to the base constructor, and the root FrameLayout, which
 * has no base field, is kept here. The layout has no variables or observables, so the dirty flag
 * only tracks whether the first empty pass has run.
 */
package lib.page.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

public class LayoutRectExelbidNBindingImpl extends LayoutRectExelbidNBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.exelbid_itemView, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.main_image, 3);
        sViewsWithIds.put(R.id.ad_notification_view, 4);
        sViewsWithIds.put(R.id.middle, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.row_two, 9);
        sViewsWithIds.put(R.id.desc, 10);
        sViewsWithIds.put(R.id.button, 11);
        // From here on, the ids belong to the second group of views, in slots 12 to 22.
        sViewsWithIds.put(R.id.adfit_layout, 12);
        sViewsWithIds.put(R.id.adfit_containerView, 13);
        sViewsWithIds.put(R.id.adfit_main_image, 14);
        sViewsWithIds.put(R.id.info_img, 15);
        sViewsWithIds.put(R.id.adfit_middle, 16);
        sViewsWithIds.put(R.id.adfit_icon, 17);
        sViewsWithIds.put(R.id.adfit_content, 18);
        sViewsWithIds.put(R.id.adfit_title, 19);
        sViewsWithIds.put(R.id.adfit_row_two, 20);
        sViewsWithIds.put(R.id.adfit_desc, 21);
        sViewsWithIds.put(R.id.adfit_button, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutRectExelbidNBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots: twenty-two id entries plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LayoutRectExelbidNBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order differs from slot order; for example, the first argument is slot 4
        // (ad_notification_view, as a TextView) and the second is slot 22 (adfit_button).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (com.kakao.adfit.ads.na.AdFitNativeAdView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[12]
            , (com.kakao.adfit.ads.na.AdFitMediaView) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding tag once mapping has placed it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the flag at 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings.
        synchronized(this) {
                mDirtyFlags = 0L;
        }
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
            // Returns true until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observables, so field changes are never reported.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
