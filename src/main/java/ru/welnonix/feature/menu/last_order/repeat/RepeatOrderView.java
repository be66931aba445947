package ru.welnonix.feature.menu.last_order.repeat;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.feature.base.LoadingView;

/**
 * RepeatOrderView$$State implements this interface. Every method added here needs a matching command
 * there.
 */
public interface RepeatOrderView extends LoadingView {
    void changeAddress();

    void changeRestaurant();

    void closeView();

    void openCart();

    void showAddDeliveryAddress();

    void showInfoMessage(Message message);

    void updateScreenState(RepeatOrderViewState screenState);
}
