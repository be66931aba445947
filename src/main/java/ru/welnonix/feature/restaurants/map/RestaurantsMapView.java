/*
 * Declares what a presenter can ask of the restaurant map screen: moving the camera, drawing
 * markers and polygons, showing the bottom popup and restaurant list, switching button looks and
 * opening address screens. It extends LoadingView, so implementers also handle showLoading and
 * hideLoading. RestaurantsMapViewState implements the same interface, queues each call as a
 * command and forwards it to attached views.
 */
package ru.welnonix.feature.restaurants.map;

import java.util.List;

import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.feature.base.LoadingView;

public interface RestaurantsMapView extends LoadingView {

    void closeWithResult(Boolean data);

    void setClusteredMarkers(List markers);

    void safeMoveCameraByBounds(List<Coordinates> markerLocations);

    void safeMoveCameraByPoints(List<Coordinates> markerLocations);

    void safeMoveCameraWithZoom(RestaurantsMapView.CameraZoomInfo zoomInfo);

    /**
     * RestaurantsMapViewState stores these five arguments in this order in one command and later
     * passes them to the view unchanged.
     */
    void setPreselectedRestaurant(IRestaurant preselectedRestaurant, String addressInfo, boolean zoomMapNeeded, boolean selectByMarker, boolean changePopupVisibility);

    void showLocationDialog();

    void toggleLocationBtnDesign(boolean enabled);

    void initMap(boolean isUserRegDataLoaded);

    void updateYandexLogoPaddingVertical(int heightPx);

    void updateRestaurantSelectionList(List<? extends IRestaurant> undeliverableAddrList, IRestaurant nearestFreeDeliveryRestaurant, boolean addedToBackStack);

    void hideBottomPopupForcibly(boolean animate);

    void setPolygons(List polygons);

    void setGeolocationAvailableMode(boolean available);

    void updateRestaurantDataInBottomPopup(IRestaurant restaurant);

    void updateCurrentLocation(Coordinates location);

    void setMapControlsIsReady(boolean canUpdate);

    void toggleRestaurantMenuBtnDesign(boolean activated);

    void toggleOrderDeliveryBtnVisibility(boolean activated);

    void openPickAddressScreen();

    void openAddDeliveryAddressScreen();

    void applyInsets(boolean isDelivery);

    void observeBottomViewHeightUpdates(boolean observe);

    void setFilterMarkerVisible(boolean selected);

    void setBottomPopupVisibility(boolean animate);

    /**
     * Camera target for safeMoveCameraWithZoom: one location plus a float zoom level. The view
     * state keeps the instance it is given.
     */
    public interface CameraZoomInfo {
        Coordinates getLocation();

        float getZoom();
    }
}
