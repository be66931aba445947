/*
 * Holds the status fields common to an order as getter and setter pairs: number, status, pickup
 * type, pincode, queue and the delivery flag, which IMyOrder inherits.
 */
package ru.welnonix.model.api.api_interface;

public interface IBaseOrder {
    String getOrderNumber();
    void setOrderNumber(String orderNumber);

    OrderStatusType getOrderStatus();
    void setOrderStatus(OrderStatusType statusType);

    void setOrderPickup(OrderPickupType orderPickup);
    OrderPickupType getOrderPickup();

    String getOrderPincode();
    void setOrderPincode(String orderPincode);

    String getOrderQueue();
    void setOrderQueue(String orderQueue);

    boolean isDelivery();
    void setIsDelivery(boolean delivery);
}
