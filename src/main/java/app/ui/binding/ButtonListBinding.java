/*
 * Binds eight children of a ConstraintLayout root to typed fields. bind looks each one up by id in
 * a fixed order and stops at the first one missing, throwing a NullPointerException that names it.
 * Otherwise it casts the root and passes everything to the private constructor, so no field of a
 * built instance is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.loading.TransparentProgressView;

public final class ButtonListBinding implements ViewBinding {
    /**
     * Returned by getRoot, typed as ConstraintLayout rather than View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ButtonView actionButton;

    @NonNull
    public final FrameLayout frame;

    /**
     * Filled from the view with id button_list_progress.
     */
    @NonNull
    public final TransparentProgressView progressView;

    /**
     * Filled from the view with id button_list_recycler.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialTextView messageText;

    @NonNull
    public final FrameLayout footerFrame;

    /**
     * Private, so instances come only from bind once every view has been found.
     */
    private ButtonListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstIcon,
                              @NonNull ImageView secondIcon, @NonNull ButtonView actionButton,
                              @NonNull FrameLayout frame, @NonNull TransparentProgressView progressView,
                              @NonNull RecyclerView list, @NonNull MaterialTextView messageText,
                              @NonNull FrameLayout footerFrame) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.actionButton = actionButton;
        this.frame = frame;
        this.progressView = progressView;
        this.list = list;
        this.messageText = messageText;
        this.footerFrame = footerFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The first missing id in the lookup order is the one reported. For example, with both frame
     * and footer_frame absent, the message names frame, since the break happens there.
     */
    @NonNull
    public static ButtonListBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.first_icon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.second_icon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.action_button;
            ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.button_list_progress;
            TransparentProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.button_list_recycler;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.message_text;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.footer_frame;
            FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
            if (footerFrame == null) {
                break missingId;
            }

            // The root cast runs only after all eight lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ButtonListBinding((ConstraintLayout) rootView, firstIcon, secondIcon,
                    actionButton, frame, progressView, list, messageText, footerFrame);
        }
        // Only reached by a break, so id is the lookup that just returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
