/*
 * Holds a typed reference to each view with a required ID in the fragment_response_gpt layout, so
 * callers reach them as fields instead of looking them up by ID each time. There are two entry
 * points: inflate builds the tree from the layout, and bind wraps a tree that already exists. Both
 * end in bind, which finds every ID under the root in a fixed order and hands the results to the
 * private constructor. If any one view is absent, bind throws and returns no partly filled object.
 * Every field is final and set once, so a binding always matches the one tree it was built from.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import lib.wordbit.R;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot without
 * knowing this concrete class.
 */
public final class FragmentResponseGptBinding implements ViewBinding {
  /**
   * The top view of the tree, kept private and exposed only through getRoot; bind casts whatever
   * root it receives to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Declared as a TextView although the name suggests a button; it takes click listeners the same
   * way, since any View can have one set.
   */
  @NonNull
  public final TextView btnHistory;

  /**
   * Declared as a LinearLayout, so a click handler goes on the whole container, not on a child
   * view inside it.
   */
  @NonNull
  public final LinearLayout btnPrayCopy;

  @NonNull
  public final LinearLayout btnPrayDownload;

  @NonNull
  public final LinearLayout btnPrayShare;

  @NonNull
  public final ImageButton btnSentenceRefresh;

  @NonNull
  public final ImageButton btnUserOpinion;

  @NonNull
  public final ImageButton btnWordRefresh;

  /**
   * A ConstraintLayout container rather than a single widget; showing or hiding it affects
   * everything nested in it.
   */
  @NonNull
  public final ConstraintLayout bubbleTooltip;

  /**
   * The only EditText in the binding, so it is the only field here that accepts typed input from
   * the user.
   */
  @NonNull
  public final EditText editOpinion;

  @NonNull
  public final ConstraintLayout fieldBest;

  @NonNull
  public final ConstraintLayout fieldBtnLayout;

  @NonNull
  public final LinearLayout fieldContinue;

  @NonNull
  public final ConstraintLayout fieldEvaluate;

  @NonNull
  public final ConstraintLayout fieldEvalutateBtn;

  @NonNull
  public final LinearLayout fieldEvalutateDone;

  /**
   * Typed as a CardView; the spelling of the name follows the ID field_evalutate_opinon used in
   * bind, so a rename must change both together.
   */
  @NonNull
  public final CardView fieldEvalutateOpinon;

  @NonNull
  public final ConstraintLayout fieldExampleSentence;

  @NonNull
  public final ConstraintLayout fieldExampleWord;

  @NonNull
  public final ConstraintLayout fieldGood;

  @NonNull
  public final ConstraintLayout fieldReport;

  @NonNull
  public final ConstraintLayout fieldShareDownload;

  @NonNull
  public final ConstraintLayout fieldSoso;

  @NonNull
  public final ConstraintLayout fieldTop;

  /**
   * A ConstraintLayout Group is a helper, not a drawn widget; setting its visibility applies to
   * the views it references, which the layout defines.
   */
  @NonNull
  public final Group groupEnd;

  /**
   * Holds the view with ID imageView10; several fields keep such plain names, and they must match
   * the layout IDs exactly for bind to find them.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imgBest;

  @NonNull
  public final ImageView imgGood;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final ImageView imgSoso;

  /**
   * Typed only as View, so only the base View API is available through this field without a cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * A LottieAnimationView; its playback is driven through this reference by whatever code holds
   * the binding.
   */
  @NonNull
  public final LottieAnimationView lottieAnimal;

  @NonNull
  public final LottieAnimationView lottieBest;

  @NonNull
  public final LottieAnimationView lottieGood;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final LottieAnimationView lottieSoso;

  /**
   * Typed as RecyclerView, so callers can attach an adapter to it directly without a cast.
   */
  @NonNull
  public final RecyclerView recyclerExampleSentence;

  @NonNull
  public final RecyclerView recyclerExampleWord;

  /**
   * The ScrollView field; scrolling code works through this reference rather than finding the view
   * by ID again.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ImageView ttsIcon;

  @NonNull
  public final TextView txtBefore;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtEvaluate;

  @NonNull
  public final TextView txtExampleSentence;

  @NonNull
  public final TextView txtExampleWord;

  @NonNull
  public final TextView txtMain;

  @NonNull
  public final TextView txtMean;

  @NonNull
  public final TextView txtReport;

  @NonNull
  public final TextView txtSub;

  /**
   * Despite the txt prefix this is a LinearLayout, not a TextView, because bind looks up txt_top
   * as a LinearLayout.
   */
  @NonNull
  public final LinearLayout txtTop;

  /**
   * Private, so instances come only from bind, which resolves every view before this runs; the
   * parameter order must match the argument order in bind, because swapping two views of the same
   * type would still compile but wire the wrong views.
   */
  private FragmentResponseGptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageButton btnClose, @NonNull TextView btnHistory,
      @NonNull LinearLayout btnPrayCopy, @NonNull LinearLayout btnPrayDownload,
      @NonNull LinearLayout btnPrayShare, @NonNull ImageButton btnSentenceRefresh,
      @NonNull ImageButton btnUserOpinion, @NonNull ImageButton btnWordRefresh,
      @NonNull ConstraintLayout bubbleTooltip, @NonNull EditText editOpinion,
      @NonNull ConstraintLayout fieldBest, @NonNull ConstraintLayout fieldBtnLayout,
      @NonNull LinearLayout fieldContinue, @NonNull ConstraintLayout fieldEvaluate,
      @NonNull ConstraintLayout fieldEvalutateBtn, @NonNull LinearLayout fieldEvalutateDone,
      @NonNull CardView fieldEvalutateOpinon, @NonNull ConstraintLayout fieldExampleSentence,
      @NonNull ConstraintLayout fieldExampleWord, @NonNull ConstraintLayout fieldGood,
      @NonNull ConstraintLayout fieldReport, @NonNull ConstraintLayout fieldShareDownload,
      @NonNull ConstraintLayout fieldSoso, @NonNull ConstraintLayout fieldTop,
      @NonNull Group groupEnd, @NonNull ImageView imageView10, @NonNull ImageView imgBest,
      @NonNull ImageView imgGood, @NonNull ImageView imgReport, @NonNull ImageView imgSoso,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull LinearLayout linearLayout4, @NonNull LottieAnimationView lottieAnimal,
      @NonNull LottieAnimationView lottieBest, @NonNull LottieAnimationView lottieGood,
      @NonNull LottieAnimationView lottieLoading, @NonNull LottieAnimationView lottieSoso,
      @NonNull RecyclerView recyclerExampleSentence, @NonNull RecyclerView recyclerExampleWord,
      @NonNull ScrollView scroll, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull ImageView ttsIcon, @NonNull TextView txtBefore,
      @NonNull TextView txtContent, @NonNull TextView txtEvaluate,
      @NonNull TextView txtExampleSentence, @NonNull TextView txtExampleWord,
      @NonNull TextView txtMain, @NonNull TextView txtMean, @NonNull TextView txtReport,
      @NonNull TextView txtSub, @NonNull LinearLayout txtTop) {
    // Plain field copies with no checks; the non-null promise on each field rests on bind having
    // already rejected every missing view.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnHistory = btnHistory;
    this.btnPrayCopy = btnPrayCopy;
    this.btnPrayDownload = btnPrayDownload;
    this.btnPrayShare = btnPrayShare;
    this.btnSentenceRefresh = btnSentenceRefresh;
    this.btnUserOpinion = btnUserOpinion;
    this.btnWordRefresh = btnWordRefresh;
    this.bubbleTooltip = bubbleTooltip;
    this.editOpinion = editOpinion;
    this.fieldBest = fieldBest;
    this.fieldBtnLayout = fieldBtnLayout;
    this.fieldContinue = fieldContinue;
    this.fieldEvaluate = fieldEvaluate;
    this.fieldEvalutateBtn = fieldEvalutateBtn;
    this.fieldEvalutateDone = fieldEvalutateDone;
    this.fieldEvalutateOpinon = fieldEvalutateOpinon;
    this.fieldExampleSentence = fieldExampleSentence;
    this.fieldExampleWord = fieldExampleWord;
    this.fieldGood = fieldGood;
    this.fieldReport = fieldReport;
    this.fieldShareDownload = fieldShareDownload;
    this.fieldSoso = fieldSoso;
    this.fieldTop = fieldTop;
    this.groupEnd = groupEnd;
    this.imageView10 = imageView10;
    this.imgBest = imgBest;
    this.imgGood = imgGood;
    this.imgReport = imgReport;
    this.imgSoso = imgSoso;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.linearLayout4 = linearLayout4;
    this.lottieAnimal = lottieAnimal;
    this.lottieBest = lottieBest;
    this.lottieGood = lottieGood;
    this.lottieLoading = lottieLoading;
    this.lottieSoso = lottieSoso;
    this.recyclerExampleSentence = recyclerExampleSentence;
    this.recyclerExampleWord = recyclerExampleWord;
    this.scroll = scroll;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.ttsIcon = ttsIcon;
    this.txtBefore = txtBefore;
    this.txtContent = txtContent;
    this.txtEvaluate = txtEvaluate;
    this.txtExampleSentence = txtExampleSentence;
    this.txtExampleWord = txtExampleWord;
    this.txtMain = txtMain;
    this.txtMean = txtMean;
    this.txtReport = txtReport;
    this.txtSub = txtSub;
    this.txtTop = txtTop;
  }

  /**
   * Returns the same root object that bind received, never a copy or a new view, so adding it to a
   * hierarchy adds the bound tree itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; with a null parent, LayoutInflater does not create
   * layout params for the root, so the caller must supply them when it later adds the root to a
   * container.
   */
  @NonNull
  public static FragmentResponseGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be given only to resolve the root's layout params; the view is attached to it
   * only when attachToParent is true.
   */
  @NonNull
  public static FragmentResponseGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that it returns the inflated root itself rather than
    // the parent; with true, LayoutInflater would return the parent, and bind would then search
    // the wrong tree.
    View root = inflater.inflate(R.layout.fragment_response_gpt, parent, false);
    // Attaching is done here instead, after inflation; a caller passing true must also pass a
    // non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required view is missing the exception is
    // thrown while the inflated tree is already a child of parent.
    return bind(root);
  }

  /**
   * Wraps an already inflated tree, and is also the shared last step of both inflate methods;
   * rootView must be the layout's root and must be a ConstraintLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static FragmentResponseGptBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up at that moment; after a failed lookup it still
    // holds the missing ID, which the code below the block reads to build the error message.
    int id;
    // Labeled block used as a single exit for failure: each break skips straight past the return,
    // so the code after the block runs only when some lookup came back null.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so the message names only the
      // earliest absent view; if both btn_back and txt_top were missing, it would report btn_back.
      id = R.id.btn_back;
      // findChildViewById searches the descendants of rootView and returns null when the ID is not
      // found; the assignment to ImageView is a checked cast, so a view of another type under this
      // ID throws ClassCastException here instead of returning null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_history;
      TextView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_pray_copy;
      LinearLayout btnPrayCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrayCopy == null) {
        break missingId;
      }

      id = R.id.btn_pray_download;
      LinearLayout btnPrayDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnPrayDownload == null) {
        break missingId;
      }

      id = R.id.btn_pray_share;
      LinearLayout btnPrayShare = ViewBindings.findChildViewById(rootView, id);
      if (btnPrayShare == null) {
        break missingId;
      }

      id = R.id.btn_sentence_refresh;
      ImageButton btnSentenceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnSentenceRefresh == null) {
        break missingId;
      }

      id = R.id.btn_user_opinion;
      ImageButton btnUserOpinion = ViewBindings.findChildViewById(rootView, id);
      if (btnUserOpinion == null) {
        break missingId;
      }

      id = R.id.btn_word_refresh;
      ImageButton btnWordRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnWordRefresh == null) {
        break missingId;
      }

      // Container views such as this ConstraintLayout are looked up by ID just like plain widgets;
      // their children can still be reached through them or through their own fields.
      id = R.id.bubble_tooltip;
      ConstraintLayout bubbleTooltip = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTooltip == null) {
        break missingId;
      }

      id = R.id.edit_opinion;
      EditText editOpinion = ViewBindings.findChildViewById(rootView, id);
      if (editOpinion == null) {
        break missingId;
      }

      id = R.id.field_best;
      ConstraintLayout fieldBest = ViewBindings.findChildViewById(rootView, id);
      if (fieldBest == null) {
        break missingId;
      }

      id = R.id.field_btn_layout;
      ConstraintLayout fieldBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldBtnLayout == null) {
        break missingId;
      }

      id = R.id.field_continue;
      LinearLayout fieldContinue = ViewBindings.findChildViewById(rootView, id);
      if (fieldContinue == null) {
        break missingId;
      }

      id = R.id.field_evaluate;
      ConstraintLayout fieldEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (fieldEvaluate == null) {
        break missingId;
      }

      id = R.id.field_evalutate_btn;
      ConstraintLayout fieldEvalutateBtn = ViewBindings.findChildViewById(rootView, id);
      if (fieldEvalutateBtn == null) {
        break missingId;
      }

      id = R.id.field_evalutate_done;
      LinearLayout fieldEvalutateDone = ViewBindings.findChildViewById(rootView, id);
      if (fieldEvalutateDone == null) {
        break missingId;
      }

      id = R.id.field_evalutate_opinon;
      CardView fieldEvalutateOpinon = ViewBindings.findChildViewById(rootView, id);
      if (fieldEvalutateOpinon == null) {
        break missingId;
      }

      id = R.id.field_example_sentence;
      ConstraintLayout fieldExampleSentence = ViewBindings.findChildViewById(rootView, id);
      if (fieldExampleSentence == null) {
        break missingId;
      }

      id = R.id.field_example_word;
      ConstraintLayout fieldExampleWord = ViewBindings.findChildViewById(rootView, id);
      if (fieldExampleWord == null) {
        break missingId;
      }

      id = R.id.field_good;
      ConstraintLayout fieldGood = ViewBindings.findChildViewById(rootView, id);
      if (fieldGood == null) {
        break missingId;
      }

      id = R.id.field_report;
      ConstraintLayout fieldReport = ViewBindings.findChildViewById(rootView, id);
      if (fieldReport == null) {
        break missingId;
      }

      id = R.id.field_share_download;
      ConstraintLayout fieldShareDownload = ViewBindings.findChildViewById(rootView, id);
      if (fieldShareDownload == null) {
        break missingId;
      }

      id = R.id.field_soso;
      ConstraintLayout fieldSoso = ViewBindings.findChildViewById(rootView, id);
      if (fieldSoso == null) {
        break missingId;
      }

      id = R.id.field_top;
      ConstraintLayout fieldTop = ViewBindings.findChildViewById(rootView, id);
      if (fieldTop == null) {
        break missingId;
      }

      // Group helpers carry IDs in the layout too, so the same lookup finds them and a missing
      // Group fails bind just as a missing widget does.
      id = R.id.group_end;
      Group groupEnd = ViewBindings.findChildViewById(rootView, id);
      if (groupEnd == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.img_best;
      ImageView imgBest = ViewBindings.findChildViewById(rootView, id);
      if (imgBest == null) {
        break missingId;
      }

      id = R.id.img_good;
      ImageView imgGood = ViewBindings.findChildViewById(rootView, id);
      if (imgGood == null) {
        break missingId;
      }

      id = R.id.img_report;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.img_soso;
      ImageView imgSoso = ViewBindings.findChildViewById(rootView, id);
      if (imgSoso == null) {
        break missingId;
      }

      // The three line views are requested as plain View, so any widget type under these IDs
      // passes the cast.
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.lottie_animal;
      LottieAnimationView lottieAnimal = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimal == null) {
        break missingId;
      }

      id = R.id.lottie_best;
      LottieAnimationView lottieBest = ViewBindings.findChildViewById(rootView, id);
      if (lottieBest == null) {
        break missingId;
      }

      id = R.id.lottie_good;
      LottieAnimationView lottieGood = ViewBindings.findChildViewById(rootView, id);
      if (lottieGood == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.lottie_soso;
      LottieAnimationView lottieSoso = ViewBindings.findChildViewById(rootView, id);
      if (lottieSoso == null) {
        break missingId;
      }

      // Both lists must exist in the layout; neither is optional, so a layout variant without them
      // cannot be bound by this class.
      id = R.id.recycler_example_sentence;
      RecyclerView recyclerExampleSentence = ViewBindings.findChildViewById(rootView, id);
      if (recyclerExampleSentence == null) {
        break missingId;
      }

      id = R.id.recycler_example_word;
      RecyclerView recyclerExampleWord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerExampleWord == null) {
        break missingId;
      }

      // The ScrollView is found by searching from rootView like every other view, so it may sit at
      // any depth in the tree.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tts_icon;
      ImageView ttsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ttsIcon == null) {
        break missingId;
      }

      id = R.id.txt_before;
      TextView txtBefore = ViewBindings.findChildViewById(rootView, id);
      if (txtBefore == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_evaluate;
      TextView txtEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (txtEvaluate == null) {
        break missingId;
      }

      id = R.id.txt_example_sentence;
      TextView txtExampleSentence = ViewBindings.findChildViewById(rootView, id);
      if (txtExampleSentence == null) {
        break missingId;
      }

      id = R.id.txt_example_word;
      TextView txtExampleWord = ViewBindings.findChildViewById(rootView, id);
      if (txtExampleWord == null) {
        break missingId;
      }

      id = R.id.txt_main;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      id = R.id.txt_mean;
      TextView txtMean = ViewBindings.findChildViewById(rootView, id);
      if (txtMean == null) {
        break missingId;
      }

      id = R.id.txt_report;
      TextView txtReport = ViewBindings.findChildViewById(rootView, id);
      if (txtReport == null) {
        break missingId;
      }

      id = R.id.txt_sub;
      TextView txtSub = ViewBindings.findChildViewById(rootView, id);
      if (txtSub == null) {
        break missingId;
      }

      // The last required view; getting past this check means every field passed to the
      // constructor below is non-null.
      id = R.id.txt_top;
      LinearLayout txtTop = ViewBindings.findChildViewById(rootView, id);
      if (txtTop == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every lookup has succeeded, so a root that
      // is not a ConstraintLayout throws ClassCastException rather than the missing-ID error; the
      // arguments follow the constructor's parameter order one for one.
      return new FragmentResponseGptBinding((ConstraintLayout) rootView, btnBack, btnClose,
          btnHistory, btnPrayCopy, btnPrayDownload, btnPrayShare, btnSentenceRefresh, btnUserOpinion,
          btnWordRefresh, bubbleTooltip, editOpinion, fieldBest, fieldBtnLayout, fieldContinue,
          fieldEvaluate, fieldEvalutateBtn, fieldEvalutateDone, fieldEvalutateOpinon,
          fieldExampleSentence, fieldExampleWord, fieldGood, fieldReport, fieldShareDownload,
          fieldSoso, fieldTop, groupEnd, imageView10, imgBest, imgGood, imgReport, imgSoso, line2,
          line3, line4, linearLayout4, lottieAnimal, lottieBest, lottieGood, lottieLoading,
          lottieSoso, recyclerExampleSentence, recyclerExampleWord, scroll, textView7, textView8,
          textView9, ttsIcon, txtBefore, txtContent, txtEvaluate, txtExampleSentence,
          txtExampleWord, txtMain, txtMean, txtReport, txtSub, txtTop);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name in package:type/entry form, so the message names the missing view rather than showing a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message ends with the resource name; for a missing
    // first view the entry part reads id/btn_back, matching the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
