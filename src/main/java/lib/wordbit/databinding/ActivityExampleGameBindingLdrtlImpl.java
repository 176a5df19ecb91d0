/*
 * Binds the example game screen's layout variant for right-to-left layout direction. It uses the
 * same 34-slot mapping and field casts as the left-to-right class, and both extend
 * ActivityExampleGameBinding. The layout has no variables or expressions, so only a single dirty
 * bit is kept, and executeBindings does nothing beyond clearing it. Any change to slot order must
 * be made in both classes so that each field keeps the same view.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

public class ActivityExampleGameBindingLdrtlImpl extends ActivityExampleGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This variant has no include tags either.
        sIncludes = null;
        // The table must place each id in the same slot as the left-to-right class, because the
        // same superclass fields are filled from it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_layout, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.text_progress, 5);
        sViewsWithIds.put(R.id.text_todo, 6);
        sViewsWithIds.put(R.id.layout_button_difficulty, 7);
        sViewsWithIds.put(R.id.icon_difficulty_easy, 8);
        sViewsWithIds.put(R.id.icon_difficulty_normal, 9);
        sViewsWithIds.put(R.id.icon_difficulty_hard, 10);
        sViewsWithIds.put(R.id.btn_tts, 11);
        sViewsWithIds.put(R.id.text_quiz_mean, 12);
        sViewsWithIds.put(R.id.text_answer, 13);
        sViewsWithIds.put(R.id.img_remove, 14);
        sViewsWithIds.put(R.id.btn_hint, 15);
        sViewsWithIds.put(R.id.ordering_view, 16);
        sViewsWithIds.put(R.id.btn_change_mode, 17);
        sViewsWithIds.put(R.id.field_buttons, 18);
        sViewsWithIds.put(R.id.btn_cancel, 19);
        sViewsWithIds.put(R.id.divider_button, 20);
        sViewsWithIds.put(R.id.btn_done, 21);
        sViewsWithIds.put(R.id.field_bottom_sheet, 22);
        sViewsWithIds.put(R.id.field_result, 23);
        sViewsWithIds.put(R.id.img_result, 24);
        sViewsWithIds.put(R.id.label_correct, 25);
        sViewsWithIds.put(R.id.btn_result_tts, 26);
        sViewsWithIds.put(R.id.img_result_tts, 27);
        sViewsWithIds.put(R.id.text_example, 28);
        sViewsWithIds.put(R.id.text_mean, 29);
        sViewsWithIds.put(R.id.rect_native_ad_view, 30);
        sViewsWithIds.put(R.id.text_my_result, 31);
        sViewsWithIds.put(R.id.text_my_answer, 32);
        sViewsWithIds.put(R.id.btn_my_result_next, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityExampleGameBindingLdrtlImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-four slots: 0 is the root, 1 is the ad container, and 2 to 33 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityExampleGameBindingLdrtlImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The banner view in slot 2 is wrapped with
        // ContainerBannerBinding.bind when present; if absent, null is passed.
        super(bindingComponent, root, 0
            , bindings[2] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.Button) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (lib.wordbit.delivery.others.DeliveryOrderingView) bindings[16]
            , (android.widget.ProgressBar) bindings[4]
            , (lib.page.core.ad.nativead.rect.NativeAdmobView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Only the slot 0 and slot 1 views were tagged for mapping, so these are the tags cleared.
        this.layoutAd.setTag(null);
        // The superclass has no field for the root, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the first dirty bit and schedules a bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, since no variable needs its own flag; it keeps hasPendingBindings
                // true until a bind runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the lock that executeBindings clears them under.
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
        // With nothing observed, no field change triggers a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so clearing the flags finishes the bind and the binding
            // stops reporting pending work.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
