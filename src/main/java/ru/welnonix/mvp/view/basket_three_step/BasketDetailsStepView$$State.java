/*
 * Buffers the calls a presenter makes on the basket details view, so that a view attached later
 * can be brought up to date. Each interface method wraps its arguments in a ViewCommand and passes
 * it to the command queue inherited from MvpViewState through beforeApply. It then forwards the
 * call to each attached view and finally calls afterApply. The strategy named in each command's
 * constructor decides what the queue keeps: AddToEndSingleStrategy keeps only the newest command
 * of that kind, OneExecutionStateStrategy drops a command once it has run on a view, and
 * SkipStrategy stores nothing. When a view attaches, the stored commands are replayed through
 * their apply methods.
 */
package ru.welnonix.mvp.view.basket_three_step;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.mvp.DeliveryPresentation;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.model.other.BasketDeliveryState;
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper;
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2;

/**
 * Implements the view interface itself so the presenter can call it like a real view; every method
 * follows the same order: record, return early if detached, forward, then notify the queue.
 */
public class BasketDetailsStepView$$State extends MvpViewState<BasketDetailsStepView> implements BasketDetailsStepView {

    @Override
    public void goToPaymentScreen() {
        // A fresh command object is built per call, so queued commands never share argument state
        // with later calls.
        GoToPaymentScreenCommand goToPaymentScreenCommand = new GoToPaymentScreenCommand();
        // Recording happens before the attached-view check so the call is remembered even when no
        // view is present yet.
        this.viewCommands.beforeApply(goToPaymentScreenCommand);

        // Returning here skips afterApply, so under OneExecutionStateStrategy the navigation stays
        // queued and runs once when a view next attaches.
        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.goToPaymentScreen();
        }

        // afterApply comes after forwarding; for this one-shot strategy it removes the command, so
        // a recreated view does not navigate to payment a second time.
        this.viewCommands.afterApply(goToPaymentScreenCommand);
    }

    @Override
    public void hideDeliveryLoading() {
        // One-shot command; if both the show and hide delivery-loading calls arrive while
        // detached, both stay queued and replay in call order, ending hidden.
        HideDeliveryLoadingCommand hideDeliveryLoadingCommand = new HideDeliveryLoadingCommand();
        this.viewCommands.beforeApply(hideDeliveryLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.hideDeliveryLoading();
        }

        this.viewCommands.afterApply(hideDeliveryLoadingCommand);
    }

    @Override
    public void hideLoading() {
        // Uses SkipStrategy, so beforeApply stores nothing; with no view attached this call has no
        // lasting effect, and a view attached later will not receive it.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        // Only views attached at this moment see the loader hidden.
        for (BasketDetailsStepView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void hidePriceChangedError() {
        // One-shot, so a hide issued while detached is delivered exactly once on the next attach.
        HidePriceChangedErrorCommand hidePriceChangedErrorCommand = new HidePriceChangedErrorCommand();
        this.viewCommands.beforeApply(hidePriceChangedErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.hidePriceChangedError();
        }

        this.viewCommands.afterApply(hidePriceChangedErrorCommand);
    }

    @Override
    public void initViewByDeliveryMode(boolean isDelivery) {
        // Under AddToEndSingleStrategy a newer call replaces the stored one: calling with true and
        // then false leaves only the false command for replay.
        InitViewByDeliveryModeCommand initViewByDeliveryModeCommand = new InitViewByDeliveryModeCommand(isDelivery);
        this.viewCommands.beforeApply(initViewByDeliveryModeCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.initViewByDeliveryMode(isDelivery);
        }

        // For this strategy afterApply leaves the command in the queue, so the latest delivery
        // mode is reapplied on each later attach.
        this.viewCommands.afterApply(initViewByDeliveryModeCommand);
    }

    @Override
    public void showCurrentRestaurantNotEqualNearest() {
        // Stored under AddToEndSingleStrategy with no arguments; once called it stays in the queue
        // and is replayed to each view that attaches afterwards.
        ShowCurrentRestaurantNotEqualNearestCommand showCurrentRestaurantNotEqualNearestCommand = new ShowCurrentRestaurantNotEqualNearestCommand();
        this.viewCommands.beforeApply(showCurrentRestaurantNotEqualNearestCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.showCurrentRestaurantNotEqualNearest();
        }

        this.viewCommands.afterApply(showCurrentRestaurantNotEqualNearestCommand);
    }

    @Override
    public void showDeliveryInfoPopup() {
        // One-shot, so the popup is shown once and not reopened when the view is recreated.
        ShowDeliveryInfoPopupCommand showDeliveryInfoPopupCommand = new ShowDeliveryInfoPopupCommand();
        this.viewCommands.beforeApply(showDeliveryInfoPopupCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.showDeliveryInfoPopup();
        }

        this.viewCommands.afterApply(showDeliveryInfoPopupCommand);
    }

    @Override
    public void showDeliveryLoading() {
        // One-shot; paired with hideDeliveryLoading, the replayed order of the queued commands
        // decides the loader's final visibility.
        ShowDeliveryLoadingCommand showDeliveryLoadingCommand = new ShowDeliveryLoadingCommand();
        this.viewCommands.beforeApply(showDeliveryLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.showDeliveryLoading();
        }

        this.viewCommands.afterApply(showDeliveryLoadingCommand);
    }

    @Override
    public void showDiscountPromoPopup(BasketItemWrapper basketItemWrapper) {
        // Only the most recently passed item is kept; an earlier pending promo popup for another
        // item is replaced.
        ShowDiscountPromoPopupCommand showDiscountPromoPopupCommand = new ShowDiscountPromoPopupCommand(basketItemWrapper);
        this.viewCommands.beforeApply(showDiscountPromoPopupCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.showDiscountPromoPopup(basketItemWrapper);
        }

        this.viewCommands.afterApply(showDiscountPromoPopupCommand);
    }

    @Override
    public void showEmptyDeliveryInformationError(BasketDeliveryState basketDeliveryState) {
        // The delivery state object is held by reference in the command and passed again on each
        // replay.
        ShowEmptyDeliveryInformationErrorCommand showEmptyDeliveryInformationErrorCommand = new ShowEmptyDeliveryInformationErrorCommand(basketDeliveryState);
        this.viewCommands.beforeApply(showEmptyDeliveryInformationErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.showEmptyDeliveryInformationError(basketDeliveryState);
        }

        this.viewCommands.afterApply(showEmptyDeliveryInformationErrorCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // Both the message and the callback reference are kept, so a replayed error dialog invokes
        // the same callback the presenter supplied.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);

        // Because this strategy keeps the command, an error raised while detached is still shown
        // once a view attaches.
        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showGetAdditionalGoodsPopup() {
        // One-shot popup: queued while detached, removed after its first delivery.
        ShowGetAdditionalGoodsPopupCommand showGetAdditionalGoodsPopupCommand = new ShowGetAdditionalGoodsPopupCommand();
        this.viewCommands.beforeApply(showGetAdditionalGoodsPopupCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.showGetAdditionalGoodsPopup();
        }

        this.viewCommands.afterApply(showGetAdditionalGoodsPopupCommand);
    }

    @Override
    public void showLoading() {
        // SkipStrategy again: a loader shown while no view is attached is not remembered.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showPriceChangedError(boolean isDelivery, boolean isSomeItemUnavailable) {
        // Both flags are captured together so the replayed error matches the original call
        // exactly.
        ShowPriceChangedErrorCommand showPriceChangedErrorCommand = new ShowPriceChangedErrorCommand(isDelivery, isSomeItemUnavailable);
        this.viewCommands.beforeApply(showPriceChangedErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.showPriceChangedError(isDelivery, isSomeItemUnavailable);
        }

        this.viewCommands.afterApply(showPriceChangedErrorCommand);
    }

    @Override
    public void updateBasketActionBtnEnabledState(boolean isEnabled) {
        // One-shot, so a button state set earlier is not restored by replay once it has been
        // applied; later attaches rely on other commands to set the button.
        UpdateBasketActionBtnEnabledStateCommand updateBasketActionBtnEnabledStateCommand = new UpdateBasketActionBtnEnabledStateCommand(isEnabled);
        this.viewCommands.beforeApply(updateBasketActionBtnEnabledStateCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.updateBasketActionBtnEnabledState(isEnabled);
        }

        this.viewCommands.afterApply(updateBasketActionBtnEnabledStateCommand);
    }

    @Override
    public void updateBasketActionBtnOnDataChanged(boolean enabled) {
        // Same one-shot handling as the enabled-state update, but kept as a separate command kind
        // with its own flag.
        UpdateBasketActionBtnOnDataChangedCommand updateBasketActionBtnOnDataChangedCommand = new UpdateBasketActionBtnOnDataChangedCommand(enabled);
        this.viewCommands.beforeApply(updateBasketActionBtnOnDataChangedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.updateBasketActionBtnOnDataChanged(enabled);
        }

        this.viewCommands.afterApply(updateBasketActionBtnOnDataChangedCommand);
    }

    @Override
    public void updateBasketTotalSum(IPrice iPrice) {
        // Only the newest total is stored; e.g. totals sent as 100 then 120 leave just the 120
        // command in the queue.
        UpdateBasketTotalSumCommand updateBasketTotalSumCommand = new UpdateBasketTotalSumCommand(iPrice);
        this.viewCommands.beforeApply(updateBasketTotalSumCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.updateBasketTotalSum(iPrice);
        }

        this.viewCommands.afterApply(updateBasketTotalSumCommand);
    }

    @Override
    public void updateDeliveryInfo(DeliveryPresentation deliveryPresentation) {
        // The latest delivery presentation replaces any stored earlier one and is reapplied on
        // each attach.
        UpdateDeliveryInfoCommand updateDeliveryInfoCommand = new UpdateDeliveryInfoCommand(deliveryPresentation);
        this.viewCommands.beforeApply(updateDeliveryInfoCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.updateDeliveryInfo(deliveryPresentation);
        }

        this.viewCommands.afterApply(updateDeliveryInfoCommand);
    }

    @Override
    public void updateDeliveryRestaurantData(String minRestaurantSum, String approxDeliveryTime, DeliveryData2 deliveryData) {
        // The three values travel in one command, so replay never mixes a minimum sum from one
        // call with a delivery time from another.
        UpdateDeliveryRestaurantDataCommand updateDeliveryRestaurantDataCommand = new UpdateDeliveryRestaurantDataCommand(minRestaurantSum, approxDeliveryTime, deliveryData);
        this.viewCommands.beforeApply(updateDeliveryRestaurantDataCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.updateDeliveryRestaurantData(minRestaurantSum, approxDeliveryTime, deliveryData);
        }

        this.viewCommands.afterApply(updateDeliveryRestaurantDataCommand);
    }

    @Override
    public void updateViewByDeliveryMode(boolean isDelivery) {
        // A separate command kind from initViewByDeliveryMode, so the queue can hold the last init
        // call and the last update call at once, replayed in the order they were stored.
        UpdateViewByDeliveryModeCommand updateViewByDeliveryModeCommand = new UpdateViewByDeliveryModeCommand(isDelivery);
        this.viewCommands.beforeApply(updateViewByDeliveryModeCommand);

        if (this.hasNotView()) {
            return;
        }

        for (BasketDetailsStepView view : this.views) {
            view.updateViewByDeliveryMode(isDelivery);
        }

        this.viewCommands.afterApply(updateViewByDeliveryModeCommand);
    }

    /**
     * Retained command for showError; its public final fields hold the arguments that replay
     * passes back to the view.
     */
    public class ShowErrorCommand extends ViewCommand<BasketDetailsStepView> {
        public final Function0<Unit> callback;
        public final String message;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            // The tag string identifies the command to the queue, and AddToEndSingleStrategy keeps
            // only the newest error.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            // Called by the queue when it replays stored commands to an attaching view, not by the
            // presenter.
            view.showError(this.message, this.callback);
        }
    }

    public class HideLoadingCommand extends ViewCommand<BasketDetailsStepView> {
        HideLoadingCommand() {
            // SkipStrategy means this command is created only to be passed to beforeApply and is
            // never replayed.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BasketDetailsStepView> {
        ShowLoadingCommand() {
            // Like hideLoading, never stored, so its apply only matters if the queue were to hold
            // it.
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.showLoading();
        }
    }

    public class ShowDeliveryInfoPopupCommand extends ViewCommand<BasketDetailsStepView> {
        ShowDeliveryInfoPopupCommand() {
            // OneExecutionStateStrategy removes this command after its first successful delivery.
            super("showDeliveryInfoPopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.showDeliveryInfoPopup();
        }
    }

    /**
     * Holds the restaurant data arguments for later replay.
     */
    public class UpdateDeliveryRestaurantDataCommand extends ViewCommand<BasketDetailsStepView> {
        public final String approxDeliveryTime;
        public final DeliveryData2 deliveryData;
        public final String minRestaurantSum;

        UpdateDeliveryRestaurantDataCommand(String minRestaurantSum, String approxDeliveryTime, DeliveryData2 deliveryData) {
            // Newest call wins; earlier restaurant data commands are dropped from the queue.
            super("updateDeliveryRestaurantData", AddToEndSingleStrategy.class);
            this.minRestaurantSum = minRestaurantSum;
            this.approxDeliveryTime = approxDeliveryTime;
            this.deliveryData = deliveryData;
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.updateDeliveryRestaurantData(this.minRestaurantSum, this.approxDeliveryTime, this.deliveryData);
        }
    }

    public class UpdateBasketActionBtnOnDataChangedCommand extends ViewCommand<BasketDetailsStepView> {
        public final boolean enabled;

        UpdateBasketActionBtnOnDataChangedCommand(boolean enabled) {
            // One-shot: kept only until one view has received it.
            super("updateBasketActionBtnOnDataChanged", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.updateBasketActionBtnOnDataChanged(this.enabled);
        }
    }

    public class HideDeliveryLoadingCommand extends ViewCommand<BasketDetailsStepView> {
        HideDeliveryLoadingCommand() {
            // One-shot hide of the delivery loader.
            super("hideDeliveryLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.hideDeliveryLoading();
        }
    }

    public class ShowDeliveryLoadingCommand extends ViewCommand<BasketDetailsStepView> {
        ShowDeliveryLoadingCommand() {
            // One-shot show of the delivery loader; replay order against the hide command matters.
            super("showDeliveryLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.showDeliveryLoading();
        }
    }

    public class ShowEmptyDeliveryInformationErrorCommand extends ViewCommand<BasketDetailsStepView> {
        /**
         * Stores the delivery state under the field name deliveryState, which differs from the
         * constructor parameter name.
         */
        public final BasketDeliveryState deliveryState;

        ShowEmptyDeliveryInformationErrorCommand(BasketDeliveryState basketDeliveryState) {
            // Only the latest empty-delivery error is kept for replay.
            super("showEmptyDeliveryInformationError", AddToEndSingleStrategy.class);
            this.deliveryState = basketDeliveryState;
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.showEmptyDeliveryInformationError(this.deliveryState);
        }
    }

    public class ShowGetAdditionalGoodsPopupCommand extends ViewCommand<BasketDetailsStepView> {
        ShowGetAdditionalGoodsPopupCommand() {
            // One-shot popup command.
            super("showGetAdditionalGoodsPopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.showGetAdditionalGoodsPopup();
        }
    }

    public class GoToPaymentScreenCommand extends ViewCommand<BasketDetailsStepView> {
        /**
         * One-shot navigation command; stays queued while detached.
         */
        GoToPaymentScreenCommand() {
            super("goToPaymentScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.goToPaymentScreen();
        }
    }

    public class UpdateDeliveryInfoCommand extends ViewCommand<BasketDetailsStepView> {
        /**
         * Held by reference and passed unchanged on replay.
         */
        public final DeliveryPresentation deliveryPresentation;

        UpdateDeliveryInfoCommand(DeliveryPresentation deliveryPresentation) {
            // Newest delivery info replaces older stored info.
            super("updateDeliveryInfo", AddToEndSingleStrategy.class);
            this.deliveryPresentation = deliveryPresentation;
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.updateDeliveryInfo(this.deliveryPresentation);
        }
    }

    public class UpdateBasketTotalSumCommand extends ViewCommand<BasketDetailsStepView> {
        /**
         * The field is named price while the interface parameter is iPrice; both refer to the same
         * object.
         */
        public final IPrice price;

        UpdateBasketTotalSumCommand(IPrice iPrice) {
            // Only the latest total sum command is kept.
            super("updateBasketTotalSum", AddToEndSingleStrategy.class);
            this.price = iPrice;
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.updateBasketTotalSum(this.price);
        }
    }

    public class HidePriceChangedErrorCommand extends ViewCommand<BasketDetailsStepView> {
        HidePriceChangedErrorCommand() {
            // One-shot hide of the price-changed error.
            super("hidePriceChangedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.hidePriceChangedError();
        }
    }

    public class ShowPriceChangedErrorCommand extends ViewCommand<BasketDetailsStepView> {
        public final boolean isDelivery;
        public final boolean isSomeItemUnavailable;

        ShowPriceChangedErrorCommand(boolean isDelivery, boolean isSomeItemUnavailable) {
            // One-shot, so the price error is not shown again to a recreated view.
            super("showPriceChangedError", OneExecutionStateStrategy.class);
            this.isDelivery = isDelivery;
            this.isSomeItemUnavailable = isSomeItemUnavailable;
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.showPriceChangedError(this.isDelivery, this.isSomeItemUnavailable);
        }
    }

    public class UpdateBasketActionBtnEnabledStateCommand extends ViewCommand<BasketDetailsStepView> {
        /**
         * Flag passed back unchanged to updateBasketActionBtnEnabledState during replay.
         */
        public final boolean isEnabled;

        UpdateBasketActionBtnEnabledStateCommand(boolean isEnabled) {
            // One-shot: after one delivery the queue no longer holds this enabled state.
            super("updateBasketActionBtnEnabledState", OneExecutionStateStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.updateBasketActionBtnEnabledState(this.isEnabled);
        }
    }

    public class ShowDiscountPromoPopupCommand extends ViewCommand<BasketDetailsStepView> {
        /**
         * Item whose promo popup is shown on replay.
         */
        public final BasketItemWrapper item;

        ShowDiscountPromoPopupCommand(BasketItemWrapper basketItemWrapper) {
            // Newest item replaces any earlier pending promo popup command.
            super("showDiscountPromoPopup", AddToEndSingleStrategy.class);
            this.item = basketItemWrapper;
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.showDiscountPromoPopup(this.item);
        }
    }

    public class ShowCurrentRestaurantNotEqualNearestCommand extends ViewCommand<BasketDetailsStepView> {
        ShowCurrentRestaurantNotEqualNearestCommand() {
            // Has no arguments, so replay always shows the same notice.
            super("showCurrentRestaurantNotEqualNearest", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.showCurrentRestaurantNotEqualNearest();
        }
    }

    public class UpdateViewByDeliveryModeCommand extends ViewCommand<BasketDetailsStepView> {
        /**
         * Last requested delivery mode for the update path.
         */
        public final boolean isDelivery;

        UpdateViewByDeliveryModeCommand(boolean isDelivery) {
            // Kept as the single newest update-mode command and replayed on each attach.
            super("updateViewByDeliveryMode", AddToEndSingleStrategy.class);
            this.isDelivery = isDelivery;
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.updateViewByDeliveryMode(this.isDelivery);
        }
    }

    public class InitViewByDeliveryModeCommand extends ViewCommand<BasketDetailsStepView> {
        /**
         * Last requested delivery mode for the initial setup path.
         */
        public final boolean isDelivery;

        InitViewByDeliveryModeCommand(boolean isDelivery) {
            // Newest init-mode command replaces older ones; it is independent of the update-mode
            // command.
            super("initViewByDeliveryMode", AddToEndSingleStrategy.class);
            this.isDelivery = isDelivery;
        }

        @Override
        public void apply(BasketDetailsStepView view) {
            view.initViewByDeliveryMode(this.isDelivery);
        }
    }
}
