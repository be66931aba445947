package app.ui.binding;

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

    /**
     * Inflates the layout and binds it. parent must be non-null when attachToParent is true, since
     * addView is called on it.
     */
    public static ThreeImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself rather than parent,
        // which is what bind needs. A non-null parent still supplies layout params, and attaching
        // is done by hand below.
        View root = inflater.inflate(2131558756, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeImageItemBinding bind(View rootView) {
        int id = 2131362171;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131362171);
        if (textView != null) {
            id = 2131362176;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131362176);
            if (textView2 != null) {
                // The root is cast only after both text views are found. A missing text view is
                // therefore reported before a root of the wrong class is.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                id = 2131362182;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362182);
                if (imageView != null) {
                    id = 2131362183;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362183);
                    if (imageView2 != null) {
                        id = 2131362185;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362185);
                        if (imageView3 != null) {
                            // constraintLayout fills both root and container.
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
