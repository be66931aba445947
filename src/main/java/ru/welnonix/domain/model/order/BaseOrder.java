/*
 * Holds the state shared by orders: number, pin code, pickup queue, status, pickup type and
 * delivery flag. Status starts as CREATED and pickup as RESTAURANT. The JSON constructor copies
 * response fields through the setters, so their normalisation applies there too. A null response
 * leaves every default in place, and the delivery flag is never taken from the response.
 */
package ru.welnonix.domain.model.order;

import android.text.TextUtils;

import ru.welnonix.data.network.model.order.JsonOrderResponse;
import ru.welnonix.model.api.api_interface.OrderStatusType;

public abstract class BaseOrder implements IBaseOrder{

    private boolean mIsDelivery;
    private String mOrderNumber;
    private String mPinCode;
    // очередь на выдачу заказа
    private String mQueue;

    private OrderStatusType mStatus = OrderStatusType.CREATED;
    private OrderPickupType mPickup = OrderPickupType.RESTAURANT;

    public BaseOrder() {
    }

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
    public void setOrderNumber(String orderNumberText) {
        // TextUtils.isEmpty is true for null and zero length, so both are stored as an empty
        // string and the getter does not return null after this setter runs.
        mOrderNumber = TextUtils.isEmpty(orderNumberText) ? "" : orderNumberText;
    }

    @Override
    public void setOrderPickup(OrderPickupType pickup) {
        mPickup = pickup;
    }

    @Override
    public void setOrderPincode(String pin) {
        mPinCode = TextUtils.isEmpty(pin) ? "" : pin;
    }

    @Override
    public void setOrderQueue(String queue) {
        // Unlike number and pin, the queue is stored as given and may stay null.
        this.mQueue = queue;
    }

    @Override
    public void setOrderStatus(OrderStatusType status) {
        mStatus = status;
    }

    public BaseOrder(JsonOrderResponse jsonOrderResponse){
        if (jsonOrderResponse != null){
            // The numeric id is turned into text and then goes through setOrderNumber's empty
            // check.
            setOrderNumber((String.valueOf(jsonOrderResponse.getId())));
            setOrderPincode(jsonOrderResponse.getPin());
            setOrderQueue(jsonOrderResponse.getQueue());
            // Status and pickup are resolved from raw values by the enums' own lookups, and the
            // result replaces the defaults set at declaration.
            setOrderStatus(OrderStatusType.getById(jsonOrderResponse.getStatus()));
            setOrderPickup(OrderPickupType.Companion.getByInt(jsonOrderResponse.getPickup()));
        }
    }
}
