/*
 * Gives typed access to six children of a FrameLayout-rooted layout: a ButtonView, two ImageViews,
 * two MaterialTextViews and a LinearLayout. bind resolves them in declaration order and calls the
 * private constructor only when none is missing. On the first missing child it throws a
 * NullPointerException carrying that id's resource name. Fields are final and set once, so an
 * instance never changes after bind returns it.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.button.ButtonView;

public final class ButtonCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ButtonView buttonView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialTextView subtitleView;

    @NonNull
    public final LinearLayout linearLayout;

    private ButtonCardBinding(
            @NonNull FrameLayout rootView,
            @NonNull ButtonView buttonView,
            @NonNull ImageView imageView,
            @NonNull ImageView secondImageView,
            @NonNull MaterialTextView titleView,
            @NonNull MaterialTextView subtitleView,
            @NonNull LinearLayout linearLayout
    ) {
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonCardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. For example, if alert_error_icon is absent, the
        // first two lookups succeed, id becomes alert_error_icon, its null check fails, and the
        // message ends with that id's resource name.
        int id;
        missingId: {
            id = R.id.alert_error_btn;
            // findChildViewById is generic, so the result is cast to the declared type at this
            // assignment. A child of the wrong class at this id throws ClassCastException rather
            // than being treated as missing.
            ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView != null) {
                id = R.id.alert_error_close_btn;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.alert_error_icon;
                    ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
                    if (secondImageView != null) {
                        id = R.id.alert_error_message_subtitle_tv;
                        // The subtitle id fills titleView and the title id fills subtitleView, so
                        // callers get the views in that crossed order.
                        MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = R.id.alert_error_message_title_tv;
                            MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleView != null) {
                                id = R.id.message_container;
                                LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
                                if (linearLayout != null) {
                                    // The FrameLayout cast runs only after all six lookups
                                    // succeed. A root of another class fails here with
                                    // ClassCastException.
                                    return new ButtonCardBinding((FrameLayout) rootView, buttonView, imageView, secondImageView, titleView, subtitleView, linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
