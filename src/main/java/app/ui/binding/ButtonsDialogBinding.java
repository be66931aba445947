package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import ru.welnonix.feature.base.NewSlideDownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a NewSlideDownView layout with a title, a subtitle, one button and a close button.
 */
public final class ButtonsDialogBinding implements ViewBinding {
    public final ImageButton closeButton;
    public final Button leftButton;
    private final NewSlideDownView root;
    public final NewSlideDownView slideDownContent;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Title and subtitle are both TextViews, so their argument order must match bind. A swap
     * compiles without error.
     */
    private ButtonsDialogBinding(NewSlideDownView slideDownView, TextView textView, Button button, TextView textView2, ImageButton imageButton, NewSlideDownView slideDownView2) {
        this.root = slideDownView;
        this.titleText = textView;
        this.leftButton = button;
        this.subtitleText = textView2;
        this.closeButton = imageButton;
        this.slideDownContent = slideDownView2;
    }

    public static ButtonsDialogBinding bind(View view) {
        int id = 2131361980;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131361980);
        if (textView != null) {
            id = 2131363498;
            Button button = (Button) ViewBindings.findChildViewById(view, 2131363498);
            if (button != null) {
                id = 2131363545;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363545);
                if (textView2 != null) {
                    id = 2131364074;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131364074);
                    if (imageButton != null) {
                        // The root cast happens only after all four lookups succeed. The root is
                        // passed twice, so root and slideDownContent are the same object.
                        NewSlideDownView slideDownView = (NewSlideDownView) view;
                        return new ButtonsDialogBinding(slideDownView, textView, button, textView2, imageButton, slideDownView);
                    }
                }
            }
        }
        // The message names the id of the first lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }
}
