/*
 * Binds a NewSlideDownView root to its two text views, its button and its close button, checking
 * that each exists before the binding is created. Lookups run in a fixed order, and the first
 * absent child stops construction with an exception naming it.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import ru.welnonix.feature.base.NewSlideDownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonsDialogBinding implements ViewBinding {
    public final ImageButton closeButton;
    public final Button leftButton;
    private final NewSlideDownView root;
    /**
     * Refers to the same view as root, because bind passes the one cast instance twice.
     */
    public final NewSlideDownView slideDownContent;
    public final TextView subtitleText;
    public final TextView titleText;

    private ButtonsDialogBinding(NewSlideDownView slideDownView, TextView textView, Button button, TextView textView2, ImageButton imageButton, NewSlideDownView slideDownView2) {
        this.root = slideDownView;
        this.titleText = textView;
        this.leftButton = button;
        this.subtitleText = textView2;
        this.closeButton = imageButton;
        this.slideDownContent = slideDownView2;
    }

    public static ButtonsDialogBinding bind(View view) {
        // id holds the id of the lookup in progress, so if okeyBtn is absent the message names
        // okeyBtn and the later children are never searched.
        int id = R.id.authPhoneTitle;
        TextView textView = ViewBindings.findChildViewById(view, R.id.authPhoneTitle);
        if (textView != null) {
            id = R.id.okeyBtn;
            Button button = ViewBindings.findChildViewById(view, R.id.okeyBtn);
            if (button != null) {
                id = R.id.orderServicesFeeMessage;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.orderServicesFeeMessage);
                if (textView2 != null) {
                    id = R.id.serviceFeeInfoClose;
                    ImageButton imageButton = ViewBindings.findChildViewById(view, R.id.serviceFeeInfoClose);
                    if (imageButton != null) {
                        // The root is cast only once all four children are found, so a root that
                        // is not a NewSlideDownView but has those children fails with
                        // ClassCastException.
                        NewSlideDownView slideDownView = (NewSlideDownView) view;
                        return new ButtonsDialogBinding(slideDownView, textView, button, textView2, imageButton, slideDownView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }
}
