/*
 * Holds the state shared by editable and immutable cart lines: the root commodity, an order scheme
 * that tracks counts, prices and check-price results across the commodity tree, and flags such as
 * merge permission, history origin, taste and modification id. Nearly every count, price and
 * availability query is delegated to the order scheme and addressed by IAddress. The item type is
 * derived from how deeply the commodity's nested groups are filled, and a manually set type
 * overrides it. Subclasses convert into each other through the copy constructors, which keep the
 * same local id and either clone or share the order scheme.
 */
package ru.welnonix.domain.model.order.cart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.domain.model.address.Address;
import ru.welnonix.domain.model.address.IAddress;
import ru.welnonix.domain.model.analytics.SourceType;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.common.ILocalId;
import ru.welnonix.domain.model.common.IPublicId;
import ru.welnonix.domain.model.common.LocalId;
import ru.welnonix.refactor.tmp.Pair;
import ru.welnonix.domain.model.menu.DishTaste;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.domain.model.menu.commodity.ICommodity;
import ru.welnonix.domain.model.menu.group.IGroup;
import ru.welnonix.domain.model.menu.group.INestedGroup;
import ru.welnonix.domain.model.order.ICommodityOrderScheme;
import ru.welnonix.domain.model.order.check_price.CheckPriceElement;
import ru.welnonix.domain.model.order.check_price.CheckPriceFullResult;

abstract class CartBaseItem {
    /**
     * Created fresh by the main constructor; the copy constructor passes the same reference along,
     * so an editable item and its immutable copies carry one identity.
     */
    private ILocalId localId;
    private ICommodity commodity;
    private ICommodityOrderScheme orderScheme;
    private boolean isMergeAllowed = true;
    /**
     * SINGLE is only the starting value: the main constructor immediately replaces it with the
     * type derived from the commodity structure.
     */
    private ICartItem.OrderItemType type = ICartItem.OrderItemType.SINGLE;
    /**
     * When non-null this wins over type in getType; the derived type is still kept and copied
     * alongside it.
     */
    @Nullable private ICartItem.OrderItemType manuallySetType = null;
    private boolean isFromHistory;
    private ICartItemAuxProperty auxProperty;
    private long coronasPrice;
    /**
     * Protected so that CartEditableItem can assign it directly, since this class has no setter
     * for it.
     */
    protected String upsaleParentCode;
    private IId modificationId = null;
    private SourceType sourceType;
    @Nullable private DishTaste taste;

    protected CartBaseItem(ICommodity commodity, @Nullable IId modificationId, @Nullable DishTaste taste) {
        this(commodity, true, modificationId, taste);
    }

    /**
     * Принимает объект для добавления в корзину и добавляет в него текущее блюдо в кол-ве 1 шт с указанной группами
     * @param commodity - текущее блюдо для добавления в корзину, со списком групп, которые определяют параметры добавляемой позиции
     */
    protected CartBaseItem(ICommodity commodity, boolean isMergeAllowed, @Nullable IId modificationId, @Nullable DishTaste taste) {
        this(commodity, isMergeAllowed, 1, modificationId, taste);
    }

    /**
     * Принимает объект для добавления в корзину и добавляет в него текущее блюдо в кол-ве count шт с указанной группами
     * @param commodity - текущее блюдо для добавления в корзину, со списком групп, которые определяют параметры добавляемой позиции
     * @param count - кол-во
     */
    protected CartBaseItem(ICommodity commodity, boolean isMergeAllowed, int count, @Nullable IId modificationId, @Nullable DishTaste taste) {
        localId = new LocalId();

        this.commodity = commodity;
        // The type is derived before the scheme is built and depends only on the commodity's
        // nested groups.
        this.type = getTypeByCommodityStructure(commodity);
        this.orderScheme = CommodityOrderScheme.from(commodity);
        this.isMergeAllowed = isMergeAllowed;
        // The root count is raised only after the scheme exists; the shorter constructors pass 1,
        // so a new item gains a single unit.
        orderScheme.incrementRootCommodity(count);
        this.modificationId = modificationId;
        this.taste = taste;
    }

    /**
     * Уменьшение количества на count единиц
     * @param count - на сколько единиц уменьшить
     * @return - новое количество
     */
    public int decrement(int count) {
        return orderScheme.decrementRootCommodity(count);
    }

    /**
     * Увеличение количества на count единиц
     * @param count - на сколько единиц увеличить
     * @return - новое количество
     */
    public int increment(int count) {
        return orderScheme.incrementRootCommodity(count);
    }

    @NonNull
    public ICartItem.OrderItemType getType() {
        // Example: derived type COUPON and manual type SINGLE gives SINGLE; with no manual type
        // set, COUPON is returned.
        return manuallySetType == null ? type : manuallySetType;
    }

    public void setCoronasPrice(long coronasPrice) {
        this.coronasPrice = coronasPrice;
    }

    public long getCoronasPrice() {
        return coronasPrice;
    }

    protected ICommodityOrderScheme getRootOrderScheme() {
        return orderScheme;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if(o == null)
            return  false;
        // Any CartBaseItem subclass passes this check, so an editable item and an immutable item
        // built from the same commodity and scheme compare equal.
        if(!(CartBaseItem.class.isAssignableFrom(o.getClass())))
            return false;
        CartBaseItem itemI = (CartBaseItem)o;

        // Root counts, local id, flags, taste and modification id are not compared; only the
        // commodity and the nested schemes decide equality.
        if(commodity == null ? (itemI.commodity != null) : !commodity.equals(itemI.commodity))
            return  false;

        if(orderScheme == null ^ itemI.orderScheme == null)
            return  false;
        if(orderScheme != null) {
            Map<IGroup, List<ICommodityOrderScheme>> s1 = orderScheme.getNestedSchemes();
            Map<IGroup, List<ICommodityOrderScheme>> s2 = itemI.orderScheme.getNestedSchemes();
            // Group maps of different sizes differ at once; for equal sizes, each group of this
            // item must also exist in the other with a list of the same length.
            if(s1.size() != s2.size())
                return  false;
            for(IGroup group : s1.keySet()) {
                List<ICommodityOrderScheme> l1 = s1.get(group);
                List<ICommodityOrderScheme> l2 = s2.get(group);
                if(l2 == null || l1.size() != l2.size())
                    return false;
                // Both lists are sorted in place so that entry order does not matter. The sort
                // runs on the very lists returned by getNestedSchemes, and the entries must be
                // mutually comparable.
                Collections.sort(l1);
                Collections.sort(l2);
                for(int i = 0; i < l1.size(); i ++) {
                    // Compares entry by entry after sorting; a null entry in this item's list
                    // makes the items unequal.
                    if(l1.get(i) == null || !l1.get(i).equals(l2.get(i)))
                        return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the commodity's public id is hashed, narrowed from long to int, so items that
        // differ only in their nested schemes share a hash code.
        return (int) commodity.getPublicId().toLong();
    }

    /**
     * Применяет результат проверки цены к блюду и рекурсивно ко всем вложенным результатам.
     *
     * @return - true, если результат был применён хотя бы на одном уровне
     */
    public boolean setCheckPriceResult(CheckPriceFullResult fullResult) {
        // The path must be non-empty: its last pair, a group and a public id, becomes the address
        // at which this level's result is stored.
        List<Pair<IGroup, IPublicId>> priceAddress = fullResult.getPath();
        Pair<IGroup, IPublicId> rootPair = priceAddress.get(priceAddress.size() - 1);
        CheckPriceElement resultElement = fullResult.getResultElement();

        boolean isFound = false;

        // The recursive call comes before isFound in the condition, so every nested result is
        // applied even after an earlier one succeeded. Each nested result carries its own path
        // into this same item's scheme.
        for(CheckPriceFullResult n : fullResult.getNestedResults()) {
            if(setCheckPriceResult(n) || isFound)
                isFound = true;
        }

        // The scheme update runs even when a nested result was already applied. The method returns
        // false only when neither this level nor any nested level was accepted.
        if(!orderScheme.setCheckPriceResult(new Address(rootPair.first, rootPair.second), resultElement) && !isFound)
            return false;
        return true;
    }

    public int getCommodityCount(IAddress address) {
        return orderScheme.getCommodityCountByAddress(address);
    }

    @Nullable
    public ICommodity getCommodity(IAddress address) {
        return commodity.searchByAddress(address);
    }

    public int getRootCommodityCount() {
        return orderScheme.getRootCommodityCount();
    }

    @NonNull
    public ICommodity getRootCommodity() {
        return commodity;
    }

    @Nullable
    public IPrice getCommodityPrice(IAddress address) {
        return orderScheme.getCommodityPrice(address);
    }

    @Nullable
    public IPrice getCommoditySummaryPrice(IAddress address) {
        return orderScheme.getSummaryPriceByAddress(address);
    }

    /**
     * Returns the same value as getRootCommodityCount.
     */
    public int getCount() {
        return orderScheme.getRootCommodityCount();
    }

    @Nullable
    public IPrice getRootCommodityPrice() {
        return orderScheme.getRootCommodityPrice();
    }

    @NonNull
    public IPrice getSummaryPrice() {
        // Prefers the root summary price and falls back to the calculated price when that is
        // missing or zero. Example: root summary 0 and calculated 350 gives 350, and both null
        // gives a new GeneralPrice of 0, so the result is never null.
        IPrice contractPrice = orderScheme.getRootSummaryPrice();
        IPrice calculatedPrice = orderScheme.getSummaryCalculatedPrice();
        if (contractPrice == null || contractPrice.isZeroValue()) {
            contractPrice = (calculatedPrice == null) ? new GeneralPrice(0L) : calculatedPrice;
        }
        return contractPrice;
    }

    public Map<IPublicId, Integer> getSummaryCommodityCount() {
        return orderScheme.getGoodCountMap();
    }

    /**
     * An address with no check-price result yet counts as available, so items stay available until
     * a check says otherwise.
     */
    public boolean isAvailable(IAddress address) {
        CheckPriceElement result = orderScheme.getCheckPriceElement(address);
        return result == null || result.isAvailable();
    }

    public boolean isPriceChanged(IAddress address) {
        CheckPriceElement result = orderScheme.getCheckPriceElement(address);
        // With no check-price result, the price is reported as unchanged.
        return result != null && result.isPriceChange();
    }

    @NonNull
    public ILocalId getLocalId() {
        return localId;
    }

    public boolean isMergeAllowed() {
        return isMergeAllowed;
    }

    public boolean isCheckPriceSuccess() {
        // No root check-price result counts as success, as in isRootAvailable.
        return orderScheme.getCheckPriceElement() == null || orderScheme.getCheckPriceElement().isSuccess();
    }

    public boolean resetOldPriceToNew() {
        return orderScheme.resetOldPriceToNew();
    }

    public boolean isRootAvailable() {
        CheckPriceElement result = orderScheme.getCheckPriceElement();
        return result == null || result.isAvailable();
    }

    public CartDishDTO.Availability getRootAvailability() {
        CheckPriceElement result = orderScheme.getCheckPriceElement();
        // Falls back to AVAILABLE when no check has been applied, matching isRootAvailable.
        return result == null ? CartDishDTO.Availability.AVAILABLE : result.getAvailability();
    }

    public CartDishDTO.Availability getAvailability(IAddress address) {
        CheckPriceElement result = orderScheme.getCheckPriceElement(address);
        return result == null ? CartDishDTO.Availability.AVAILABLE : result.getAvailability();
    }

    public Optional<ICartItemAuxProperty> getAuxProperty() {
        return Optional.ofNullable(auxProperty);
    }

    public void setAuxProperty(ICartItemAuxProperty auxProperty) {
        this.auxProperty = auxProperty;
    }

    public boolean isFromHistory() {
        return isFromHistory;
    }

    public void setIsFromHistory(boolean isFromHistory) {
        this.isFromHistory = isFromHistory;
    }

    /**
     * Swaps the whole scheme, so counts and check-price results held by the old scheme no longer
     * apply to this item.
     */
    protected void setOrderScheme(ICommodityOrderScheme orderScheme) {
        this.orderScheme = orderScheme;
    }

    protected void setItemType(ICartItem.OrderItemType type) {
        this.type = type;
    }

    protected void setItemTypeManually(ICartItem.OrderItemType type) {
        this.manuallySetType = type;
    }

    @Nullable public String getUpsaleParentCode() {
        return upsaleParentCode;
    }

    public IId getModificationId() {
        return modificationId;
    }

    protected void setModifierId(@Nullable IId modificationId) {
        this.modificationId = modificationId;
    }

    @Nullable protected ICartItem.OrderItemType getManuallySetType() {
        return manuallySetType;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    private ICartItem.OrderItemType getTypeByCommodityStructure(ICommodity commodity) {
        // Example: a commodity with one group holding a sauce that has no groups of its own gives
        // SINGLE_WITH_MODIFIERS. If that sauce had a group with at least one commodity, the result
        // would be COUPON.
        ICartItem.OrderItemType type = ICartItem.OrderItemType.SINGLE;
        for(INestedGroup group: commodity.getNestedGroups()) {
            for(ICommodity subCommodity: group.getCommodities()) {
                // Any commodity at the first nesting level upgrades SINGLE to
                // SINGLE_WITH_MODIFIERS; groups with no commodities change nothing.
                if(type == ICartItem.OrderItemType.SINGLE) {
                    type = ICartItem.OrderItemType.SINGLE_WITH_MODIFIERS;
                }
                for(INestedGroup subGroup: subCommodity.getNestedGroups()) {
                    Collection<ICommodity> subSubCommodityList = subGroup.getCommodities();
                    // The loop body only tests for non-emptiness: the first commodity found at the
                    // second nesting level returns COUPON at once.
                    for(@SuppressWarnings("unused") ICommodity subSubCommodity: subSubCommodityList) {
                        return ICartItem.OrderItemType.COUPON;
                    }
                }
            }
        }
        return type;
    }

    @Override
    @NotNull
    public String toString() {
        // coronasPrice, upsaleParentCode, modificationId, sourceType and taste are left out of
        // this text.
        return "CartBaseItem{" +
                "localId=" + localId +
                ", commodity=" + commodity +
                ", orderScheme=" + orderScheme +
                ", isMergeAllowed=" + isMergeAllowed +
                ", type=" + type +
                ", manuallySetType=" + manuallySetType +
                ", isFromHistory=" + isFromHistory +
                ", auxProperty=" + auxProperty +
                '}';
    }

    /**
     * Building from an immutable item clones its scheme, so edits on the new item do not reach the
     * source.
     */
    protected CartBaseItem(CartImmutableItem item) {
        this(item, true);
    }

    /**
     * Building from an editable item shares its scheme, so later edits on the source show through
     * the new item.
     */
    protected CartBaseItem(CartEditableItem item) {
        this(item, false);
    }

    /**
     * Leaves every field at its default; it is only a starting point for the copy constructor,
     * which fills in each field.
     */
    private CartBaseItem() { }

    private CartBaseItem(CartBaseItem item, boolean cloneScheme) {
        this();
        sourceType = item.sourceType;
        // The same local id object is reused, not a new LocalId, so the copy keeps the identity of
        // its source.
        localId = item.localId;
        commodity = item.commodity;
        isMergeAllowed = item.isMergeAllowed;
        type = item.type;
        manuallySetType = item.manuallySetType;

        if(cloneScheme) {
            orderScheme = item.orderScheme.clone();
        } else {
            orderScheme = item.orderScheme;
        }

        isFromHistory = item.isFromHistory;
        auxProperty = item.auxProperty;
        coronasPrice = item.coronasPrice;
        upsaleParentCode = item.upsaleParentCode;
        modificationId = item.modificationId;
        taste = item.taste;
    }

    public void setTaste(@Nullable DishTaste taste) {
        this.taste = taste;
    }

    @Nullable
    public DishTaste getTaste() {
        return taste;
    }
}
