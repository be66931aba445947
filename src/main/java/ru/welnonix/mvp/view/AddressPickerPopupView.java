/*
 * View commands for a popup that lists the user's delivery addresses with one marked as selected,
 * opens adding a new address and shows an error text.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.UserDeliveryAddress;

public interface AddressPickerPopupView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void openAddressAdd();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setAddresses(List<UserDeliveryAddress> addresses, UserDeliveryAddress selectedAddress);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String text);
}
