/*
 * Holds typed references to the children of a NewSlideDownView root so callers reach them without
 * repeated lookups. The static bind method finds each required child by id, wraps the arrow_view
 * child in a FrameContainerBinding, and creates the instance only when every lookup succeeds;
 * otherwise it throws an exception naming the first missing id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ru.welnonix.feature.base.NewSlideDownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding implements ViewBinding {
    public final Button actionButton;
    /**
     * Wraps the child found by R.id.arrow_view, built through FrameContainerBinding.bind.
     */
    public final FrameContainerBinding headerBinding;
    public final ImageView iconView;
    private final NewSlideDownView root;
    /**
     * Refers to the same object as root, because bind passes the cast root view for both
     * arguments.
     */
    public final NewSlideDownView slideDownContent;
    public final TextView textView;
    public final ImageView trailingIcon;

    private ActionBarBinding(NewSlideDownView slideDownView, FrameContainerBinding frameContainerBinding, ImageView imageView, TextView textView, Button button, NewSlideDownView slideDownView2, ImageView imageView2) {
        this.root = slideDownView;
        this.headerBinding = frameContainerBinding;
        this.iconView = imageView;
        this.textView = textView;
        this.actionButton = button;
        this.slideDownContent = slideDownView2;
        this.trailingIcon = imageView2;
    }

    public static ActionBarBinding bind(View view) {
        int id = R.id.arrow_view;
        // Lookups run in a fixed order and id is set before each one, so the exception below
        // reports the child that failed. For example, a missing banner_iv leaves id at
        // R.id.banner_iv.
        View headerView = ViewBindings.findChildViewById(view, R.id.arrow_view);
        if (headerView != null) {
            FrameContainerBinding frameContainerBinding = FrameContainerBinding.bind(headerView);
            id = R.id.banner_iv;
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.banner_iv);
            if (imageView != null) {
                id = R.id.description_tv;
                TextView textView = ViewBindings.findChildViewById(view, R.id.description_tv);
                if (textView != null) {
                    id = R.id.main_action_btn;
                    Button button = ViewBindings.findChildViewById(view, R.id.main_action_btn);
                    if (button != null) {
                        // The cast happens only after the first four children are found, so a root
                        // of another type throws ClassCastException here instead of the
                        // missing-view exception.
                        NewSlideDownView slideDownView = (NewSlideDownView) view;
                        id = R.id.universal_banner_close_btn;
                        ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.universal_banner_close_btn);
                        if (imageView2 != null) {
                            return new ActionBarBinding(slideDownView, frameContainerBinding, imageView, textView, button, slideDownView, imageView2);
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here, and getResourceName turns the stored integer id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }
}
