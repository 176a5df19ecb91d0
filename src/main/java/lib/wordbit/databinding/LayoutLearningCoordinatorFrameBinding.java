/*
 * Connects the views of the layout_learning_coordinator_frame layout to typed fields, so callers
 * can reach them without looking up IDs themselves. inflate builds the view tree and passes its
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up each
 * required ID in a fixed order and wraps three of the found views in their own binding classes.
 * Only after every lookup succeeds does it call the private constructor, so an instance exists
 * only when every view was found. The first ID that is not found ends bind with a
 * NullPointerException naming that resource.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import lib.wordbit.R;

/** View binding of layout/layout_learning_coordinator_frame.xml. */
public final class LayoutLearningCoordinatorFrameBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts it to
   * ConstraintLayout only after all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a raw view: bind passes the view found at layout_content to
   * LayoutLearningContentBinding.bind, so that sub-view's children are reached through this field.
   */
  @NonNull
  public final LayoutLearningContentBinding layoutContent;

  @NonNull
  public final LayoutLearnlevelButtonsBinding fieldLearnlevelButtons;

  @NonNull
  public final LayoutCoverBinding layoutCover;

  /**
   * Like the remaining view fields, this holds the view found under rootView for the matching ID.
   * It cannot be null, because the constructor is reached only after every lookup has returned a
   * view.
   */
  @NonNull
  public final ConstraintLayout fieldFabMother;

  @NonNull
  public final ImageView btnFabMother;

  @NonNull
  public final ConstraintLayout fieldMylist;

  @NonNull
  public final ImageView imgMylist;

  @NonNull
  public final TextView btnMylistAdd;

  @NonNull
  public final ConstraintLayout fieldWish;

  @NonNull
  public final ImageView imgWish;

  @NonNull
  public final TextView btnWishAdd;

  @NonNull
  public final ConstraintLayout fieldTodo;

  @NonNull
  public final ImageView imgTodo;

  @NonNull
  public final TextView btnTodoAdd;

  @NonNull
  public final ConstraintLayout fieldNote;

  @NonNull
  public final ImageView imgNote;

  @NonNull
  public final TextView btnNoteAdd;

  @NonNull
  public final ConstraintLayout fieldWeather;

  /**
   * Private, so instances come only from bind. It stores its arguments without checks and relies
   * on bind having found each one.
   */
  private LayoutLearningCoordinatorFrameBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutLearningContentBinding layoutContent, @NonNull LayoutLearnlevelButtonsBinding fieldLearnlevelButtons, @NonNull LayoutCoverBinding layoutCover, @NonNull ConstraintLayout fieldFabMother, @NonNull ImageView btnFabMother, @NonNull ConstraintLayout fieldMylist, @NonNull ImageView imgMylist, @NonNull TextView btnMylistAdd, @NonNull ConstraintLayout fieldWish, @NonNull ImageView imgWish, @NonNull TextView btnWishAdd, @NonNull ConstraintLayout fieldTodo, @NonNull ImageView imgTodo, @NonNull TextView btnTodoAdd, @NonNull ConstraintLayout fieldNote, @NonNull ImageView imgNote, @NonNull TextView btnNoteAdd, @NonNull ConstraintLayout fieldWeather) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.fieldLearnlevelButtons = fieldLearnlevelButtons;
    this.layoutCover = layoutCover;
    this.fieldFabMother = fieldFabMother;
    this.btnFabMother = btnFabMother;
    this.fieldMylist = fieldMylist;
    this.imgMylist = imgMylist;
    this.btnMylistAdd = btnMylistAdd;
    this.fieldWish = fieldWish;
    this.imgWish = imgWish;
    this.btnWishAdd = btnWishAdd;
    this.fieldTodo = fieldTodo;
    this.imgTodo = imgTodo;
    this.btnTodoAdd = btnTodoAdd;
    this.fieldNote = fieldNote;
    this.imgNote = imgNote;
    this.btnNoteAdd = btnNoteAdd;
    this.fieldWeather = fieldWeather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root stored at construction on every call; the binding adds no view of its
    // own.
    return rootView;
  }

  @NonNull
  public static LayoutLearningCoordinatorFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no container to derive the root's
    // layout parameters from. The caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningCoordinatorFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the inflater returns the layout's
    // own root, which bind needs, rather than the parent. A non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_learning_coordinator_frame, parent, false);
    if (attachToParent) {
      // parent must be non-null here. If attachToParent is true and parent is null, this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningCoordinatorFrameBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the error path below. id is assigned before
    // every lookup, so after a break it still names the view that was missing.
    missingId: {
      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found. Whatever
      // LayoutLearningContentBinding.bind does with its subtree therefore happens before the later
      // IDs here are checked.
      LayoutLearningContentBinding binding_layoutContent = LayoutLearningContentBinding.bind(layoutContent);
      id = R.id.field_learnlevel_buttons;
      View fieldLearnlevelButtons = ViewBindings.findChildViewById(rootView, id);
      if (fieldLearnlevelButtons == null) {
        break missingId;
      }
      LayoutLearnlevelButtonsBinding binding_fieldLearnlevelButtons = LayoutLearnlevelButtonsBinding.bind(fieldLearnlevelButtons);
      id = R.id.layout_cover;
      View layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }
      LayoutCoverBinding binding_layoutCover = LayoutCoverBinding.bind(layoutCover);
      id = R.id.field_fab_mother;
      // findChildViewById returns a generic type. A view that has this ID but is not a
      // ConstraintLayout fails with a ClassCastException at this assignment instead of reaching
      // the null check.
      ConstraintLayout fieldFabMother = ViewBindings.findChildViewById(rootView, id);
      if (fieldFabMother == null) {
        break missingId;
      }
      id = R.id.btn_fab_mother;
      ImageView btnFabMother = ViewBindings.findChildViewById(rootView, id);
      if (btnFabMother == null) {
        break missingId;
      }
      id = R.id.field_mylist;
      ConstraintLayout fieldMylist = ViewBindings.findChildViewById(rootView, id);
      if (fieldMylist == null) {
        break missingId;
      }
      id = R.id.img_mylist;
      ImageView imgMylist = ViewBindings.findChildViewById(rootView, id);
      if (imgMylist == null) {
        break missingId;
      }
      id = R.id.btn_mylist_add;
      TextView btnMylistAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnMylistAdd == null) {
        break missingId;
      }
      id = R.id.field_wish;
      ConstraintLayout fieldWish = ViewBindings.findChildViewById(rootView, id);
      if (fieldWish == null) {
        break missingId;
      }
      id = R.id.img_wish;
      ImageView imgWish = ViewBindings.findChildViewById(rootView, id);
      if (imgWish == null) {
        break missingId;
      }
      id = R.id.btn_wish_add;
      TextView btnWishAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnWishAdd == null) {
        break missingId;
      }
      id = R.id.field_todo;
      ConstraintLayout fieldTodo = ViewBindings.findChildViewById(rootView, id);
      if (fieldTodo == null) {
        break missingId;
      }
      id = R.id.img_todo;
      ImageView imgTodo = ViewBindings.findChildViewById(rootView, id);
      if (imgTodo == null) {
        break missingId;
      }
      id = R.id.btn_todo_add;
      TextView btnTodoAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnTodoAdd == null) {
        break missingId;
      }
      id = R.id.field_note;
      ConstraintLayout fieldNote = ViewBindings.findChildViewById(rootView, id);
      if (fieldNote == null) {
        break missingId;
      }
      id = R.id.img_note;
      ImageView imgNote = ViewBindings.findChildViewById(rootView, id);
      if (imgNote == null) {
        break missingId;
      }
      id = R.id.btn_note_add;
      TextView btnNoteAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnNoteAdd == null) {
        break missingId;
      }
      id = R.id.field_weather;
      ConstraintLayout fieldWeather = ViewBindings.findChildViewById(rootView, id);
      if (fieldWeather == null) {
        break missingId;
      }
      // The arguments are positional and several share a type (ConstraintLayout, ImageView,
      // TextView), so swapping two of them still compiles but binds fields to the wrong views. The
      // cast requires the layout's root to be a ConstraintLayout.
      return new LayoutLearningCoordinatorFrameBinding((ConstraintLayout) rootView, binding_layoutContent, binding_fieldLearnlevelButtons, binding_layoutCover, fieldFabMother, btnFabMother, fieldMylist, imgMylist, btnMylistAdd, fieldWish, imgWish, btnWishAdd, fieldTodo, imgTodo, btnTodoAdd, fieldNote, imgNote, btnNoteAdd, fieldWeather);
    }
    // Reached only through a break. getResourceName turns the last assigned id into its name; for
    // example, a missing btn_todo_add gives a message ending in id/btn_todo_add. Only the first
    // missing ID in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
