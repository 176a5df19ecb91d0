/*
 * Builds a plain view binding for the exam layout, with no bindable variables. inflate creates the
 * view tree, and bind then looks up each required child by id. When an id is not found, bind
 * throws a NullPointerException naming the first such id. The included report button is wrapped in
 * its own ButtonReportBinding, and getRoot returns the LinearLayout root.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/fragment_learn_exam.xml. */
public final class FragmentLearnExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMainExam;

  @NonNull
  public final LinearLayout layoutMainExam;

  @NonNull
  public final ImageView iconTtsExam;

  @NonNull
  public final TextView textInformationExam;

  @NonNull
  public final LinearLayout layoutTextSelect;

  @NonNull
  public final LinearLayout layoutOxSelect;

  @NonNull
  public final ImageView oImg;

  @NonNull
  public final ImageView xImg;

  @NonNull
  public final TextView textExplainExam;

  @NonNull
  public final TextView textTtsExam;

  @NonNull
  public final ButtonReportBinding buttonReportErrorExam;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout layoutTtsExam;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private FragmentLearnExamBinding(@NonNull LinearLayout rootView, @NonNull TextView textMainExam, @NonNull LinearLayout layoutMainExam, @NonNull ImageView iconTtsExam, @NonNull TextView textInformationExam, @NonNull LinearLayout layoutTextSelect, @NonNull LinearLayout layoutOxSelect, @NonNull ImageView oImg, @NonNull ImageView xImg, @NonNull TextView textExplainExam, @NonNull TextView textTtsExam, @NonNull ButtonReportBinding buttonReportErrorExam, @NonNull ScrollView scrollView, @NonNull LinearLayout layoutTtsExam) {
    this.rootView = rootView;
    this.textMainExam = textMainExam;
    this.layoutMainExam = layoutMainExam;
    this.iconTtsExam = iconTtsExam;
    this.textInformationExam = textInformationExam;
    this.layoutTextSelect = layoutTextSelect;
    this.layoutOxSelect = layoutOxSelect;
    this.oImg = oImg;
    this.xImg = xImg;
    this.textExplainExam = textExplainExam;
    this.textTtsExam = textTtsExam;
    this.buttonReportErrorExam = buttonReportErrorExam;
    this.scrollView = scrollView;
    this.layoutTtsExam = layoutTtsExam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params. Attaching
    // happens on the next step, so attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_learn_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnExamBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was missing.
    int id;
    // Any break skips the return and falls through to the error below. The label and the later
    // String share a name, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.text_main_exam;
      // findChildViewById is generic, so the expected type comes from the assignment; a view of
      // another type under this id fails with ClassCastException instead of the missing-id error.
      TextView textMainExam = ViewBindings.findChildViewById(rootView, id);
      if (textMainExam == null) {
        break missingId;
      }
      id = R.id.layout_main_exam;
      LinearLayout layoutMainExam = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainExam == null) {
        break missingId;
      }
      id = R.id.icon_tts_exam;
      ImageView iconTtsExam = ViewBindings.findChildViewById(rootView, id);
      if (iconTtsExam == null) {
        break missingId;
      }
      id = R.id.text_information_exam;
      TextView textInformationExam = ViewBindings.findChildViewById(rootView, id);
      if (textInformationExam == null) {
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
      id = R.id.text_explain_exam;
      TextView textExplainExam = ViewBindings.findChildViewById(rootView, id);
      if (textExplainExam == null) {
        break missingId;
      }
      id = R.id.text_tts_exam;
      TextView textTtsExam = ViewBindings.findChildViewById(rootView, id);
      if (textTtsExam == null) {
        break missingId;
      }
      id = R.id.button_report_error_exam;
      View buttonReportErrorExam = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportErrorExam == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped. This happens before the remaining
      // lookups, so if a later id is missing, this nested binding is discarded.
      ButtonReportBinding binding_buttonReportErrorExam = ButtonReportBinding.bind(buttonReportErrorExam);
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.layout_tts_exam;
      LinearLayout layoutTtsExam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTtsExam == null) {
        break missingId;
      }
      // The root cast requires the layout's top view to be a LinearLayout.
      return new FragmentLearnExamBinding((LinearLayout) rootView, textMainExam, layoutMainExam, iconTtsExam, textInformationExam, layoutTextSelect, layoutOxSelect, oImg, xImg, textExplainExam, textTtsExam, binding_buttonReportErrorExam, scrollView, layoutTtsExam);
    }
    // Example: if icon_tts_exam is absent, id still holds R.id.icon_tts_exam, and the message ends
    // with its full resource name in package:id/icon_tts_exam form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
