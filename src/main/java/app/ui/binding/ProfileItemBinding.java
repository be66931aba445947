/*
 * Binds a ConstraintLayout-rooted header layout with an avatar, a close button, a title and two
 * containers. bind searches the root's descendants for five required IDs in a fixed order and
 * stops at the first miss. When all five are found, it passes them to the private constructor,
 * whose parameter order differs from the field order.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileItemBinding implements ViewBinding {
    public final CircleImageView avatar;
    public final ImageButton closeButton;
    public final FrameLayout frame;
    public final LinearLayout container;
    private final ConstraintLayout root;
    public final TextView title;

    private ProfileItemBinding(ConstraintLayout root, FrameLayout frameLayout, LinearLayout linearLayout, ImageButton imageButton, TextView textView, CircleImageView circleImageView) {
        this.root = root;
        this.frame = frameLayout;
        this.container = linearLayout;
        this.closeButton = imageButton;
        this.title = textView;
        this.avatar = circleImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ProfileItemBinding bind(View rootView) {
        // Each lookup reassigns id before searching, so the NullPointerException reports the first
        // absent ID; once one lookup fails, the later IDs are never searched.
        int id = R.id.end_button_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.end_button_container);
        if (frameLayout != null) {
            id = R.id.greetingsTopContainer;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.greetingsTopContainer);
            if (linearLayout != null) {
                id = R.id.qr_scan_btn;
                ImageButton imageButton = ViewBindings.findChildViewById(rootView, R.id.qr_scan_btn);
                if (imageButton != null) {
                    id = R.id.text_hello_user;
                    TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_hello_user);
                    if (textView != null) {
                        id = R.id.user_avatar;
                        CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, R.id.user_avatar);
                        if (circleImageView != null) {
                            // The mapping is frame from end_button_container, container from
                            // greetingsTopContainer, closeButton from qr_scan_btn, title from
                            // text_hello_user and avatar from user_avatar. The ConstraintLayout
                            // cast happens here, so a root of another type fails only after all
                            // five are found.
                            return new ProfileItemBinding((ConstraintLayout) rootView, frameLayout, linearLayout, imageButton, textView, circleImageView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
