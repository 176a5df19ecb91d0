/*
 * Maps a settings layout into 30 view slots, eight of which hold nested bindings of one included
 * item layout. Each nested binding has its own local field id and dirty bit (0x1 to 0x80), and
 * invalidateAll sets the full-refresh bit 0x100. executeBindings copies and clears the shared
 * mDirtyFlags word under the lock, writes one header text only when 0x100 is set, then lets all
 * eight children run their pending bindings. The root LinearLayout in slot 0 is kept in a private
 * field instead of going to the parent constructor.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import lib.wordbit.BR;
import lib.wordbit.R;

/**
 * Slot numbers tie the static tables to the private constructor's reads; a new view needs a table
 * entry, an argument in the super call, and a larger count than 30 in both IncludedLayouts and
 * mapBindings.
 */
public class ActivityReviewNotifySettingBindingImpl extends ActivityReviewNotifySettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 30 must equal the count passed to mapBindings; slots run from 0 to 29.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // Slot 1 holds eight includes of one layout, placed in slots 3 to 10 in array order; the
        // three arrays are parallel, so the n-th name, slot and layout id describe the same
        // include.
        sIncludes.setIncludes(1, 
            new String[] {"item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting});
        // Covers slots 11 to 29; slots 0, 1 and 2 are not listed, so they are found by view tag,
        // and slots 3 to 10 come from the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 11);
        sViewsWithIds.put(R.id.text_title, 12);
        sViewsWithIds.put(R.id.scroll_view, 13);
        sViewsWithIds.put(R.id.header_noti_01, 14);
        sViewsWithIds.put(R.id.field_noti_images, 15);
        sViewsWithIds.put(R.id.img_noti_one, 16);
        sViewsWithIds.put(R.id.img_noti_two, 17);
        sViewsWithIds.put(R.id.img_noti_three, 18);
        sViewsWithIds.put(R.id.img_noti_four, 19);
        sViewsWithIds.put(R.id.img_noti_five, 20);
        sViewsWithIds.put(R.id.img_noti_six, 21);
        sViewsWithIds.put(R.id.field_noti_bottom, 22);
        sViewsWithIds.put(R.id.img_word, 23);
        sViewsWithIds.put(R.id.field_noti_content, 24);
        sViewsWithIds.put(R.id.text_main_content, 25);
        sViewsWithIds.put(R.id.text_mean, 26);
        sViewsWithIds.put(R.id.img_type, 27);
        sViewsWithIds.put(R.id.container_done, 28);
        sViewsWithIds.put(R.id.btn_done, 29);
    }
    /**
     * Slot 0, the root, is not one of the parent's fields, so it is held here and its tag cleared
     * after the super call.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReviewNotifySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityReviewNotifySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of observed local fields, one per item binding, matching cases 0 to 7
        // in onFieldChange. The item arguments are not in slot order (4, 10, 8, 9, 5, 3, 7, 6), so
        // the parameter position, not the slot number, decides which named field each item
        // becomes.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[29]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[4]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[10]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[8]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[9]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[5]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[3]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[7]
            , (lib.wordbit.databinding.ItemReviewSettingBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            );
        // Views reached by tag rather than by id have their tags cleared once captured.
        this.container.setTag(null);
        this.headerNoti02.setTag(null);
        // Each item binding registered as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.itemInterval);
        setContainedBinding(this.itemMatchingGame);
        setContainedBinding(this.itemMonth);
        setContainedBinding(this.itemStudy);
        setContainedBinding(this.itemToday);
        setContainedBinding(this.itemUnknownCertain);
        setContainedBinding(this.itemWeek);
        setContainedBinding(this.itemYesterday);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must follow the mboundView0 assignment and every setContainedBinding, since it touches
        // all eight children and schedules the first pass, which also writes the header text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the bit just above the eight child bits; assigning rather than ORing
                // drops pending child bits, which is harmless because each child is invalidated
                // right after.
                mDirtyFlags = 0x100L;
        }
        itemUnknownCertain.invalidateAll();
        itemInterval.invalidateAll();
        itemToday.invalidateAll();
        itemYesterday.invalidateAll();
        itemWeek.invalidateAll();
        itemMonth.invalidateAll();
        itemStudy.invalidateAll();
        itemMatchingGame.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true on the first dirty sign: this binding's flags, then each child in the order
     * invalidateAll uses; false only when all nine are idle.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemUnknownCertain.hasPendingBindings()) {
            return true;
        }
        if (itemInterval.hasPendingBindings()) {
            return true;
        }
        if (itemToday.hasPendingBindings()) {
            return true;
        }
        if (itemYesterday.hasPendingBindings()) {
            return true;
        }
        if (itemWeek.hasPendingBindings()) {
            return true;
        }
        if (itemMonth.hasPendingBindings()) {
            return true;
        }
        if (itemStudy.hasPendingBindings()) {
            return true;
        }
        if (itemMatchingGame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id and stores nothing; no code here reads a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to bits by doubling: 0 itemStudy 0x1, 1 itemMatchingGame 0x2, 2
        // itemWeek 0x4, 3 itemYesterday 0x8, 4 itemInterval 0x10, 5 itemMonth 0x20, 6
        // itemUnknownCertain 0x40, 7 itemToday 0x80; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemStudy((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 1 :
                return onChangeItemMatchingGame((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 2 :
                return onChangeItemWeek((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 3 :
                return onChangeItemYesterday((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 4 :
                return onChangeItemInterval((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 5 :
                return onChangeItemMonth((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 6 :
                return onChangeItemUnknownCertain((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
            case 7 :
                return onChangeItemToday((lib.wordbit.databinding.ItemReviewSettingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets the bit; any other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeItemStudy(lib.wordbit.databinding.ItemReviewSettingBinding ItemStudy, int fieldId) {
        // Only BR._all marks this binding dirty. Other field ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeItemStudy with bit 0x2; the handlers below differ only in their bit.
     */
    private boolean onChangeItemMatchingGame(lib.wordbit.databinding.ItemReviewSettingBinding ItemMatchingGame, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemWeek(lib.wordbit.databinding.ItemReviewSettingBinding ItemWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemYesterday(lib.wordbit.databinding.ItemReviewSettingBinding ItemYesterday, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 ORs into whatever is pending: flags 0x1 become 0x11, so both children stay marked.
     */
    private boolean onChangeItemInterval(lib.wordbit.databinding.ItemReviewSettingBinding ItemInterval, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMonth(lib.wordbit.databinding.ItemReviewSettingBinding ItemMonth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemUnknownCertain(lib.wordbit.databinding.ItemReviewSettingBinding ItemUnknownCertain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A BR._all change on itemToday with flags 0x4 yields 0x84 and returns true.
     */
    private boolean onChangeItemToday(lib.wordbit.databinding.ItemReviewSettingBinding ItemToday, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes one owner to all eight children so their observers share this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        itemUnknownCertain.setLifecycleOwner(lifecycleOwner);
        itemInterval.setLifecycleOwner(lifecycleOwner);
        itemToday.setLifecycleOwner(lifecycleOwner);
        itemYesterday.setLifecycleOwner(lifecycleOwner);
        itemWeek.setLifecycleOwner(lifecycleOwner);
        itemMonth.setLifecycleOwner(lifecycleOwner);
        itemStudy.setLifecycleOwner(lifecycleOwner);
        itemMatchingGame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing happen in one locked step, so a change that lands during the work
        // below sets a new bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Only the full-refresh bit updates the header: after onChangeItemWeek alone the copy
            // is 0x4, and 0x4 & 0x100 is 0, so the text is left alone. With the bit set, the
            // header_noti_panel string is formatted with the argument 2 and written to
            // headerNoti02.
            if((dirtyFlags & 0x100L) != 0) {
                    TextViewBindingAdapter.setText(this.headerNoti02, this.headerNoti02.getResources().getString(R.string.header_noti_panel, 2));
            }
        // The children run after the header in a fixed order; executeBindingsOn is called for each
        // whether or not its bit was in the copy, and applies only what that child has pending.
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemUnknownCertain);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemInterval);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemToday);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemYesterday);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemWeek);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemMonth);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemStudy);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemMatchingGame);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
