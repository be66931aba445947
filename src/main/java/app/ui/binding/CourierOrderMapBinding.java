/*
 * Binds a screen with a ConstraintLayout root that holds a back button, an order status view, a
 * map view and a second image button. bind takes an already inflated root and looks the four
 * children up by id in a fixed order. It returns an instance only when all four are present, and
 * otherwise throws naming the first missing id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.mapkit.mapview.MapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.feature.delivery.courier.view.OrderStatusView;

public final class CourierOrderMapBinding implements ViewBinding {
    public final ImageButton backButton;
    public final MapView mapView;
    public final ImageButton locateButton;
    public final OrderStatusView orderStatus;
    private final ConstraintLayout root;

    private CourierOrderMapBinding(ConstraintLayout constraintLayout, ImageButton imageButton, OrderStatusView orderStatusView, MapView mapView2, ImageButton imageButton2) {
        this.root = constraintLayout;
        this.backButton = imageButton;
        this.orderStatus = orderStatusView;
        this.mapView = mapView2;
        this.locateButton = imageButton2;
    }

    public static CourierOrderMapBinding bind(View view) {
        // i records which id is being looked up so the exception can report the one that was
        // absent.
        int i = R.id.back_btn;
        ImageButton imageButton = ViewBindings.findChildViewById(view, R.id.back_btn);
        if (imageButton != null) {
            i = R.id.courier_state_sheet;
            OrderStatusView orderStatusView = ViewBindings.findChildViewById(view, R.id.courier_state_sheet);
            if (orderStatusView != null) {
                i = R.id.map_view;
                MapView mapView2 = ViewBindings.findChildViewById(view, R.id.map_view);
                if (mapView2 != null) {
                    i = R.id.show_courier_btn;
                    ImageButton imageButton2 = ViewBindings.findChildViewById(view, R.id.show_courier_btn);
                    if (imageButton2 != null) {
                        // back_btn becomes backButton and show_courier_btn becomes locateButton.
                        // The cast requires the root to be a ConstraintLayout.
                        return new CourierOrderMapBinding((ConstraintLayout) view, imageButton, orderStatusView, mapView2, imageButton2);
                    }
                }
            }
        }
        // For example, if the map view is missing, i is R.id.map_view when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
