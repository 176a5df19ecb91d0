/*
 * Binds a banner layout with a title, a description, an allow button, a close image and two other
 * image views, using plain view binding with no data expressions. bind looks up six required
 * children in turn and throws, naming the first missing id, if any of them is absent. The inflate
 * methods inflate the layout and pass the result to bind.
 */
package lib.page.core.databinding;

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

import lib.page.core.R;

public final class LayoutRestrictBannerBinding implements ViewBinding {

    /**
     * Root of the layout, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnAllow;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageView imgLock;
    @NonNull
    public final ImageView imgSeq;
    @NonNull
    public final TextView textDesc;
    @NonNull
    public final TextView textTitle;

    /**
     * Private: instances come only from bind, after every view has been found.
     */
    private LayoutRestrictBannerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btnAllow,
            @NonNull ImageView btnClose,
            @NonNull ImageView imgLock,
            @NonNull ImageView imgSeq,
            @NonNull TextView textDesc,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnClose = btnClose;
        this.imgLock = imgLock;
        this.imgSeq = imgSeq;
        this.textDesc = textDesc;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRestrictBannerBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id;
        // Each lookup sets id before searching, so a break leaves id holding the view that was not
        // found.
        lookup: {
            id = R.id.btn_allow;
            // Searches the children of rootView for the id; null means the layout lacks that view.
            TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break lookup;
            }
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break lookup;
            }
            id = R.id.img_lock;
            ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
            if (imgLock == null) {
                break lookup;
            }
            id = R.id.img_seq;
            ImageView imgSeq = ViewBindings.findChildViewById(rootView, id);
            if (imgSeq == null) {
                break lookup;
            }
            id = R.id.text_desc;
            TextView textDesc = ViewBindings.findChildViewById(rootView, id);
            if (textDesc == null) {
                break lookup;
            }
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break lookup;
            }
            // Casts the root, so a layout whose root is not a ConstraintLayout fails here with
            // ClassCastException.
            return new LayoutRestrictBannerBinding((ConstraintLayout) rootView, btnAllow, btnClose, imgLock,
                    imgSeq, textDesc, textTitle);
        }
        // Reached only through a break; getResourceName turns the id into its full resource name
        // for the message.
        String missingName = rootView.getResources().getResourceName(id);
        // A missing view therefore fails at bind time rather than later, when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    public static LayoutRestrictBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params come from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRestrictBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from it without
        // attaching; the view is added below only when asked.
        final View view = inflater.inflate(R.layout.layout_restrict_banner, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        // Runs the same lookups, so inflating a layout that lacks any of the six ids throws.
        return bind(view);
    }
}
