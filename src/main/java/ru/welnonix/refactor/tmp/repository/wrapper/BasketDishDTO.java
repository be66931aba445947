/*
 * Takes a snapshot of one dish in the basket by joining two sources. The basket item knows count,
 * prices, availability and price changes for a given address. The commodity supplies identity,
 * name, image, type, limits and combo or coupon data. The address read from the commodity is the
 * key for every item lookup. Child dishes are not read in the constructor; a caller attaches them
 * afterwards with setChildDishes. Only the count and the child list can change after construction.
 */
package ru.welnonix.refactor.tmp.repository.wrapper;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.model.api.api_interface.ImageSizeType;
import ru.welnonix.refactor.tmp.Address;
import ru.welnonix.refactor.tmp.IPublicId;
import ru.welnonix.refactor.tmp.commodity.ICommodity;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;
import ru.welnonix.refactor.tmp.order.BasketItem;

/**
 * Копия состояния блюда из корзины.
 */
public class BasketDishDTO {

    /**
     * Key into the basket item; a null address stops the constructor before anything else is
     * filled.
     */
    private Address address;
    private IPublicId publicId;

    private IPrice price;
    /**
     * The item's price for this address counting child dishes, as opposed to price for the dish
     * alone.
     */
    private IPrice priceWithChild;

    private int count;

    /**
     * Признак изменения цены.
     */
    private boolean priceChanged;
    private IPrice oldPrice;
    private IPrice oldPriceWithChild;

    private String name;
    private int maxCount;
    private CommodityGroupType type;
    private String imageUrl;
    /**
     * Дочерние блюда
     */
    private List<BasketDishDTO> childDishes = new ArrayList<>();

    private boolean available;
    /**
     * Kept alongside the plain available flag; both come from the item for the same address.
     */
    private Availability availability;

    /**
     * Finer availability state than the boolean; the constructor copies it from the item and
     * nothing here derives one from the other.
     */
    public enum Availability {
        AVAILABLE,
        AVAILABLE_ERROR,
        COMPONENT_ERROR,
        COMPONENT_REQUIRED_ERROR
    }


    /**
     * Combo id, coupon code and dish code come from the commodity, not from the basket item.
     */
    private Long comboId;
    private String couponCode;
    private String dishCode;

    public BasketDishDTO(BasketItem item, ICommodity commodity) {

        this.address = commodity.getAddress();
        // With no address every later field keeps its default: null objects, zero counts, false
        // flags and an empty child list.
        if (address == null) return;
        this.publicId = commodity.getPublicId();
        {
            this.price = item.getCommodityPrice(address);
            this.priceWithChild = item.getCommodityPriceWithChild(address);
        }
        this.count = item.getCount(address);

        this.name = commodity.getName();

        this.maxCount = commodity.getMaxCount();
        this.type = commodity.getType();
        // Only the medium image size is stored.
        this.imageUrl = commodity.getImageUrl(ImageSizeType.MEDIUM_SIZE);

        {
            this.available = item.isAvailable(address);
            this.availability = item.getAvailability(address);
        }

        {
            this.priceChanged = item.isPriceChanged(address);
            this.oldPrice = item.getOldPrice(address);
            this.oldPriceWithChild = item.getOldPriceWithChild(address);
        }

        this.comboId = commodity.getComboId();
        this.couponCode = commodity.getCouponCode();
        this.dishCode = commodity.getDishCode();
    }

    public List<BasketDishDTO> getChildDishes() {
        return childDishes;
    }

    public Long getComboId() {
        return comboId;
    }

    public int getCount() {
        return count;
    }

    public String getCouponCode() {
        return couponCode;
    }

    /**
     * Идентификатор блюда в меню; 0, если у блюда нет адреса.
     */
    public long getDishId() {
        return publicId != null ? publicId.toLong() : 0L;
    }

    /**
     * Код блюда в меню, как его передают в аналитику.
     */
    public String getCode() {
        return dishCode;
    }

    /**
     * То же, что {@link #getCode()}: артикул блюда для событий корзины.
     */
    public String getSku() {
        return dishCode;
    }

    /**
     * Returns the same count as getCount.
     */
    public int getQuantity() {
        return count;
    }

    /**
     * Выбранные к блюду модификаторы и состав комбо (дочерние блюда).
     */
    public List<BasketDishDTO> getModifiers() {
        // Returns the very list held as childDishes, so changes through either accessor show in
        // both.
        return childDishes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public IPrice getOldPriceWithChild() {
        return oldPriceWithChild;
    }

    public IPrice getPrice() {
        return price;
    }

    public IPrice getPriceWithChild() {
        return priceWithChild;
    }

    public IPublicId getPublicId() {
        return publicId;
    }

    public CommodityGroupType getType() {
        return type;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isPriceChanged() {
        return priceChanged;
    }

    /**
     * Блюдо по купону идет по акционной цене.
     */
    public boolean isPromo() {
        return couponCode != null;
    }

    /**
     * Список null игнорируется.
     */
    public void setChildDishes(List<BasketDishDTO> childDishes) {
        if (childDishes == null) return;
        // Stores the caller's list itself, not a copy, so later changes to it show up here.
        this.childDishes = childDishes;
    }

    /**
     * No check against maxCount or for negative values is made here.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        // Lists every field except dishCode.
        return "BasketDishDTO{" +
                "address=" + address +
                ", publicId=" + publicId +
                ", price=" + price +
                ", priceWithChild=" + priceWithChild +
                ", count=" + count +
                ", name='" + name + '\'' +
                ", maxCount=" + maxCount +
                ", type=" + type +
                ", imageUrl='" + imageUrl + '\'' +
                ", childDishes=" + childDishes +
                ", isAvailable=" + available +
                ", availability=" + availability +
                ", isPriceChanged=" + priceChanged +
                ", oldPrice=" + oldPrice +
                ", oldPriceWithChild=" + oldPriceWithChild +
                ", comboId=" + comboId +
                ", couponCode=" + couponCode +
                '}';
    }
}
