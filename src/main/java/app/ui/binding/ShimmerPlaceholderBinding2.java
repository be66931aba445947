/*
 * Binds a layout rooted in a LinearLayout that holds an icon, a ShimmerFrameLayout from the
 * Facebook Shimmer library and a text view, and offers two ways to create it from the
 * shimmer_placeholder2 layout. inflate passes to inflateWithParent with no parent and no
 * attaching. inflateWithParent inflates without attaching, adds the new root to the parent only
 * when asked, then binds it. A missing child ends in a NullPointerException naming its resource.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ShimmerPlaceholderBinding2 implements ViewBinding {
    private final LinearLayout root;
    public final ImageView iconView;
    /**
     * Holds the ShimmerFrameLayout with ID tab_icon_holder.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final MaterialTextView textView;

    private ShimmerPlaceholderBinding2(LinearLayout root, ImageView iconView, ShimmerFrameLayout shimmerLayout, MaterialTextView textView) {
        this.root = root;
        this.iconView = iconView;
        this.shimmerLayout = shimmerLayout;
        this.textView = textView;
    }

    public static ShimmerPlaceholderBinding2 bind(View root) {
        // Reported when the tab_text lookup fails, because that last null check has no else
        // branch.
        int i = R.id.tab_text;
        ImageView imageView = ViewBindings.findChildViewById(root, R.id.tab_icon);
        if (imageView != null) {
            ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(root, R.id.tab_icon_holder);
            if (shimmerFrameLayout != null) {
                MaterialTextView materialTextView = ViewBindings.findChildViewById(root, R.id.tab_text);
                if (materialTextView != null) {
                    return new ShimmerPlaceholderBinding2((LinearLayout) root, imageView, shimmerFrameLayout, materialTextView);
                }
            } else {
                i = R.id.tab_icon_holder;
            }
        } else {
            i = R.id.tab_icon;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    public static ShimmerPlaceholderBinding2 inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build layout params for the
        // inflated root.
        return inflateWithParent(inflater, (ViewGroup) null, false);
    }

    /**
     * addToParent set to true needs a non-null parent, since parent.addView is called directly.
     */
    public static ShimmerPlaceholderBinding2 inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean addToParent) {
        // attachToRoot is always false, so parent only supplies layout params here. Attaching
        // happens in the step below, where the caller's flag controls it.
        View root = inflater.inflate(R.layout.shimmer_placeholder2, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
