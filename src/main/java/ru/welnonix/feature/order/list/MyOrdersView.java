/*
 * MVP view contract for the order list: loading state, an auth prompt, opening active or history
 * order detail, and grouped orders.
 */
package ru.welnonix.feature.order.list;

import java.util.List;
import java.util.Map;

import ru.welnonix.domain.model.order.IMyOrder;
import ru.welnonix.feature.base.LoadingView;

public interface MyOrdersView extends LoadingView {
    void showAuthRequired();

    void showOrderActiveDetail();
    void showOrderHistoryDetail();
    /**
     * Orders grouped under their section titles.
     */
    void showMyOrders(Map<String, List<IMyOrder>> orders, boolean reload);
}
