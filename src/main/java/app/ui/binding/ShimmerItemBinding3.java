package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to one inflated layout's views. bind throws rather than return a partial
 * binding, so every field is non-null once an instance exists.
 */
public final class ShimmerItemBinding3 implements ViewBinding {
    public final Button actionButton;
    public final ImageView image;
    private final ConstraintLayout rootView;
    public final ShimmerFrameLayout shimmer;
    public final View shimmer2;
    public final TextView title;

    private ShimmerItemBinding3(ConstraintLayout rootView, View shimmer2, ImageView image, TextView title, Button actionButton, ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.shimmer2 = shimmer2;
        this.image = image;
        this.title = title;
        this.actionButton = actionButton;
        this.shimmer = shimmer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is inflated unattached and then added by hand, so bind always gets the layout's
     * own root, not the parent. When attachToParent is true, parent must not be null.
     */
    public static ShimmerItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(2131558663, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Lookups run in a fixed order and stop at the first missing view. The root is cast to
     * ConstraintLayout only after every child is found.
     */
    public static ShimmerItemBinding3 bind(View view) {
        // id is reassigned before each lookup so the exception message names the view that was not
        // found.
        int id = 2131362693;
        View shimmer2 = ViewBindings.findChildViewById(view, 2131362693);
        if (shimmer2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = 2131363874;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, 2131363874);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = 2131363876;
        TextView title = (TextView) ViewBindings.findChildViewById(view, 2131363876);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = 2131363877;
        Button actionButton = (Button) ViewBindings.findChildViewById(view, 2131363877);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = 2131364533;
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131364533);
        if (shimmer != null) {
            return new ShimmerItemBinding3((ConstraintLayout) view, shimmer2, image, title, actionButton, shimmer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
