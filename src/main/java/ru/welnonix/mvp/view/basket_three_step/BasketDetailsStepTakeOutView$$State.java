/*
 * Records each call a presenter makes on the take-out basket step view as a Moxy command object,
 * and replays those commands onto views that attach later, so a recreated screen gets back the
 * state it had. Each interface method builds its command and passes it to
 * viewCommands.beforeApply, which lets the command's strategy update the queue. The method stops
 * there when no view is attached; otherwise it forwards the call to each attached view and then
 * calls afterApply. The strategy given in each command's constructor decides what survives:
 * AddToEndSingleStrategy keeps only the latest command of that kind, OneExecutionStateStrategy
 * drops a command after one delivery, and SkipStrategy never queues it.
 */
package ru.welnonix.mvp.view.basket_three_step;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.data.repository.repository_interface.ILocationProcessing;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.other.DeliveryOrderType;

/**
 * Implements the same interface it wraps, so a presenter calls it exactly as it would call a real
 * view; the views set and the viewCommands queue both come from MvpViewState.
 */
public class BasketDetailsStepTakeOutView$$State extends MvpViewState<BasketDetailsStepTakeOutView> implements BasketDetailsStepTakeOutView {

    @Override
    public void setCurrentRestaurant(IRestaurant restaurant, boolean isLocationAvailable) {
        // The command captures the arguments now, so the same call can be replayed to a view that
        // is not attached at this moment.
        SetCurrentRestaurantCommand setCurrentRestaurantCommand = new SetCurrentRestaurantCommand(restaurant, isLocationAvailable);
        // beforeApply runs whether or not a view is attached; under AddToEndSingleStrategy it
        // removes any earlier queued command of this kind and appends this one, so only the newest
        // restaurant is restored.
        viewCommands.beforeApply(setCurrentRestaurantCommand);

        // With no view attached the method returns here and the command stays queued; Moxy applies
        // the queue when a view attaches, so a call made while the screen is being recreated still
        // reaches it.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly with the original arguments, not through the
        // command's apply.
        for (BasketDetailsStepTakeOutView view : views) {
            view.setCurrentRestaurant(restaurant, isLocationAvailable);
        }

        // afterApply lets the strategy act on the delivered command; under AddToEndSingleStrategy
        // it stays in the queue for views that attach afterwards.
        viewCommands.afterApply(setCurrentRestaurantCommand);
    }

    @Override
    public void setCookingTimeSelection(boolean isCookNowSelected) {
        SetCookingTimeSelectionCommand setCookingTimeSelectionCommand = new SetCookingTimeSelectionCommand(isCookNowSelected);
        // Under OneExecutionStateStrategy the command is queued even with no view attached, then
        // reaches the first view that attaches and is removed after that single delivery.
        viewCommands.beforeApply(setCookingTimeSelectionCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.setCookingTimeSelection(isCookNowSelected);
        }

        viewCommands.afterApply(setCookingTimeSelectionCommand);
    }

    @Override
    public void onNewUserLocation(LatLng latLng) {
        OnNewUserLocationCommand onNewUserLocationCommand = new OnNewUserLocationCommand(latLng);
        // A newer location replaces the older queued one, so a view attaching after three updates
        // receives only the third location.
        viewCommands.beforeApply(onNewUserLocationCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.onNewUserLocation(latLng);
        }

        viewCommands.afterApply(onNewUserLocationCommand);
    }

    @Override
    public void onRestaurantAreaReady(LatLng restaurant, List<LatLng> polygon) {
        // Restaurant point and polygon travel in one command, so a replay always delivers a
        // matching pair; a newer call replaces both values together.
        OnRestaurantAreaReadyCommand onRestaurantAreaReadyCommand = new OnRestaurantAreaReadyCommand(restaurant, polygon);
        viewCommands.beforeApply(onRestaurantAreaReadyCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.onRestaurantAreaReady(restaurant, polygon);
        }

        viewCommands.afterApply(onRestaurantAreaReadyCommand);
    }

    @Override
    public void showCookingDelaySelector() {
        ShowCookingDelaySelectorCommand showCookingDelaySelectorCommand = new ShowCookingDelaySelectorCommand();
        // After its first delivery this command leaves the queue, so a recreated view does not
        // reopen the selector.
        viewCommands.beforeApply(showCookingDelaySelectorCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.showCookingDelaySelector();
        }

        viewCommands.afterApply(showCookingDelaySelectorCommand);
    }

    @Override
    public void requestGoogleApiExceptionResolve(ILocationProcessing.ResolutionCallback status) {
        RequestGoogleApiExceptionResolveCommand requestGoogleApiExceptionResolveCommand = new RequestGoogleApiExceptionResolveCommand(status);
        viewCommands.beforeApply(requestGoogleApiExceptionResolveCommand);

        // If no view is attached, the resolution request waits in the queue and is shown on the
        // next attach instead of being lost.
        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.requestGoogleApiExceptionResolve(status);
        }

        viewCommands.afterApply(requestGoogleApiExceptionResolveCommand);
    }

    @Override
    public void setUpOrderDeliveryType(DeliveryOrderType deliveryOrderType) {
        SetUpOrderDeliveryTypeCommand setUpOrderDeliveryTypeCommand = new SetUpOrderDeliveryTypeCommand(deliveryOrderType);
        // Delivered once and then dropped, so the delivery type is pushed to a view rather than
        // restored on every reattachment.
        viewCommands.beforeApply(setUpOrderDeliveryTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.setUpOrderDeliveryType(deliveryOrderType);
        }

        viewCommands.afterApply(setUpOrderDeliveryTypeCommand);
    }

    @Override
    public void showKingDriveUnavailable() {
        ShowKingDriveUnavailableCommand showKingDriveUnavailableCommand = new ShowKingDriveUnavailableCommand();
        // Unlike the selector commands, this notice stays queued after delivery, so a recreated
        // view shows it again until another call of the same kind replaces it.
        viewCommands.beforeApply(showKingDriveUnavailableCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.showKingDriveUnavailable();
        }

        viewCommands.afterApply(showKingDriveUnavailableCommand);
    }

    @Override
    public void onResultSaned(String result) {
        OnResultSanedCommand onResultSanedCommand = new OnResultSanedCommand(result);
        // The latest result string is kept and replayed to views that attach later; a newer result
        // displaces the older one.
        viewCommands.beforeApply(onResultSanedCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.onResultSaned(result);
        }

        viewCommands.afterApply(onResultSanedCommand);
    }

    @Override
    public void onDeliveryCarSelected(String selectedCar, Pair<String, String> color) {
        OnDeliveryCarSelectedCommand onDeliveryCarSelectedCommand = new OnDeliveryCarSelectedCommand(selectedCar, color);
        // The car and its colour pair are kept together and replayed, so the selection survives
        // view recreation.
        viewCommands.beforeApply(onDeliveryCarSelectedCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.onDeliveryCarSelected(selectedCar, color);
        }

        viewCommands.afterApply(onDeliveryCarSelectedCommand);
    }

    @Override
    public void updateDeferredAndPackingOptions(boolean isRestaurantOpen) {
        UpdateDeferredAndPackingOptionsCommand updateDeferredAndPackingOptionsCommand = new UpdateDeferredAndPackingOptionsCommand(isRestaurantOpen);
        // Only the most recent open/closed flag stays queued, so a reattached view gets the
        // current value, not a history of changes.
        viewCommands.beforeApply(updateDeferredAndPackingOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.updateDeferredAndPackingOptions(isRestaurantOpen);
        }

        viewCommands.afterApply(updateDeferredAndPackingOptionsCommand);
    }

    @Override
    public void showQrScanner() {
        ShowQrScannerCommand showQrScannerCommand = new ShowQrScannerCommand();
        // Opening the scanner is delivered once, so recreating the view after the scanner was
        // shown does not open it a second time.
        viewCommands.beforeApply(showQrScannerCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.showQrScanner();
        }

        viewCommands.afterApply(showQrScannerCommand);
    }

    @Override
    public void onDeliveryParkingSelected(String selectedTable, Pair<String, String> color) {
        OnDeliveryParkingSelectedCommand onDeliveryParkingSelectedCommand = new OnDeliveryParkingSelectedCommand(selectedTable, color);
        // The selectedTable argument is stored in the command's message field and handed back
        // unchanged on replay.
        viewCommands.beforeApply(onDeliveryParkingSelectedCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.onDeliveryParkingSelected(selectedTable, color);
        }

        viewCommands.afterApply(onDeliveryParkingSelectedCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        // An error stays queued after delivery, so a view that attaches later shows it again with
        // the same callback, until another showError replaces it.
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.showError(message, callback);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // SkipStrategy never stores the command, so with no view attached this call has no effect,
        // and a view attaching later does not start in the loading state.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Also never stored: both loading commands reach only views attached at call time, so a
        // show and hide pair made while detached leaves nothing in the queue.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDeliveryTableSelected(String selectedTable) {
        OnDeliveryTableSelectedCommand onDeliveryTableSelectedCommand = new OnDeliveryTableSelectedCommand(selectedTable);
        // The latest selected table is kept and replayed to views attached afterwards.
        viewCommands.beforeApply(onDeliveryTableSelectedCommand);

        if (hasNotView()) {
            return;
        }

        for (BasketDetailsStepTakeOutView view : views) {
            view.onDeliveryTableSelected(selectedTable);
        }

        viewCommands.afterApply(onDeliveryTableSelectedCommand);
    }

    /**
     * Holds the arguments for replay; apply runs when Moxy restores the queue onto a view and
     * repeats the original interface call.
     */
    public class SetCurrentRestaurantCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        public final IRestaurant restaurant;
        public final boolean isLocationAvailable;

        SetCurrentRestaurantCommand(IRestaurant restaurant, boolean isLocationAvailable) {
            // The first constructor argument is the command's tag and the second its strategy
            // class; changing the strategy changes whether the call is stored, kept after delivery
            // or replaced.
            super("setCurrentRestaurant", AddToEndSingleStrategy.class);
            this.restaurant = restaurant;
            this.isLocationAvailable = isLocationAvailable;
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.setCurrentRestaurant(restaurant, isLocationAvailable);
        }
    }

    public class SetCookingTimeSelectionCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        public final boolean isCookNowSelected;

        SetCookingTimeSelectionCommand(boolean isCookNowSelected) {
            // OneExecutionStateStrategy here, unlike the restaurant command, so the cooking-time
            // choice is delivered once rather than restored on each attach.
            super("setCookingTimeSelection", OneExecutionStateStrategy.class);
            this.isCookNowSelected = isCookNowSelected;
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.setCookingTimeSelection(isCookNowSelected);
        }
    }

    public class OnNewUserLocationCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        public final LatLng latLng;

        OnNewUserLocationCommand(LatLng latLng) {
            super("onNewUserLocation", AddToEndSingleStrategy.class);
            this.latLng = latLng;
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.onNewUserLocation(latLng);
        }
    }

    public class OnRestaurantAreaReadyCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        public final LatLng restaurant;
        /**
         * The list reference is stored as passed, and apply hands that same reference to the view.
         */
        public final List<LatLng> polygon;

        OnRestaurantAreaReadyCommand(LatLng restaurant, List<LatLng> polygon) {
            super("onRestaurantAreaReady", AddToEndSingleStrategy.class);
            this.restaurant = restaurant;
            this.polygon = polygon;
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.onRestaurantAreaReady(restaurant, polygon);
        }
    }

    public class ShowCookingDelaySelectorCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        /**
         * Carries no data; the command's presence in the queue is the only thing it records.
         */
        ShowCookingDelaySelectorCommand() {
            super("showCookingDelaySelector", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.showCookingDelaySelector();
        }
    }

    /**
     * The callback object stays referenced while the command is queued. Under
     * OneExecutionStateStrategy that lasts until it has been delivered once.
     */
    public class RequestGoogleApiExceptionResolveCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        public final ILocationProcessing.ResolutionCallback status;

        RequestGoogleApiExceptionResolveCommand(ILocationProcessing.ResolutionCallback status) {
            super("requestGoogleApiExceptionResolve", OneExecutionStateStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.requestGoogleApiExceptionResolve(status);
        }
    }

    public class SetUpOrderDeliveryTypeCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        /**
         * The delivery type is held only until the command's single delivery.
         */
        public final DeliveryOrderType deliveryOrderType;

        SetUpOrderDeliveryTypeCommand(DeliveryOrderType deliveryOrderType) {
            super("setUpOrderDeliveryType", OneExecutionStateStrategy.class);
            this.deliveryOrderType = deliveryOrderType;
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.setUpOrderDeliveryType(deliveryOrderType);
        }
    }

    /**
     * Carries no data, yet under AddToEndSingleStrategy it stays queued after delivery.
     */
    public class ShowKingDriveUnavailableCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        ShowKingDriveUnavailableCommand() {
            super("showKingDriveUnavailable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.showKingDriveUnavailable();
        }
    }

    /**
     * Replaced in the queue by each newer result.
     */
    public class OnResultSanedCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        public final String result;

        OnResultSanedCommand(String result) {
            super("onResultSaned", AddToEndSingleStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.onResultSaned(result);
        }
    }

    /**
     * Colour is a pair of strings, passed through without being read here.
     */
    public class OnDeliveryCarSelectedCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        public final String selectedCar;
        public final Pair<String, String> color;

        OnDeliveryCarSelectedCommand(String selectedCar, Pair<String, String> color) {
            super("onDeliveryCarSelected", AddToEndSingleStrategy.class);
            this.selectedCar = selectedCar;
            this.color = color;
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.onDeliveryCarSelected(selectedCar, color);
        }
    }

    /**
     * A single flag whose latest value is replayed.
     */
    public class UpdateDeferredAndPackingOptionsCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        public final boolean isRestaurantOpen;

        UpdateDeferredAndPackingOptionsCommand(boolean isRestaurantOpen) {
            super("updateDeferredAndPackingOptions", AddToEndSingleStrategy.class);
            this.isRestaurantOpen = isRestaurantOpen;
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.updateDeferredAndPackingOptions(isRestaurantOpen);
        }
    }

    /**
     * Used once per call: it leaves the queue after its first delivery.
     */
    public class ShowQrScannerCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        ShowQrScannerCommand() {
            super("showQrScanner", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.showQrScanner();
        }
    }

    public class OnDeliveryParkingSelectedCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        /**
         * Holds the first argument of onDeliveryParkingSelected; apply passes it back in that
         * position.
         */
        public final String message;
        public final Pair<String, String> color;

        OnDeliveryParkingSelectedCommand(String message, Pair<String, String> color) {
            super("onDeliveryParkingSelected", AddToEndSingleStrategy.class);
            this.message = message;
            this.color = color;
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.onDeliveryParkingSelected(message, color);
        }
    }

    /**
     * Both the text and the callback are kept, so a replayed error can still run the callback.
     */
    public class ShowErrorCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.showError(message, callback);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        ShowLoadingCommand() {
            // SkipStrategy means this command object is never placed in the queue, so its apply is
            // not reached by replay.
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        HideLoadingCommand() {
            // Same strategy as ShowLoadingCommand, so loading state is never restored on
            // reattachment.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds only the table string, with no colour, unlike the car and parking commands.
     */
    public class OnDeliveryTableSelectedCommand extends ViewCommand<BasketDetailsStepTakeOutView> {
        public final String selectedTable;

        OnDeliveryTableSelectedCommand(String selectedTable) {
            // AddToEndSingleStrategy keeps only the newest table selection queued.
            super("onDeliveryTableSelected", AddToEndSingleStrategy.class);
            this.selectedTable = selectedTable;
        }

        @Override
        public void apply(BasketDetailsStepTakeOutView mvpView) {
            mvpView.onDeliveryTableSelected(selectedTable);
        }
    }
}
