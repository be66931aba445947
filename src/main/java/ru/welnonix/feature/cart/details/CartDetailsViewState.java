/*
 * Records each call made on CartDetailsView as a Moxy ViewCommand and forwards it to every
 * attached view, so a view that attaches later can be brought up to date from the stored commands.
 * Every public method follows the same order: build the command, pass it to
 * viewCommands.beforeApply so its strategy can store it, call the same method on each attached
 * view, then call afterApply so the strategy can drop what it no longer needs. The strategy named
 * in each command's constructor decides replay: OneExecutionStateStrategy for one-shot commands,
 * AddToEndSingleStrategy to keep the latest of a kind, and SkipStrategy to keep nothing.
 */
package ru.welnonix.feature.cart.details;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.order.DeliveryData;
import ru.welnonix.domain.model.order.cart.CartDeliveryState;

public class CartDetailsViewState extends MvpViewState<CartDetailsView> implements CartDetailsView {

    /**
     * Navigation is one-shot: OneExecutionStateStrategy keeps the command only until a view has
     * run it, so a view that attaches afterwards does not navigate again.
     */
    public class GoToPaymentScreenCommand extends ViewCommand<CartDetailsView> {
        GoToPaymentScreenCommand() {
            super("goToPaymentScreen", OneExecutionStateStrategy.class);
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.goToPaymentScreen();
        }
    }

    /**
     * Show and hide of the order check error are both one-shot. While no view is attached they
     * queue in call order and replay in that order.
     */
    public class HideCdpOrderCheckErrorCommand extends ViewCommand<CartDetailsView> {
        HideCdpOrderCheckErrorCommand() {
            super("hideCdpOrderCheckError", OneExecutionStateStrategy.class);
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.hideCdpOrderCheckError();
        }
    }

    /**
     * Pairs with ShowDeliveryLoadingCommand. A detached period that sees show then hide replays
     * both and ends hidden.
     */
    public class HideDeliveryLoadingCommand extends ViewCommand<CartDetailsView> {
        HideDeliveryLoadingCommand() {
            super("hideDeliveryLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.hideDeliveryLoading();
        }
    }

    /**
     * hideLoading comes from LoadingView and is one-shot, like showLoading.
     */
    public class HideLoadingCommand extends ViewCommand<CartDetailsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * AddToEndSingleStrategy removes any queued command of this kind before adding the new one. So
     * setState(A) then setState(B) leaves only B for a view that attaches later.
     */
    public class SetStateCommand extends ViewCommand<CartDetailsView> {

        /**
         * Kept so replay can hand the view the same object that was passed in.
         */
        public final CartDetailsUiState state;

        SetStateCommand(CartDetailsUiState cartDetailsUiState) {
            super("setState", AddToEndSingleStrategy.class);
            this.state = cartDetailsUiState;
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.setState(this.state);
        }
    }

    /**
     * Reaches each attached view once. Once delivered, it is not shown again to a view that
     * attaches later.
     */
    public class ShowCdpOrderCheckErrorCommand extends ViewCommand<CartDetailsView> {

        public final String errorText;

        ShowCdpOrderCheckErrorCommand(String errorText) {
            super("showCdpOrderCheckError", OneExecutionStateStrategy.class);
            this.errorText = errorText;
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showCdpOrderCheckError(this.errorText);
        }
    }

    /**
     * Stored with AddToEndSingleStrategy, so each view that attaches later receives it again.
     * Repeated calls still leave a single copy.
     */
    public class ShowCurrentRestaurantNotEqualNearestCommand extends ViewCommand<CartDetailsView> {
        ShowCurrentRestaurantNotEqualNearestCommand() {
            super("showCurrentRestaurantNotEqualNearest", AddToEndSingleStrategy.class);
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showCurrentRestaurantNotEqualNearest();
        }
    }

    /**
     * One-shot popup. The delivery data rides along only until the popup has been delivered.
     */
    public class ShowDeliveryGradesPopupCommand extends ViewCommand<CartDetailsView> {

        public final DeliveryData deliveryData;

        ShowDeliveryGradesPopupCommand(DeliveryData deliveryData) {
            super("showDeliveryGradesPopup", OneExecutionStateStrategy.class);
            this.deliveryData = deliveryData;
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showDeliveryGradesPopup(this.deliveryData);
        }
    }

    /**
     * One-shot, so a show queued while detached is replayed before any later hide.
     */
    public class ShowDeliveryLoadingCommand extends ViewCommand<CartDetailsView> {
        ShowDeliveryLoadingCommand() {
            super("showDeliveryLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showDeliveryLoading();
        }
    }

    /**
     * The latest delivery state wins: two calls while detached leave only the second for replay.
     */
    public class ShowEmptyDeliveryInformationErrorCommand extends ViewCommand<CartDetailsView> {

        public final CartDeliveryState deliveryState;

        ShowEmptyDeliveryInformationErrorCommand(CartDeliveryState cartDeliveryState) {
            super("showEmptyDeliveryInformationError", AddToEndSingleStrategy.class);
            this.deliveryState = cartDeliveryState;
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showEmptyDeliveryInformationError(this.deliveryState);
        }
    }

    /**
     * SkipStrategy stores nothing, so an error message sent while no view is attached is dropped,
     * and none is replayed on re-attach.
     */
    public class ShowErrorMessageCommand extends ViewCommand<CartDetailsView> {

        public final Message message;

        ShowErrorMessageCommand(Message message) {
            super("showErrorMessage", SkipStrategy.class);
            this.message = message;
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showErrorMessage(this.message);
        }
    }

    /**
     * One-shot popup, delivered once and then removed from the queue.
     */
    public class ShowGetAdditionalGoodsPopupCommand extends ViewCommand<CartDetailsView> {
        ShowGetAdditionalGoodsPopupCommand() {
            super("showGetAdditionalGoodsPopup", OneExecutionStateStrategy.class);
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showGetAdditionalGoodsPopup();
        }
    }

    /**
     * Same handling as error messages: delivered only to views attached at the time of the call.
     */
    public class ShowInfoMessageCommand extends ViewCommand<CartDetailsView> {

        public final Message message;

        ShowInfoMessageCommand(Message message) {
            super("showInfoMessage", SkipStrategy.class);
            this.message = message;
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showInfoMessage(this.message);
        }
    }

    /**
     * One-shot, like hideLoading. The queue keeps both in call order until a view runs them.
     */
    public class ShowLoadingCommand extends ViewCommand<CartDetailsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Both flags are captured together so replay passes the same pair.
     */
    public class ShowPriceChangedErrorCommand extends ViewCommand<CartDetailsView> {
        public final boolean priceChanged;
        public final boolean priceChangedAgain;

        ShowPriceChangedErrorCommand(boolean priceChanged, boolean priceChangedAgain) {
            super("showPriceChangedError", OneExecutionStateStrategy.class);
            this.priceChanged = priceChanged;
            this.priceChangedAgain = priceChangedAgain;
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showPriceChangedError(this.priceChanged, this.priceChangedAgain);
        }
    }

    /**
     * Kept for replay. A second call with another promocode replaces the first in the queue.
     */
    public class ShowPromocodeNotAvailableStateCommand extends ViewCommand<CartDetailsView> {

        public final String promocode;

        ShowPromocodeNotAvailableStateCommand(String promocode) {
            super("showPromocodeNotAvailableState", AddToEndSingleStrategy.class);
            this.promocode = promocode;
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showPromocodeNotAvailableState(this.promocode);
        }
    }

    /**
     * Unlike the order check error, this error is stored and shown again to every view that
     * attaches later.
     */
    public class ShowRestaurantErrorCommand extends ViewCommand<CartDetailsView> {

        public final String errorText;

        ShowRestaurantErrorCommand(String errorText) {
            super("showRestaurantError", AddToEndSingleStrategy.class);
            this.errorText = errorText;
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showRestaurantError(this.errorText);
        }
    }

    /**
     * Stored rather than one-shot, so the popup call is repeated for each view that attaches
     * later.
     */
    public class ShowServiceFeePopupCommand extends ViewCommand<CartDetailsView> {
        ShowServiceFeePopupCommand() {
            super("showServiceFeePopup", AddToEndSingleStrategy.class);
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.showServiceFeePopup();
        }
    }

    /**
     * One-shot. Its tag differs from the on-data-changed variant, so the two never replace each
     * other.
     */
    public class UpdateCartActionBtnEnabledStateCommand extends ViewCommand<CartDetailsView> {
        public final boolean enabled;

        UpdateCartActionBtnEnabledStateCommand(boolean enabled) {
            super("updateCartActionBtnEnabledState", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.updateCartActionBtnEnabledState(this.enabled);
        }
    }

    /**
     * Separate one-shot command with its own tag. Its queued copies coexist with those of the
     * enabled-state command.
     */
    public class UpdateCartActionBtnOnDataChangedCommand extends ViewCommand<CartDetailsView> {
        public final boolean enabled;

        UpdateCartActionBtnOnDataChangedCommand(boolean enabled) {
            super("updateCartActionBtnOnDataChanged", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        public void apply(CartDetailsView mvpView) {
            mvpView.updateCartActionBtnOnDataChanged(this.enabled);
        }
    }

    /**
     * beforeApply runs first so the command is recorded even with no view. The loop and afterApply
     * run only when a view is attached. A one-shot command issued while detached therefore stays
     * queued until a view attaches.
     */
    @Override
    public void goToPaymentScreen() {
        GoToPaymentScreenCommand goToPaymentScreenCommand = new GoToPaymentScreenCommand();
        // Must come before delivery so the strategy sees the command while it is still pending.
        this.viewCommands.beforeApply(goToPaymentScreenCommand);
        // hasNotView is true when no view is attached, and then nothing is delivered or cleared.
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.goToPaymentScreen();
            }
            // For this one-shot command, this is the step that removes it from the queue after
            // delivery.
            this.viewCommands.afterApply(goToPaymentScreenCommand);
        }
    }

    @Override
    public void hideCdpOrderCheckError() {
        HideCdpOrderCheckErrorCommand hideCdpOrderCheckErrorCommand = new HideCdpOrderCheckErrorCommand();
        this.viewCommands.beforeApply(hideCdpOrderCheckErrorCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.hideCdpOrderCheckError();
            }
            this.viewCommands.afterApply(hideCdpOrderCheckErrorCommand);
        }
    }

    @Override
    public void hideDeliveryLoading() {
        HideDeliveryLoadingCommand hideDeliveryLoadingCommand = new HideDeliveryLoadingCommand();
        this.viewCommands.beforeApply(hideDeliveryLoadingCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.hideDeliveryLoading();
            }
            this.viewCommands.afterApply(hideDeliveryLoadingCommand);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.hideLoading();
            }
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    @Override
    public void setState(CartDetailsUiState cartDetailsUiState) {
        SetStateCommand setStateCommand = new SetStateCommand(cartDetailsUiState);
        this.viewCommands.beforeApply(setStateCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.setState(cartDetailsUiState);
            }
            this.viewCommands.afterApply(setStateCommand);
        }
    }

    @Override
    public void showCdpOrderCheckError(String errorText) {
        ShowCdpOrderCheckErrorCommand showCdpOrderCheckErrorCommand = new ShowCdpOrderCheckErrorCommand(errorText);
        this.viewCommands.beforeApply(showCdpOrderCheckErrorCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showCdpOrderCheckError(errorText);
            }
            this.viewCommands.afterApply(showCdpOrderCheckErrorCommand);
        }
    }

    @Override
    public void showCurrentRestaurantNotEqualNearest() {
        ShowCurrentRestaurantNotEqualNearestCommand showCurrentRestaurantNotEqualNearestCommand = new ShowCurrentRestaurantNotEqualNearestCommand();
        this.viewCommands.beforeApply(showCurrentRestaurantNotEqualNearestCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showCurrentRestaurantNotEqualNearest();
            }
            this.viewCommands.afterApply(showCurrentRestaurantNotEqualNearestCommand);
        }
    }

    @Override
    public void showDeliveryGradesPopup(DeliveryData deliveryData) {
        ShowDeliveryGradesPopupCommand showDeliveryGradesPopupCommand = new ShowDeliveryGradesPopupCommand(deliveryData);
        this.viewCommands.beforeApply(showDeliveryGradesPopupCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showDeliveryGradesPopup(deliveryData);
            }
            this.viewCommands.afterApply(showDeliveryGradesPopupCommand);
        }
    }

    @Override
    public void showDeliveryLoading() {
        ShowDeliveryLoadingCommand showDeliveryLoadingCommand = new ShowDeliveryLoadingCommand();
        this.viewCommands.beforeApply(showDeliveryLoadingCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showDeliveryLoading();
            }
            this.viewCommands.afterApply(showDeliveryLoadingCommand);
        }
    }

    @Override
    public void showEmptyDeliveryInformationError(CartDeliveryState cartDeliveryState) {
        ShowEmptyDeliveryInformationErrorCommand showEmptyDeliveryInformationErrorCommand = new ShowEmptyDeliveryInformationErrorCommand(cartDeliveryState);
        this.viewCommands.beforeApply(showEmptyDeliveryInformationErrorCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showEmptyDeliveryInformationError(cartDeliveryState);
            }
            this.viewCommands.afterApply(showEmptyDeliveryInformationErrorCommand);
        }
    }

    @Override
    public void showErrorMessage(Message message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showErrorMessage(message);
            }
            this.viewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void showGetAdditionalGoodsPopup() {
        ShowGetAdditionalGoodsPopupCommand showGetAdditionalGoodsPopupCommand = new ShowGetAdditionalGoodsPopupCommand();
        this.viewCommands.beforeApply(showGetAdditionalGoodsPopupCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showGetAdditionalGoodsPopup();
            }
            this.viewCommands.afterApply(showGetAdditionalGoodsPopupCommand);
        }
    }

    @Override
    public void showInfoMessage(Message message) {
        ShowInfoMessageCommand showInfoMessageCommand = new ShowInfoMessageCommand(message);
        this.viewCommands.beforeApply(showInfoMessageCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showInfoMessage(message);
            }
            this.viewCommands.afterApply(showInfoMessageCommand);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    @Override
    public void showPriceChangedError(boolean priceChanged, boolean priceChangedAgain) {
        ShowPriceChangedErrorCommand showPriceChangedErrorCommand = new ShowPriceChangedErrorCommand(priceChanged, priceChangedAgain);
        this.viewCommands.beforeApply(showPriceChangedErrorCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showPriceChangedError(priceChanged, priceChangedAgain);
            }
            this.viewCommands.afterApply(showPriceChangedErrorCommand);
        }
    }

    @Override
    public void showPromocodeNotAvailableState(String promocode) {
        ShowPromocodeNotAvailableStateCommand showPromocodeNotAvailableStateCommand = new ShowPromocodeNotAvailableStateCommand(promocode);
        this.viewCommands.beforeApply(showPromocodeNotAvailableStateCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showPromocodeNotAvailableState(promocode);
            }
            this.viewCommands.afterApply(showPromocodeNotAvailableStateCommand);
        }
    }

    @Override
    public void showRestaurantError(String errorText) {
        ShowRestaurantErrorCommand showRestaurantErrorCommand = new ShowRestaurantErrorCommand(errorText);
        this.viewCommands.beforeApply(showRestaurantErrorCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showRestaurantError(errorText);
            }
            this.viewCommands.afterApply(showRestaurantErrorCommand);
        }
    }

    @Override
    public void showServiceFeePopup() {
        ShowServiceFeePopupCommand showServiceFeePopupCommand = new ShowServiceFeePopupCommand();
        this.viewCommands.beforeApply(showServiceFeePopupCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.showServiceFeePopup();
            }
            this.viewCommands.afterApply(showServiceFeePopupCommand);
        }
    }

    @Override
    public void updateCartActionBtnEnabledState(boolean enabled) {
        UpdateCartActionBtnEnabledStateCommand updateCartActionBtnEnabledStateCommand = new UpdateCartActionBtnEnabledStateCommand(enabled);
        this.viewCommands.beforeApply(updateCartActionBtnEnabledStateCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.updateCartActionBtnEnabledState(enabled);
            }
            this.viewCommands.afterApply(updateCartActionBtnEnabledStateCommand);
        }
    }

    @Override
    public void updateCartActionBtnOnDataChanged(boolean enabled) {
        UpdateCartActionBtnOnDataChangedCommand updateCartActionBtnOnDataChangedCommand = new UpdateCartActionBtnOnDataChangedCommand(enabled);
        this.viewCommands.beforeApply(updateCartActionBtnOnDataChangedCommand);
        if (!hasNotView()) {
            for (CartDetailsView view : this.views) {
                view.updateCartActionBtnOnDataChanged(enabled);
            }
            // Clearing happens only after every attached view has run the update.
            this.viewCommands.afterApply(updateCartActionBtnOnDataChangedCommand);
        }
    }
}
