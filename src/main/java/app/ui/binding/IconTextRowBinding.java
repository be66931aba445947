/*
 * Binds a row rooted in a LinearLayout that holds a container, an icon and two text views. bind
 * checks the four child IDs in order and returns a binding only when all are present; otherwise it
 * throws a NullPointerException naming the first missing resource.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class IconTextRowBinding implements ViewBinding {
    private final LinearLayout root;
    /**
     * Holds the LinearLayout with ID addressPartsContainer.
     */
    public final LinearLayout content;
    public final ImageView icon;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    private IconTextRowBinding(LinearLayout root, LinearLayout content, ImageView icon, MaterialTextView titleText, MaterialTextView subtitleText) {
        this.root = root;
        this.content = content;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static IconTextRowBinding bind(View root) {
        // Reported when the order_info_item_icon lookup fails, since that null check has no else
        // branch.
        int i = R.id.order_info_item_icon;
        LinearLayout linearLayout = ViewBindings.findChildViewById(root, R.id.addressPartsContainer);
        if (linearLayout != null) {
            ImageView imageView = ViewBindings.findChildViewById(root, R.id.order_info_item_icon);
            if (imageView != null) {
                MaterialTextView materialTextView = ViewBindings.findChildViewById(root, R.id.order_info_item_title);
                if (materialTextView != null) {
                    MaterialTextView materialTextView2 = ViewBindings.findChildViewById(root, R.id.order_info_item_value);
                    if (materialTextView2 != null) {
                        // root is cast to LinearLayout only after every lookup has passed.
                        return new IconTextRowBinding((LinearLayout) root, linearLayout, imageView, materialTextView, materialTextView2);
                    } else {
                        i = R.id.order_info_item_value;
                    }
                } else {
                    i = R.id.order_info_item_title;
                }
            }
        } else {
            i = R.id.addressPartsContainer;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the root with the covariant LinearLayout type.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
