package ru.welnonix.refactor.json.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.refactor.json.common.DeliveryJson;
import ru.welnonix.refactor.json.common.DiscountsJson;
import ru.welnonix.data.network.model.order.OrderDishJson;

/**
 * Gson builds this through the implicit no-arg constructor, so the initial values below stay when
 * a key is missing from the response.
 */
public class CheckPriceResponseJson {

    @SerializedName("result")
    private Integer result;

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
     * A missing or null "result" is reported as 0.
     */
    public Integer getResult() {
        return result == null ? 0 : result;
    }

    @Nullable
    public Long getServiceFee() {
        return serviceFee;
    }

    public void setDishes(List<OrderDishJson> dishes) {
        this.dishes = dishes;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

}
