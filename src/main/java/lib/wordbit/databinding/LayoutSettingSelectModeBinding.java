/*
 * Gives typed access to the four radio buttons of the mode selection layout, which sit under a
 * LinearLayout root. Both inflate paths end in bind, so there is one lookup routine. bind finds
 * every child by id and throws as soon as one is absent. The final fields are filled once, and
 * only after all four lookups have succeeded.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * View binding for layout_setting_select_mode: the start-mode choices of the settings screen (study, cover, quiz, random).
 */
public final class LayoutSettingSelectModeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.RadioButton radioCover;

  @NonNull
  public final android.widget.RadioButton radioQuiz;

  @NonNull
  public final android.widget.RadioButton radioRandom;

  @NonNull
  public final android.widget.RadioButton radioStudy;

  private LayoutSettingSelectModeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.RadioButton radioCover, @NonNull android.widget.RadioButton radioQuiz, @NonNull android.widget.RadioButton radioRandom, @NonNull android.widget.RadioButton radioStudy) {
    this.rootView = rootView;
    this.radioCover = radioCover;
    this.radioQuiz = radioQuiz;
    this.radioRandom = radioRandom;
    this.radioStudy = radioStudy;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, because the view is added to it
   * directly.
   */
  @NonNull
  public static LayoutSettingSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters. The returned root is then the inflated layout; the inflater would return the
    // parent if it did the attaching itself.
    View root = inflater.inflate(R.layout.layout_setting_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingSelectModeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the failed
    // lookup. For example, if radio_quiz is absent, the cover lookup succeeds, id becomes
    // R.id.radio_quiz, and the exception names that resource.
    int id;
    missingId: {
      id = R.id.radio_cover;
      android.widget.RadioButton radioCover = ViewBindings.findChildViewById(rootView, id);
      if (radioCover == null) {
        break missingId;
      }

      id = R.id.radio_quiz;
      android.widget.RadioButton radioQuiz = ViewBindings.findChildViewById(rootView, id);
      if (radioQuiz == null) {
        break missingId;
      }

      id = R.id.radio_random;
      android.widget.RadioButton radioRandom = ViewBindings.findChildViewById(rootView, id);
      if (radioRandom == null) {
        break missingId;
      }

      id = R.id.radio_study;
      android.widget.RadioButton radioStudy = ViewBindings.findChildViewById(rootView, id);
      if (radioStudy == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutSettingSelectModeBinding((android.widget.LinearLayout) rootView, radioCover, radioQuiz, radioRandom, radioStudy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
