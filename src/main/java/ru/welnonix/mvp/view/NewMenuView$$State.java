/*
 * Buffers and forwards every call from the menu presenter to the menu screen, so a screen that
 * detaches and reattaches can be restored. Each method builds a command holding its arguments and
 * lets the shared viewCommands queue apply the command's strategy through beforeApply. If views
 * are attached, it calls each one directly, then calls afterApply. Commands using
 * AddToEndSingleStrategy stay in the queue, one per method tag, and are replayed in queue order on
 * attach. The loading and navigation-style commands use SkipStrategy and are delivered only to
 * views attached at call time.
 */
package ru.welnonix.mvp.view;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.common.menu.MenuBlock;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.SourceType;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.refactor.tmp.IPublicId;

/**
 * Commands and methods share only the inherited views set and viewCommands queue. The inner
 * command classes are inner rather than static, so each holds a reference to this state object.
 */
public class NewMenuView$$State extends MvpViewState<MenuView> implements MenuView {
    /**
     * The loyalty-block hide and show commands have different tags, so both can be queued
     * together. For the sequence show, hide, show, the queue goes from [show] to [show, hide] to
     * [hide, show], and replay ends with the block shown, matching the last call.
     */
    @Override
    public void hideKingClubLoyaltyBlock() {
        ViewCommand command = new HideKingClubLoyaltyBlockCommand();
        this.viewCommands.beforeApply(command);
        // With no attached view the method stops here and afterApply never runs, but the command
        // queued by beforeApply is still replayed when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the call, not only the first, so a second attached screen stays
        // consistent.
        for (MenuView view : this.views) {
            view.hideKingClubLoyaltyBlock();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        ViewCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * initSearch and showSearchResults use different tags, so each keeps its own latest list in
     * the queue, and a reattached view receives both.
     */
    @Override
    public void initSearch(List<?> searchResult) {
        ViewCommand command = new InitSearchCommand(searchResult);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.initSearch(searchResult);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNoSelectedRestaurants() {
        ViewCommand command = new OnNoSelectedRestaurantsCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.onNoSelectedRestaurants();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The same list reference goes to the live views and into the command. A later change to that
     * list by the caller is also what a replay shows, because the command stores the reference
     * rather than copying it.
     */
    @Override
    public void setBlocks(List<? extends MenuBlock> blocks) {
        ViewCommand command = new SetBlocksCommand(blocks);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.setBlocks(blocks);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setDeliveryAddressText(String address) {
        ViewCommand command = new SetDeliveryAddressTextCommand(address);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.setDeliveryAddressText(address);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the latest visibility flag is kept under the tag "setGameButtonVisibility". For true
     * then false, a reattached view gets only false.
     */
    @Override
    public void setGameButtonVisibility(boolean isVisible) {
        ViewCommand command = new SetGameButtonVisibilityCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.setGameButtonVisibility(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replay restores only the newest mode, because the strategy drops earlier commands with the
     * tag "setMenuMode".
     */
    @Override
    public void setMenuMode(DeliveryOrderType mode) {
        ViewCommand command = new SetMenuModeCommand(mode);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.setMenuMode(mode);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setRestaurantName(String name) {
        ViewCommand command = new SetRestaurantNameCommand(name);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.setRestaurantName(name);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void shouldSelectRestaurant(DeliveryOrderType type) {
        ViewCommand command = new ShouldSelectRestaurantCommand(type);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.shouldSelectRestaurant(type);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The address-related show calls use SkipStrategy, so a view that attaches after the call does
     * not open the screen or popup again on restore.
     */
    @Override
    public void showAddDeliveryAddress() {
        ViewCommand command = new ShowAddDeliveryAddressCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.showAddDeliveryAddress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAddressPickerPopup() {
        ViewCommand command = new ShowAddressPickerPopupCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.showAddressPickerPopup();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAuthToAddAddress() {
        ViewCommand command = new ShowAuthToAddAddressCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.showAuthToAddAddress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCouponConstructor() {
        ViewCommand command = new ShowCouponConstructorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.showCouponConstructor();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCouponDetails() {
        ViewCommand command = new ShowCouponDetailsCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.showCouponDetails();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * This command is kept, so a view attaching later is asked again to show the dish detail for
     * the last sourceType passed.
     */
    @Override
    public void showDishDetail(SourceType sourceType) {
        ViewCommand command = new ShowDishDetailCommand(sourceType);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.showDishDetail(sourceType);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The error message and callback are kept under the tag "showError". Only the last pair is
     * replayed, and the same callback object goes to each view that receives it.
     */
    @Override
    public void showError(String message, Function0<Unit> callback) {
        ViewCommand command = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.showError(message, callback);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showKingClubLoyaltyBlock() {
        ViewCommand command = new ShowKingClubLoyaltyBlockCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.showKingClubLoyaltyBlock();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Both loading commands use SkipStrategy, so neither loading state survives a detach: a
     * reattached view shows neither until the presenter calls again.
     */
    @Override
    public void showLoading() {
        ViewCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The order object is stored by reference and replayed under the tag "showOrderToRepeatFrom",
     * replacing any earlier order.
     */
    @Override
    public void showOrderToRepeatFrom(IMyOrder orders) {
        ViewCommand command = new ShowOrderToRepeatFromCommand(orders);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.showOrderToRepeatFrom(orders);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSearchResults(List<?> searchResult) {
        ViewCommand command = new ShowSearchResultsCommand(searchResult);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.showSearchResults(searchResult);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The map goes to the views unchanged. The queued command keeps the same HashMap instance, so
     * entries the caller adds or changes after this call are visible when the command is replayed.
     */
    @Override
    public void updateGoodsQuantities(HashMap<IPublicId, Integer> goodPublicIds) {
        ViewCommand command = new UpdateGoodsQuantitiesCommand(goodPublicIds);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MenuView view : this.views) {
            view.updateGoodsQuantities(goodPublicIds);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The fields are final and set once in the constructor, so apply always replays exactly what
     * the method received.
     */
    public class ShowErrorCommand extends ViewCommand<MenuView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    /**
     * Not stored in the queue because of SkipStrategy, so apply on this command is reached only
     * when the queue replays, never for this kind.
     */
    public class HideLoadingCommand extends ViewCommand<MenuView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MenuView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * The parameter is named orders but holds a single IMyOrder, and that object is passed
     * straight back to showOrderToRepeatFrom.
     */
    public class ShowOrderToRepeatFromCommand extends ViewCommand<MenuView> {
        public final IMyOrder orders;

        ShowOrderToRepeatFromCommand(IMyOrder orders) {
            super("showOrderToRepeatFrom", AddToEndSingleStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showOrderToRepeatFrom(this.orders);
        }
    }

    /**
     * The three address commands use SkipStrategy, so attached views receive them once and
     * reattached views do not.
     */
    public class ShowAddDeliveryAddressCommand extends ViewCommand<MenuView> {
        ShowAddDeliveryAddressCommand() {
            super("showAddDeliveryAddress", SkipStrategy.class);
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showAddDeliveryAddress();
        }
    }

    public class ShowAddressPickerPopupCommand extends ViewCommand<MenuView> {
        ShowAddressPickerPopupCommand() {
            super("showAddressPickerPopup", SkipStrategy.class);
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showAddressPickerPopup();
        }
    }

    public class ShowAuthToAddAddressCommand extends ViewCommand<MenuView> {
        ShowAuthToAddAddressCommand() {
            super("showAuthToAddAddress", SkipStrategy.class);
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showAuthToAddAddress();
        }
    }

    /**
     * Under the tag "setMenuMode" at most one mode command is queued at a time, so replay cannot
     * apply stale modes before the current one.
     */
    public class SetMenuModeCommand extends ViewCommand<MenuView> {
        public final DeliveryOrderType mode;

        SetMenuModeCommand(DeliveryOrderType mode) {
            super("setMenuMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.setMenuMode(this.mode);
        }
    }

    /**
     * Shares AddToEndSingleStrategy with the show command below but uses its own tag. Their
     * relative order in the queue, not just their presence, decides the final visibility on
     * replay.
     */
    public class HideKingClubLoyaltyBlockCommand extends ViewCommand<MenuView> {
        HideKingClubLoyaltyBlockCommand() {
            super("hideKingClubLoyaltyBlock", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.hideKingClubLoyaltyBlock();
        }
    }

    public class ShowKingClubLoyaltyBlockCommand extends ViewCommand<MenuView> {
        ShowKingClubLoyaltyBlockCommand() {
            super("showKingClubLoyaltyBlock", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showKingClubLoyaltyBlock();
        }
    }

    /**
     * Replayed with the latest type under the tag "shouldSelectRestaurant". Calls with different
     * types still collapse to one, because the tag ignores arguments.
     */
    public class ShouldSelectRestaurantCommand extends ViewCommand<MenuView> {
        public final DeliveryOrderType type;

        ShouldSelectRestaurantCommand(DeliveryOrderType type) {
            super("shouldSelectRestaurant", AddToEndSingleStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.shouldSelectRestaurant(this.type);
        }
    }

    /**
     * Kept without arguments, so repeated calls leave one queued command that is replayed once.
     */
    public class OnNoSelectedRestaurantsCommand extends ViewCommand<MenuView> {
        OnNoSelectedRestaurantsCommand() {
            super("onNoSelectedRestaurants", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.onNoSelectedRestaurants();
        }
    }

    /**
     * A null or empty list is stored and replayed as given, because neither the command nor the
     * method checks it.
     */
    public class ShowSearchResultsCommand extends ViewCommand<MenuView> {
        public final List<?> searchResult;

        ShowSearchResultsCommand(List<?> searchResult) {
            super("showSearchResults", AddToEndSingleStrategy.class);
            this.searchResult = searchResult;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showSearchResults(this.searchResult);
        }
    }

    /**
     * Kept apart from the show-results command by its own tag "initSearch", so queue order between
     * the two decides which list a reattached view handles last.
     */
    public class InitSearchCommand extends ViewCommand<MenuView> {
        public final List<?> searchResult;

        InitSearchCommand(List<?> searchResult) {
            super("initSearch", AddToEndSingleStrategy.class);
            this.searchResult = searchResult;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.initSearch(this.searchResult);
        }
    }

    /**
     * The coupon details and coupon constructor commands have no arguments and are each kept once.
     * A reattached view opens both again if both were called.
     */
    public class ShowCouponDetailsCommand extends ViewCommand<MenuView> {
        ShowCouponDetailsCommand() {
            super("showCouponDetails", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showCouponDetails();
        }
    }

    public class ShowCouponConstructorCommand extends ViewCommand<MenuView> {
        ShowCouponConstructorCommand() {
            super("showCouponConstructor", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showCouponConstructor();
        }
    }

    /**
     * The single boolean is the whole payload, so the replayed visibility is the value from the
     * last call.
     */
    public class SetGameButtonVisibilityCommand extends ViewCommand<MenuView> {
        public final boolean isVisible;

        SetGameButtonVisibilityCommand(boolean isVisible) {
            super("setGameButtonVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.setGameButtonVisibility(this.isVisible);
        }
    }

    /**
     * sourceType is passed straight back, so replay shows the detail for the same source as the
     * original call.
     */
    public class ShowDishDetailCommand extends ViewCommand<MenuView> {
        public final SourceType sourceType;

        ShowDishDetailCommand(SourceType sourceType) {
            super("showDishDetail", AddToEndSingleStrategy.class);
            this.sourceType = sourceType;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.showDishDetail(this.sourceType);
        }
    }

    /**
     * Keyed by IPublicId with Integer counts. Because the strategy keeps only the latest command,
     * a replay delivers the last map passed, not a merge of earlier ones.
     */
    public class UpdateGoodsQuantitiesCommand extends ViewCommand<MenuView> {
        public final HashMap<IPublicId, Integer> goodPublicIds;

        UpdateGoodsQuantitiesCommand(HashMap<IPublicId, Integer> goodPublicIds) {
            super("updateGoodsQuantities", AddToEndSingleStrategy.class);
            this.goodPublicIds = goodPublicIds;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.updateGoodsQuantities(this.goodPublicIds);
        }
    }

    /**
     * The newest address string replaces any earlier one under the tag "setDeliveryAddressText".
     */
    public class SetDeliveryAddressTextCommand extends ViewCommand<MenuView> {
        public final String address;

        SetDeliveryAddressTextCommand(String address) {
            super("setDeliveryAddressText", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.setDeliveryAddressText(this.address);
        }
    }

    /**
     * Only the newest restaurant name is replayed. Earlier names are dropped from the queue by the
     * tag "setRestaurantName".
     */
    public class SetRestaurantNameCommand extends ViewCommand<MenuView> {
        public final String name;

        SetRestaurantNameCommand(String name) {
            super("setRestaurantName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.setRestaurantName(this.name);
        }
    }

    /**
     * The command holds the list passed to setBlocks and replays it under the tag "setBlocks", so
     * a reattached menu is rebuilt from the last block list.
     */
    public class SetBlocksCommand extends ViewCommand<MenuView> {
        public final List<? extends MenuBlock> blocks;

        SetBlocksCommand(List<? extends MenuBlock> blocks) {
            super("setBlocks", AddToEndSingleStrategy.class);
            this.blocks = blocks;
        }

        @Override
        public void apply(MenuView mvpView) {
            mvpView.setBlocks(this.blocks);
        }
    }
}
