/*
 * Gives typed access to every view in the select-category screen's layout, plus a bindable
 * view-model slot. Static factories either inflate that layout or bind a view that is already
 * inflated. The non-deprecated factories pass DataBindingUtil's default component to the
 * deprecated overloads, which hand the layout resource to ViewDataBinding to create the concrete
 * subclass. That subclass fills the view fields through the constructor and implements
 * setViewModel, and getViewModel only reads the stored field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;
import lib.wordbit.category.PressableConstraintLayout;
import lib.wordbit.category.SelectCategoryViewModel;

public abstract class ActivitySelectCategoryBinding extends ViewDataBinding {
  /**
   * Holds a nested binding for the included banner layout, not a plain view. The concrete subclass
   * builds it from the included root view, or passes null if that view was not found.
   */
  @NonNull
  public final ContainerBannerBinding adLayout;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final PressableConstraintLayout btnSave;

  @NonNull
  public final ImageView categorySelected;

  @NonNull
  public final LinearLayout fieldBanner;

  @NonNull
  public final ConstraintLayout fieldContent;

  @NonNull
  public final ConstraintLayout fieldRoot;

  @NonNull
  public final ViewPager2 list;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * Backs getViewModel. The concrete subclass's setViewModel writes it, and it stays null until a
   * model is set.
   */
  @Bindable
  protected SelectCategoryViewModel mViewModel;

  public ActivitySelectCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContainerBannerBinding adLayout, ImageView add, ImageView back,
      PressableConstraintLayout btnSave, ImageView categorySelected, LinearLayout fieldBanner,
      ConstraintLayout fieldContent, ConstraintLayout fieldRoot, ViewPager2 list,
      LottieAnimationView lottie, TabLayout tab, TextView textView64, TextView title,
      ConstraintLayout topContainer) {
    // The local field count tells the base class how many observable sources this binding can
    // register listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.add = add;
    this.back = back;
    this.btnSave = btnSave;
    this.categorySelected = categorySelected;
    this.fieldBanner = fieldBanner;
    this.fieldContent = fieldContent;
    this.fieldRoot = fieldRoot;
    this.list = list;
    this.lottie = lottie;
    this.tab = tab;
    this.textView64 = textView64;
    this.title = title;
    this.topContainer = topContainer;
  }

  /**
   * Implementations store the model and request a rebind, so the views are refreshed from its
   * state.
   */
  public abstract void setViewModel(@Nullable SelectCategoryViewModel viewModel);

  @Nullable
  public SelectCategoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the app-wide default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The given view must come from this layout for the cast in the delegated bind to succeed.
   */
  public static ActivitySelectCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource selects the concrete binding class. The explicit type argument only
    // fixes the return type.
    return ViewDataBinding.<ActivitySelectCategoryBinding>inflateInternal(inflater, R.layout.activity_select_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectCategoryBinding>inflateInternal(inflater, R.layout.activity_select_category, null, false, component);
  }

  @Deprecated
  public static ActivitySelectCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general binding type.
    return (ActivitySelectCategoryBinding)bind(component, view, R.layout.activity_select_category);
  }
}
