/*
 * Binds a layout with a ConstraintLayout root and six child views, either by inflating the
 * order_info_item layout or from a view that already exists. inflate creates the hierarchy,
 * attaches it to the parent if asked, and hands the new root to bind. bind resolves each child by
 * ID in a fixed order, throws naming the first absent one, and otherwise stores the views in final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderSummaryBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout headerContainer;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView footnoteText;

    public final LinearLayout footerContainer;

    private OrderSummaryBinding2(ConstraintLayout rootView, LinearLayout headerContainer,
            TextView titleText, TextView subtitleText, TextView valueText,
            TextView footnoteText, LinearLayout footerContainer) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footnoteText = footnoteText;
        this.footerContainer = footerContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    public static OrderSummaryBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false, so the returned view is the layout root and not
        // parent, while parent still supplies the layout parameters; attaching is then done by
        // hand.
        View root = inflater.inflate(ru.welnonix.R.layout.order_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root whether or not it was attached; if a required ID is
        // absent, the exception comes after the view may already have been added to parent.
        return bind(root);
    }

    public static OrderSummaryBinding2 bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Each id assignment comes before its lookup, so after a break id names the view that
            // failed.
            id = ru.welnonix.R.id.headerContainer;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.footnoteText;
            TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) {
                break missingId;
            }

            id = ru.welnonix.R.id.footerContainer;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            // The root is cast only here, after all six lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view exception.
            return new OrderSummaryBinding2((ConstraintLayout) rootView, headerContainer, titleText,
                    subtitleText, valueText, footnoteText, footerContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
