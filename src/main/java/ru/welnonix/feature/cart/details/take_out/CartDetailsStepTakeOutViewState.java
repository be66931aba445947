/*
 * Records each call a presenter makes on the take-out cart step view as a command object and
 * forwards it to every attached view, so a view that attaches later can be brought up to date.
 * Each override builds its command and queues it through beforeApply. It returns early when no
 * view is attached; otherwise it calls the same method on each view and then calls afterApply. The
 * strategy given to each command decides what stays queued: AddToEndSingleStrategy keeps only the
 * newest command of a class, while OneExecutionStateStrategy drops a command once it has been
 * applied.
 */
package ru.welnonix.feature.cart.details.take_out;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.location.LocationProcessing;
import takeout.TakeoutOrderTypeItem;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.domain.model.order.DeliveryOrderType;
import ru.welnonix.model.api.api_interface.IRestaurant;

/**
 * Stands in for the view: the presenter calls these overrides, and the inherited views set and
 * viewCommands queue carry the calls on to real views.
 */
public class CartDetailsStepTakeOutViewState extends MvpViewState<CartDetailsStepTakeOutView> implements CartDetailsStepTakeOutView {
    @Override
    public void changeParkingOrTableInfo(TakeoutOrderTypeItem takeoutOrderTypeItem) {
        // The command keeps the argument reference, so the same item is what a later attaching
        // view receives.
        ChangeParkingOrTableInfoCommand changeParkingOrTableInfoCommand = new ChangeParkingOrTableInfoCommand(takeoutOrderTypeItem);
        // Queueing happens before the view check, so the call is kept even with no view attached.
        // Under AddToEndSingleStrategy any earlier ChangeParkingOrTableInfoCommand is dropped
        // first, so three calls made while detached leave only the third item to replay.
        this.viewCommands.beforeApply(changeParkingOrTableInfoCommand);
        // Returning here skips afterApply. Single-entry commands lose nothing, since their
        // strategy does nothing after apply, and one-execution commands stay queued until a view
        // receives them.
        if (hasNotView()) {
            return;
        }
        // Views are called directly rather than through the command's apply, so each attached view
        // gets the call once per invocation.
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.changeParkingOrTableInfo(takeoutOrderTypeItem);
        }
        // Lets the strategy trim the queue after delivery; for this single-entry command the
        // queued item stays, so it is replayed to views that attach later.
        this.viewCommands.afterApply(changeParkingOrTableInfoCommand);
    }

    @Override
    public void hideLoading() {
        // One-execution command: it sits in the queue only until some view has received it.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.hideLoading();
        }
        // Removes the hide command from the queue. Example: showLoading then hideLoading while
        // detached queues both; the next view to attach gets showLoading then hideLoading in that
        // order, and both are then removed, so a later reattach restores neither.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDeliveryParkingSelected(String parkingKey, String parkingValue) {
        // Key and value are queued as one command, so a replay always passes a matching pair; a
        // newer selection replaces the older queued one.
        OnDeliveryParkingSelectedCommand onDeliveryParkingSelectedCommand = new OnDeliveryParkingSelectedCommand(parkingKey, parkingValue);
        this.viewCommands.beforeApply(onDeliveryParkingSelectedCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.onDeliveryParkingSelected(parkingKey, parkingValue);
        }
        this.viewCommands.afterApply(onDeliveryParkingSelectedCommand);
    }

    @Override
    public void onDeliveryTableSelected(String tableNumber) {
        // The table number is queued as given, with no check for null or empty text.
        OnDeliveryTableSelectedCommand onDeliveryTableSelectedCommand = new OnDeliveryTableSelectedCommand(tableNumber);
        this.viewCommands.beforeApply(onDeliveryTableSelectedCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.onDeliveryTableSelected(tableNumber);
        }
        this.viewCommands.afterApply(onDeliveryTableSelectedCommand);
    }

    @Override
    public void onNewUserLocation(Coordinates coordinates) {
        // Only the newest coordinates stay queued, so a view that attaches after several location
        // updates is told the last one alone.
        OnNewUserLocationCommand onNewUserLocationCommand = new OnNewUserLocationCommand(coordinates);
        this.viewCommands.beforeApply(onNewUserLocationCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.onNewUserLocation(coordinates);
        }
        this.viewCommands.afterApply(onNewUserLocationCommand);
    }

    @Override
    public void onResultSaned(String result) {
        // Queued with AddToEndSingleStrategy like the selection callbacks, so the latest result is
        // replayed to each view that attaches later.
        OnResultSanedCommand onResultSanedCommand = new OnResultSanedCommand(result);
        this.viewCommands.beforeApply(onResultSanedCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.onResultSaned(result);
        }
        this.viewCommands.afterApply(onResultSanedCommand);
    }

    @Override
    public void requestGoogleApiExceptionResolve(LocationProcessing.ResolutionStatus resolutionStatus) {
        // If no view is attached, the request waits in the queue and goes to the first view that
        // attaches, then afterApply removes it.
        RequestGoogleApiExceptionResolveCommand requestGoogleApiExceptionResolveCommand = new RequestGoogleApiExceptionResolveCommand(resolutionStatus);
        this.viewCommands.beforeApply(requestGoogleApiExceptionResolveCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.requestGoogleApiExceptionResolve(resolutionStatus);
        }
        this.viewCommands.afterApply(requestGoogleApiExceptionResolveCommand);
    }

    @Override
    public void setCurrentRestaurant(IRestaurant restaurant, boolean selected) {
        // Restaurant and flag are replaced together; a second call that differs only in selected
        // still displaces the first command.
        SetCurrentRestaurantCommand setCurrentRestaurantCommand = new SetCurrentRestaurantCommand(restaurant, selected);
        this.viewCommands.beforeApply(setCurrentRestaurantCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.setCurrentRestaurant(restaurant, selected);
        }
        this.viewCommands.afterApply(setCurrentRestaurantCommand);
    }

    @Override
    public void setScreenState(CartDetailsStepTakeOutState cartDetailsStepTakeOutState) {
        // Screen state is single-entry: a view attaching after several changes receives only the
        // most recent state, never the intermediate ones.
        SetScreenStateCommand setScreenStateCommand = new SetScreenStateCommand(cartDetailsStepTakeOutState);
        this.viewCommands.beforeApply(setScreenStateCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.setScreenState(cartDetailsStepTakeOutState);
        }
        this.viewCommands.afterApply(setScreenStateCommand);
    }

    @Override
    public void setUpOrderDeliveryType(DeliveryOrderType deliveryOrderType) {
        // Unlike the other setters this uses a one-execution strategy, so once any view has
        // received the delivery type, a view attaching later does not get it from this queue.
        SetUpOrderDeliveryTypeCommand setUpOrderDeliveryTypeCommand = new SetUpOrderDeliveryTypeCommand(deliveryOrderType);
        this.viewCommands.beforeApply(setUpOrderDeliveryTypeCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.setUpOrderDeliveryType(deliveryOrderType);
        }
        this.viewCommands.afterApply(setUpOrderDeliveryTypeCommand);
    }

    @Override
    public void showCookingDelaySelector() {
        // One-execution, like the loading commands: a selector request made while detached is
        // shown on the next attach and then dropped.
        ShowCookingDelaySelectorCommand showCookingDelaySelectorCommand = new ShowCookingDelaySelectorCommand();
        this.viewCommands.beforeApply(showCookingDelaySelectorCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.showCookingDelaySelector();
        }
        this.viewCommands.afterApply(showCookingDelaySelectorCommand);
    }

    @Override
    public void showLoading() {
        // Paired with hideLoading; both are one-execution, so their order in the queue is the
        // order of the calls.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showQrScanner() {
        // A scanner request made while no view is attached is carried out on the next attach.
        ShowQrScannerCommand showQrScannerCommand = new ShowQrScannerCommand();
        this.viewCommands.beforeApply(showQrScannerCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.showQrScanner();
        }
        this.viewCommands.afterApply(showQrScannerCommand);
    }

    @Override
    public void showRestaurantOnMap(Coordinates coordinates) {
        // Single-entry per command class, and the parking variant is a different class, so the
        // queue may hold one of each, replayed in the order last queued. Example:
        // showRestaurantOnMap(A), showRestaurantWithParkingOnMap(B, list), showRestaurantOnMap(C)
        // leaves the parking command followed by the plain one with C, so a new view draws B with
        // parking first and then C.
        ShowRestaurantOnMapCommand showRestaurantOnMapCommand = new ShowRestaurantOnMapCommand(coordinates);
        this.viewCommands.beforeApply(showRestaurantOnMapCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.showRestaurantOnMap(coordinates);
        }
        this.viewCommands.afterApply(showRestaurantOnMapCommand);
    }

    @Override
    public void showRestaurantWithParkingOnMap(Coordinates coordinates, List list) {
        // The list reference is stored as passed, so any later changes the caller makes to that
        // list are what a replay hands on.
        ShowRestaurantWithParkingOnMapCommand showRestaurantWithParkingOnMapCommand = new ShowRestaurantWithParkingOnMapCommand(coordinates, list);
        this.viewCommands.beforeApply(showRestaurantWithParkingOnMapCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDetailsStepTakeOutView cartDetailsStepTakeOutView : this.views) {
            cartDetailsStepTakeOutView.showRestaurantWithParkingOnMap(coordinates, list);
        }
        this.viewCommands.afterApply(showRestaurantWithParkingOnMapCommand);
    }

    /**
     * Each nested command passes its tag, the view method name, and its strategy to the
     * ViewCommand constructor; the queue calls apply, which hands the saved arguments to
     * dispatchTo.
     */
    public class ChangeParkingOrTableInfoCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        /**
         * Final, so a replayed command always passes the item captured at call time.
         */
        public final TakeoutOrderTypeItem info;

        ChangeParkingOrTableInfoCommand(TakeoutOrderTypeItem takeoutOrderTypeItem) {
            super("changeParkingOrTableInfo", AddToEndSingleStrategy.class);
            this.info = takeoutOrderTypeItem;
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.changeParkingOrTableInfo(this.info);
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    /**
     * Carries no data; the one-execution strategy means it leaves the queue after its first
     * delivery.
     */
    public class HideLoadingCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.hideLoading();
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    /**
     * Both parking strings are held in final fields, so a replay cannot split or alter them.
     */
    public class OnDeliveryParkingSelectedCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        public final String parkingKey;
        public final String parkingValue;

        OnDeliveryParkingSelectedCommand(String parkingKey, String parkingValue) {
            super("onDeliveryParkingSelected", AddToEndSingleStrategy.class);
            this.parkingKey = parkingKey;
            this.parkingValue = parkingValue;
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.onDeliveryParkingSelected(this.parkingKey, this.parkingValue);
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    /**
     * Holds the table number exactly as received.
     */
    public class OnDeliveryTableSelectedCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        public final String tableNumber;

        OnDeliveryTableSelectedCommand(String tableNumber) {
            super("onDeliveryTableSelected", AddToEndSingleStrategy.class);
            this.tableNumber = tableNumber;
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.onDeliveryTableSelected(this.tableNumber);
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    /**
     * Keeps the coordinates of the newest location call for replay.
     */
    public class OnNewUserLocationCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        public final Coordinates coordinates;

        OnNewUserLocationCommand(Coordinates coordinates) {
            super("onNewUserLocation", AddToEndSingleStrategy.class);
            this.coordinates = coordinates;
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.onNewUserLocation(this.coordinates);
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    /**
     * Single-entry command holding the last result string passed to onResultSaned.
     */
    public class OnResultSanedCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        public final String result;

        OnResultSanedCommand(String result) {
            super("onResultSaned", AddToEndSingleStrategy.class);
            this.result = result;
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.onResultSaned(this.result);
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    public class RequestGoogleApiExceptionResolveCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        /**
         * Kept only until the single delivery happens.
         */
        public final LocationProcessing.ResolutionStatus resolution;

        RequestGoogleApiExceptionResolveCommand(LocationProcessing.ResolutionStatus resolutionStatus) {
            // One-execution: the resolution request is delivered once and is not replayed when
            // the view reattaches.
            super("requestGoogleApiExceptionResolve", OneExecutionStateStrategy.class);
            this.resolution = resolutionStatus;
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.requestGoogleApiExceptionResolve(this.resolution);
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    /**
     * Stores both arguments so a replay restores the restaurant together with its selected flag.
     */
    public class SetCurrentRestaurantCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        public final IRestaurant restaurant;
        public final boolean selected;

        SetCurrentRestaurantCommand(IRestaurant restaurant, boolean selected) {
            super("setCurrentRestaurant", AddToEndSingleStrategy.class);
            this.restaurant = restaurant;
            this.selected = selected;
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.setCurrentRestaurant(this.restaurant, this.selected);
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    /**
     * Holds the screen state object whose newest instance is replayed on attach.
     */
    public class SetScreenStateCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        public final CartDetailsStepTakeOutState screenState;

        SetScreenStateCommand(CartDetailsStepTakeOutState cartDetailsStepTakeOutState) {
            super("setScreenState", AddToEndSingleStrategy.class);
            this.screenState = cartDetailsStepTakeOutState;
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.setScreenState(this.screenState);
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    /**
     * Holds the delivery type for its one delivery.
     */
    public class SetUpOrderDeliveryTypeCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        public final DeliveryOrderType deliveryType;

        SetUpOrderDeliveryTypeCommand(DeliveryOrderType deliveryOrderType) {
            super("setUpOrderDeliveryType", OneExecutionStateStrategy.class);
            this.deliveryType = deliveryOrderType;
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.setUpOrderDeliveryType(this.deliveryType);
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    public class ShowCookingDelaySelectorCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        ShowCookingDelaySelectorCommand() {
            super("showCookingDelaySelector", OneExecutionStateStrategy.class);
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.showCookingDelaySelector();
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.showLoading();
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    public class ShowQrScannerCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        ShowQrScannerCommand() {
            // One-execution: the scanner is opened once and is not reopened when the view is
            // recreated.
            super("showQrScanner", OneExecutionStateStrategy.class);
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.showQrScanner();
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    /**
     * Single-entry holder for the plain restaurant position.
     */
    public class ShowRestaurantOnMapCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        public final Coordinates coordinates;

        ShowRestaurantOnMapCommand(Coordinates coordinates) {
            super("showRestaurantOnMap", AddToEndSingleStrategy.class);
            this.coordinates = coordinates;
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.showRestaurantOnMap(this.coordinates);
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }

    public class ShowRestaurantWithParkingOnMapCommand extends ViewCommand<CartDetailsStepTakeOutView> {
        public final Coordinates coordinates;
        /**
         * Raw List field, so its element type is not checked here; it is handed to the view
         * exactly as received.
         */
        public final List parkingList;

        ShowRestaurantWithParkingOnMapCommand(Coordinates coordinates, List list) {
            super("showRestaurantWithParkingOnMap", AddToEndSingleStrategy.class);
            this.coordinates = coordinates;
            this.parkingList = list;
        }

        public void dispatchTo(CartDetailsStepTakeOutView cartDetailsStepTakeOutView) {
            cartDetailsStepTakeOutView.showRestaurantWithParkingOnMap(this.coordinates, this.parkingList);
        }

        @Override
        public void apply(CartDetailsStepTakeOutView view) {
            dispatchTo(view);
        }
    }
}
