/*
 * Holds typed references to a FrameLayout item made of an action button, an icon and a text view.
 * inflate creates it from R.layout.image_button_item and delegates to bind. bind resolves the
 * three children by id in a fixed order and throws, naming the first absent id, if any is missing.
 * Every field of a returned instance therefore refers to a found view.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageButtonItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageButton actionButton;

    public final ImageView iconImage;

    public final TextView titleText;

    private ImageButtonItemBinding(FrameLayout rootView, ImageButton actionButton,
                                   ImageView iconImage, TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ImageButtonItemBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. attachToParent true needs a non-null parent,
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.image_button_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageButtonItemBinding bind(View rootView) {
        int id;
        missingId: {
            // Each id is stored in id before its lookup. When control falls out of the block, id
            // therefore points at the view that was not found.
            id = R.id.fragment_coupons_code_error_close_ib;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.fragment_coupons_code_error_iv;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = R.id.fragment_coupons_code_error_tv;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root is cast only after all three children are found, so a missing
                        // child is reported before a wrong root type could raise
                        // ClassCastException.
                        return new ImageButtonItemBinding((FrameLayout) rootView, actionButton, iconImage, titleText);
                    }
                }
            }
        }
        // For example, with the button present and the icon absent, id is
        // fragment_coupons_code_error_iv and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
