/*
 * Binds a NewSlideDownView-rooted panel with three text views, two buttons and a LinearLayout.
 * bind walks six required IDs in order. Only after all are found does it cast the root and pass it
 * both as root and as slideDown; on any miss it throws naming the first absent ID.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownButtonsBinding4 implements ViewBinding {
    public final LinearLayout buttonContainer;
    public final TextView descriptionText;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final NewSlideDownView slideDown;
    private final NewSlideDownView root;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Parameters arrive in lookup order: titleText from cart_delivery_pay_info_time, subtitleText
     * from cart_delivery_pay_submit_title_tv, descriptionText from
     * cart_pay_delivery_submit_address, primaryButton from cart_pay_delivery_submit_cancel,
     * secondaryButton from cart_pay_delivery_submit_ok and buttonContainer from
     * cart_pay_delivery_submit_warning.
     */
    private SlideDownButtonsBinding4(NewSlideDownView root, TextView textView, TextView textView2, TextView textView3, Button button, Button button2, LinearLayout linearLayout, NewSlideDownView view) {
        this.root = root;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.descriptionText = textView3;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.buttonContainer = linearLayout;
        this.slideDown = view;
    }

    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }

    public static SlideDownButtonsBinding4 bind(View rootView) {
        // id records the ID under search; e.g. if cart_pay_delivery_submit_ok is missing, four
        // lookups pass, id now holds that ID, and the warning container is never searched.
        int id = R.id.cart_delivery_pay_info_time;
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.cart_delivery_pay_info_time);
        if (textView != null) {
            id = R.id.cart_delivery_pay_submit_title_tv;
            TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.cart_delivery_pay_submit_title_tv);
            if (textView2 != null) {
                id = R.id.cart_pay_delivery_submit_address;
                TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.cart_pay_delivery_submit_address);
                if (textView3 != null) {
                    id = R.id.cart_pay_delivery_submit_cancel;
                    Button button = ViewBindings.findChildViewById(rootView, R.id.cart_pay_delivery_submit_cancel);
                    if (button != null) {
                        id = R.id.cart_pay_delivery_submit_ok;
                        Button button2 = ViewBindings.findChildViewById(rootView, R.id.cart_pay_delivery_submit_ok);
                        if (button2 != null) {
                            id = R.id.cart_pay_delivery_submit_warning;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.cart_pay_delivery_submit_warning);
                            if (linearLayout != null) {
                                // The cast is deferred to this point, so a root of the wrong type
                                // fails only once every child exists; both constructor slots
                                // receive this same instance.
                                NewSlideDownView slideDownView = (NewSlideDownView) rootView;
                                return new SlideDownButtonsBinding4(slideDownView, textView, textView2, textView3, button, button2, linearLayout, slideDownView);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
