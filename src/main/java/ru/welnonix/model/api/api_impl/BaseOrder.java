/*
 * Keeps the state shared by orders: number, pin code, queue, status, pickup kind and a delivery
 * flag, with status starting as CREATED and pickup as RESTAURANT. The constructor taking a
 * JsonOrderResponse fills the fields through the setters, so their empty-string rules apply to
 * server data too; a null response leaves the defaults.
 */
package ru.welnonix.model.api.api_impl;

import android.text.TextUtils;

import ru.welnonix.model.api.api_impl.json_model.JsonOrderResponse;
import ru.welnonix.model.api.api_interface.IBaseOrder;
import ru.welnonix.model.api.api_interface.OrderPickupType;
import ru.welnonix.model.api.api_interface.OrderStatusType;

abstract public class BaseOrder implements IBaseOrder {

    private boolean mIsDelivery;
    /**
     * Null until setOrderNumber is called; the no-argument constructor leaves it unset.
     */
    private String mOrderNumber;
    private String mPinCode;
    private String mQueue;
    private OrderStatusType mStatus = OrderStatusType.CREATED;
    private OrderPickupType mPickup = OrderPickupType.RESTAURANT;

    public BaseOrder() {}

    @Override
    public String getOrderNumber() {
        return mOrderNumber;
    }

    @Override
    public OrderPickupType getOrderPickup() {
        return mPickup;
    }

    @Override
    public String getOrderPincode() {
        return mPinCode;
    }

    @Override
    public String getOrderQueue() {
        return mQueue;
    }

    @Override
    public OrderStatusType getOrderStatus() {
        return mStatus;
    }

    @Override
    public boolean isDelivery() {
        return mIsDelivery;
    }

    @Override
    public void setIsDelivery(boolean isDelivery) {
        mIsDelivery = isDelivery;
    }

    @Override
    public void setOrderNumber(String orderNumber) {
        // Null or empty input becomes the empty string, so once set the getter never returns null.
        mOrderNumber = TextUtils.isEmpty(orderNumber) ? "" : orderNumber;
    }

    @Override
    public void setOrderPickup(OrderPickupType pickup) {
        mPickup = pickup;
    }

    @Override
    public void setOrderPincode(String pincode) {
        mPinCode = TextUtils.isEmpty(pincode) ? "" : pincode;
    }

    @Override
    public void setOrderQueue(String queue) {
        // Unlike number and pin code, the queue is stored as given, null included.
        mQueue = queue;
    }

    @Override
    public void setOrderStatus(OrderStatusType status) {
        mStatus = status;
    }

    public BaseOrder(JsonOrderResponse jsonOrderResponse) {
        if (jsonOrderResponse != null) {
            setOrderNumber(String.valueOf(jsonOrderResponse.getId()));
            setOrderPincode(jsonOrderResponse.getPin());
            setOrderQueue(jsonOrderResponse.getQueue());
            // The raw status and pickup codes are turned into enum values by their own lookup
            // methods.
            setOrderStatus(OrderStatusType.getById(jsonOrderResponse.getStatus()));
            setOrderPickup(OrderPickupType.Companion.getById(jsonOrderResponse.getPickup()));
        }
    }

}
