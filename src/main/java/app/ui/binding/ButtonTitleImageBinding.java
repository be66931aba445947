/*
 * Keeps typed references to the button, two text views and icon of the button_title_image layout,
 * which must have a ConstraintLayout root. inflate creates the layout, optionally adds it to a
 * parent and then delegates to bind. bind searches the root's children by id in a fixed order and
 * throws at the first one missing. Any instance it returns therefore holds every child view.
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

public final class ButtonTitleImageBinding implements ViewBinding {
    public final Button actionButton;
    public final ImageView iconImage;
    private final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    private ButtonTitleImageBinding(ConstraintLayout constraintLayout, Button button, TextView textView, TextView textView2, ImageView imageView) {
        this.root = constraintLayout;
        this.actionButton = button;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.iconImage = imageView;
    }

    public static ButtonTitleImageBinding bind(View view) {
        // i is updated before each lookup so the failure message reports the id that was actually
        // missing, not the first one tried.
        int i = R.id.actionBtn1;
        Button button = ViewBindings.findChildViewById(view, R.id.actionBtn1);
        if (button != null) {
            i = R.id.description_crown_loyalty_1_tv;
            TextView textView = ViewBindings.findChildViewById(view, R.id.description_crown_loyalty_1_tv);
            if (textView != null) {
                i = R.id.header_crown_loyalty_1_tv;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.header_crown_loyalty_1_tv);
                if (textView2 != null) {
                    i = R.id.icon_crown_loyalty_1_iv;
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.icon_crown_loyalty_1_iv);
                    if (imageView != null) {
                        // Per the constructor, description_crown_loyalty_1_tv is stored as
                        // titleText and header_crown_loyalty_1_tv as subtitleText. A root of
                        // another type fails this cast with ClassCastException.
                        return new ButtonTitleImageBinding((ConstraintLayout) view, button, textView, textView2, imageView);
                    }
                }
            }
        }
        // If, say, the button lookup fails, i still equals R.id.actionBtn1 and getResourceName
        // turns it into the full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ButtonTitleImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without
        // attaching. When attachToParent is true, viewGroup must be non-null, or addView below
        // fails.
        View inflate = layoutInflater.inflate(R.layout.button_title_image, viewGroup, false);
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
