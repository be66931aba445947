/*
 * Binds a layout whose root is a LinearLayout holding a ButtonView and an ImageView. bind looks up
 * each child by ID under the root and throws NullPointerException naming the first ID it cannot
 * find; otherwise it returns a binding whose fields point at those views.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.welnonix.common.ui.button.ButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonLayoutBinding implements ViewBinding {
    public final ButtonView button;
    public final LinearLayout container;
    public final ImageView image;
    private final LinearLayout rootView;

    private ButtonLayoutBinding(LinearLayout rootView, ButtonView button, LinearLayout container, ImageView image) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.image = image;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * When a message is built, id holds the ID of the lookup that failed. The root is cast before
     * the image lookup, so a root that is not a LinearLayout fails with ClassCastException even if
     * the image is also missing.
     */
    public static ButtonLayoutBinding bind(View view) {
        int id = R.id.auth_btn;
        ButtonView buttonView = ViewBindings.findChildViewById(view, R.id.auth_btn);
        if (buttonView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // the root itself serves as the container
        LinearLayout container = (LinearLayout) view;
        ImageView image = ViewBindings.findChildViewById(view, R.id.king_club_img);
        if (image != null) {
            return new ButtonLayoutBinding(container, buttonView, container, image);
        }
        id = R.id.king_club_img;
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
