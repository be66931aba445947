/*
 * Carries an order request as a JSON body, each field written under the key named in its
 * annotation. A caller fills it through setters before it is serialized, and the getters read the
 * same fields back. Primitive fields are always written, with 0 when never set, while object
 * fields left null are dropped under Gson's default settings.
 */
package ru.welnonix.refactor.json.request;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.model.api.api_impl.json_model.JsonOrderPaymentRequest;
import ru.welnonix.refactor.json.common.DiscountsJson;
import ru.welnonix.data.network.model.order.OrderDishJson;

public class OrderRequestJson {

    /**
     * Public and null by default, so no preorder id goes out unless a caller assigns one.
     */
    @SerializedName("preorder_id")
    @Nullable
    public Long preOrderId = null;

    @SerializedName("dishes")
    private List<OrderDishJson> dishes;

    /**
     * Starts as an empty list, so an order without discounts sends an empty array rather than
     * leaving out the key, unless setDiscounts passes null.
     */
    @SerializedName("discounts")
    private List<DiscountsJson> discounts = new ArrayList<>();

    @SerializedName("defer_time")
    private long deferTime;

    @SerializedName("comment")
    private String comment;

    @SerializedName("payments")
    private List<JsonOrderPaymentRequest> payments;

    @SerializedName("pickup")
    private int pickupMode;

    @SerializedName("is_delivery")
    private Boolean isDelivery;

    @SerializedName("packing_type")
    private int packingType;

    @SerializedName("address_id")
    private long addressId;

    @SerializedName("delivery_fee")
    private long deliveryFee;

    /**
     * Written under the recommends key with the same dish shape as dishes.
     */
    @SerializedName("recommends")
    private List<OrderDishJson> recommends;

    @SerializedName("restaurant_id")
    private Long restaurantId;

    public long getAddressId() {
        return addressId;
    }

    public long getDeferTime() {
        return deferTime;
    }

    /**
     * Reads the field sent under the comment key; the delivery wording appears only in the
     * accessor names.
     */
    public String getDeliveryComment() {
        return comment;
    }

    public long getDeliveryFee() {
        return deliveryFee;
    }

    public List<DiscountsJson> getDiscounts() {
        return discounts;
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

    public void setDeliveryComment(String comment) {
        this.comment = comment;
    }

    public void setDeliveryFee(long deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDiscounts(List<DiscountsJson> discounts) {
        this.discounts = discounts;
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

    public void setRecommends(List<OrderDishJson> recommends) {
        this.recommends = recommends;
    }

    public void setRestaurantId(Long restaurantId) {
        this.restaurantId = restaurantId;
    }

}
