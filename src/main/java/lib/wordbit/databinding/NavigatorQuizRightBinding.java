/*
 * Holds typed references to the seven required children of navigator_quiz_right: a next button
 * with label and icon, and a slider with its thumb parts. inflate always routes through bind. bind
 * checks the children one by one by id and fails on the first absent one, so a returned binding
 * always has every field set.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.page.core.ui.slidetounlock.SlideLayout;
import lib.wordbit.R;

/**
 * Typed references to the children of navigator_quiz_right.
 */
public final class NavigatorQuizRightBinding implements ViewBinding {
  /**
   * The LinearLayout root; bind casts the given view to this type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bgSliderThumb;

  @NonNull
  public final LinearLayout buttonNext3;

  @NonNull
  public final ImageView iconNext3;

  @NonNull
  public final ImageView imgSliderThumb;

  @NonNull
  public final SlideLayout layoutSlider;

  @NonNull
  public final FrameLayout sliderThumb;

  @NonNull
  public final TextView textButtonNext3;

  private NavigatorQuizRightBinding(@NonNull LinearLayout rootView, @NonNull ImageButton bgSliderThumb, @NonNull LinearLayout buttonNext3, @NonNull ImageView iconNext3, @NonNull ImageView imgSliderThumb, @NonNull SlideLayout layoutSlider, @NonNull FrameLayout sliderThumb, @NonNull TextView textButtonNext3) {
    this.rootView = rootView;
    this.bgSliderThumb = bgSliderThumb;
    this.buttonNext3 = buttonNext3;
    this.iconNext3 = iconNext3;
    this.imgSliderThumb = imgSliderThumb;
    this.layoutSlider = layoutSlider;
    this.sliderThumb = sliderThumb;
    this.textButtonNext3 = textButtonNext3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorQuizRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigatorQuizRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so root stays the layout's own view; addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.navigator_quiz_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigatorQuizRightBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when the block breaks out it still holds the resource
    // id that was not found.
    missingId: {
      id = R.id.bg_slider_thumb;
      // Searches only the children of rootView, not rootView itself.
      ImageButton bgSliderThumb = ViewBindings.findChildViewById(rootView, id);
      if (bgSliderThumb == null) {
        break missingId;
      }

      id = R.id.button_next3;
      LinearLayout buttonNext3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext3 == null) {
        break missingId;
      }

      id = R.id.icon_next3;
      ImageView iconNext3 = ViewBindings.findChildViewById(rootView, id);
      if (iconNext3 == null) {
        break missingId;
      }

      id = R.id.img_slider_thumb;
      ImageView imgSliderThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgSliderThumb == null) {
        break missingId;
      }

      id = R.id.layout_slider;
      SlideLayout layoutSlider = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlider == null) {
        break missingId;
      }

      id = R.id.slider_thumb;
      FrameLayout sliderThumb = ViewBindings.findChildViewById(rootView, id);
      if (sliderThumb == null) {
        break missingId;
      }

      id = R.id.text_button_next3;
      TextView textButtonNext3 = ViewBindings.findChildViewById(rootView, id);
      if (textButtonNext3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast fails if the layout root is
      // not a LinearLayout.
      return new NavigatorQuizRightBinding((LinearLayout) rootView, bgSliderThumb, buttonNext3, iconNext3, imgSliderThumb, layoutSlider, sliderThumb, textButtonNext3);
    }
    // Turns the id into its full resource name for the message, e.g. one ending in
    // id/button_next3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
