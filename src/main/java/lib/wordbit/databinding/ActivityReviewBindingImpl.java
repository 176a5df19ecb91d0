/*
 * Maps the views of an inflated activity layout into a 52-slot array and passes each slot to the
 * parent type's constructor as a typed field. Two slots hold nested data bindings; the rest are
 * plain views or view-only bindings made with bind(). The lock-guarded change handlers and
 * executeBindings share the mDirtyFlags word. A child change sets a bit, invalidateAll sets a
 * marker bit, and executeBindings clears the word and runs each child's pending bindings, since
 * this binding has no expressions of its own.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

/**
 * The static tables below give every view a fixed slot number, and the private constructor reads
 * slots back by number, so adding a view means updating the tables, both counts of 52 and the
 * super call together.
 */
public class ActivityReviewBindingImpl extends ActivityReviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(52);
        // The view in slot 1 contains two included data-binding layouts, placed in slots 5 and 6;
        // the name, slot and layout-id arrays are parallel and must keep the same order.
        sIncludes.setIncludes(1, 
            new String[] {"layout_delivery_bottom_action", "bubble_today_count"},
            new int[] {5, 6},
            new int[] {R.layout.layout_delivery_bottom_action,
                R.layout.bubble_today_count});
        // Covers slots 2 to 4 and 7 to 51; slots 0 and 1 are absent and slots 5 and 6 come from
        // the includes, so each slot from 0 to 51 is filled exactly one way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 2);
        sViewsWithIds.put(R.id.field_restrict_mode, 3);
        sViewsWithIds.put(R.id.game_time_attack_new_season_banner, 4);
        sViewsWithIds.put(R.id.btn_setting, 7);
        sViewsWithIds.put(R.id.img_delivery, 8);
        sViewsWithIds.put(R.id.title_delivery, 9);
        sViewsWithIds.put(R.id.btn_response_sound, 10);
        sViewsWithIds.put(R.id.layout_setting, 11);
        sViewsWithIds.put(R.id.icon_pray_delivery, 12);
        sViewsWithIds.put(R.id.txt_delivery_time, 13);
        sViewsWithIds.put(R.id.txt_type, 14);
        sViewsWithIds.put(R.id.txt_date, 15);
        sViewsWithIds.put(R.id.btn_hint, 16);
        sViewsWithIds.put(R.id.hide_view, 17);
        sViewsWithIds.put(R.id.container_middle, 18);
        sViewsWithIds.put(R.id.btn_switch, 19);
        sViewsWithIds.put(R.id.img_switch, 20);
        sViewsWithIds.put(R.id.txt_switch, 21);
        sViewsWithIds.put(R.id.container_review_count, 22);
        sViewsWithIds.put(R.id.txt_screen_review_count, 23);
        sViewsWithIds.put(R.id.recycler_view, 24);
        sViewsWithIds.put(R.id.container_empty, 25);
        sViewsWithIds.put(R.id.empty_title, 26);
        sViewsWithIds.put(R.id.empty_uncertain, 27);
        sViewsWithIds.put(R.id.empty_unknown, 28);
        sViewsWithIds.put(R.id.empty_favorite, 29);
        sViewsWithIds.put(R.id.empty_wrong, 30);
        sViewsWithIds.put(R.id.container_complete, 31);
        sViewsWithIds.put(R.id.lottie_congrat_01, 32);
        sViewsWithIds.put(R.id.lottie_congrat_02, 33);
        sViewsWithIds.put(R.id.label_congrats, 34);
        sViewsWithIds.put(R.id.text_complete, 35);
        sViewsWithIds.put(R.id.container_progress, 36);
        sViewsWithIds.put(R.id.loop_progressbar, 37);
        sViewsWithIds.put(R.id.txt_review_count, 38);
        sViewsWithIds.put(R.id.txt_session_count, 39);
        sViewsWithIds.put(R.id.container_continue, 40);
        sViewsWithIds.put(R.id.container_next, 41);
        sViewsWithIds.put(R.id.btn_others, 42);
        sViewsWithIds.put(R.id.txt_others, 43);
        sViewsWithIds.put(R.id.img_others, 44);
        sViewsWithIds.put(R.id.btn_more_interval, 45);
        sViewsWithIds.put(R.id.txt_more_interval, 46);
        sViewsWithIds.put(R.id.img_more_interval, 47);
        sViewsWithIds.put(R.id.container_dim, 48);
        sViewsWithIds.put(R.id.loading_progress_bar, 49);
        sViewsWithIds.put(R.id.message_layout, 50);
        sViewsWithIds.put(R.id.lottie_catch, 51);
    }

    /**
     * Walks the inflated root once through mapBindings to fill the slot array, then hands that
     * array to the private constructor.
     */
    public ActivityReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange.
        // Slots 2, 3 and 4 are wrapped with bind() only when a view was found there, so those
        // fields can be null; every other slot is cast directly, e.g. slot 24 becomes the
        // RecyclerView.
        super(bindingComponent, root, 2
            , bindings[2] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (lib.wordbit.databinding.LayoutDeliveryBottomActionBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[40]
            , (android.view.View) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , bindings[3] != null ? lib.wordbit.databinding.LayoutRestrictBannerBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[4] != null ? lib.wordbit.databinding.LayoutGameTimeAttackNewSeasonBannerBinding.bind((android.view.View) bindings[4]) : null
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[34]
            , (lib.wordbit.databinding.BubbleTodayCountBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[49]
            , (android.widget.ProgressBar) bindings[37]
            , (lib.wordbit.utils.LottieAnimationContainer) bindings[51]
            , (com.airbnb.lottie.LottieAnimationView) bindings[32]
            , (com.airbnb.lottie.LottieAnimationView) bindings[33]
            , (android.widget.LinearLayout) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            );
        // Registering the slot-5 child as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.containerBottom);
        // Slots 1 and 0 are not in sViewsWithIds, so mapBindings located them by view tag; their
        // tags are cleared once captured.
        this.fieldContent.setTag(null);
        this.fieldRoot.setTag(null);
        setContainedBinding(this.layoutBubbleToday);
        setRootTag(root);
        // Comes last, after every field is assigned, because it touches both children and requests
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the child bits 0x1 and 0x2 as a full-refresh marker; plain
                // assignment drops pending child bits, which is harmless since both children are
                // invalidated next.
                mDirtyFlags = 0x4L;
        }
        containerBottom.invalidateAll();
        layoutBubbleToday.invalidateAll();
        requestRebind();
    }

    /**
     * True on the first sign of work: this binding's own flags, then the bottom child, then the
     * bubble child; the lock is held only while reading the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containerBottom.hasPendingBindings()) {
            return true;
        }
        if (layoutBubbleToday.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts every variable id and stores nothing; no code here reads a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is containerBottom (bit 0x1) and 1 is layoutBubbleToday (bit 0x2); any
        // other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeContainerBottom((lib.wordbit.databinding.LayoutDeliveryBottomActionBinding) object, fieldId);
            case 1 :
                return onChangeLayoutBubbleToday((lib.wordbit.databinding.BubbleTodayCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerBottom(lib.wordbit.databinding.LayoutDeliveryBottomActionBinding ContainerBottom, int fieldId) {
        // Only BR._all on the included binding marks this one dirty. Any other field id returns false
        // and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule with bit 0x2: a BR._all change on the bubble turns flags 0x1 into 0x3 and returns
     * true.
     */
    private boolean onChangeLayoutBubbleToday(lib.wordbit.databinding.BubbleTodayCountBinding LayoutBubbleToday, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both children so their observers follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        containerBottom.setLifecycleOwner(lifecycleOwner);
        layoutBubbleToday.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // The word is zeroed under the lock before the children run, so a change arriving
        // meanwhile sets a fresh bit for the next pass. No bit is tested; executeBindingsOn always
        // runs and applies only what each child has pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(containerBottom);
        androidx.databinding.ViewDataBinding.executeBindingsOn(layoutBubbleToday);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
