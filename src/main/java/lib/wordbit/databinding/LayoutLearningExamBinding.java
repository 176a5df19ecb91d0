/*
 * Binds the views of the LinearLayout-rooted layout_learning_exam layout to typed fields. inflate
 * creates the tree and delegates to bind. bind checks eleven plain views and one sub-view, which
 * it wraps in ButtonReportBinding, in a fixed order before calling the private constructor. A
 * missing ID stops bind with a NullPointerException carrying that ID's resource name, so a
 * returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/layout_learning_exam.xml. */
public final class LayoutLearningExamBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMainExam;

  @NonNull
  public final LinearLayout layoutMainExam;

  @NonNull
  public final LinearLayout layoutTtsExam;

  @NonNull
  public final ImageView iconTtsExam;

  @NonNull
  public final TextView textTtsExam;

  @NonNull
  public final LinearLayout layoutTextSelect;

  @NonNull
  public final LinearLayout layoutOxSelect;

  @NonNull
  public final TextView textExplainExam;

  @NonNull
  public final ImageView oImg;

  @NonNull
  public final ImageView xImg;

  @NonNull
  public final TextView textInformationExam;

  /**
   * Held as a ButtonReportBinding rather than a View: bind wraps the view found at
   * button_report_error_exam, and that sub-view's children are reached through this field.
   */
  @NonNull
  public final ButtonReportBinding buttonReportErrorExam;

  /**
   * Only bind calls this, after every argument has been looked up and found non-null.
   */
  private LayoutLearningExamBinding(@NonNull LinearLayout rootView, @NonNull TextView textMainExam, @NonNull LinearLayout layoutMainExam, @NonNull LinearLayout layoutTtsExam, @NonNull ImageView iconTtsExam, @NonNull TextView textTtsExam, @NonNull LinearLayout layoutTextSelect, @NonNull LinearLayout layoutOxSelect, @NonNull TextView textExplainExam, @NonNull ImageView oImg, @NonNull ImageView xImg, @NonNull TextView textInformationExam, @NonNull ButtonReportBinding buttonReportErrorExam) {
    this.rootView = rootView;
    this.textMainExam = textMainExam;
    this.layoutMainExam = layoutMainExam;
    this.layoutTtsExam = layoutTtsExam;
    this.iconTtsExam = iconTtsExam;
    this.textTtsExam = textTtsExam;
    this.layoutTextSelect = layoutTextSelect;
    this.layoutOxSelect = layoutOxSelect;
    this.textExplainExam = textExplainExam;
    this.oImg = oImg;
    this.xImg = xImg;
    this.textInformationExam = textInformationExam;
    this.buttonReportErrorExam = buttonReportErrorExam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller places getRoot() where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root for bind. Attaching,
    // when requested, is done by addView below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_learning_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningExamBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID available for the error message.
    missingId: {
      id = R.id.text_main_exam;
      TextView textMainExam = ViewBindings.findChildViewById(rootView, id);
      if (textMainExam == null) {
        break missingId;
      }
      id = R.id.layout_main_exam;
      // A view with this ID that is not a LinearLayout or a subclass fails the generic cast with a
      // ClassCastException here. It is not reported as missing.
      LinearLayout layoutMainExam = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainExam == null) {
        break missingId;
      }
      id = R.id.layout_tts_exam;
      LinearLayout layoutTtsExam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTtsExam == null) {
        break missingId;
      }
      id = R.id.icon_tts_exam;
      ImageView iconTtsExam = ViewBindings.findChildViewById(rootView, id);
      if (iconTtsExam == null) {
        break missingId;
      }
      id = R.id.text_tts_exam;
      TextView textTtsExam = ViewBindings.findChildViewById(rootView, id);
      if (textTtsExam == null) {
        break missingId;
      }
      id = R.id.layout_text_select;
      LinearLayout layoutTextSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextSelect == null) {
        break missingId;
      }
      id = R.id.layout_ox_select;
      LinearLayout layoutOxSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutOxSelect == null) {
        break missingId;
      }
      id = R.id.text_explain_exam;
      TextView textExplainExam = ViewBindings.findChildViewById(rootView, id);
      if (textExplainExam == null) {
        break missingId;
      }
      id = R.id.o_img;
      ImageView oImg = ViewBindings.findChildViewById(rootView, id);
      if (oImg == null) {
        break missingId;
      }
      id = R.id.x_img;
      ImageView xImg = ViewBindings.findChildViewById(rootView, id);
      if (xImg == null) {
        break missingId;
      }
      id = R.id.text_information_exam;
      TextView textInformationExam = ViewBindings.findChildViewById(rootView, id);
      if (textInformationExam == null) {
        break missingId;
      }
      id = R.id.button_report_error_exam;
      View buttonReportErrorExam = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportErrorExam == null) {
        break missingId;
      }
      // Runs last, so the button_report_error_exam subtree is handed to ButtonReportBinding.bind
      // only after every other ID in this layout was found.
      ButtonReportBinding binding_buttonReportErrorExam = ButtonReportBinding.bind(buttonReportErrorExam);
      // Requires a LinearLayout root; any other root type throws a ClassCastException after all
      // lookups have passed.
      return new LayoutLearningExamBinding((LinearLayout) rootView, textMainExam, layoutMainExam, layoutTtsExam, iconTtsExam, textTtsExam, layoutTextSelect, layoutOxSelect, textExplainExam, oImg, xImg, textInformationExam, binding_buttonReportErrorExam);
    }
    // Only the first missing ID in lookup order is named. For example, if both text_main_exam and
    // o_img are absent, the message names text_main_exam.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
