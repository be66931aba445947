package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * container is a LinearLayout looked up separately, distinct from the root LinearLayout returned
 * by getRoot.
 */
public final class IconTextRowBinding2 implements ViewBinding {
    public final LinearLayout container;
    public final ImageView icon;
    private final LinearLayout root;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * The three TextViews map in order to title, subtitle and value. A swapped argument compiles
     * without error.
     */
    private IconTextRowBinding2(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.icon = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.container = linearLayout2;
    }

    /**
     * Five lookups run in a fixed order, and the first null stops the chain. The root is cast to
     * LinearLayout only when the constructor is called.
     */
    public static IconTextRowBinding2 bind(View view) {
        int id = 2131361975;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131361975);
        if (imageView != null) {
            id = 2131362956;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362956);
            if (textView != null) {
                id = 2131362957;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362957);
                if (textView2 != null) {
                    id = 2131362958;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362958);
                    if (textView3 != null) {
                        id = 2131363544;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363544);
                        if (linearLayout != null) {
                            return new IconTextRowBinding2((LinearLayout) view, imageView, textView, textView2, textView3, linearLayout);
                        }
                    }
                }
            }
        }
        // The message names the id of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
