/*
 * Binds a RelativeLayout-rooted layout holding two images and a Material text view. bind looks up
 * three required children by ID and, only when all are found, wraps them with the root in an
 * immutable holder; otherwise it throws naming the first ID it could not find.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ImageTextBinding2 implements ViewBinding {
    public final ImageView badge;
    public final ImageView icon;
    public final MaterialTextView label;
    private final RelativeLayout root;

    private ImageTextBinding2(RelativeLayout root, ImageView imageView, MaterialTextView materialTextView, ImageView imageView2) {
        this.root = root;
        this.icon = imageView;
        this.label = materialTextView;
        this.badge = imageView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static ImageTextBinding2 bind(View rootView) {
        // id is reassigned just before each lookup, so a null result leaves id pointing at that
        // view for the message below; e.g. if crowns_count_tv is absent, the error names
        // crowns_count_tv and forward_arrow_icon_iv is never searched.
        int id = R.id.crown_icon_iv;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.crown_icon_iv);
        if (imageView != null) {
            id = R.id.crowns_count_tv;
            MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, R.id.crowns_count_tv);
            if (materialTextView != null) {
                id = R.id.forward_arrow_icon_iv;
                ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.forward_arrow_icon_iv);
                if (imageView2 != null) {
                    // The RelativeLayout cast runs only after all three lookups succeed, so a root
                    // of another type fails with ClassCastException rather than a missing-ID
                    // error.
                    return new ImageTextBinding2((RelativeLayout) rootView, imageView, materialTextView, imageView2);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
