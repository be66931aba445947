/*
 * Binds a FrameLayout root to five required children: an action button, two texts and two icons.
 * bind looks them up in a fixed order and builds the binding only when all five are present;
 * otherwise it throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;

public final class PromoButtonBinding implements ViewBinding {
    public final ButtonView actionButton;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;

    private final FrameLayout rootView;

    /**
     * Title and subtitle are both MaterialTextView, and the two icons are both ImageView, so this
     * order must match bind's argument list; swapping two of the same type compiles and silently
     * crosses the fields.
     */
    private PromoButtonBinding(final FrameLayout rootView, ButtonView buttonView,
                              final MaterialTextView titleText, final ImageView leadingIcon, final MaterialTextView subtitleText,
                              final ImageView trailingIcon) {
        actionButton = buttonView;
        this.titleText = titleText;
        this.leadingIcon = leadingIcon;
        this.subtitleText = subtitleText;
        this.trailingIcon = trailingIcon;
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PromoButtonBinding bind(View rootView) {
        // Ids are checked in this order. With both leadingIcon and trailingIcon missing, the third
        // lookup fails first and only leadingIcon is reported.
        int id = R.id.promoActionButton;
        ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
        if (buttonView != null) {
            id = R.id.promoTitleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.leadingIcon;
                ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
                if (leadingIcon != null) {
                    id = R.id.promoSubtitleText;
                    MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.trailingIcon;
                        ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
                        if (trailingIcon != null) {
                            // The FrameLayout cast happens only here, so a root of another type
                            // surfaces as ClassCastException after all five lookups succeed.
                            return new PromoButtonBinding(
                                    (FrameLayout) rootView,
                                    buttonView,
                                    titleText,
                                    leadingIcon,
                                    subtitleText,
                                    trailingIcon
                            );
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup's id, which is turned into its resource name for the
        // message; for example, a missing subtitle after three successful lookups yields the name
        // of R.id.promoSubtitleText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
