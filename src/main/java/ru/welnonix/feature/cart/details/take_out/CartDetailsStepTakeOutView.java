/*
 * Contract between the take-out cart step presenter and its screen: map display, user location,
 * restaurant choice, screen state, delivery type and loading. It also takes the table, parking and
 * QR-table callbacks that it inherits from three listener interfaces, so any implementation, the
 * view state included, must implement those callbacks as well.
 */
package ru.welnonix.feature.cart.details.take_out;

import java.util.List;

import app.location.LocationProcessing;
import takeout.TakeoutOrderTypeItem;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.domain.model.order.DeliveryOrderType;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.feature.base.LoadingView;

public interface CartDetailsStepTakeOutView extends LoadingView, DeliveryOrderPickTableSlideDownDialog.TableSelectionListener, DeliveryOrderPickCarSlideDownDialog.OnDeliveryParkingListener, QRCodeTableFragment.AddTableListener {
    void changeParkingOrTableInfo(TakeoutOrderTypeItem takeoutOrderTypeItem);

    void onNewUserLocation(Coordinates coordinates);

    void requestGoogleApiExceptionResolve(LocationProcessing.ResolutionStatus resolutionStatus);

    void setCurrentRestaurant(IRestaurant restaurant, boolean selected);

    void setScreenState(CartDetailsStepTakeOutState cartDetailsStepTakeOutState);

    void setUpOrderDeliveryType(DeliveryOrderType deliveryOrderType);

    void showCookingDelaySelector();

    void showRestaurantOnMap(Coordinates coordinates);

    /**
     * The list holds the points of the restaurant's parking zone.
     */
    void showRestaurantWithParkingOnMap(Coordinates coordinates, List<Coordinates> list);
}
