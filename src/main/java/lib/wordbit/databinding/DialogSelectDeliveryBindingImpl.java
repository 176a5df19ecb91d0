/*
 * Binds the delivery-selection dialog layout. A static table maps 64 view ids to slots in a
 * 66-entry array, and the constructor fills that array through mapBindings and hands the views,
 * cast to their widget types, to the superclass fields. Rebinding rests on a single dirty bit in
 * mDirtyFlags: invalidateAll sets it and requests a rebind, and executeBindings clears it. When
 * the bit was set, executeBindings writes the study-history count text into textStudy with a count
 * of zero. No variables or observed fields are kept, so that text is the only bound value.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

public class DialogSelectDeliveryBindingImpl extends DialogSelectDeliveryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 holds the root and slot 1
     * holds textStudy, and neither is looked up through this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.field_root, 2);
        sViewsWithIds.put(R.id.field_title, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.btn_study_delivery, 5);
        sViewsWithIds.put(R.id.btn_daily_delivery, 6);
        sViewsWithIds.put(R.id.loading_progress_bar, 7);
        sViewsWithIds.put(R.id.field_parent, 8);
        sViewsWithIds.put(R.id.field_study_tab, 9);
        sViewsWithIds.put(R.id.layout_setting, 10);
        sViewsWithIds.put(R.id.textReviewSetting, 11);
        sViewsWithIds.put(R.id.header_matching_game, 12);
        sViewsWithIds.put(R.id.layout_preview_matching_game, 13);
        sViewsWithIds.put(R.id.text_preview_matching_game, 14);
        sViewsWithIds.put(R.id.line_match, 15);
        sViewsWithIds.put(R.id.layout_matching_game, 16);
        sViewsWithIds.put(R.id.text_matching_game, 17);
        sViewsWithIds.put(R.id.header_report, 18);
        sViewsWithIds.put(R.id.layout_report, 19);
        sViewsWithIds.put(R.id.text_report, 20);
        sViewsWithIds.put(R.id.layout_dynamic, 21);
        sViewsWithIds.put(R.id.header_review, 22);
        sViewsWithIds.put(R.id.layout_interval, 23);
        sViewsWithIds.put(R.id.text_interval, 24);
        sViewsWithIds.put(R.id.line_interval, 25);
        sViewsWithIds.put(R.id.layout_today, 26);
        sViewsWithIds.put(R.id.text_today, 27);
        sViewsWithIds.put(R.id.line_today, 28);
        sViewsWithIds.put(R.id.layout_yesterday, 29);
        sViewsWithIds.put(R.id.text_yesterday, 30);
        sViewsWithIds.put(R.id.line_yesterday, 31);
        sViewsWithIds.put(R.id.layout_week, 32);
        sViewsWithIds.put(R.id.text_week, 33);
        sViewsWithIds.put(R.id.line_week, 34);
        sViewsWithIds.put(R.id.layout_month, 35);
        sViewsWithIds.put(R.id.text_month, 36);
        sViewsWithIds.put(R.id.line_month, 37);
        sViewsWithIds.put(R.id.layout_study, 38);
        sViewsWithIds.put(R.id.field_daily_tab, 39);
        sViewsWithIds.put(R.id.field_memo_setting, 40);
        sViewsWithIds.put(R.id.text_memo_setting, 41);
        sViewsWithIds.put(R.id.line_setting, 42);
        sViewsWithIds.put(R.id.field_weather_setting, 43);
        sViewsWithIds.put(R.id.text_weather_setting, 44);
        sViewsWithIds.put(R.id.header_memo, 45);
        sViewsWithIds.put(R.id.field_goal, 46);
        sViewsWithIds.put(R.id.text_goal, 47);
        sViewsWithIds.put(R.id.btn_add_goal, 48);
        sViewsWithIds.put(R.id.line_note, 49);
        sViewsWithIds.put(R.id.field_note, 50);
        sViewsWithIds.put(R.id.text_note, 51);
        sViewsWithIds.put(R.id.btn_add_note, 52);
        sViewsWithIds.put(R.id.line_todo, 53);
        sViewsWithIds.put(R.id.field_todo, 54);
        sViewsWithIds.put(R.id.text_todo, 55);
        sViewsWithIds.put(R.id.btn_add_todo, 56);
        sViewsWithIds.put(R.id.line_wish, 57);
        sViewsWithIds.put(R.id.field_wish, 58);
        sViewsWithIds.put(R.id.text_wish, 59);
        sViewsWithIds.put(R.id.btn_add_wish, 60);
        sViewsWithIds.put(R.id.header_weather, 61);
        sViewsWithIds.put(R.id.field_weather, 62);
        sViewsWithIds.put(R.id.text_weather, 63);
        sViewsWithIds.put(R.id.line_end, 64);
        sViewsWithIds.put(R.id.btn_close, 65);
    }
    /**
     * The root LinearLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Collects the views into 66 slots, which covers the root at 0 and the highest mapped index
     * 65, then delegates to the private constructor.
     */
    public DialogSelectDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local observable fields and each view in the superclass parameter order, not in
     * slot order. The index used for each argument must match its id's slot in sViewsWithIds; for
     * example, R.id.btn_close maps to 65 and is passed as bindings[65] cast to Button. A slot
     * holding a view of another type fails here with a ClassCastException.
     */
    private DialogSelectDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[60]
            , (Button) bindings[65]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ScrollView) bindings[39]
            , (LinearLayout) bindings[46]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[50]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[2]
            , (ScrollView) bindings[9]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[54]
            , (LinearLayout) bindings[62]
            , (LinearLayout) bindings[43]
            , (LinearLayout) bindings[58]
            , (TextView) bindings[12]
            , (TextView) bindings[45]
            , (TextView) bindings[18]
            , (TextView) bindings[22]
            , (TextView) bindings[61]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[38]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[29]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[31]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[7]
            , (TextView) bindings[47]
            , (TextView) bindings[24]
            , (TextView) bindings[17]
            , (TextView) bindings[41]
            , (TextView) bindings[36]
            , (TextView) bindings[51]
            , (TextView) bindings[14]
            , (TextView) bindings[20]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[27]
            , (TextView) bindings[55]
            , (TextView) bindings[63]
            , (TextView) bindings[44]
            , (TextView) bindings[33]
            , (TextView) bindings[59]
            , (TextView) bindings[30]
            );
        // Clears the plain tags on the root and on textStudy, so the markers used while mapping do
        // not stay on the views.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textStudy.setTag(null);
        // Attaches this binding to the root, then invalidateAll sets the dirty bit so that the
        // first executeBindings fills textStudy.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all flags with the single bit 0x1 under the lock, dropping any earlier state, then
     * asks the framework to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use. Any nonzero
     * value counts as pending, including the all-ones initial value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and value without storing anything, since this binding keeps no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor registers 0 observable fields, so this callback never marks anything dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags inside the lock, then updates the views outside it. An
     * invalidateAll that arrives during the update sets the bit again and leads to another pass
     * instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With bit 0x1 set, as after invalidateAll, the study-history format string from resources
        // is filled with Integer 0 and passed to setText. With flags at 0, nothing is written.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStudy, String.format(textStudy.getResources().getString(R.string.review_study_history_count), Integer.valueOf(0)));
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
