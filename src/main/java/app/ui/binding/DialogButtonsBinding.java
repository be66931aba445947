/*
 * Holds typed references to the views of a dialog layout whose root is a LinearLayout, so callers
 * can reach its texts, buttons, icon and containers without their own lookups. The static bind
 * method finds each child by resource id in a fixed order. It stops at the first one that is
 * absent and throws; otherwise it hands all of them to the private constructor, which is the only
 * way an instance is built. Every field is final, so one binding reflects one inflated view tree,
 * and a new tree needs a new bind call.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogButtonsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    /**
     * The parameter order here differs from the field declaration order, and bind passes its
     * arguments by position, so any reordering must be mirrored in the call at the end of bind.
     */
    private DialogButtonsBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull Button positiveButton,
            @NonNull Button negativeButton,
            @NonNull FrameLayout frameContainer,
            @NonNull ImageView iconView,
            @NonNull TextView messageText,
            @NonNull TextView footerText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.frameContainer = frameContainer;
        this.iconView = iconView;
        this.messageText = messageText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogButtonsBinding bind(@NonNull View view) {
        // id is declared outside the labelled block so that after a break it still holds the id of
        // the lookup that failed, and the error message below can name it.
        int id;
        missing: {
            id = R.id.dialog_button_cancel;
            // titleText is filled from R.id.dialog_button_cancel; if the view found there is not a
            // TextView, the cast throws ClassCastException rather than the missing-view error.
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missing;
            }

            id = R.id.dialog_button_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missing;
            }

            id = R.id.dialog_button_no;
            // positiveButton is taken from R.id.dialog_button_no and negativeButton from
            // R.id.dialog_button_yes, so a click handler set through either field attaches to the
            // view with that id.
            Button positiveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (positiveButton == null) {
                break missing;
            }

            id = R.id.dialog_button_yes;
            Button negativeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (negativeButton == null) {
                break missing;
            }

            id = R.id.dialog_custom_layout;
            FrameLayout frameContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (frameContainer == null) {
                break missing;
            }

            id = R.id.dialog_image;
            ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missing;
            }

            id = R.id.dialog_message;
            TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (messageText == null) {
                break missing;
            }

            id = R.id.dialog_title;
            // footerText is read from R.id.dialog_title, the last lookup, so it is reported
            // missing only when all seven earlier ids were found.
            TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missing;
            }

            // The root is cast only after every child lookup has succeeded; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new DialogButtonsBinding(
                    (LinearLayout) view,
                    titleText,
                    contentLayout,
                    positiveButton,
                    negativeButton,
                    frameContainer,
                    iconView,
                    messageText,
                    footerText
            );
        }
        // Reached only through a break. For example, if the dialog_message lookup returned null,
        // id equals R.id.dialog_message and the message ends with that id's full name in the
        // package:type/entry form that Resources.getResourceName returns.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
