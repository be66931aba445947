/*
 * Binds a LinearLayout row holding an image and a text. bind finds close_iv and message_tv among
 * the root's children, then casts the root to LinearLayout for both rootView and containerView2,
 * so getRoot and containerView2 return the same object. A missing child stops bind with a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerView2;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView labelTextView;

    private ImageTextRowBinding2(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerView2, @NonNull ImageView imageView,
            @NonNull TextView labelTextView) {
        this.rootView = rootView;
        this.containerView2 = containerView2;
        this.imageView = imageView;
        this.labelTextView = labelTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextRowBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close_iv;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.message_tv;
            TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelTextView == null) {
                break missingId;
            }

            // The cast comes after both lookups, so a missing child is reported before a wrong
            // root type would raise ClassCastException.
            LinearLayout containerView2 = (LinearLayout) rootView;

            return new ImageTextRowBinding2((LinearLayout) rootView, containerView2, imageView,
                    labelTextView);
        }
        // id holds whichever of the two ids failed; close_iv is tried first, so if both are
        // missing the message names close_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
