/*
 * Declares getter and setter pairs for the basic order fields: number, status, delivery flag, pin
 * code, pickup queue and pickup type.
 */
package ru.welnonix.domain.model.order;

import ru.welnonix.model.api.api_interface.OrderStatusType;

public interface IBaseOrder {
    String getOrderNumber();

    OrderStatusType getOrderStatus();

    boolean isDelivery();

    void setIsDelivery(boolean isDelivery);

    void setOrderNumber(String orderNumberText);

    void setOrderStatus(OrderStatusType status);

    void setOrderPincode(String pin);

    String getOrderPincode();

    void setOrderQueue(String queue);

    String getOrderQueue();

    OrderPickupType getOrderPickup();

    void setOrderPickup(OrderPickupType pickup);
}
