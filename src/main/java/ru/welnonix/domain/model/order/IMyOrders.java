package ru.welnonix.domain.model.order;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * One page of the user's orders as the app caches it.
 */
public interface IMyOrders {

    @NonNull
    List<IMyOrder> getMyOrders();

    void setMyOrders(@NonNull List<IMyOrder> myOrders);
}
