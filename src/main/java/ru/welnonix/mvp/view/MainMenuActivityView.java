/*
 * View commands for the main menu activity covering navigation from the main screen: tabs, menu,
 * basket, profile screens and their sign-in variants, challenges, banners, location, support and
 * errors, plus basket status as a BasketStatusView. The strategy on each command decides how it
 * outlives a detached view. One-shot navigations such as openMenu, forceOpenMenu, recreateApp and
 * openDetailedChallenge run once, on the next attach if needed. openBasket and showGoodCategory
 * are dropped when no view is attached. All the rest are kept and replayed.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.Challenge;
import ru.welnonix.model.api.api_interface.SourceType;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.BannerPresentation;

public interface MainMenuActivityView extends ChallengeCompleteView, ru.welnonix.mvp.presenter.BasketStatusPresenter.BasketStatusView {
    /**
     * Runs once, so the delivery type is applied to the filters a single time rather than again on
     * each attach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void applyDeliveryTypeToFilters(DeliveryOrderType type);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void bringAddNameScreenToTop();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void forceOpenMenu();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void openBanner(BannerPresentation banner);

    /**
     * Skipped, unlike the other navigation commands here, which are kept or run once.
     */
    @StateStrategyType(SkipStrategy.class)
    void openBasket();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void openBonusCard();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void openChallengesFragmentFromDeepLink();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openDetailedChallenge(Challenge challenge);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openMenu();

    /**
     * Runs once, on the next attach if no view is attached, and then leaves the state.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void recreateApp();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void refreshMyOrdersFragmentByError();

    /**
     * Kept in the state with its activity class, so a view that attaches later is again asked to
     * reset to that class.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void resetApplicationToGivenActivity(Class<?> cls);

    /**
     * Each profile target has a sign-in variant (showAuthFor...) and a direct one
     * (showProfile...). These are kept commands with separate tags, so both kinds can sit in the
     * state at once.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAuthForProfile();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAuthForProfileCardRegister();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAuthForProfileCards();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAuthForProfileChangeName();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAuthToShare();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBasketCounter(long basketSize);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBasketSum(long basketSum);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showChatWithSupport(String chatUrl);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCouponConstructor();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDishDetail(SourceType sourceType);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFillUpProfileDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showGameKingo();

    /**
     * Skipped, so the category title is lost if no view is attached when it is sent.
     */
    @StateStrategyType(SkipStrategy.class)
    void showGoodCategory(String categoryTitle);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showKingDriveUnavailablePopup();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLocationDialog(boolean hasPermissions);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLocationNotAvailablePopup(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOrderHistoryDetail();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOrderLastDetail();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProfile();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProfileCardRegister();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProfileCards();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProfileChangeName();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPromo();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRestaurantsTab();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showShareCode(String code);

    /**
     * Passes the authorised flag with the user name, phone, mail and restaurant name in one call,
     * for the view to use when it opens support in a browser.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSupportInBrowser(boolean isAuthorised, String userName, String phone, String userMail, String restaurantName);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTopTextError(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void startAuthorization();

    /**
     * Runs once, so sign-in for the bonus card is not started again on a later attach, while
     * openBonusCard itself is kept.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void startAuthorizationToOpenBonusCard();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void tryToOpenChallengeDetail(Challenge challenge, boolean isChallengeGoodsRedirect);

    /**
     * Same shape as updateBasketView of the loyalty details view: two flags and the order type in
     * one kept call.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateBasketView(boolean canOpenBasket, boolean isVisible, DeliveryOrderType type);
}
