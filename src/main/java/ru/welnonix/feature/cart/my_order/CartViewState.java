/*
 * Keeps a replayable record of the calls a presenter makes on the cart view and forwards each call
 * to whatever views are attached. Every interface method wraps its arguments in a matching
 * command, lets the inherited command queue apply that command's strategy, calls the same method
 * on each attached view, then signals completion to the strategy. A view attached later receives
 * the queued commands through their apply methods, so it ends up in the state the earlier calls
 * produced. Whether a call survives while no view is attached depends solely on the strategy class
 * each command hands to its super constructor.
 */
package ru.welnonix.feature.cart.my_order;

import java.util.Iterator;
import java.util.List;

import cart.CartItemUi;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.analytics.SourceType;
import ru.welnonix.domain.model.common.LocalId;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.domain.model.order.DeliveryData;
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem;
import ru.welnonix.feature.cart.my_order.spends_crown.SpendsCrownState;

/**
 * Implements the view interface itself, so a presenter talks to it as if it were the view. Its
 * only state is the inherited views collection and viewCommands queue. Every method below keeps
 * the same order: build the command, call beforeApply, return early when detached, forward to the
 * views, call afterApply.
 */
public class CartViewState extends MvpViewState<CartMyOrderView> implements CartMyOrderView {
    /**
     * The close command uses AddToEndSingleStrategy, so repeated calls leave one close command
     * queued. It also stays queued after running, so a view attached later is told to close as
     * well.
     */
    @Override
    public void closeCart() {
        // The command is built first because the queue needs it whether or not a view is attached.
        CloseCartCommand closeCartCommand = new CloseCartCommand();

        // beforeApply runs the command's strategy. AddToEndSingleStrategy drops a queued command
        // of the same class and appends this one, OneExecutionStateStrategy just appends, and
        // SkipStrategy stores nothing.
        this.viewCommands.beforeApply(closeCartCommand);
        // With no view attached the method returns before afterApply. A one-execution command is
        // then left pending in the queue and is delivered, then removed, once a view attaches; in
        // this case the queue is the only record of the call.
        if (this.hasNotView()) {
            return;
        }

        // Every attached view receives the call directly; queued commands are replayed only when a
        // view attaches, not here.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.closeCart();
        }

        // afterApply lets the strategy react to the delivered call. Here the strategy keeps the
        // command, so a re-attached view repeats closeCart.
        this.viewCommands.afterApply(closeCartCommand);
    }

    /**
     * Both flags are stored in the command and passed through unchanged. Because the strategy
     * keeps only the latest command of this class, calling with (true, false) then (false, true)
     * while detached leaves just (false, true) to be replayed.
     */
    @Override
    public void configurateBlockPosition(boolean firstFlag, boolean secondFlag) {
        ConfigurateBlockPositionCommand configurateBlockPositionCommand = new ConfigurateBlockPositionCommand(firstFlag, secondFlag);

        this.viewCommands.beforeApply(configurateBlockPositionCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.configurateBlockPosition(firstFlag, secondFlag);
        }

        this.viewCommands.afterApply(configurateBlockPositionCommand);
    }

    /**
     * editItem is replaced and kept like the other AddToEndSingleStrategy calls. The last dish and
     * source type sent are therefore delivered again to any view that attaches later, not only the
     * first time.
     */
    @Override
    public void editItem(IDish dish, SourceType sourceType) {
        EditItemCommand editItemCommand = new EditItemCommand(dish, sourceType);

        this.viewCommands.beforeApply(editItemCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.editItem(dish, sourceType);
        }

        this.viewCommands.afterApply(editItemCommand);
    }

    /**
     * Uses OneExecutionStateStrategy: beforeApply queues the command and afterApply removes it, so
     * once a view has handled it, it is not replayed again.
     */
    @Override
    public void hideCdpOrderCheckError() {
        HideCdpOrderCheckErrorCommand hideCdpOrderCheckErrorCommand = new HideCdpOrderCheckErrorCommand();

        this.viewCommands.beforeApply(hideCdpOrderCheckErrorCommand);
        // If no view is attached, afterApply is skipped and the hide request waits in the queue
        // until a view attaches.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.hideCdpOrderCheckError();
        }

        this.viewCommands.afterApply(hideCdpOrderCheckErrorCommand);
    }

    /**
     * Loading commands are one-execution and do not replace each other. Calling showLoading then
     * hideLoading while detached queues both, and an attaching view gets showLoading followed by
     * hideLoading, each dropped from the queue after it runs.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();

        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Each call is queued until delivered. Several calls made while detached are each replayed in
     * turn, since this strategy does not replace earlier entries.
     */
    @Override
    public void hidePriceChangedError() {
        HidePriceChangedErrorCommand hidePriceChangedErrorCommand = new HidePriceChangedErrorCommand();

        this.viewCommands.beforeApply(hidePriceChangedErrorCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.hidePriceChangedError();
        }

        this.viewCommands.afterApply(hidePriceChangedErrorCommand);
    }

    /**
     * Opening the coupon screen is one-execution, so once a view has handled it, re-attaching does
     * not open the screen again. The dish and flag are captured now and read back at replay.
     */
    @Override
    public void openCouponScreen(IDish dish, boolean flag) {
        OpenCouponScreenCommand openCouponScreenCommand = new OpenCouponScreenCommand(dish, flag);

        this.viewCommands.beforeApply(openCouponScreenCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.openCouponScreen(dish, flag);
        }

        this.viewCommands.afterApply(openCouponScreenCommand);
    }

    /**
     * Unlike the coupon screen, this navigation uses AddToEndSingleStrategy. The command remains
     * queued after it runs, so a view attached later is sent openNextScreen again.
     */
    @Override
    public void openNextScreen() {
        OpenNextScreenCommand openNextScreenCommand = new OpenNextScreenCommand();

        this.viewCommands.beforeApply(openNextScreenCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.openNextScreen();
        }

        this.viewCommands.afterApply(openNextScreenCommand);
    }

    /**
     * Only the latest removal stays queued. Calling removeCartItem(a) then removeCartItem(b) while
     * detached leaves the command for b alone, so an attaching view is told to remove b and never
     * hears about a.
     */
    @Override
    public void removeCartItem(LocalId localId) {
        RemoveCartItemCommand removeCartItemCommand = new RemoveCartItemCommand(localId);

        this.viewCommands.beforeApply(removeCartItemCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.removeCartItem(localId);
        }

        this.viewCommands.afterApply(removeCartItemCommand);
    }

    /**
     * scrollToTop stays in the queue after delivery, so it is repeated for each view that attaches
     * later.
     */
    @Override
    public void scrollToTop() {
        ScrollToTopCommand scrollToTopCommand = new ScrollToTopCommand();

        this.viewCommands.beforeApply(scrollToTopCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.scrollToTop();
        }

        this.viewCommands.afterApply(scrollToTopCommand);
    }

    /**
     * The newest cart state replaces any queued one, so the queue holds at most one cart state for
     * restoring an attaching view.
     */
    @Override
    public void setCartState(CartMyOrderUiState state) {
        SetCartStateCommand setCartStateCommand = new SetCartStateCommand(state);

        this.viewCommands.beforeApply(setCartStateCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.setCartState(state);
        }

        this.viewCommands.afterApply(setCartStateCommand);
    }

    /**
     * Promocode state is kept the same way as cart state: one queued entry, the most recent,
     * replayed on attach.
     */
    @Override
    public void setPromocodeState(PromocodeUiState state) {
        SetPromocodeStateCommand setPromocodeStateCommand = new SetPromocodeStateCommand(state);

        this.viewCommands.beforeApply(setPromocodeStateCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.setPromocodeState(state);
        }

        this.viewCommands.afterApply(setPromocodeStateCommand);
    }

    /**
     * The list reference is stored as given, so a later change to that same list object would be
     * seen when the command is replayed.
     */
    @Override
    public void setRecommendedItems(List items) {
        SetRecommendedItemsCommand setRecommendedItemsCommand = new SetRecommendedItemsCommand(items);

        this.viewCommands.beforeApply(setRecommendedItemsCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.setRecommendedItems(items);
        }

        this.viewCommands.afterApply(setRecommendedItemsCommand);
    }

    /**
     * Block state and visibility are separate command classes, so each keeps its own latest entry
     * and setting one does not discard a queued command of the other. On attach they replay in the
     * order of their latest calls.
     */
    @Override
    public void setSpendsCrownBlockState(SpendsCrownState state) {
        SetSpendsCrownBlockStateCommand setSpendsCrownBlockStateCommand = new SetSpendsCrownBlockStateCommand(state);

        this.viewCommands.beforeApply(setSpendsCrownBlockStateCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.setSpendsCrownBlockState(state);
        }

        this.viewCommands.afterApply(setSpendsCrownBlockStateCommand);
    }

    @Override
    public void setSpendsCrownBlockVisible(boolean visible) {
        SetSpendsCrownBlockVisibleCommand setSpendsCrownBlockVisibleCommand = new SetSpendsCrownBlockVisibleCommand(visible);

        this.viewCommands.beforeApply(setSpendsCrownBlockVisibleCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.setSpendsCrownBlockVisible(visible);
        }

        this.viewCommands.afterApply(setSpendsCrownBlockVisibleCommand);
    }

    /**
     * Navigation to the address screen is one-execution. It is delivered once to the views
     * present, or held until the next view attaches when none is.
     */
    @Override
    public void showAddDeliveryAddressScreen() {
        ShowAddDeliveryAddressScreenCommand showAddDeliveryAddressScreenCommand = new ShowAddDeliveryAddressScreenCommand();

        this.viewCommands.beforeApply(showAddDeliveryAddressScreenCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.showAddDeliveryAddressScreen();
        }

        this.viewCommands.afterApply(showAddDeliveryAddressScreenCommand);
    }

    /**
     * The error text is captured in the command and delivered from the queue at most once. Its
     * matching hide call is also one-execution, so both may be queued and are replayed in call
     * order.
     */
    @Override
    public void showCdpOrderCheckError(String errorText) {
        ShowCdpOrderCheckErrorCommand showCdpOrderCheckErrorCommand = new ShowCdpOrderCheckErrorCommand(errorText);

        this.viewCommands.beforeApply(showCdpOrderCheckErrorCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.showCdpOrderCheckError(errorText);
        }

        this.viewCommands.afterApply(showCdpOrderCheckErrorCommand);
    }

    /**
     * The command holds the delivery data object until a view handles the popup request, after
     * which afterApply removes the command from the queue.
     */
    @Override
    public void showDeliveryGradesPopup(DeliveryData deliveryData) {
        ShowDeliveryGradesPopupCommand showDeliveryGradesPopupCommand = new ShowDeliveryGradesPopupCommand(deliveryData);

        this.viewCommands.beforeApply(showDeliveryGradesPopupCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.showDeliveryGradesPopup(deliveryData);
        }

        this.viewCommands.afterApply(showDeliveryGradesPopupCommand);
    }

    /**
     * With SkipStrategy, beforeApply stores nothing. An error message sent while no view is
     * attached is dropped, and a view attaching later never sees it.
     */
    @Override
    public void showErrorMessage(Message message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);

        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.showErrorMessage(message);
        }

        this.viewCommands.afterApply(showErrorMessageCommand);
    }

    /**
     * Info messages follow the same skip rule as error messages: only views attached at the moment
     * of the call show them.
     */
    @Override
    public void showInfoMessage(Message message) {
        ShowInfoMessageCommand showInfoMessageCommand = new ShowInfoMessageCommand(message);

        this.viewCommands.beforeApply(showInfoMessageCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.showInfoMessage(message);
        }

        this.viewCommands.afterApply(showInfoMessageCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();

        this.viewCommands.beforeApply(showLoadingCommand);
        // Returning here skips afterApply, so the loading command stays queued for the next
        // attached view.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Both flags travel unchanged to the view. Because the strategy is one-execution, each call is
     * shown once, and calls made while detached queue up individually rather than replacing each
     * other.
     */
    @Override
    public void showPriceChangedError(boolean firstFlag, boolean secondFlag) {
        ShowPriceChangedErrorCommand showPriceChangedErrorCommand = new ShowPriceChangedErrorCommand(firstFlag, secondFlag);

        this.viewCommands.beforeApply(showPriceChangedErrorCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.showPriceChangedError(firstFlag, secondFlag);
        }

        this.viewCommands.afterApply(showPriceChangedErrorCommand);
    }

    /**
     * Unlike the other error displays, this state uses AddToEndSingleStrategy. The last message
     * stays queued and is shown again to a view that attaches later.
     */
    @Override
    public void showPromocodeNotAvailableState(String message) {
        ShowPromocodeNotAvailableStateCommand showPromocodeNotAvailableStateCommand = new ShowPromocodeNotAvailableStateCommand(message);

        this.viewCommands.beforeApply(showPromocodeNotAvailableStateCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.showPromocodeNotAvailableState(message);
        }

        this.viewCommands.afterApply(showPromocodeNotAvailableStateCommand);
    }

    /**
     * The popup request carries no data, so replay needs only the command itself, which is dropped
     * from the queue once delivered.
     */
    @Override
    public void showServiceFeePopup() {
        ShowServiceFeePopupCommand showServiceFeePopupCommand = new ShowServiceFeePopupCommand();

        this.viewCommands.beforeApply(showServiceFeePopupCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.showServiceFeePopup();
        }

        this.viewCommands.afterApply(showServiceFeePopupCommand);
    }

    /**
     * cartBlockPosition is a boxed Integer that this class never reads or unboxes, so null passes
     * through as is. Because the strategy matches by class, updating item X and then item Y while
     * detached keeps only the update for Y, together with its state and scroll flag.
     */
    @Override
    public void updateCartItem(CartItemUi item, Integer cartBlockPosition, CartMyOrderUiState state, boolean scrollToItem) {
        UpdateCartItemCommand updateCartItemCommand = new UpdateCartItemCommand(item, cartBlockPosition, state, scrollToItem);

        this.viewCommands.beforeApply(updateCartItemCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.updateCartItem(item, cartBlockPosition, state, scrollToItem);
        }

        this.viewCommands.afterApply(updateCartItemCommand);
    }

    /**
     * Bulk updates have their own command class, so a queued updateCartItems is not replaced by a
     * single-item update, and vice versa. Both can sit in the queue and replay in the order of
     * their latest calls.
     */
    @Override
    public void updateCartItems(List items, CartMyOrderUiState state, boolean scrollToItem) {
        UpdateCartItemsCommand updateCartItemsCommand = new UpdateCartItemsCommand(items, state, scrollToItem);

        this.viewCommands.beforeApply(updateCartItemsCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.updateCartItems(items, state, scrollToItem);
        }

        this.viewCommands.afterApply(updateCartItemsCommand);
    }

    /**
     * All four arguments are frozen in one command, including the boxed freeCashDeliveryQuantity,
     * which is never unboxed here so null passes through. The newest call replaces any queued one.
     */
    @Override
    public void updateDeliveryOfferItem(CartDeliveryOfferItem deliveryOfferItem, boolean paymentOptionsPopupVisible, Integer freeCashDeliveryQuantity, boolean scrollToPayment) {
        UpdateDeliveryOfferItemCommand updateDeliveryOfferItemCommand = new UpdateDeliveryOfferItemCommand(deliveryOfferItem, paymentOptionsPopupVisible, freeCashDeliveryQuantity, scrollToPayment);

        this.viewCommands.beforeApply(updateDeliveryOfferItemCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.updateDeliveryOfferItem(deliveryOfferItem, paymentOptionsPopupVisible, freeCashDeliveryQuantity, scrollToPayment);
        }

        this.viewCommands.afterApply(updateDeliveryOfferItemCommand);
    }

    /**
     * Changed-item and removed-item recommendation updates are different command classes, so a
     * removal does not discard a queued change notice; each keeps its own latest entry.
     */
    @Override
    public void updateRecommendedItemsOnItemChanged(CartItemUi changedItem) {
        UpdateRecommendedItemsOnItemChangedCommand updateRecommendedItemsOnItemChangedCommand = new UpdateRecommendedItemsOnItemChangedCommand(changedItem);

        this.viewCommands.beforeApply(updateRecommendedItemsOnItemChangedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.updateRecommendedItemsOnItemChanged(changedItem);
        }

        this.viewCommands.afterApply(updateRecommendedItemsOnItemChangedCommand);
    }

    /**
     * Replaced by the next removal notice, so only the most recently removed id is replayed to an
     * attaching view.
     */
    @Override
    public void updateRecommendedItemsOnItemRemoved(LocalId changedItemLocalId) {
        UpdateRecommendedItemsOnItemRemovedCommand updateRecommendedItemsOnItemRemovedCommand = new UpdateRecommendedItemsOnItemRemovedCommand(changedItemLocalId);

        this.viewCommands.beforeApply(updateRecommendedItemsOnItemRemovedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.updateRecommendedItemsOnItemRemoved(changedItemLocalId);
        }

        this.viewCommands.afterApply(updateRecommendedItemsOnItemRemovedCommand);
    }

    /**
     * Each newer call replaces the informer update, so an attaching view receives the final
     * combination of the two flags and the text.
     */
    @Override
    public void updateWelcomeOfferInformer(boolean hasWelcomeOfferInformer, boolean showInformerCallButton, String informerText) {
        UpdateWelcomeOfferInformerCommand updateWelcomeOfferInformerCommand = new UpdateWelcomeOfferInformerCommand(hasWelcomeOfferInformer, showInformerCallButton, informerText);

        this.viewCommands.beforeApply(updateWelcomeOfferInformerCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CartMyOrderView view = (CartMyOrderView)iterator.next();
            view.updateWelcomeOfferInformer(hasWelcomeOfferInformer, showInformerCallButton, informerText);
        }

        this.viewCommands.afterApply(updateWelcomeOfferInformerCommand);
    }

    /**
     * Commands are inner classes with package-private constructors, so only code in this package
     * can create them. Each one holds its arguments and replays them through apply.
     */
    public class CloseCartCommand extends ViewCommand<CartMyOrderView> {
        CloseCartCommand() {
            // The first argument tags the command with the method name. The second selects the
            // strategy that decides how beforeApply and afterApply treat the command in the queue.
            super("closeCart", AddToEndSingleStrategy.class);
        }

        /**
         * Called when the queue replays this command for a view attached after the original call;
         * it repeats the same interface method on that view.
         */
        @Override
        public void apply(CartMyOrderView view) {
            view.closeCart();
        }
    }

    public class ConfigurateBlockPositionCommand extends ViewCommand<CartMyOrderView> {
        /**
         * The fields are public and final, so replay always uses the values given at construction.
         */
        public final boolean firstFlag;
        public final boolean secondFlag;

        ConfigurateBlockPositionCommand(boolean firstFlag, boolean secondFlag) {
            super("configurateBlockPosition", AddToEndSingleStrategy.class);
            this.firstFlag = firstFlag;
            this.secondFlag = secondFlag;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.configurateBlockPosition(this.firstFlag, this.secondFlag);
        }
    }

    public class EditItemCommand extends ViewCommand<CartMyOrderView> {
        /**
         * The dish and source type references are kept until a newer editItem call replaces this
         * command.
         */
        public final IDish dish;
        public final SourceType sourceType;

        EditItemCommand(IDish dish, SourceType sourceType) {
            super("editItem", AddToEndSingleStrategy.class);
            this.dish = dish;
            this.sourceType = sourceType;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.editItem(this.dish, this.sourceType);
        }
    }

    public class HideCdpOrderCheckErrorCommand extends ViewCommand<CartMyOrderView> {
        HideCdpOrderCheckErrorCommand() {
            // One-execution: afterApply removes the command from the queue once it has reached a
            // view.
            super("hideCdpOrderCheckError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.hideCdpOrderCheckError();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CartMyOrderView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.hideLoading();
        }
    }

    public class HidePriceChangedErrorCommand extends ViewCommand<CartMyOrderView> {
        HidePriceChangedErrorCommand() {
            super("hidePriceChangedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.hidePriceChangedError();
        }
    }

    public class OpenCouponScreenCommand extends ViewCommand<CartMyOrderView> {
        public final IDish dish;
        public final boolean flag;

        OpenCouponScreenCommand(IDish dish, boolean flag) {
            // Registered as one-execution, unlike openNextScreen, so it is not replayed after
            // being handled.
            super("openCouponScreen", OneExecutionStateStrategy.class);
            this.dish = dish;
            this.flag = flag;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.openCouponScreen(this.dish, this.flag);
        }
    }

    public class OpenNextScreenCommand extends ViewCommand<CartMyOrderView> {
        OpenNextScreenCommand() {
            // Registered with AddToEndSingleStrategy, so this command survives delivery and is
            // replayed on each attach.
            super("openNextScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.openNextScreen();
        }
    }

    public class RemoveCartItemCommand extends ViewCommand<CartMyOrderView> {
        /**
         * The stored id is the only thing replay needs; a newer removal command replaces this one
         * in the queue.
         */
        public final LocalId localId;

        RemoveCartItemCommand(LocalId localId) {
            super("removeCartItem", AddToEndSingleStrategy.class);
            this.localId = localId;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.removeCartItem(this.localId);
        }
    }

    public class ScrollToTopCommand extends ViewCommand<CartMyOrderView> {
        ScrollToTopCommand() {
            super("scrollToTop", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.scrollToTop();
        }
    }

    public class SetCartStateCommand extends ViewCommand<CartMyOrderView> {
        /**
         * Holds the whole UI state object, so replay hands the view the state from the last call.
         */
        public final CartMyOrderUiState state;

        SetCartStateCommand(CartMyOrderUiState state) {
            super("setCartState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.setCartState(this.state);
        }
    }

    public class SetPromocodeStateCommand extends ViewCommand<CartMyOrderView> {
        public final PromocodeUiState state;

        SetPromocodeStateCommand(PromocodeUiState state) {
            super("setPromocodeState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.setPromocodeState(this.state);
        }
    }

    public class SetRecommendedItemsCommand extends ViewCommand<CartMyOrderView> {
        /**
         * A raw List, holding the same reference the caller passed.
         */
        public final List items;

        SetRecommendedItemsCommand(List items) {
            super("setRecommendedItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.setRecommendedItems(this.items);
        }
    }

    public class SetSpendsCrownBlockStateCommand extends ViewCommand<CartMyOrderView> {
        public final SpendsCrownState state;

        SetSpendsCrownBlockStateCommand(SpendsCrownState state) {
            super("setSpendsCrownBlockState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.setSpendsCrownBlockState(this.state);
        }
    }

    public class SetSpendsCrownBlockVisibleCommand extends ViewCommand<CartMyOrderView> {
        /**
         * A primitive boolean is stored, so replay always delivers a definite true or false.
         */
        public final boolean visible;

        SetSpendsCrownBlockVisibleCommand(boolean visible) {
            super("setSpendsCrownBlockVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.setSpendsCrownBlockVisible(this.visible);
        }
    }

    public class ShowAddDeliveryAddressScreenCommand extends ViewCommand<CartMyOrderView> {
        ShowAddDeliveryAddressScreenCommand() {
            super("showAddDeliveryAddressScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.showAddDeliveryAddressScreen();
        }
    }

    public class ShowCdpOrderCheckErrorCommand extends ViewCommand<CartMyOrderView> {
        /**
         * Nothing here checks the text, so whatever string the caller passed, null included,
         * reaches the view.
         */
        public final String errorText;

        ShowCdpOrderCheckErrorCommand(String errorText) {
            super("showCdpOrderCheckError", OneExecutionStateStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.showCdpOrderCheckError(this.errorText);
        }
    }

    public class ShowDeliveryGradesPopupCommand extends ViewCommand<CartMyOrderView> {
        public final DeliveryData deliveryData;

        ShowDeliveryGradesPopupCommand(DeliveryData deliveryData) {
            super("showDeliveryGradesPopup", OneExecutionStateStrategy.class);
            this.deliveryData = deliveryData;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.showDeliveryGradesPopup(this.deliveryData);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<CartMyOrderView> {
        public final Message message;

        ShowErrorMessageCommand(Message message) {
            // SkipStrategy never queues this command, so the view gets the message only through
            // the direct call in showErrorMessage.
            super("showErrorMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.showErrorMessage(this.message);
        }
    }

    public class ShowInfoMessageCommand extends ViewCommand<CartMyOrderView> {
        public final Message message;

        ShowInfoMessageCommand(Message message) {
            // Uses the same skip strategy as error messages, so info messages are not restored
            // either.
            super("showInfoMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.showInfoMessage(this.message);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CartMyOrderView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.showLoading();
        }
    }

    public class ShowPriceChangedErrorCommand extends ViewCommand<CartMyOrderView> {
        public final boolean firstFlag;
        public final boolean secondFlag;

        ShowPriceChangedErrorCommand(boolean firstFlag, boolean secondFlag) {
            // Queued per call and removed after delivery, so two calls while detached produce two
            // displays on attach.
            super("showPriceChangedError", OneExecutionStateStrategy.class);
            this.firstFlag = firstFlag;
            this.secondFlag = secondFlag;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.showPriceChangedError(this.firstFlag, this.secondFlag);
        }
    }

    public class ShowPromocodeNotAvailableStateCommand extends ViewCommand<CartMyOrderView> {
        public final String message;

        ShowPromocodeNotAvailableStateCommand(String message) {
            // Uses the replace-and-keep strategy, so a view attached later still sees the most
            // recent not-available message.
            super("showPromocodeNotAvailableState", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.showPromocodeNotAvailableState(this.message);
        }
    }

    public class ShowServiceFeePopupCommand extends ViewCommand<CartMyOrderView> {
        ShowServiceFeePopupCommand() {
            super("showServiceFeePopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.showServiceFeePopup();
        }
    }

    public class UpdateCartItemCommand extends ViewCommand<CartMyOrderView> {
        public final CartItemUi item;
        /**
         * A boxed Integer stored as given; apply passes it on without unboxing, so a null value
         * reaches the view unchanged.
         */
        public final Integer cartBlockPosition;
        public final CartMyOrderUiState state;
        public final boolean scrollToItem;

        UpdateCartItemCommand(CartItemUi item, Integer cartBlockPosition, CartMyOrderUiState state, boolean scrollToItem) {
            super("updateCartItem", AddToEndSingleStrategy.class);
            this.item = item;
            this.cartBlockPosition = cartBlockPosition;
            this.state = state;
            this.scrollToItem = scrollToItem;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.updateCartItem(this.item, this.cartBlockPosition, this.state, this.scrollToItem);
        }
    }

    public class UpdateCartItemsCommand extends ViewCommand<CartMyOrderView> {
        public final List items;
        public final CartMyOrderUiState state;
        public final boolean scrollToItem;

        UpdateCartItemsCommand(List items, CartMyOrderUiState state, boolean scrollToItem) {
            super("updateCartItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.state = state;
            this.scrollToItem = scrollToItem;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.updateCartItems(this.items, this.state, this.scrollToItem);
        }
    }

    public class UpdateDeliveryOfferItemCommand extends ViewCommand<CartMyOrderView> {
        public final CartDeliveryOfferItem deliveryOfferItem;
        public final boolean paymentOptionsPopupVisible;
        public final Integer freeCashDeliveryQuantity;
        /**
         * Because this command is kept after delivery, a stored scrollToPayment of true also
         * scrolls a view that attaches later.
         */
        public final boolean scrollToPayment;

        UpdateDeliveryOfferItemCommand(CartDeliveryOfferItem deliveryOfferItem, boolean paymentOptionsPopupVisible, Integer freeCashDeliveryQuantity, boolean scrollToPayment) {
            super("updateDeliveryOfferItem", AddToEndSingleStrategy.class);
            this.deliveryOfferItem = deliveryOfferItem;
            this.paymentOptionsPopupVisible = paymentOptionsPopupVisible;
            this.freeCashDeliveryQuantity = freeCashDeliveryQuantity;
            this.scrollToPayment = scrollToPayment;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.updateDeliveryOfferItem(this.deliveryOfferItem, this.paymentOptionsPopupVisible, this.freeCashDeliveryQuantity, this.scrollToPayment);
        }
    }

    public class UpdateRecommendedItemsOnItemChangedCommand extends ViewCommand<CartMyOrderView> {
        public final CartItemUi changedItem;

        UpdateRecommendedItemsOnItemChangedCommand(CartItemUi changedItem) {
            super("updateRecommendedItemsOnItemChanged", AddToEndSingleStrategy.class);
            this.changedItem = changedItem;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.updateRecommendedItemsOnItemChanged(this.changedItem);
        }
    }

    public class UpdateRecommendedItemsOnItemRemovedCommand extends ViewCommand<CartMyOrderView> {
        /**
         * Holds only the removed item's local id; a newer removal notice replaces this command.
         */
        public final LocalId changedItemLocalId;

        UpdateRecommendedItemsOnItemRemovedCommand(LocalId changedItemLocalId) {
            super("updateRecommendedItemsOnItemRemoved", AddToEndSingleStrategy.class);
            this.changedItemLocalId = changedItemLocalId;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.updateRecommendedItemsOnItemRemoved(this.changedItemLocalId);
        }
    }

    public class UpdateWelcomeOfferInformerCommand extends ViewCommand<CartMyOrderView> {
        public final boolean hasWelcomeOfferInformer;
        public final boolean showInformerCallButton;
        /**
         * The three values are replayed together, so the informer never receives a flag from one
         * call and text from another.
         */
        public final String informerText;

        UpdateWelcomeOfferInformerCommand(boolean hasWelcomeOfferInformer, boolean showInformerCallButton, String informerText) {
            super("updateWelcomeOfferInformer", AddToEndSingleStrategy.class);
            this.hasWelcomeOfferInformer = hasWelcomeOfferInformer;
            this.showInformerCallButton = showInformerCallButton;
            this.informerText = informerText;
        }

        @Override
        public void apply(CartMyOrderView view) {
            view.updateWelcomeOfferInformer(this.hasWelcomeOfferInformer, this.showInformerCallButton, this.informerText);
        }
    }
}
