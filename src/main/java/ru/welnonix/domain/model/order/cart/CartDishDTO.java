/*
 * Flat snapshot of one commodity from a cart item's tree, for display. The constructor reads the
 * commodity's address, then asks the cart item at that address for price, summary price, count,
 * availability and price-change state, and copies the remaining fields from the commodity. The
 * caller attaches child snapshots afterwards through setChildDishes, so the tree shape comes from
 * outside. Getters return the captured values, with getPriceWithChild falling back to a calculated
 * price.
 */
package ru.welnonix.domain.model.order.cart;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import images.ImageUrlProvider;

import ru.welnonix.domain.model.address.IAddress;
import ru.welnonix.domain.model.common.IPublicId;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.domain.model.menu.commodity.ICommodity;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;

public class CartDishDTO {
    /**
     * Starts as an empty list and setChildDishes ignores null, so getChildDishes never returns
     * null.
     */
    private List<CartDishDTO> childDishes = new ArrayList<>();
    private IAddress address;
    private IPublicId publicId;
    private IPrice price;
    private IPrice priceWithChild;
    /**
     * Passed in by the caller rather than read from the cart item.
     */
    @Nullable private IPrice priceWithChildWithDiscount;
    private int count;
    private String name;
    private int maxCount;
    private CommodityGroupType type;
    private String imageName;
    private boolean isAvailable;
    private Availability availability;
    private boolean isPriceChanged;
    /**
     * Fallback used by getPriceWithChild when the item's own summary price is missing or zero.
     */
    @Nullable private IPrice calculatedPriceWithChild;
    private Long comboId;
    private String couponCode;
    private String dishCode;

    public CartDishDTO(ICartImmutableItem item, ICommodity commodity, @Nullable IPrice calculatedPriceWithChild, @Nullable IPrice priceWithChildWithDiscount) {
        address = commodity.getAddress();
        // Without an address nothing can be looked up in the item, so every later field keeps its
        // default: null, zero or false, with an empty child list.
        if (address == null)
            return;
        publicId = commodity.getPublicId();
        // price is the commodity's own price at this address, while priceWithChild is the summary
        // that includes nested commodities.
        price = item.getCommodityPrice(address);
        priceWithChild = item.getCommoditySummaryPrice(address);
        this.priceWithChildWithDiscount = priceWithChildWithDiscount;
        count = item.getCommodityCount(address);
        name = commodity.getName();
        maxCount = commodity.getMaxCount();
        type = commodity.getType();
        imageName = commodity.getImageName();
        isAvailable = item.isAvailable(address);
        availability = item.getAvailability(address);
        isPriceChanged = item.isPriceChanged(address);
        this.calculatedPriceWithChild = calculatedPriceWithChild;
        comboId = commodity.getComboId();
        couponCode = commodity.getCouponCode();
        dishCode = commodity.getDishCode();
    }

    public IAddress getAddress() {
        return address;
    }

    public IPublicId getPublicId() {
        return publicId;
    }

    public IPrice getPrice() {
        return price;
    }

    @Nullable
    public IPrice getPriceWithChild() {
        // Example: a summary price whose actual value is 0 returns calculatedPriceWithChild, which
        // may itself be null; a summary of 420 is returned unchanged.
        return (priceWithChild == null || priceWithChild.getActualPriceAsLong() == 0) ? calculatedPriceWithChild : priceWithChild;
    }

    @Nullable public IPrice getPriceWithChildWithDiscount() {
        return priceWithChildWithDiscount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // Besides the child list, the count is the only field that can change after construction.
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public CommodityGroupType getType() {
        return type;
    }

    public String getImageUrl() {
        // The URL is built from the stored image name on every call; toString prints the raw name
        // instead.
        return ImageUrlProvider.INSTANCE.buildImageUrl(imageName);
    }

    public List<CartDishDTO> getChildDishes() {
        return childDishes;
    }

    public void setChildDishes(List<CartDishDTO> childDishes) {
        // A null list is ignored and the previous children are kept.
        if (childDishes == null) {
            return;
        }
        this.childDishes = childDishes;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public Availability getAvailability() {
        return availability;
    }

    public boolean isPriceChanged() {
        return isPriceChanged;
    }

    public Long getComboId() {
        return comboId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDishCode() {
        return dishCode;
    }

    /**
     * AVAILABLE is also what CartBaseItem reports when no check-price result exists for an
     * address.
     */
    public enum Availability {
        AVAILABLE,
        AVAILABLE_ERROR,
        COMPONENT_ERROR,
        COMPONENT_REQUIRED_ERROR
    }

    @Override
    public String toString() {
        return "CartDishDTO{" +
                "address=" + address +
                ", publicId=" + publicId +
                ", price=" + price +
                ", priceWithChild=" + priceWithChild +
                ", priceWithChildWithDiscount=" + priceWithChildWithDiscount +
                ", count=" + count +
                ", name='" + name + '\'' +
                ", maxCount=" + maxCount +
                ", type=" + type +
                ", imageName='" + imageName + '\'' +
                ", childDishes=" + childDishes +
                ", isAvailable=" + isAvailable +
                ", availability=" + availability +
                ", isPriceChanged=" + isPriceChanged +
                ", calculatedPriceWithChild=" + calculatedPriceWithChild +
                ", comboId=" + comboId +
                ", couponCode=" + couponCode +
                ", dishCode=" + dishCode +
                '}';
    }
}
