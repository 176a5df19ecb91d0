/*
 * Wires the learn-statistics layout to its views and to two included bindings. Construction runs
 * mapBindings over a 93-slot array: slot 0 is the root, slot 1 the frame that holds the includes,
 * slots 2 and 3 the included bindings, and slots 4 to 92 the views listed by id. The private
 * constructor hands those slots to the base class in a fixed order. A long of dirty bits is shared
 * under this object's lock by the setter, invalidateAll, onFieldChange and executeBindings: 0x1
 * and 0x2 for the two local fields, 0x4 for staticdata and 0x8 for a full invalidation.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.BR;
import lib.wordbit.R;

/**
 * The statistics screen: its views come by id, the bottom actions and the today bubble are included
 * data-binding layouts held in the view at slot 1. The statistics themselves are written by the
 * activity, so the bound variable marks the binding dirty and binds nothing itself.
 */
public class ActivityLearnStatisticsBindingImpl extends ActivityLearnStatisticsBinding  {

    /**
     * Describes where included layouts sit in the binding array. The 93 here is the total slot
     * count and must equal the count passed to mapBindings in the public constructor, or slots
     * past the end could not be filled.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the array slot that mapBindings fills when it meets that id while
     * walking the tree.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(93);
        // Names, target slots and layout resources pair up by position. The bottom-action layout
        // goes to slot 2 and the bubble to slot 3, which is why the constructor casts bindings[2]
        // to LayoutDeliveryBottomActionBinding and bindings[3] to BubbleTodayCountBinding.
        sIncludes.setIncludes(1,
            new String[] {"layout_delivery_bottom_action", "bubble_today_count"},
            new int[] {2, 3},
            new int[] {R.layout.layout_delivery_bottom_action,
                R.layout.bubble_today_count});
        // The ids take the contiguous slots 4 through 92, which is 89 entries, right after the
        // three slots used by the root and the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 4);
        sViewsWithIds.put(R.id.btn_done, 5);
        sViewsWithIds.put(R.id.btn_learn_statistics_next, 6);
        sViewsWithIds.put(R.id.btn_learn_statistics_pre, 7);
        sViewsWithIds.put(R.id.button_learn_statistics_download, 8);
        sViewsWithIds.put(R.id.button_learn_statistics_share, 9);
        sViewsWithIds.put(R.id.circle_view_monthago, 10);
        sViewsWithIds.put(R.id.circle_view_mylist, 11);
        sViewsWithIds.put(R.id.circle_view_today, 12);
        sViewsWithIds.put(R.id.circle_view_weekago, 13);
        sViewsWithIds.put(R.id.circle_view_yesterday, 14);
        sViewsWithIds.put(R.id.field_content, 15);
        sViewsWithIds.put(R.id.field_restrict_mode, 16);
        sViewsWithIds.put(R.id.game_time_attack_new_season_banner, 17);
        sViewsWithIds.put(R.id.guide_learn_statistics, 18);
        sViewsWithIds.put(R.id.guide_learn_statistics2, 19);
        sViewsWithIds.put(R.id.image_learn_statics_diamond, 20);
        sViewsWithIds.put(R.id.image_learn_statistics, 21);
        sViewsWithIds.put(R.id.image_learn_statistics2, 22);
        sViewsWithIds.put(R.id.image_learn_statistics3, 23);
        sViewsWithIds.put(R.id.image_learn_statistics4, 24);
        sViewsWithIds.put(R.id.image_learn_statistics5, 25);
        sViewsWithIds.put(R.id.image_learn_statistics_delivery, 26);
        sViewsWithIds.put(R.id.image_learn_statistics_logo, 27);
        sViewsWithIds.put(R.id.img_app_icon, 28);
        sViewsWithIds.put(R.id.img_btn_done, 29);
        sViewsWithIds.put(R.id.img_delivery, 30);
        sViewsWithIds.put(R.id.inlayout_learn_statistics_quiz, 31);
        sViewsWithIds.put(R.id.layout_learn_statistics_bookmark, 32);
        sViewsWithIds.put(R.id.layout_learn_statistics_delivery, 33);
        sViewsWithIds.put(R.id.layout_learn_statistics_known, 34);
        sViewsWithIds.put(R.id.layout_learn_statistics_listchange, 35);
        sViewsWithIds.put(R.id.layout_learn_statistics_main, 36);
        sViewsWithIds.put(R.id.layout_learn_statistics_mode, 37);
        sViewsWithIds.put(R.id.layout_learn_statistics_quiz, 38);
        sViewsWithIds.put(R.id.layout_learn_statistics_review, 39);
        sViewsWithIds.put(R.id.layout_learn_statistics_review_monthago, 40);
        sViewsWithIds.put(R.id.layout_learn_statistics_review_mylist, 41);
        sViewsWithIds.put(R.id.layout_learn_statistics_review_today, 42);
        sViewsWithIds.put(R.id.layout_learn_statistics_review_weekago, 43);
        sViewsWithIds.put(R.id.layout_learn_statistics_review_yesterday, 44);
        sViewsWithIds.put(R.id.layout_learn_statistics_reviewmode, 45);
        sViewsWithIds.put(R.id.layout_learn_statistics_screen, 46);
        sViewsWithIds.put(R.id.layout_learn_statistics_scroll, 47);
        sViewsWithIds.put(R.id.layout_learn_statistics_searchwords, 48);
        sViewsWithIds.put(R.id.layout_learn_statistics_today, 49);
        sViewsWithIds.put(R.id.layout_learn_statistics_uncertain, 50);
        sViewsWithIds.put(R.id.layout_learn_statistics_unknown, 51);
        sViewsWithIds.put(R.id.layout_learn_statistics_wrong, 52);
        sViewsWithIds.put(R.id.learn_statistics_listchange_title, 53);
        sViewsWithIds.put(R.id.learn_statistics_recycler, 54);
        sViewsWithIds.put(R.id.line_learn_statistics3, 55);
        sViewsWithIds.put(R.id.line_learn_statistics_ist3, 56);
        sViewsWithIds.put(R.id.message_layout, 57);
        sViewsWithIds.put(R.id.text_learn_statistics_all_total, 58);
        sViewsWithIds.put(R.id.text_learn_statistics_bookmark_change, 59);
        sViewsWithIds.put(R.id.text_learn_statistics_bookmark_total, 60);
        sViewsWithIds.put(R.id.text_learn_statistics_confuse_change, 61);
        sViewsWithIds.put(R.id.text_learn_statistics_confuse_total, 62);
        sViewsWithIds.put(R.id.text_learn_statistics_curious_change, 63);
        sViewsWithIds.put(R.id.text_learn_statistics_curious_total, 64);
        sViewsWithIds.put(R.id.text_learn_statistics_delivery, 65);
        sViewsWithIds.put(R.id.text_learn_statistics_know_total, 66);
        sViewsWithIds.put(R.id.text_learn_statistics_known_change, 67);
        sViewsWithIds.put(R.id.text_learn_statistics_launch, 68);
        sViewsWithIds.put(R.id.text_learn_statistics_quiz_count, 69);
        sViewsWithIds.put(R.id.text_learn_statistics_quiz_subtitle, 70);
        sViewsWithIds.put(R.id.text_learn_statistics_quiz_title, 71);
        sViewsWithIds.put(R.id.text_learn_statistics_review_count, 72);
        sViewsWithIds.put(R.id.text_learn_statistics_review_monthago, 73);
        sViewsWithIds.put(R.id.text_learn_statistics_review_mylist, 74);
        sViewsWithIds.put(R.id.text_learn_statistics_review_title, 75);
        sViewsWithIds.put(R.id.text_learn_statistics_review_today, 76);
        sViewsWithIds.put(R.id.text_learn_statistics_review_weekago, 77);
        sViewsWithIds.put(R.id.text_learn_statistics_review_yesterday, 78);
        sViewsWithIds.put(R.id.text_learn_statistics_search, 79);
        sViewsWithIds.put(R.id.text_learn_statistics_search_count2, 80);
        sViewsWithIds.put(R.id.text_learn_statistics_study_mode, 81);
        sViewsWithIds.put(R.id.text_learn_statistics_study_mode_main, 82);
        sViewsWithIds.put(R.id.text_learn_statistics_subtitle, 83);
        sViewsWithIds.put(R.id.text_learn_statistics_title, 84);
        sViewsWithIds.put(R.id.text_learn_statistics_title2, 85);
        sViewsWithIds.put(R.id.text_learn_statistics_today_count, 86);
        sViewsWithIds.put(R.id.text_learn_statistics_today_subtext, 87);
        sViewsWithIds.put(R.id.text_learn_statistics_today_title, 88);
        sViewsWithIds.put(R.id.text_learn_statistics_wronglist_change, 89);
        sViewsWithIds.put(R.id.text_learn_statistics_wronglist_total, 90);
        sViewsWithIds.put(R.id.txt_btn_done, 91);
        // Slot 92 is the highest index, so an array of 93 covers it exactly. A new id needs slot
        // 93 and both 93s raised to 94.
        sViewsWithIds.put(R.id.txt_delivery_state, 92);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLearnStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, puts each tagged or listed view into its slot and
        // returns the filled array for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 93, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed first is the local field count, which matches the two bits that onFieldChange
     * can set. Every cast must fit the view found in its slot, or building the binding throws
     * ClassCastException.
     */
    private ActivityLearnStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 16 and 17 are wrapped by their own binding's bind only when a view was found
        // there, so those three fields can be null. A plain cast of an empty slot also yields null
        // rather than failing.
        super(bindingComponent, root, 2
            , bindings[4] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (lib.wordbit.delivery.review.PercentCircleView) bindings[10]
            , (lib.wordbit.delivery.review.PercentCircleView) bindings[11]
            , (lib.wordbit.delivery.review.PercentCircleView) bindings[12]
            , (lib.wordbit.delivery.review.PercentCircleView) bindings[13]
            , (lib.wordbit.delivery.review.PercentCircleView) bindings[14]
            , (lib.wordbit.databinding.LayoutDeliveryBottomActionBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , bindings[16] != null ? lib.wordbit.databinding.LayoutRestrictBannerBinding.bind((android.view.View) bindings[16]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[17] != null ? lib.wordbit.databinding.LayoutGameTimeAttackNewSeasonBannerBinding.bind((android.view.View) bindings[17]) : null
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (lib.wordbit.databinding.BubbleTodayCountBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.ScrollView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[92]
            );
        // Registers the bottom-action binding as contained in this one, so the two are managed as
        // a unit.
        setContainedBinding(this.containerBottom);
        // Clears the plain tag that the lookup relied on. setRootTag below stores the binding
        // under a keyed tag, so the two don't overwrite each other.
        this.fieldRoot.setTag(null);
        setContainedBinding(this.layoutBubbleToday);
        // The frame at slot 1 is the parent of both includes. It is kept only as this private
        // field, and its lookup tag is cleared like the root's.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view, so a later lookup of the root's binding returns
        // this object.
        setRootTag(root);
        // Must come after both included bindings are assigned, because invalidateAll calls into
        // them. It also replaces the all-ones field initializer with the single 0x8 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any 0x1 to 0x4 bits, which is harmless because
                // 0x8 alone already makes the flags nonzero and asks for a full pass.
                mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated as well, so a full refresh reaches their views and
        // not only this layout's.
        containerBottom.invalidateAll();
        layoutBubbleToday.invalidateAll();
        // requestRebind schedules executeBindings instead of running it now, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the own flags under the lock, then asks the included bindings outside it. Any one
        // of the three reporting work makes the answer true.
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
     * staticdata is the only variable id handled. Every other id returns false so the caller can
     * tell it was not taken, and a value of the wrong type fails with ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.staticdata == variableId) {
            setStaticdata((lib.wordbit.learnstatistics.StaticsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and stored like any other value.
     */
    public void setStaticdata(@Nullable lib.wordbit.learnstatistics.StaticsData Staticdata) {
        this.mStaticdata = Staticdata;
        synchronized(this) {
            // OR keeps bits already pending. For example, flags 0x8 from construction become 0xC.
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners on this binding that staticdata changed before the rebind is
        // queued.
        notifyPropertyChanged(BR.staticdata);
        // Calls the base requestRebind directly, which schedules executeBindings the same way
        // invalidateAll does.
        super.requestRebind();
    }

    /**
     * Forwards the owner to both included bindings, so any lifecycle-aware sources inside them
     * follow the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerBottom.setLifecycleOwner(lifecycleOwner);
        layoutBubbleToday.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only a change reported as BR._all marks the binding dirty. A change to a single property id
     * is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // With two local fields the ids are 0 and 1: id 0 sets 0x1, and id 1, like any
                    // nonzero id, sets 0x2.
                    mDirtyFlags |= (localFieldId == 0 ? 0x1L : 0x2L);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change that arrives during the pass
            // sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the pending work of the bottom-action binding, then the bubble binding, as part of
        // this binding's pass.
        executeBindingsOn(containerBottom);
        executeBindingsOn(layoutBubbleToday);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
