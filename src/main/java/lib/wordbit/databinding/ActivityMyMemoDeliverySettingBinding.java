/*
 * Gives the memo delivery settings screen typed access to 25 child views and its LinearLayout
 * root. inflate builds the tree from activity_my_memo_delivery_setting and passes it to bind. bind
 * looks up every required id in a fixed order and either builds the binding or throws. Every field
 * is final and set once in the private constructor.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the children of activity_my_memo_delivery_setting.
 */
public final class ActivityMyMemoDeliverySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of any other
   * type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first of five count TextViews, one field per id from one to five. bind throws unless all
   * five ids are found.
   */
  @NonNull
  public final TextView btnCountFive;

  @NonNull
  public final TextView btnCountFour;

  @NonNull
  public final TextView btnCountOne;

  @NonNull
  public final TextView btnCountThree;

  @NonNull
  public final TextView btnCountTwo;

  @NonNull
  public final LinearLayout btnMyNote;

  @NonNull
  public final LinearLayout btnMySubject;

  @NonNull
  public final LinearLayout btnMyTodo;

  @NonNull
  public final LinearLayout btnMyWish;

  @NonNull
  public final Button buttonClose;

  /**
   * The four checkMy boxes are separate from checkboxBubble and checkboxLoading. Each is looked up
   * by its own id.
   */
  @NonNull
  public final CheckBox checkMyNote;

  @NonNull
  public final CheckBox checkMySubject;

  @NonNull
  public final CheckBox checkMyTodo;

  @NonNull
  public final CheckBox checkMyWish;

  @NonNull
  public final CheckBox checkboxBubble;

  @NonNull
  public final CheckBox checkboxLoading;

  @NonNull
  public final LinearLayout fieldMyNote;

  @NonNull
  public final LinearLayout fieldMySubject;

  @NonNull
  public final LinearLayout fieldMyTodo;

  @NonNull
  public final LinearLayout fieldMyWish;

  @NonNull
  public final LinearLayout layoutSettingTitle;

  /**
   * The four time TextViews are the last lookups in bind, so one of them missing is reported only
   * after every earlier id was found.
   */
  @NonNull
  public final TextView textMyNoteTime;

  @NonNull
  public final TextView textMySubjectTime;

  @NonNull
  public final TextView textMyTodoTime;

  @NonNull
  public final TextView textMyWishTime;

  /**
   * Called only from bind after every lookup succeeded, so each argument is non-null, as the
   * annotations state.
   */
  private ActivityMyMemoDeliverySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCountFive, @NonNull TextView btnCountFour, @NonNull TextView btnCountOne, @NonNull TextView btnCountThree, @NonNull TextView btnCountTwo, @NonNull LinearLayout btnMyNote, @NonNull LinearLayout btnMySubject, @NonNull LinearLayout btnMyTodo, @NonNull LinearLayout btnMyWish, @NonNull Button buttonClose, @NonNull CheckBox checkMyNote, @NonNull CheckBox checkMySubject, @NonNull CheckBox checkMyTodo, @NonNull CheckBox checkMyWish, @NonNull CheckBox checkboxBubble, @NonNull CheckBox checkboxLoading, @NonNull LinearLayout fieldMyNote, @NonNull LinearLayout fieldMySubject, @NonNull LinearLayout fieldMyTodo, @NonNull LinearLayout fieldMyWish, @NonNull LinearLayout layoutSettingTitle, @NonNull TextView textMyNoteTime, @NonNull TextView textMySubjectTime, @NonNull TextView textMyTodoTime, @NonNull TextView textMyWishTime) {
    this.rootView = rootView;
    this.btnCountFive = btnCountFive;
    this.btnCountFour = btnCountFour;
    this.btnCountOne = btnCountOne;
    this.btnCountThree = btnCountThree;
    this.btnCountTwo = btnCountTwo;
    this.btnMyNote = btnMyNote;
    this.btnMySubject = btnMySubject;
    this.btnMyTodo = btnMyTodo;
    this.btnMyWish = btnMyWish;
    this.buttonClose = buttonClose;
    this.checkMyNote = checkMyNote;
    this.checkMySubject = checkMySubject;
    this.checkMyTodo = checkMyTodo;
    this.checkMyWish = checkMyWish;
    this.checkboxBubble = checkboxBubble;
    this.checkboxLoading = checkboxLoading;
    this.fieldMyNote = fieldMyNote;
    this.fieldMySubject = fieldMySubject;
    this.fieldMyTodo = fieldMyTodo;
    this.fieldMyWish = fieldMyWish;
    this.layoutSettingTitle = layoutSettingTitle;
    this.textMyNoteTime = textMyNoteTime;
    this.textMySubjectTime = textMySubjectTime;
    this.textMyTodoTime = textMyTodoTime;
    this.textMyWishTime = textMyWishTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMemoDeliverySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMemoDeliverySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because inflating with attach true
    // would return the parent instead of the layout's root. The parent is still passed so the root
    // receives layout params that fit it.
    View root = inflater.inflate(R.layout.activity_my_memo_delivery_setting, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMemoDeliverySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so it still holds the id that failed after a break.
    int id;
    // Each failed lookup breaks out of this block to the throw below. Only the path where every
    // view is found reaches the return.
    missingId: {
      // Lookups run in this order and the first one missing decides the error. For example, if
      // btn_count_five exists and btn_count_four does not, id ends as btn_count_four and the
      // message names that id.
      id = R.id.btn_count_five;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id.
      TextView btnCountFive = ViewBindings.findChildViewById(rootView, id);
      if (btnCountFive == null) {
        break missingId;
      }

      id = R.id.btn_count_four;
      TextView btnCountFour = ViewBindings.findChildViewById(rootView, id);
      if (btnCountFour == null) {
        break missingId;
      }

      id = R.id.btn_count_one;
      TextView btnCountOne = ViewBindings.findChildViewById(rootView, id);
      if (btnCountOne == null) {
        break missingId;
      }

      id = R.id.btn_count_three;
      TextView btnCountThree = ViewBindings.findChildViewById(rootView, id);
      if (btnCountThree == null) {
        break missingId;
      }

      id = R.id.btn_count_two;
      TextView btnCountTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnCountTwo == null) {
        break missingId;
      }

      id = R.id.btn_my_note;
      LinearLayout btnMyNote = ViewBindings.findChildViewById(rootView, id);
      if (btnMyNote == null) {
        break missingId;
      }

      id = R.id.btn_my_subject;
      LinearLayout btnMySubject = ViewBindings.findChildViewById(rootView, id);
      if (btnMySubject == null) {
        break missingId;
      }

      id = R.id.btn_my_todo;
      LinearLayout btnMyTodo = ViewBindings.findChildViewById(rootView, id);
      if (btnMyTodo == null) {
        break missingId;
      }

      id = R.id.btn_my_wish;
      LinearLayout btnMyWish = ViewBindings.findChildViewById(rootView, id);
      if (btnMyWish == null) {
        break missingId;
      }

      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.check_my_note;
      CheckBox checkMyNote = ViewBindings.findChildViewById(rootView, id);
      if (checkMyNote == null) {
        break missingId;
      }

      id = R.id.check_my_subject;
      CheckBox checkMySubject = ViewBindings.findChildViewById(rootView, id);
      if (checkMySubject == null) {
        break missingId;
      }

      id = R.id.check_my_todo;
      CheckBox checkMyTodo = ViewBindings.findChildViewById(rootView, id);
      if (checkMyTodo == null) {
        break missingId;
      }

      id = R.id.check_my_wish;
      CheckBox checkMyWish = ViewBindings.findChildViewById(rootView, id);
      if (checkMyWish == null) {
        break missingId;
      }

      id = R.id.checkbox_bubble;
      CheckBox checkboxBubble = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBubble == null) {
        break missingId;
      }

      id = R.id.checkbox_loading;
      CheckBox checkboxLoading = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLoading == null) {
        break missingId;
      }

      id = R.id.field_my_note;
      LinearLayout fieldMyNote = ViewBindings.findChildViewById(rootView, id);
      if (fieldMyNote == null) {
        break missingId;
      }

      id = R.id.field_my_subject;
      LinearLayout fieldMySubject = ViewBindings.findChildViewById(rootView, id);
      if (fieldMySubject == null) {
        break missingId;
      }

      id = R.id.field_my_todo;
      LinearLayout fieldMyTodo = ViewBindings.findChildViewById(rootView, id);
      if (fieldMyTodo == null) {
        break missingId;
      }

      id = R.id.field_my_wish;
      LinearLayout fieldMyWish = ViewBindings.findChildViewById(rootView, id);
      if (fieldMyWish == null) {
        break missingId;
      }

      id = R.id.layout_setting_title;
      LinearLayout layoutSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingTitle == null) {
        break missingId;
      }

      id = R.id.text_my_note_time;
      TextView textMyNoteTime = ViewBindings.findChildViewById(rootView, id);
      if (textMyNoteTime == null) {
        break missingId;
      }

      id = R.id.text_my_subject_time;
      TextView textMySubjectTime = ViewBindings.findChildViewById(rootView, id);
      if (textMySubjectTime == null) {
        break missingId;
      }

      id = R.id.text_my_todo_time;
      TextView textMyTodoTime = ViewBindings.findChildViewById(rootView, id);
      if (textMyTodoTime == null) {
        break missingId;
      }

      id = R.id.text_my_wish_time;
      TextView textMyWishTime = ViewBindings.findChildViewById(rootView, id);
      if (textMyWishTime == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The root cast is the one step here that can
      // still fail.
      return new ActivityMyMemoDeliverySettingBinding((LinearLayout) rootView, btnCountFive, btnCountFour, btnCountOne, btnCountThree, btnCountTwo, btnMyNote, btnMySubject, btnMyTodo, btnMyWish, buttonClose, checkMyNote, checkMySubject, checkMyTodo, checkMyWish, checkboxBubble, checkboxLoading, fieldMyNote, fieldMySubject, fieldMyTodo, fieldMyWish, layoutSettingTitle, textMyNoteTime, textMySubjectTime, textMyTodoTime, textMyWishTime);
    }
    // Turns the numeric id into its resource name, in the form package:type/entry, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
