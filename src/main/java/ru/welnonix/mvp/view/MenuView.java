/*
 * Declares the commands a presenter sends to the menu tab. Moxy's generated view state records
 * each call by its method's strategy and replays the kept calls to a view that attaches later.
 * Most commands use AddToEndSingleStrategy, so a reattached screen receives only the latest call
 * of each: blocks, address text, mode, restaurant name and so on. The add-address, address-picker
 * and auth popups use SkipStrategy, so they reach only a screen that is attached at the moment of
 * the call.
 */
package ru.welnonix.mvp.view;

import java.util.HashMap;
import java.util.List;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.welnonix.common.view.ErrorView;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.common.menu.MenuBlock;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.SourceType;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.refactor.tmp.IPublicId;

/**
 * Menu tab: the menu blocks, search, the restaurant or delivery address the menu is for, and the popups it opens.
 */
public interface MenuView extends LoadingView, ErrorView {

    /**
     * Hide and show are separate commands, so both can stay queued at once. They replay in the
     * order they were called, so the one called last decides the block's visibility on a
     * reattached view.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideKingClubLoyaltyBlock();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void initSearch(List<?> searchResult);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onNoSelectedRestaurants();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBlocks(List<? extends MenuBlock> blocks);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setDeliveryAddressText(String address);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setGameButtonVisibility(boolean isVisible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setMenuMode(DeliveryOrderType mode);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRestaurantName(String name);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void shouldSelectRestaurant(DeliveryOrderType type);

    /**
     * A skipped command is never stored. A request made while no view is attached is lost rather
     * than shown when the screen returns.
     */
    @StateStrategyType(SkipStrategy.class)
    void showAddDeliveryAddress();

    @StateStrategyType(SkipStrategy.class)
    void showAddressPickerPopup();

    @StateStrategyType(SkipStrategy.class)
    void showAuthToAddAddress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCouponConstructor();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCouponDetails();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDishDetail(SourceType sourceType);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showKingClubLoyaltyBlock();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOrderToRepeatFrom(IMyOrder orders);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSearchResults(List<?> searchResult);

    /**
     * Each call replaces the previous one in the queue. A reattached view therefore sees only the
     * last map, so that map must hold every count the screen should show.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateGoodsQuantities(HashMap<IPublicId, Integer> goodPublicIds);
}
