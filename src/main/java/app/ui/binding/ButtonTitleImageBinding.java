package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a ConstraintLayout with an action button, a title, a subtitle and an icon; all four
 * children are required.
 */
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
        // i tracks the ID being looked up. When a lookup returns null, the message names that ID,
        // so only the first missing child is reported.
        int i = 2131361857;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131361857);
        if (button != null) {
            i = 2131362634;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362634);
            if (textView != null) {
                i = 2131362994;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362994);
                if (textView2 != null) {
                    i = 2131363022;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363022);
                    if (imageView != null) {
                        // The root is cast only once every child has been found.
                        return new ButtonTitleImageBinding((ConstraintLayout) view, button, textView, textView2, imageView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ButtonTitleImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach false so bind always gets the layout's own root; any attaching
        // happens afterwards. A null parent with attachToParent true throws at addView.
        View inflate = layoutInflater.inflate(2131558711, viewGroup, false);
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
