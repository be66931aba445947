package ru.welnonix.feature.order.list;

import java.util.Map;

import ru.welnonix.feature.base.LoadingView;

public interface MyOrdersView extends LoadingView {
    void showAuthRequired();

    void showOrderActiveDetail();
    void showOrderHistoryDetail();
    /**
     * The orders map is raw; key and value types are not enforced here.
     */
    void showMyOrders(Map orders, boolean reload);
}
