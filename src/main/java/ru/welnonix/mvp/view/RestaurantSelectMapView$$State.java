/*
 * Records each call made on the restaurant map view as a command object and forwards it to every
 * attached view, so a view that attaches later can be brought up to date. Each interface method
 * builds a command holding its arguments and passes it to viewCommands.beforeApply so the
 * command's strategy can update the saved queue. It then returns early if no view is attached;
 * otherwise it calls the same method on each view in views and finally calls afterApply. The
 * nested command classes pair a method name with one of three strategies: AddToEndSingleStrategy
 * keeps only the latest command of its kind, OneExecutionStateStrategy keeps a command until it
 * has run once, and SkipStrategy keeps nothing. MvpViewState replays the queue through each
 * command's apply method when a view attaches, so the order of steps inside every method matters.
 */
package ru.welnonix.mvp.view;

import androidx.core.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.route.google.ClusteredMarker;
import ru.welnonix.mvp.model.model_impl.FilterState;
import ru.welnonix.ui.fragment.RestaurantsMapFragment;

/**
 * Inherits the views collection and the viewCommands queue from MvpViewState; every method below
 * reads both, and this class declares no state of its own outside the nested command types.
 */
public class RestaurantSelectMapView$$State extends MvpViewState<RestaurantSelectMapView>
        implements RestaurantSelectMapView {
    @Override
    public void addClusteredMarkers(List<ClusteredMarker> markers) {
        // The command is built before the view check so that the call is captured even when
        // nothing is attached; markers is stored by reference, so the queued command sees any
        // later change the caller makes to that same list.
        AddClusteredMarkersCommand command = new AddClusteredMarkersCommand(markers);
        // beforeApply lets the command's strategy edit the saved queue first; for this
        // one-execution command it appends the command, so a view attaching later still receives
        // these markers once.
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply: the command stays queued and is replayed to the next
        // view that attaches instead of being dropped.
        if (this.hasNotView()) return;
        // Each attached view gets the same list instance; with two views attached, both draw from
        // one markers object.
        for (RestaurantSelectMapView view : views) {
            view.addClusteredMarkers(markers);
        }
        // For a one-execution command afterApply takes it back out of the queue, so markers
        // already delivered to a live view are not delivered a second time when that view attaches
        // again.
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued with AddToEndSingleStrategy: calling this three times leaves one entry, moved to the
     * end, so replay applies the nearest filter once and after everything queued before its last
     * call.
     */
    @Override
    public void applyNearestFilter() {
        ApplyNearestFilterCommand command = new ApplyNearestFilterCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.applyNearestFilter();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * A separate command class from applyNearestFilter, so calling both leaves one queued entry of
     * each, replayed in the order of their latest calls.
     */
    @Override
    public void applyOpenNowNearestFilter() {
        ApplyOpenNowNearestFilterCommand command = new ApplyOpenNowNearestFilterCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.applyOpenNowNearestFilter();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution, like the marker commands: replay follows queue order, so if
     * setClusteredMarkers and then clearMap are called while detached, the next view receives the
     * markers and then clears them.
     */
    @Override
    public void clearMap() {
        ClearMapCommand command = new ClearMapCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.clearMap();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * clearNearestFilter and disableNearestFilter are distinct classes under
     * AddToEndSingleStrategy, so the queue can hold applyNearestFilter, clearNearestFilter and
     * disableNearestFilter together, each at the position of its latest call.
     */
    @Override
    public void clearNearestFilter() {
        ClearNearestFilterCommand command = new ClearNearestFilterCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.clearNearestFilter();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void disableNearestFilter() {
        DisableNearestFilterCommand command = new DisableNearestFilterCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.disableNearestFilter();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Because AddToEndSingleStrategy keeps the command after it runs, goHome stays in the queue
     * and is applied again to any view that attaches later, until another command of this kind
     * replaces it.
     */
    @Override
    public void goHome() {
        GoHomeCommand command = new GoHomeCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.goHome();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same queuing as goHome; the command carries no arguments, so only its position in the queue
     * differs between calls.
     */
    @Override
    public void goToCurrentSelectedRestaurant() {
        GoToCurrentSelectedRestaurantCommand command = new GoToCurrentSelectedRestaurantCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.goToCurrentSelectedRestaurant();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void goToMenu() {
        GoToMenuCommand command = new GoToMenuCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.goToMenu();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Kept in the queue after running, so a reattached view receives this hide again in its replay
     * order.
     */
    @Override
    public void hideBottomPopupForcibly() {
        HideBottomPopupForciblyCommand command = new HideBottomPopupForciblyCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.hideBottomPopupForcibly();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy leaves the queue untouched, so hideLoading reaches only views attached at this
     * moment; with no view the call is lost and never replayed.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution: the camera move is replayed at most once, so a view recreated after it has
     * run keeps whatever camera position it starts with.
     */
    @Override
    public void safeMoveCameraByBounds(List<ClusteredMarker> markers) {
        SafeMoveCameraByBoundsCommand command = new SafeMoveCameraByBoundsCommand(markers);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.safeMoveCameraByBounds(markers);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same one-execution handling as safeMoveCameraByBounds, but the command stores the caller's
     * LatLng list rather than markers.
     */
    @Override
    public void safeMoveCameraByPoints(List<LatLng> locations) {
        SafeMoveCameraByPointsCommand command = new SafeMoveCameraByPointsCommand(locations);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.safeMoveCameraByPoints(locations);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The CameraLocationWithZoom object is queued as passed; only its first delivery happens,
     * whether to a live view now or to the next view that attaches.
     */
    @Override
    public void safeMoveCameraWithZoom(CameraLocationWithZoom cameraLocationWithZoom) {
        SafeMoveCameraWithZoomCommand command = new SafeMoveCameraWithZoomCommand(cameraLocationWithZoom);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.safeMoveCameraWithZoom(cameraLocationWithZoom);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * A later call replaces the queued command: calling with true and then false while detached
     * replays only false.
     */
    @Override
    public void setBottomPopupBtnVisibility(boolean isSelect) {
        SetBottomPopupBtnVisibilityCommand command = new SetBottomPopupBtnVisibilityCommand(isSelect);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.setBottomPopupBtnVisibility(isSelect);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Separate from setBottomPopupBtnVisibility, so the popup and its button each keep their own
     * latest queued value.
     */
    @Override
    public void setBottomPopupVisibility(boolean isSelect) {
        SetBottomPopupVisibilityCommand command = new SetBottomPopupVisibilityCommand(isSelect);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.setBottomPopupVisibility(isSelect);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * addClusteredMarkers and setClusteredMarkers are different one-execution classes, so both can
     * sit in the queue and are replayed in call order, each once.
     */
    @Override
    public void setClusteredMarkers(List<ClusteredMarker> markers) {
        SetClusteredMarkersCommand command = new SetClusteredMarkersCommand(markers);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.setClusteredMarkers(markers);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the most recent FilterState survives in the queue, so a reattached view gets the last
     * filters set, not the history of changes.
     */
    @Override
    public void setFilterButtonsState(FilterState filters) {
        SetFilterButtonsStateCommand command = new SetFilterButtonsStateCommand(filters);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.setFilterButtonsState(filters);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The latest isVisible value replaces any earlier queued one and is replayed on each attach.
     */
    @Override
    public void setFilterMarkerVisible(boolean isVisible) {
        SetFilterMarkerVisibleCommand command = new SetFilterMarkerVisibleCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.setFilterMarkerVisible(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Parameter name isAvailble is carried unchanged into the command field of the same name.
     */
    @Override
    public void setGeolocationAvailableMode(boolean isAvailble) {
        SetGeolocationAvailableModeCommand command = new SetGeolocationAvailableModeCommand(isAvailble);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.setGeolocationAvailableMode(isAvailble);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Kept and replayed like the other setters, so a new view learns the last ready flag passed
     * here.
     */
    @Override
    public void setMapControlsIsReady(boolean isReady) {
        SetMapControlsIsReadyCommand command = new SetMapControlsIsReadyCommand(isReady);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.setMapControlsIsReady(isReady);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution: the list of Pair objects reaches one view once; a view that attaches after
     * that delivery does not receive these polygons.
     */
    @Override
    public void setPolygons(List<Pair<PolygonOptions, Integer>> polygonsAndColors) {
        SetPolygonsCommand command = new SetPolygonsCommand(polygonsAndColors);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.setPolygons(polygonsAndColors);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * All four arguments are captured together in one command, so a replay always passes them as
     * the set given in this call.
     */
    @Override
    public void setPreselectedRestaurant(IRestaurant restaurant, String title, boolean isCurrentRestaurant, boolean isNearest) {
        SetPreselectedRestaurantCommand command = new SetPreselectedRestaurantCommand(restaurant, title, isCurrentRestaurant, isNearest);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.setPreselectedRestaurant(restaurant, title, isCurrentRestaurant, isNearest);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The last screenState passed is replayed on attach; switchToMapScreenState is a different
     * class, so both can be queued side by side.
     */
    @Override
    public void setScreenState(RestaurantsMapFragment.ScreenState screenState) {
        SetScreenStateCommand command = new SetScreenStateCommand(screenState);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.setScreenState(screenState);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setSmallMarkerMode(boolean isSmallMarkerMode) {
        SetSmallMarkerModeCommand command = new SetSmallMarkerModeCommand(isSmallMarkerMode);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.setSmallMarkerMode(isSmallMarkerMode);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The callback object is held inside the queued command, so it stays referenced and is handed
     * again to each view that attaches, until a newer showError replaces it.
     */
    @Override
    public void showError(String message, Function0<Unit> callback) {
        ShowErrorCommand command = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.showError(message, callback);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Like hideLoading this is skipped by the queue: if showLoading is called with no view
     * attached, a view attaching afterwards shows no loading state.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Argument-free and kept after running, so every reattach reapplies it at its queue position.
     */
    @Override
    public void switchToMapScreenState() {
        SwitchToMapScreenStateCommand command = new SwitchToMapScreenStateCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.switchToMapScreenState();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the newest latLng stays queued, so replay moves the view straight to the last reported
     * position.
     */
    @Override
    public void updateCurrentLocation(LatLng latLng) {
        UpdateCurrentLocationCommand command = new UpdateCurrentLocationCommand(latLng);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.updateCurrentLocation(latLng);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The latest restaurant passed replaces any earlier queued one for this method.
     */
    @Override
    public void updateRestaurantDataInBottomPopup(IRestaurant restaurant) {
        UpdateRestaurantDataInBottomPopupCommand command = new UpdateRestaurantDataInBottomPopupCommand(restaurant);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.updateRestaurantDataInBottomPopup(restaurant);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The list, the current restaurant and the flag are stored together; a new call replaces all
     * three in the queue at once.
     */
    @Override
    public void updateRestaurantSelectionList(List<IRestaurant> restaurants, IRestaurant currentRestaurant, boolean isGeoLocationAvailable) {
        UpdateRestaurantSelectionListCommand command = new UpdateRestaurantSelectionListCommand(restaurants, currentRestaurant, isGeoLocationAvailable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (RestaurantSelectMapView view : views) {
            view.updateRestaurantSelectionList(restaurants, currentRestaurant, isGeoLocationAvailable);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments of one addClusteredMarkers call; the string given to super is the
     * command's tag, and apply is what replay invokes on a newly attached view.
     */
    public class AddClusteredMarkersCommand extends ViewCommand<RestaurantSelectMapView> {

        /**
         * Public and final so the queued command always replays the exact reference it was created
         * with.
         */
        public final List<ClusteredMarker> markers;

        AddClusteredMarkersCommand(List<ClusteredMarker> markers) {
            // OneExecutionStateStrategy makes afterApply remove this command once it has reached a
            // view.
            super("addClusteredMarkers", OneExecutionStateStrategy.class);
            this.markers = markers;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.addClusteredMarkers(markers);
        }
    }

    /**
     * Carries no data, so any two instances are interchangeable and only the queue position
     * matters under AddToEndSingleStrategy.
     */
    public class ApplyNearestFilterCommand extends ViewCommand<RestaurantSelectMapView> {

        ApplyNearestFilterCommand() {
            super("applyNearestFilter", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.applyNearestFilter();
        }
    }

    /**
     * Argument-free; kept in the queue after execution and moved to the end on each new call.
     */
    public class ApplyOpenNowNearestFilterCommand extends ViewCommand<RestaurantSelectMapView> {

        ApplyOpenNowNearestFilterCommand() {
            super("applyOpenNowNearestFilter", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.applyOpenNowNearestFilter();
        }
    }

    /**
     * One-execution with no data: it stays queued only until a view has executed it.
     */
    public class ClearMapCommand extends ViewCommand<RestaurantSelectMapView> {

        ClearMapCommand() {
            super("clearMap", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.clearMap();
        }
    }

    /**
     * Stateless command for clearNearestFilter, kept in the queue after it runs.
     */
    public class ClearNearestFilterCommand extends ViewCommand<RestaurantSelectMapView> {

        ClearNearestFilterCommand() {
            super("clearNearestFilter", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.clearNearestFilter();
        }
    }

    /**
     * Stateless command for disableNearestFilter; a newer one replaces the older in the queue.
     */
    public class DisableNearestFilterCommand extends ViewCommand<RestaurantSelectMapView> {

        DisableNearestFilterCommand() {
            super("disableNearestFilter", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.disableNearestFilter();
        }
    }

    /**
     * Stateless navigation command that persists in the queue after running.
     */
    public class GoHomeCommand extends ViewCommand<RestaurantSelectMapView> {

        GoHomeCommand() {
            super("goHome", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.goHome();
        }
    }

    /**
     * Stateless command, queued and replayed like GoHomeCommand.
     */
    public class GoToCurrentSelectedRestaurantCommand extends ViewCommand<RestaurantSelectMapView> {

        GoToCurrentSelectedRestaurantCommand() {
            super("goToCurrentSelectedRestaurant", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.goToCurrentSelectedRestaurant();
        }
    }

    /**
     * Stateless command, queued and replayed like GoHomeCommand.
     */
    public class GoToMenuCommand extends ViewCommand<RestaurantSelectMapView> {

        GoToMenuCommand() {
            super("goToMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.goToMenu();
        }
    }

    /**
     * Stateless command that remains queued after running.
     */
    public class HideBottomPopupForciblyCommand extends ViewCommand<RestaurantSelectMapView> {

        HideBottomPopupForciblyCommand() {
            super("hideBottomPopupForcibly", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.hideBottomPopupForcibly();
        }
    }

    /**
     * With SkipStrategy this command is never stored, so its apply is not reached through replay;
     * only the direct loop in hideLoading affects views.
     */
    public class HideLoadingCommand extends ViewCommand<RestaurantSelectMapView> {

        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.hideLoading();
        }
    }

    /**
     * Stores the markers for one safeMoveCameraByBounds call until a view has executed it once.
     */
    public class SafeMoveCameraByBoundsCommand extends ViewCommand<RestaurantSelectMapView> {

        public final List<ClusteredMarker> markers;

        SafeMoveCameraByBoundsCommand(List<ClusteredMarker> markers) {
            super("safeMoveCameraByBounds", OneExecutionStateStrategy.class);
            this.markers = markers;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.safeMoveCameraByBounds(markers);
        }
    }

    /**
     * Stores the caller's LatLng list unchanged for a single delivery.
     */
    public class SafeMoveCameraByPointsCommand extends ViewCommand<RestaurantSelectMapView> {

        public final List<LatLng> locations;

        SafeMoveCameraByPointsCommand(List<LatLng> locations) {
            super("safeMoveCameraByPoints", OneExecutionStateStrategy.class);
            this.locations = locations;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.safeMoveCameraByPoints(locations);
        }
    }

    /**
     * Holds one CameraLocationWithZoom until a view has executed it once.
     */
    public class SafeMoveCameraWithZoomCommand extends ViewCommand<RestaurantSelectMapView> {

        public final CameraLocationWithZoom cameraLocationWithZoom;

        SafeMoveCameraWithZoomCommand(CameraLocationWithZoom cameraLocationWithZoom) {
            super("safeMoveCameraWithZoom", OneExecutionStateStrategy.class);
            this.cameraLocationWithZoom = cameraLocationWithZoom;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.safeMoveCameraWithZoom(cameraLocationWithZoom);
        }
    }

    /**
     * The flag is fixed at construction; a newer command of this class replaces the queued one
     * rather than editing it.
     */
    public class SetBottomPopupBtnVisibilityCommand extends ViewCommand<RestaurantSelectMapView> {

        public final boolean isSelect;

        SetBottomPopupBtnVisibilityCommand(boolean isSelect) {
            super("setBottomPopupBtnVisibility", AddToEndSingleStrategy.class);
            this.isSelect = isSelect;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.setBottomPopupBtnVisibility(isSelect);
        }
    }

    /**
     * Same structure as SetBottomPopupBtnVisibilityCommand but a separate class, so the two never
     * replace each other.
     */
    public class SetBottomPopupVisibilityCommand extends ViewCommand<RestaurantSelectMapView> {

        public final boolean isSelect;

        SetBottomPopupVisibilityCommand(boolean isSelect) {
            super("setBottomPopupVisibility", AddToEndSingleStrategy.class);
            this.isSelect = isSelect;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.setBottomPopupVisibility(isSelect);
        }
    }

    /**
     * Stores the markers for setClusteredMarkers; removed from the queue after one execution.
     */
    public class SetClusteredMarkersCommand extends ViewCommand<RestaurantSelectMapView> {

        public final List<ClusteredMarker> markers;

        SetClusteredMarkersCommand(List<ClusteredMarker> markers) {
            super("setClusteredMarkers", OneExecutionStateStrategy.class);
            this.markers = markers;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.setClusteredMarkers(markers);
        }
    }

    /**
     * Keeps the FilterState reference; only the newest such command remains queued.
     */
    public class SetFilterButtonsStateCommand extends ViewCommand<RestaurantSelectMapView> {

        public final FilterState filters;

        SetFilterButtonsStateCommand(FilterState filters) {
            super("setFilterButtonsState", AddToEndSingleStrategy.class);
            this.filters = filters;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.setFilterButtonsState(filters);
        }
    }

    /**
     * Boolean holder; the newest instance is the one replayed.
     */
    public class SetFilterMarkerVisibleCommand extends ViewCommand<RestaurantSelectMapView> {

        public final boolean isVisible;

        SetFilterMarkerVisibleCommand(boolean isVisible) {
            super("setFilterMarkerVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.setFilterMarkerVisible(isVisible);
        }
    }

    /**
     * The field keeps the parameter's spelling isAvailble.
     */
    public class SetGeolocationAvailableModeCommand extends ViewCommand<RestaurantSelectMapView> {

        public final boolean isAvailble;

        SetGeolocationAvailableModeCommand(boolean isAvailble) {
            super("setGeolocationAvailableMode", AddToEndSingleStrategy.class);
            this.isAvailble = isAvailble;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.setGeolocationAvailableMode(isAvailble);
        }
    }

    /**
     * Boolean holder kept in the queue and replayed on every attach.
     */
    public class SetMapControlsIsReadyCommand extends ViewCommand<RestaurantSelectMapView> {

        public final boolean isReady;

        SetMapControlsIsReadyCommand(boolean isReady) {
            super("setMapControlsIsReady", AddToEndSingleStrategy.class);
            this.isReady = isReady;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.setMapControlsIsReady(isReady);
        }
    }

    /**
     * Each Pair couples PolygonOptions with an Integer; the whole list is delivered once and then
     * dropped from the queue.
     */
    public class SetPolygonsCommand extends ViewCommand<RestaurantSelectMapView> {

        public final List<Pair<PolygonOptions, Integer>> polygonsAndColors;

        SetPolygonsCommand(List<Pair<PolygonOptions, Integer>> polygonsAndColors) {
            super("setPolygons", OneExecutionStateStrategy.class);
            this.polygonsAndColors = polygonsAndColors;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.setPolygons(polygonsAndColors);
        }
    }

    /**
     * Four public final fields let replay call setPreselectedRestaurant with the same arguments as
     * the original call.
     */
    public class SetPreselectedRestaurantCommand extends ViewCommand<RestaurantSelectMapView> {

        public final IRestaurant restaurant;

        public final String title;

        public final boolean isCurrentRestaurant;

        public final boolean isNearest;

        SetPreselectedRestaurantCommand(IRestaurant restaurant, String title, boolean isCurrentRestaurant, boolean isNearest) {
            // One-execution, so a preselection reaches only one view and is not reapplied after it
            // runs.
            super("setPreselectedRestaurant", OneExecutionStateStrategy.class);
            this.restaurant = restaurant;
            this.title = title;
            this.isCurrentRestaurant = isCurrentRestaurant;
            this.isNearest = isNearest;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.setPreselectedRestaurant(restaurant, title, isCurrentRestaurant, isNearest);
        }
    }

    public class SetScreenStateCommand extends ViewCommand<RestaurantSelectMapView> {

        public final RestaurantsMapFragment.ScreenState screenState;

        SetScreenStateCommand(RestaurantsMapFragment.ScreenState screenState) {
            super("setScreenState", AddToEndSingleStrategy.class);
            this.screenState = screenState;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.setScreenState(screenState);
        }
    }

    public class SetSmallMarkerModeCommand extends ViewCommand<RestaurantSelectMapView> {

        public final boolean isSmallMarkerMode;

        SetSmallMarkerModeCommand(boolean isSmallMarkerMode) {
            super("setSmallMarkerMode", AddToEndSingleStrategy.class);
            this.isSmallMarkerMode = isSmallMarkerMode;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.setSmallMarkerMode(isSmallMarkerMode);
        }
    }

    /**
     * Keeps the message and the callback; because the strategy retains it, both are reapplied to
     * each view that attaches until replaced.
     */
    public class ShowErrorCommand extends ViewCommand<RestaurantSelectMapView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.showError(message, callback);
        }
    }

    /**
     * Never stored under SkipStrategy, so apply is not reached through replay.
     */
    public class ShowLoadingCommand extends ViewCommand<RestaurantSelectMapView> {

        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.showLoading();
        }
    }

    /**
     * Stateless command kept after it runs, replacing any earlier one of this class.
     */
    public class SwitchToMapScreenStateCommand extends ViewCommand<RestaurantSelectMapView> {

        SwitchToMapScreenStateCommand() {
            super("switchToMapScreenState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.switchToMapScreenState();
        }
    }

    /**
     * Holds the last reported LatLng for replay.
     */
    public class UpdateCurrentLocationCommand extends ViewCommand<RestaurantSelectMapView> {

        public final LatLng latLng;

        UpdateCurrentLocationCommand(LatLng latLng) {
            super("updateCurrentLocation", AddToEndSingleStrategy.class);
            this.latLng = latLng;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.updateCurrentLocation(latLng);
        }
    }

    /**
     * Holds the restaurant shown in the bottom popup; a newer command replaces it.
     */
    public class UpdateRestaurantDataInBottomPopupCommand extends ViewCommand<RestaurantSelectMapView> {

        public final IRestaurant restaurant;

        UpdateRestaurantDataInBottomPopupCommand(IRestaurant restaurant) {
            super("updateRestaurantDataInBottomPopup", AddToEndSingleStrategy.class);
            this.restaurant = restaurant;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.updateRestaurantDataInBottomPopup(restaurant);
        }
    }

    /**
     * Three fields captured together so replay rebuilds the selection list exactly as last
     * requested.
     */
    public class UpdateRestaurantSelectionListCommand extends ViewCommand<RestaurantSelectMapView> {

        public final List<IRestaurant> restaurants;

        public final IRestaurant currentRestaurant;

        public final boolean isGeoLocationAvailable;

        UpdateRestaurantSelectionListCommand(List<IRestaurant> restaurants, IRestaurant currentRestaurant, boolean isGeoLocationAvailable) {
            super("updateRestaurantSelectionList", AddToEndSingleStrategy.class);
            this.restaurants = restaurants;
            this.currentRestaurant = currentRestaurant;
            this.isGeoLocationAvailable = isGeoLocationAvailable;
        }

        @Override
        public void apply(RestaurantSelectMapView view) {
            view.updateRestaurantSelectionList(restaurants, currentRestaurant, isGeoLocationAvailable);
        }
    }
}
