/*
 * Binds a slide-down panel with a NewSlideDownView root that contains two text views, a wheel
 * picker and a confirm button. bind casts the root first and then resolves four children by id in
 * a fixed order. It throws at the first missing id. The root is exposed both through getRoot and
 * as slideDown.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zyyoona7.wheel.WheelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownWheelBinding implements ViewBinding {
    public final Button confirmButton;
    public final NewSlideDownView slideDown;
    public final TextView subtitleText;
    public final TextView titleText;
    public final WheelView wheelView;
    private final NewSlideDownView root;

    private SlideDownWheelBinding(NewSlideDownView newSlideDownView, NewSlideDownView newSlideDownView2, TextView textView, WheelView wheelView2, TextView textView2, Button button) {
        this.root = newSlideDownView;
        this.slideDown = newSlideDownView2;
        this.titleText = textView;
        this.wheelView = wheelView2;
        this.subtitleText = textView2;
        this.confirmButton = button;
    }

    public static SlideDownWheelBinding bind(View view) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException before a missing child could be reported.
        NewSlideDownView newSlideDownView = (NewSlideDownView) view;
        // i tracks the id being searched so the exception names whichever child was absent.
        int i = R.id.cart_time_select_title_tv;
        TextView textView = ViewBindings.findChildViewById(view, R.id.cart_time_select_title_tv);
        if (textView != null) {
            i = R.id.cooking_delay_time_picker;
            WheelView wheelView2 = ViewBindings.findChildViewById(view, R.id.cooking_delay_time_picker);
            if (wheelView2 != null) {
                i = R.id.order_detail_deferred_order_notify_description_tv;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.order_detail_deferred_order_notify_description_tv);
                if (textView2 != null) {
                    i = R.id.set_delay_time_btn;
                    Button button = ViewBindings.findChildViewById(view, R.id.set_delay_time_btn);
                    if (button != null) {
                        // The root fills both root and slideDown.
                        // order_detail_deferred_order_notify_description_tv becomes subtitleText
                        // and set_delay_time_btn becomes confirmButton.
                        return new SlideDownWheelBinding(newSlideDownView, newSlideDownView, textView, wheelView2, textView2, button);
                    }
                }
            }
        }
        // For example, a missing wheel leaves i at R.id.cooking_delay_time_picker for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public NewSlideDownView getRoot() {
        return this.root;
    }
}
