/*
 * Binds an icon, a plain View and a TextView inside a LinearLayout row, and can inflate that row
 * itself. inflate builds the layout, optionally attaches it, then hands it to bind, which checks
 * the three children in order and throws naming the first absent one.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconViewRowBinding implements ViewBinding {
    /**
     * Holds the child popup_pointer, kept as a plain View.
     */
    public final View divider;
    public final ImageView icon;
    public final TextView label;
    private final LinearLayout root;

    private IconViewRowBinding(LinearLayout linearLayout, ImageView imageView, View view, TextView textView) {
        this.root = linearLayout;
        this.icon = imageView;
        this.divider = view;
        this.label = textView;
    }

    public static IconViewRowBinding bind(View view) {
        int id = R.id.popup_icon;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.popup_icon);
        if (imageView != null) {
            id = R.id.popup_pointer;
            View dividerView = ViewBindings.findChildViewById(view, R.id.popup_pointer);
            if (dividerView != null) {
                id = R.id.popup_view_text;
                TextView textView = ViewBindings.findChildViewById(view, R.id.popup_view_text);
                if (textView != null) {
                    // The root is cast only after all three children are found.
                    return new IconViewRowBinding((LinearLayout) view, imageView, dividerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static IconViewRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater give the row layout params
        // from viewGroup without adding it. The row is added explicitly below, and bind runs
        // either way. When attachToParent is true, viewGroup must be non-null, or addView throws.
        View view = layoutInflater.inflate(R.layout.icon_view_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
