/*
 * Moxy view state for the coupon assembly screen: the presenter calls it as if it were the view,
 * and it turns each call into a command object. Each command goes to the viewCommands queue and
 * then to every view currently attached. Each command's strategy, fixed in its constructor,
 * decides what the queue keeps for replay to a view that attaches later, so the screen can be
 * rebuilt after recreation. Most commands keep only their latest instance, the info message is
 * never queued, and the two loading commands are kept only until some view has applied them.
 */
package ru.welnonix.feature.coupon_assembly;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import coupon.assembly.CouponAssemblyScreenState;
import coupon.assembly.ui.CouponAssemblyContentUi;
import coupon.assembly.ui.ModifierPriceState;
import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.favorites.FavoriteDishState;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.feature.menu.upsale.UpsaleParent;

/**
 * Every override below follows the same order: build the command, let the queue's strategy record
 * it, stop if no view is attached, deliver to each attached view, then let the strategy react to
 * the delivery. The raw Iterator is why each element is cast back to CouponAssemblyView.
 */
public class CouponAssemblyViewState extends MvpViewState<CouponAssemblyView> implements CouponAssemblyView {
    @Override
    public void applyFavoriteBtnState(FavoriteDishState state) {
        ApplyFavoriteBtnStateCommand command = new ApplyFavoriteBtnStateCommand(state);
        // The strategy records the command before the view check, so a call made while the screen
        // is detached is still queued.
        this.viewCommands.beforeApply(command);
        // With no view attached the call ends here, and afterApply is skipped; the queued command
        // is applied when a view attaches.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.applyFavoriteBtnState(state);
        }

        // afterApply lets the strategy drop a delivered command; add-to-end-single keeps it, so
        // the latest favorite state is replayed to a view that attaches later.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void applyMainBtnState(ModifierPriceState buttonState, boolean enabled) {
        // buttonState and enabled travel together in one command, so a later call replaces both in
        // the queue rather than merging with the earlier pair.
        ApplyMainBtnStateCommand command = new ApplyMainBtnStateCommand(buttonState, enabled);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.applyMainBtnState(buttonState, enabled);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen(boolean animated, UpsaleParent upsaleResult) {
        // Close is queued under add-to-end-single, so a view that attaches after this call still
        // receives closeScreen with the stored animated flag and upsale result.
        CloseScreenCommand command = new CloseScreenCommand(animated, upsaleResult);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.closeScreen(animated, upsaleResult);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreenCouponUnavailable(String errorMessage) {
        // errorMessage is kept in the queued command, so a view attaching later also closes and
        // receives the same text.
        CloseScreenCouponUnavailableCommand command = new CloseScreenCouponUnavailableCommand(errorMessage);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.closeScreenCouponUnavailable(errorMessage);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // One-execution strategy: the command stays queued only until a view has applied it, then
        // afterApply removes it.
        CouponAssemblyViewState.HideLoadingCommand command = new CouponAssemblyViewState.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void initScreen(CouponAssemblyScreenState initData) {
        // Each new initScreen replaces the previous one in the queue, so a recreated view receives
        // only the latest screen state, not every earlier one.
        InitScreenCommand command = new InitScreenCommand(initData);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.initScreen(initData);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void openDetailsScreen(IDish dish) {
        OpenDetailsScreenCommand command = new OpenDetailsScreenCommand(dish);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.openDetailsScreen(dish);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void openReplacementScreen(String couponNumber, String pin, String productId) {
        // All three strings are captured in the command and, under add-to-end-single, remain
        // queued after delivery until a newer call replaces them.
        OpenReplacementScreenCommand command = new OpenReplacementScreenCommand(couponNumber, pin, productId);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.openReplacementScreen(couponNumber, pin, productId);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showActualCouponContent(CouponAssemblyContentUi content) {
        // Queued apart from initScreen, so after reattach the view receives the latest initial
        // state and the latest content, at most one of each, in the order of their latest calls.
        ShowActualCouponContentCommand command = new ShowActualCouponContentCommand(content);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.showActualCouponContent(content);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAddAddressScreen(IDish dish) {
        // Add-address, details and restaurants-map commands are separate types, so each keeps its
        // own latest dish in the queue regardless of the others.
        ShowAddAddressScreenCommand command = new ShowAddAddressScreenCommand(dish);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.showAddAddressScreen(dish);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDescription(String description) {
        ShowDescriptionCommand command = new ShowDescriptionCommand(description);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.showDescription(description);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showFavoriteDishesButton(boolean showFavorites) {
        // The flag replaces any earlier one in the queue, so only the last visibility choice
        // reaches a reattached view.
        ShowFavoriteDishesButtonCommand command = new ShowFavoriteDishesButtonCommand(showFavorites);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.showFavoriteDishesButton(showFavorites);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfoMessage(Message message) {
        // Skip strategy keeps this command out of the queue, so a message sent while no view is
        // attached is dropped and a view attaching later never sees it.
        ShowInfoMessageCommand command = new ShowInfoMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.showInfoMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Queued until some view has applied it once, then removed, so a view attaching after
        // delivery does not receive it again.
        CouponAssemblyViewState.ShowLoadingCommand command = new CouponAssemblyViewState.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMyAddressesScreen() {
        // Carries no data; add-to-end-single still keeps one instance queued, so the latest call
        // is replayed on reattach.
        ShowMyAddressesScreenCommand command = new ShowMyAddressesScreenCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.showMyAddressesScreen();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showRestaurantsMap(IDish dish) {
        ShowRestaurantsMapCommand command = new ShowRestaurantsMapCommand(dish);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CouponAssemblyView view = (CouponAssemblyView)iterator.next();
            view.showRestaurantsMap(dish);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each command is an inner class, so every instance also holds its enclosing view state; the
     * super call passes the tag and the strategy type the queue consults.
     */
    public class InitScreenCommand extends ViewCommand<CouponAssemblyView> {
        /**
         * Set once at call time and replayed unchanged; the object passed in is stored as is, so
         * later changes to it are what a replay shows.
         */
        public final CouponAssemblyScreenState initData;

        InitScreenCommand(CouponAssemblyScreenState initData) {
            super("initScreen", AddToEndSingleStrategy.class);
            this.initData = initData;
        }

        /**
         * apply is reached when the queue replays the command to a newly attached view; live calls
         * go straight to the views in the override above.
         */
        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.initScreen(this.initData);
        }
    }

    public class ShowActualCouponContentCommand extends ViewCommand<CouponAssemblyView> {
        public final CouponAssemblyContentUi content;

        ShowActualCouponContentCommand(CouponAssemblyContentUi content) {
            super("showActualCouponContent", AddToEndSingleStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.showActualCouponContent(this.content);
        }
    }

    public class OpenReplacementScreenCommand extends ViewCommand<CouponAssemblyView> {
        public final String couponNumber;
        public final String pin;
        public final String productId;

        /**
         * Three strings of one type are assigned in parameter order, so the order of the caller's
         * arguments is the only thing that keeps them apart.
         */
        OpenReplacementScreenCommand(String couponNumber, String pin, String productId) {
            super("openReplacementScreen", AddToEndSingleStrategy.class);
            this.couponNumber = couponNumber;
            this.pin = pin;
            this.productId = productId;
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.openReplacementScreen(this.couponNumber, this.pin, this.productId);
        }
    }

    public class OpenDetailsScreenCommand extends ViewCommand<CouponAssemblyView> {
        public final IDish dish;

        OpenDetailsScreenCommand(IDish dish) {
            super("openDetailsScreen", AddToEndSingleStrategy.class);
            this.dish = dish;
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.openDetailsScreen(this.dish);
        }
    }

    public class ShowFavoriteDishesButtonCommand extends ViewCommand<CouponAssemblyView> {
        public final boolean showFavorites;

        ShowFavoriteDishesButtonCommand(boolean showFavorites) {
            super("showFavoriteDishesButton", AddToEndSingleStrategy.class);
            this.showFavorites = showFavorites;
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.showFavoriteDishesButton(this.showFavorites);
        }
    }

    public class CloseScreenCommand extends ViewCommand<CouponAssemblyView> {
        public final boolean animated;
        public final UpsaleParent upsaleResult;

        /**
         * Both values are captured together; a reattached view receives the same animation choice
         * and upsale result as the first delivery.
         */
        CloseScreenCommand(boolean animated, UpsaleParent upsaleResult) {
            super("closeScreen", AddToEndSingleStrategy.class);
            this.animated = animated;
            this.upsaleResult = upsaleResult;
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.closeScreen(this.animated, this.upsaleResult);
        }
    }

    public class ApplyMainBtnStateCommand extends ViewCommand<CouponAssemblyView> {
        public final ModifierPriceState buttonState;
        public final boolean enabled;

        ApplyMainBtnStateCommand(ModifierPriceState buttonState, boolean enabled) {
            super("applyMainBtnState", AddToEndSingleStrategy.class);
            this.buttonState = buttonState;
            this.enabled = enabled;
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.applyMainBtnState(this.buttonState, this.enabled);
        }
    }

    public class ApplyFavoriteBtnStateCommand extends ViewCommand<CouponAssemblyView> {
        public final FavoriteDishState state;

        ApplyFavoriteBtnStateCommand(FavoriteDishState state) {
            super("applyFavoriteBtnState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.applyFavoriteBtnState(this.state);
        }
    }

    public class ShowRestaurantsMapCommand extends ViewCommand<CouponAssemblyView> {
        public final IDish dish;

        ShowRestaurantsMapCommand(IDish dish) {
            super("showRestaurantsMap", AddToEndSingleStrategy.class);
            this.dish = dish;
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.showRestaurantsMap(this.dish);
        }
    }

    public class ShowAddAddressScreenCommand extends ViewCommand<CouponAssemblyView> {
        public final IDish dish;

        ShowAddAddressScreenCommand(IDish dish) {
            super("showAddAddressScreen", AddToEndSingleStrategy.class);
            this.dish = dish;
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.showAddAddressScreen(this.dish);
        }
    }

    public class ShowMyAddressesScreenCommand extends ViewCommand<CouponAssemblyView> {
        ShowMyAddressesScreenCommand() {
            super("showMyAddressesScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.showMyAddressesScreen();
        }
    }

    public class ShowDescriptionCommand extends ViewCommand<CouponAssemblyView> {
        public final String description;

        ShowDescriptionCommand(String description) {
            super("showDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.showDescription(this.description);
        }
    }

    /**
     * Built with SkipStrategy, unlike every other command here, so its apply is not reached
     * through replay and delivery happens only in the live loop.
     */
    public class ShowInfoMessageCommand extends ViewCommand<CouponAssemblyView> {
        public final Message message;

        ShowInfoMessageCommand(Message message) {
            super("showInfoMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.showInfoMessage(this.message);
        }
    }

    public class CloseScreenCouponUnavailableCommand extends ViewCommand<CouponAssemblyView> {
        public final String errorMessage;

        CloseScreenCouponUnavailableCommand(String errorMessage) {
            super("closeScreenCouponUnavailable", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.closeScreenCouponUnavailable(this.errorMessage);
        }
    }

    /**
     * Together with HideLoadingCommand, these are the only commands using one-execution strategy.
     */
    public class ShowLoadingCommand extends ViewCommand<CouponAssemblyView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CouponAssemblyView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CouponAssemblyView mvpView) {
            mvpView.hideLoading();
        }
    }
}
