/*
 * Binds the matching-game screen's views to typed fields and passes binding work to its one
 * observed included layout, containerBottom. The static tables tell mapBindings which slot of a
 * 26-entry array each include or id-bearing view lands in. The constructor casts those slots into
 * the parent's fields. mDirtyFlags is guarded by the instance lock: invalidateAll and
 * onFieldChange set bits in it, hasPendingBindings reads it together with the child's state, and
 * executeBindings clears it and then runs the child. The screen binds no variables or expressions
 * of its own, so every binding pass only drives the child.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;

public class ActivityMatchingGameBindingImpl extends ActivityMatchingGameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 26 slots passed to mapBindings; slot 0 is the root view and slot 1 the
        // content container.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // Inside the view at slot 1, the layout_delivery_bottom_action include becomes a child
        // binding stored in slot 5, which the constructor casts to
        // LayoutDeliveryBottomActionBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_delivery_bottom_action"},
            new int[] {5},
            new int[] {lib.wordbit.R.layout.layout_delivery_bottom_action});
        // Maps view ids to slots 2–4 and 6–25; together with slots 0, 1 and 5 this fills all 26.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2–4 hold root views of includes that the constructor wraps with their own bind
        // methods; unlike slot 5 they are not observed.
        sViewsWithIds.put(lib.wordbit.R.id.ad_view, 2);
        sViewsWithIds.put(lib.wordbit.R.id.field_restrict_mode, 3);
        sViewsWithIds.put(lib.wordbit.R.id.game_time_attack_new_season_banner, 4);
        sViewsWithIds.put(lib.wordbit.R.id.img_delivery, 6);
        sViewsWithIds.put(lib.wordbit.R.id.text_delivery, 7);
        sViewsWithIds.put(lib.wordbit.R.id.btn_setting, 8);
        sViewsWithIds.put(lib.wordbit.R.id.icon_pray_delivery, 9);
        sViewsWithIds.put(lib.wordbit.R.id.txt_delivery_time, 10);
        sViewsWithIds.put(lib.wordbit.R.id.btn_switch, 11);
        sViewsWithIds.put(lib.wordbit.R.id.img_switch, 12);
        sViewsWithIds.put(lib.wordbit.R.id.txt_switch, 13);
        sViewsWithIds.put(lib.wordbit.R.id.container_review_count, 14);
        sViewsWithIds.put(lib.wordbit.R.id.txt_screen_review_count, 15);
        sViewsWithIds.put(lib.wordbit.R.id.btn_response_sound, 16);
        sViewsWithIds.put(lib.wordbit.R.id.container_middle, 17);
        sViewsWithIds.put(lib.wordbit.R.id.layout_main_problem, 18);
        sViewsWithIds.put(lib.wordbit.R.id.layout_hint_mother, 19);
        sViewsWithIds.put(lib.wordbit.R.id.check_match_game, 20);
        sViewsWithIds.put(lib.wordbit.R.id.btn_hint, 21);
        sViewsWithIds.put(lib.wordbit.R.id.layout_hint_dialog, 22);
        sViewsWithIds.put(lib.wordbit.R.id.lottie_catch, 23);
        sViewsWithIds.put(lib.wordbit.R.id.layout_deem, 24);
        sViewsWithIds.put(lib.wordbit.R.id.lottie_wrong_start, 25);
    }

    public ActivityMatchingGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root using the two tables and returns the filled
        // 26-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityMatchingGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // plain included layouts are bound from their views, or left null when absent
        super(bindingComponent, root, 1
            , bindings[2] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckBox) bindings[20]
            , (lib.wordbit.databinding.LayoutDeliveryBottomActionBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , bindings[3] != null ? lib.wordbit.databinding.LayoutRestrictBannerBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[4] != null ? lib.wordbit.databinding.LayoutGameTimeAttackNewSeasonBannerBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (lib.wordbit.utils.LottieAnimationContainer) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        // Makes this binding the container of containerBottom, so a rebind request from the child
        // goes through this binding; it runs after super, once the field is set.
        setContainedBinding(this.containerBottom);
        // These tags only served to locate the views while mapping; they are cleared once the
        // views are held in fields.
        this.fieldContent.setTag(null);
        this.fieldRoot.setTag(null);
        // Stores this binding on the root view, so looking up the binding from that view returns
        // this instance.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass, which binds the child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: flag 1 (0x2) replaces whatever was pending, including the
                // all-ones start value; for example, 0x1 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before requestRebind, so it is already dirty when the scheduled
        // pass reaches it.
        containerBottom.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit or the included bottom layout has pending work;
     * the lock covers only the read of mDirtyFlags.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Forwards the owner so the included layout observes with the same lifecycle as this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerBottom.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, containerBottom, is handled; any other id returns false, so no rebind
     * follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContainerBottom((lib.wordbit.databinding.LayoutDeliveryBottomActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerBottom(lib.wordbit.databinding.LayoutDeliveryBottomActionBinding ContainerBottom, int fieldId) {
        // Only a change with BR._all sets flag 0. Returning true lets the caller schedule a rebind;
        // any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are cleared before the child runs, so a change reported while the child binds sets a
     * bit again and stays pending instead of being lost.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(containerBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containerBottom
        flag 1 (0x2L): null
    flag mapping end*/
}
