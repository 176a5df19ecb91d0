/*
 * Binds a delivery screen layout whose 35 view slots are filled once by mapBindings, using two
 * static tables: one places two included child layouts into slots 5 and 6, and one maps view ids
 * to their slots. The private constructor casts each slot into a typed field of the superclass,
 * registers the two child bindings and schedules a first bind. The screen has no variables of its
 * own, so its dirty bits only track the children. Invalidation, pending checks, lifecycle owner
 * and execution are all passed down to both children, and child change notices come back through
 * onFieldChange as bit 0x1 or 0x2.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ActivityDeliveryOthersBindingImpl extends ActivityDeliveryOthersBinding {

    /**
     * Describes the include tags found under slot 1: their tag names, the slots they fill and
     * their layout resources, given as three arrays read by position.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array; a view missing from the inflated layout
     * leaves its slot null.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 35 is the size of the bindings array and must match the count passed to mapBindings, so
        // valid slots run from 0 to 34.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // Slot 1 is the parent that holds both include tags. The arrays pair by position, so
        // "layout_delivery_bottom_action" lands in slot 5 and "bubble_today_count" in slot 6, each
        // as its own child binding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_delivery_bottom_action", "bubble_today_count"},
            new int[] {5, 6},
            new int[] {R.layout.layout_delivery_bottom_action,
                R.layout.bubble_today_count});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 2);
        sViewsWithIds.put(R.id.field_restrict_mode, 3);
        sViewsWithIds.put(R.id.game_time_attack_new_season_banner, 4);
        sViewsWithIds.put(R.id.bg_delivery, 7);
        sViewsWithIds.put(R.id.img_delivery, 8);
        sViewsWithIds.put(R.id.btn_setting, 9);
        sViewsWithIds.put(R.id.icon_pray_delivery, 10);
        sViewsWithIds.put(R.id.txt_delivery_time, 11);
        sViewsWithIds.put(R.id.layout_category_title, 12);
        sViewsWithIds.put(R.id.txt_category_title, 13);
        sViewsWithIds.put(R.id.txt_unit_index, 14);
        sViewsWithIds.put(R.id.btn_prev, 15);
        sViewsWithIds.put(R.id.btn_next, 16);
        sViewsWithIds.put(R.id.line_delivery, 17);
        sViewsWithIds.put(R.id.container_unit, 18);
        sViewsWithIds.put(R.id.container_unit2, 19);
        sViewsWithIds.put(R.id.txt_unit_title, 20);
        sViewsWithIds.put(R.id.txt_unit_count, 21);
        sViewsWithIds.put(R.id.btn_talk_type, 22);
        sViewsWithIds.put(R.id.img_talk_type, 23);
        sViewsWithIds.put(R.id.layout_button_difficulty, 24);
        sViewsWithIds.put(R.id.icon_difficulty_easy, 25);
        sViewsWithIds.put(R.id.icon_difficulty_normal, 26);
        sViewsWithIds.put(R.id.icon_difficulty_hard, 27);
        sViewsWithIds.put(R.id.container_fragment, 28);
        sViewsWithIds.put(R.id.lottie_view, 29);
        sViewsWithIds.put(R.id.message_layout, 30);
        sViewsWithIds.put(R.id.lottie_scroll, 31);
        sViewsWithIds.put(R.id.layout_lottie_talk, 32);
        sViewsWithIds.put(R.id.lottie_talk, 33);
        sViewsWithIds.put(R.id.lottie_bg, 34);
    }

    public ActivityDeliveryOthersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled array, which the private
        // constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityDeliveryOthersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of locally observed fields, matching local ids 0 and 1 in
        // onFieldChange. Slots 2, 3 and 4 hold plain views, so each is wrapped with its bind
        // method only when present; otherwise null is passed.
        super(bindingComponent, root, 2
            , bindings[2] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[22]
            , (lib.wordbit.databinding.LayoutDeliveryBottomActionBinding) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , bindings[3] != null ? lib.wordbit.databinding.LayoutRestrictBannerBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[4] != null ? lib.wordbit.databinding.LayoutGameTimeAttackNewSeasonBannerBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageButton) bindings[23]
            , (lib.wordbit.databinding.BubbleTodayCountBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[34]
            , (com.airbnb.lottie.LottieAnimationView) bindings[31]
            , (com.airbnb.lottie.LottieAnimationView) bindings[33]
            , (com.airbnb.lottie.LottieAnimationView) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            );
        // Registering the included bindings as contained lets their change notices reach
        // onFieldChange on this binding.
        setContainedBinding(this.containerBottom);
        // Clears the tag that marked these views for mapping, so it does not stay on the views
        // afterwards.
        this.fieldContent.setTag(null);
        this.fieldRoot.setTag(null);
        setContainedBinding(this.layoutBubbleToday);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so stale child bits are dropped; 0x4 is the bit with no
                // variable behind it, and the children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        containerBottom.invalidateAll();
        layoutBubbleToday.invalidateAll();
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first, then each child, so pending work
            // anywhere in the tree gives true.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        containerBottom.setLifecycleOwner(lifecycleOwner);
        layoutBubbleToday.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the bubble child and 1 is the bottom action child; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBubbleToday((lib.wordbit.databinding.BubbleTodayCountBinding) object, fieldId);
            case 1 :
                return onChangeContainerBottom((lib.wordbit.databinding.LayoutDeliveryBottomActionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the caller that this binding must rebind.
     */
    private boolean onChangeLayoutBubbleToday(lib.wordbit.databinding.BubbleTodayCountBinding LayoutBubbleToday, int fieldId) {
        // Only a change to BR._all marks the child dirty. Any other field id returns false and causes
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 only for BR._all; for example, with flags at 0, a BR._all notice leaves 0x2, so
     * hasPendingBindings returns true.
     */
    private boolean onChangeContainerBottom(lib.wordbit.databinding.LayoutDeliveryBottomActionBinding ContainerBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No value is set on this binding's own views, so all flags are cleared at once and
            // the children do the work.
            mDirtyFlags = 0;
        }
        // Runs the bottom action child's pending bindings first, then the bubble child's.
        executeBindingsOn(containerBottom);
        executeBindingsOn(layoutBubbleToday);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBubbleToday
        flag 1 (0x2L): containerBottom
        flag 2 (0x4L): null
    flag mapping end*/
}
