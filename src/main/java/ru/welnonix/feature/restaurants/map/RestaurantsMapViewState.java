/*
 * Buffers every RestaurantsMapView call from the presenter so the screen can be rebuilt after its
 * view detaches and reattaches. Each interface method wraps its arguments in a matching
 * ViewCommand and hands it to viewCommands.beforeApply, where the command's strategy places it in
 * the queue. Only if at least one view is attached does the method call the same operation on each
 * attached view and then report viewCommands.afterApply. Queued commands are replayed through
 * their apply methods when a view attaches. OneExecutionStateStrategy commands run once and then
 * leave the queue, while AddToEndSingleStrategy commands keep only the latest command of their
 * class for replay.
 */
package ru.welnonix.feature.restaurants.map;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.model.api.api_interface.IRestaurant;

/**
 * The views set and the viewCommands queue used by every method come from Moxy's MvpViewState.
 * This class keeps no other state, and each method follows the same four steps shown in
 * applyInsets.
 */
public class RestaurantsMapViewState extends MvpViewState<RestaurantsMapView> implements RestaurantsMapView {
    @Override
    public void applyInsets(boolean isDelivery) {
        // The command is built before any view is touched, so the strategy can record it even when
        // no view is attached.
        ApplyInsetsCommand command = new ApplyInsetsCommand(isDelivery);
        // Under AddToEndSingleStrategy this removes any earlier ApplyInsetsCommand from the queue
        // and appends this one. After calls with true and then false, a reattaching view replays
        // only false.
        this.viewCommands.beforeApply(command);
        // hasNotView is true when the views set is empty. In that case the call is only queued and
        // afterApply is skipped, so the command waits for the next attach.
        if (!this.hasNotView()) {
            // The Iterator is raw, so each element is cast back to RestaurantsMapView. Every
            // attached view receives the same argument.
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.applyInsets(isDelivery);
            }

            // afterApply runs only after every attached view has been called. For
            // AddToEndSingleStrategy it leaves the command in the queue for later replay.
            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void closeWithResult(Boolean result) {
        // OneExecutionStateStrategy: with a view attached, the close runs now and afterApply
        // removes it from the queue. With none attached, it stays queued, runs once on the next
        // attach and is then dropped, so a later reattach does not close again.
        RestaurantsMapViewState.CloseWithResultCommand command = new RestaurantsMapViewState.CloseWithResultCommand(result);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.closeWithResult(result);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void hideBottomPopupForcibly(boolean animate) {
        // AddToEndSingleStrategy keeps only the latest hide with its animate flag.
        // SetBottomPopupVisibilityCommand is a different class, so both can sit in the queue, and
        // on replay whichever was issued last is at the end and runs last.
        HideBottomPopupForciblyCommand command = new HideBottomPopupForciblyCommand(animate);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.hideBottomPopupForcibly(animate);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void hideLoading() {
        // Both loading commands run once. If showLoading and then hideLoading arrive while
        // detached, both are queued in that order, replayed as show then hide on attach, and then
        // removed.
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void initMap(boolean isUserRegDataLoaded) {
        // Kept in the queue after it runs, so each newly attached view gets initMap replayed with
        // the most recent isUserRegDataLoaded value.
        InitMapCommand command = new InitMapCommand(isUserRegDataLoaded);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.initMap(isUserRegDataLoaded);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void observeBottomViewHeightUpdates(boolean doObserve) {
        // Only the last value is queued: after true and then false, a reattaching view receives
        // just false.
        ObserveBottomViewHeightUpdatesCommand command = new ObserveBottomViewHeightUpdatesCommand(doObserve);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.observeBottomViewHeightUpdates(doObserve);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void openAddDeliveryAddressScreen() {
        // Takes no arguments, so queued instances are interchangeable, and the strategy keeps at
        // most one of them.
        OpenAddDeliveryAddressScreenCommand command = new OpenAddDeliveryAddressScreenCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.openAddDeliveryAddressScreen();
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void openPickAddressScreen() {
        // Same handling as openAddDeliveryAddressScreen: no arguments and at most one queued
        // instance of this class.
        OpenPickAddressScreenCommand command = new OpenPickAddressScreenCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.openPickAddressScreen();
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void safeMoveCameraByBounds(List<Coordinates> markerLocations) {
        // The command holds the same List object the caller passed, not a copy, so changes made to
        // that list before a queued command replays are visible to the view.
        SafeMoveCameraByBoundsCommand command = new SafeMoveCameraByBoundsCommand(markerLocations);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.safeMoveCameraByBounds(markerLocations);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void safeMoveCameraByPoints(List<Coordinates> markerLocations) {
        // Same as the bounds variant: the list reference is stored as is, and the command runs
        // once.
        SafeMoveCameraByPointsCommand command = new SafeMoveCameraByPointsCommand(markerLocations);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.safeMoveCameraByPoints(markerLocations);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void safeMoveCameraWithZoom(RestaurantsMapView.CameraZoomInfo zoomInfo) {
        // The CameraZoomInfo instance is stored unchanged. Its location and zoom are read only by
        // the view when the command is applied.
        SafeMoveCameraWithZoomCommand command = new SafeMoveCameraWithZoomCommand(zoomInfo);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.safeMoveCameraWithZoom(zoomInfo);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setBottomPopupVisibility(boolean animate) {
        // AddToEndSingleStrategy: the last call's animate flag is what a reattaching view replays.
        // See hideBottomPopupForcibly for how the two popup commands are ordered.
        SetBottomPopupVisibilityCommand command = new SetBottomPopupVisibilityCommand(animate);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.setBottomPopupVisibility(animate);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setClusteredMarkers(List markers) {
        // The raw List puts no constraint on element type. The command runs once, so a view that
        // attaches after it has been applied does not receive these markers again.
        SetClusteredMarkersCommand command = new SetClusteredMarkersCommand(markers);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.setClusteredMarkers(markers);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setFilterMarkerVisible(boolean show) {
        // The latest visibility flag is kept and restored on reattach.
        SetFilterMarkerVisibleCommand command = new SetFilterMarkerVisibleCommand(show);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.setFilterMarkerVisible(show);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setGeolocationAvailableMode(boolean available) {
        // The latest availability flag is kept, so a reattaching view returns to the last
        // geolocation mode.
        SetGeolocationAvailableModeCommand command = new SetGeolocationAvailableModeCommand(available);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.setGeolocationAvailableMode(available);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setMapControlsIsReady(boolean init) {
        // Only the most recent readiness flag survives in the queue.
        SetMapControlsIsReadyCommand command = new SetMapControlsIsReadyCommand(init);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.setMapControlsIsReady(init);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setPolygons(List polygons) {
        // Like setClusteredMarkers: a raw List, applied once, and not replayed after it has run.
        SetPolygonsCommand command = new SetPolygonsCommand(polygons);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.setPolygons(polygons);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void setPreselectedRestaurant(IRestaurant preselectedRestaurant, String distance, boolean geolocationAvailable, boolean discountsAvailable, boolean isZeroDistanceRestaurant) {
        // All five arguments go into one command in their declared order. Because it runs once, a
        // reattaching view does not get the preselection again after it has been applied.
        SetPreselectedRestaurantCommand command = new SetPreselectedRestaurantCommand(preselectedRestaurant, distance, geolocationAvailable, discountsAvailable, isZeroDistanceRestaurant);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.setPreselectedRestaurant(preselectedRestaurant, distance, geolocationAvailable, discountsAvailable, isZeroDistanceRestaurant);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void showLoading() {
        // Runs once. Pairs with hideLoading, which uses the same strategy.
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void showLocationDialog() {
        // Runs once, so a dialog shown while a view was attached is not shown again after
        // reattach. One requested while detached appears on the next attach.
        ShowLocationDialogCommand command = new ShowLocationDialogCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.showLocationDialog();
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void toggleLocationBtnDesign(boolean colorDrawable) {
        // The latest flag is kept for replay. The location and menu buttons use separate command
        // classes, so their states are kept independently.
        ToggleLocationBtnDesignCommand command = new ToggleLocationBtnDesignCommand(colorDrawable);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.toggleLocationBtnDesign(colorDrawable);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void toggleOrderDeliveryBtnVisibility(boolean visible) {
        // The latest visibility flag is kept and restored on reattach.
        ToggleOrderDeliveryBtnVisibilityCommand command = new ToggleOrderDeliveryBtnVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.toggleOrderDeliveryBtnVisibility(visible);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void toggleRestaurantMenuBtnDesign(boolean colorDrawable) {
        // Kept independently of the location button's command and replayed with the last flag.
        ToggleRestaurantMenuBtnDesignCommand command = new ToggleRestaurantMenuBtnDesignCommand(colorDrawable);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.toggleRestaurantMenuBtnDesign(colorDrawable);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void updateCurrentLocation(Coordinates coordinates) {
        // Only the most recent coordinates stay queued, so a reattaching view sees the last known
        // location rather than the full history.
        UpdateCurrentLocationCommand command = new UpdateCurrentLocationCommand(coordinates);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.updateCurrentLocation(coordinates);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void updateRestaurantDataInBottomPopup(IRestaurant restaurant) {
        // The last restaurant passed replaces any earlier queued one and is replayed on attach.
        UpdateRestaurantDataInBottomPopupCommand command = new UpdateRestaurantDataInBottomPopupCommand(restaurant);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.updateRestaurantDataInBottomPopup(restaurant);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void updateRestaurantSelectionList(List<? extends IRestaurant> restaurants, IRestaurant restaurantToDisplay, boolean restaurantListSwitched) {
        // The list, the restaurant to display and the flag travel together in one command, so
        // replay never mixes values from different calls.
        UpdateRestaurantSelectionListCommand command = new UpdateRestaurantSelectionListCommand(restaurants, restaurantToDisplay, restaurantListSwitched);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.updateRestaurantSelectionList(restaurants, restaurantToDisplay, restaurantListSwitched);
            }

            this.viewCommands.afterApply(command);
        }

    }

    @Override
    public void updateYandexLogoPaddingVertical(int padding) {
        // Only the last padding value in pixels survives for replay.
        UpdateYandexLogoPaddingVerticalCommand command = new UpdateYandexLogoPaddingVerticalCommand(padding);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                RestaurantsMapView view = (RestaurantsMapView)iterator.next();
                view.updateYandexLogoPaddingVertical(padding);
            }

            this.viewCommands.afterApply(command);
        }

    }

    /**
     * Commands are inner, non-static classes, so each instance holds a reference to the enclosing
     * view state. The string passed to super is the command's tag, and the class passed selects
     * its queue strategy. Fields are public final so they can be read but not changed after
     * creation.
     */
    public class SetClusteredMarkersCommand extends ViewCommand<RestaurantsMapView> {
        public final List clusteredMarkers;

        SetClusteredMarkersCommand(List clusteredMarkers) {
            // OneExecutionStateStrategy removes this command from the queue in afterApply, so
            // markers are delivered once.
            super("setClusteredMarkers", OneExecutionStateStrategy.class);
            this.clusteredMarkers = clusteredMarkers;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.setClusteredMarkers(this.clusteredMarkers);
        }
    }

    public class SetPolygonsCommand extends ViewCommand<RestaurantsMapView> {
        public final List polygons;

        SetPolygonsCommand(List polygons) {
            // Delivered once, like the markers.
            super("setPolygons", OneExecutionStateStrategy.class);
            this.polygons = polygons;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.setPolygons(this.polygons);
        }
    }

    /**
     * Carries the list of coordinates to fit the camera to. The command runs once, so a reattach
     * does not move the camera back.
     */
    public class SafeMoveCameraByBoundsCommand extends ViewCommand<RestaurantsMapView> {
        public final List<Coordinates> bounds;

        SafeMoveCameraByBoundsCommand(List<Coordinates> bounds) {
            super("safeMoveCameraByBounds", OneExecutionStateStrategy.class);
            this.bounds = bounds;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.safeMoveCameraByBounds(this.bounds);
        }
    }

    /**
     * Carries the points list, runs once, and the camera is not moved again on reattach.
     */
    public class SafeMoveCameraByPointsCommand extends ViewCommand<RestaurantsMapView> {
        public final List<Coordinates> points;

        SafeMoveCameraByPointsCommand(List<Coordinates> points) {
            super("safeMoveCameraByPoints", OneExecutionStateStrategy.class);
            this.points = points;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.safeMoveCameraByPoints(this.points);
        }
    }

    /**
     * Holds the CameraZoomInfo reference and runs once.
     */
    public class SafeMoveCameraWithZoomCommand extends ViewCommand<RestaurantsMapView> {
        public final CameraZoomInfo zoomInfo;

        SafeMoveCameraWithZoomCommand(CameraZoomInfo zoomInfo) {
            super("safeMoveCameraWithZoom", OneExecutionStateStrategy.class);
            this.zoomInfo = zoomInfo;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.safeMoveCameraWithZoom(this.zoomInfo);
        }
    }

    /**
     * Stores the five setPreselectedRestaurant arguments by position and passes them back in the
     * same order in apply. Swapping two of the three booleans would silently change their meaning
     * for the view.
     */
    public class SetPreselectedRestaurantCommand extends ViewCommand<RestaurantsMapView> {
        public final IRestaurant restaurant;
        public final String distance;
        public final boolean geolocationAvailable;
        public final boolean discountsAvailable;
        public final boolean isZeroDistanceRestaurant;

        SetPreselectedRestaurantCommand(IRestaurant restaurant, String distance, boolean geolocationAvailable, boolean discountsAvailable, boolean isZeroDistanceRestaurant) {
            super("setPreselectedRestaurant", OneExecutionStateStrategy.class);
            this.restaurant = restaurant;
            this.distance = distance;
            this.geolocationAvailable = geolocationAvailable;
            this.discountsAvailable = discountsAvailable;
            this.isZeroDistanceRestaurant = isZeroDistanceRestaurant;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.setPreselectedRestaurant(this.restaurant, this.distance, this.geolocationAvailable, this.discountsAvailable, this.isZeroDistanceRestaurant);
        }
    }

    /**
     * No payload. It runs once, on the current view or on the next one to attach.
     */
    public class ShowLocationDialogCommand extends ViewCommand<RestaurantsMapView> {
        ShowLocationDialogCommand() {
            super("showLocationDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.showLocationDialog();
        }
    }

    /**
     * AddToEndSingleStrategy: appending a new instance drops the older one of this class, so the
     * replayed init is always the latest.
     */
    public class SetMapControlsIsReadyCommand extends ViewCommand<RestaurantsMapView> {
        public final boolean init;

        SetMapControlsIsReadyCommand(boolean init) {
            super("setMapControlsIsReady", AddToEndSingleStrategy.class);
            this.init = init;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.setMapControlsIsReady(this.init);
        }
    }

    /**
     * The latest restaurant for the bottom popup is replayed on each attach.
     */
    public class UpdateRestaurantDataInBottomPopupCommand extends ViewCommand<RestaurantsMapView> {
        public final IRestaurant restaurant;

        UpdateRestaurantDataInBottomPopupCommand(IRestaurant restaurant) {
            super("updateRestaurantDataInBottomPopup", AddToEndSingleStrategy.class);
            this.restaurant = restaurant;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.updateRestaurantDataInBottomPopup(this.restaurant);
        }
    }

    /**
     * Keeps the last coordinates queued for replay.
     */
    public class UpdateCurrentLocationCommand extends ViewCommand<RestaurantsMapView> {
        public final Coordinates coordinates;

        UpdateCurrentLocationCommand(Coordinates coordinates) {
            super("updateCurrentLocation", AddToEndSingleStrategy.class);
            this.coordinates = coordinates;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.updateCurrentLocation(this.coordinates);
        }
    }

    /**
     * Keeps all three values from one call together. Only the newest such command stays queued.
     */
    public class UpdateRestaurantSelectionListCommand extends ViewCommand<RestaurantsMapView> {
        public final List<? extends IRestaurant> restaurants;
        public final IRestaurant restaurantToDisplay;
        public final boolean restaurantListSwitched;

        UpdateRestaurantSelectionListCommand(List<? extends IRestaurant> restaurants, IRestaurant restaurantToDisplay, boolean restaurantListSwitched) {
            super("updateRestaurantSelectionList", AddToEndSingleStrategy.class);
            this.restaurants = restaurants;
            this.restaurantToDisplay = restaurantToDisplay;
            this.restaurantListSwitched = restaurantListSwitched;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.updateRestaurantSelectionList(this.restaurants, this.restaurantToDisplay, this.restaurantListSwitched);
        }
    }

    /**
     * Runs once, so a view attaching after the close has been applied is not closed again.
     */
    public class CloseWithResultCommand extends ViewCommand<RestaurantsMapView> {
        public final Boolean result;

        CloseWithResultCommand(Boolean result) {
            super("closeWithResult", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.closeWithResult(this.result);
        }
    }

    /**
     * The last availability flag is restored whenever a view attaches.
     */
    public class SetGeolocationAvailableModeCommand extends ViewCommand<RestaurantsMapView> {
        public final boolean available;

        SetGeolocationAvailableModeCommand(boolean available) {
            super("setGeolocationAvailableMode", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.setGeolocationAvailableMode(this.available);
        }
    }

    /**
     * Stays queued after applying, so each attach repeats the latest forced hide with its animate
     * flag.
     */
    public class HideBottomPopupForciblyCommand extends ViewCommand<RestaurantsMapView> {
        public final boolean animate;

        HideBottomPopupForciblyCommand(boolean animate) {
            super("hideBottomPopupForcibly", AddToEndSingleStrategy.class);
            this.animate = animate;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.hideBottomPopupForcibly(this.animate);
        }
    }

    /**
     * Stays queued and is replayed. Its order relative to the forced hide depends on which was
     * queued last.
     */
    public class SetBottomPopupVisibilityCommand extends ViewCommand<RestaurantsMapView> {
        public final boolean animate;

        SetBottomPopupVisibilityCommand(boolean animate) {
            super("setBottomPopupVisibility", AddToEndSingleStrategy.class);
            this.animate = animate;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.setBottomPopupVisibility(this.animate);
        }
    }

    /**
     * Keeps the latest filter marker visibility for replay.
     */
    public class SetFilterMarkerVisibleCommand extends ViewCommand<RestaurantsMapView> {
        public final boolean show;

        SetFilterMarkerVisibleCommand(boolean show) {
            super("setFilterMarkerVisible", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.setFilterMarkerVisible(this.show);
        }
    }

    /**
     * Keeps the latest padding for replay. A value of 0 is stored and replayed like any other.
     */
    public class UpdateYandexLogoPaddingVerticalCommand extends ViewCommand<RestaurantsMapView> {
        public final int padding;

        UpdateYandexLogoPaddingVerticalCommand(int padding) {
            super("updateYandexLogoPaddingVertical", AddToEndSingleStrategy.class);
            this.padding = padding;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.updateYandexLogoPaddingVertical(this.padding);
        }
    }

    /**
     * Keeps the latest button visibility for replay.
     */
    public class ToggleOrderDeliveryBtnVisibilityCommand extends ViewCommand<RestaurantsMapView> {
        public final boolean visible;

        ToggleOrderDeliveryBtnVisibilityCommand(boolean visible) {
            super("toggleOrderDeliveryBtnVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.toggleOrderDeliveryBtnVisibility(this.visible);
        }
    }

    /**
     * No payload. The strategy keeps a single instance queued after it runs.
     */
    public class OpenPickAddressScreenCommand extends ViewCommand<RestaurantsMapView> {
        OpenPickAddressScreenCommand() {
            super("openPickAddressScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.openPickAddressScreen();
        }
    }

    /**
     * No payload, handled like OpenPickAddressScreenCommand.
     */
    public class OpenAddDeliveryAddressScreenCommand extends ViewCommand<RestaurantsMapView> {
        OpenAddDeliveryAddressScreenCommand() {
            super("openAddDeliveryAddressScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.openAddDeliveryAddressScreen();
        }
    }

    /**
     * Replayed to each attaching view, so the map is initialized again with the last flag.
     */
    public class InitMapCommand extends ViewCommand<RestaurantsMapView> {
        public final boolean isUserRegDataLoaded;

        InitMapCommand(boolean isUserRegDataLoaded) {
            super("initMap", AddToEndSingleStrategy.class);
            this.isUserRegDataLoaded = isUserRegDataLoaded;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.initMap(this.isUserRegDataLoaded);
        }
    }

    /**
     * Keeps the latest observe flag, so a reattaching view resumes or stops observing to match the
     * last request.
     */
    public class ObserveBottomViewHeightUpdatesCommand extends ViewCommand<RestaurantsMapView> {
        public final boolean doObserve;

        ObserveBottomViewHeightUpdatesCommand(boolean doObserve) {
            super("observeBottomViewHeightUpdates", AddToEndSingleStrategy.class);
            this.doObserve = doObserve;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.observeBottomViewHeightUpdates(this.doObserve);
        }
    }

    /**
     * Keeps the last isDelivery value, so insets are reapplied on attach.
     */
    public class ApplyInsetsCommand extends ViewCommand<RestaurantsMapView> {
        public final boolean isDelivery;

        ApplyInsetsCommand(boolean isDelivery) {
            super("applyInsets", AddToEndSingleStrategy.class);
            this.isDelivery = isDelivery;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.applyInsets(this.isDelivery);
        }
    }

    /**
     * The colorDrawable flag for the location button is kept and replayed.
     */
    public class ToggleLocationBtnDesignCommand extends ViewCommand<RestaurantsMapView> {
        public final boolean colorDrawable;

        ToggleLocationBtnDesignCommand(boolean colorDrawable) {
            super("toggleLocationBtnDesign", AddToEndSingleStrategy.class);
            this.colorDrawable = colorDrawable;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.toggleLocationBtnDesign(this.colorDrawable);
        }
    }

    /**
     * Same as the location button command, kept under its own class.
     */
    public class ToggleRestaurantMenuBtnDesignCommand extends ViewCommand<RestaurantsMapView> {
        public final boolean colorDrawable;

        ToggleRestaurantMenuBtnDesignCommand(boolean colorDrawable) {
            super("toggleRestaurantMenuBtnDesign", AddToEndSingleStrategy.class);
            this.colorDrawable = colorDrawable;
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.toggleRestaurantMenuBtnDesign(this.colorDrawable);
        }
    }

    /**
     * Runs once. If detached, it waits in the queue ahead of any later hideLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<RestaurantsMapView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Runs once, and afterApply drops it once applied.
     */
    public class HideLoadingCommand extends ViewCommand<RestaurantsMapView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RestaurantsMapView mvpView) {
            mvpView.hideLoading();
        }
    }
}
