/*
 * Keeps an order's count and price state as a tree of schemes. Each node stands for one commodity,
 * and its child lists are grouped under the commodity's nested groups. The public `from` builds
 * the tree from an `ICommodity` and its nested groups, with every count at zero. The address-based
 * methods find a node by depth-first search from the scheme they are called on, change or read
 * that node's count, price or check result, and then refresh the stored summary prices. Every node
 * owns its own read-write lock, so a root operation holds the root's write lock while the found
 * node takes its own lock.
 */
package ru.welnonix.domain.model.order.basket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ru.welnonix.domain.model.address.IAddress;
import ru.welnonix.domain.model.common.IPublicId;
import ru.welnonix.refactor.tmp.Pair;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.domain.model.menu.commodity.ICommodity;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;
import ru.welnonix.domain.model.menu.group.IGroup;
import ru.welnonix.domain.model.menu.group.INestedGroup;
import ru.welnonix.domain.model.order.ICommodityOrderScheme;
import ru.welnonix.domain.model.order.check_price.CheckPriceElement;
import ru.welnonix.util.BuildConfigUtil;

import util.CollectionUtils;

import ru.welnonix.common.logging.local.Logger;

public class CommodityOrderScheme implements ICommodityOrderScheme {
    /**
     * Null for the scheme returned by the public `from`; children get the scheme built for their
     * owning commodity.
     */
    private ICommodityOrderScheme parentScheme;
    /**
     * For the root this is the commodity's own parent group; for a child it is the nested group it
     * was built under. Its min and max limits and its type drive `isValidByMaxCount`.
     */
    private IGroup commodityParentGroup;
    private IPublicId commodityId;

    /**
     * Child schemes keyed by nested group. `getNestedSchemes` returns this live map, which is how
     * the private `from` fills it.
     */
    private Map<IGroup, List<ICommodityOrderScheme>> nestedSchemeMap = new HashMap<>();

    /**
     * Raw stored count. Readers go through `getRootCommodityCount`, which may cap it by the check
     * result's max count.
     */
    private int commodityCount;
    /**
     * Catalog price, reported as the old price. `resetOldPriceToNew` can replace it with the
     * check-result price.
     */
    private IPrice price;
    /**
     * Total for this node's subtree, stored by `recalculateSummaryPrice`. Starts at zero.
     */
    private IPrice summaryPrice;
    /**
     * Per-id running totals. Both `updateSummaryCount` calls pass `commodityId`, so this map holds
     * at most one entry.
     */
    private Map<IPublicId, Integer> summaryCommodityCount = new HashMap<>();

    /**
     * Stays null until the first summary recalculation, so `getRootSummaryOldPrice` can return
     * null.
     */
    private IPrice summaryOldPrice;

    /**
     * Latest check result. While set, it overrides the unit price, can cap the count and can zero
     * the subtree total.
     */
    private CheckPriceElement checkPriceElement;

    /**
     * Returned by the count-changing methods when no scheme is found or the new count breaks a
     * limit.
     */
    private static final int FAIL = -1;

    /**
     * A value of zero or below means the commodity sets no own limit. `setRootCheckPriceResult`
     * can overwrite it.
     */
    private int commodityMaxCount;
    /**
     * Each node has its own lock. `getRootCommodityCount` takes the read lock while callers
     * already hold the write lock; `ReentrantReadWriteLock` allows this for the write-lock owner.
     */
    private ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /**
     * Count starts at 0 and summaryPrice at zero, while summaryOldPrice stays null until
     * recalculated.
     */
    private CommodityOrderScheme(ICommodityOrderScheme parentScheme, IGroup commodityParentGroup,
                                 IPublicId commodityId, int maxCount, IPrice price) {
        this.parentScheme = parentScheme;
        this.commodityParentGroup = commodityParentGroup;
        this.commodityId = commodityId;
        this.commodityCount = 0;
        this.commodityMaxCount = maxCount;
        this.price = price;

        summaryPrice = new GeneralPrice(0L);
    }

    /**
     * Builds a root scheme with no parent scheme, using the commodity's parent group.
     */
    public static ICommodityOrderScheme from(ICommodity commodity) {
        return from(null, commodity.getParentGroup(), commodity);
    }

    /**
     * Recursive step: the new scheme becomes the parent of every child built for its nested
     * groups. A nested group with no commodities still gets an empty list.
     */
    private static ICommodityOrderScheme from(ICommodityOrderScheme parentScheme, IGroup commodityParentGroup, ICommodity commodity) {
        ICommodityOrderScheme commodityScheme = new CommodityOrderScheme(parentScheme, commodityParentGroup,
                commodity.getPublicId(), commodity.getMaxCount(), commodity.getPrice());
        if (!CollectionUtils.isEmpty(commodity.getNestedGroups())) {
            for (INestedGroup group : commodity.getNestedGroups()) {
                List<ICommodityOrderScheme> schemes = new ArrayList<>();

                for (ICommodity nestedCommodity : group.getCommodities()) {
                    schemes.add(CommodityOrderScheme.from(commodityScheme, group, nestedCommodity));
                }

                // Fills the map through the getter, which returns the live map rather than a copy.
                commodityScheme.getNestedSchemes().put(group, schemes);
            }
        }

        return commodityScheme;
    }

    /**
     * Applies a signed delta to this node only and returns the new count, or FAIL when the max
     * limits reject it.
     */
    private int changeRootCommodityCount(int value) {
        int result = FAIL;
        readWriteLock.writeLock().lock();
        try {
            // The result is clamped at zero. For example, count 2 and value -5 give newVal 0 and
            // change -2.
            int newVal = Math.max(0, commodityCount + value);
            int change = newVal - commodityCount;
            if (isValidByLimits(newVal)) {
                this.commodityCount = newVal;
                result = newVal;
                // Dropping to zero empties every child list too, and each child zeroes its own
                // children in turn.
                if (newVal == 0) {
                    for (IGroup group : nestedSchemeMap.keySet()) {
                        for (ICommodityOrderScheme scheme : nestedSchemeMap.get(group)) {
                            scheme.decrementRootCommodity(scheme.getRootCommodityCount());
                        }
                    }
                }
            }
            // The clamped change is added to the per-id totals. Only
            // this scheme's own id is written here; nested schemes keep their own maps.
            if (result != FAIL) {
                updateSummaryCount(commodityId, change);
                updateSummaryPrice();
            }
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.writeLock().unlock();
        }

        return result;
    }

    /**
     * The `count >= 0` test always passes for callers here, because the new count is clamped at
     * zero first.
     */
    private boolean isValidByLimits(int count) {
        return count >= 0 && isValidByMaxCount(count);
    }

    /**
     * A group minimum of 0, or no group at all, means any count passes.
     */
    private boolean isValidByMinCount(int count) {
        int groupLimit = commodityParentGroup == null ? 0 : commodityParentGroup.getMinLimit();
        return groupLimit == 0 || count >= groupLimit;
    }

    /**
     * The group limit and the commodity limit are combined into one ceiling. When neither is
     * positive, there is no ceiling.
     */
    private boolean isValidByMaxCount(int count) {
        int groupMaxLimit = commodityParentGroup == null ? 0 : commodityParentGroup.getMaxLimit();

        // if both limits are not defined or defined as zero
        if (groupMaxLimit <= 0 && commodityMaxCount <= 0) {
            return true;
        }

        int validCount;
        // When only one limit is positive, max picks that one. For example, commodity max 0 and
        // group max 3 give a ceiling of 3.
        if (groupMaxLimit <= 0 || commodityMaxCount <= 0) {
            validCount = Math.max(commodityMaxCount, groupMaxLimit);
        } else {
            if (commodityParentGroup.getType() != CommodityGroupType.RADIO &&
                    commodityParentGroup.getType() != CommodityGroupType.CHECKBOX) {
                // Outside RADIO and CHECKBOX groups, the group limit becomes the room left in the
                // group. This scheme's own current count is taken out of the parent's sum. For
                // example, group max 5, group sum 3 with this item at 1 and commodity max 4 give
                // min(4, 3) = 3, so a new count of 4 is rejected.
                int otherCommoditiesCount = groupMaxLimit - (parentScheme == null ? 0 : parentScheme.getNestedSchemeSummaryRootCount(commodityParentGroup) - getRootCommodityCount());
                groupMaxLimit = otherCommoditiesCount;
            }

            // RADIO and CHECKBOX groups keep the raw group max here, so other items in the group
            // do not reduce it.
            validCount = Math.min(commodityMaxCount, groupMaxLimit);
        }

        return count <= validCount;
    }

    /**
     * Recomputes both totals from scratch by walking the subtree. It does not read the children's
     * stored summaries.
     */
    private void updateSummaryPrice() {
        recalculateSummaryPrice();
        recalculateSummaryOldPrice();
    }

    /**
     * A null id is ignored.
     */
    private void updateSummaryCount(IPublicId id, int value) {
        if (id == null) {
            return;
        }

        Integer count = summaryCommodityCount.get(id);
        if (count != null) {
            value += count;
        }

        // In debuggable builds a negative total throws. Otherwise the total is clamped to 0 by the
        // put below.
        if (value < 0) {
            if (BuildConfigUtil.INSTANCE.isDebuggable()) {
                throw new IllegalStateException("commodity count cannot be negative");
            }
        }

        summaryCommodityCount.put(id, Math.max(value, 0));
    }

    /**
     * Deep copy of counts, prices, check result and nested schemes. The clone keeps this scheme's
     * parent reference, and cloned children point at the clone.
     */
    @Override
    public ICommodityOrderScheme clone() {
        CommodityOrderScheme clonedCommodityOrderScheme = new CommodityOrderScheme(this.parentScheme, this.commodityParentGroup,
                this.commodityId, this.commodityMaxCount, this.price);

        // The count is copied directly, so no limit check runs. The constructor stored the same
        // price, group and id references as this scheme, and the clone gets a new lock.
        clonedCommodityOrderScheme.commodityCount = commodityCount;
        clonedCommodityOrderScheme.summaryCommodityCount = new HashMap<>(summaryCommodityCount);
        clonedCommodityOrderScheme.summaryPrice = new GeneralPrice(summaryPrice);
        if (this.summaryOldPrice != null) {
            clonedCommodityOrderScheme.summaryOldPrice = new GeneralPrice(summaryOldPrice);
        }
        if (this.checkPriceElement != null) {
            clonedCommodityOrderScheme.checkPriceElement = this.checkPriceElement.clone();
        }

        // Keys stay the same group objects. A child's parent is repointed only when the child is a
        // `CommodityOrderScheme`.
        for (Map.Entry<IGroup, List<ICommodityOrderScheme>> entry : nestedSchemeMap.entrySet()) {
            List<ICommodityOrderScheme> clonedNested = new ArrayList<>();
            for (ICommodityOrderScheme nestedScheme : entry.getValue()) {
                ICommodityOrderScheme clonedChild = nestedScheme.clone();
                if (clonedChild instanceof CommodityOrderScheme) {
                    ((CommodityOrderScheme) clonedChild).parentScheme = clonedCommodityOrderScheme;
                }
                clonedNested.add(clonedChild);
            }

            clonedCommodityOrderScheme.nestedSchemeMap.put(entry.getKey(), clonedNested);
        }

        return clonedCommodityOrderScheme;
    }

    /**
     * Equality compares the group, commodity id, raw count and nested schemes recursively. Prices
     * and check results are not compared. Subclass instances are accepted too, through
     * `isAssignableFrom`.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(CommodityOrderScheme.class.isAssignableFrom(obj.getClass()))) {
            return false;
        }

        CommodityOrderScheme scheme = (CommodityOrderScheme) obj;
        if (commodityParentGroup == null ? scheme.commodityParentGroup != null : !commodityParentGroup.equals(scheme.commodityParentGroup)) {
            return false;
        }

        if (!commodityId.equals(scheme.commodityId)) {
            return false;
        }

        if (this.commodityCount != scheme.commodityCount) {
            return false;
        }

        // Same number of groups, and each group present in `this` must exist in the other.
        // Together these mean the key sets match.
        if (this.nestedSchemeMap.size() != scheme.nestedSchemeMap.size()) {
            return false;
        }

        for (IGroup group : this.nestedSchemeMap.keySet()) {
            List<ICommodityOrderScheme> ownerNested = this.nestedSchemeMap.get(group);
            List<ICommodityOrderScheme> otherNested = scheme.nestedSchemeMap.get(group);

            if (otherNested == null || ownerNested.size() != otherNested.size()) {
                return false;
            }

            // Sorting reorders both schemes' stored child lists in place by commodity id (see
            // `compareTo`), so the pairwise comparison below ignores insertion order.
            Collections.sort(ownerNested);
            Collections.sort(otherNested);

            for (int i = 0; i < ownerNested.size(); i++) {
                if (ownerNested.get(i) == null || !ownerNested.get(i).equals(otherNested.get(i))) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public IGroup getGroup() {
        return commodityParentGroup;
    }

    @Override
    public IPublicId getCommodityId() {
        return commodityId;
    }

    @Override
    public Map<IGroup, List<ICommodityOrderScheme>> getNestedSchemes() {
        return nestedSchemeMap;
    }

    @Nullable
    @Override
    public ICommodityOrderScheme getParentScheme() {
        return parentScheme;
    }

    /**
     * Orders schemes by commodity id only. This is what the sort in `equals` relies on.
     */
    @Override
    public int compareTo(@NonNull ICommodityOrderScheme o) {
        return this.commodityId.compareTo(o.getCommodityId());
    }

    /**
     * Both increment and decrement route into `changeRootCommodityCount`; decrement negates the
     * value.
     */
    @Override
    public int incrementRootCommodity(int value) {
        return changeRootCommodityCount(value);
    }

    @Override
    public int decrementRootCommodity(int value) {
        return changeRootCommodityCount(-value);
    }

    /**
     * Finds the addressed node anywhere in this subtree and changes its count. It then refreshes
     * the stored summaries of each ancestor up to this scheme, and this scheme's own. Returns FAIL
     * for a null address, a missing node or a rejected count.
     */
    @Override
    public int incrementCommodity(IAddress address, int value) {
        if (address == null) {
            return FAIL;
        }

        int result = FAIL;
        readWriteLock.writeLock().lock();
        try {
            ICommodityOrderScheme foundScheme = searchSchemeByAddress(address);
            result = foundScheme != null ? foundScheme.incrementRootCommodity(value) : FAIL;
            // The return inside the try still runs the finally block, so the write lock is
            // released.
            if (result == FAIL) {
                return result;
            }
            // The found node refreshed its own summary during the change. The ancestors between it
            // and this scheme are refreshed next, then this one, because their stored totals are
            // not updated by the recursive recalculation.
            updateIntermediateSummaryPrices(foundScheme);
            updateSummaryPrice();
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.writeLock().unlock();
        }

        return result;
    }

    @Override
    public int decrementCommodity(IAddress address, int value) {
        if (address == null) {
            return FAIL;
        }

        int result = FAIL;
        readWriteLock.writeLock().lock();
        try {
            ICommodityOrderScheme foundScheme = searchSchemeByAddress(address);
            result = foundScheme != null ? foundScheme.decrementRootCommodity(value) : FAIL;
            if (result == FAIL) {
                return result;
            }
            updateIntermediateSummaryPrices(foundScheme);
            updateSummaryPrice();
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.writeLock().unlock();
        }

        return result;
    }

    /**
     * Walks from the node's parent upward and stops before this scheme, so this scheme's summary
     * is left to the caller. Nothing happens when the node is this scheme.
     */
    private void updateIntermediateSummaryPrices(ICommodityOrderScheme scheme) {
        if (scheme == this) {
            return;
        }
        for (ICommodityOrderScheme parent = scheme.getParentScheme(); parent != null && parent != this; parent = parent.getParentScheme()) {
            if (parent instanceof CommodityOrderScheme) {
                ((CommodityOrderScheme) parent).updateSummaryPrice();
            }
        }
    }

    /**
     * Sets the addressed node's count to zero, which also zeroes its children. Returns 0 on
     * success and FAIL when the address matches no node.
     */
    @Override
    public int removeByAddress(IAddress address) {
        int result = FAIL;
        readWriteLock.writeLock().lock();
        try {
            ICommodityOrderScheme foundScheme = searchSchemeByAddress(address);
            result = foundScheme != null ? foundScheme.decrementRootCommodity(foundScheme.getRootCommodityCount()) : FAIL;
            // The same address is looked up again starting from the found node's parent, and
            // whatever scheme that search finds is also decremented by its full count.
            ICommodityOrderScheme parentScheme = foundScheme != null ? foundScheme.getParentScheme() : null;
            if (parentScheme != null) {
                parentScheme = parentScheme.searchSchemeByAddress(address);
                if (parentScheme != null) {
                    parentScheme.decrementRootCommodity(parentScheme.getRootCommodityCount());
                }
            }

            if (result != FAIL) {
                updateSummaryPrice();
            }
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.writeLock().unlock();
        }

        return result;
    }

    @Override
    public ICommodityOrderScheme searchSchemeByAddress(IAddress address) {
        return searchSchemeByAddress(this, address);
    }

    /**
     * Returns the found node's current unit price: the check-result price when one exists, else
     * the catalog price. Returns null when no node matches.
     */
    @Override
    public IPrice getCommodityPrice(IAddress address) {
        readWriteLock.readLock().lock();
        IPrice resultPrice = null;
        try {
            ICommodityOrderScheme foundScheme = searchSchemeByAddress(address);
            resultPrice = foundScheme != null ? foundScheme.getRootCommodityPrice() : null;
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.readLock().unlock();
        }

        return resultPrice;
    }

    /**
     * Returns the found node's stored catalog price, or null when no node matches.
     */
    @Override
    public IPrice getCommodityOldPrice(IAddress address) {
        readWriteLock.readLock().lock();
        IPrice resultPrice = null;
        try {
            ICommodityOrderScheme foundScheme = searchSchemeByAddress(address);
            resultPrice = foundScheme != null ? foundScheme.getRootCommodityOldPrice() : null;
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.readLock().unlock();
        }
        return resultPrice;
    }

    /**
     * Wraps the found subtree total in a new GeneralPrice, so the caller cannot change the stored
     * value. Returns null when nothing is found or no total is stored.
     */
    @Override
    public IPrice getSummaryPriceByAddress(IAddress address) {
        IPrice resultPrice = null;
        readWriteLock.readLock().lock();
        try {
            ICommodityOrderScheme foundScheme = searchSchemeByAddress(address);
            if (foundScheme != null && foundScheme.getRootSummaryPrice() != null) {
                resultPrice = new GeneralPrice(foundScheme.getRootSummaryPrice().getActualPriceAsLong());
            }
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.readLock().unlock();
        }

        return resultPrice;
    }

    @Override
    public IPrice getSummaryOldPriceByAddress(IAddress address) {
        IPrice resultPrice = null;
        readWriteLock.readLock().lock();
        try {
            ICommodityOrderScheme foundScheme = searchSchemeByAddress(address);
            if (foundScheme != null && foundScheme.getRootSummaryOldPrice() != null) {
                resultPrice = new GeneralPrice(foundScheme.getRootSummaryOldPrice().getActualPriceAsLong());
            }
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.readLock().unlock();
        }

        return resultPrice;
    }

    /**
     * A missing node and a zero count both give 0.
     */
    @Override
    public int getCommodityCountByAddress(IAddress address) {
        int result = 0;
        readWriteLock.readLock().lock();
        try {
            ICommodityOrderScheme foundScheme = searchSchemeByAddress(address);
            result = foundScheme != null ? foundScheme.getRootCommodityCount() : 0;
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.readLock().unlock();
        }

        return result;
    }

    /**
     * The count is capped by the check result's max count when that max is non-zero. For example,
     * a stored 5 with a check max of 3 gives 3. Returns 0 only after an exception.
     */
    @Override
    public int getRootCommodityCount() {
        readWriteLock.readLock().lock();
        try {
            return checkPriceElement != null && checkPriceElement.getMaxCount() != 0 ?
                    Math.min(commodityCount, checkPriceElement.getMaxCount()) : commodityCount;
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.readLock().unlock();
        }

        return 0;
    }

    /**
     * The check-result price takes priority. Otherwise a new GeneralPrice is built from the
     * catalog price. Any exception gives zero.
     */
    @Override
    public IPrice getRootCommodityPrice() {
        IPrice resultPrice;
        readWriteLock.readLock().lock();
        try {
            if (checkPriceElement != null && checkPriceElement.getPrice() != null) {
                resultPrice = checkPriceElement.getPrice();
            } else {
                resultPrice = new GeneralPrice(price);
            }
        } catch (Exception ex) {
            Logger.e(ex);
            resultPrice = new GeneralPrice(0L);
        } finally {
            readWriteLock.readLock().unlock();
        }

        return resultPrice;
    }

    /**
     * Always based on the stored catalog price and ignores the check result.
     */
    @Nullable
    @Override
    public IPrice getRootCommodityOldPrice() {
        readWriteLock.readLock().lock();
        IPrice result;
        try {
            result = new GeneralPrice(price);
        } catch (Exception ex) {
            Logger.e(ex);
            result = new GeneralPrice(0L);
        } finally {
            readWriteLock.readLock().unlock();
        }

        return result;
    }

    /**
     * Exceptions here are swallowed without logging and turn into zero. Null means no
     * recalculation has run yet.
     */
    @Nullable
    @Override
    public IPrice getRootSummaryOldPrice() {
        readWriteLock.readLock().lock();
        IPrice result;
        try {
            result = summaryOldPrice == null ? null : new GeneralPrice(summaryOldPrice.getActualPriceAsLong());
        } catch (Exception ex) {
            result = new GeneralPrice(0L);
        } finally {
            readWriteLock.readLock().unlock();
        }

        return result;
    }

    @Override
    public IPrice getRootSummaryPrice() {
        readWriteLock.readLock().lock();
        IPrice result;
        try {
            result = summaryPrice == null ? null : new GeneralPrice(summaryPrice.getActualPriceAsLong());
        } catch (Exception ex) {
            result = new GeneralPrice(0L);
        } finally {
            readWriteLock.readLock().unlock();
        }
        return result;
    }

    /**
     * Sums the capped counts of the children in one nested group. An unknown or empty group gives
     * 0. Children use this for the room-left check in `isValidByMaxCount`.
     */
    @Override
    public int getNestedSchemeSummaryRootCount(IGroup nestedGroup) {
        readWriteLock.readLock().lock();
        int totalCount = 0;
        try {
            List<ICommodityOrderScheme> nestedSchemes = nestedSchemeMap.get(nestedGroup);
            if (CollectionUtils.isEmpty(nestedSchemes)) {
                return totalCount;
            } else {
                for (ICommodityOrderScheme orderScheme : nestedSchemes) {
                    totalCount += orderScheme.getRootCommodityCount();
                }
            }
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.readLock().unlock();
        }

        return totalCount;
    }

    /**
     * Returns a copy. Because only this node's id is ever written, nested commodities do not
     * appear here.
     */
    @Override
    public Map<IPublicId, Integer> getGoodCountMap() {
        readWriteLock.readLock().lock();
        Map<IPublicId, Integer> summaryCountMap;
        try {
            summaryCountMap = new HashMap<>(summaryCommodityCount);
        } catch (Exception ex) {
            Logger.e(ex);
            summaryCountMap = Collections.emptyMap();
        } finally {
            readWriteLock.readLock().unlock();
        }

        return summaryCountMap;
    }

    /**
     * An id that has never been counted gives 0.
     */
    @Override
    public int getGoodCount(IPublicId goodId) {
        int goodCount;
        readWriteLock.readLock().lock();
        try {
            Integer totalGoodCount = summaryCommodityCount.get(goodId);
            goodCount = totalGoodCount == null ? 0 : totalGoodCount;
        } catch (Exception ex) {
            Logger.e(ex);
            goodCount = 0;
        } finally {
            readWriteLock.readLock().unlock();
        }

        return goodCount;
    }

    /**
     * Returns a clone, so callers cannot change the stored check result through it.
     */
    @Override
    public CheckPriceElement getCheckPriceElement() {
        readWriteLock.readLock().lock();
        CheckPriceElement checkPriceResult;
        try {
            checkPriceResult = checkPriceElement != null ? checkPriceElement.clone() : null;
        } catch (Exception ex) {
            Logger.e(ex);
            checkPriceResult = null;
        } finally {
            readWriteLock.readLock().unlock();
        }

        return checkPriceResult;
    }

    /**
     * Adopts the check-result price as the new catalog price when it differs, then does the same
     * throughout the subtree. The return value reflects only this node, not its children.
     */
    @Override
    public boolean resetOldPriceToNew() {
        boolean wasChanged = false;
        readWriteLock.writeLock().lock();
        try {
            // updating old price to new
            if (checkPriceElement != null && checkPriceElement.getPrice() != null &&
                    !checkPriceElement.getPrice().equals(price)) {
                this.price = checkPriceElement.getPrice();
                checkPriceElement.resetChangePriceFlag();
                wasChanged = true;
            }

            // updating subscheme's old price
            for (Map.Entry<IGroup, List<ICommodityOrderScheme>> entry : nestedSchemeMap.entrySet()) {
                for (ICommodityOrderScheme scheme : entry.getValue()) {
                    scheme.resetOldPriceToNew();
                }
            }

            updateSummaryPrice();
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.writeLock().unlock();
        }

        return wasChanged;
    }

    /**
     * Takes no lock itself. The callers in this class run it under their write lock.
     */
    @Override
    public IPrice recalculateSummaryPrice() {
        summaryPrice = recalculateSummaryPrice(this);
        return summaryPrice;
    }

    public IPrice recalculateSummaryOldPrice() {
        summaryOldPrice = recalculateSummaryOldPrice(this);
        return summaryOldPrice;
    }

    /**
     * A subtree total is zero when its check result is unavailable. Otherwise each child's subtree
     * total is multiplied by this node's capped count, so child counts are per one parent unit,
     * and the node's own price times its count is added.
     */
    private IPrice recalculateSummaryPrice(ICommodityOrderScheme orderScheme) {
        IPrice totalPrice = new GeneralPrice(0L);
        CheckPriceElement schemeCheckPriceElement = orderScheme.getCheckPriceElement();
        if (schemeCheckPriceElement != null && !schemeCheckPriceElement.isAvailable()) {
            return totalPrice;
        }

        for (Map.Entry<IGroup, List<ICommodityOrderScheme>> entry : orderScheme.getNestedSchemes().entrySet()) {
            for (ICommodityOrderScheme nestedOrderScheme : entry.getValue()) {
                // Example: parent price 100 and count 2, with one child priced 10 and count 3,
                // give 30×2 + 100×2 = 260.
                totalPrice.addPrice(GeneralPrice.multiply(recalculateSummaryPrice(nestedOrderScheme), orderScheme.getRootCommodityCount()));
            }
        }

        totalPrice.addPrice(GeneralPrice.multiply(orderScheme.getRootCommodityPrice(), orderScheme.getRootCommodityCount()));

        return totalPrice;
    }

    /**
     * Same shape as the current-price total but uses catalog prices and skips the availability
     * check.
     */
    private IPrice recalculateSummaryOldPrice(ICommodityOrderScheme orderScheme) {
        IPrice totalOldPrice = new GeneralPrice(0L);
        for (Map.Entry<IGroup, List<ICommodityOrderScheme>> entry : orderScheme.getNestedSchemes().entrySet()) {
            for (ICommodityOrderScheme nestedOrderScheme : entry.getValue()) {
                totalOldPrice.addPrice(GeneralPrice.multiply(recalculateSummaryOldPrice(nestedOrderScheme),
                        orderScheme.getRootCommodityCount()));
            }
        }

        totalOldPrice.addPrice(GeneralPrice.multiply(orderScheme.getRootCommodityOldPrice(),
                orderScheme.getRootCommodityCount()));

        return totalOldPrice;
    }

    /**
     * A null or empty path gives this scheme. A single pair must match this scheme's own group and
     * id. For longer paths the first pair is skipped, and each later pair selects a child by group
     * and then id; when several children match, the last one wins.
     */
    private @Nullable
    ICommodityOrderScheme getSchemeByPath(List<Pair<IGroup, IPublicId>> path) {
        if (path == null || path.isEmpty()) {
            return this;
        }

        if (path.size() == 1) {
            Pair<IGroup, IPublicId> group = path.get(0);
            if ((group.first == null ? this.commodityParentGroup != null : !group.first.equals(this.commodityParentGroup)) ||
                    (group.second == null ? this.commodityId != null : !group.second.equals(this.commodityId))) {
                return null;
            }

            return this;
        }

        ICommodityOrderScheme result = this;
        for (int i = 1; i < path.size(); ++i) {
            Pair<IGroup, IPublicId> group = path.get(i);
            List<ICommodityOrderScheme> nestedSchemes = result.getNestedSchemes().get(group.first);
            if (nestedSchemes == null) {
                return null;
            }

            result = null;
            for (ICommodityOrderScheme resultCandidate : nestedSchemes) {
                if (resultCandidate.getCommodityId().equals(group.second)) {
                    result = resultCandidate;
                }
            }

            if (result == null) {
                return null;
            }
        }

        return result != this ? result : null;
    }

    /**
     * Depth-first and pre-order: a node is checked before its children, and the first match is
     * returned. Groups are visited in `HashMap` order. Null input gives null.
     */
    private ICommodityOrderScheme searchSchemeByAddress(ICommodityOrderScheme orderScheme, IAddress address) {
        if (orderScheme == null || address == null) {
            return null;
        }

        if (address.getGroup().equals(orderScheme.getGroup()) &&
                address.getPublicId().equals(orderScheme.getCommodityId())) {
            return orderScheme;
        }

        for (List<ICommodityOrderScheme> schemes : orderScheme.getNestedSchemes().values()) {
            for (ICommodityOrderScheme scheme : schemes) {
                ICommodityOrderScheme resultScheme = searchSchemeByAddress(scheme, address);
                if (resultScheme != null) {
                    return resultScheme;
                }
            }
        }

        return null;
    }

    /**
     * Applies the result to the addressed node and refreshes this scheme's totals even when no
     * node matches. Returns whether the found node reported a change.
     */
    @Override
    public boolean setCheckPriceResult(IAddress address, CheckPriceElement checkPriceElement) {
        readWriteLock.writeLock().lock();
        boolean priceIsChanged = false;
        try {
            ICommodityOrderScheme foundScheme = searchSchemeByAddress(address);
            priceIsChanged = foundScheme != null && foundScheme.setRootCheckPriceResult(checkPriceElement);
            updateSummaryPrice();
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.writeLock().unlock();
        }

        return priceIsChanged;
    }

    /**
     * The found node's getter already returns a clone, which is cloned once more here.
     */
    @Override
    public CheckPriceElement getCheckPriceElement(IAddress address) {
        readWriteLock.readLock().lock();
        CheckPriceElement resultCheckPrice = null;
        try {
            ICommodityOrderScheme foundScheme = searchSchemeByAddress(address);
            resultCheckPrice = foundScheme != null && foundScheme.getCheckPriceElement() != null ?
                    foundScheme.getCheckPriceElement().clone() : null;
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.readLock().unlock();
        }

        return resultCheckPrice;
    }

    /**
     * Stores the check result, adopts its max count and trims the stored count down to that max
     * when it is positive. Returns whether the result counts as a change.
     */
    @Override
    public boolean setRootCheckPriceResult(CheckPriceElement checkPriceElement) {
        boolean wasChanged = false;
        readWriteLock.writeLock().lock();

        try {
            // With no previous result, only a successful one counts as a change. Passing null in
            // that case throws inside the try, is logged, and returns false.
            wasChanged = this.checkPriceElement == null ?
                    checkPriceElement.isSuccess() : !this.checkPriceElement.equals(checkPriceElement);
            this.checkPriceElement = checkPriceElement;
            int adjustment = 0;
            // A check max of 0 is also adopted, and it means the commodity sets no limit of its
            // own in `isValidByMaxCount`.
            if (this.checkPriceElement != null && this.checkPriceElement.getMaxCount() != commodityMaxCount) {
                commodityMaxCount = this.checkPriceElement.getMaxCount();
                if (commodityMaxCount > 0 && commodityCount > commodityMaxCount) {
                    adjustment = commodityMaxCount - commodityCount;
                    commodityCount = commodityMaxCount;
                }
            }

            // Keeps the per-id total in step with a trim. For example, count 5 and check max 3
            // give an adjustment of -2. Children's counts are not trimmed.
            updateSummaryCount(commodityId, adjustment);
            updateSummaryPrice();
        } catch (Exception ex) {
            Logger.e(ex);
        } finally {
            readWriteLock.writeLock().unlock();
        }

        return wasChanged;
    }
}
