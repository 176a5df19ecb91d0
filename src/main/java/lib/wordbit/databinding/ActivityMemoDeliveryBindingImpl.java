/*
 * Concrete binding for the memo delivery screen: it maps a 38-slot array of views and includes
 * onto the parent's fields and coordinates two observed child bindings, containerBottom and
 * fieldEmptyItem. The static tables tell mapBindings where each include and id-bearing view goes.
 * The constructor casts the slots, registers the children and schedules the first pass.
 * mDirtyFlags, guarded by the instance lock, gets bits from invalidateAll and the two change
 * handlers, is read by hasPendingBindings, and is cleared by executeBindings, which then runs
 * fieldEmptyItem before containerBottom.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;

public class ActivityMemoDeliveryBindingImpl extends ActivityMemoDeliveryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 38 slots, matching the count given to mapBindings: slot 0 is the root, slot 1 the
        // content container, slot 2 a RelativeLayout, slots 6 and 7 the includes, and the rest
        // views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        // The include inside slot 1 becomes the bottom-action child binding stored in slot 7.
        sIncludes.setIncludes(1, 
            new String[] {"layout_delivery_bottom_action"},
            new int[] {7},
            new int[] {lib.wordbit.R.layout.layout_delivery_bottom_action});
        // The include inside slot 2 becomes the user-delivery child binding in slot 6, later held
        // as fieldEmptyItem.
        sIncludes.setIncludes(2, 
            new String[] {"layout_user_delivery"},
            new int[] {6},
            new int[] {lib.wordbit.R.layout.layout_user_delivery});
        // Ids fill slots 3–5 and 8–37; with slots 0, 1, 2, 6 and 7 this covers all 38.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3, 4, 5 and 37 hold root views of includes that the constructor wraps with their
        // own bind methods; unlike slots 6 and 7 they are not observed.
        sViewsWithIds.put(lib.wordbit.R.id.ad_view, 3);
        sViewsWithIds.put(lib.wordbit.R.id.field_restrict_mode, 4);
        sViewsWithIds.put(lib.wordbit.R.id.game_time_attack_new_season_banner, 5);
        sViewsWithIds.put(lib.wordbit.R.id.img_user_delivery, 8);
        sViewsWithIds.put(lib.wordbit.R.id.btn_delivery_setting, 9);
        sViewsWithIds.put(lib.wordbit.R.id.text_user_delivery, 10);
        sViewsWithIds.put(lib.wordbit.R.id.icon_pray_delivery, 11);
        sViewsWithIds.put(lib.wordbit.R.id.text_title, 12);
        sViewsWithIds.put(lib.wordbit.R.id.btn_back, 13);
        sViewsWithIds.put(lib.wordbit.R.id.field_edit, 14);
        sViewsWithIds.put(lib.wordbit.R.id.nest_scrollview, 15);
        sViewsWithIds.put(lib.wordbit.R.id.text_empty_comment, 16);
        sViewsWithIds.put(lib.wordbit.R.id.field_extra_buttons, 17);
        sViewsWithIds.put(lib.wordbit.R.id.img_shuffle, 18);
        sViewsWithIds.put(lib.wordbit.R.id.btn_show_list, 19);
        sViewsWithIds.put(lib.wordbit.R.id.btn_add, 20);
        sViewsWithIds.put(lib.wordbit.R.id.field_expand_continue, 21);
        sViewsWithIds.put(lib.wordbit.R.id.text_continue, 22);
        sViewsWithIds.put(lib.wordbit.R.id.img_continue, 23);
        sViewsWithIds.put(lib.wordbit.R.id.rc_view, 24);
        sViewsWithIds.put(lib.wordbit.R.id.field_expand_done, 25);
        sViewsWithIds.put(lib.wordbit.R.id.text_done, 26);
        sViewsWithIds.put(lib.wordbit.R.id.img_done, 27);
        sViewsWithIds.put(lib.wordbit.R.id.rc_done_view, 28);
        sViewsWithIds.put(lib.wordbit.R.id.field_add_emoji_guide, 29);
        sViewsWithIds.put(lib.wordbit.R.id.text_emoji_comment, 30);
        sViewsWithIds.put(lib.wordbit.R.id.text_emoji_guide, 31);
        sViewsWithIds.put(lib.wordbit.R.id.field_click_emoji_guide, 32);
        sViewsWithIds.put(lib.wordbit.R.id.text_click_emoji_guide, 33);
        sViewsWithIds.put(lib.wordbit.R.id.text_click_emoji_comment, 34);
        sViewsWithIds.put(lib.wordbit.R.id.field_delivery_setting_guide, 35);
        sViewsWithIds.put(lib.wordbit.R.id.text_finger_up, 36);
        sViewsWithIds.put(lib.wordbit.R.id.container_back_check, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ActivityMemoDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root using the two tables and returns the filled
        // 38-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 2 matches the two observed children, handled as ids 0 and 1 in
     * onFieldChange.
     */
    private ActivityMemoDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // plain included layouts are bound from their views, or left null when absent
        super(bindingComponent, root, 2
            , bindings[3] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , bindings[37] != null ? lib.wordbit.databinding.LayoutBackCheckBinding.bind((android.view.View) bindings[37]) : null
            , (lib.wordbit.databinding.LayoutDeliveryBottomActionBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[14]
            , (lib.wordbit.databinding.LayoutUserDeliveryBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , bindings[4] != null ? lib.wordbit.databinding.LayoutRestrictBannerBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[5] != null ? lib.wordbit.databinding.LayoutGameTimeAttackNewSeasonBannerBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // Makes this binding the container of containerBottom, so a rebind request from the child
        // goes through this binding.
        setContainedBinding(this.containerBottom);
        this.fieldContent.setTag(null);
        // Same registration for fieldEmptyItem, the include taken from slot 6.
        setContainedBinding(this.fieldEmptyItem);
        this.fieldRoot.setTag(null);
        // Slot 2, the RelativeLayout that holds the fieldEmptyItem include, has no field in the
        // parent and is kept here; its tag is cleared once it has been mapped.
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so looking up the binding from that view returns
        // this instance.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass, which runs both children.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with flag 2 (0x4); for example, 0x3 pending becomes 0x4. Both
     * children are invalidated before requestRebind, so they are dirty when the pass runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        fieldEmptyItem.invalidateAll();
        containerBottom.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own bits first, then fieldEmptyItem, then containerBottom, and returns at the
     * first pending one; false only when all three are idle.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fieldEmptyItem.hasPendingBindings()) {
            return true;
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
     * Both included layouts get the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fieldEmptyItem.setLifecycleOwner(lifecycleOwner);
        containerBottom.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids 0 and 1 match flags 0 and 1; for example, a BR._all change on fieldEmptyItem while
     * flag 2 is set turns 0x4 into 0x6. Any other id returns false, so no rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContainerBottom((lib.wordbit.databinding.LayoutDeliveryBottomActionBinding) object, fieldId);
            case 1 :
                return onChangeFieldEmptyItem((lib.wordbit.databinding.LayoutUserDeliveryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerBottom(lib.wordbit.databinding.LayoutDeliveryBottomActionBinding ContainerBottom, int fieldId) {
        // A BR._all change on containerBottom sets flag 0. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldEmptyItem(lib.wordbit.databinding.LayoutUserDeliveryBinding FieldEmptyItem, int fieldId) {
        // A BR._all change on fieldEmptyItem sets flag 1. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are cleared before the children run, so a change reported during their pass sets a bit
     * again and is not lost; fieldEmptyItem runs first, then containerBottom.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(fieldEmptyItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(containerBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containerBottom
        flag 1 (0x2L): fieldEmptyItem
        flag 2 (0x4L): null
    flag mapping end*/
}
