/*
 * Records presenter calls to the main menu view as command objects and forwards them to whichever
 * views are attached at that moment, so a view that attaches later can be brought up to date. Each
 * interface method builds a command holding its arguments and passes it to the shared viewCommands
 * queue through beforeApply. It then calls the same method on each attached view and finally
 * reports completion with afterApply. The strategy class named in each command's constructor
 * decides whether the command is dropped, kept as the latest of its kind, or kept only until it
 * has run once. Queued commands are replayed in queue order when a view attaches.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.Challenge;
import ru.welnonix.model.api.api_interface.SourceType;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.BannerPresentation;

/**
 * Stands in for the view on the presenter side while real views come and go. The views collection
 * holds the views attached now and viewCommands holds the queue kept across attaches; both come
 * from the MvpViewState base. The interface methods return nothing, so a caller cannot tell
 * whether a call reached a view or was only queued.
 */
public class MainMenuActivityView$$State extends MvpViewState<MainMenuActivityView> implements MainMenuActivityView {
    /**
     * Uses the one-execution strategy. With no view attached, the command waits in the queue until
     * the first attaching view runs it once, and then it is removed. With a view attached,
     * afterApply removes it right after delivery, so an attaching view does not receive this
     * filter change a second time.
     */
    @Override
    public void applyDeliveryTypeToFilters(DeliveryOrderType type) {
        ApplyDeliveryTypeToFiltersCommand command = new ApplyDeliveryTypeToFiltersCommand(type);
        // beforeApply runs before the view check so the queue reflects this call even when no view
        // is listening; moving it below the early return would lose every call made while
        // detached.
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply. For a one-execution command this means it stays queued
        // until an attaching view replays it.
        if (this.hasNotView()) {
            return;
        }

        // Each attached view receives the same type reference. If one view throws, later views and
        // afterApply are skipped and the command is left queued.
        for (MainMenuActivityView view : this.views) {
            view.applyDeliveryTypeToFilters(type);
        }
        // For the one-execution strategy this removes the command just delivered. For
        // add-to-end-single it leaves the command queued for later attaches, and for skip it does
        // nothing.
        this.viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single: an earlier queued copy of this command is removed and the new one
     * appended. A view attaching after several calls therefore brings the add-name screen up only
     * once, positioned after the commands queued before the latest call.
     */
    @Override
    public void bringAddNameScreenToTop() {
        BringAddNameScreenToTopCommand command = new BringAddNameScreenToTopCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.bringAddNameScreenToTop();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution, like openMenu, but with its own command class, so the two are queued
     * independently. Calling openMenu and then forceOpenMenu with no view attached leaves both
     * queued, and the attaching view runs openMenu first and forceOpenMenu second.
     */
    @Override
    public void forceOpenMenu() {
        ForceOpenMenuCommand command = new ForceOpenMenuCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.forceOpenMenu();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: the command is never stored. With no view attached the call has no effect,
     * and a view attaching afterwards is not told to hide loading.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The banner reference is held by the queued command until a newer openBanner call replaces
     * it. It stays reachable and can be handed again to a view attaching later that has not
     * received it.
     */
    @Override
    public void openBanner(BannerPresentation banner) {
        OpenBannerCommand command = new OpenBannerCommand(banner);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.openBanner(banner);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: only views attached at the moment of the call open the basket. Nothing is
     * kept, so an attach afterwards does not open it.
     */
    @Override
    public void openBasket() {
        OpenBasketCommand command = new OpenBasketCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.openBasket();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single with no arguments. The command stays queued after delivery for replay on a
     * later attach, and a repeated call only moves the single copy to the end instead of adding a
     * second one.
     */
    @Override
    public void openBonusCard() {
        OpenBonusCardCommand command = new OpenBonusCardCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.openBonusCard();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Repeated calls collapse to one queued command whose position in the queue is that of the
     * latest call.
     */
    @Override
    public void openChallengesFragmentFromDeepLink() {
        OpenChallengesFragmentFromDeepLinkCommand command = new OpenChallengesFragmentFromDeepLinkCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.openChallengesFragmentFromDeepLink();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution: the challenge is delivered once, to the views attached now or to the first
     * attaching view. Afterwards the command, and with it the queue's reference to the challenge,
     * is removed. Compare tryToOpenChallengeDetail, which stays queued.
     */
    @Override
    public void openDetailedChallenge(Challenge challenge) {
        OpenDetailedChallengeCommand command = new OpenDetailedChallengeCommand(challenge);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.openDetailedChallenge(challenge);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution strategies do not remove earlier copies. Two calls while detached queue two
     * commands, the attaching view runs openMenu twice, and both commands are then removed.
     */
    @Override
    public void openMenu() {
        OpenMenuCommand command = new OpenMenuCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.openMenu();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution: once applied, the command is removed, so a view attaching afterwards does not
     * receive recreateApp again. Under add-to-end-single it would stay queued and be replayed on a
     * later attach.
     */
    @Override
    public void recreateApp() {
        RecreateAppCommand command = new RecreateAppCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.recreateApp();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single, so the refresh request remains queued after delivery. Nothing in this
     * class removes it; only another refreshMyOrdersFragmentByError call replaces it.
     */
    @Override
    public void refreshMyOrdersFragmentByError() {
        RefreshMyOrdersFragmentByErrorCommand command = new RefreshMyOrdersFragmentByErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.refreshMyOrdersFragmentByError();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The Class argument is stored as passed. Calling with one class and then another while
     * detached leaves only the second, so the attaching view resets once, to the later target.
     */
    @Override
    public void resetApplicationToGivenActivity(Class<?> cls) {
        ResetApplicationToGivenActivityCommand command = new ResetApplicationToGivenActivityCommand(cls);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.resetApplicationToGivenActivity(cls);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Deduplication works only within this command's own class. With no view attached, showProfile
     * followed by showAuthForProfile leaves both queued, and the attaching view runs them in that
     * order.
     */
    @Override
    public void showAuthForProfile() {
        ShowAuthForProfileCommand command = new ShowAuthForProfileCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showAuthForProfile();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * A repeated call moves the single queued copy to the end. Example while detached:
     * showAuthForProfileCardRegister, showBasketSum(100), showAuthForProfileCardRegister leaves
     * the queue as showBasketSum then this command, so the view gets the sum first.
     */
    @Override
    public void showAuthForProfileCardRegister() {
        ShowAuthForProfileCardRegisterCommand command = new ShowAuthForProfileCardRegisterCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showAuthForProfileCardRegister();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Its own command class, so it neither replaces nor is replaced by showProfileCards or
     * showAuthForProfileCardRegister in the queue.
     */
    @Override
    public void showAuthForProfileCards() {
        ShowAuthForProfileCardsCommand command = new ShowAuthForProfileCardsCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showAuthForProfileCards();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Stays queued after delivery, paired in name but not in queue handling with
     * showProfileChangeName.
     */
    @Override
    public void showAuthForProfileChangeName() {
        ShowAuthForProfileChangeNameCommand command = new ShowAuthForProfileChangeNameCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showAuthForProfileChangeName();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single with no arguments: at most one copy is in the queue at any time.
     */
    @Override
    public void showAuthToShare() {
        ShowAuthToShareCommand command = new ShowAuthToShareCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showAuthToShare();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the newest count survives in the queue. Calls with 2 and then 5 while detached leave
     * one command holding 5, and the attaching view receives showBasketCounter(5) alone. The long
     * is passed through unchanged, so zero or negative values are not filtered here.
     */
    @Override
    public void showBasketCounter(long basketSize) {
        ShowBasketCounterCommand command = new ShowBasketCounterCommand(basketSize);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showBasketCounter(basketSize);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses a separate command class from showBasketCounter, so a counter update does not displace
     * a sum update. Both stay queued side by side, each holding its latest value.
     */
    @Override
    public void showBasketSum(long basketSum) {
        ShowBasketSumCommand command = new ShowBasketSumCommand(basketSum);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showBasketSum(basketSum);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The URL string is stored as given and handed to the views now and on replay. No check of its
     * form or of null happens here.
     */
    @Override
    public void showChatWithSupport(String chatUrl) {
        ShowChatWithSupportCommand command = new ShowChatWithSupportCommand(chatUrl);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showChatWithSupport(chatUrl);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * No arguments and add-to-end-single, so any number of calls while detached replays as one
     * showCouponConstructor.
     */
    @Override
    public void showCouponConstructor() {
        ShowCouponConstructorCommand command = new ShowCouponConstructorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showCouponConstructor();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the most recent sourceType is kept. An earlier value is discarded when a newer
     * showDishDetail arrives, even if no view ever received it.
     */
    @Override
    public void showDishDetail(SourceType sourceType) {
        ShowDishDetailCommand command = new ShowDishDetailCommand(sourceType);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showDishDetail(sourceType);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The callback is stored in the queued command along with the message, so an attaching view
     * that has not seen it receives the same Function0 instance and may invoke it. The reference
     * stays held until the next showError call replaces the command.
     */
    @Override
    public void showError(String message, Function0<Unit> callback) {
        ShowErrorCommand command = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showError(message, callback);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Kept after delivery, so the fill-up-profile dialog request remains queued for a later
     * attach.
     */
    @Override
    public void showFillUpProfileDialog() {
        ShowFillUpProfileDialogCommand command = new ShowFillUpProfileDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showFillUpProfileDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution: delivered once, then removed, so a later attach does not open the game again.
     */
    @Override
    public void showGameKingo() {
        ShowGameKingoCommand command = new ShowGameKingoCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showGameKingo();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Skip strategy with an argument: the categoryTitle reaches only views attached now. If called
     * while detached, the title is lost and no later attach shows that category.
     */
    @Override
    public void showGoodCategory(String categoryTitle) {
        ShowGoodCategoryCommand command = new ShowGoodCategoryCommand(categoryTitle);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showGoodCategory(categoryTitle);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The popup request is delivered once, either now or to the first attaching view, and then
     * removed from the queue.
     */
    @Override
    public void showKingDriveUnavailablePopup() {
        ShowKingDriveUnavailablePopupCommand command = new ShowKingDriveUnavailablePopupCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showKingDriveUnavailablePopup();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Because neither showLoading nor hideLoading is stored, an attach never restores a loading
     * indicator. A hideLoading issued while detached is also not delivered later.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The hasPermissions flag is captured per call. Calling with true and then false while
     * detached leaves only the false command, so the view opens the dialog once, with false.
     */
    @Override
    public void showLocationDialog(boolean hasPermissions) {
        ShowLocationDialogCommand command = new ShowLocationDialogCommand(hasPermissions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showLocationDialog(hasPermissions);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The message string is kept until another showLocationNotAvailablePopup replaces it.
     */
    @Override
    public void showLocationNotAvailablePopup(String message) {
        ShowLocationNotAvailablePopupCommand command = new ShowLocationNotAvailablePopupCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showLocationNotAvailablePopup(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued separately from showOrderLastDetail; both can be pending and replay in call order.
     */
    @Override
    public void showOrderHistoryDetail() {
        ShowOrderHistoryDetailCommand command = new ShowOrderHistoryDetailCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showOrderHistoryDetail();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single with no arguments: at most one copy of this command is queued.
     */
    @Override
    public void showOrderLastDetail() {
        ShowOrderLastDetailCommand command = new ShowOrderLastDetailCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showOrderLastDetail();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Stays in the queue after delivery; a later showProfile call only moves it to the end.
     */
    @Override
    public void showProfile() {
        ShowProfileCommand command = new ShowProfileCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showProfile();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Its own command class, separate from the authorised and card-list variants.
     */
    @Override
    public void showProfileCardRegister() {
        ShowProfileCardRegisterCommand command = new ShowProfileCardRegisterCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showProfileCardRegister();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Deduplicated only against earlier showProfileCards commands.
     */
    @Override
    public void showProfileCards() {
        ShowProfileCardsCommand command = new ShowProfileCardsCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showProfileCards();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single: one queued copy at most, positioned by the latest call.
     */
    @Override
    public void showProfileChangeName() {
        ShowProfileChangeNameCommand command = new ShowProfileChangeNameCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showProfileChangeName();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution: runs once for the views attached now or for the first attaching view, then is
     * removed.
     */
    @Override
    public void showPromo() {
        ShowPromoCommand command = new ShowPromoCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showPromo();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution, so switching to the restaurants tab is not repeated when a view attaches
     * later.
     */
    @Override
    public void showRestaurantsTab() {
        ShowRestaurantsTabCommand command = new ShowRestaurantsTabCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showRestaurantsTab();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The latest code replaces any earlier queued one, so an attaching view sees only the newest
     * code.
     */
    @Override
    public void showShareCode(String code) {
        ShowShareCodeCommand command = new ShowShareCodeCommand(code);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showShareCode(code);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * All five values are captured together in one command. A later call replaces the whole set,
     * so an attaching view never gets a mix of old and new values.
     */
    @Override
    public void showSupportInBrowser(boolean isAuthorised, String userName, String phone, String userMail, String restaurantName) {
        ShowSupportInBrowserCommand command = new ShowSupportInBrowserCommand(isAuthorised, userName, phone, userMail, restaurantName);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showSupportInBrowser(isAuthorised, userName, phone, userMail, restaurantName);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses its own command class, distinct from showError, so a top text error and a dialog-style
     * error can both be queued.
     */
    @Override
    public void showTopTextError(String message) {
        ShowTopTextErrorCommand command = new ShowTopTextErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.showTopTextError(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single, unlike startAuthorizationToOpenBonusCard, which is one-execution. This
     * request stays queued after delivery and can be replayed on a later attach.
     */
    @Override
    public void startAuthorization() {
        StartAuthorizationCommand command = new StartAuthorizationCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.startAuthorization();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution: removed right after delivery, or after the first replay if no view was
     * attached.
     */
    @Override
    public void startAuthorizationToOpenBonusCard() {
        StartAuthorizationToOpenBonusCardCommand command = new StartAuthorizationToOpenBonusCardCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.startAuthorizationToOpenBonusCard();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The challenge and the redirect flag are stored together. The newest call replaces both, so
     * an attaching view receives only the latest pair.
     */
    @Override
    public void tryToOpenChallengeDetail(Challenge challenge, boolean isChallengeGoodsRedirect) {
        TryToOpenChallengeDetailCommand command = new TryToOpenChallengeDetailCommand(challenge, isChallengeGoodsRedirect);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.tryToOpenChallengeDetail(challenge, isChallengeGoodsRedirect);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The type argument is stored in the command field named orderType; the three values travel
     * together and a newer call replaces all three.
     */
    @Override
    public void updateBasketView(boolean canOpenBasket, boolean isVisible, DeliveryOrderType type) {
        UpdateBasketViewCommand command = new UpdateBasketViewCommand(canOpenBasket, isVisible, type);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MainMenuActivityView view : this.views) {
            view.updateBasketView(canOpenBasket, isVisible, type);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Command object for showTopTextError. Like each command class here, it is a non-static inner
     * class, so every instance also refers to the enclosing view state.
     */
    public class ShowTopTextErrorCommand extends ViewCommand<MainMenuActivityView> {
        public final String message;

        ShowTopTextErrorCommand(String message) {
            // The first argument is the command's tag, here the method name, and the second
            // selects the queue strategy by class. Changing the strategy class changes how the
            // command is queued and replayed while apply stays the same.
            super("showTopTextError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        /**
         * Reached when the queue replays this command to an attaching view; it repeats the
         * original call with the value captured at construction.
         */
        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showTopTextError(message);
        }
    }

    /**
     * Holds both showError arguments so that a replay can pass the same message and callback pair.
     */
    public class ShowErrorCommand extends ViewCommand<MainMenuActivityView> {
        public final String message;
        /**
         * Holds the reference passed in, not a copy, so the queue keeps the callback and anything
         * it captures reachable while the command is queued.
         */
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showError(message, callback);
        }
    }

    /**
     * Apply is reached only through a queue replay, which the skip strategy never sets up, so
     * views get hideLoading only from the direct loop in hideLoading.
     */
    public class HideLoadingCommand extends ViewCommand<MainMenuActivityView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Same handling as HideLoadingCommand: built for each call but never queued.
     */
    public class ShowLoadingCommand extends ViewCommand<MainMenuActivityView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Snapshot of the three updateBasketView arguments, taken when the presenter made the call.
     */
    public class UpdateBasketViewCommand extends ViewCommand<MainMenuActivityView> {
        public final boolean canOpenBasket;
        public final boolean isVisible;
        /**
         * Named orderType although the interface method's parameter is type; apply passes it back
         * in the same third position.
         */
        public final DeliveryOrderType orderType;

        UpdateBasketViewCommand(boolean canOpenBasket, boolean isVisible, DeliveryOrderType orderType) {
            super("updateBasketView", AddToEndSingleStrategy.class);
            this.canOpenBasket = canOpenBasket;
            this.isVisible = isVisible;
            this.orderType = orderType;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.updateBasketView(canOpenBasket, isVisible, orderType);
        }
    }

    /**
     * Holds the basketSize long exactly as received.
     */
    public class ShowBasketCounterCommand extends ViewCommand<MainMenuActivityView> {
        public final long basketSize;

        ShowBasketCounterCommand(long basketSize) {
            super("showBasketCounter", AddToEndSingleStrategy.class);
            this.basketSize = basketSize;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showBasketCounter(basketSize);
        }
    }

    /**
     * Holds the basketSum long exactly as received.
     */
    public class ShowBasketSumCommand extends ViewCommand<MainMenuActivityView> {
        public final long basketSum;

        ShowBasketSumCommand(long basketSum) {
            super("showBasketSum", AddToEndSingleStrategy.class);
            this.basketSum = basketSum;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showBasketSum(basketSum);
        }
    }

    public class ShowFillUpProfileDialogCommand extends ViewCommand<MainMenuActivityView> {
        ShowFillUpProfileDialogCommand() {
            super("showFillUpProfileDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showFillUpProfileDialog();
        }
    }

    /**
     * One-execution command whose type field is read only by apply.
     */
    public class ApplyDeliveryTypeToFiltersCommand extends ViewCommand<MainMenuActivityView> {
        public final DeliveryOrderType type;

        ApplyDeliveryTypeToFiltersCommand(DeliveryOrderType type) {
            // With this strategy, afterApply removes the command once it has been applied, whether
            // directly or during a replay.
            super("applyDeliveryTypeToFilters", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.applyDeliveryTypeToFilters(type);
        }
    }

    /**
     * No arguments; the strategy alone decides that it runs once.
     */
    public class ShowKingDriveUnavailablePopupCommand extends ViewCommand<MainMenuActivityView> {
        ShowKingDriveUnavailablePopupCommand() {
            super("showKingDriveUnavailablePopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showKingDriveUnavailablePopup();
        }
    }

    /**
     * Keeps the challenge reference only until the command has been applied once.
     */
    public class OpenDetailedChallengeCommand extends ViewCommand<MainMenuActivityView> {
        public final Challenge challenge;

        OpenDetailedChallengeCommand(Challenge challenge) {
            super("openDetailedChallenge", OneExecutionStateStrategy.class);
            this.challenge = challenge;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.openDetailedChallenge(challenge);
        }
    }

    /**
     * Separate class from OpenMenuCommand, so the queue treats the two as different commands.
     */
    public class ForceOpenMenuCommand extends ViewCommand<MainMenuActivityView> {
        ForceOpenMenuCommand() {
            super("forceOpenMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.forceOpenMenu();
        }
    }

    /**
     * One-execution with no fields; duplicate instances can be queued side by side.
     */
    public class OpenMenuCommand extends ViewCommand<MainMenuActivityView> {
        OpenMenuCommand() {
            super("openMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.openMenu();
        }
    }

    /**
     * Stores the challenge and the flag in the order the view method expects them, and apply
     * passes them back in that order.
     */
    public class TryToOpenChallengeDetailCommand extends ViewCommand<MainMenuActivityView> {
        public final Challenge challenge;
        public final boolean isChallengeGoodsRedirect;

        TryToOpenChallengeDetailCommand(Challenge challenge, boolean isChallengeGoodsRedirect) {
            super("tryToOpenChallengeDetail", AddToEndSingleStrategy.class);
            this.challenge = challenge;
            this.isChallengeGoodsRedirect = isChallengeGoodsRedirect;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.tryToOpenChallengeDetail(challenge, isChallengeGoodsRedirect);
        }
    }

    /**
     * No fields, so a replay repeats the call exactly.
     */
    public class OpenChallengesFragmentFromDeepLinkCommand extends ViewCommand<MainMenuActivityView> {
        OpenChallengesFragmentFromDeepLinkCommand() {
            super("openChallengesFragmentFromDeepLink", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.openChallengesFragmentFromDeepLink();
        }
    }

    public class ShowAuthForProfileChangeNameCommand extends ViewCommand<MainMenuActivityView> {
        ShowAuthForProfileChangeNameCommand() {
            super("showAuthForProfileChangeName", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showAuthForProfileChangeName();
        }
    }

    /**
     * Distinct from ShowAuthForProfileChangeNameCommand in class, which is what keeps both
     * queueable at once.
     */
    public class ShowProfileChangeNameCommand extends ViewCommand<MainMenuActivityView> {
        ShowProfileChangeNameCommand() {
            super("showProfileChangeName", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showProfileChangeName();
        }
    }

    /**
     * The banner field holds the reference given to openBanner, so later changes to that object
     * are visible on replay.
     */
    public class OpenBannerCommand extends ViewCommand<MainMenuActivityView> {
        public final BannerPresentation banner;

        OpenBannerCommand(BannerPresentation banner) {
            super("openBanner", AddToEndSingleStrategy.class);
            this.banner = banner;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.openBanner(banner);
        }
    }

    public class ShowAuthForProfileCardRegisterCommand extends ViewCommand<MainMenuActivityView> {
        ShowAuthForProfileCardRegisterCommand() {
            super("showAuthForProfileCardRegister", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showAuthForProfileCardRegister();
        }
    }

    public class ShowAuthForProfileCardsCommand extends ViewCommand<MainMenuActivityView> {
        ShowAuthForProfileCardsCommand() {
            super("showAuthForProfileCards", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showAuthForProfileCards();
        }
    }

    public class ShowAuthForProfileCommand extends ViewCommand<MainMenuActivityView> {
        ShowAuthForProfileCommand() {
            super("showAuthForProfile", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showAuthForProfile();
        }
    }

    public class ShowProfileCardRegisterCommand extends ViewCommand<MainMenuActivityView> {
        ShowProfileCardRegisterCommand() {
            super("showProfileCardRegister", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showProfileCardRegister();
        }
    }

    public class ShowProfileCardsCommand extends ViewCommand<MainMenuActivityView> {
        ShowProfileCardsCommand() {
            super("showProfileCards", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showProfileCards();
        }
    }

    public class ShowProfileCommand extends ViewCommand<MainMenuActivityView> {
        ShowProfileCommand() {
            super("showProfile", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showProfile();
        }
    }

    public class ShowAuthToShareCommand extends ViewCommand<MainMenuActivityView> {
        ShowAuthToShareCommand() {
            super("showAuthToShare", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showAuthToShare();
        }
    }

    /**
     * Holds the code string passed to showShareCode.
     */
    public class ShowShareCodeCommand extends ViewCommand<MainMenuActivityView> {
        public final String code;

        ShowShareCodeCommand(String code) {
            super("showShareCode", AddToEndSingleStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showShareCode(code);
        }
    }

    public class BringAddNameScreenToTopCommand extends ViewCommand<MainMenuActivityView> {
        BringAddNameScreenToTopCommand() {
            super("bringAddNameScreenToTop", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.bringAddNameScreenToTop();
        }
    }

    /**
     * The categoryTitle field is filled but, under the skip strategy, the command never enters the
     * queue.
     */
    public class ShowGoodCategoryCommand extends ViewCommand<MainMenuActivityView> {
        public final String categoryTitle;

        ShowGoodCategoryCommand(String categoryTitle) {
            // Skip strategy: beforeApply and afterApply leave the queue untouched for this
            // command.
            super("showGoodCategory", SkipStrategy.class);
            this.categoryTitle = categoryTitle;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showGoodCategory(categoryTitle);
        }
    }

    /**
     * One-execution with no fields: run once, then dropped.
     */
    public class ShowRestaurantsTabCommand extends ViewCommand<MainMenuActivityView> {
        ShowRestaurantsTabCommand() {
            super("showRestaurantsTab", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showRestaurantsTab();
        }
    }

    /**
     * Removed from the queue after its single run.
     */
    public class RecreateAppCommand extends ViewCommand<MainMenuActivityView> {
        RecreateAppCommand() {
            super("recreateApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.recreateApp();
        }
    }

    public class ShowGameKingoCommand extends ViewCommand<MainMenuActivityView> {
        ShowGameKingoCommand() {
            super("showGameKingo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showGameKingo();
        }
    }

    public class ShowPromoCommand extends ViewCommand<MainMenuActivityView> {
        ShowPromoCommand() {
            super("showPromo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showPromo();
        }
    }

    /**
     * Kept queued after delivery; only a newer instance of this class replaces it.
     */
    public class RefreshMyOrdersFragmentByErrorCommand extends ViewCommand<MainMenuActivityView> {
        RefreshMyOrdersFragmentByErrorCommand() {
            super("refreshMyOrdersFragmentByError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.refreshMyOrdersFragmentByError();
        }
    }

    /**
     * The sourceType field is what a replay passes to showDishDetail.
     */
    public class ShowDishDetailCommand extends ViewCommand<MainMenuActivityView> {
        public final SourceType sourceType;

        ShowDishDetailCommand(SourceType sourceType) {
            super("showDishDetail", AddToEndSingleStrategy.class);
            this.sourceType = sourceType;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showDishDetail(sourceType);
        }
    }

    public class ShowOrderHistoryDetailCommand extends ViewCommand<MainMenuActivityView> {
        ShowOrderHistoryDetailCommand() {
            super("showOrderHistoryDetail", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showOrderHistoryDetail();
        }
    }

    public class ShowOrderLastDetailCommand extends ViewCommand<MainMenuActivityView> {
        ShowOrderLastDetailCommand() {
            super("showOrderLastDetail", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showOrderLastDetail();
        }
    }

    /**
     * Keeps the popup message for replay until a newer one replaces it.
     */
    public class ShowLocationNotAvailablePopupCommand extends ViewCommand<MainMenuActivityView> {
        public final String message;

        ShowLocationNotAvailablePopupCommand(String message) {
            super("showLocationNotAvailablePopup", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showLocationNotAvailablePopup(message);
        }
    }

    /**
     * The hasPermissions value is frozen at construction and reused on each replay.
     */
    public class ShowLocationDialogCommand extends ViewCommand<MainMenuActivityView> {
        public final boolean hasPermissions;

        ShowLocationDialogCommand(boolean hasPermissions) {
            super("showLocationDialog", AddToEndSingleStrategy.class);
            this.hasPermissions = hasPermissions;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showLocationDialog(hasPermissions);
        }
    }

    /**
     * Holds the target Class object that resetApplicationToGivenActivity received.
     */
    public class ResetApplicationToGivenActivityCommand extends ViewCommand<MainMenuActivityView> {
        public final Class<?> cls;

        ResetApplicationToGivenActivityCommand(Class<?> cls) {
            super("resetApplicationToGivenActivity", AddToEndSingleStrategy.class);
            this.cls = cls;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.resetApplicationToGivenActivity(cls);
        }
    }

    /**
     * The five fields mirror the showSupportInBrowser parameters and are set once in the
     * constructor.
     */
    public class ShowSupportInBrowserCommand extends ViewCommand<MainMenuActivityView> {
        public final boolean isAuthorised;
        public final String userName;
        public final String phone;
        public final String userMail;
        public final String restaurantName;

        /**
         * The parameter order must match the view method, since apply passes the fields back
         * positionally.
         */
        ShowSupportInBrowserCommand(boolean isAuthorised, String userName, String phone, String userMail, String restaurantName) {
            super("showSupportInBrowser", AddToEndSingleStrategy.class);
            this.isAuthorised = isAuthorised;
            this.userName = userName;
            this.phone = phone;
            this.userMail = userMail;
            this.restaurantName = restaurantName;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showSupportInBrowser(isAuthorised, userName, phone, userMail, restaurantName);
        }
    }

    /**
     * Holds the chat URL exactly as received.
     */
    public class ShowChatWithSupportCommand extends ViewCommand<MainMenuActivityView> {
        public final String chatUrl;

        ShowChatWithSupportCommand(String chatUrl) {
            super("showChatWithSupport", AddToEndSingleStrategy.class);
            this.chatUrl = chatUrl;
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showChatWithSupport(chatUrl);
        }
    }

    public class ShowCouponConstructorCommand extends ViewCommand<MainMenuActivityView> {
        ShowCouponConstructorCommand() {
            super("showCouponConstructor", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.showCouponConstructor();
        }
    }

    /**
     * One-execution, in contrast to StartAuthorizationCommand just below.
     */
    public class StartAuthorizationToOpenBonusCardCommand extends ViewCommand<MainMenuActivityView> {
        StartAuthorizationToOpenBonusCardCommand() {
            super("startAuthorizationToOpenBonusCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.startAuthorizationToOpenBonusCard();
        }
    }

    /**
     * Add-to-end-single, so it remains queued after it has run.
     */
    public class StartAuthorizationCommand extends ViewCommand<MainMenuActivityView> {
        StartAuthorizationCommand() {
            super("startAuthorization", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.startAuthorization();
        }
    }

    /**
     * No fields; a replay simply calls openBonusCard again.
     */
    public class OpenBonusCardCommand extends ViewCommand<MainMenuActivityView> {
        OpenBonusCardCommand() {
            super("openBonusCard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.openBonusCard();
        }
    }

    public class OpenBasketCommand extends ViewCommand<MainMenuActivityView> {
        OpenBasketCommand() {
            // Skip strategy, so this instance is discarded after the direct loop and no replay
            // ever reaches apply.
            super("openBasket", SkipStrategy.class);
        }

        @Override
        public void apply(MainMenuActivityView mvpView) {
            mvpView.openBasket();
        }
    }
}
