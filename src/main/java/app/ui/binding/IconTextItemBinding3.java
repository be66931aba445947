package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

/** View binding for an item layout with two icons and a title. */
public final class IconTextItemBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final MaterialTextView titleText;

    private IconTextItemBinding3(
            @NonNull ConstraintLayout root,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull MaterialTextView titleText) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds firstImage, secondImage and titleText in that order; the first one missing is named in
     * the NullPointerException.
     */
    @NonNull
    public static IconTextItemBinding3 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131363126;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, 2131363126);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131363127;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, 2131363127);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131363128;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, 2131363128);
            if (titleText == null) {
                break missingId;
            }

            // rootView itself is never searched, so its type is checked only by this cast, which
            // throws ClassCastException for any root other than a ConstraintLayout.
            return new IconTextItemBinding3((ConstraintLayout) rootView, firstImage, secondImage,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
