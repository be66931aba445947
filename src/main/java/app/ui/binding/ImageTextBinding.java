/*
 * Binds an already inflated layout with a ConstraintLayout root that holds an icon and a title.
 * bind finds both by ID beneath the root, throws a NullPointerException naming the first one
 * absent, and then casts the root.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    private ImageTextBinding(@NonNull ConstraintLayout root,
                             @NonNull ImageView icon,
                             @NonNull TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        // The icon is checked before the title, so a layout missing both reports iconAddIv.
        int iconId = R.id.iconAddIv;
        ImageView icon = ViewBindings.findChildViewById(rootView, iconId);
        if (icon == null) {
            throw missingId(rootView, iconId);
        }

        int titleId = R.id.titleAddTv;
        TextView title = ViewBindings.findChildViewById(rootView, titleId);
        if (title == null) {
            throw missingId(rootView, titleId);
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
        // after both lookups succeed.
        return new ImageTextBinding((ConstraintLayout) rootView, icon, title);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int requiredResourceId) {
        // The ID is turned into its full resource name so the message identifies the missing view.
        String resourceName = rootView.getResources().getResourceName(requiredResourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
