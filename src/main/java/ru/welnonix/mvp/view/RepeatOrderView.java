/*
 * Declares the commands for the repeat-order dialog. Every one uses AddToEndSingleStrategy, so a
 * reattached dialog gets the latest content, total, address texts, lock state and error.
 */
package ru.welnonix.mvp.view;

import java.util.List;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper;

/**
 * Repeat-order dialog: the dishes of the old order, its total, where it goes, and whether it can be repeated.
 */
public interface RepeatOrderView extends LoadingView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void changeRestaurant();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeView();

    /**
     * lockRepeat(true) and lockRepeat(false) are calls of one command, so only the last state set
     * is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void lockRepeat(boolean lock);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setOrderContent(List<? extends BasketItemWrapper> goods);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAddDeliveryAddress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAddressPickerPopup();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String str);

    /**
     * The address, queue text and delivery flag arrive in one call, so they are replayed as one
     * set rather than separately.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateAddressTexts(String address, String orderQueue, boolean isDelivery);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateTotalPrice(IPrice price);
}
