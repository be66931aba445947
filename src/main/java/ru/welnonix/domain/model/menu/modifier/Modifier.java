/*
 * Holds one modifier of a dish, built in one of two ways: the full constructor takes every field,
 * and the cart constructor derives them from a commodity and its nested group and then sets the
 * local id. Counts, prices and names stay mutable, so callers that edit a selection take copies
 * through copy first. The price getters fill gaps: a missing price becomes a new GeneralPrice, and
 * a missing total is computed from price and count. Equality and hashing use only the id.
 */
package ru.welnonix.domain.model.menu.modifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import images.ImageNameFormatter;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.common.LocalId;
import ru.welnonix.domain.model.menu.commodity.ICommodity;
import ru.welnonix.domain.model.menu.group.IGroup;
import ru.welnonix.domain.model.menu.group.INestedGroup;
import ru.welnonix.model.api.api_impl.LongId;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.model.api.api_interface.ImageSizeType;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;

/**
 * One modifier of a dish (a sauce, a side, an option) with the count the user chose.
 */
public class Modifier implements IModifier {

    private IId mId;
    private String mName;
    /**
     * Final and filled only in the constructor; a size type absent from this map reads as an empty
     * string in getImageUrl(ImageSizeType).
     */
    private final String mImageUrl;
    private final Map<ImageSizeType, String> mImageSizeUrl;
    private IPrice mPrice;
    /**
     * Null unless given; getTotalPrice then derives the total from the unit price and mCount.
     */
    private final IPrice mTotalPrice;
    private int mMaxCount;
    private int mCount;
    private final IGroup mNewCartGroup;
    private ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType mModifierGroupType;
    private final CommodityGroupType mCommodityGroupType;
    private final Long mHistoryGroupId;
    private final IId mParentId;
    /**
     * Not a constructor parameter: only the cart constructor and copy set it, so it stays null for
     * modifiers built through the full constructor alone.
     */
    private LocalId mLocalId;

    public Modifier(
            IId id,
            String name,
            String imageUrl,
            Map<ImageSizeType, String> imageSizeUrl,
            IPrice price,
            IPrice totalPrice,
            int maxCount,
            int count,
            IGroup newCartGroup,
            ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType modifierGroupType,
            CommodityGroupType commodityGroupType,
            Long historyGroupId,
            IId parentId
    ) {
        mId = id;
        mName = name;
        mImageUrl = imageUrl;
        // The caller's map is copied, so later changes to it don't reach this modifier; a null map
        // gives an empty one, and so empty urls for every size.
        mImageSizeUrl = imageSizeUrl != null ? new HashMap<>(imageSizeUrl) : new HashMap<>();
        mPrice = price;
        mTotalPrice = totalPrice;
        mMaxCount = maxCount;
        mCount = count;
        mNewCartGroup = newCartGroup;
        mModifierGroupType = modifierGroupType;
        mCommodityGroupType = commodityGroupType;
        mHistoryGroupId = historyGroupId;
        mParentId = parentId;
    }

    /**
     * A modifier as the cart holds it: a commodity of a nested group with its count. The
     * modifier takes the group's type and the commodity's name, image and price.
     */
    public Modifier(ICommodity commodity, INestedGroup group, int count, LocalId localId) {
        // The id is the commodity's public id, so two modifiers of the same commodity are equal
        // under equals whatever group holds them; total price and parent id are left null, and the
        // history group id is the nested group's public id.
        this(
                new LongId(commodity.getPublicId().toLong()),
                commodity.getName(),
                ImageNameFormatter.format(commodity.getImageName()),
                imageSizes(commodity.getImageName()),
                commodity.getPrice(),
                null,
                commodity.getMaxCount(),
                count,
                group,
                group.getType().toOldModifierType(),
                group.getType(),
                group.getPublicId().toLong(),
                null
        );
        // Assigned after this(...) because the full constructor has no local id parameter.
        mLocalId = localId;
    }

    /**
     * Builds one entry per size type: three come from formatWithSize with their size label, and
     * FULL_SIZE uses the same plain format as the modifier's main image url.
     */
    private static Map<ImageSizeType, String> imageSizes(String imageName) {
        Map<ImageSizeType, String> sizes = new HashMap<>();
        sizes.put(ImageSizeType.LARGE_SIZE, ImageNameFormatter.formatWithSize(imageName, "512"));
        sizes.put(ImageSizeType.MEDIUM_SIZE, ImageNameFormatter.formatWithSize(imageName, "256"));
        sizes.put(ImageSizeType.SMALL_SIZE, ImageNameFormatter.formatWithSize(imageName, "128"));
        sizes.put(ImageSizeType.FULL_SIZE, ImageNameFormatter.format(imageName));
        return sizes;
    }

    /**
     * The local id given to a modifier built from the cart, null otherwise.
     */
    public LocalId getLocalId() {
        return mLocalId;
    }

    /**
     * Copies of the modifiers, so counts changed on the copies do not change the originals.
     */
    public static List<IModifier> copy(List<? extends IModifier> modifiers) {
        List<IModifier> copies = new ArrayList<>();
        // A null list gives an empty list rather than null.
        if (modifiers == null) {
            return copies;
        }
        for (IModifier modifier : modifiers) {
            // Only Modifier instances are duplicated; other IModifier implementations go into the
            // result as the same objects, so their counts are still shared with the originals.
            copies.add(modifier instanceof Modifier ? ((Modifier) modifier).copy() : modifier);
        }
        return copies;
    }

    public Modifier copy() {
        // Price and group objects are passed by reference, so only this modifier's own fields are
        // detached; the image map is copied again by the constructor.
        Modifier copy = new Modifier(mId, mName, mImageUrl, mImageSizeUrl, mPrice, mTotalPrice, mMaxCount, mCount,
                mNewCartGroup, mModifierGroupType, mCommodityGroupType, mHistoryGroupId, mParentId);
        // The local id has to be set by hand here, since the constructor would leave it null.
        copy.mLocalId = mLocalId;
        return copy;
    }

    @Override
    public IId getId() {
        return mId;
    }

    @Override
    public void setId(IId id) {
        mId = id;
    }

    @Override
    public IId getParentId() {
        return mParentId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public int getMaxCount() {
        return mMaxCount;
    }

    @Override
    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public void setCount(int count) {
        mCount = count;
    }

    @Override
    public IPrice getPrice() {
        // Callers never see a null price; a new GeneralPrice is made on each call instead.
        return mPrice != null ? mPrice : new GeneralPrice();
    }

    /**
     * The price given with the modifier, else the price times the chosen count.
     */
    @Override
    public IPrice getTotalPrice() {
        if (mTotalPrice != null) {
            return mTotalPrice;
        }
        // For example an actual price of 150 and a count of 3 give 450; a count of 0 gives 0.
        return new GeneralPrice(getPrice().getActualPriceAsLong() * mCount);
    }

    @Override
    public void setPrice(IPrice price) {
        mPrice = price;
    }

    /**
     * A modifier without a price is unavailable.
     */
    @Override
    public boolean isAvailable() {
        // Checks the stored field rather than getPrice, so the fallback GeneralPrice never makes a
        // modifier available.
        return mPrice != null && mPrice.isAvailable();
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public String getImageUrl(ImageSizeType imageSizeType) {
        String url = mImageSizeUrl.get(imageSizeType);
        return url == null ? "" : url;
    }

    @Override
    public CommodityGroupType getCommodityGroupType() {
        return mCommodityGroupType;
    }

    @Override
    public ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType getModifierGroupType() {
        return mModifierGroupType;
    }

    @Override
    public void setModifierGroupType(ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType modifierGroupType) {
        mModifierGroupType = modifierGroupType;
    }

    @Override
    public IGroup getNewCartGroup() {
        return mNewCartGroup;
    }

    @Override
    public Long getHistoryGroupId() {
        return mHistoryGroupId;
    }

    @Override
    public boolean equals(Object o) {
        // The classes must match exactly, so a subclass or another IModifier type is never equal
        // to a Modifier.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Modifier that = (Modifier) o;
        // Only the id counts: count, price and group are ignored, and a modifier with a null id
        // equals nothing, not even itself.
        return mId != null && mId.equals(that.mId);
    }

    @Override
    public int hashCode() {
        // Matches equals: every modifier with a null id hashes to 0.
        return mId != null ? mId.hashCode() : 0;
    }
}
