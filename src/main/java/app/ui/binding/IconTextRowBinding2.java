/*
 * Gives typed access to an arrow icon, three text views and an inner LinearLayout inside a
 * LinearLayout row. bind looks them up in order, stops at the first missing one with an exception
 * naming its id, and casts the root only when all five were found.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextRowBinding2 implements ViewBinding {
    /**
     * The inner child found by orderItemContainer, which is a different view from root, the view
     * passed to bind.
     */
    public final LinearLayout container;
    public final ImageView icon;
    private final LinearLayout root;
    /**
     * Holds good_name_view, while titleText holds good_count_view and valueText holds
     * good_price_view, following the argument order in bind.
     */
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    private IconTextRowBinding2(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.icon = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.container = linearLayout2;
    }

    public static IconTextRowBinding2 bind(View view) {
        // Each id assignment comes before its lookup, so the throw below names the missing child.
        // For example, it names good_price_view when only that child is absent.
        int id = R.id.arrow_icon_view;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.arrow_icon_view);
        if (imageView != null) {
            id = R.id.good_count_view;
            TextView textView = ViewBindings.findChildViewById(view, R.id.good_count_view);
            if (textView != null) {
                id = R.id.good_name_view;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.good_name_view);
                if (textView2 != null) {
                    id = R.id.good_price_view;
                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.good_price_view);
                    if (textView3 != null) {
                        id = R.id.orderItemContainer;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.orderItemContainer);
                        if (linearLayout != null) {
                            // The root is cast here, after all five lookups succeed, so a root
                            // that is not a LinearLayout throws ClassCastException.
                            return new IconTextRowBinding2((LinearLayout) view, imageView, textView, textView2, textView3, linearLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
