/*
 * Binds the activity_choose_game layout to code. Each view the layout exposes becomes a final
 * field, and a ChooseGameViewModel slot holds bindable data. Callers get an instance from the
 * static inflate or bind factories, which all end in ViewDataBinding calls keyed by
 * R.layout.activity_choose_game. They then read the view fields and hand a model to setViewModel.
 * The constructor assigns the fields once, so the view references stay fixed for the binding's
 * lifetime, while the setter can replace the model at any time.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;
import lib.wordbit.BR;

/**
 * Base binding for the activity_choose_game layout: its views and bindable variables; the Impl rebinds on change.
 */
public abstract class ActivityChooseGameBinding extends ViewDataBinding {
  @Nullable
  public final lib.page.core.databinding.ContainerBannerBinding adLayout;

  @NonNull
  public final android.widget.TextView addMent;

  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.TextView body;

  @NonNull
  public final android.widget.ImageView caret;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.LinearLayout detailContainer;

  @NonNull
  public final android.widget.TextView elapsedTime;

  @NonNull
  public final android.widget.LinearLayout fieldBanner;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldRoot;

  @NonNull
  public final android.widget.LinearLayout gameLab;

  /**
   * gameList is the one scrolling container among the fields; the other containers are
   * LinearLayout or ConstraintLayout.
   */
  @NonNull
  public final android.widget.ScrollView gameList;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout grammer;

  @NonNull
  public final android.widget.TextView grammerCategory;

  @NonNull
  public final android.widget.LinearLayout grammerDetailContainer;

  @NonNull
  public final android.widget.TextView grammerElapsedTime;

  @NonNull
  public final android.widget.LinearLayout grammerInnerContainer;

  @NonNull
  public final android.widget.TextView grammerStage;

  @NonNull
  public final android.widget.TextView grammerTitle;

  @NonNull
  public final android.widget.ImageView imageView7;

  /**
   * Typed as Material's ShapeableImageView rather than a plain ImageView, so its shape-appearance
   * setters can be called without a cast.
   */
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView imgCommonMistakes;

  @NonNull
  public final android.widget.TextView infiniteCategory;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout infiniteContainer;

  @NonNull
  public final android.widget.ImageView infiniteImage;

  @NonNull
  public final android.widget.TextView infiniteText;

  @NonNull
  public final android.widget.ImageView leaderBoard;

  @NonNull
  public final android.widget.LinearLayout linearLayout10;

  @NonNull
  public final android.widget.LinearLayout linearLayout9;

  @NonNull
  public final android.widget.ImageView settings;

  @NonNull
  public final android.widget.TextView stage;

  @NonNull
  public final android.widget.TextView textView7;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout timeAttack;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout tooltip;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout waddle;

  @NonNull
  public final android.widget.TextView waddleCategory;

  @NonNull
  public final android.widget.LinearLayout waddleDetailContainer;

  @NonNull
  public final android.widget.TextView waddleElapsedTime;

  @NonNull
  public final android.widget.LinearLayout waddleInnerContainer;

  @NonNull
  public final android.widget.TextView waddleStage;

  @NonNull
  public final android.widget.TextView waddleTitle;

  @Bindable
  protected lib.wordbit.games.ChooseGameViewModel mViewModel;

  /**
   * All view parameters are positional and many share a type, the TextViews for instance. Two
   * swapped arguments would still compile and quietly bind the wrong views, so the order must
   * match the field list.
   */
  protected ActivityChooseGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lib.page.core.databinding.ContainerBannerBinding adLayout,
      android.widget.TextView addMent,
      android.widget.ImageView back,
      android.widget.TextView body,
      android.widget.ImageView caret,
      android.widget.LinearLayout container,
      android.widget.LinearLayout detailContainer,
      android.widget.TextView elapsedTime,
      android.widget.LinearLayout fieldBanner,
      androidx.constraintlayout.widget.ConstraintLayout fieldContent,
      androidx.constraintlayout.widget.ConstraintLayout fieldRoot,
      android.widget.LinearLayout gameLab,
      android.widget.ScrollView gameList,
      androidx.constraintlayout.widget.ConstraintLayout grammer,
      android.widget.TextView grammerCategory,
      android.widget.LinearLayout grammerDetailContainer,
      android.widget.TextView grammerElapsedTime,
      android.widget.LinearLayout grammerInnerContainer,
      android.widget.TextView grammerStage,
      android.widget.TextView grammerTitle,
      android.widget.ImageView imageView7,
      com.google.android.material.imageview.ShapeableImageView imgCommonMistakes,
      android.widget.TextView infiniteCategory,
      androidx.constraintlayout.widget.ConstraintLayout infiniteContainer,
      android.widget.ImageView infiniteImage,
      android.widget.TextView infiniteText,
      android.widget.ImageView leaderBoard,
      android.widget.LinearLayout linearLayout10,
      android.widget.LinearLayout linearLayout9,
      android.widget.ImageView settings,
      android.widget.TextView stage,
      android.widget.TextView textView7,
      androidx.constraintlayout.widget.ConstraintLayout timeAttack,
      androidx.constraintlayout.widget.ConstraintLayout tooltip,
      androidx.constraintlayout.widget.ConstraintLayout waddle,
      android.widget.TextView waddleCategory,
      android.widget.LinearLayout waddleDetailContainer,
      android.widget.TextView waddleElapsedTime,
      android.widget.LinearLayout waddleInnerContainer,
      android.widget.TextView waddleStage,
      android.widget.TextView waddleTitle) {
    // The component and local field count pass straight to ViewDataBinding, which is set up before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as received, so a null banner binding stays null here.
    this.adLayout = adLayout;
    this.addMent = addMent;
    this.back = back;
    this.body = body;
    this.caret = caret;
    this.container = container;
    this.detailContainer = detailContainer;
    this.elapsedTime = elapsedTime;
    this.fieldBanner = fieldBanner;
    this.fieldContent = fieldContent;
    this.fieldRoot = fieldRoot;
    this.gameLab = gameLab;
    this.gameList = gameList;
    this.grammer = grammer;
    this.grammerCategory = grammerCategory;
    this.grammerDetailContainer = grammerDetailContainer;
    this.grammerElapsedTime = grammerElapsedTime;
    this.grammerInnerContainer = grammerInnerContainer;
    this.grammerStage = grammerStage;
    this.grammerTitle = grammerTitle;
    this.imageView7 = imageView7;
    this.imgCommonMistakes = imgCommonMistakes;
    this.infiniteCategory = infiniteCategory;
    this.infiniteContainer = infiniteContainer;
    this.infiniteImage = infiniteImage;
    this.infiniteText = infiniteText;
    this.leaderBoard = leaderBoard;
    this.linearLayout10 = linearLayout10;
    this.linearLayout9 = linearLayout9;
    this.settings = settings;
    this.stage = stage;
    this.textView7 = textView7;
    this.timeAttack = timeAttack;
    this.tooltip = tooltip;
    this.waddle = waddle;
    this.waddleCategory = waddleCategory;
    this.waddleDetailContainer = waddleDetailContainer;
    this.waddleElapsedTime = waddleElapsedTime;
    this.waddleInnerContainer = waddleInnerContainer;
    this.waddleStage = waddleStage;
    this.waddleTitle = waddleTitle;
  }

  /**
   * Abstract, so the concrete subclass decides how the model is stored and applied to the views;
   * the annotation accepts null as an argument.
   */
  public abstract void setViewModel(@Nullable lib.wordbit.games.ChooseGameViewModel viewModel);

  @Nullable
  public lib.wordbit.games.ChooseGameViewModel getViewModel() {
    // Returns whatever was last stored in mViewModel, which is null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityChooseGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil's default component, so callers need
    // not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id to inflateInternal, which inflates activity_choose_game into a new
    // binding. Following LayoutInflater's rule, attachToRoot only adds the view to root when root
    // is non-null.
    return ViewDataBinding.<ActivityChooseGameBinding>inflateInternal(inflater, R.layout.activity_choose_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attachment, the root view gets no layout params from a container,
    // so whoever adds it later supplies them.
    return ViewDataBinding.<ActivityChooseGameBinding>inflateInternal(inflater, R.layout.activity_choose_game, null, false, component);
  }

  public static ActivityChooseGameBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_choose_game, because the binding is looked
    // up by that layout id.
    return (ActivityChooseGameBinding)bind(component, view, R.layout.activity_choose_game);
  }
}
