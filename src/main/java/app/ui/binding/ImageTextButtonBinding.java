/*
 * Binds an already inflated layout with a ConstraintLayout root to an image, two text views, a
 * button, a plain view, a guideline and the root itself. bind looks up six children by ID in a
 * fixed order and stops at the first missing one with a NullPointerException that names it. It
 * then casts the root and passes the same object as both root and container.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.button.ButtonView;

public final class ImageTextButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final ButtonView button;

    /**
     * This field is held as a plain View, so bind accepts any view type found under
     * gmobi_play_clickable_v.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final MaterialTextView subtitle;

    /**
     * The Guideline is looked up like any other child and must be present for binding to succeed.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * This is the same ConstraintLayout as root, taken from rootView rather than from a lookup by
     * ID.
     */
    @NonNull
    public final ConstraintLayout container;

    private ImageTextButtonBinding(@NonNull ConstraintLayout root,
                                   @NonNull ImageView icon,
                                   @NonNull MaterialTextView title,
                                   @NonNull ButtonView button,
                                   @NonNull View divider,
                                   @NonNull MaterialTextView subtitle,
                                   @NonNull Guideline guideline,
                                   @NonNull ConstraintLayout container) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.button = button;
        this.divider = divider;
        this.subtitle = subtitle;
        this.guideline = guideline;
        this.container = container;
    }

    @NonNull
    public static ImageTextButtonBinding bind(@NonNull View rootView) {
        // The lookup order is image, conditions text, button, clickable view, title text, then
        // guideline. The first ID missing from that sequence is the one named in the exception.
        int iconId = R.id.game_picture_iv;
        ImageView icon = ViewBindings.findChildViewById(rootView, iconId);
        if (icon == null) {
            throw missingId(rootView, iconId);
        }

        int titleId = R.id.gmobi_conditions_tv;
        MaterialTextView title = ViewBindings.findChildViewById(rootView, titleId);
        if (title == null) {
            throw missingId(rootView, titleId);
        }

        int buttonId = R.id.gmobi_play_btn;
        ButtonView button = ViewBindings.findChildViewById(rootView, buttonId);
        if (button == null) {
            throw missingId(rootView, buttonId);
        }

        int dividerId = R.id.gmobi_play_clickable_v;
        // The result is typed as View with no narrower check, so only the ID's presence matters
        // here.
        View divider = ViewBindings.findChildViewById(rootView, dividerId);
        if (divider == null) {
            throw missingId(rootView, dividerId);
        }

        int subtitleId = R.id.gmobi_title_tv;
        MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, subtitleId);
        if (subtitle == null) {
            throw missingId(rootView, subtitleId);
        }

        int guidelineId = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, guidelineId);
        if (guideline == null) {
            throw missingId(rootView, guidelineId);
        }

        // The root is cast after all six lookups succeed. A root that is not a ConstraintLayout
        // therefore throws ClassCastException only when every child is present.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // rootView is cast again for root, so root and container are one instance.
        return new ImageTextButtonBinding((ConstraintLayout) rootView,
                icon,
                title,
                button,
                divider,
                subtitle,
                guideline,
                container);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int requiredResourceId) {
        // The exception is thrown inside this helper, with the full resource name of the missing
        // ID in its message.
        String resourceName = rootView.getResources().getResourceName(requiredResourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
