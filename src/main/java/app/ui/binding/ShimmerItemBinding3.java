/*
 * Inflates and binds a ConstraintLayout-rooted item with an image, a name text, a price Button and
 * a shimmer. inflate creates the layout, optionally attaches it to a parent, then hands it to
 * bind. bind looks up five children by ID and throws NullPointerException naming the first missing
 * one.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerItemBinding3 implements ViewBinding {
    public final Button actionButton;
    public final ImageView image;
    private final ConstraintLayout rootView;
    public final ShimmerFrameLayout shimmer;
    public final View shimmer2;
    public final TextView title;

    private ShimmerItemBinding3(ConstraintLayout rootView, View shimmer2, ImageView image, TextView title, Button actionButton, ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.shimmer2 = shimmer2;
        this.image = image;
        this.title = title;
        this.actionButton = actionButton;
        this.shimmer = shimmer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflating with attachToRoot false lets the parent supply layout params for the root without
     * adding it; the explicit addView then attaches it only on request. parent may be null only
     * when attachToParent is false, since otherwise addView throws NullPointerException.
     */
    public static ShimmerItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.shimmer_item3, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind receives the new root, not the parent, so lookups cannot match views the parent
        // already held.
        return bind(rootView);
    }

    /**
     * id tracks each lookup in turn. A missing recommendedPrice, for example, produces a message
     * ending in id/recommendedPrice, and upsale_shimmer_view is checked only after the other four.
     */
    public static ShimmerItemBinding3 bind(View view) {
        int id = R.id.dish_detail_image_empty_item;
        View shimmer2 = ViewBindings.findChildViewById(view, R.id.dish_detail_image_empty_item);
        if (shimmer2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.recommendedImage;
        ImageView image = ViewBindings.findChildViewById(view, R.id.recommendedImage);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.recommendedName;
        TextView title = ViewBindings.findChildViewById(view, R.id.recommendedName);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.recommendedPrice;
        Button actionButton = ViewBindings.findChildViewById(view, R.id.recommendedPrice);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.upsale_shimmer_view;
        ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(view, R.id.upsale_shimmer_view);
        if (shimmer != null) {
            // The root is cast to ConstraintLayout only after all five lookups succeed.
            return new ShimmerItemBinding3((ConstraintLayout) view, shimmer2, image, title, actionButton, shimmer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
