package ru.welnonix.refactor.tmp.repository.wrapper;

import java.util.Objects;

import ru.welnonix.refactor.tmp.ILocalId;
import ru.welnonix.refactor.tmp.order.IBasketItem;

/**
 * Позиция корзины для экранов: корневое блюдо (с дочерними блюдами и модификаторами) и признаки
 * позиции. Две обертки равны, если у них один локальный идентификатор позиции.
 */
public class BasketItemWrapper {

    private final ILocalId localId;
    private final BasketDishDTO rootDish;
    private final IBasketItem.OrderItemType type;

    /**
     * Позиция добавлена акцией-скидкой.
     */
    private boolean discount;

    /**
     * Позиция из блока рекомендаций.
     */
    private boolean recommended;

    private boolean addedFromRecommended;

    /**
     * Позицию можно повторить в новом заказе.
     */
    private boolean repeatable = true;

    /**
     * Позиция удалена из корзины (скидочная позиция, снятая после проверки цен).
     */
    private boolean deleted;

    /**
     * Цена одной единицы позиции в коронах; 0 — позиция оплачивается деньгами.
     */
    private long price;

    public BasketItemWrapper(ILocalId localId, BasketDishDTO rootDish, IBasketItem.OrderItemType type) {
        this.localId = localId;
        this.rootDish = rootDish;
        this.type = type;
    }

    public ILocalId getLocalId() {
        return localId;
    }

    public BasketDishDTO getRootDish() {
        return rootDish;
    }

    public BasketDishDTO getDish() {
        return rootDish;
    }

    public IBasketItem.OrderItemType getType() {
        return type;
    }

    public IBasketItem.OrderItemType getOrderItemType() {
        return type;
    }

    /**
     * Модификаторы есть только у блюда с модификаторами, у которого выбран хотя бы один.
     */
    public boolean hasModifiers() {
        return type == IBasketItem.OrderItemType.SINGLE_WITH_MODIFIERS && !rootDish.getChildDishes().isEmpty();
    }

    /**
     * Раскрывается купон или блюдо, у которого есть дочерние позиции.
     */
    public boolean isExpandable() {
        return type != IBasketItem.OrderItemType.SINGLE && !rootDish.getChildDishes().isEmpty();
    }

    public boolean isDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    /**
     * Скидочная позиция показывает подсказку об акции.
     */
    public boolean hasDiscountPromo() {
        return discount;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public boolean isAddedFromRecommended() {
        return addedFromRecommended;
    }

    public void setAddedFromRecommended(boolean addedFromRecommended) {
        this.addedFromRecommended = addedFromRecommended;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public void setRepeatable(boolean repeatable) {
        this.repeatable = repeatable;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    /**
     * Цена всей позиции в коронах: цена единицы, умноженная на количество.
     */
    public long getCrownsPrice() {
        return price * rootDish.getCount();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BasketItemWrapper)) return false;
        return Objects.equals(localId, ((BasketItemWrapper) o).localId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(localId);
    }

    @Override
    public String toString() {
        return "BasketItemWrapper{" +
                "localId=" + localId +
                ", type=" + type +
                ", rootDish=" + rootDish +
                ", discount=" + discount +
                ", recommended=" + recommended +
                '}';
    }
}
