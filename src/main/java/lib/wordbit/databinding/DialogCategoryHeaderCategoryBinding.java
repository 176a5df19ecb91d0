/*
 * Inflates or wraps the dialog_category_header_category layout and hands out typed references to
 * its LinearLayout root and three child views: an ImageView, a TextView and a CompoundButton. Both
 * inflate overloads end in bind, which looks the three children up by id in a fixed order and
 * builds the instance only when all of them are found. A missing child ends in a
 * NullPointerException that names the first id not found. A root that is not a LinearLayout fails
 * the cast in bind.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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

/** View binding of layout/dialog_category_header_category.xml. */
public final class DialogCategoryHeaderCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconExpanedCategory;

  @NonNull
  public final TextView textTitleSubCategory;

  @NonNull
  public final CompoundButton checkCategory;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogCategoryHeaderCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconExpanedCategory, @NonNull TextView textTitleSubCategory, @NonNull CompoundButton checkCategory) {
    this.rootView = rootView;
    this.iconExpanedCategory = iconExpanedCategory;
    this.textTitleSubCategory = textTitleSubCategory;
    this.checkCategory = checkCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryHeaderCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryHeaderCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because LayoutInflater.inflate would
    // then return the parent instead of the inflated root; the parent still supplies layout
    // params, and the root is added by hand below.
    View root = inflater.inflate(R.layout.dialog_category_header_category, parent, false);
    // parent is marked @Nullable, but this branch dereferences it, so a true attachToParent needs
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryHeaderCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view it was seeking,
    // so the message names the first missing view in lookup order; e.g. if the icon is found but
    // text_title_sub_category is not, only text_title_sub_category is reported.
    missingId: {
      id = R.id.icon_expaned_category;
      ImageView iconExpanedCategory = ViewBindings.findChildViewById(rootView, id);
      if (iconExpanedCategory == null) {
        break missingId;
      }
      id = R.id.text_title_sub_category;
      TextView textTitleSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSubCategory == null) {
        break missingId;
      }
      id = R.id.check_category;
      CompoundButton checkCategory = ViewBindings.findChildViewById(rootView, id);
      if (checkCategory == null) {
        break missingId;
      }
      return new DialogCategoryHeaderCategoryBinding((LinearLayout) rootView, iconExpanedCategory, textTitleSubCategory, checkCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
