/*
 * The Moxy strategies here decide replay: the address list is kept and sent again to a recreated
 * view, while the delete popup, both navigations and info messages run once.
 */
package ru.welnonix.feature.profile.addresses;

import java.util.List;

import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;
import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation;
import ru.welnonix.feature.base.LoadingView;

/**
 * The profile's list of delivery addresses, with the add, edit and delete entry points.
 */
public interface CategoryItemsView extends LoadingView {

    /**
     * The limit flag travels with the list, so a replayed list carries its own flag.
     */
    @AddToEndSingle
    void showDeliveryAddresses(List<UserDeliveryAddressPresentation> addresses, boolean isLimitReached);

    @OneExecution
    void showDeleteAddressPopup(UserDeliveryAddressPresentation address);

    @OneExecution
    void openEditAddressScreen(long addressId);

    @OneExecution
    void openAddDeliveryAddressScreen();

    @OneExecution
    void showInfoMessage(Message message);
}
