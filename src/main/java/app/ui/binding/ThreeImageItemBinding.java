/*
 * Creates or binds a ConstraintLayout-rooted item with two text views and three images. inflate
 * builds the three_image_item layout and delegates to bind. bind requires five children by ID and
 * stores the root as both root and container; a missing child produces a NullPointerException
 * naming its ID.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeImageItemBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    private final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    private ThreeImageItemBinding(ConstraintLayout root, TextView textView, TextView textView2, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        this.root = root;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.container = constraintLayout;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ThreeImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but with attachToRoot false lets the parent supply layout params
        // while keeping the inflated view as the return value. Attaching is then done by hand, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.three_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so with attachToParent true a missing child throws only
        // after the view is already in parent.
        return bind(root);
    }

    public static ThreeImageItemBinding bind(View rootView) {
        int id = R.id.card_bonus_info;
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.card_bonus_info);
        if (textView != null) {
            id = R.id.card_info;
            TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.card_info);
            if (textView2 != null) {
                // The cast comes after the two text lookups, so a wrong root type passes those
                // checks and then fails with ClassCastException before the image lookups.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                id = R.id.card_logo;
                ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.card_logo);
                if (imageView != null) {
                    id = R.id.card_menu;
                    ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.card_menu);
                    if (imageView2 != null) {
                        id = R.id.card_type_icon;
                        ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.card_type_icon);
                        if (imageView3 != null) {
                            // titleText is card_bonus_info, subtitleText is card_info, imageOne is
                            // card_logo, imageTwo is card_menu and imageThree is card_type_icon.
                            return new ThreeImageItemBinding(constraintLayout, textView, textView2, constraintLayout, imageView, imageView2, imageView3);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
