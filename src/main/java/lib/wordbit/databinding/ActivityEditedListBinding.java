/*
 * Gives typed access to the views of the activity_edited_list layout, with no data binding
 * variables. inflate inflates the layout and hands the root to bind. bind looks up each required
 * child by id in a fixed order, wraps the two included layouts in their own bindings, and builds
 * the object only when every lookup succeeds. The first missing id aborts the lookup and is
 * reported by resource name in a NullPointerException, so a layout edit that drops or renames one
 * of these ids fails here rather than at later use. The root view must be a ConstraintLayout, or
 * the final cast throws.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.wordbit.R;

/**
 * View binding for activity_edited_list: an edited list (favourites, wrong answers, a learn level): a header, the list with its edit buttons, and the banner.
 */
public final class ActivityEditedListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * This is the binding of the included banner layout, not a plain view, so the banner's own views
   * are reached through it.
   */
  @NonNull
  public final ContainerBannerBinding adLayout;

  @NonNull
  public final android.view.View bgEditedContentList;

  @NonNull
  public final android.widget.Button buttonCancel;

  @NonNull
  public final android.widget.Button buttonDeleteAll;

  @NonNull
  public final android.widget.Button buttonEdit;

  @NonNull
  public final android.widget.Button buttonOk;

  @NonNull
  public final android.widget.FrameLayout fieldContent;

  @NonNull
  public final android.widget.LinearLayout header;

  @NonNull
  public final android.widget.ImageView iconHeader;

  /**
   * This is the binding of the included no-item layout, built by LayoutEditedNoItemBinding.bind
   * from the child found under item_no_item.
   */
  @NonNull
  public final LayoutEditedNoItemBinding itemNoItem;

  @NonNull
  public final android.widget.LinearLayout layoutButtons;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listContent;

  @NonNull
  public final android.widget.TextView titleHeader;

  private ActivityEditedListBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull ContainerBannerBinding adLayout, @NonNull android.view.View bgEditedContentList, @NonNull android.widget.Button buttonCancel, @NonNull android.widget.Button buttonDeleteAll, @NonNull android.widget.Button buttonEdit, @NonNull android.widget.Button buttonOk, @NonNull android.widget.FrameLayout fieldContent, @NonNull android.widget.LinearLayout header, @NonNull android.widget.ImageView iconHeader, @NonNull LayoutEditedNoItemBinding itemNoItem, @NonNull android.widget.LinearLayout layoutButtons, @NonNull androidx.recyclerview.widget.RecyclerView listContent, @NonNull android.widget.TextView titleHeader) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bgEditedContentList = bgEditedContentList;
    this.buttonCancel = buttonCancel;
    this.buttonDeleteAll = buttonDeleteAll;
    this.buttonEdit = buttonEdit;
    this.buttonOk = buttonOk;
    this.fieldContent = fieldContent;
    this.header = header;
    this.iconHeader = iconHeader;
    this.itemNoItem = itemNoItem;
    this.layoutButtons = layoutButtons;
    this.listContent = listContent;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout parameters and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root itself
    // rather than the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_edited_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditedListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after any break the failing id is known
    // below.
    int id;
    // Each lookup breaks out of this labeled block on its first null and skips the constructor
    // call. For example, if button_ok is absent, id stays R.id.button_ok and the lookups after it
    // never run.
    missingId: {
      id = R.id.ad_layout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so a failure inside
      // ContainerBannerBinding.bind surfaces before the later ids are checked.
      ContainerBannerBinding binding_adLayout = ContainerBannerBinding.bind(adLayout);

      id = R.id.bg_edited_content_list;
      android.view.View bgEditedContentList = ViewBindings.findChildViewById(rootView, id);
      if (bgEditedContentList == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      android.widget.Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_delete_all;
      android.widget.Button buttonDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAll == null) {
        break missingId;
      }

      id = R.id.button_edit;
      android.widget.Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_ok;
      android.widget.Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.field_content;
      android.widget.FrameLayout fieldContent = ViewBindings.findChildViewById(rootView, id);
      if (fieldContent == null) {
        break missingId;
      }

      id = R.id.header;
      android.widget.LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_header;
      android.widget.ImageView iconHeader = ViewBindings.findChildViewById(rootView, id);
      if (iconHeader == null) {
        break missingId;
      }

      id = R.id.item_no_item;
      View itemNoItem = ViewBindings.findChildViewById(rootView, id);
      if (itemNoItem == null) {
        break missingId;
      }
      LayoutEditedNoItemBinding binding_itemNoItem = LayoutEditedNoItemBinding.bind(itemNoItem);

      id = R.id.layout_buttons;
      android.widget.LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.list_content;
      androidx.recyclerview.widget.RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.title_header;
      android.widget.TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      return new ActivityEditedListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, binding_adLayout, bgEditedContentList, buttonCancel, buttonDeleteAll, buttonEdit, buttonOk, fieldContent, header, iconHeader, binding_itemNoItem, layoutButtons, listContent, titleHeader);
    }
    // Reached only after a break. getResourceName turns the failing id into its package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
