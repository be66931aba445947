/*
 * Binds an item layout rooted at a ConstraintLayout that holds two ImageViews and one text view.
 * bind looks up each of the three by ID in order and throws a NullPointerException with the
 * resource name of the first one missing. Otherwise it casts the root and returns a binding
 * holding all three views.
 */
package app.ui.binding;

import ru.welnonix.R;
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

    /**
     * Filled from item_select_sbp_bank_show_all_banks_arrow_icon_iv; secondImage holds the
     * plus_icon_iv view with the same prefix.
     */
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

    @NonNull
    public static IconTextItemBinding3 bind(@NonNull View rootView) {
        // Updated before each lookup. If both images are found but the title view is not, the
        // break leaves it set to the title ID and the message names that ID.
        int id;
        missingId: {
            id = R.id.item_select_sbp_bank_show_all_banks_arrow_icon_iv;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, R.id.item_select_sbp_bank_show_all_banks_arrow_icon_iv);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.item_select_sbp_bank_show_all_banks_plus_icon_iv;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, R.id.item_select_sbp_bank_show_all_banks_plus_icon_iv);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.item_select_sbp_bank_show_all_banks_title_tv;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, R.id.item_select_sbp_bank_show_all_banks_title_tv);
            if (titleText == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed. A missing view is reported
            // first, and only then can a root of another class throw ClassCastException.
            return new IconTextItemBinding3((ConstraintLayout) rootView, firstImage, secondImage,
                    titleText);
        }
        // getResourceName turns the numeric ID into its "package:id/name" text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
