/*
 * Binding for the dialog_request_modal_overlay layout, holding its eight views as final fields so
 * callers use them without lookups. A bind overload wraps a view that was already inflated, and an
 * inflate overload builds the hierarchy from the layout. Each short overload passes
 * DataBindingUtil's default component to the deprecated overload that takes a component, and that
 * overload casts the base-class result to this type. The constructor only stores the views it is
 * given, and DialogRequestModalOverlayBindingImpl locates them and passes them in.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;
import lib.wordbit.games.SolidButton;

public abstract class DialogRequestModalOverlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView imgWow;

    @NonNull
    public final SolidButton ok;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final TextView textGuideExtra;

    @NonNull
    public final TextView textHint;

    @NonNull
    public final AppCompatTextView textTitle;

    /**
     * The superclass gets the component, the root and the count of observed fields.
     * DialogRequestModalOverlayBindingImpl passes 0 for that count, so nothing in this layout is
     * observed.
     */
    public DialogRequestModalOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnClose, CardView card, ImageView imgWow, SolidButton ok, TextView textDescription,
            TextView textGuideExtra, TextView textHint, AppCompatTextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.card = card;
        this.imgWow = imgWow;
        this.ok = ok;
        this.textDescription = textDescription;
        this.textGuideExtra = textGuideExtra;
        this.textHint = textHint;
        this.textTitle = textTitle;
    }

    public static DialogRequestModalOverlayBinding bind(@NonNull View view) {
        // This overload is for an existing view: bind does not inflate, so view must already be
        // the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRequestModalOverlayBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        // The cast assumes the base bind returns a binding of this class for
        // R.layout.dialog_request_modal_overlay.
        return (DialogRequestModalOverlayBinding)bind(component, view, R.layout.dialog_request_modal_overlay);
    }

    @NonNull
    public static DialogRequestModalOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRequestModalOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root. If root is null, no
        // parent layout params are applied to the root element.
        return (DialogRequestModalOverlayBinding)inflateInternal(inflater, R.layout.dialog_request_modal_overlay, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRequestModalOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRequestModalOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // This inflates with no parent and without attaching. The caller must add getRoot() to a
        // hierarchy itself, for example as a dialog's content view.
        return (DialogRequestModalOverlayBinding)inflateInternal(inflater, R.layout.dialog_request_modal_overlay, null, false, component);
    }
}
