package ru.welnonix.refactor.tmp.repository.wrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.welnonix.domain.model.delivery.grades.DeliveryGrade;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_impl.UserDeliveryAddress;
import ru.welnonix.model.api.api_interface.IPrice;

/**
 * Условия доставки корзины по последней проверке цены: стоимость доставки, минимальная сумма
 * заказа, интервал времени доставки и ступени цены, а также адрес и зона, для которых они
 * посчитаны. Пустые данные (доставка бесплатна, минимальной суммы нет) создает конструктор без
 * аргументов.
 */
public class DeliveryData2 implements Serializable {

    /**
     * Ступень цены доставки: от суммы заказа lowerPrice (включительно) до upperPrice доставка
     * стоит price. У последней ступени upperPrice нет.
     */
    public static class Grade implements Serializable {
        private final GeneralPrice lowerPrice;
        private final GeneralPrice upperPrice;
        private final GeneralPrice price;

        public Grade(GeneralPrice lowerPrice, GeneralPrice upperPrice, GeneralPrice price) {
            this.lowerPrice = lowerPrice;
            this.upperPrice = upperPrice;
            this.price = price;
        }

        public GeneralPrice getLowerPrice() {
            return lowerPrice;
        }

        public GeneralPrice getUpperPrice() {
            return upperPrice;
        }

        public GeneralPrice getPrice() {
            return price;
        }
    }

    private GeneralPrice cost = new GeneralPrice(0L);
    private GeneralPrice minOrderPrice;
    private Long timeFrom;
    private Long timeTo;
    private List<Grade> grades;
    private UserDeliveryAddress deliveryAddress;
    private String deliveryZone;
    private Long restaurantId;

    public DeliveryData2() {
    }

    public DeliveryData2(GeneralPrice cost, GeneralPrice minOrderPrice, Long timeFrom, Long timeTo,
                         List<Grade> grades, UserDeliveryAddress deliveryAddress, String deliveryZone,
                         Long restaurantId) {
        this.restaurantId = restaurantId;
        this.cost = cost;
        this.minOrderPrice = minOrderPrice;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.grades = grades;
        this.deliveryAddress = deliveryAddress;
        this.deliveryZone = deliveryZone;
    }

    public GeneralPrice getCost() {
        return cost;
    }

    /**
     * Стоимость доставки, та же, что {@link #getCost()}.
     */
    public IPrice getDeliveryCost() {
        return cost;
    }

    /**
     * Стоимость доставки, та же, что {@link #getCost()}.
     */
    public GeneralPrice getDeliveryPrice() {
        return cost;
    }

    public GeneralPrice getMinOrderPrice() {
        return minOrderPrice;
    }

    public Long getMinOrderSum() {
        return minOrderPrice != null ? minOrderPrice.getActualPriceAsLong() : null;
    }

    /**
     * Начало интервала доставки, в минутах.
     */
    public Long getTimeFrom() {
        return timeFrom;
    }

    /**
     * Конец интервала доставки, в минутах.
     */
    public Long getTimeTo() {
        return timeTo;
    }

    public List<Grade> getGrades() {
        return grades;
    }

    public void setGrades(List<Grade> grades) {
        this.grades = grades;
    }

    /**
     * Ступени в виде, который показывает диалог ступеней: сумма, с которой действует ступень, и
     * стоимость доставки на ней.
     */
    public List<DeliveryGrade> getDeliveryGrades() {
        if (grades == null) return null;
        List<DeliveryGrade> result = new ArrayList<>(grades.size());
        for (Grade grade : grades) {
            long from = grade.getLowerPrice() != null ? grade.getLowerPrice().getActualPriceAsLong() : 0L;
            result.add(new DeliveryGrade((int) from, (int) grade.getPrice().getActualPriceAsLong()));
        }
        return result;
    }

    public UserDeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryZone() {
        return deliveryZone;
    }

    /**
     * Ресторан, который доставляет заказ.
     */
    public Long restaurantId() {
        return restaurantId;
    }

    /**
     * Минимальная сумма заказа, та же, что {@link #getMinOrderSum()}.
     */
    public Long minimalOrderPrice() {
        return getMinOrderSum();
    }

    /**
     * Примерное время доставки в минутах: конец интервала доставки.
     */
    public Long deliveryTime() {
        return timeTo;
    }

    /**
     * Стоимость доставки.
     */
    public Long price() {
        return cost.getActualPriceAsLong();
    }
}
