/*
 * Binds the preview matching game screen's views to typed references and keeps one included
 * bottom-action layout in step with it. The static tables tell mapBindings which slot of a
 * 32-entry array each view lands in, and the constructor hands those slots to the parent in a
 * fixed order. It then registers the included binding as local field 0. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to that binding, and its
 * whole-object changes set a dirty bit through onFieldChange. No variables or expressions of its
 * own are bound.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ActivityPreviewMatchingGameBindingImpl extends ActivityPreviewMatchingGameBinding  {

    /**
     * Include table read by mapBindings; it is filled once in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots; slots 0 and 1 have no entry because those views are found by
     * their tags, which the constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // Slot 1 is the view holding the include, and slot 5 receives the included binding, which
        // the constructor casts to LayoutDeliveryBottomActionBinding and passes on as
        // containerBottom.
        sIncludes.setIncludes(1, 
            new String[] {"layout_delivery_bottom_action"},
            new int[] {5},
            new int[] {R.layout.layout_delivery_bottom_action});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2, 3 and 4 hold views of other included layouts, which the constructor wraps with
        // that layout's own bind instead of casting.
        sViewsWithIds.put(R.id.ad_view, 2);
        sViewsWithIds.put(R.id.field_restrict_mode, 3);
        sViewsWithIds.put(R.id.game_time_attack_new_season_banner, 4);
        sViewsWithIds.put(R.id.img_delivery, 6);
        sViewsWithIds.put(R.id.text_delivery, 7);
        sViewsWithIds.put(R.id.btn_setting, 8);
        sViewsWithIds.put(R.id.icon_pray_delivery, 9);
        sViewsWithIds.put(R.id.txt_delivery_time, 10);
        sViewsWithIds.put(R.id.btn_switch, 11);
        sViewsWithIds.put(R.id.img_switch, 12);
        sViewsWithIds.put(R.id.txt_switch, 13);
        sViewsWithIds.put(R.id.layout_heart, 14);
        sViewsWithIds.put(R.id.heart_1, 15);
        sViewsWithIds.put(R.id.heart_2, 16);
        sViewsWithIds.put(R.id.heart_3, 17);
        sViewsWithIds.put(R.id.container_review_count, 18);
        sViewsWithIds.put(R.id.txt_screen_review_count, 19);
        sViewsWithIds.put(R.id.btn_response_sound, 20);
        sViewsWithIds.put(R.id.container_middle, 21);
        sViewsWithIds.put(R.id.layout_main_problem, 22);
        sViewsWithIds.put(R.id.layout_hint_mother, 23);
        sViewsWithIds.put(R.id.check_match_game, 24);
        sViewsWithIds.put(R.id.btn_hint, 25);
        sViewsWithIds.put(R.id.layout_hint_dialog, 26);
        sViewsWithIds.put(R.id.lottie_catch, 27);
        sViewsWithIds.put(R.id.layout_deem, 28);
        sViewsWithIds.put(R.id.lottie_wrong_start, 29);
        sViewsWithIds.put(R.id.lottie_preview_match, 30);
        sViewsWithIds.put(R.id.text_item_count, 31);
    }

    public ActivityPreviewMatchingGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled 32-slot array, slots 0 to 31; a
        // slot stays null when nothing in the tree matched it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewMatchingGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, just containerBottom; the remaining
        // arguments must follow the parent's parameter order, e.g. slot 25 (btn_hint) goes second
        // as an ImageButton, so the slot numbers here must stay in line with the id table.
        super(bindingComponent, root, 1
            , bindings[2] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((View) bindings[2]) : null
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckBox) bindings[24]
            , (lib.wordbit.databinding.LayoutDeliveryBottomActionBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , bindings[3] != null ? lib.wordbit.databinding.LayoutRestrictBannerBinding.bind((View) bindings[3]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[4] != null ? lib.wordbit.databinding.LayoutGameTimeAttackNewSeasonBannerBinding.bind((View) bindings[4]) : null
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (lib.wordbit.utils.LottieAnimationContainer) bindings[27]
            , (com.airbnb.lottie.LottieAnimationView) bindings[30]
            , (com.airbnb.lottie.LottieAnimationView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            );
        // Registers the included binding as local field 0 so its changes reach onFieldChange.
        setContainedBinding(this.containerBottom);
        this.fieldContent.setTag(null);
        this.fieldRoot.setTag(null);
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones once super returned; this call
        // replaces that with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 marks a full rebind; bit 0x1 is set only by a change of BR._all on containerBottom.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so without this its views would not be
        // refreshed along with this one.
        containerBottom.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit or the included binding still has work; only the
     * own check holds the lock.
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

    /**
     * Gives the included binding the same owner so LiveData it observes follows this screen's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerBottom.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No layout variables exist here, so the id is ignored, nothing is stored and every id returns
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any id other than 0 returns false, so no rebind is requested for it.
        switch (localFieldId) {
            case 0 :
                return onChangeContainerBottom((lib.wordbit.databinding.LayoutDeliveryBottomActionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true so a rebind is scheduled;
     * a single-property change leaves the flags alone.
     */
    private boolean onChangeContainerBottom(lib.wordbit.databinding.LayoutDeliveryBottomActionBinding ContainerBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared before the work, so a change arriving during the pass sets a fresh bit and
     * causes another pass; the only work is running the included binding.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(containerBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
