/*
 * Declares the commands for the restaurant map and list: markers, polygons, camera, filters,
 * bottom popup, screen state and navigation. Marker, polygon, clear, camera and preselection
 * commands use OneExecutionStateStrategy, so each runs once and is not replayed. A recreated view
 * shows them only after the presenter sends them again. Filter, popup, mode and navigation
 * commands use AddToEndSingleStrategy, and the latest call of each is replayed.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import androidx.core.util.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.route.google.ClusteredMarker;
import ru.welnonix.mvp.model.model_impl.FilterState;
import ru.welnonix.ui.fragment.RestaurantsMapFragment;

public interface RestaurantSelectMapView extends ChallengeCompleteView, ru.welnonix.common.view.ErrorView {
    /**
     * addClusteredMarkers and setClusteredMarkers are separate one-shot commands. Neither is kept
     * after it runs, so the view state holds no marker list to restore.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void addClusteredMarkers(List<ClusteredMarker> markers);

    /**
     * The four nearest-filter commands are separate, so several can stay queued at once. They
     * replay in the order they were last called, so the last one called decides the filter's final
     * look.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void applyNearestFilter();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void applyOpenNowNearestFilter();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void clearMap();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void clearNearestFilter();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void disableNearestFilter();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void goHome();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void goToCurrentSelectedRestaurant();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void goToMenu();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideBottomPopupForcibly();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void safeMoveCameraByBounds(List<ClusteredMarker> markers);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void safeMoveCameraByPoints(List<LatLng> locations);

    /**
     * Takes a CameraLocationWithZoom, a point plus a zoom level, instead of the marker or point
     * lists that the other two camera commands take.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void safeMoveCameraWithZoom(CameraLocationWithZoom cameraLocationWithZoom);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBottomPopupBtnVisibility(boolean isSelect);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBottomPopupVisibility(boolean isSelect);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setClusteredMarkers(List<ClusteredMarker> markers);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setFilterButtonsState(FilterState filters);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setFilterMarkerVisible(boolean isVisible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setGeolocationAvailableMode(boolean isAvailble);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setMapControlsIsReady(boolean isReady);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setPolygons(List<Pair<PolygonOptions, Integer>> polygonsAndColors);

    /**
     * One-shot: the preselected restaurant, its title and the current and nearest flags are
     * applied once and are not restored on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void setPreselectedRestaurant(IRestaurant restaurant, String title, boolean isCurrentRestaurant, boolean isNearest);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setScreenState(RestaurantsMapFragment.ScreenState screenState);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSmallMarkerMode(boolean isSmallMarkerMode);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void switchToMapScreenState();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateCurrentLocation(LatLng latLng);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateRestaurantDataInBottomPopup(IRestaurant restaurant);

    /**
     * The list, the current restaurant and the geolocation flag arrive in one call, so they are
     * replayed together as the latest set.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateRestaurantSelectionList(List<IRestaurant> restaurants, IRestaurant currentRestaurant, boolean isGeoLocationAvailable);

    /**
     * Where the camera goes and how close.
     */
    interface CameraLocationWithZoom {
        LatLng getLocation();

        /**
         * Zoom is a float, as the Google Maps camera API takes it.
         */
        float getZoom();
    }
}
