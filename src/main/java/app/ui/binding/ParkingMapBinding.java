/*
 * Gives typed access to the children of a LinearLayout-rooted map panel: a parking tracking view,
 * a map container, a button, a SwitchButton and two TextViews. The root itself is also stored a
 * second time as container. bind resolves the children by id in a fixed order and builds the
 * instance only when all six are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;

import ru.welnonix.feature.common.map.YandexMapContainerWithSwipeIntercept;
import ru.welnonix.feature.common.map.YandexParkingTrackingView;

public final class ParkingMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from R.id.mapView, the first lookup in bind.
     */
    @NonNull
    public final YandexParkingTrackingView parkingTrackingView;

    @NonNull
    public final Button button;

    /**
     * Holds the root itself, not a child, so it is the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Filled from orderDetailsMapViewContainer, the last lookup, so every other child is confirmed
     * present before this one is checked.
     */
    @NonNull
    public final YandexMapContainerWithSwipeIntercept mapContainer;

    private ParkingMapBinding(
            @NonNull LinearLayout rootView,
            @NonNull YandexParkingTrackingView parkingTrackingView,
            @NonNull Button button,
            @NonNull LinearLayout container,
            @NonNull SwitchButton switchButton,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull YandexMapContainerWithSwipeIntercept mapContainer
    ) {
        this.rootView = rootView;
        this.parkingTrackingView = parkingTrackingView;
        this.button = button;
        this.container = container;
        this.switchButton = switchButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.mapContainer = mapContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParkingMapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in this order: mapView, the start button, the position switch, the
            // title, the warning text and the map container. The first one that returns null
            // decides which id the error names.
            id = R.id.mapView;
            YandexParkingTrackingView parkingTrackingView = ViewBindings.findChildViewById(rootView, id);
            if (parkingTrackingView != null) {
                id = R.id.orderDetailStartCokingButton;
                Button button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    // The root is cast here, after the first two lookups and before the rest. A
                    // root that is not a LinearLayout throws ClassCastException here, even if a
                    // later child is also missing.
                    LinearLayout container = (LinearLayout) rootView;
                    id = R.id.orderDetailStartCokingPositionSwitch;
                    // SwitchButton is a third-party switch widget. A child of another class at
                    // this id throws ClassCastException at this assignment.
                    SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
                    if (switchButton != null) {
                        id = R.id.orderDetailStartCokingPositionTitle;
                        TextView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = R.id.orderDetailStartCokingWarning;
                            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleView != null) {
                                id = R.id.orderDetailsMapViewContainer;
                                YandexMapContainerWithSwipeIntercept mapContainer = ViewBindings.findChildViewById(rootView, id);
                                if (mapContainer != null) {
                                    // All six lookups have succeeded at this point, and container
                                    // holds the same object as the root.
                                    return new ParkingMapBinding((LinearLayout) rootView, parkingTrackingView, button, container, switchButton, titleView, subtitleView, mapContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null result. id holds that lookup's id, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
