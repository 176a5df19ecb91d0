/*
 * Binds the dialog_category layout. bind looks up fifteen required views in a fixed order under a
 * LinearLayout root, wraps the two header views in their own bindings, and builds the binding only
 * when every lookup succeeds. The first missing view stops the lookups and is reported by resource
 * name in a NullPointerException. The inflate methods inflate the layout detached, add it to a
 * parent if asked, and then call bind. The result gives typed access to the order views, the two
 * expandable lists with their headers, and the cancel and OK buttons.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;
import lib.wordbit.category.ExpandableLayout;

/** View binding of layout/dialog_category.xml. */
public final class DialogCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgDialogCategory;

  @NonNull
  public final LinearLayout orderBtn;

  @NonNull
  public final ImageView categoryOrderIcon;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView categoryOrderMent;

  @NonNull
  public final LinearLayout orderPopupLayout;

  @NonNull
  public final TextView orderPopupDesc;

  /**
   * A nested binding for the header layout, not a view; the header's own views are reached through
   * it.
   */
  @NonNull
  public final DialogCategoryHeaderLearnlevelBinding headerLearnlevel;

  @NonNull
  public final ExpandableLayout expandableListLearnlevel;

  @NonNull
  public final RecyclerView listLearnlevel;

  /**
   * Like headerLearnlevel, a nested binding wrapping the header view found in bind.
   */
  @NonNull
  public final DialogCategoryHeaderCategoryBinding headerCategory;

  @NonNull
  public final ExpandableLayout expandableListCategory;

  @NonNull
  public final RecyclerView listCategory;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  /**
   * Takes the views in the order bind finds them; both headers arrive already wrapped in their
   * bindings.
   */
  private DialogCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgDialogCategory, @NonNull LinearLayout orderBtn, @NonNull ImageView categoryOrderIcon, @NonNull TextView orderText, @NonNull TextView categoryOrderMent, @NonNull LinearLayout orderPopupLayout, @NonNull TextView orderPopupDesc, @NonNull DialogCategoryHeaderLearnlevelBinding headerLearnlevel, @NonNull ExpandableLayout expandableListLearnlevel, @NonNull RecyclerView listLearnlevel, @NonNull DialogCategoryHeaderCategoryBinding headerCategory, @NonNull ExpandableLayout expandableListCategory, @NonNull RecyclerView listCategory, @NonNull Button buttonCancel, @NonNull Button buttonOk) {
    this.rootView = rootView;
    this.bgDialogCategory = bgDialogCategory;
    this.orderBtn = orderBtn;
    this.categoryOrderIcon = categoryOrderIcon;
    this.orderText = orderText;
    this.categoryOrderMent = categoryOrderMent;
    this.orderPopupLayout = orderPopupLayout;
    this.orderPopupDesc = orderPopupDesc;
    this.headerLearnlevel = headerLearnlevel;
    this.expandableListLearnlevel = expandableListLearnlevel;
    this.listLearnlevel = listLearnlevel;
    this.headerCategory = headerCategory;
    this.expandableListCategory = expandableListCategory;
    this.listCategory = listCategory;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind sees the layout's own root. When attachToParent is true, parent
    // must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one that returns null breaks out with id holding
    // that view's id; later views are not looked up. For example, if order_text is missing, the
    // three views before it are found, id is order_text, and the message names it.
    missingId: {
      id = R.id.bg_dialog_category;
      LinearLayout bgDialogCategory = ViewBindings.findChildViewById(rootView, id);
      if (bgDialogCategory == null) {
        break missingId;
      }
      id = R.id.order_btn;
      LinearLayout orderBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderBtn == null) {
        break missingId;
      }
      id = R.id.category_order_icon;
      ImageView categoryOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryOrderIcon == null) {
        break missingId;
      }
      id = R.id.order_text;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }
      id = R.id.category_order_ment;
      TextView categoryOrderMent = ViewBindings.findChildViewById(rootView, id);
      if (categoryOrderMent == null) {
        break missingId;
      }
      id = R.id.order_popup_layout;
      LinearLayout orderPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderPopupLayout == null) {
        break missingId;
      }
      id = R.id.order_popup_desc;
      TextView orderPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (orderPopupDesc == null) {
        break missingId;
      }
      // Fetched as a plain View because it is the root of an included layout and is wrapped by its
      // own binding next.
      id = R.id.header_learnlevel;
      View headerLearnlevel = ViewBindings.findChildViewById(rootView, id);
      if (headerLearnlevel == null) {
        break missingId;
      }
      // Wraps the found header view in its own binding before the next lookup.
      DialogCategoryHeaderLearnlevelBinding binding_headerLearnlevel = DialogCategoryHeaderLearnlevelBinding.bind(headerLearnlevel);
      id = R.id.expandable_list_learnlevel;
      // The lookup's type comes from the assignment, so a view of another class under this id
      // throws ClassCastException instead of reaching the missing-view error.
      ExpandableLayout expandableListLearnlevel = ViewBindings.findChildViewById(rootView, id);
      if (expandableListLearnlevel == null) {
        break missingId;
      }
      id = R.id.list_learnlevel;
      RecyclerView listLearnlevel = ViewBindings.findChildViewById(rootView, id);
      if (listLearnlevel == null) {
        break missingId;
      }
      id = R.id.header_category;
      // Same pattern as the learn-level header: found as a View, then wrapped.
      View headerCategory = ViewBindings.findChildViewById(rootView, id);
      if (headerCategory == null) {
        break missingId;
      }
      DialogCategoryHeaderCategoryBinding binding_headerCategory = DialogCategoryHeaderCategoryBinding.bind(headerCategory);
      id = R.id.expandable_list_category;
      ExpandableLayout expandableListCategory = ViewBindings.findChildViewById(rootView, id);
      if (expandableListCategory == null) {
        break missingId;
      }
      id = R.id.list_category;
      RecyclerView listCategory = ViewBindings.findChildViewById(rootView, id);
      if (listCategory == null) {
        break missingId;
      }
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }
      // Reached only when all fifteen lookups succeed; the root is cast to LinearLayout.
      return new DialogCategoryBinding((LinearLayout) rootView, bgDialogCategory, orderBtn, categoryOrderIcon, orderText, categoryOrderMent, orderPopupLayout, orderPopupDesc, binding_headerLearnlevel, expandableListLearnlevel, listLearnlevel, binding_headerCategory, expandableListCategory, listCategory, buttonCancel, buttonOk);
    }
    // Runs only after a break; the failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
