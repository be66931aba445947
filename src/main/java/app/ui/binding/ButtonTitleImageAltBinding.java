/*
 * Holds typed references to the action button, two text views and icon of the
 * button_title_image_alt layout, whose root must be a ConstraintLayout. A caller either calls
 * inflate, which creates the layout and then hands it to bind, or passes an already inflated root
 * straight to bind. bind looks up each child by id in a fixed order and stops at the first id it
 * cannot find. As a result, a returned instance has all five fields non-null.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonTitleImageAltBinding implements ViewBinding {
    public final Button actionButton;
    public final ImageView iconImage;
    private final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    private ButtonTitleImageAltBinding(ConstraintLayout constraintLayout, Button button, TextView textView, TextView textView2, ImageView imageView) {
        this.root = constraintLayout;
        this.actionButton = button;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.iconImage = imageView;
    }

    public static ButtonTitleImageAltBinding bind(View view) {
        // i holds the id being looked up at each step, so the exception below can name exactly the
        // one that was not found.
        int i = R.id.actionBtn2;
        Button button = ViewBindings.findChildViewById(view, R.id.actionBtn2);
        if (button != null) {
            i = R.id.description_crown_loyalty_2_tv;
            TextView textView = ViewBindings.findChildViewById(view, R.id.description_crown_loyalty_2_tv);
            if (textView != null) {
                i = R.id.header_crown_loyalty_2_tv;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.header_crown_loyalty_2_tv);
                if (textView2 != null) {
                    i = R.id.icon_crown_loyalty_2_iv;
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.icon_crown_loyalty_2_iv);
                    if (imageView != null) {
                        // The constructor takes description_crown_loyalty_2_tv as titleText and
                        // header_crown_loyalty_2_tv as subtitleText. The cast throws
                        // ClassCastException if the root is not a ConstraintLayout.
                        return new ButtonTitleImageAltBinding((ConstraintLayout) view, button, textView, textView2, imageView);
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if only the icon is absent, i is
        // R.id.icon_crown_loyalty_2_iv and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ButtonTitleImageAltBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the root gets layout params; attaching is done by hand
        // below, so a null viewGroup is fine only when attachToParent is false.
        View inflate = layoutInflater.inflate(R.layout.button_title_image_alt, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
