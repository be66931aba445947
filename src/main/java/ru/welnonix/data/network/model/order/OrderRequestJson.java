/*
 * Order request body whose fields map to JSON keys through SerializedName, read and written by
 * Gson via reflection. Most fields are private with getters and setters, while serviceFeeTotal,
 * preOrderId and promoCode are public; the getter for the comment key is named getDeliveryComment.
 */
package ru.welnonix.data.network.model.order;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderRequestJson {
    @SerializedName("pickup")
    private int pickupMode;
    @SerializedName("address_id")
    private long addressId;
    @SerializedName("payments")
    private List<JsonOrderPaymentRequest> payments;
    @SerializedName("packing_type")
    private int packingType;
    @SerializedName("delivery_fee")
    private long deliveryFee;
    /**
     * Boxed, so it can stay unset; getServiceFee unboxes it and throws NullPointerException while
     * it is null.
     */
    @SerializedName("service_fee")
    private Long serviceFee;
    @SerializedName("amount_service_fee")
    @Nullable
    public Integer serviceFeeTotal = null;
    @SerializedName("restaurant_id")
    private Long restaurantId;
    /**
     * Boxed like serviceFee; isDelivery throws NullPointerException until setDelivery has been
     * called or a value was deserialized.
     */
    @SerializedName("is_delivery")
    private Boolean isDelivery;
    @SerializedName("dishes")
    private List<OrderDishJson> dishes;
    /**
     * recommends has a setter but no getter in this class.
     */
    @SerializedName("recommends")
    private List<OrderDishJson> recommends;
    /**
     * Primitive fields such as this default to 0 and are always written, while the boxed ones are
     * left out by Gson's default settings as long as they are null.
     */
    @SerializedName("defer_time")
    private long deferTime;
    @SerializedName("comment")
    private String comment;

    /**
     * Public with no setter; callers assign preOrderId directly.
     */
    @SerializedName("preorder_id") @Nullable
    public Long preOrderId = null;
    @SerializedName("promocode")
    public List<JsonPromoCode> promoCode;

    public long getAddressId() {
        return addressId;
    }

    public long getDeferTime() {
        return deferTime;
    }

    public String getDeliveryComment() {
        return comment;
    }

    public long getDeliveryFee() {
        return deliveryFee;
    }

    public List<OrderDishJson> getDishes() {
        return dishes;
    }

    public int getPackingType() {
        return packingType;
    }

    public List<JsonOrderPaymentRequest> getPayments() {
        return payments;
    }

    public int getPickupMode() {
        return pickupMode;
    }

    public Long getRestaurantId() {
        return restaurantId;
    }

    public long getServiceFee() {
        return serviceFee;
    }

    public boolean isDelivery() {
        return isDelivery;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setDeferTime(long deferTime) {
        this.deferTime = deferTime;
    }

    public void setDelivery(boolean delivery) {
        isDelivery = delivery;
    }

    public void setDeliveryComment(String deliveryComment) {
        this.comment = deliveryComment;
    }

    public void setDeliveryFee(long deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDishes(List<OrderDishJson> dishes) {
        this.dishes = dishes;
    }

    public void setPackingType(int packingType) {
        this.packingType = packingType;
    }

    public void setPayments(List<JsonOrderPaymentRequest> payments) {
        this.payments = payments;
    }

    public void setPickupMode(int pickupMode) {
        this.pickupMode = pickupMode;
    }

    public void setPromoCode(List<JsonPromoCode> promoCode) {
        this.promoCode = promoCode;
    }

    public void setRecommends(List<OrderDishJson> recommends) {
        this.recommends = recommends;
    }

    public void setRestaurantId(Long restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setServiceFee(Long serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setServiceFeeTotal(Integer serviceFeeTotal) {
        this.serviceFeeTotal = serviceFeeTotal;
    }
}
