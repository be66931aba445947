/*
 * Drives the restaurant map screen: it turns filter flags, search text, location-service state and
 * marker taps into marker sets, polygons, camera moves and a bottom popup on
 * RestaurantSelectMapView. Most steps subscribe to a RestaurantSelectMapModel stream and push the
 * result to the view state, and every subscription is kept in the presenter's disposables. Shared
 * state is the map filters and their last-applied snapshot, the restaurant preselected for the
 * popup, the restaurant last highlighted on the map, the search string and whether location is
 * available. Order matters: the constructor injects before subscribing, and onFirstViewAttach
 * disables map controls and clears saved filters. onMapReady later starts the map subscriptions,
 * frames the country and enables the controls again.
 */
package ru.welnonix.mvp.presenter;

import androidx.core.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import analytics.screen.EventSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import moxy.InjectViewState;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.App;
import ru.welnonix.R;
import ru.welnonix.data.repository.repository_impl.LocationProcessing;
import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.common.AppConfig.DebugLog;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsDeliveryRestaurantEvent;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsRestaurantFilterShortEvent;
import ru.welnonix.model.analytics.analytics_impl.event.OpenRestaurantFiltersPopupEvent;
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.model.route.google.ClusteredMarker;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_interface.RestaurantSelectMapModel;
import ru.welnonix.mvp.model.model_impl.FilterState;
import ru.welnonix.mvp.view.RestaurantSelectMapView;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.ui.fragment.RestaurantsMapFragment;
import ru.welnonix.util.AnalyticsUtil;
import ru.welnonix.util.CollectionUtils;
import ru.welnonix.util.DistanceUtils;
import ru.welnonix.util.GeoUtils;
import ru.welnonix.util.Logger2;

@InjectViewState
public class RestaurantSelectMapPresenter extends BasePresenter<RestaurantSelectMapView> {

    public static final String TAG = "RestaurantSelectMapPresenter";

    /**
     * Zoom used with geoMiddlePoint when there is no nearest restaurant to show.
     */
    private static final float MAX_ZOOM_LEVEL = 0;
    /**
     * Threshold around which checkCurrentZoom switches between small and big markers, with a 0.5
     * margin on each side.
     */
    private static final float CRITICAL_ZOOM_LEVEL = 10;
    /**
     * East, west and north points passed together to safeMoveCameraByBounds in
     * showAllAvailableRestaurants.
     */
    private static final LatLng east = new LatLng(54.723554, 20.530988);
    private static final LatLng west = new LatLng(43.159681, 132.011424);
    private static final LatLng north = new LatLng(70.734478, 28.969265);

    /**
     * Camera centre used by applyNearestMarkers when the filtered markers are empty or hold only
     * the user's position.
     */
    private static final LatLng geoMiddlePoint = new LatLng(66.41451, 94.24836);

    /**
     * Upper bound, in the rounded units DistanceUtils.distance returns, for adding the selected
     * restaurant to the points framed by goToCurrentPosition; at 5000 or more it is left out.
     */
    private static final int CURRENT_RESTAURANT_MAX_DISTANCE = 5000;

    /**
     * All injected fields are filled by App.getAppComponent().inject(this) in the constructor and
     * are unusable before that call.
     */
    @Inject ResourceManager resourceManager;
    @Inject RestaurantSelectMapModel restaurantSelectMapModel;
    @Inject PrefsRepository prefsRepository;
    @Inject NewRestaurantRepository newRestaurantRepository;
    @Inject AppErrorHandler errorHandler;
    @Inject IAnalyticsCommander analytics;
    @Inject MenuDeliveryInteractor menuDeliveryInteractor;
    @Inject LocationModel locationModel;
    @Inject
    NewMenuManager newMenuManager;


    /**
     * Last state passed to setScreenState; clearOnMapFilters pushes button state to the view only
     * while this is MAP.
     */
    private RestaurantsMapFragment.ScreenState currentScreenState;

    /**
     * Filters applied to map markers, written by changeFilterState and read by every marker fill;
     * uiFiltersForList is pushed to the filter buttons only when the screen is not MAP.
     */
    private FilterState uiFiltersForMap = new FilterState();
    private FilterState uiFiltersForList = new FilterState();
    private FilterState previousUiFiltersForMap = new FilterState();
    /**
     * Restaurant shown in the bottom popup, set only by preselectRestaurant and cleared by
     * deselectRestaurant; onRestaurantSelectedFromMap does nothing while it is null.
     */
    private IRestaurant preselectedRestaurant;
    /**
     * Restaurant last passed to fillMapMarkersWithFilters, so updateMapMarkers can redraw with the
     * same highlight after a marker size switch.
     */
    private IRestaurant lastSelectedOnMapRenderRestaurant;
    /**
     * Latest query; each request captures a copy, and results whose copy no longer matches this
     * are dropped.
     */
    private String searchString = "";
    /**
     * Zoom at the last marker-size switch, not the latest camera zoom; it starts at 20, above 10,
     * so the first zoom below 9.5 switches to small markers.
     */
    private float currentZoom = 20;

    /**
     * Turns true only through refreshMapByLocationAvailable(true), which runs after a cache refill
     * completes; it chooses between nearest and country views and controls the nearest label.
     */
    private boolean isLocationServiceAvailable;
    private static final float CITY_ZOOM_LEVEL = 10f;
    private static final float BUILD_ZOOM_LEVEL = 20f;
    private static final float COMPARE_GAP = 0.5f;


    /**
     * Location and zoom pair, set once in the constructor, handed to safeMoveCameraWithZoom.
     */
    public static class CameraTarget implements RestaurantSelectMapView.CameraLocationWithZoom {
        private float zoom;
        private LatLng location;

        public CameraTarget(LatLng location, float zoom) {
            this.location = location;
            this.zoom = zoom;
        }

        @Override
        public float getZoom() {
            return zoom;
        }

        @Override

        public LatLng getLocation() {
            return location;
        }
    }

    /**
     * Injection has to come first because the subscription below reads the injected locationModel;
     * each location-service state then flows into setLocationServiceAvailable.
     */
    public RestaurantSelectMapPresenter() {
        super();
        App.getAppComponent().inject(this);

        getDisposables().add(locationModel
                .getLocationServiceStateObservable()
                .subscribe(
                        this::onLocationServiceState,
                        this::handleLocationError)
        );
    }


    //region Methods
    public void searchRestaurantsByName(String newSearchString) {
        // The query is stored before the search starts so isSearchStringValid can tell whether a
        // later result still matches it.
        searchString = newSearchString;
        searchRestaurants();
    }

    private void searchRestaurants() {
        // Captured per request: if the user types again before the result arrives, the field no
        // longer equals this copy and updateRestaurantList drops the list. Example: a request for
        // "a", then "ab"; a late result for "a" is ignored.
        final String searchStringCopy = searchString;

        getDisposables().add(restaurantSelectMapModel
                .searchRestaurants(searchString)
                .subscribe(
                        restaurants -> updateRestaurantList(searchStringCopy, restaurants),
                        this::handleSearchError));
    }

    public void logShowBottomPopup(IRestaurant restaurant) {
        // Logs two events: a popup-screen event for the current screen, then an open-popup event
        // carrying the restaurant and the saved filter flags.
        analytics.logEvent(analytics.popupScreenEvent("nearest_restaurant").screen(AnalyticsUtil.getCurrentScreen()));
        analytics.logEvent(new OpenRestaurantFiltersPopupEvent(restaurant, getFiltersFromPrefs()).popup("info_restaurant").screen("restaurants"));
    }

    public List<Boolean> getFiltersFromPrefs() {
        return prefsRepository.getRestaurantFiltersFromPref();
    }


    public void onButtonClick(@NotNull String buttonName) {
        analytics.logEvent(new TapButtonEvent(buttonName).screen("restaurants"));
    }

    /**
     * Does nothing when the model has no selected restaurant; see zoomBySelected.
     */
    public void goToCurrentSelectedRestaurant() {
        zoomBySelected();
    }

    public void goToCurrentPosition() {
        // Reduces the filtered markers to the user's position plus the nearest restaurant and a
        // close selected one, then fits the camera to them on the main thread; on error the camera
        // goes to the user's coordinates at zoom 20.
        getDisposables().add(restaurantSelectMapModel
                .getFilteredMarkers(uiFiltersForMap, null)
                .flatMap(this::findNearPointsInMarkers)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::moveCameraToPoints,
                        this::handleCurrentPositionError
                )
        );
    }

    private void clearAllFilters() {
        // Writes false for all ten saved filter flags; called on first attach, so saved filters
        // start empty.
        prefsRepository.saveFiltersToPrefs(false, false, false, false, false, false, false, false, false, false);
    }

    public void onMapReady() {
        Logger2.debug(TAG, "call setInitialMapState()");
        // Map subscriptions and the country view start only once the map exists, and this also
        // enables the controls that onFirstViewAttach disabled.
        setInitialMapState();
    }


    /**
     * Commits the preselected restaurant as the current one. With selectIsAutomatic true the
     * nearest filter is kept; a user selection turns it off.
     */
    public void onRestaurantSelectedFromMap(boolean selectIsAutomatic) {
        if (preselectedRestaurant != null) {
            DebugLog.log("mSet" + preselectedRestaurant.getId());

            newRestaurantRepository.setCurrentRestaurant(preselectedRestaurant);

            if (!selectIsAutomatic) {
                getViewState().disableNearestFilter();
            }

            // Model selection is reset, then markers are redrawn with this restaurant passed as
            // the highlighted one.
            restaurantSelectMapModel.resetSelection();

            fillMapMarkersWithFilters(preselectedRestaurant);

            // For any order type other than DELIVERY, the menu mode is switched as a
            // user-initiated change, with the order type lowered to RESTAURANT when this
            // restaurant lacks the needed service.
            if (prefsRepository.getCurrentOrderType() != DeliveryOrderType.DELIVERY) {
                newMenuManager.setMenuMode(
                        new NewMenuManager.MenuModeUpdate(
                                getCurrentOrderTypeForSelectedRestaurant(),
                                new NewMenuManager.MenuModeChangeReason.UserInitiated()
                        )
                );
            }
        }
    }

    public void clearOnMapFilters() {
        // Only the map filters are reset; previousUiFiltersForMap keeps its values, so the next
        // changeFilterState still compares against the last applied flags.
        uiFiltersForMap.reset();

        if (RestaurantsMapFragment.ScreenState.MAP.equals(currentScreenState)) {
            getViewState().setFilterButtonsState(uiFiltersForMap);
        }
    }

    public void clearPreselectedRestaurant() {
    }

    public void deselectRestaurant() {
        // Both are cleared together, so neither the popup target nor the highlight reused by
        // updateMapMarkers survives.
        preselectedRestaurant = null;
        lastSelectedOnMapRenderRestaurant = null;
    }

    public void moveCurrentAndNearestTogether() {
        // With location available the camera frames the user and the nearest restaurant; otherwise
        // all markers are shown with the whole country in view.
        if (isLocationServiceAvailable) {
            showNearestWithCurrentLocation();
        } else {
            showAllAvailableRestaurants();
        }
    }

    public void onHideBottomPopup() {
        // Acts only while the model reports the popup as shown: selection is reset and every
        // marker is redrawn without a highlight.
        if (restaurantSelectMapModel.isBottomPopupShown()) {
            restaurantSelectMapModel.resetSelection();
            fillAllMapMarkersWithFilters();
        }
    }

    public void fillRestaurantsCache() {
        // Completion needs no action here and errors are reported quietly; redraws after a refill
        // happen through refillCacheAndShow instead.
        getDisposables().add(fillCache().subscribe(
                () -> {},
                errorHandler::onErrorQuiet
        ));
    }

    /**
     * A refill is requested here and subscribed through fillRestaurantsCache.
     */
    public void onArrive() {
        // Arrival state is reset before the refill, and the popup data is then refreshed by id.
        restaurantSelectMapModel.resetArrival();
        fillRestaurantsCache();
        updatePreselectedRestaurant();
    }

    /**
     * The map tab was chosen in the tab bar; the event names the screen the user came from.
     */
    public void onRestaurantMapSelected(EventSource source) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("source", source.getKey());
        analytics.logEventFromMap("open_restaurants_map", properties);
    }
    //endregion

    public void changeFilterState(boolean nearest,
                                  boolean openNow,
                                  boolean polygons,
                                  boolean kingDrive,
                                  boolean tableService,
                                  boolean kingDriveParking,
                                  boolean delivery,
                                  boolean takeaway,
                                  boolean wifi,
                                  boolean parking,
                                  boolean breakfast,
                                  boolean vegan) {
        uiFiltersForMap.nearest = nearest;
        uiFiltersForMap.openNow = openNow;
        uiFiltersForMap.polygons = polygons;
        uiFiltersForMap.kingDrive = kingDrive;
        uiFiltersForMap.tableService = tableService;
        uiFiltersForMap.kingDriveParking = kingDriveParking;
        uiFiltersForMap.delivery = delivery;
        uiFiltersForMap.takeaway = takeaway;
        uiFiltersForMap.wifi = wifi;
        uiFiltersForMap.parking = parking;
        uiFiltersForMap.breakfast = breakfast;
        uiFiltersForMap.vegan = vegan;

        // The redraw runs only when a flag differs from the last applied set. Example: two calls
        // with the same twelve flags redraw once.
        if (!uiFiltersForMap.equals(previousUiFiltersForMap)) {
            // The clone becomes the baseline; storing uiFiltersForMap itself would make every
            // later comparison equal, since that same object is mutated above.
            previousUiFiltersForMap = uiFiltersForMap.clone();
            restaurantSelectMapModel.resetSelection();

            // With nearest on, the first filtered marker is preselected and framed with the user's
            // position; otherwise the popup is hidden and the camera fits all filtered markers.
            if (uiFiltersForMap.nearest) {
                fillMapMarkersWithFiltersAndSelectNearest();
            } else {
                getViewState().setBottomPopupVisibility(false);
                fillAllMapMarkersWithFiltersAndZoom();
            }
        }
    }

    public void checkCurrentZoom(float zoom) {
        // Hysteresis around zoom 10. Example: currentZoom 20 and zoom 9.4 gives small mode, and
        // 9.4 is stored; then 10.3 changes nothing, because big mode needs more than 10.5 and a
        // stored zoom below 10.
        boolean toSmallMarkerMode =
                zoom < CRITICAL_ZOOM_LEVEL - 0.5f && currentZoom > CRITICAL_ZOOM_LEVEL;
        boolean toBigMarkerMode =
                zoom > CRITICAL_ZOOM_LEVEL + 0.5f && currentZoom < CRITICAL_ZOOM_LEVEL;

        if (toSmallMarkerMode || toBigMarkerMode) {
            currentZoom = zoom;

            getViewState().setSmallMarkerMode(toSmallMarkerMode);
            // Markers are redrawn with the last highlighted restaurant, so the new size applies
            // without losing the highlight.
            refillMapMarker();
        }
    }

    public void showAndAddClickedRestaurantOnMap(IRestaurant restaurant) {
        if (restaurant == null) return;

        restaurantSelectMapModel.setClickedRestaurant(restaurant);

        // The model records the click first; showRestaurantOnMap then runs on the main thread
        // through this one-item Observable.
        getDisposables().add(Observable
                .just(restaurant)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        emittedRestaurant -> showRestaurantOnMap(restaurant, emittedRestaurant),
                        this::handleShowRestaurantError
                )
        );

        // The event includes the current search text, recording what was typed before this list
        // item was tapped.
        analytics.logEvent(new AnalyticsRestaurantFilterShortEvent("tap_btn", restaurant, menuDeliveryInteractor.isDeliveryMode(), getFiltersFromPrefs())
                .put("name", "restaurant_item").put("typed_text", searchString)
                .screen("restaurants"));
    }

    public void preselectRestaurant(ClusteredMarker marker) {
        // The marker's own types decide the selected and nearest flags in the popup; the string
        // argument only ends up in the debug log line.
        preselectRestaurant(
                marker.getRestaurant(),
                marker.getTypes(),
                "2"
        );

        analytics.logEvent(
                new AnalyticsRestaurantFilterShortEvent("tap_btn", marker.getRestaurant(), menuDeliveryInteractor.isDeliveryMode(), prefsRepository.getRestaurantFiltersFromPref())
                        .put("name", "restaurant_pin").screen("restaurants")
        );
    }

    public void setScreenState(RestaurantsMapFragment.ScreenState state) {
        currentScreenState = state;

        getViewState().setScreenState(state);

        // The map state shows the map filter buttons; any other state logs a restaurants event for
        // the selected restaurant with from_cart set to no and shows the list filters.
        if (RestaurantsMapFragment.ScreenState.MAP.equals(state)) {
            getViewState().setFilterButtonsState(uiFiltersForMap);
        } else {
            AnalyticsEvent analyticsEvent = new AnalyticsDeliveryRestaurantEvent("restaurants", restaurantSelectMapModel.getSelectedRestaurant(), menuDeliveryInteractor.isDeliveryMode());
            analyticsEvent.put("from_cart", AnalyticsUtil.booleanToYesNo(false));

            analytics.logEvent(analyticsEvent);
            getViewState().setFilterButtonsState(uiFiltersForList);
        }
    }

    //region Common
    private void setInitialMapState() {
        // Distance changes refresh the popup data, and location updates move the user's marker.
        getDisposables().add(newRestaurantRepository
                .getRestaurantsDistanceChangedObservable()
                .subscribe(
                        this::onRestaurantsDistanceChanged
                )
        );

        //подключение и имплементация подписки на изменение текущего расположения пользователя
        getDisposables().add(restaurantSelectMapModel
                .getCurrentCoordinatesObservable()
                .subscribe(
                        this::updateViewCurrentLocation)
        );

        // The first view always frames the whole country; nearest framing comes later through
        // filters or moveCurrentAndNearestTogether.
        showAllAvailableRestaurants();
        getViewState().setMapControlsIsReady(true);
    }


    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Controls stay disabled until onMapReady runs setInitialMapState; saved filters are
        // cleared and the screen starts on the map.
        getViewState().setMapControlsIsReady(false);
        clearAllFilters();
        setScreenState(RestaurantsMapFragment.ScreenState.MAP);
    }

    @Override
    public void attachView(RestaurantSelectMapView view) {
        super.attachView(view);
        errorHandler.attachView(view);
        // Each attach resets arrival state, refreshes the popup data and, when coordinates are
        // known and the order is not delivery, applies the nearest filters again.
        restaurantSelectMapModel.resetArrival();

        updatePreselectedRestaurant();
        tryToAutoActivateInitialFilters();
    }

    @Override
    public void detachView(RestaurantSelectMapView view) {
        super.detachView(view);
        errorHandler.detachView(view);
    }

    public void onUpdateTimerTick() {
        // Keeps the popup data current by fetching the preselected restaurant again on each tick.
        updatePreselectedRestaurant();
    }

    public void onRestaurantScheduleClick() {
        // Calls getTimetable directly on getCurrentRestaurant, so a selected restaurant must exist
        // when the schedule is tapped.
        analytics.logEvent(
                new TapButtonEvent("timetable")
                        .put("has_timetable", AnalyticsUtil.booleanToYn(getCurrentRestaurant().getTimetable() != null))
                        .screen("restaurants")
        );
    }

    public String getCurrentLocationStateString() {
        // NO_PERMISSION and WAIT have their own texts; every other service state falls through to
        // the hide-path text.
        switch (locationModel.getServiceState()) {
            case NO_PERMISSION:
                return resourceManager.getString(R.string.restaurants_buildpath_no_geopermission);
            case WAIT:
                return resourceManager.getString(R.string.restaurants_buildpath_watinig);
        }

        return resourceManager.getString(R.string.restaurants_hidebuild_path);
    }

    public IRestaurant getCurrentRestaurant() {
        return restaurantSelectMapModel.getSelectedRestaurant();
    }

    //endregion

    //region Location
    private void onLocationServiceState(Boolean locationServiceEnabled) throws Exception {
        setLocationServiceAvailable(locationServiceEnabled);
    }

    private void setLocationServiceAvailable(boolean available) {

        // Availability is not set here: true refills the cache and subscribes to distance changes,
        // and only a later completed refill calls refreshMapByLocationAvailable(true); false
        // updates the map at once.
        if (available) {
            fillRestaurantsCache();

            getDisposables().add(newRestaurantRepository
                    .getRestaurantsDistanceChangedObservable()
                    .subscribe(
                            this::refillCacheAndShow,
                            this::handleLocationServiceError)
            );
        } else {
            refreshMapByLocationAvailable(false);
        }
    }

    private void refreshMapByLocationAvailable(boolean available) {
        // The flag is stored first because the search results and popup labels read it; the view
        // then switches geolocation mode, the list is searched again and all markers are redrawn.
        isLocationServiceAvailable = available;

        getViewState().setGeolocationAvailableMode(available);
        searchRestaurants();
        fillAllMapMarkersWithFilters();

        if (available) {
            tryToAutoActivateInitialFilters();
        } else {
            getViewState().clearNearestFilter();
        }
    }
    //endregion

    //region Errors and Exceptions handling
    private void handleLocationServiceError(Throwable throwable) throws Exception {
        // Only logged; this error does not reach the error handler.
        Logger2.error(TAG, throwable);
    }

    private void handleSearchError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    private void handleShowRestaurantError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    private void handleCurrentPositionError(Throwable throwable) throws Exception {
        // Falls back to the user's coordinates at zoom 20, so the button still moves the camera
        // when filtering markers fails.
        getViewState().safeMoveCameraWithZoom(new CameraTarget(
                restaurantSelectMapModel.getCurrentCoordinates(),
                BUILD_ZOOM_LEVEL
        ));

        errorHandler.onErrorQuiet(throwable);
    }

    private void handleFilteredMarkersError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    private void handleZoomError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    private void handleMarkersError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    private void handleNearestMarkersError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    private void handlePreselectedUpdateError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    private void handleNearestError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    private void handlePolygonsError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    private void handleLocationError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }
    //endregion

    private boolean isSearchStringValid(String searchStringCopy) {
        // True only when the query is unchanged since the request; a null current query rejects
        // every result.
        return searchString != null && searchString.equals(searchStringCopy);
    }

    private void onRestaurantsDistanceChanged(Boolean isReady) throws Exception {
        // Distance changes only refresh popup data here; markers are not redrawn.
        updatePreselectedRestaurant();
    }

    private void updateViewCurrentLocation(LatLng location) throws Exception {
        getViewState().updateCurrentLocation(location);
    }

    private Completable fillCache() {
        return restaurantSelectMapModel.fillCache();
    }

    private void refillCacheAndShow(boolean locationReady) throws Exception {
        // onCacheFilled runs in doOnComplete, so the map refreshes only after a successful refill;
        // on error nothing is redrawn and isLocationServiceAvailable stays as it was.
        getDisposables().add(fillCache()
                .doOnComplete(this::onCacheFilled)
                .subscribe(
                        () -> {},
                        errorHandler::onErrorQuiet
                ));
    }

    private void onCacheFilled() throws Exception {
        // Marks location as available and redraws, then preselects the nearest restaurant if
        // nothing is preselected yet.
        refreshMapByLocationAvailable(true);
        tryToShowInitialRestaurant();
    }

    private void refillMapMarker() {
        updateMapMarkers();
    }

    private void showRestaurantOnMap(IRestaurant selectedRestaurant, IRestaurant emittedRestaurant) throws Exception {
        // Markers are redrawn with this restaurant highlighted. Its popup always carries
        // ORDINARY_RESTAURANT, plus SELECTED or NEAREST when the model's restaurants match, and
        // the camera centres on it at zoom 20.
        fillMapMarkersWithFilters(selectedRestaurant);

        List<ClusteredMarker.MarkerType> markerTypes = new ArrayList<>();

        markerTypes.add(ClusteredMarker.MarkerType.ORDINARY_RESTAURANT);

        if (selectedRestaurant.equals(restaurantSelectMapModel.getSelectedRestaurant())) {
            markerTypes.add(ClusteredMarker.MarkerType.SELECTED_RESTAURANT);
        }

        if (selectedRestaurant.equals(restaurantSelectMapModel.getNearestRestaurant())) {
            markerTypes.add(ClusteredMarker.MarkerType.NEAREST_RESTAURANT);
        }

        preselectRestaurant(
                selectedRestaurant,
                markerTypes,
                "4"
        );

        getViewState().safeMoveCameraWithZoom(new CameraTarget(
                selectedRestaurant.getLocation(),
                BUILD_ZOOM_LEVEL
        ));
    }

    private void updateRestaurantList(String searchStringCopy, List restaurants) throws Exception {
        // Results are dropped if the query changed meanwhile; a null or empty list goes to the
        // view as an empty list.
        if (isSearchStringValid(searchStringCopy)) {
            if (CollectionUtils.isEmpty(restaurants)) {
                getViewState().updateRestaurantSelectionList(
                        Collections.EMPTY_LIST,
                        getCurrentRestaurant(),
                        isLocationServiceAvailable
                );
            } else {
                getViewState().updateRestaurantSelectionList(
                        restaurants,
                        getCurrentRestaurant(),
                        isLocationServiceAvailable
                );
            }
        }
    }

    private void zoomBySelected() {
        // Waits for the model's nearest restaurant, so the popup marks the selected one as nearest
        // when the two match.
        IRestaurant selectedRestaurant = restaurantSelectMapModel.getSelectedRestaurant();

        if (selectedRestaurant == null) {
            return;
        }

        getDisposables().add(restaurantSelectMapModel
                .getNearestRestaurantObservable()
                .subscribe(
                        nearestRestaurant -> showSelectedRestaurant(selectedRestaurant, nearestRestaurant),
                        this::handleZoomError
                )
        );
    }

    private void applyMarkersAndPolygons(List markers) throws Exception {
        // Same drawing as applyClusteredMarkers but without moving the camera.
        getViewState().setClusteredMarkers(markers);

        if (uiFiltersForMap.polygons) {
            fillMapPolygons(markers);
        } else {
            clearMapPolygons();
        }
    }

    private void showSelectedRestaurant(IRestaurant selectedRestaurant, IRestaurant nearestRestaurant) throws Exception {
        // The popup is opened first; the types always include SELECTED_RESTAURANT, and the camera
        // centres on the restaurant at zoom 20.
        getViewState().setBottomPopupVisibility(true);
        fillMapMarkersWithFilters(selectedRestaurant);

        List<ClusteredMarker.MarkerType> markerTypes = new ArrayList<>();
        markerTypes.add(ClusteredMarker.MarkerType.SELECTED_RESTAURANT);

        if (selectedRestaurant.equals(nearestRestaurant)) {
            markerTypes.add(ClusteredMarker.MarkerType.NEAREST_RESTAURANT);
        }

        preselectRestaurant(
                selectedRestaurant,
                markerTypes,
                "1"
        );

        getViewState().safeMoveCameraWithZoom(new CameraTarget(
                selectedRestaurant.getLocation(),
                BUILD_ZOOM_LEVEL
        ));
    }

    private Observable<List<LatLng>> findNearPointsInMarkers(List<ClusteredMarker> markers) {
        // Nothing is computed until subscription; collectNearPoints then emits one list and
        // completes.
        return Observable.create(emitter -> collectNearPoints(markers, emitter));
    }

    private void collectNearPoints(List<ClusteredMarker> markers, ObservableEmitter emitter) throws Exception {
        List<LatLng> nearLatLng = new ArrayList<>();
        ClusteredMarker nearestMarker = null;
        ClusteredMarker selectedRestaurantMarker = null;

        int minNearestRestaurantDistance = -1;
        int selectedRestaurantDistance = -1;

        // If several markers carry SELECTED_RESTAURANT, the last one wins. Among
        // NEAREST_RESTAURANT markers the closest wins, and on a tie the first one stays because
        // the comparison is strict.
        for (ClusteredMarker marker : markers) {
            if (marker.getTypes().contains(ClusteredMarker.MarkerType.SELECTED_RESTAURANT)) {
                selectedRestaurantDistance = Math.round(
                        DistanceUtils.distance(
                                marker.getPosition(),
                                restaurantSelectMapModel.getCurrentCoordinates()
                        )
                );

                selectedRestaurantMarker = marker;
            }

            if (marker.getTypes().contains(ClusteredMarker.MarkerType.NEAREST_RESTAURANT)) {
                int currentNearestRestaurantDistance = Math.round(
                        DistanceUtils.distance(
                                marker.getPosition(),
                                restaurantSelectMapModel.getCurrentCoordinates()
                        )
                );

                if (minNearestRestaurantDistance == -1 || minNearestRestaurantDistance > currentNearestRestaurantDistance) {
                    minNearestRestaurantDistance = currentNearestRestaurantDistance;

                    nearestMarker = marker;
                }
            }
        }

        // The user position always comes first, so the list is never empty. Example: nearest at
        // 1200 and selected at 7000 gives [user, nearest].
        nearLatLng.add(restaurantSelectMapModel.getCurrentCoordinates());

        if (nearestMarker != null) {
            nearLatLng.add(nearestMarker.getPosition());
        }

        if (selectedRestaurantMarker != null && selectedRestaurantDistance < CURRENT_RESTAURANT_MAX_DISTANCE) {
            nearLatLng.add(selectedRestaurantMarker.getPosition());
        }

        emitter.onNext(nearLatLng);
        emitter.onComplete();
    }

    private void moveCameraToPoints(List<LatLng> points) throws Exception {
        getViewState().safeMoveCameraByPoints(points);
    }

    private void fillAllMapMarkersWithFilters() {
        fillMapMarkersWithFilters(null);
    }

    /**
     * Draws all filtered markers with no highlight and fits the camera to them.
     */
    private void fillAllMapMarkersWithFiltersAndZoom() {
        getDisposables().add(restaurantSelectMapModel
                .getFilteredMarkers(uiFiltersForMap, null)
                .subscribe(
                        markers -> applyClusteredMarkers(markers),
                        this::handleFilteredMarkersError)
        );
    }

    private void applyClusteredMarkers(List markers) throws Exception {
        getViewState().setClusteredMarkers(markers);

        if (uiFiltersForMap.polygons) {
            fillMapPolygons(markers);
        } else {
            clearMapPolygons();
        }

        getViewState().safeMoveCameraByBounds(markers);
    }

    private void clearMapPolygons() {
        // Passing null removes every polygon from the map.
        getViewState().setPolygons(null);
    }

    private void fillMapMarkersWithFilters(IRestaurant restaurant) {
        // Stored before the request, so a zoom-driven redraw reuses this highlight even if the
        // markers have not arrived yet.
        lastSelectedOnMapRenderRestaurant = restaurant;

        getDisposables().add(
                restaurantSelectMapModel.getFilteredMarkers(uiFiltersForMap, restaurant)
                        .subscribe(
                                this::applyMarkersAndPolygons,
                                this::handleMarkersError
                        )
        );
    }


    private void tryToAutoActivateInitialFilters() {
        DeliveryOrderType deliveryOrderType = newMenuManager.getMenuMode().getDeliveryOrderType();
        
        // Identity comparison: coordinates count as known only when they are not the
        // DEFAULT_LOCATION object itself. Delivery mode skips the nearest filters.
        if (locationModel.getCurrentCoordinates() != LocationProcessing.DEFAULT_LOCATION &&
                deliveryOrderType != DeliveryOrderType.DELIVERY) {
            // Open-now plus nearest applies only if the menu mode has not changed during this
            // session; otherwise only nearest applies.
            if (!newMenuManager.getMenuModeWasChangedInSession()) {
                getViewState().applyOpenNowNearestFilter();
            } else {
                getViewState().applyNearestFilter();
            }

            tryToShowInitialRestaurant();

            // The popup opens here only when something is already preselected; otherwise
            // applyNearestMarkers opens it when its markers arrive.
            if (preselectedRestaurant != null) {
                getViewState().setBottomPopupVisibility(true);
            }
        } else {
            getViewState().clearNearestFilter();
        }
    }

    private void tryToShowInitialRestaurant() {
        if (preselectedRestaurant == null) {
            fillMapMarkersWithFiltersAndSelectNearest();
        }
    }

    private void fillMapMarkersWithFiltersAndSelectNearest() {
        getDisposables().add(
                restaurantSelectMapModel.getFilteredMarkers(uiFiltersForMap, null)
                        .subscribe(
                                this::applyNearestMarkers,
                                this::handleNearestMarkersError
                        )
        );
    }

    private void applyNearestMarkers(List markers) throws Exception {
        getViewState().setClusteredMarkers(markers);

        if (uiFiltersForMap.polygons) {
            fillMapPolygons(markers);
        } else {
            clearMapPolygons();
        }

        // Types start with NEAREST_RESTAURANT and gain SELECTED_RESTAURANT when the first marker's
        // restaurant matches the model's selection.
        List<ClusteredMarker.MarkerType> markerTypes = new ArrayList<>(Arrays.asList(ClusteredMarker.MarkerType.NEAREST_RESTAURANT));

        // The first marker is treated as the nearest restaurant; an empty list, or one holding
        // only the user marker, goes to the country-centre view below.
        if (markers.size() != 0 && !onlyUserMarker((List<ClusteredMarker>) markers)) {
            ClusteredMarker marker = (ClusteredMarker) markers.get(0);
            IRestaurant nearestRestaurant = marker.getRestaurant();
            // A distance of Integer.MAX_VALUE stops here: markers and polygons stay drawn, but
            // nothing is preselected and neither popup nor camera changes.
            if (nearestRestaurant.getDistance() == Integer.MAX_VALUE) {
                return;
            }

            if (nearestRestaurant.equals(restaurantSelectMapModel.getSelectedRestaurant())) {
                markerTypes.add(ClusteredMarker.MarkerType.SELECTED_RESTAURANT);
            }

            preselectRestaurant(
                    nearestRestaurant,
                    markerTypes,
                    "0"
            );

            // The bounds hold the user position, the restaurant and the points GeoUtils returns
            // between them, so the camera frames both ends.
            List<ClusteredMarker> allMarkersNearestToSearch = new ArrayList<>();
            allMarkersNearestToSearch.add(
                    new ClusteredMarker(
                            restaurantSelectMapModel.getCurrentCoordinates(),
                            "",
                            ClusteredMarker.MarkerType.CURRENT_LOCATION
                    )
            );
            allMarkersNearestToSearch.add(
                    new ClusteredMarker(
                            nearestRestaurant.getLocation(),
                            "",
                            ClusteredMarker.MarkerType.NEAREST_RESTAURANT
                    )
            );

            marker.setOnMapPickOut(true);

            allMarkersNearestToSearch.addAll(
                    GeoUtils.getPointsBetween(
                            restaurantSelectMapModel.getCurrentCoordinates(),
                            nearestRestaurant.getLocation()
                    )
            );

            getViewState().setBottomPopupVisibility(true);
            getViewState().safeMoveCameraByBounds(allMarkersNearestToSearch);
        } else {
            getViewState().setBottomPopupVisibility(false);
            // With no restaurant to show, the popup is hidden and the camera goes to
            // geoMiddlePoint at zoom 0.
            getViewState().safeMoveCameraWithZoom(new RestaurantSelectMapPresenter.CameraTarget(
                    geoMiddlePoint,
                    MAX_ZOOM_LEVEL
            ));
        }
    }

    private boolean onlyUserMarker(List<ClusteredMarker> markers) {
        // True only when the list holds exactly one marker and that marker's types include
        // CURRENT_LOCATION.
        if (markers.size() == 1) {
            for (ClusteredMarker.MarkerType type : markers.get(0).getTypes()) {
                if (type == ClusteredMarker.MarkerType.CURRENT_LOCATION) {
                    return true;
                }
            }
        }

        return false;
    }

    private void fillMapPolygons(List<ClusteredMarker> markers) {
        // Old polygons are removed first, then rebuilt from scratch; with no scheduler given, the
        // flatMap runs on the calling thread.
        clearMapPolygons();

        getDisposables().add(
                Observable.just(markers)
                        .flatMap(clusteredMarkers -> {
                            List<Pair<PolygonOptions, Integer>> polygons = new ArrayList<>();

                            for (ClusteredMarker marker : clusteredMarkers) {
                                // Markers without a restaurant add no polygons, and neither do
                                // polygons without points; each entry pairs the options with the
                                // fill colour read here.
                                if (marker.getRestaurant() != null) {
                                    List<List<PolygonOptions>> areas = marker.getRestaurant().getAreas();

                                    for (int i = 0; i < areas.size(); i++) {
                                        List<PolygonOptions> restaurantAreas = areas.get(i);

                                        for (PolygonOptions options : restaurantAreas) {
                                            if (marker.getRestaurant() != null && options.getPoints().size() > 0) {
                                                polygons.add(new Pair<>(options, options.getFillColor()));
                                            }
                                        }
                                    }
                                }
                            }

                            return Observable.just(polygons);
                        }).subscribe(
                                this::applyPolygons,
                                this::handlePolygonsError
                        )
        );
    }

    private void applyPolygons(List polygons) throws Exception {
        getViewState().setPolygons(polygons);
    }

    private void preselectRestaurant(IRestaurant restaurant, List<ClusteredMarker.MarkerType> markerTypes, String fromWhere) {
        // fromWhere only tags the debug line with the caller, for example p<id>x0 from
        // applyNearestMarkers.
        DebugLog.log("p" + restaurant.getId() + "x" + fromWhere);

        preselectedRestaurant = restaurant;
        // Timetable fields are computed on the restaurant before it reaches the view.
        preselectedRestaurant.calculateTimetableFields();

        boolean selected = markerTypes.contains(ClusteredMarker.MarkerType.SELECTED_RESTAURANT),
                nearest = markerTypes.contains(ClusteredMarker.MarkerType.NEAREST_RESTAURANT);

        // The nearest label and flag appear only with location available; a nearest marker without
        // location takes the plain branch.
        if (nearest && isLocationServiceAvailable) {
            getViewState().setPreselectedRestaurant(
                    restaurant,
                    resourceManager.getString(R.string.restaurants_is_nearest),
                    selected,
                    true
            );
        } else {
            getViewState().setPreselectedRestaurant(
                    restaurant,
                    "",
                    selected,
                    false
            );
        }
    }

    private void updatePreselectedRestaurant() {
        // Fetches the preselected restaurant again by id and pushes it to the popup; nothing
        // happens while none is preselected.
        if (preselectedRestaurant != null) {
            getDisposables().add(restaurantSelectMapModel
                    .getRestaurantById(preselectedRestaurant.getId())
                    .subscribe(
                            this::updateBottomPopupData,
                            this::handlePreselectedUpdateError)
            );
        }
    }

    private void updateBottomPopupData(IRestaurant restaurant) throws Exception {
        getViewState().updateRestaurantDataInBottomPopup(restaurant);
    }

    private void updateMapMarkers() {
        fillMapMarkersWithFilters(lastSelectedOnMapRenderRestaurant);
    }

    private void showNearestWithCurrentLocation() {
        getDisposables().add(restaurantSelectMapModel
                .getNearestRestaurantObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showNearestRestaurant,
                        this::handleNearestError
                )
        );
    }

    /**
     * Returns early only when the distance is unknown and nothing is preselected. After that, the
     * preselected restaurant is framed if there is one, otherwise the one that was passed in.
     */
    private void showNearestRestaurant(IRestaurant restaurant) throws Exception {
        if (restaurant.getDistance() == Integer.MAX_VALUE && preselectedRestaurant == null) {
            return;
        }

        IRestaurant restaurantCopy = preselectedRestaurant != null ? preselectedRestaurant : restaurant;
        List<ClusteredMarker.MarkerType> markerTypes = new ArrayList<>(Arrays.asList(ClusteredMarker.MarkerType.NEAREST_RESTAURANT));

        if (restaurantCopy.equals(restaurantSelectMapModel.getSelectedRestaurant())) {
            markerTypes.add(ClusteredMarker.MarkerType.SELECTED_RESTAURANT);
        }

        preselectRestaurant(restaurantCopy, markerTypes, "3");

        // Markers are redrawn with this restaurant highlighted, and the camera fits the user, the
        // restaurant and the points between them.
        fillMapMarkersWithFilters(restaurantCopy);

        List<ClusteredMarker> markers = new ArrayList<>();
        markers.add(new ClusteredMarker(restaurantSelectMapModel.getCurrentCoordinates(), "", ClusteredMarker.MarkerType.CURRENT_LOCATION));
        markers.add(new ClusteredMarker(restaurantCopy.getLocation(), "", ClusteredMarker.MarkerType.NEAREST_RESTAURANT));
        markers.addAll(
                GeoUtils.getPointsBetween(
                        restaurantSelectMapModel.getCurrentCoordinates(),
                        restaurantCopy.getLocation()
                ));

        getViewState().safeMoveCameraByBounds(markers);
    }

    private void showAllAvailableRestaurants() {
        // Markers are drawn with no highlight, and the popup is hidden even if it was open.
        fillAllMapMarkersWithFilters();

        // Border points that frame the whole country on the map
        List<ClusteredMarker> boundMarkers = new ArrayList<>();
        boundMarkers.add(new ClusteredMarker(east, "", ClusteredMarker.MarkerType.ORDINARY_RESTAURANT));
        boundMarkers.add(new ClusteredMarker(west, "", ClusteredMarker.MarkerType.ORDINARY_RESTAURANT));
        boundMarkers.add(new ClusteredMarker(north, "", ClusteredMarker.MarkerType.ORDINARY_RESTAURANT));

        getViewState().safeMoveCameraByBounds(boundMarkers);
        getViewState().hideBottomPopupForcibly();
    }

    private DeliveryOrderType getCurrentOrderTypeForSelectedRestaurant() {
        // Falls back to RESTAURANT when the saved type needs a feature the preselected restaurant
        // lacks. Example: RESTAURANT_TO_TABLE with isTableActive false gives RESTAURANT. Needs a
        // non-null preselectedRestaurant, which its only caller ensures.
        DeliveryOrderType currentOrderType = prefsRepository.getCurrentOrderType();
        if ((currentOrderType == DeliveryOrderType.RESTAURANT_TO_TABLE && !preselectedRestaurant.isTableActive())
                || (currentOrderType == DeliveryOrderType.KING_DRIVE_PARKING && !preselectedRestaurant.isParkingActive())
                || (currentOrderType == DeliveryOrderType.KING_DRIVE && !preselectedRestaurant.isKingDriveEnabled())) {
            return DeliveryOrderType.RESTAURANT;
        }

        return currentOrderType;
    }

}
