package ru.welnonix.refactor.tmp.order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.welnonix.refactor.tmp.Address;
import ru.welnonix.domain.model.order.check_price.CheckPriceElement;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.model.api.api_interface.SourceType;
import ru.welnonix.refactor.tmp.DefaultLocalId;
import ru.welnonix.refactor.tmp.ILocalId;
import ru.welnonix.refactor.tmp.IPublicId;
import ru.welnonix.refactor.tmp.commodity.ICommodity;
import ru.welnonix.refactor.tmp.group.CommodityGroup;
import ru.welnonix.refactor.tmp.repository.wrapper.BasketDishDTO;
import ru.welnonix.util.Optional;

/**
 * Позиция корзины: блюдо (корневой товар) в количестве count и выбранные к нему вложенные товары
 * (модификаторы, наполнение комбо) с количеством на одну единицу блюда.
 * <p>
 * Prices come from the commodities until a price check was applied; then the checked prices are
 * used and the commodity prices stay as the old ones.
 */
public class BasketItem implements IBasketItem {

    protected ILocalId localId;

    protected final ICommodity commodity;

    /**
     * Whether equal items merge into one line; kept under "merge" in the saved basket.
     */
    protected final boolean mergeable;

    /**
     * Количество блюда.
     */
    protected int count;

    /**
     * Количество вложенных товаров на одну единицу блюда, по их адресу.
     */
    protected final Map<Address, Integer> nestedCounts = new LinkedHashMap<>();

    /**
     * Результат последней проверки цен, по адресу товара.
     */
    protected final Map<Address, CheckPriceElement> checkedElements = new HashMap<>();

    @Nullable
    protected PrivateCouponId itemData;

    @Nullable
    protected OrderItemType manuallySetType;

    @Nullable
    protected SourceType sourceType;

    protected long timeStamp;

    /**
     * The price in crowns of a King Club coupon item; 0 for items paid with money.
     */
    protected long coronasPrice;

    /**
     * Temporary items are shown in the basket but are not saved with it.
     */
    protected boolean temporary;

    public BasketItem(ICommodity commodity) {
        this(commodity, true, 1);
    }

    public BasketItem(ICommodity commodity, boolean mergeable, int count) {
        this.localId = new DefaultLocalId();
        this.commodity = commodity;
        this.mergeable = mergeable;
        this.count = count;
        this.timeStamp = System.currentTimeMillis();
    }

    /**
     * A copy with the same local id, so it stands for the same basket line.
     */
    protected BasketItem(BasketItem source) {
        this.localId = source.localId;
        this.commodity = source.commodity;
        this.mergeable = source.mergeable;
        this.count = source.count;
        this.nestedCounts.putAll(source.nestedCounts);
        this.checkedElements.putAll(source.checkedElements);
        this.itemData = source.itemData;
        this.manuallySetType = source.manuallySetType;
        this.sourceType = source.sourceType;
        this.timeStamp = source.timeStamp;
        this.coronasPrice = source.coronasPrice;
        this.temporary = source.temporary;
    }

    public EditableBasketItem toEditableItem() {
        return new BasketCommodityItem(this);
    }

    @Override
    public int getCount() {
        return count;
    }

    public int getCount(Address address) {
        return getCountByPath(address);
    }

    @NonNull
    @Override
    public ILocalId getLocalId() {
        return localId;
    }

    @NonNull
    @Override
    public ICommodity getCommodity() {
        return commodity;
    }

    public boolean isMergeable() {
        return mergeable;
    }

    @Override
    public boolean isMandatory() {
        return mergeable;
    }

    /**
     * An item whose count went down to zero stays in the basket as deleted until it is removed.
     */
    public boolean isDeleted() {
        return count <= 0;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    @Override
    public int increaseCount(int count) {
        this.count += count;
        return this.count;
    }

    /**
     * Returns the count left, or -1 (and changes nothing) when there are fewer than [count] units.
     */
    public int decreaseCount(int count) {
        if (count > this.count) {
            return -1;
        }
        this.count -= count;
        return this.count;
    }

    @Override
    public int getRootCommodityCount() {
        return count;
    }

    @Override
    public int getCountByPath(@Nullable Address pathPoint) {
        if (pathPoint == null) {
            return 0;
        }
        if (pathPoint.equals(commodity.getAddress())) {
            return count;
        }
        Integer nested = nestedCounts.get(pathPoint);
        return nested != null ? nested : 0;
    }

    /**
     * The count at each address of the item: the dish's own and that of every chosen nested
     * commodity.
     */
    public Map<Address, Integer> getAddresses() {
        Map<Address, Integer> result = new LinkedHashMap<>();
        result.put(commodity.getAddress(), count);
        for (Map.Entry<Address, Integer> entry : nestedCounts.entrySet()) {
            if (entry.getValue() != null && entry.getValue() > 0) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    @Override
    public int getCountWithOffset(int countOffsetValue) {
        return Math.max(0, count + countOffsetValue);
    }

    @Override
    public int getCountScaled(int scale) {
        return count * scale;
    }

    @Override
    public boolean isInPath(@Nullable Address pathPoint) {
        return getCountByPath(pathPoint) > 0;
    }

    @Override
    public boolean isSingleItem() {
        for (Integer nested : nestedCounts.values()) {
            if (nested != null && nested > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Количество каждого товара позиции: блюда и вложенных товаров на все единицы блюда.
     */
    public Map<IPublicId, Integer> commodityCounts() {
        Map<IPublicId, Integer> result = new HashMap<>();
        for (ICommodity item : getCommodities()) {
            int itemCount = getCountByPath(item.getAddress());
            if (item != commodity) {
                itemCount *= count;
            }
            if (itemCount <= 0) {
                continue;
            }
            Integer old = result.get(item.getPublicId());
            result.put(item.getPublicId(), old != null ? old + itemCount : itemCount);
        }
        return result;
    }

    @Override
    public Map<IPublicId, Integer> getGoodCountMap() {
        return commodityCounts();
    }

    /**
     * Сумма позиции: цена блюда с выбранными вложенными товарами, умноженная на количество.
     */
    public IPrice calculatePrice() {
        return new GeneralPrice(getCommodityPriceWithChild(commodity.getAddress()).getActualPriceAsLong() * count);
    }

    @Nullable
    @Override
    public IPrice getCommodityPrice(@Nullable Address path) {
        CheckPriceElement element = checkedElements.get(path);
        if (element != null) {
            return element.getPrice();
        }
        ICommodity item = findCommodity(path);
        return item != null ? item.getPrice() : null;
    }

    /**
     * The price of one unit of the commodity at [address] with the nested commodities chosen for
     * it.
     */
    public IPrice getCommodityPriceWithChild(@Nullable Address address) {
        ICommodity item = findCommodity(address);
        return item != null ? priceWithChildren(item, true) : new GeneralPrice(0L);
    }

    @Nullable
    @Override
    public IPrice getPriceByPath(@Nullable Address pathPoint) {
        return findCommodity(pathPoint) != null ? getCommodityPriceWithChild(pathPoint) : null;
    }

    @Nullable
    @Override
    public IPrice getSummaryPriceByPath(@Nullable Address path) {
        ICommodity item = findCommodity(path);
        if (item == null) {
            return null;
        }
        int itemCount = item == commodity ? count : getCountByPath(path) * count;
        return new GeneralPrice(priceWithChildren(item, true).getActualPriceAsLong() * itemCount);
    }

    @NonNull
    @Override
    public IPrice getBasePrice() {
        IPrice price = getCommodityPrice(commodity.getAddress());
        return price != null ? price : new GeneralPrice(0L);
    }

    public boolean isPriceChanged(@Nullable Address address) {
        CheckPriceElement element = checkedElements.get(address);
        return element != null && element.isPriceChange();
    }

    /**
     * The price the commodity had before the price check changed it; null when it did not change.
     */
    @Nullable
    public IPrice getOldPrice(@Nullable Address address) {
        ICommodity item = findCommodity(address);
        return item != null && isPriceChanged(address) ? item.getPrice() : null;
    }

    @Nullable
    @Override
    public IPrice getOldPriceByPath(@Nullable Address pathPoint) {
        return getOldPrice(pathPoint);
    }

    /**
     * The unit price with the nested commodities at the prices they had before the price check;
     * null when no price of them changed.
     */
    @Nullable
    public IPrice getOldPriceWithChild(@Nullable Address address) {
        ICommodity item = findCommodity(address);
        if (item == null || !isPriceChangedInTree(item)) {
            return null;
        }
        return priceWithChildren(item, false);
    }

    @Nullable
    @Override
    public BasketDishDTO.Availability getAvailability(@Nullable Address path) {
        if (findCommodity(path) == null) {
            return null;
        }
        return toAvailability(checkedElements.get(path));
    }

    public boolean isAvailable(@Nullable Address address) {
        return getAvailability(address) == BasketDishDTO.Availability.AVAILABLE;
    }

    @Override
    public boolean isAvailableByPath(@Nullable Address pathPoint) {
        return isAvailable(pathPoint);
    }

    /**
     * The availability of the whole item: the dish's own one, else the first problem of a chosen
     * nested commodity, which makes the dish a component error.
     */
    @NonNull
    @Override
    public BasketDishDTO.Availability getItemAvailability() {
        BasketDishDTO.Availability rootAvailability = toAvailability(checkedElements.get(commodity.getAddress()));
        if (rootAvailability != BasketDishDTO.Availability.AVAILABLE) {
            return rootAvailability;
        }
        for (Map.Entry<Address, Integer> entry : nestedCounts.entrySet()) {
            if (entry.getValue() == null || entry.getValue() <= 0) {
                continue;
            }
            BasketDishDTO.Availability availability = toAvailability(checkedElements.get(entry.getKey()));
            if (availability == BasketDishDTO.Availability.AVAILABLE_ERROR) {
                return BasketDishDTO.Availability.COMPONENT_ERROR;
            }
            if (availability != BasketDishDTO.Availability.AVAILABLE) {
                return availability;
            }
        }
        return BasketDishDTO.Availability.AVAILABLE;
    }

    /**
     * Takes the checked prices of this item. Returns true when a price of it changed or a part of
     * it is not available.
     */
    public boolean applyPriceCheckResult(@Nullable PriceCheck.PriceCheckResult result) {
        checkedElements.clear();
        if (result == null) {
            return false;
        }
        checkedElements.putAll(result.getElements());
        boolean problem = false;
        for (CheckPriceElement element : checkedElements.values()) {
            if (element.isPriceChange() || !element.isAvailable()) {
                problem = true;
            }
        }
        return problem;
    }

    /**
     * Takes the checked prices as the item's own, so no price of it counts as changed any more.
     * Returns true when some price had changed.
     */
    public boolean resetOldPriceToNew() {
        boolean changed = false;
        for (CheckPriceElement element : checkedElements.values()) {
            if (element.isPriceChange()) {
                element.resetChangePriceFlag();
                changed = true;
            }
        }
        return changed;
    }

    @NonNull
    @Override
    public OrderItemType getType() {
        if (manuallySetType != null) {
            return manuallySetType;
        }
        if (commodity.getCouponCode() != null) {
            return OrderItemType.COUPON;
        }
        return isSingleItem() ? OrderItemType.SINGLE : OrderItemType.SINGLE_WITH_MODIFIERS;
    }

    @Nullable
    public OrderItemType getManuallySetType() {
        return manuallySetType;
    }

    @Override
    public boolean isCoupon() {
        return getType() == OrderItemType.COUPON;
    }

    @Override
    public void setItemData(@NonNull PrivateCouponId privateCouponId) {
        this.itemData = privateCouponId;
    }

    @NonNull
    @Override
    public Optional<PrivateCouponId> getOptionalItemData() {
        return itemData != null ? Optional.of(itemData) : Optional.<PrivateCouponId>empty();
    }

    @Nullable
    @Override
    public SourceType getSourceType() {
        return sourceType;
    }

    @Override
    public void setSourceType(@Nullable SourceType sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getCoronasPrice() {
        return coronasPrice;
    }

    public void setCoronasPrice(long coronasPrice) {
        this.coronasPrice = coronasPrice;
    }

    /**
     * Equal items hold the same dish with the same nested commodities per unit and the same coupon;
     * the count and the local id are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BasketItem)) return false;
        BasketItem other = (BasketItem) o;
        if (!commodity.getPublicId().equals(other.commodity.getPublicId())) return false;
        if (!chosenNested().equals(other.chosenNested())) return false;
        String ownCoupon = itemData != null ? itemData.getValue() : null;
        String otherCoupon = other.itemData != null ? other.itemData.getValue() : null;
        return ownCoupon == null ? otherCoupon == null : ownCoupon.equals(otherCoupon);
    }

    @Override
    public int hashCode() {
        return commodity.getPublicId().hashCode();
    }

    private Map<Address, Integer> chosenNested() {
        Map<Address, Integer> result = new HashMap<>();
        for (Map.Entry<Address, Integer> entry : nestedCounts.entrySet()) {
            if (entry.getValue() != null && entry.getValue() > 0) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * The dish and every commodity nested in it, at any depth.
     */
    protected List<ICommodity> getCommodities() {
        List<ICommodity> result = new ArrayList<>();
        collect(commodity, result);
        return result;
    }

    private static void collect(ICommodity item, List<ICommodity> result) {
        result.add(item);
        if (item.getNestedGroups() == null) {
            return;
        }
        for (CommodityGroup group : item.getNestedGroups()) {
            for (ICommodity nested : group.getCommodities()) {
                collect(nested, result);
            }
        }
    }

    @Nullable
    protected ICommodity findCommodity(@Nullable Address address) {
        if (address == null) {
            return null;
        }
        for (ICommodity item : getCommodities()) {
            if (address.equals(item.getAddress())) {
                return item;
            }
        }
        return null;
    }

    private IPrice priceWithChildren(ICommodity item, boolean checked) {
        IPrice own = checked ? getCommodityPrice(item.getAddress()) : item.getPrice();
        IPrice result = new GeneralPrice(own != null ? own.getActualPriceAsLong() : 0L);
        if (item.getNestedGroups() == null) {
            return result;
        }
        for (CommodityGroup group : item.getNestedGroups()) {
            for (ICommodity nested : group.getCommodities()) {
                int nestedCount = getCountByPath(nested.getAddress());
                if (nestedCount > 0) {
                    result.addPrice(priceWithChildren(nested, checked).getActualPriceAsLong() * nestedCount);
                }
            }
        }
        return result;
    }

    private boolean isPriceChangedInTree(ICommodity item) {
        if (isPriceChanged(item.getAddress())) {
            return true;
        }
        if (item.getNestedGroups() == null) {
            return false;
        }
        for (CommodityGroup group : item.getNestedGroups()) {
            for (ICommodity nested : group.getCommodities()) {
                if (getCountByPath(nested.getAddress()) > 0 && isPriceChangedInTree(nested)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static BasketDishDTO.Availability toAvailability(@Nullable CheckPriceElement element) {
        if (element == null) {
            return BasketDishDTO.Availability.AVAILABLE;
        }
        if (element.isAvailableError()) {
            return BasketDishDTO.Availability.AVAILABLE_ERROR;
        }
        if (element.isComponentError()) {
            return BasketDishDTO.Availability.COMPONENT_ERROR;
        }
        if (element.isComponentRequiredError()) {
            return BasketDishDTO.Availability.COMPONENT_REQUIRED_ERROR;
        }
        return BasketDishDTO.Availability.AVAILABLE;
    }
}
