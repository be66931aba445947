/*
 * Binds an already inflated layout with a LinearLayout root holding an image, a text view and a
 * plain view. bind looks up the three children by ID in order, throws a NullPointerException
 * naming the first one missing, and casts the root.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ImageTextViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialTextView text;

    /**
     * This field is typed as a plain View, so any view with the ID striking_v satisfies bind.
     */
    @NonNull
    public final View divider;

    private ImageTextViewBinding(@NonNull LinearLayout root,
                                 @NonNull ImageView image,
                                 @NonNull MaterialTextView text,
                                 @NonNull View divider) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.divider = divider;
    }

    @NonNull
    public static ImageTextViewBinding bind(@NonNull View rootView) {
        // The image is checked first, then the name text, then the striking view. For example, a
        // layout missing both modifier_iv and striking_v reports modifier_iv.
        int imageId = R.id.modifier_iv;
        ImageView image = ViewBindings.findChildViewById(rootView, imageId);
        if (image == null) {
            throw missingId(rootView, imageId);
        }

        int textId = R.id.modifier_name_tv;
        MaterialTextView text = ViewBindings.findChildViewById(rootView, textId);
        if (text == null) {
            throw missingId(rootView, textId);
        }

        int dividerId = R.id.striking_v;
        View divider = ViewBindings.findChildViewById(rootView, dividerId);
        if (divider == null) {
            throw missingId(rootView, dividerId);
        }

        // The cast throws ClassCastException if the root is not a LinearLayout. It runs only after
        // all three lookups succeed.
        return new ImageTextViewBinding((LinearLayout) rootView, image, text, divider);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int requiredResourceId) {
        // The message uses the full resource name of the missing ID.
        String resourceName = rootView.getResources().getResourceName(requiredResourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
