/*
 * Binds a NewSlideDownView root to a Button and three TextWithDottedLineBetweenView rows found by
 * id. bind checks the children one at a time, casts the root right after the button is found, and
 * creates the binding only when all three rows exist. Any absent child ends in an exception naming
 * it.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;

import ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView;
import ru.welnonix.feature.base.NewSlideDownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DottedLinePricesBinding implements ViewBinding {
    public final Button button;
    /**
     * Found under total_cart_delivery_price_view. priceLineTwo and priceLineThree hold
     * total_cart_service_fee_view and total_cart_total_amount_view.
     */
    public final TextWithDottedLineBetweenView priceLineOne;
    public final TextWithDottedLineBetweenView priceLineThree;
    public final TextWithDottedLineBetweenView priceLineTwo;
    private final NewSlideDownView root;
    /**
     * Same instance as root, because bind passes the cast view for both.
     */
    public final NewSlideDownView slideDownContent;

    private DottedLinePricesBinding(NewSlideDownView slideDownView, Button button, NewSlideDownView slideDownView2, TextWithDottedLineBetweenView textWithDottedLineBetweenView, TextWithDottedLineBetweenView textWithDottedLineBetweenView2, TextWithDottedLineBetweenView textWithDottedLineBetweenView3) {
        this.root = slideDownView;
        this.button = button;
        this.slideDownContent = slideDownView2;
        this.priceLineOne = textWithDottedLineBetweenView;
        this.priceLineTwo = textWithDottedLineBetweenView2;
        this.priceLineThree = textWithDottedLineBetweenView3;
    }

    public static DottedLinePricesBinding bind(View view) {
        int id = R.id.total_cart_amount_btn;
        Button button = ViewBindings.findChildViewById(view, R.id.total_cart_amount_btn);
        if (button != null) {
            // The cast comes before the three row lookups, so a root of the wrong type throws
            // ClassCastException even when a row is also missing. With a valid root and no
            // delivery row, the exception instead names total_cart_delivery_price_view.
            NewSlideDownView slideDownView = (NewSlideDownView) view;
            id = R.id.total_cart_delivery_price_view;
            TextWithDottedLineBetweenView textWithDottedLineBetweenView = ViewBindings.findChildViewById(view, R.id.total_cart_delivery_price_view);
            if (textWithDottedLineBetweenView != null) {
                id = R.id.total_cart_service_fee_view;
                TextWithDottedLineBetweenView textWithDottedLineBetweenView2 = ViewBindings.findChildViewById(view, R.id.total_cart_service_fee_view);
                if (textWithDottedLineBetweenView2 != null) {
                    id = R.id.total_cart_total_amount_view;
                    TextWithDottedLineBetweenView textWithDottedLineBetweenView3 = ViewBindings.findChildViewById(view, R.id.total_cart_total_amount_view);
                    if (textWithDottedLineBetweenView3 != null) {
                        return new DottedLinePricesBinding(slideDownView, button, slideDownView, textWithDottedLineBetweenView, textWithDottedLineBetweenView2, textWithDottedLineBetweenView3);
                    }
                }
            }
        }
        // id holds whichever lookup failed, and getResourceName expands it into the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }
}
