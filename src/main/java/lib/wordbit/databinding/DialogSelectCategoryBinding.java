/*
 * Binding for the dialog_select_category layout, holding fifteen views as final fields plus one
 * bindable SelectCategoryViewModel. Callers get an instance from a bind overload for an existing
 * view or an inflate overload. The short forms pass DataBindingUtil's default component to the
 * deprecated forms that take it explicitly, and those cast the base-class result to this type. The
 * view model is written by the abstract setViewModel, which DialogSelectCategoryBindingImpl
 * implements, and read back with getViewModel.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import lib.wordbit.R;
import lib.wordbit.category.BottomFadingRecyclerView;
import lib.wordbit.category.SelectCategoryViewModel;

public abstract class DialogSelectCategoryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnOrder;

    @NonNull
    public final LinearLayout btnReturn;

    @NonNull
    public final ConstraintLayout bubbleCategory;

    /**
     * A ConstraintLayout Group, so visibility set on it applies to the views it references rather
     * than to a container.
     */
    @NonNull
    public final Group bubbleGroup;

    @NonNull
    public final CardView card;

    @NonNull
    public final ConstraintLayout fieldInner;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imgOrder;

    @NonNull
    public final LinearLayout linearLayout4;

    /**
     * This is the one field whose view the subclass updates in executeBindings, through
     * CategoryBindingAdapterKt.setSquirrelLottie.
     */
    @NonNull
    public final LottieAnimationView lottieSquirrel;

    @NonNull
    public final BottomFadingRecyclerView recyclerView;

    @NonNull
    public final TextView textQuote;

    @NonNull
    public final TextView txtOrder;

    @NonNull
    public final TextView txtTop;

    @NonNull
    public final TextView txtTotal;

    /**
     * Null until setViewModel runs. setVariable with BR.viewModel in the subclass ends up here
     * too.
     */
    @Bindable
    protected SelectCategoryViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed fields. DialogSelectCategoryBindingImpl passes 0,
     * so changes inside the view model are not observed through this binding.
     */
    public DialogSelectCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout btnOrder, LinearLayout btnReturn, ConstraintLayout bubbleCategory,
            Group bubbleGroup, CardView card, ConstraintLayout fieldInner, ImageView imageView10,
            ImageView imgOrder, LinearLayout linearLayout4, LottieAnimationView lottieSquirrel,
            BottomFadingRecyclerView recyclerView, TextView textQuote, TextView txtOrder,
            TextView txtTop, TextView txtTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOrder = btnOrder;
        this.btnReturn = btnReturn;
        this.bubbleCategory = bubbleCategory;
        this.bubbleGroup = bubbleGroup;
        this.card = card;
        this.fieldInner = fieldInner;
        this.imageView10 = imageView10;
        this.imgOrder = imgOrder;
        this.linearLayout4 = linearLayout4;
        this.lottieSquirrel = lottieSquirrel;
        this.recyclerView = recyclerView;
        this.textQuote = textQuote;
        this.txtOrder = txtOrder;
        this.txtTop = txtTop;
        this.txtTotal = txtTotal;
    }

    /**
     * DialogSelectCategoryBindingImpl implements this by storing the value only, without marking
     * anything dirty.
     */
    public abstract void setViewModel(@Nullable SelectCategoryViewModel viewModel);

    @Nullable
    public SelectCategoryViewModel getViewModel() {
        // Returns whatever was last set, or null if nothing was.
        return mViewModel;
    }

    public static DialogSelectCategoryBinding bind(@NonNull View view) {
        // Works on an existing view only: bind does not inflate, so view must be the root of
        // dialog_select_category.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSelectCategoryBinding bind(@NonNull View view,
                                                   @Nullable Object component) {
        // The cast assumes the base bind yields a binding of this class for
        // R.layout.dialog_select_category.
        return (DialogSelectCategoryBinding)bind(component, view, R.layout.dialog_select_category);
    }

    @NonNull
    public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is null, no parent layout params are applied to the root element, whatever
        // attachToRoot says.
        return (DialogSelectCategoryBinding)inflateInternal(inflater, R.layout.dialog_select_category, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must attach getRoot() itself.
        return (DialogSelectCategoryBinding)inflateInternal(inflater, R.layout.dialog_select_category, null, false, component);
    }
}
