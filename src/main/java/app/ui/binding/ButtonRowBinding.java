/*
 * Gives typed access to the children of an already inflated row whose root must be a LinearLayout.
 * bind looks up each required child by id in a fixed order and stops at the first one that is
 * missing, throwing with that id's resource name. When every lookup succeeds, it builds an
 * immutable holder whose getRoot returns the view it was given.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * Not a looked-up child: bind fills it with the root itself, cast to LinearLayout, so it is
     * the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
            @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
            @NonNull ImageView iconImage, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.message_btn;
            // findChildViewById returns null when no view under rootView has this id; the break
            // then jumps past the labelled block with id still naming the button.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The cast runs only after the button is found, so a missing button is reported as a
            // missing id, while a root that is not a LinearLayout fails here with
            // ClassCastException.
            final LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.message_description_tv;
            // The description id fills titleText and the title id below fills subtitleText; code
            // reading these fields gets that mapping, whatever the names suggest.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.message_iv;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.message_title_tv;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ButtonRowBinding((LinearLayout) rootView, actionButton, contentLayout,
                    titleText, iconImage, subtitleText);
        }
        // Reached only through a break; for example, if only the icon is missing, id equals
        // R.id.message_iv and that resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
