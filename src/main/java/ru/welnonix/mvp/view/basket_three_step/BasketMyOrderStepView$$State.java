/*
 * Records each call made on the basket order step view as a command object and passes it on to
 * whatever views are attached at that moment, so that a view attaching later can be brought up to
 * date by replaying the stored commands. Each public method follows the same steps: build the
 * command, pass it to viewCommands.beforeApply, return early when no view is attached, otherwise
 * call the same method on every attached view, then call viewCommands.afterApply. The inner
 * command classes keep the call's arguments in final fields and make the call again in apply
 * during replay. Whether a command is kept, dropped or run once is set by the strategy class it
 * passes to its super constructor.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_impl.KingClubCouponDish;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.refactor.tmp.ILocalId;
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper;
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2;

/**
 * Implements the view interface itself, so a presenter calls it exactly as it would call the view;
 * views, viewCommands and hasNotView come from MvpViewState.
 */
public class BasketMyOrderStepView$$State extends MvpViewState<BasketMyOrderStepView> implements BasketMyOrderStepView {

    @Override
    public void addBasketItem(BasketItemWrapper item, boolean isDelivery, int position) {
        // The command is built before the view check, so the call is recorded even while no view
        // is attached.
        AddBasketItemCommand command = new AddBasketItemCommand(item, isDelivery, position);
        // beforeApply runs the command's strategy against the stored queue; with
        // AddToEndSingleStrategy an earlier AddBasketItemCommand is dropped and this one appended,
        // so after adding item A and then item B only B's call is left to replay.
        viewCommands.beforeApply(command);
        // With no view attached, neither the view calls nor afterApply run; the command stays in
        // the queue and is delivered when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same argument objects; nothing is copied on the way.
        for (BasketMyOrderStepView view : views) {
            view.addBasketItem(item, isDelivery, position);
        }

        // afterApply lets the strategy act once delivery is done; for the add-to-end strategy the
        // command simply stays queued for later replay.
        viewCommands.afterApply(command);
    }

    @Override
    public void changeActionButtonState(boolean isEnable) {
        // Only the most recent flag is kept: calling with false and then true leaves only the true
        // call for a re-attached view.
        ChangeActionButtonStateCommand command = new ChangeActionButtonStateCommand(isEnable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.changeActionButtonState(isEnable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeBasket() {
        // The command carries no data but is still queued, so a view that attaches after this call
        // also receives closeBasket when the queue is replayed.
        CloseBasketCommand command = new CloseBasketCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.closeBasket();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void editItem() {
        // No arguments are captured; replay repeats the bare call.
        EditItemCommand command = new EditItemCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.editItem();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideDiscountPromoText() {
        // Kept in the queue like the other add-to-end commands, so a re-attached view receives the
        // hidden state again.
        HideDiscountPromoTextCommand command = new HideDiscountPromoTextCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.hideDiscountPromoText();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // HideLoadingCommand uses SkipStrategy, so it is never stored: with no view attached the
        // call is lost, and a view that attaches later is not told about it.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hidePriceChangedError() {
        // Uses OneExecutionStateStrategy: the command is queued in beforeApply and removed again
        // once it has been delivered, so each call reaches a view at most once.
        HidePriceChangedErrorCommand command = new HidePriceChangedErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.hidePriceChangedError();
        }

        // This afterApply is the step that removes the one-execution command from the queue;
        // skipping it would let the error be hidden again on every replay.
        viewCommands.afterApply(command);
    }

    @Override
    public void removeBasketItem(BasketItemWrapper item) {
        // The item reference is stored, so replay passes the very same object that was given here.
        RemoveBasketItemCommand command = new RemoveBasketItemCommand(item);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.removeBasketItem(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRecommendedItems(List<? extends BasketItemWrapper> items) {
        // The command holds the caller's list reference, not a copy, so a replay hands over the
        // list in whatever state it is in at that time.
        SetRecommendedItemsCommand command = new SetRecommendedItemsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.setRecommendedItems(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeliveryInfoContainer(boolean isDelivery) {
        // Only the latest delivery-or-pickup flag survives in the queue.
        ShowDeliveryInfoContainerCommand command = new ShowDeliveryInfoContainerCommand(isDelivery);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.showDeliveryInfoContainer(isDelivery);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDiscountPromoPopup(BasketItemWrapper item) {
        // Queued with add-to-end handling, so a view attaching later is shown the popup for the
        // last item passed here.
        ShowDiscountPromoPopupCommand command = new ShowDiscountPromoPopupCommand(item);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.showDiscountPromoPopup(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // The callback stays reachable for as long as the command sits in the queue, and a
        // replayed showError hands that same callback to the new view.
        ShowErrorCommand command = new ShowErrorCommand(message, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.showError(message, callback);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // SkipStrategy again: a loading indicator requested while no view is attached is never
        // shown, and the matching hideLoading is not stored either.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPriceChangedError(boolean isDelivery, boolean isSomeItemUnavailable) {
        // Show and hide are separate one-execution commands; if both are called while no view is
        // attached, both wait in the queue and run in that order, show and then hide, when a view
        // attaches.
        ShowPriceChangedErrorCommand command = new ShowPriceChangedErrorCommand(isDelivery, isSomeItemUnavailable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.showPriceChangedError(isDelivery, isSomeItemUnavailable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRecommendedLoader() {
        // No arguments; the latest request stays queued and is replayed.
        ShowRecommendedLoaderCommand command = new ShowRecommendedLoaderCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.showRecommendedLoader();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateAvailableKingClubCoupons(List<KingClubCouponDish> coupons, long kingClubBalance) {
        // The balance is copied as a primitive long, while the coupon list is stored by reference.
        UpdateAvailableKingClubCouponsCommand command = new UpdateAvailableKingClubCouponsCommand(coupons, kingClubBalance);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.updateAvailableKingClubCoupons(coupons, kingClubBalance);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateBasketItem(BasketItemWrapper item, boolean isDelivery, Integer position) {
        // Position is a boxed Integer here, unlike the int in addBasketItem, so a null position is
        // passed to the views unchanged.
        UpdateBasketItemCommand command = new UpdateBasketItemCommand(item, isDelivery, position);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.updateBasketItem(item, isDelivery, position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateBasketItems(List<? extends BasketItemWrapper> items, boolean scrollToTop, boolean isDelivery) {
        // A different command kind from AddBasketItemCommand, so the two are kept in the queue
        // independently and replayed in queue order.
        UpdateBasketItemsCommand command = new UpdateBasketItemsCommand(items, scrollToTop, isDelivery);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.updateBasketItems(items, scrollToTop, isDelivery);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateBasketTotalSum(IPrice price) {
        // Only the latest total is kept for replay.
        UpdateBasketTotalSumCommand command = new UpdateBasketTotalSumCommand(price);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.updateBasketTotalSum(price);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateDeliveryData(DeliveryData2 deliveryData, String minPrice, Pair<? extends GeneralPrice, ? extends GeneralPrice> nextGradeInfo) {
        // All three arguments, including the pair of prices, are stored as references and passed
        // back unchanged on replay.
        UpdateDeliveryDataCommand command = new UpdateDeliveryDataCommand(deliveryData, minPrice, nextGradeInfo);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.updateDeliveryData(deliveryData, minPrice, nextGradeInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateRecommendedItemsOnItemChanged(BasketItemWrapper item) {
        // Replay delivers only the last changed item passed here.
        UpdateRecommendedItemsOnItemChangedCommand command = new UpdateRecommendedItemsOnItemChangedCommand(item);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.updateRecommendedItemsOnItemChanged(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateRecommendedItemsOnItemRemoved(ILocalId itemId) {
        // Only the identifier is stored, not the item itself.
        UpdateRecommendedItemsOnItemRemovedCommand command = new UpdateRecommendedItemsOnItemRemovedCommand(itemId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.updateRecommendedItemsOnItemRemoved(itemId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateServiceFee(Long serviceFee) {
        // The fee is a boxed Long, so null reaches the views as is.
        UpdateServiceFeeCommand command = new UpdateServiceFeeCommand(serviceFee);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (BasketMyOrderStepView view : views) {
            view.updateServiceFee(serviceFee);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Command for addBasketItem; its final fields keep the values given at call time, so replay
     * repeats exactly that call.
     */
    public class AddBasketItemCommand extends ViewCommand<BasketMyOrderStepView> {
        public final BasketItemWrapper item;
        public final boolean isDelivery;
        public final int position;

        AddBasketItemCommand(BasketItemWrapper item, boolean isDelivery, int position) {
            // The tag string is the method name; the strategy class decides how the queue handles
            // this command.
            super("addBasketItem", AddToEndSingleStrategy.class);
            this.item = item;
            this.isDelivery = isDelivery;
            this.position = position;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            // Called for one view at a time when the queue is replayed, not from the public method
            // above.
            view.addBasketItem(item, isDelivery, position);
        }
    }

    /**
     * Holds the enabled flag for replay.
     */
    public class ChangeActionButtonStateCommand extends ViewCommand<BasketMyOrderStepView> {
        public final boolean isEnable;

        ChangeActionButtonStateCommand(boolean isEnable) {
            super("changeActionButtonState", AddToEndSingleStrategy.class);
            this.isEnable = isEnable;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.changeActionButtonState(isEnable);
        }
    }

    /**
     * Has no fields; apply repeats the call alone.
     */
    public class CloseBasketCommand extends ViewCommand<BasketMyOrderStepView> {
        CloseBasketCommand() {
            super("closeBasket", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.closeBasket();
        }
    }

    public class EditItemCommand extends ViewCommand<BasketMyOrderStepView> {
        EditItemCommand() {
            super("editItem", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.editItem();
        }
    }

    public class HideDiscountPromoTextCommand extends ViewCommand<BasketMyOrderStepView> {
        HideDiscountPromoTextCommand() {
            super("hideDiscountPromoText", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.hideDiscountPromoText();
        }
    }

    public class HideLoadingCommand extends ViewCommand<BasketMyOrderStepView> {
        HideLoadingCommand() {
            // SkipStrategy keeps this command out of the queue entirely.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.hideLoading();
        }
    }

    public class HidePriceChangedErrorCommand extends ViewCommand<BasketMyOrderStepView> {
        HidePriceChangedErrorCommand() {
            // One-execution handling: removed from the queue after its first delivery.
            super("hidePriceChangedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            // Runs at most once per queued instance.
            view.hidePriceChangedError();
        }
    }

    public class RemoveBasketItemCommand extends ViewCommand<BasketMyOrderStepView> {
        public final BasketItemWrapper item;

        RemoveBasketItemCommand(BasketItemWrapper item) {
            super("removeBasketItem", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.removeBasketItem(item);
        }
    }

    /**
     * Holds the list reference given by the caller.
     */
    public class SetRecommendedItemsCommand extends ViewCommand<BasketMyOrderStepView> {
        public final List<? extends BasketItemWrapper> items;

        SetRecommendedItemsCommand(List<? extends BasketItemWrapper> items) {
            super("setRecommendedItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.setRecommendedItems(items);
        }
    }

    public class ShowDeliveryInfoContainerCommand extends ViewCommand<BasketMyOrderStepView> {
        public final boolean isDelivery;

        ShowDeliveryInfoContainerCommand(boolean isDelivery) {
            super("showDeliveryInfoContainer", AddToEndSingleStrategy.class);
            this.isDelivery = isDelivery;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.showDeliveryInfoContainer(isDelivery);
        }
    }

    public class ShowDiscountPromoPopupCommand extends ViewCommand<BasketMyOrderStepView> {
        public final BasketItemWrapper item;

        ShowDiscountPromoPopupCommand(BasketItemWrapper item) {
            super("showDiscountPromoPopup", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.showDiscountPromoPopup(item);
        }
    }

    /**
     * Holds both the message and the callback.
     */
    public class ShowErrorCommand extends ViewCommand<BasketMyOrderStepView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.showError(message, callback);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BasketMyOrderStepView> {
        ShowLoadingCommand() {
            // Like hideLoading, never kept for replay.
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.showLoading();
        }
    }

    public class ShowPriceChangedErrorCommand extends ViewCommand<BasketMyOrderStepView> {
        public final boolean isDelivery;
        public final boolean isSomeItemUnavailable;

        ShowPriceChangedErrorCommand(boolean isDelivery, boolean isSomeItemUnavailable) {
            // Queued until delivered once, then removed.
            super("showPriceChangedError", OneExecutionStateStrategy.class);
            this.isDelivery = isDelivery;
            this.isSomeItemUnavailable = isSomeItemUnavailable;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.showPriceChangedError(isDelivery, isSomeItemUnavailable);
        }
    }

    public class ShowRecommendedLoaderCommand extends ViewCommand<BasketMyOrderStepView> {
        ShowRecommendedLoaderCommand() {
            super("showRecommendedLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.showRecommendedLoader();
        }
    }

    public class UpdateAvailableKingClubCouponsCommand extends ViewCommand<BasketMyOrderStepView> {
        public final List<KingClubCouponDish> coupons;
        public final long kingClubBalance;

        UpdateAvailableKingClubCouponsCommand(List<KingClubCouponDish> coupons, long kingClubBalance) {
            super("updateAvailableKingClubCoupons", AddToEndSingleStrategy.class);
            this.coupons = coupons;
            this.kingClubBalance = kingClubBalance;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.updateAvailableKingClubCoupons(coupons, kingClubBalance);
        }
    }

    /**
     * Command for updateBasketItem; position may be null because its type is Integer.
     */
    public class UpdateBasketItemCommand extends ViewCommand<BasketMyOrderStepView> {
        public final BasketItemWrapper item;
        public final boolean isDelivery;
        public final Integer position;

        UpdateBasketItemCommand(BasketItemWrapper item, boolean isDelivery, Integer position) {
            super("updateBasketItem", AddToEndSingleStrategy.class);
            this.item = item;
            this.isDelivery = isDelivery;
            this.position = position;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.updateBasketItem(item, isDelivery, position);
        }
    }

    /**
     * Stores the scroll flag as it was passed, so replay scrolls again whenever the stored call
     * asked for it.
     */
    public class UpdateBasketItemsCommand extends ViewCommand<BasketMyOrderStepView> {
        public final List<? extends BasketItemWrapper> items;
        public final boolean scrollToTop;
        public final boolean isDelivery;

        UpdateBasketItemsCommand(List<? extends BasketItemWrapper> items, boolean scrollToTop, boolean isDelivery) {
            super("updateBasketItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.scrollToTop = scrollToTop;
            this.isDelivery = isDelivery;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.updateBasketItems(items, scrollToTop, isDelivery);
        }
    }

    public class UpdateBasketTotalSumCommand extends ViewCommand<BasketMyOrderStepView> {
        public final IPrice price;

        UpdateBasketTotalSumCommand(IPrice price) {
            super("updateBasketTotalSum", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.updateBasketTotalSum(price);
        }
    }

    public class UpdateDeliveryDataCommand extends ViewCommand<BasketMyOrderStepView> {
        public final DeliveryData2 deliveryData;
        public final String minPrice;
        /**
         * The pair of prices is stored without being unpacked.
         */
        public final Pair<? extends GeneralPrice, ? extends GeneralPrice> nextGradeInfo;

        UpdateDeliveryDataCommand(DeliveryData2 deliveryData, String minPrice, Pair<? extends GeneralPrice, ? extends GeneralPrice> nextGradeInfo) {
            super("updateDeliveryData", AddToEndSingleStrategy.class);
            this.deliveryData = deliveryData;
            this.minPrice = minPrice;
            this.nextGradeInfo = nextGradeInfo;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.updateDeliveryData(deliveryData, minPrice, nextGradeInfo);
        }
    }

    public class UpdateRecommendedItemsOnItemChangedCommand extends ViewCommand<BasketMyOrderStepView> {
        public final BasketItemWrapper item;

        UpdateRecommendedItemsOnItemChangedCommand(BasketItemWrapper item) {
            super("updateRecommendedItemsOnItemChanged", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.updateRecommendedItemsOnItemChanged(item);
        }
    }

    /**
     * Replays removal by identifier only.
     */
    public class UpdateRecommendedItemsOnItemRemovedCommand extends ViewCommand<BasketMyOrderStepView> {
        public final ILocalId itemId;

        UpdateRecommendedItemsOnItemRemovedCommand(ILocalId itemId) {
            super("updateRecommendedItemsOnItemRemoved", AddToEndSingleStrategy.class);
            this.itemId = itemId;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            view.updateRecommendedItemsOnItemRemoved(itemId);
        }
    }

    public class UpdateServiceFeeCommand extends ViewCommand<BasketMyOrderStepView> {
        /**
         * Nullable Long, passed on unchanged.
         */
        public final Long serviceFee;

        UpdateServiceFeeCommand(Long serviceFee) {
            super("updateServiceFee", AddToEndSingleStrategy.class);
            this.serviceFee = serviceFee;
        }

        @Override
        public void apply(BasketMyOrderStepView view) {
            // Re-issues the service fee update on a view attached at replay time.
            view.updateServiceFee(serviceFee);
        }
    }
}
