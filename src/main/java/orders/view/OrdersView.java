/*
 * View contract for listing active orders and showing the selected one, on top of LoadingView.
 */
package orders.view;

import java.util.List;

import ru.welnonix.domain.model.order.IMyOrder;
import ru.welnonix.feature.base.LoadingView;

public interface OrdersView extends LoadingView {
    void setActiveOrders(List<IMyOrder> orders);

    void showSelectedOrder();
}
