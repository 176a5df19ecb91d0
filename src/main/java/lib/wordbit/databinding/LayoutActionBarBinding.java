/*
 * Wraps the action bar layout and exposes its search, setting and tts buttons, three tab labels
 * and the title as typed fields. inflate builds the view and passes it to bind. bind looks up the
 * seven children in a fixed order and returns a binding only when every one exists; otherwise it
 * throws and names the first id it could not find.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.wordbit.R;

/**
 * Typed references to the main action bar: the title, the three tab labels and the three buttons.
 */
public final class LayoutActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final ImageButton btnTts;

  @NonNull
  public final TextView tabCover;

  @NonNull
  public final TextView tabQuiz;

  @NonNull
  public final TextView tabStudy;

  @NonNull
  public final TextView textTitle;

  private LayoutActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnSearch, @NonNull ImageButton btnSetting, @NonNull ImageButton btnTts, @NonNull TextView tabCover, @NonNull TextView tabQuiz, @NonNull TextView tabStudy, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSetting = btnSetting;
    this.btnTts = btnTts;
    this.tabCover = tabCover;
    this.tabQuiz = tabQuiz;
    this.tabStudy = tabStudy;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind can cast it to
    // ConstraintLayout. When attachToParent is true the view is added afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order search, setting, tts, cover, quiz, study, title, and id holds the
    // id last tried. So if tab_quiz is absent, the message names tab_quiz even when later ids are
    // missing too.
    missingId: {
      id = R.id.btn_search;
      // findChildViewById searches the root's descendants and returns null when no view is found,
      // so the check below handles an absent view instead of an exception.
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_tts;
      ImageButton btnTts = ViewBindings.findChildViewById(rootView, id);
      if (btnTts == null) {
        break missingId;
      }

      id = R.id.tab_cover;
      TextView tabCover = ViewBindings.findChildViewById(rootView, id);
      if (tabCover == null) {
        break missingId;
      }

      id = R.id.tab_quiz;
      TextView tabQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tabQuiz == null) {
        break missingId;
      }

      id = R.id.tab_study;
      TextView tabStudy = ViewBindings.findChildViewById(rootView, id);
      if (tabStudy == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new LayoutActionBarBinding((ConstraintLayout) rootView, btnSearch, btnSetting, btnTts, tabCover, tabQuiz, tabStudy, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
