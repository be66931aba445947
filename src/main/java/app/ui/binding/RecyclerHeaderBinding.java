/*
 * Binds an already inflated layout with a ConstraintLayout root to an image, two text views and a
 * RecyclerView. bind looks up each child by ID in order and throws a NullPointerException naming
 * the first one missing. It then casts the root and passes the found views to the private
 * constructor.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * bind only checks that this RecyclerView exists. It sets no adapter or layout manager, so
     * those are left for the caller.
     */
    @NonNull
    public final RecyclerView list;

    private RecyclerHeaderBinding(@NonNull ConstraintLayout root,
                                  @NonNull ImageView image,
                                  @NonNull TextView title,
                                  @NonNull TextView subtitle,
                                  @NonNull RecyclerView list) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.list = list;
    }

    @NonNull
    public static RecyclerHeaderBinding bind(@NonNull View rootView) {
        // The arrow image is checked first, then the name, price and list. A layout missing
        // several of these reports the earliest in that order.
        int imageId = R.id.combo_arrow_iv;
        ImageView image = ViewBindings.findChildViewById(rootView, imageId);
        if (image == null) {
            throw missingId(rootView, imageId);
        }

        int titleId = R.id.dish_name_tv;
        TextView title = ViewBindings.findChildViewById(rootView, titleId);
        if (title == null) {
            throw missingId(rootView, titleId);
        }

        int subtitleId = R.id.dish_price_tv;
        TextView subtitle = ViewBindings.findChildViewById(rootView, subtitleId);
        if (subtitle == null) {
            throw missingId(rootView, subtitleId);
        }

        int listId = R.id.order_changed_sub_dishes_rv;
        // This is the last lookup. Once it succeeds, every field of the binding is non-null.
        RecyclerView list = ViewBindings.findChildViewById(rootView, listId);
        if (list == null) {
            throw missingId(rootView, listId);
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout. It happens
        // only after all four lookups pass.
        return new RecyclerHeaderBinding((ConstraintLayout) rootView, image, title, subtitle, list);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int requiredResourceId) {
        // The thrown message names the missing view by its full resource name.
        String resourceName = rootView.getResources().getResourceName(requiredResourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
