/*
 * Binds a slide-down layout whose root is a NewSlideDownView, holding two buttons, two text views
 * and one plain view. bind casts the root first, then looks up the five children by ID in order.
 * It throws a NullPointerException naming the first ID not found. The root object fills both the
 * private root and the public slideDownContent field.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

/** View binding for the slide-down layout with two buttons. */
public final class DualButtonBinding implements ViewBinding {
    @NonNull
    private final NewSlideDownView root;

    /**
     * The same object as root; bind passes one reference for both.
     */
    @NonNull
    public final NewSlideDownView slideDownContent;

    /**
     * primaryButton is filled from delete_address_negative_btn and secondaryButton from
     * delete_address_positive_btn.
     */
    @NonNull
    public final ButtonView primaryButton;

    @NonNull
    public final ButtonView secondaryButton;

    /**
     * titleText is filled from delete_address_subtitle_tv and subtitleText from
     * delete_address_title_tv.
     */
    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Filled from loading_background_view and typed only as View.
     */
    @NonNull
    public final View divider;

    private DualButtonBinding(
            @NonNull NewSlideDownView root,
            @NonNull NewSlideDownView slideDownContent,
            @NonNull ButtonView primaryButton,
            @NonNull ButtonView secondaryButton,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull View divider) {
        this.root = root;
        this.slideDownContent = slideDownContent;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public NewSlideDownView getRoot() {
        return root;
    }

    @NonNull
    public static DualButtonBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a failure reports the ID that was being searched. If the
        // negative button is found but the positive one is not, the message names
        // delete_address_positive_btn.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another class throws
            // ClassCastException even when all five children exist.
            NewSlideDownView slideDownContent = (NewSlideDownView) rootView;

            id = R.id.delete_address_negative_btn;
            ButtonView primaryButton = ViewBindings.findChildViewById(rootView, R.id.delete_address_negative_btn);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.delete_address_positive_btn;
            ButtonView secondaryButton = ViewBindings.findChildViewById(rootView, R.id.delete_address_positive_btn);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.delete_address_subtitle_tv;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, R.id.delete_address_subtitle_tv);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.delete_address_title_tv;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.delete_address_title_tv);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.loading_background_view;
            View divider = ViewBindings.findChildViewById(rootView, R.id.loading_background_view);
            if (divider == null) {
                break missingId;
            }

            // slideDownContent is passed twice, so getRoot and the public field return the same
            // view.
            return new DualButtonBinding(slideDownContent, slideDownContent, primaryButton,
                    secondaryButton, titleText, subtitleText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
