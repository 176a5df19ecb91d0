/*
 * Holds direct references to the seven required children of navigator_quiz: a submit button with
 * its label and icon, and a slider with its thumb parts. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. Besides these references the binding keeps no state.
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
 * Typed references to the children of navigator_quiz.
 */
public final class NavigatorQuizBinding implements ViewBinding {
  /**
   * The top LinearLayout of the layout, returned by getRoot; bind requires the root view to be of
   * this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bgSliderThumb;

  @NonNull
  public final LinearLayout buttonSubmit;

  @NonNull
  public final ImageView imgNextIcon;

  @NonNull
  public final ImageView imgSliderThumb;

  @NonNull
  public final SlideLayout layoutSlider;

  @NonNull
  public final FrameLayout sliderThumb;

  @NonNull
  public final TextView textButtonSubmit;

  private NavigatorQuizBinding(@NonNull LinearLayout rootView, @NonNull ImageButton bgSliderThumb, @NonNull LinearLayout buttonSubmit, @NonNull ImageView imgNextIcon, @NonNull ImageView imgSliderThumb, @NonNull SlideLayout layoutSlider, @NonNull FrameLayout sliderThumb, @NonNull TextView textButtonSubmit) {
    this.rootView = rootView;
    this.bgSliderThumb = bgSliderThumb;
    this.buttonSubmit = buttonSubmit;
    this.imgNextIcon = imgNextIcon;
    this.imgSliderThumb = imgSliderThumb;
    this.layoutSlider = layoutSlider;
    this.sliderThumb = sliderThumb;
    this.textButtonSubmit = textButtonSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means layout params declared on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigatorQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand, so bind receives the layout's own root
    // rather than the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.navigator_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigatorQuizBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labelled block to the error path. Because id is set
    // before each lookup, it holds the id that failed.
    missingId: {
      id = R.id.bg_slider_thumb;
      ImageButton bgSliderThumb = ViewBindings.findChildViewById(rootView, id);
      if (bgSliderThumb == null) {
        break missingId;
      }

      id = R.id.button_submit;
      LinearLayout buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.img_next_icon;
      ImageView imgNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNextIcon == null) {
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

      id = R.id.text_button_submit;
      TextView textButtonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textButtonSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new NavigatorQuizBinding((LinearLayout) rootView, bgSliderThumb, buttonSubmit, imgNextIcon, imgSliderThumb, layoutSlider, sliderThumb, textButtonSubmit);
    }
    // getResourceName gives a name like package:id/button_submit, so the message names the missing
    // child directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
