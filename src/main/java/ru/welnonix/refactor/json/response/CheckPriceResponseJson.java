/*
 * Holds the server's answer to a price check of a cart, read from JSON by field keys: recalculated
 * dishes, discounts, recommended ids, service and delivery fees, promo offers, promocodes and cart
 * totals. Lists that start empty stay empty when their key is missing. getResult turns a missing
 * result into 0, so callers can read these without a null check, while the fields marked nullable
 * have no such default. Only dishes and result can be changed after parsing.
 */
package ru.welnonix.refactor.json.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.data.network.model.order.DeliveryJson;
import ru.welnonix.data.network.model.order.JsonOrderDeliveryOffer;
import ru.welnonix.data.network.model.order.JsonPromoCode;
import ru.welnonix.data.network.model.order.PaymentMethodResponseJson;
import ru.welnonix.refactor.json.common.DiscountsJson;
import ru.welnonix.data.network.model.order.OrderDishJson;

public class CheckPriceResponseJson {

    @SerializedName("result")
    private Integer result;

    /**
     * Recommended items come back as plain integers, not dish objects.
     */
    @SerializedName("recommends")
    private List<Integer> recommends = new ArrayList<>();

    @SerializedName("discounts")
    @Nullable
    private List<DiscountsJson> discounts = new ArrayList<>();

    @SerializedName("dishes")
    private List<OrderDishJson> dishes = new ArrayList<>();

    @SerializedName("service_fee")
    @Nullable
    private Long serviceFee;

    @SerializedName("delivery")
    @Nullable
    private DeliveryJson deliveryJson;

    /** Delivery offers (free delivery and the like) the server considered for this cart. */
    @SerializedName("promo")
    @Nullable
    private List<JsonOrderDeliveryOffer> promo;

    /** Promocodes the server checked; the first one is the one the cart shows. */
    @SerializedName("promocode")
    @Nullable
    private List<JsonPromoCode> promocode;

    /** Payment methods with their own service fee. */
    @SerializedName("payments")
    @Nullable
    private List<PaymentMethodResponseJson> payments;

    /**
     * Boxed and nullable, unlike totalCartCost, so an absent total can be told apart from zero.
     */
    @SerializedName("service_fee_total")
    @Nullable
    private Integer serviceFeeTotal;

    /** Cart cost counted by the server, in kopecks, before and after discounts, and with fees. */
    @SerializedName("cart_cost")
    private int cartCost;

    @SerializedName("cart_cost_discount")
    @Nullable
    private Integer cartCostDiscount;

    /**
     * A primitive, so a missing key reads as 0 rather than null.
     */
    @SerializedName("total_cart_cost")
    private int totalCartCost;

    @Nullable
    public List<JsonOrderDeliveryOffer> getPromo() {
        return promo;
    }

    @Nullable
    public List<JsonPromoCode> getPromocode() {
        return promocode;
    }

    @Nullable
    public List<PaymentMethodResponseJson> getPayments() {
        return payments;
    }

    @Nullable
    public Integer getServiceFeeTotal() {
        return serviceFeeTotal;
    }

    public int getCartCost() {
        return cartCost;
    }

    @Nullable
    public Integer getCartCostDiscount() {
        return cartCostDiscount;
    }

    public int getTotalCartCost() {
        return totalCartCost;
    }

    @Nullable
    public DeliveryJson getDeliveryJson() {
        return deliveryJson;
    }

    @Nullable
    public List<DiscountsJson> getDiscounts() {
        return discounts;
    }

    public List<OrderDishJson> getDishes() {
        return dishes;
    }

    public List<Integer> getRecommends() {
        return recommends;
    }

    /**
     * For example, a response with no result key leaves the field null, and this returns 0.
     */
    public Integer getResult() {
        return result == null ? 0 : result;
    }

    @Nullable
    public Long getServiceFee() {
        return serviceFee;
    }

    /**
     * Replaces the parsed dish list as given, null included, so getDishes no longer reflects the
     * response.
     */
    public void setDishes(List<OrderDishJson> dishes) {
        this.dishes = dishes;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

}
