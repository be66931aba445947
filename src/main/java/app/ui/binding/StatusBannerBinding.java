/*
 * Binds a ConstraintLayout root with a button, two TextViews, an image and a plain View, all found
 * by ID. bind checks them in order and throws at the first missing one. The root is stored twice,
 * privately for getRoot and as the public container field.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusBannerBinding implements ViewBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final View divider;

    private StatusBannerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull View view) {
        this.rootView = constraintLayout;
        this.actionButton = button;
        this.container = constraintLayout2;
        this.titleText = textView;
        this.iconView = imageView;
        this.captionText = textView2;
        this.divider = view;
    }

    @NonNull
    public static StatusBannerBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the thrown message names the ID that failed, for
        // example R.id.challengeGoodName when the second text view is missing.
        int id = R.id.challenge_dishes_add;
        Button button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            // The cast runs right after the button is found, so a wrong root type throws
            // ClassCastException before the remaining lookups run.
            ConstraintLayout constraintLayoutRoot = (ConstraintLayout) view;
            id = R.id.challengeGoodCost;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.challengeGoodImage;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.challengeGoodName;
                    TextView textView2 = ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.challengeImagePlaceholder;
                        View findViewById = ViewBindings.findChildViewById(view, id);
                        if (findViewById != null) {
                            // challengeGoodCost fills titleText, challengeGoodName fills
                            // captionText and challengeImagePlaceholder fills divider; the root
                            // fills both rootView and container.
                            return new StatusBannerBinding(constraintLayoutRoot, button, constraintLayoutRoot, textView, imageView, textView2, findViewById);
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup; getResourceName turns the saved id into its full
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
