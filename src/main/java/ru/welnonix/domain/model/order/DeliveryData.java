package ru.welnonix.domain.model.order;

import java.io.Serializable;
import java.util.List;

import ru.welnonix.domain.model.delivery.DeliveryServiceType;
import ru.welnonix.model.api.api_impl.GeneralPrice;

/**
 * Delivery cost of the current cart as the price check returns it: the amount with and without
 * discount, what is left to the next grade, the delivery time bounds in minutes, the minimal order
 * price and the price grades. Serializable, since the grades dialog receives it in its arguments.
 * Amounts start at zero; times, minimal price, options and logist stay null until set.
 */
public class DeliveryData implements Serializable {

    private GeneralPrice amount = new GeneralPrice(0L);
    private GeneralPrice amountWithDiscount = new GeneralPrice(0L);
    private GeneralPrice amountForNextGrade;
    private Long minTime;
    private Long maxTime;
    private Long minOrderPrice;
    private List<DeliveryOption> options;
    private DeliveryServiceType deliveryLogistType;

    public DeliveryData() {
    }

    public GeneralPrice getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = new GeneralPrice(amount);
    }

    public GeneralPrice getAmountWithDiscount() {
        return amountWithDiscount;
    }

    public void setAmountWithDiscount(Long amountWithDiscount) {
        this.amountWithDiscount = new GeneralPrice(amountWithDiscount);
    }

    public GeneralPrice getAmountForNextGrade() {
        return amountForNextGrade;
    }

    public void setAmountForNextGrade(Long amountForNextGrade) {
        this.amountForNextGrade = new GeneralPrice(amountForNextGrade);
    }

    public Long getMinTime() {
        return minTime;
    }

    public void setMinTime(Long minTime) {
        this.minTime = minTime;
    }

    public Long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(Long maxTime) {
        this.maxTime = maxTime;
    }

    public Long getMinOrderPrice() {
        return minOrderPrice;
    }

    public void setMinOrderPrice(Long minOrderPrice) {
        this.minOrderPrice = minOrderPrice;
    }

    public List<DeliveryOption> getOptions() {
        return options;
    }

    public void setOptions(List<DeliveryOption> options) {
        this.options = options;
    }

    public DeliveryServiceType getDeliveryLogistType() {
        return deliveryLogistType;
    }

    public void setDeliveryLogistType(DeliveryServiceType deliveryLogistType) {
        this.deliveryLogistType = deliveryLogistType;
    }
}
